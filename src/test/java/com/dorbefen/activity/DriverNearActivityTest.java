/*
 * Checks the nearby-drivers map once a user is signed in and placed at People's Square, Shanghai.
 * inShanghai signs in and writes the city and coordinates that the map screen reads from
 * preferences. The test waits for overlays on the Baidu map, keeps those that are markers, and
 * reads each one's NearbyDriver from its extra info. The first child of the map view is first the
 * address bubble and, after a marker is tapped, that driver's card. The bubble and the deliver
 * button are expected to start the address picker and the order form.
 */
package com.dorbefen.activity;

import static com.dorbefen.AppTestSupport.DEMO_PASSWORD;
import static com.dorbefen.AppTestSupport.DEMO_PHONE;
import static com.dorbefen.AppTestSupport.signIn;
import static com.dorbefen.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.dorbefen.R;
import com.dorbefen.bean.NearbyDriver;
import com.dorbefen.utils.PreferenceUtils;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Nearby drivers on the map (8018, job 10). */
@RunWith(RobolectricTestRunner.class)
public class DriverNearActivityTest {

    /** Signs in and leaves the city and place as Home does after its fix at People's Square, Shanghai. */
    static void inShanghai() {
        // Signs in as the demo user before the preferences are set.
        signIn(DEMO_PHONE, DEMO_PASSWORD);
        Context context = RuntimeEnvironment.getApplication();
        // The city name, the code "021" and the coordinates are stored as strings under these
        // keys.
        PreferenceUtils.setValue(context, "CITY_NAME", "上海");
        PreferenceUtils.setValue(context, "CITY_CODE", "021");
        PreferenceUtils.setValue(context, "LATITUDE", "31.2317");
        PreferenceUtils.setValue(context, "LONGITUDE", "121.4756");
    }

    /**
     * Keeps markers in overlay order and drops any other overlay, such as shapes, so the count
     * below counts drivers.
     */
    static List<Marker> markers(List<Overlay> overlays) {
        List<Marker> markers = new ArrayList<>();
        for (Overlay overlay : overlays) {
            if (overlay instanceof Marker) {
                markers.add((Marker) overlay);
            }
        }
        return markers;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void eachNearbyDriverGetsOneMarkerWithItsCardAndTheAddressBubbleOpensThePicker() {
        inShanghai();
        DriverNearActivity near = Robolectric.buildActivity(DriverNearActivity.class).setup().get();
        // Drivers arrive asynchronously, so the map is awaited until its first overlay appears.
        waitFor(() -> !near.baiduMap.getOverlays().isEmpty());
        List<Marker> markers = markers(near.baiduMap.getOverlays());
        TreeSet<String> names = new TreeSet<>();
        for (Marker marker : markers) {
            // Each marker's extra-info bundle holds its driver under the key "info".
            names.add(((NearbyDriver) marker.getExtraInfo().get("info")).getDriver_name());
        }
        assertEquals(4, markers.size());
        // Four markers and four distinct names mean each nearby driver got exactly one marker.
        assertEquals(new TreeSet<>(Arrays.asList("王师傅", "李师傅", "张师傅", "赵师傅")), names);

        // The bubble at the fix holds its address and opens the address picker.
        View bubble = near.mapView.getChildAt(0);
        // Before any marker is tapped, the map view's first child is the bubble at the fix.
        assertEquals("上海市黄浦区人民大道200号", text(bubble, R.id.tv_info_marker));
        bubble.performClick();
        Intent pick = shadowOf(near).getNextStartedActivity();
        assertEquals(AddressPioActivity.class.getName(), pick.getComponent().getClassName());

        // A tapped marker shows its driver's card.
        new MarkerClickListener(near).onMarkerClick(markers.get(0));
        // After the tap, the map view's first child is expected to be that driver's card.
        View card = near.mapView.getChildAt(0);
        NearbyDriver first = (NearbyDriver) markers.get(0).getExtraInfo().get("info");
        assertEquals(first.getDriver_name(), text(card, R.id.tv_driver_name));
        assertEquals(first.getCar_no(), text(card, R.id.tv_driver_car_no));

        near.findViewById(R.id.deliver_goods).performClick();
        Intent deliver = shadowOf(near).getNextStartedActivity();
        assertEquals(DeliverGoodsFirstActivity.class.getName(), deliver.getComponent().getClassName());
        // The order form is opened as a now order, with type "1".
        assertEquals("1", deliver.getStringExtra("type"));
    }
}
