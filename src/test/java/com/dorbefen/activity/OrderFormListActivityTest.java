/*
 * Exercises OrderFormListActivity: the empty state, the order rows and the screen each row's state
 * opens, and an invoice mode that sends chosen orders on to ApplyInvoiceActivity. Only finished
 * orders are listed in that mode, and a zero-amount or already invoiced order cannot be sent.
 * Orders are placed and moved between states with AppTestSupport, then the list is opened through
 * openList, which clears toasts after setup. Row positions start at 1 because of the pull header,
 * and the newest order comes first. one() is shared with the other test classes as a ready
 * single-receiver list.
 */
package com.dorbefen.activity;

import static com.dorbefen.AppTestSupport.backend;
import static com.dorbefen.AppTestSupport.placeOrder;
import static com.dorbefen.AppTestSupport.receiver;
import static com.dorbefen.AppTestSupport.signUp;
import static com.dorbefen.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.dorbefen.R;
import com.dorbefen.bean.OrderResult;
import com.dorbefen.parms_model.Receiver;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** My orders (8021, job 19) and the invoice request from it (8043, job 24). */
@RunWith(RobolectricTestRunner.class)
public class OrderFormListActivityTest {

    static List<Receiver> one() {
        // Wrapping in ArrayList gives each call its own modifiable list rather than the fixed-size
        // view from Arrays.asList.
        return new ArrayList<>(Arrays.asList(receiver("李四", "上海市徐家汇", "31.1950", "121.4370")));
    }

    private static OrderFormListActivity openList() {
        ActivityController<OrderFormListActivity> list = Robolectric.buildActivity(OrderFormListActivity.class).setup();
        // The reset comes after setup, so tests see only toasts raised by their own taps.
        ShadowToast.reset();
        return list.get();
    }

    private static ListView rows(OrderFormListActivity list) {
        return list.findViewById(R.id.post_list_view);
    }

    private static int rowCount(ListView rows) {
        // Counts order rows only: an adapter count of 4 with one header and no footer gives 3.
        return rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount();
    }

    /** Taps the row for position (1 = the first order, after the pull header). */
    private static void tap(ListView rows, int position) {
        // Renders the row first so the click carries a real view, with the position doubling as
        // the id.
        View row = rows.getAdapter().getView(position, null, rows);
        rows.performItemClick(row, position, position);
    }

    @Test
    public void noOrdersShowsTheEmptyView() {
        signUp("13710000001", "123456");
        OrderFormListActivity list = openList();
        View empty = list.findViewById(R.id.rl_empty_layout);
        // The empty layout becomes visible only after the load answers with no orders.
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("您目前还没有订单", ((TextView) list.findViewById(R.id.tv_empty_text)).getText().toString());
    }

    @Test
    public void storedOrdersAreListedAndARowOpensTheScreenItsStateCallsFor() {
        signUp("13710000002", "123456");
        String waiting = placeOrder("45.00", "1", one());
        String done = placeOrder("60.00", "1", one());
        String picking = placeOrder("80.00", "1", one());
        // Three orders end in different states: the first placed stays unchanged, one becomes 5
        // and the newest becomes 3. Newest first, they sit at positions 1, 2 and 3 in reverse
        // placing order.
        backend().setOrderState(done, "5");
        backend().setOrderState(picking, "3");

        OrderFormListActivity list = openList();
        ListView rows = rows(list);
        // Waiting for exactly three rows ensures that every order has loaded before any row is
        // read.
        waitFor(() -> rows.getAdapter() != null && rowCount(rows) == 3);
        assertEquals(View.GONE, list.findViewById(R.id.rl_empty_layout).getVisibility());
        View newest = rows.getAdapter().getView(1, null, rows);
        assertEquals("￥ 80.00", ((TextView) newest.findViewById(R.id.txt_left)).getText().toString());
        assertEquals("取货中", ((TextView) newest.findViewById(R.id.orderStatus)).getText().toString());
        assertEquals("单点", ((TextView) newest.findViewById(R.id.type)).getText().toString());

        // The state 3 row opens OrderInstantaneityActivity and passes the order's id and state.
        tap(rows, 1);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(OrderInstantaneityActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(picking, next.getStringExtra("order_id"));
        assertEquals("3", next.getStringExtra("order_state"));

        // The state 5 row opens OrderDetailActivity with from "2".
        tap(rows, 2);
        next = shadowOf(list).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(done, next.getStringExtra("order_id"));
        assertEquals("2", next.getStringExtra("from"));

        // The unchanged order opens WaitForOrderActivity.
        tap(rows, 3);
        next = shadowOf(list).getNextStartedActivity();
        assertEquals(WaitForOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(waiting, next.getStringExtra("order_id"));
    }

    @Test
    public void checkedFinishedOrdersAreSentForAnInvoice() {
        signUp("13710000003", "123456");
        String paid = placeOrder("120.00", "1", one());
        String free = placeOrder("0", "1", one());
        placeOrder("70.00", "1", one()); // not delivered yet: not invoiceable
        backend().setOrderState(paid, "5");
        backend().setOrderState(free, "5");

        OrderFormListActivity list = openList();
        ListView rows = rows(list);
        waitFor(() -> rows.getAdapter() != null && rowCount(rows) == 3);
        TextView apply = list.findViewById(R.id.btn_user);
        assertEquals("申请发票", apply.getText().toString());
        // The first tap switches to selection mode: the list drops to the two finished orders and
        // the button reads "立即申请".
        apply.performClick();
        waitFor(() -> rowCount(rows) == 2);
        assertEquals("立即申请", apply.getText().toString());

        apply.performClick();
        assertEquals("至少要选择一项", ShadowToast.getTextOfLatestToast());
        // The 0 order is refused with a toast that starts with a space, so the expected string
        // must too.
        tap(rows, 1); // the newest: 0.00
        assertEquals(" 实际金额为零元不能申请发票", ShadowToast.getTextOfLatestToast());
        // Selects the paid order, the only one then sent in "orderidlist".
        tap(rows, 2);
        apply.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(ApplyInvoiceActivity.class.getName(), next.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        List<OrderResult> chosen = (List<OrderResult>) next.getSerializableExtra("orderidlist");
        assertEquals(1, chosen.size());
        assertEquals(paid, chosen.get(0).getOrder_id());

        ApplyInvoiceActivity form = Robolectric.buildActivity(ApplyInvoiceActivity.class, next).setup().get();
        // The total is shown as 120.0 with "（元）", not as the order's "120.00" string.
        assertEquals("120.0（元）", ((TextView) form.findViewById(R.id.tv_amount)).getText().toString());
        ((TextView) form.findViewById(R.id.edit_company)).setText("上海某某物流有限公司");
        ((TextView) form.findViewById(R.id.edit_people)).setText("王五");
        ((TextView) form.findViewById(R.id.edit_phone)).setText("13712345678");
        form.findViewById(R.id.tv_submit).performClick();
        // An empty address field stops the submit with a toast and no dialog.
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        ((TextView) form.findViewById(R.id.edit_address)).setText("上海市南京路1号");
        form.findViewById(R.id.tv_submit).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("申请金额满500元包邮，不足需承担邮费", shadowOf(confirm).getMessage().toString());
        // Only the positive button of the postage dialog sends the request.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(form::isFinishing);
        assertEquals("发票申请已提交", ShadowToast.getTextOfLatestToast());
        assertEquals("1", backend().storedOrder(paid).get("invoice").getAsString());

        // The invoiced order is no longer offered.
        OrderFormListActivity again = openList();
        waitFor(() -> rows(again).getAdapter() != null && rowCount(rows(again)) == 3);
        ((TextView) again.findViewById(R.id.btn_user)).performClick();
        // Of the two finished orders, the invoiced one is gone, so only the zero-amount order is
        // offered.
        waitFor(() -> rowCount(rows(again)) == 1);
    }
}
