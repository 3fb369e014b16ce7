/*
 * Places an order, moves it to state 3, puts its driver at a position on the backend and opens
 * OrderInstantaneityActivity, then checks that driverMarker goes wherever the backend says.
 * openLive waits until the marker exists. at compares its position on both axes within 1e-6
 * degrees. Moving the driver again and advancing the main looper 20 seconds makes the screen poll
 * once more, and the marker and overlays are checked after that poll.
 */
package com.dorbefen.activity;

import static com.dorbefen.AppTestSupport.backend;
import static com.dorbefen.AppTestSupport.placeOrder;
import static com.dorbefen.AppTestSupport.signUp;
import static com.dorbefen.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import com.baidu.mapapi.model.LatLng;
import com.dorbefen.R;
import com.dorbefen.utils.PreferenceUtils;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A live order (8022, then type 0 every 20 s, job 22): the driver's marker follows the server. */
@RunWith(RobolectricTestRunner.class)
public class OrderInstantaneityActivityTest {

    /** Opens the live order as the order list does for a row in state 3 or 4. */
    static OrderInstantaneityActivity openLive(String orderId, String state) {
        // Unlike the detail screen, no "from" extra is passed.
        Intent intent = new Intent().putExtra("order_id", orderId).putExtra("order_state", state);
        OrderInstantaneityActivity live = Robolectric.buildActivity(OrderInstantaneityActivity.class, intent).setup().get();
        waitFor(() -> live.driverMarker != null);
        return live;
    }

    private static boolean at(OrderInstantaneityActivity live, double latitude, double longitude) {
        LatLng p = live.driverMarker.getPosition();
        // The tolerance absorbs double rounding between the numbers sent and the position the
        // marker reports.
        return Math.abs(p.latitude - latitude) < 1e-6 && Math.abs(p.longitude - longitude) < 1e-6;
    }

    @Test
    public void theDriversMarkerMovesToThePositionTheServerGives() {
        // The last fix is stored before the order is placed and the screen is opened.
        PreferenceUtils.setValue(RuntimeEnvironment.getApplication(), "LATITUDE", "31.2317"); // the home screen's last fix
        PreferenceUtils.setValue(RuntimeEnvironment.getApplication(), "LONGITUDE", "121.4756");
        signUp("13710000031", "123456");
        String id = placeOrder("75.00", "1", OrderFormListActivityTest.one());
        backend().setOrderState(id, "3");
        String driverId = backend().storedOrder(id).get("driver_id").getAsString();
        // The driver is moved before the screen opens, so the first position it fetches is this
        // one.
        backend().moveDriver(driverId, 31.2200, 121.4600);

        OrderInstantaneityActivity live = openLive(id, "3");
        assertEquals("取货中", ((TextView) live.findViewById(R.id.order_detail_status)).getText().toString());
        assertEquals(driverId, live.driverId);
        waitFor(() -> at(live, 31.2200, 121.4600));
        assertEquals("距离发货地", live.distanceLabel.getText().toString());
        // The value ends in "公里" only once the route to the pick-up has been computed, so it is
        // awaited rather than asserted at once.
        waitFor(() -> live.distanceValue.getText().toString().endsWith("公里")); // the route to the pick-up

        backend().moveDriver(driverId, 31.2250, 121.4650);
        // Runs the main-looper tasks due within 20 seconds, which includes the next scheduled
        // poll.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        waitFor(() -> at(live, 31.2250, 121.4650));
        // Three overlays after the second update show that the earlier ones were replaced rather
        // than added to.
        assertEquals(3, live.baiduMap.getOverlays().size()); // driver, receiver and pick-up, redrawn each time
    }
}
