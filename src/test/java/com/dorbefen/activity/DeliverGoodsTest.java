/*
 * Places delivery orders through the home screen, the two-step order form and the child screens it
 * opens, then checks what the backend stored. The static helpers form a chain (openForm,
 * pickVehicle, pickPlace, pickContact, submitForm, choosePayMode): each child screen is built from
 * the intent its caller started for result, and its result intent is handed back through
 * receiveResult, just as Android would return it. The looper is idled, or a condition awaited,
 * wherever a screen posts work or waits for a reply. backend().storedOrder reads the order saved
 * under the order_id extra so the tests can compare the stored fields with what the screens
 * showed.
 */
package com.dorbefen.activity;

import static com.dorbefen.AppTestSupport.backend;
import static com.dorbefen.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import com.dorbefen.AppTestSupport;
import com.dorbefen.R;
import com.dorbefen.api.ApiRequests2;
import com.dorbefen.api.Message2;
import com.dorbefen.application.App;
import com.dorbefen.bean.Response8071;
import com.dorbefen.utils.NetRequestManager;
import com.google.gson.JsonObject;
import com.unionpay.uppay.PayActivity;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Placing a delivery order (8019, 8005, job 11) and paying it online (job 12). */
@RunWith(RobolectricTestRunner.class)
public class DeliverGoodsTest {

    /**
     * Reads a TextView's text by id; a view that is not a TextView throws ClassCastException.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Home's send (reserved, "2") or load (now, "1") button opens the form once the truck types are in. */
    static DeliverGoodsFirstActivity openForm(int homeButton) {
        // Home comes from HomeActivityTest.openHome.
        HomeActivity home = HomeActivityTest.openHome();
        // Both static fields on App must be filled before the button is clicked.
        waitFor(() -> App.vehicles != null && App.truckTypeResult != null);
        home.findViewById(homeButton).performClick();
        // Home starts the form for result, and the popped intent carries the type the form uses
        // for its title.
        Intent form = shadowOf(home).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(DeliverGoodsFirstActivity.class, form).setup().get();
    }

    static void pickVehicle(DeliverGoodsFirstActivity form, int position) {
        form.findViewById(R.id.vehicle_select_view).performClick();
        // The grid lives inside the vehiclePopup field's content view.
        GridView grid = form.vehiclePopup.getContentView().findViewById(R.id.popup_grid_view);
        // Passes null as the item view and the position as the id; position 1 is expected to be
        // the "中面包车" van.
        grid.performItemClick(null, position, position);
    }

    /** Taps a place field, types the place in the picker and takes its first search hit. */
    static void pickPlace(Activity caller, View field, String place) {
        field.performClick();
        Intent open = shadowOf(caller).getNextStartedActivityForResult().intent;
        AddressPioActivity picker = Robolectric.buildActivity(AddressPioActivity.class, open).setup().get();
        // Lets the picker's posted start-up work run before the search text is typed.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) picker.findViewById(R.id.et_address_edit_set_address_pio)).setText(place);
        ListView hits = picker.findViewById(R.id.lv_Addresspio);
        // Waits until the list has rows and the first hit's name equals the typed place, so row 0
        // belongs to this search.
        waitFor(() -> hits.getAdapter().getCount() > 0 && picker.addressNames.get(0).getName().equals(place));
        // Choosing row 0 is expected to finish the picker with a result intent.
        hits.performItemClick(null, 0, 0);
        assertTrue(picker.isFinishing());
        // Returns the picker's result to the caller under the same request intent.
        shadowOf(caller).receiveResult(open, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    /** Taps a contact field and saves the name and phone in the contact screen. */
    static void pickContact(Activity caller, View field, String name, String phone) {
        // The tapped field decides which contact, sender or receiver, the result fills.
        field.performClick();
        Intent open = shadowOf(caller).getNextStartedActivityForResult().intent;
        EditPersonInfoActivity contact = Robolectric.buildActivity(EditPersonInfoActivity.class, open).setup().get();
        EditText nameEdit = contact.findViewById(R.id.nameEdit);
        nameEdit.setText(name);
        ((EditText) contact.findViewById(R.id.phoneEdit)).setText(phone);
        // The user is in the name field (the screen hides the keyboard from the focused field).
        shadowOf(contact).setCurrentFocus(nameEdit);
        contact.findViewById(R.id.saveinfo).performClick();
        assertTrue(contact.isFinishing());
        // The saved name and phone go back to the caller, which shows them as one line (see the
        // sender check below).
        shadowOf(caller).receiveResult(open, Activity.RESULT_OK, shadowOf(contact).getResultIntent());
    }

    static View receiverRow(DeliverGoodsFirstActivity form, int row) {
        // Receiver rows are children of receiverContainer, where index 0 is the first receiver.
        return form.receiverContainer.getChildAt(row);
    }

    /** Submits the form; the route's length goes to the second step, which prices it (8019). */
    static DeliverGoodsSecondActivity submitForm(DeliverGoodsFirstActivity form) {
        form.findViewById(R.id.submit_button).performClick();
        // Submitting waits on a reply before the second step starts, so the start is awaited with
        // peek and then consumed with get.
        waitFor(() -> shadowOf(form).peekNextStartedActivityForResult() != null);
        Intent next = shadowOf(form).getNextStartedActivityForResult().intent;
        DeliverGoodsSecondActivity second = Robolectric.buildActivity(DeliverGoodsSecondActivity.class, next).setup().get();
        // The price field starts with "￥ " only after the pricing reply has been shown, so this
        // marks the second step as ready.
        waitFor(() -> text(second, R.id.deliver_price).startsWith("￥ "));
        return second;
    }

    /** Picks a pay mode in the dialog: 0 Alipay, 1 UnionPay, 2 balance, 3 receiver's cash, 4 sender's cash. */
    static void choosePayMode(DeliverGoodsSecondActivity second, int position) {
        String before = text(second, R.id.deliver_price);
        second.findViewById(R.id.pay_mode_layout).performClick();
        // The pay-mode dialog is the latest alert dialog.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((ListView) dialog.findViewById(R.id.paymode_listview)).performItemClick(null, position, position);
        // Picking a mode closes the dialog.
        assertFalse(dialog.isShowing());
        ((CheckBox) second.findViewById(R.id.agree_deliver_term)).setChecked(true);
        // Runs work the screen posted after the choice.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A form with a vehicle and one receiver at Lujiazui, from the now button, submitted to the second step. */
    static DeliverGoodsSecondActivity secondStepForOneReceiver() {
        DeliverGoodsFirstActivity form = openForm(R.id.home_deliver_load);
        pickVehicle(form, 0);
        // Row 0 gets the one receiver address.
        pickPlace(form, receiverRow(form, 0).findViewById(R.id.address_view), "陆家嘴");
        return submitForm(form);
    }

    @Test
    public void aReservedOrderToTwoReceiversIsPricedPlacedWithCashAndWaitsForADriver() {
        DeliverGoodsFirstActivity form = openForm(R.id.home_deliver_send);
        assertEquals("预约发货", text(form, R.id.title_text));
        pickVehicle(form, 1);
        assertEquals("中面包车", text(form, R.id.vehicle_select_view));
        // The sender address starts as the place saved for the fix, before the test touches it.
        assertEquals("上海市黄浦区人民大道200号", text(form, R.id.send_address_view));
        pickContact(form, form.findViewById(R.id.sender_phone_view), "张三", "13800138000");
        // The sender field joins name and phone with three spaces.
        assertEquals("张三   13800138000", text(form, R.id.sender_phone_view));
        pickPlace(form, receiverRow(form, 0).findViewById(R.id.address_view), "陆家嘴");
        pickContact(form, receiverRow(form, 0).findViewById(R.id.phone_view), "李四", "13700000001");
        // A second row can be added because row 0 already has an address, unlike the refusal in
        // the next test.
        form.findViewById(R.id.add_receiver_button).performClick();
        pickPlace(form, receiverRow(form, 1).findViewById(R.id.address_view), "徐家汇");

        // Without a time the reservation is refused; the wheels' first choice is taken.
        form.findViewById(R.id.submit_button).performClick();
        assertEquals("预约时间不得为空", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.reserve_time_view).performClick();
        // Accepts the time wheels' first values, which fills reserveTime.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String reserveTime = form.reserveTime;
        assertNotNull(reserveTime);

        DeliverGoodsSecondActivity second = submitForm(form);
        second.findViewById(R.id.type_of_goods_layout).performClick();
        // Item 1 is "办公用品", which the order stores as cargo_type "2".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("办公用品", text(second, R.id.goods_type_text));
        second.findViewById(R.id.tv_deliver_now).performClick();
        // Placing the order with no pay mode is refused with a toast.
        assertEquals("请选择付款方式", ShadowToast.getTextOfLatestToast());
        // Position 4 is the sender's cash; it shows as "发货方现金支付" and is stored as pay_mode "1".
        choosePayMode(second, 4);
        assertEquals("发货方现金支付", text(second, R.id.pay_type));
        String price = text(second, R.id.deliver_price);

        second.findViewById(R.id.tv_deliver_now).performClick();
        // Placing the order waits on the backend before WaitForOrderActivity is started.
        waitFor(() -> shadowOf(second).peekNextStartedActivityForResult() != null);
        Intent wait = shadowOf(second).getNextStartedActivityForResult().intent;
        assertEquals(WaitForOrderActivity.class.getName(), wait.getComponent().getClassName());
        // The order_id extra keys the order the backend stored.
        JsonObject order = backend().storedOrder(wait.getStringExtra("order_id"));
        assertEquals("1", order.get("state").getAsString());
        assertEquals("2", order.get("type").getAsString());
        assertEquals(reserveTime, order.get("reserve_time").getAsString());
        assertEquals("4", order.get("classify").getAsString());
        assertEquals(2, order.getAsJsonArray("receivers").size());
        assertEquals("张三", order.get("sender").getAsString());
        assertEquals("2", order.get("cargo_type").getAsString());
        assertEquals("1", order.get("pay_mode").getAsString());
        // The shown price is "￥ " plus the stored price, so a stored "88" must have shown as "￥
        // 88".
        assertEquals("￥ " + order.get("price").getAsString(), price);

        WaitForOrderActivity waiting = Robolectric.buildActivity(WaitForOrderActivity.class, wait).setup().get();
        assertEquals("等待接单", text(waiting, R.id.titlebar_title_txt));
    }

    @Test
    public void aNowOrderIsRefusedWithoutAReceiverAddressAndGoesOnOnceItHasOne() {
        DeliverGoodsFirstActivity form = openForm(R.id.home_deliver_load);
        assertEquals("立即发货", text(form, R.id.title_text));
        // Now orders hide the reservation time row.
        assertEquals(View.GONE, form.findViewById(R.id.reserve_time_layout).getVisibility());
        form.findViewById(R.id.submit_button).performClick();
        // Checks run in order: vehicle first, then receiver address; adding a receiver is refused
        // while row 0 is empty.
        assertEquals("请选择车型", ShadowToast.getTextOfLatestToast());
        pickVehicle(form, 0);
        form.findViewById(R.id.submit_button).performClick();
        assertEquals("收货地址不得为空", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.add_receiver_button).performClick();
        assertEquals("地址或信息不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(1, form.receiverContainer.getChildCount());
        // None of the refusals started a screen.
        assertTrue(shadowOf(form).peekNextStartedActivityForResult() == null);

        pickPlace(form, receiverRow(form, 0).findViewById(R.id.address_view), "陆家嘴");
        DeliverGoodsSecondActivity second = submitForm(form);
        Intent sent = second.getIntent();
        assertEquals("1", sent.getStringExtra("type"));
        // A now order sends no reserve_time extra, so it reads as null.
        assertEquals(null, sent.getStringExtra("reserve_time"));
        // receiverList is a serialized list holding one entry per filled receiver row.
        assertEquals(1, ((List<?>) sent.getSerializableExtra("receiverList")).size());
    }

    @Test
    public void extrasAndTheDriverChoiceOfTheSecondStepGoWithTheOrder() {
        DeliverGoodsSecondActivity second = secondStepForOneReceiver();
        second.findViewById(R.id.overhead_info).performClick();
        Intent open = shadowOf(second).getNextStartedActivityForResult().intent;
        DeliverOverheadInfoActivity extras = Robolectric.buildActivity(DeliverOverheadInfoActivity.class, open).setup().get();
        // Toggles the carry label; save joins chosen labels and the remark with ";".
        extras.findViewById(R.id.deliver_overhead_label_carry_container).performClick();
        ((EditText) extras.findViewById(R.id.remark_edit)).setText("易碎");
        extras.findViewById(R.id.save_overhead).performClick();
        shadowOf(second).receiveResult(open, Activity.RESULT_OK, shadowOf(extras).getResultIntent());
        assertEquals("需要搬运;易碎", text(second, R.id.overhead_info));

        second.findViewById(R.id.driver_select).performClick();
        open = shadowOf(second).getNextStartedActivityForResult().intent;
        SelectDriverActivity drivers = Robolectric.buildActivity(SelectDriverActivity.class, open).setup().get();
        // Confirming before choosing is refused with a toast.
        drivers.findViewById(R.id.confirmText).performClick();
        assertEquals("请选择司机", ShadowToast.getTextOfLatestToast());
        // Option three returns "星辰所有司机" as the driver label.
        drivers.findViewById(R.id.optionThreeLayout).performClick();
        drivers.findViewById(R.id.confirmText).performClick();
        shadowOf(second).receiveResult(open, Activity.RESULT_OK, shadowOf(drivers).getResultIntent());
        assertEquals("星辰所有司机", text(second, R.id.driver_name));

        choosePayMode(second, 3);
        second.findViewById(R.id.tv_deliver_now).performClick();
        waitFor(() -> shadowOf(second).peekNextStartedActivityForResult() != null);
        String id = shadowOf(second).getNextStartedActivityForResult().intent.getStringExtra("order_id");
        assertEquals("需要搬运;易碎", backend().storedOrder(id).get("goods_des").getAsString());
        // Pay position 3, the receiver's cash, is stored as pay_mode "2".
        assertEquals("2", backend().storedOrder(id).get("pay_mode").getAsString());
    }

    @Test
    public void aDriverCheckedInTheListAfterAnotherOptionIsTheChoiceThatIsConfirmed() {
        // A new account, so the common-driver list holds exactly the driver added below.
        AppTestSupport.signUp("13512120053", "secret1");
        Object[] added = new Object[1];
        // Adds the driver through the same request layer the app uses; the callback keeps
        // msg.payload so the wait can see the reply arrived.
        new NetRequestManager(RuntimeEnvironment.getApplication(), (Message2 msg) -> added[0] = msg.payload)
                .startNetWork(ApiRequests2.addCommonDriver(RuntimeEnvironment.getApplication(), "13900000001"));
        waitFor(() -> added[0] != null);
        SelectDriverActivity drivers = Robolectric.buildActivity(SelectDriverActivity.class,
                new Intent().putExtra("car_id", "1")).setup().get();
        waitFor(() -> drivers.drivers.size() == 1);
        drivers.findViewById(R.id.optionTwoLayout).performClick();
        // After option two is tapped, a message with what 53 and obj true is handed straight to a
        // new SelectDriverHandler for this screen; confirm then reports type "1" with the listed
        // driver selected.
        new SelectDriverHandler(drivers).handleMessage(Message.obtain(null, 53, 0, 0, true));
        drivers.findViewById(R.id.confirmText).performClick();
        Intent chosen = shadowOf(drivers).getResultIntent();
        assertEquals("1", chosen.getStringExtra("type"));
        assertEquals("王师傅", ((Response8071.Driver) chosen.getSerializableExtra("selected")).getName());

        // A finger on the row's checkbox is a tap on the row.
        drivers.findViewById(R.id.optionTwoLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = drivers.findViewById(R.id.driverListView);
        View box = list.getChildAt(0).findViewById(R.id.checkBoxDriverName);
        // Aims at the checkbox centre in list coordinates: x from the box's left in its row, y
        // adding the row's top; a box at left 10 and width 40 gives x = 30.
        float x = box.getLeft() + box.getWidth() / 2f, y = list.getChildAt(0).getTop() + box.getTop() + box.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms later at the same point form a tap.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the delayed work that turns the tap into a row click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drivers.findViewById(R.id.confirmText).performClick();
        assertEquals("1", shadowOf(drivers).getResultIntent().getStringExtra("type"));
    }

    @Test
    public void aRemarkContainingTheLettersNullKeepsThem() {
        // Built with no intent, since the remark alone is under test.
        DeliverOverheadInfoActivity extras = Robolectric.buildActivity(DeliverOverheadInfoActivity.class).setup().get();
        ((EditText) extras.findViewById(R.id.remark_edit)).setText("resend the annulled order");
        extras.findViewById(R.id.save_overhead).performClick();
        // The info extra must carry the remark unchanged, "null" letters included.
        assertEquals("resend the annulled order", shadowOf(extras).getResultIntent().getStringExtra("info"));
    }

    @Test
    public void anInsuredOrderWhoseAmountClearingTheCouponLeftEmptyAsksForTheMinimum() {
        DeliverGoodsSecondActivity second = secondStepForOneReceiver();
        // Switches the guarantee on, then clears the coupon, which leaves the insured amount
        // empty.
        second.findViewById(R.id.guarantee_toggle_image).performClick();
        second.findViewById(R.id.coupon_clear_button).performClick();
        // The dispatch price reaches "￥ 0.00" once clearing the coupon has been applied.
        waitFor(() -> "￥ 0.00".equals(text(second, R.id.dispatch_price)));
        choosePayMode(second, 4);
        second.findViewById(R.id.tv_deliver_now).performClick();
        // With the amount empty, placing the order asks for the minimum insured amount of 1000.
        assertEquals("不得低于最低可保金额1000", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlinePaymentsThatTheStandInsLeaveUnpaidAreReportedAsNotPaid() {
        DeliverGoodsSecondActivity second = secondStepForOneReceiver();
        // Position 0 is Alipay.
        choosePayMode(second, 0);
        second.findViewById(R.id.tv_deliver_now).performClick();
        // The Alipay path is expected to end in the "支付失败" toast, with the second step still open.
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(second.isFinishing());
        // The stored order for the placed id is read through deliverResult, and its state is
        // expected to be "9".
        assertEquals("9", backend().storedOrder(second.deliverResult.getOrder().getOrder_id()).get("state").getAsString());

        DeliverGoodsSecondActivity union = secondStepForOneReceiver();
        choosePayMode(union, 1);
        union.findViewById(R.id.tv_deliver_now).performClick();
        waitFor(() -> shadowOf(union).peekNextStartedActivityForResult() != null);
        // UnionPay starts PayActivity for result.
        Intent pay = shadowOf(union).getNextStartedActivityForResult().intent;
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        PayActivity payScreen = Robolectric.buildActivity(PayActivity.class, pay).setup().get();
        // Feeds PayActivity's own result code and intent back to the second step.
        shadowOf(union).receiveResult(pay, shadowOf(payScreen).getResultCode(), shadowOf(payScreen).getResultIntent());
        AlertDialog result = ShadowAlertDialog.getLatestAlertDialog();
        // That result shows a dialog saying the user cancelled payment, and nothing further is
        // started.
        assertEquals("用户取消了支付", shadowOf(result).getMessage().toString());
        assertTrue(shadowOf(union).peekNextStartedActivityForResult() == null);
    }
}
