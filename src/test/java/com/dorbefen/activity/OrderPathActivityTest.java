/*
 * Takes an order through states 2, 3 and 4 on the backend, opens its detail with
 * OrderDetailActivityTest.openDetail and taps the title to reach OrderPathActivity. The test then
 * checks the time tab's list and, after switching the pager, the map tab's overlays. The stored
 * last fix sets where the first marker sits, and the receiver from OrderFormListActivityTest.one()
 * sets the second.
 */
package com.dorbefen.activity;

import static com.dorbefen.AppTestSupport.backend;
import static com.dorbefen.AppTestSupport.placeOrder;
import static com.dorbefen.AppTestSupport.signUp;
import static com.dorbefen.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.dorbefen.R;
import com.dorbefen.utils.PreferenceUtils;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Tracking an order (8026, job 21): the time tab's list and the map tab's path. */
@RunWith(RobolectricTestRunner.class)
public class OrderPathActivityTest {

    @Test
    public void trackingShowsTheTimelineAndThePathOnTheMap() {
        Context app = RuntimeEnvironment.getApplication();
        // This latitude is the one expected of the first marker below.
        PreferenceUtils.setValue(app, "LATITUDE", "31.2317"); // the last fix, as the home screen keeps it
        PreferenceUtils.setValue(app, "LONGITUDE", "121.4756");
        signUp("13710000021", "123456");
        String id = placeOrder("66.00", "1", OrderFormListActivityTest.one());
        backend().setOrderState(id, "2");
        backend().setOrderState(id, "3");
        // The states are set one after another, in order.
        backend().setOrderState(id, "4");

        OrderDetailActivity detail = OrderDetailActivityTest.openDetail(id, "4");
        detail.findViewById(R.id.title_text).performClick();
        Intent track = shadowOf(detail).getNextStartedActivity();
        OrderPathActivity path = Robolectric.buildActivity(OrderPathActivity.class, track).setup().get();
        assertEquals("订单跟踪", ((TextView) path.findViewById(R.id.tv_title)).getText().toString());

        ListView timeline = path.findViewById(R.id.lv_timepath);
        waitFor(() -> timeline.getAdapter() != null);
        // Four rows, one more than the three state changes made above, with the newest, "配送中",
        // last.
        assertEquals(4, timeline.getAdapter().getCount());
        View last = timeline.getAdapter().getView(3, null, timeline);
        assertEquals("配送中", ((TextView) last.findViewById(R.id.descriptionText)).getText().toString());

        ((ViewPager) path.findViewById(R.id.vp_path)).setCurrentItem(1);
        BaiduMap map = ((MapView) path.findViewById(R.id.map_path)).getMap();
        waitFor(() -> map.getOverlays().size() == 3);
        List<Overlay> overlays = map.getOverlays();
        assertEquals(31.2317, ((Marker) overlays.get(0)).getPosition().latitude, 1e-6); // where the goods start
        // This matches the latitude of the receiver in one().
        assertEquals(31.1950, ((Marker) overlays.get(1)).getPosition().latitude, 1e-6); // the receiver
        // The third overlay is not a Marker, unlike the first two.
        assertTrue(!(overlays.get(2) instanceof Marker)); // the line through the driver's positions
    }
}
