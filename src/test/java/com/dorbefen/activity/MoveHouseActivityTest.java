/*
 * Books house moves through MoveHouseActivity. Before each test, it signs in, sets the Shanghai
 * city code, opens the screen and waits for the truck name. pickAddress answers the address
 * picker's intent as if the picker had returned an address. priceAMovePaidBy sets both ends and
 * waits for the estimated price. It then chooses a row in the pay-mode dialog and waits for the
 * price again. The tests cover sender cash, which leads to WaitForOrderActivity, Alipay, which
 * ends in the failure toast, a missing destination, and the time picker late in the evening.
 */
package com.dorbefen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;
import com.dorbefen.AppTestSupport;
import com.dorbefen.R;
import com.dorbefen.utils.PreferenceUtils;
import java.util.TimeZone;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 14: book a house move (8013 "MH", 8019, 8005). */
@RunWith(RobolectricTestRunner.class)
public class MoveHouseActivityTest {
    /**
     * A new screen is built before each test, so no state is shared between tests.
     */
    private MoveHouseActivity move;

    @Before
    public void openMoveHouse() {
        AppTestSupport.signIn(AppTestSupport.DEMO_PHONE, AppTestSupport.DEMO_PASSWORD);
        PreferenceUtils.setValue(RuntimeEnvironment.getApplication(), "CITY_CODE", "021");
        move = Robolectric.buildActivity(MoveHouseActivity.class).setup().get();
        TextView truck = move.findViewById(R.id.truck_name);
        // Truck types load asynchronously; the price depends on them, so each test starts only
        // after they have loaded.
        AppTestSupport.waitFor(() -> "搬家小面".equals(truck.getText().toString()));
    }

    private void pickAddress(int view, String address, String latitude, String longitude) {
        move.findViewById(view).performClick();
        // receiveResult removes the picker's intent and delivers RESULT_OK with the address to the
        // screen, so later intent checks see only later starts.
        shadowOf(move).receiveResult(shadowOf(move).getNextStartedActivity(), Activity.RESULT_OK,
                ShortCutActivityTest.address(address, latitude, longitude));
    }

    /** From People's Square to Xujiahui, priced, with the pay mode at the given row of the dialog. */
    private TextView priceAMovePaidBy(int payMode) throws InterruptedException {
        pickAddress(R.id.send_address, "人民广场", "31.2304", "121.4737");
        pickAddress(R.id.receive_address, "徐家汇", "31.1885", "121.4365");
        TextView submit = move.findViewById(R.id.submit);
        // The submit text gets the estimate prefix once both addresses are priced.
        AppTestSupport.waitFor(() -> submit.getText().toString().startsWith("提交（预计￥"));
        Thread.sleep(800); // the pay button ignores a click within 800 ms of the last (an earlier test's)
        move.findViewById(R.id.pay).performClick();
        ListView payModes = ShadowDialog.getLatestDialog().findViewById(R.id.paymode_list);
        // The row index serves as both position and id for the item click.
        payModes.performItemClick(null, payMode, payMode);
        AppTestSupport.waitFor(() -> submit.getText().toString().startsWith("提交（预计￥"));
        return submit;
    }

    @Test
    public void bookAMovePaidInCashByTheSender() throws InterruptedException {
        // Row 4 of the pay-mode dialog is sender cash, as the extra info checked next shows.
        TextView submit = priceAMovePaidBy(4);
        assertEquals("发货方现金支付", ((TextView) move.findViewById(R.id.extra_info)).getText().toString());

        submit.performClick();
        // peek leaves the intent queued, so the getNextStartedActivity call below still finds it.
        AppTestSupport.waitFor(() -> shadowOf(move).peekNextStartedActivity() != null);
        Intent waiting = shadowOf(move).getNextStartedActivity();
        assertEquals(WaitForOrderActivity.class.getName(), waiting.getComponent().getClassName());
        assertFalse(waiting.getStringExtra("order_id").isEmpty());
    }

    @Test
    public void aMovePaidWithAlipayIsPlacedAndTheUnpaidAlipayAnswerIsShown() throws InterruptedException {
        // Row 0 is the Alipay row; placing the order leads to the Alipay answer, not to the
        // waiting screen.
        TextView submit = priceAMovePaidBy(0);

        submit.performClick();
        AppTestSupport.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // A failed payment starts no further screen.
        assertNull(shadowOf(move).getNextStartedActivity());
    }

    @Test
    public void aMoveWithoutADestinationIsRefused() {
        pickAddress(R.id.send_address, "人民广场", "31.2304", "121.4737");
        // With only the sending address set, the destination check refuses the order before
        // anything is sent.
        move.findViewById(R.id.submit).performClick();
        assertEquals("收货地不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(move).getNextStartedActivity());
    }

    @Test
    public void tomorrowsFirstHourPickedAfterEightInTheEveningKeepsTheMinuteShown() throws InterruptedException {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(AppTestSupport.zoneWhereItIs(21, 30)); // tomorrow's hours start at 01
        try {
            Thread.sleep(800); // the time view ignores a click within 800 ms of the last
            assertEquals("01:05", ShortCutActivityTest.pickTime(move.timeView, R.id.hours_wheel, R.id.minutes_wheel));
            Thread.sleep(800);
            // the same after going to the day after and back
            assertEquals("01:05", ShortCutActivityTest.pickTime(move.timeView, R.id.dates_wheel, R.id.minutes_wheel));
        } finally {
            // The default time zone is shared by the whole JVM, so it is put back even if an
            // assertion fails, or later tests would run in the wrong zone.
            TimeZone.setDefault(zone);
        }
    }
}
