package com.dorbefen.activity;

import static com.dorbefen.AppTestSupport.backend;
import static com.dorbefen.AppTestSupport.placeOrder;
import static com.dorbefen.AppTestSupport.receiver;
import static com.dorbefen.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;
import com.dorbefen.R;
import com.dorbefen.config.ApiConfig;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Waiting for a driver (8018, job 15) and cancelling the waiting order (8016, job 16). */
@RunWith(RobolectricTestRunner.class)
public class WaitForOrderActivityTest {

    /** A cash order placed at People's Square, opened in the waiting screen as the order form does. */
    static WaitForOrderActivity openWaiting(long secondsAgo) {
        DriverNearActivityTest.inShanghai();
        String id = placeOrder("50.00", "1", new ArrayList<>(Arrays.asList(
                receiver("李四", "上海市徐家汇", "31.1950", "121.4365"))));
        Intent intent = new Intent().putExtra("order_id", id).putExtra("latitude", "31.2317")
                .putExtra("longitude", "121.4756")
                .putExtra("submit_time", ApiConfig.dateTimeFormat.format(new Date(System.currentTimeMillis() - secondsAgo * 1000)));
        return Robolectric.buildActivity(WaitForOrderActivity.class, intent).setup().get();
    }

    /** The text of the info window the map shows (its view is the map view's child). */
    private static String shownWindow(WaitForOrderActivity waiting) {
        ViewGroup window = (ViewGroup) waiting.mapView.getChildAt(waiting.mapView.getChildCount() - 1);
        return ((TextView) window.getChildAt(0)).getText().toString();
    }

    @Test
    public void theOrderAndNearbyDriversAreMarkedTheWaitIsTimedAndTheFinishBroadcastCloses() {
        WaitForOrderActivity waiting = openWaiting(299);
        assertEquals("等待接单", ((TextView) waiting.findViewById(R.id.titlebar_title_txt)).getText().toString());
        assertEquals("等待接单", shownWindow(waiting));
        // The order's own marker, then one for each of the four drivers nearby.
        waitFor(() -> DriverNearActivityTest.markers(waiting.baiduMap.getOverlays()).size() == 5);

        // The timer ticks each second; the first tick at 300 s or more of waiting shows the
        // patience window (a slow start may already begin at 300).
        waitFor(() -> "请耐心等候".equals(shownWindow(waiting)));
        assertTrue(waiting.elapsedSeconds >= 300);

        // The push receiver's finish broadcast closes the screen.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.intent.action.FINISHWAITORDER"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(waiting.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(waiting).getResultCode());
    }

    @Test
    public void cancellingAsksFirstThenTheServerCancelsTheOrderAndTheScreenCloses() {
        WaitForOrderActivity waiting = openWaiting(5);
        waiting.findViewById(R.id.titlebar_right_txt).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(((TextView) ask.findViewById(R.id.dialog_content)).getText().toString().startsWith("是否取消订单"));
        ask.findViewById(R.id.dialog_negative_button).performClick();
        assertFalse(ask.isShowing());
        assertEquals("1", backend().storedOrder(waiting.orderId).get("state").getAsString());

        waiting.findViewById(R.id.titlebar_right_txt).performClick();
        assertTrue(ask.isShowing());
        ask.findViewById(R.id.dialog_positve_button).performClick();
        waitFor(waiting::isFinishing);
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        assertEquals("7", backend().storedOrder(waiting.orderId).get("state").getAsString());
    }

    @Test
    public void anOrderAlreadyOnItsWayIsNotCancelledAndTheScreenStays() {
        WaitForOrderActivity waiting = openWaiting(5);
        backend().setOrderState(waiting.orderId, "3");
        waiting.findViewById(R.id.titlebar_right_txt).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialog_positve_button).performClick();
        waitFor(() -> "订单已在配送中，无法取消".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(waiting.isFinishing());
        assertEquals("3", backend().storedOrder(waiting.orderId).get("state").getAsString());
    }
}
