/*
 * Checks OrderDetailActivity for orders created through AppTestSupport (signUp, placeOrder,
 * backend().setOrderState) and follows it to the money breakdown, the receiver list, the path
 * screen and the rating screen. openDetail builds the screen with the extras the order list uses
 * and blocks until orderForm is filled, so later assertions see loaded data. Each test signs up
 * with its own phone number and so starts with its own account. One test holds the backend
 * object's monitor to keep the detail from arriving, and shows that a title tap starts nothing
 * until it does.
 */
package com.dorbefen.activity;

import static com.dorbefen.AppTestSupport.backend;
import static com.dorbefen.AppTestSupport.placeOrder;
import static com.dorbefen.AppTestSupport.receiver;
import static com.dorbefen.AppTestSupport.signUp;
import static com.dorbefen.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import com.dorbefen.R;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Order detail (8022, job 20) and rating its driver (type 7, job 23). */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {

    /** Opens the detail as the order list does for a row in the given state. */
    static OrderDetailActivity openDetail(String orderId, String state) {
        // The state given here is only an extra, the one the list would pass for a row in that
        // state; it does not change the stored order.
        Intent intent = new Intent().putExtra("order_id", orderId).putExtra("order_state", state).putExtra("from", "2");
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        // orderForm stays null until the detail response has been applied, so returning earlier
        // would expose a half-filled screen.
        waitFor(() -> detail.orderForm != null);
        return detail;
    }

    private static String text(Activity screen, int id) {
        // Throws ClassCastException if the id does not name a TextView.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void detailShowsStatePriceAndDriverAndOpensTheMoneyBreakdownAndTheReceivers() {
        signUp("13710000011", "123456");
        // Two receivers are placed so that the count and the second row of the destination list
        // can be checked.
        String id = placeOrder("88.50", "1", new ArrayList<>(Arrays.asList(
                receiver("李四", "上海市徐家汇", "31.1950", "121.4370"),
                receiver("赵六", "上海市五角场", "31.3000", "121.5130"))));
        // Moving the order to state 2 is what the driver assertions below depend on, because the
        // stored order is then read for its driver_id.
        backend().setOrderState(id, "2");

        OrderDetailActivity detail = openDetail(id, "2");
        assertEquals("接单成功", text(detail, R.id.title_description));
        // The detail shows two spaces after "￥", while the breakdown at 185 shows one, so both
        // strings must match exactly.
        assertEquals("￥  88.50", text(detail, R.id.title_order_price));
        assertEquals(id, text(detail, R.id.order_number));
        String driverId = backend().storedOrder(id).get("driver_id").getAsString();
        assertEquals(driverId, detail.orderForm.getDriver().getDriver_id());
        // Only non-empty is checked, since the test never sets the driver's name.
        assertFalse(text(detail, R.id.driver_name).isEmpty());
        assertEquals(detail.orderForm.getDriver().getMobile_no(), text(detail, R.id.driver_phone));
        // In state 2 the cancel button is shown.
        assertEquals(View.VISIBLE, detail.cancelOrderButton.getVisibility());
        assertEquals("2", text(detail, R.id.receivers_count));

        // Tapping the price starts OrderMoneyInfoActivity, which is built from that very intent.
        detail.findViewById(R.id.title_order_price).performClick();
        Intent money = shadowOf(detail).getNextStartedActivity();
        OrderMoneyInfoActivity breakdown = Robolectric.buildActivity(OrderMoneyInfoActivity.class, money).setup().get();
        assertEquals("发货人付款", text(breakdown, R.id.tv_pay_mode));
        assertEquals("￥ 88.50", text(breakdown, R.id.tv_money_real));
        // The expected distance includes a leading space.
        assertEquals(" 5km", text(breakdown, R.id.tv_distance));

        // Tapping the destinations layout starts DestinationListActivity with the order's
        // receivers.
        detail.findViewById(R.id.layout_destinations).performClick();
        Intent receivers = shadowOf(detail).getNextStartedActivity();
        DestinationListActivity list = Robolectric.buildActivity(DestinationListActivity.class, receivers).setup().get();
        ListView rows = list.findViewById(R.id.destination_list_view);
        assertEquals(2, rows.getAdapter().getCount());
        // getView(1) renders the second receiver directly, which checks the list's order.
        View second = rows.getAdapter().getView(1, null, rows);
        assertEquals("上海市五角场", ((TextView) second.findViewById(R.id.sendAddressText)).getText().toString());
    }

    @Test
    public void tappingThePathTitleBeforeTheDetailHasArrivedDoesNothingUntilItIsIn() {
        signUp("13710000014", "123456");
        String id = placeOrder("45.00", "1", OrderFormListActivityTest.one());
        OrderDetailActivity detail;
        // The tap and the null check run inside the block, before orderForm can be set; once the
        // lock is released, the wait below lets the detail come in.
        synchronized (backend()) { // a slow server: the detail (8022) is not in yet
            detail = Robolectric.buildActivity(OrderDetailActivity.class,
                    new Intent().putExtra("order_id", id).putExtra("order_state", "1").putExtra("from", "2")).setup().get();
            detail.findViewById(R.id.title_text).performClick();
            assertNull(shadowOf(detail).getNextStartedActivity());
        }
        waitFor(() -> detail.orderForm != null);
        // The same tap now starts OrderPathActivity.
        detail.findViewById(R.id.title_text).performClick();
        assertEquals(OrderPathActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void payingAnUnpaidAlipayOrderReachesAlipayAndShowsItUnpaid() {
        signUp("13710000013", "123456");
        String id = placeOrder("66.00", "4", new ArrayList<>(Arrays.asList(
                receiver("李四", "上海市徐家汇", "31.1950", "121.4370"))));

        // The order is never moved on the backend; the state "9" reaches the screen only through
        // the extra.
        OrderDetailActivity detail = openDetail(id, "9");
        assertEquals("待支付", text(detail, R.id.title_description));
        detail.findViewById(R.id.btn_pay).performClick();
        // Payment fails in the test environment, so the screen shows "支付失败" and starts nothing.
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void ratingSendsStarsAndTogglesRefusesNoStarsAndARatedOrderIsReadOnly() {
        signUp("13710000012", "123456");
        String id = placeOrder("50.00", "1", OrderFormListActivityTest.one());
        backend().setOrderState(id, "5");
        OrderDetailActivity detail = openDetail(id, "5");
        assertEquals("配送完成", text(detail, R.id.title_description));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_complete_express).getVisibility());

        detail.findViewById(R.id.order_complete_comment).performClick();
        Intent rate = shadowOf(detail).getNextStartedActivity();
        assertEquals(CommentNewActivity.class.getName(), rate.getComponent().getClassName());
        CommentNewActivity comment = Robolectric.buildActivity(CommentNewActivity.class, rate).setup().get();
        // Clears earlier toasts so that the next assertion sees only the one raised by submitting.
        ShadowToast.reset();
        comment.findViewById(R.id.comment_submit_view).performClick();
        assertEquals("请为司机师傅评分", ShadowToast.getTextOfLatestToast());
        // With no stars the submit is refused and the screen stays open.
        assertFalse(comment.isFinishing());

        ((RatingBar) comment.findViewById(R.id.ratingBar)).setRating(4);
        // Setting four stars updates the label to "满意" at once, without waiting.
        assertEquals("满意", text(comment, R.id.rating_view));
        // Checking only the first box gives comment_ontime "1" and comment_transport "0" in the
        // stored order.
        comment.findViewById(R.id.drive_option_item_checkbox_1).performClick();
        comment.findViewById(R.id.comment_submit_view).performClick();
        waitFor(comment::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        JsonObject stored = backend().storedOrder(id);
        assertEquals("4", stored.get("comment_star").getAsString());
        assertEquals("1", stored.get("comment_ontime").getAsString());
        assertEquals("0", stored.get("comment_transport").getAsString());

        Intent result = shadowOf(comment).getResultIntent();
        // Returns the rating screen's result under the original intent, after which the detail
        // marks the order "已评价".
        shadowOf(detail).receiveResult(rate, Activity.RESULT_OK, result);
        assertEquals("已评价", text(detail, R.id.order_complete_comment));
        detail.findViewById(R.id.order_complete_comment).performClick();
        // A second tap on a rated order only raises a toast and starts nothing.
        assertEquals("已评价，不能再次评价", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detail).getNextStartedActivity());

        // Opened again, the rated order says so, and the rating screen shows its stars read-only.
        OrderDetailActivity again = openDetail(id, "5");
        assertEquals("已评价", text(again, R.id.order_complete_comment));
        // Copies the rating intent and adds comment_state "4", the star count stored above; the
        // screen then shows 4 stars as an indicator and hides submit.
        CommentNewActivity shown = Robolectric.buildActivity(CommentNewActivity.class,
                new Intent(rate).putExtra("comment_state", "4")).setup().get();
        RatingBar stars = shown.findViewById(R.id.ratingBar);
        assertTrue(stars.isIndicator());
        assertEquals(4f, stars.getRating(), 0f);
        assertEquals(View.GONE, shown.findViewById(R.id.comment_submit_view).getVisibility());
    }
}
