/*
 * Opens the notification center for newly signed-up users and reads its two pager tabs, orders
 * (tab 0) and system (tab 1). page finds a tab's fragment by the tag FragmentPagerAdapter gives
 * it, and list and rows read that tab's message list. The first test checks the empty order tab
 * and the single system message. It then places an order in state "2" and expects two order rows,
 * the first of which opens the order's detail. The second test checks that loading an empty next
 * page keeps the message already shown.
 */
package com.dorbefen.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.dorbefen.AppTestSupport;
import com.dorbefen.R;
import com.dorbefen.bean.MessageResult;
import com.dorbefen.view.XListView;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 36: the notification center's order and system tabs (8014 msg_type 1 and 2). */
@RunWith(RobolectricTestRunner.class)
public class NotificationCenterActivityTest {

    @Test
    public void orderNoticesListTheOrderAndOpenItsDetailWhileNoneShowsTheEmptyText() {
        // A new phone number gives a user with no orders; the second test uses another number so
        // the two tests don't share notices.
        AppTestSupport.signUp("13512120036", "secret1");
        NotificationCenterActivity empty = Robolectric.buildActivity(NotificationCenterActivity.class).setup().get();
        View orders = page(empty, 0), system = page(empty, 1);
        AppTestSupport.waitFor(() -> orders.findViewById(R.id.layout_empty).getVisibility() == View.VISIBLE
                && rows(system) == 1);
        assertEquals("您目前还没有订单通知", ((TextView) orders.findViewById(R.id.text_empty)).getText().toString());
        // Position 0 holds the list's header, so position 1 is the first message.
        assertEquals("欢迎使用，首单可用新人优惠券", ((MessageResult) list(system).getItemAtPosition(1)).getMsg_content());

        String orderId = AppTestSupport.placeOrder("", "1",
                Collections.singletonList(AppTestSupport.receiver("李四", "上海市外滩", "31.2400", "121.4900")));
        AppTestSupport.backend().setOrderState(orderId, "2");
        NotificationCenterActivity center = Robolectric.buildActivity(NotificationCenterActivity.class).setup().get();
        View listed = page(center, 0);
        // A new center is built so that it loads the order tab again after the order was placed.
        AppTestSupport.waitFor(() -> rows(listed) == 2);
        assertEquals(View.GONE, listed.findViewById(R.id.layout_empty).getVisibility());

        ListView list = list(listed);
        // Position 1 is the first message row, after the header.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent detail = shadowOf(center).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(orderId, detail.getStringExtra("order_id"));
    }

    @Test
    public void anEmptyNextPageKeepsTheNoticesAlreadyShown() {
        AppTestSupport.signUp("13512120037", "secret1");
        NotificationCenterActivity center = Robolectric.buildActivity(NotificationCenterActivity.class).setup().get();
        View system = page(center, 1);
        AppTestSupport.waitFor(() -> rows(system) == 1);
        View loading = system.findViewById(R.id.xlistview_footer_progressbar);
        ((XListView) list(system)).startLoadMore(); // as a tap on the footer does
        // The footer's progress bar leaves the visible state once the page request has returned.
        AppTestSupport.waitFor(() -> loading.getVisibility() != View.VISIBLE);
        assertEquals(View.VISIBLE, list(system).getVisibility());
        assertEquals(View.GONE, system.findViewById(R.id.layout_empty).getVisibility());
        // The one message shown before the load is still the only row, so an empty page neither
        // clears the list nor shows the empty view.
        assertEquals(1, rows(system));
    }

    private static View page(NotificationCenterActivity center, int tab) {
        String tag = "android:switcher:" + R.id.pager + ":" + tab; // how FragmentPagerAdapter names its pages
        // The pager adds its fragments asynchronously, so the test waits until the tagged fragment
        // exists.
        AppTestSupport.waitFor(() -> center.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return center.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    private static ListView list(View page) {
        return page.findViewById(R.id.lvw_messages);
    }

    /** Message rows, without the pull-to-refresh header and footer. */
    private static int rows(View page) {
        ListView list = list(page);
        // For example, an adapter count of 3 with one header and one footer gives 1 message row.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }
}
