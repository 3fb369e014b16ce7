/*
 * Drives the delivery-shortcut flow under Robolectric, from the Home shortcut grid through the
 * edit, first (addresses, vehicle, time), second (price, pay mode, coupon) and preview screens.
 * Before each test Home is opened and the test waits for the vehicle list and the advert dialog,
 * so later dialog lookups and vehicle picks start from a loaded Home. createShortcut builds each
 * screen from the intent the previous one started and, on the way back, hands each screen's result
 * code and intent to the one before with receiveResult, because the activities are built
 * separately. Shortcut names end in System.nanoTime(), so each run creates new ones; the remaining
 * tests build single screens to check the coupon price, receiver rows and the time picker.
 */
package com.dorbefen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.dorbefen.AppTestSupport;
import com.dorbefen.R;
import com.dorbefen.application.App;
import com.dorbefen.bean.ShortCutSave;
import com.dorbefen.parms_model.Receiver;
import com.dorbefen.view.ShortCutDialog;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.TimeZone;
import kankan.wheel.widget.WheelView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 17–18: create a delivery shortcut from the Home grid (8019), a duplicate name refused; send it (8005), delete it. */
@RunWith(RobolectricTestRunner.class)
public class ShortCutActivityTest {
    /**
     * The Home screen opened before each test; grid() and createShortcut start from it.
     */
    private HomeActivity home;

    @Before
    public void openHome() {
        home = HomeActivityTest.openHome();
        // App.vehicles is a static list that Home fills; the vehicle popup later picks its first
        // item.
        AppTestSupport.waitFor(() -> App.vehicles != null && !App.vehicles.isEmpty());
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null); // Home's advert dialog (8041, adv_type 4)
    }

    /**
     * Builds the reply of an address pick, with the address, latitude and longitude extras the
     * screens read.
     */
    static Intent address(String address, String latitude, String longitude) {
        return new Intent().putExtra("address", address).putExtra("latitude", latitude).putExtra("longitude", longitude);
    }

    /** Opens the Home shortcut grid; its last tile is "创建快捷". */
    private GridView grid() {
        // Tapping the shortcut button shows a ShortCutDialog; every shown dialog is searched
        // because the advert dialog is shown too.
        home.findViewById(R.id.home_shortcut).performClick();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof ShortCutDialog) {
                return d.findViewById(R.id.gridView);
            }
        }
        // Fails the test when no shortcut dialog was shown.
        throw new AssertionError("no shortcut grid");
    }

    /**
     * Returns the position of the first tile whose name matches, or −1 if none does, which the
     * delete test relies on.
     */
    private static int tile(GridView grid, String name) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (name.equals(((ShortCutSave) grid.getAdapter().getItem(i)).getName())) {
                return i;
            }
        }
        return -1;
    }

    /** "创建快捷" → name and type → addresses and vehicle → price and pay mode → saved. */
    private void createShortcut(String name) {
        GridView grid = grid();
        // The 创建快捷 tile is found by name, since its position grows with the saved shortcuts.
        grid.performItemClick(null, tile(grid, "创建快捷"), 0);
        ShortcutEditActivity edit = Robolectric.buildActivity(ShortcutEditActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ((EditText) edit.findViewById(R.id.short_name)).setText(name);
        edit.findViewById(R.id.type_icon_one).performClick();
        edit.findViewById(R.id.next_button).performClick();
        Intent toFirst = shadowOf(edit).getNextStartedActivity();

        ShortCutFirstActivity first = Robolectric.buildActivity(ShortCutFirstActivity.class, toFirst).setup().get();
        first.findViewById(R.id.shortcut_send_address).performClick();
        // Answers the send-address pick with 人民广场.
        shadowOf(first).receiveResult(shadowOf(first).getNextStartedActivity(), Activity.RESULT_OK,
                address("人民广场", "31.2304", "121.4737"));
        // The receiver container's first child is the first receiver row, whose address is set to
        // 徐家汇 next.
        LinearLayout receiverRow = (LinearLayout) ((LinearLayout) first.findViewById(R.id.receiver_container)).getChildAt(0);
        receiverRow.findViewById(R.id.address_view).performClick();
        shadowOf(first).receiveResult(shadowOf(first).getNextStartedActivity(), Activity.RESULT_OK,
                address("徐家汇", "31.1885", "121.4365"));
        first.findViewById(R.id.vehicle_select_view).performClick();
        ((GridView) first.vehiclePopup.getContentView().findViewById(R.id.popup_grid_view)).performItemClick(null, 0, 0);
        first.findViewById(R.id.submit_button).performClick();
        // Submitting goes through an asynchronous step, so the test waits until the next screen
        // has been started.
        AppTestSupport.waitFor(() -> shadowOf(first).peekNextStartedActivity() != null);
        Intent toSecond = shadowOf(first).getNextStartedActivity();

        ShortCutSecondActivity second = Robolectric.buildActivity(ShortCutSecondActivity.class, toSecond).setup().get();
        TextView price = second.findViewById(R.id.price_price);
        AppTestSupport.waitFor(() -> price.getText().toString().startsWith("￥"));
        second.findViewById(R.id.pay_mode_container).performClick();
        // Item 0 of the pay-mode list is taken.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        second.findViewById(R.id.submit).performClick();
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        // The second screen confirms the saved shortcut with a dialog carrying this message.
        assertEquals("创建快捷发货方式成功", shadowOf(done).getMessage().toString());
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Running the main looper's pending tasks lets the confirmation's handling set the result
        // and finish the screen.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(first).receiveResult(toSecond, shadowOf(second).getResultCode(), shadowOf(second).getResultIntent());
        // The edit screen finishes only once the first screen's result reaches it, which closes
        // the chain.
        shadowOf(edit).receiveResult(toFirst, shadowOf(first).getResultCode(), shadowOf(first).getResultIntent());
        assertTrue(edit.isFinishing());
    }

    @Test
    public void createAShortcutThenADuplicateNameIsRefused() {
        // nanoTime makes the name new on every run, so the first save is never taken as a
        // duplicate.
        String name = "公司" + System.nanoTime();
        createShortcut(name);
        assertTrue(tile(grid(), name) >= 0);

        // Built directly without an intent, as the grid's create tile would open it.
        ShortcutEditActivity again = Robolectric.buildActivity(ShortcutEditActivity.class).setup().get();
        ((EditText) again.findViewById(R.id.short_name)).setText(name);
        again.findViewById(R.id.type_icon_one).performClick();
        again.findViewById(R.id.next_button).performClick();
        assertEquals("名字已存在，请修改", ShadowToast.getTextOfLatestToast());
        // The refused name starts no next screen.
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void sendAShortcutThenDeleteIt() {
        String name = "仓库" + System.nanoTime();
        createShortcut(name);
        GridView grid = grid();
        grid.performItemClick(null, tile(grid, name), 0);
        ShortCutPreviewActivity preview = Robolectric.buildActivity(ShortCutPreviewActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("徐家汇", ((TextView) preview.findViewById(R.id.address_receive_text)).getText().toString());
        // Submit stays disabled until the shortcut checkbox is ticked.
        assertFalse(preview.findViewById(R.id.submit).isEnabled());
        ((CheckBox) preview.findViewById(R.id.checkbox_shortcut)).setChecked(true);
        preview.findViewById(R.id.submit).performClick();
        AppTestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "发单成功".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));

        grid = grid();
        // The long-click listener is called directly with the tile's position found by name, which
        // opens the delete confirmation.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, tile(grid, name), 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positve_button).performClick();
        // The same grid adapter no longer holds the tile once deletion is confirmed.
        assertEquals(-1, tile(grid, name));
        // The shortcut was stored under its name in the "info" preferences, and deleting removes
        // that entry.
        assertNull(home.getSharedPreferences("info", Context.MODE_PRIVATE).getString(name, null));
    }

    @Test
    public void aCouponPickedOnThePriceStepSearchesTheRouteAgainAndComesOffThePrice() {
        // A fresh account whose only coupon is the one bound with WELCOME10.
        AppTestSupport.signUp("13911360001", "secret1");
        BindCouponActivity bind = Robolectric.buildActivity(BindCouponActivity.class).setup().get();
        ((EditText) bind.findViewById(R.id.edit_code)).setText("WELCOME10");
        bind.findViewById(R.id.btn_apply).performClick();
        AppTestSupport.waitFor(bind::isFinishing);
        // The intent is built by hand with what the first step passes on: the send address,
        // vehicle 3, a 5.85 distance and one receiver.
        Intent toSecond = address("人民广场", "31.2304", "121.4737").putExtra("vehicle_id", "3").putExtra("distance", "5.85")
                .putExtra("receiverList", new ArrayList<Receiver>(Arrays.asList(AppTestSupport.receiver("李四", "徐家汇", "31.1885", "121.4365"))));
        ShortCutSecondActivity second = Robolectric.buildActivity(ShortCutSecondActivity.class, toSecond).setup().get();
        TextView price = second.findViewById(R.id.price_price);
        AppTestSupport.waitFor(() -> price.getText().toString().startsWith("￥"));
        // Without a coupon the price for this route is ￥ 64.25.
        assertEquals("￥ 64.25", price.getText().toString());

        second.findViewById(R.id.coupon_container).performClick();
        Intent toCoupons = shadowOf(second).getNextStartedActivity();
        CouponListActivity coupons = Robolectric.buildActivity(CouponListActivity.class, toCoupons).setup().get();
        ListView rows = coupons.findViewById(R.id.listView);
        // Exactly one row is expected: the coupon just bound.
        AppTestSupport.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        rows.performItemClick(null, 0, 0);
        // The coupon list's result, set by the row tap, is handed back to the price step.
        shadowOf(second).receiveResult(toCoupons, Activity.RESULT_OK, shadowOf(coupons).getResultIntent());
        // The price is searched again and the coupon taken off: 64.25 − 10 = 54.25.
        AppTestSupport.waitFor(() -> "￥ 54.25".equals(price.getText().toString()));
    }

    @Test
    public void aReceiverContactEditedAfterPickingAnotherRowsAddressStaysOnItsOwnRow() {
        // Built without an intent, so the send address and receivers start empty.
        ShortCutFirstActivity first = Robolectric.buildActivity(ShortCutFirstActivity.class).setup().get();
        LinearLayout rows = first.findViewById(R.id.receiver_container);
        rows.getChildAt(0).findViewById(R.id.address_view).performClick();
        shadowOf(first).receiveResult(shadowOf(first).getNextStartedActivity(), Activity.RESULT_OK,
                address("徐家汇", "31.1885", "121.4365"));
        // After confirm the container is expected to hold a second row, used next.
        first.findViewById(R.id.confirm_button).performClick();
        rows.getChildAt(1).findViewById(R.id.address_view).performClick();
        shadowOf(first).receiveResult(shadowOf(first).getNextStartedActivity(), Activity.RESULT_OK,
                address("陆家嘴", "31.2397", "121.4998"));
        // Tapping the first row's name opens a contact pick, answered with a name and a phone.
        rows.getChildAt(0).findViewById(R.id.receiver_name).performClick();
        shadowOf(first).receiveResult(shadowOf(first).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("name", "李四").putExtra("phone", "13700000001"));
        // The contact lands on row 0 only, while row 1 keeps its address but has no receiver.
        assertEquals("李四", first.receivers.get(0).getReceiver());
        assertNull(first.receivers.get(1).getReceiver());
    }

    /**
     * Taps a time field, turns one wheel of its picker forward and back, takes minute item 5 and
     * confirms. Returns the time the field then shows, as HH:mm.
     */
    static String pickTime(TextView field, int turnedWheel, int minuteWheel) {
        // Tapping the field shows the picker as an AlertDialog with one wheel each for the day,
        // hour and minute.
        field.performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        WheelView turned = picker.findViewById(turnedWheel);
        // Turning forward and back fires the wheel's change handling while still ending on item 0.
        turned.setCurrentItem(1);
        turned.setCurrentItem(0);
        ((WheelView) picker.findViewById(minuteWheel)).setCurrentItem(5);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Running the main looper lets the confirmation write the picked time into the field.
        shadowOf(Looper.getMainLooper()).idle();
        String picked = field.getText().toString();
        // Keeps the last five characters, so anything shown before the time, such as a day, is
        // dropped.
        return picked.substring(picked.length() - 5);
    }

    @Test
    public void tomorrowsFirstHourPickedAfterEightInTheEveningKeepsTheMinuteShown() {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(AppTestSupport.zoneWhereItIs(21, 30)); // tomorrow's hours start at 01
        try {
            ShortCutFirstActivity first = Robolectric.buildActivity(ShortCutFirstActivity.class).setup().get();
            // Minute item 5 reads as :05 and the first hour as 01, so the field must show 01:05.
            assertEquals("01:05", pickTime(first.timeSelectView, R.id.delivery_hour, R.id.delivery_minute));
            // the same after going to the day after and back
            assertEquals("01:05", pickTime(first.timeSelectView, R.id.delivery_day, R.id.delivery_minute));
        } finally {
            // The default zone is put back so later tests see the real local time.
            TimeZone.setDefault(zone);
        }
    }
}
