/*
 * Checks OrderListCopyActivity for the demo account. Tapping a listed order finishes the screen
 * with RESULT_OK and the order as an OrderFormResult under "orderFormBean". A move order, or an
 * order from a city other than the one in preferences, raises a toast and leaves the screen open.
 * @Before signs in and sets CITY_CODE and CITY_NAME, and the city name is the one quoted in the
 * refusal toast. tapOrder waits for real rows and clicks the row whose OrderResult has the given
 * id.
 */
package com.dorbefen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import com.dorbefen.AppTestSupport;
import com.dorbefen.R;
import com.dorbefen.bean.OrderFormResult;
import com.dorbefen.bean.OrderResult;
import com.dorbefen.utils.PreferenceUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 13: copy a previous order (8021, 8022); move and other-city orders are refused. */
@RunWith(RobolectricTestRunner.class)
public class OrderListCopyActivityTest {
    @Before
    public void signIn() {
        AppTestSupport.signIn(AppTestSupport.DEMO_PHONE, AppTestSupport.DEMO_PASSWORD);
        Context context = RuntimeEnvironment.getApplication();
        PreferenceUtils.setValue(context, "CITY_CODE", "021");
        // This name is the "上海" in the "请复制上海订单" toast.
        PreferenceUtils.setValue(context, "CITY_NAME", "上海");
    }

    /** Opens the order list and taps the row of the given order, as a user would. */
    static OrderListCopyActivity tapOrder(OrderListCopyActivity screen, String orderId) {
        ListView list = screen.findViewById(R.id.lv_order);
        // Waits until the adapter holds more items than its header and footer views, that is, at
        // least one order.
        AppTestSupport.waitFor(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object row = list.getAdapter().getItem(i);
            // The instanceof check skips header and footer items, including null ones, which are
            // not OrderResult.
            if (row instanceof OrderResult && orderId.equals(((OrderResult) row).getOrder_id())) {
                list.performItemClick(null, i, i);
                return screen;
            }
        }
        // Fails the test, rather than returning, when the order never appears.
        throw new AssertionError("order " + orderId + " not listed");
    }

    @Test
    public void aPickedOrderGoesBackToTheForm() {
        String id = AppTestSupport.placeOrder("50.00", "1", OrderFormListActivityTest.one());
        OrderListCopyActivity screen = tapOrder(Robolectric.buildActivity(OrderListCopyActivity.class).setup().get(), id);
        // The copy is handed back by finishing, so the test waits for that before it reads the
        // result.
        AppTestSupport.waitFor(screen::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        OrderFormResult copied = (OrderFormResult) shadowOf(screen).getResultIntent().getSerializableExtra("orderFormBean");
        assertEquals(id, copied.getOrder().getOrder_id());
        // The copied bean carries the sender address held by the stored order.
        assertEquals("上海市人民广场", copied.getOrder().getSender_add());
    }

    @Test
    public void moveAndOtherCityOrdersAreRefused() {
        String move = AppTestSupport.placeOrder("50.00", "1", OrderFormListActivityTest.one(), "11", "021");
        // The last argument is the order's city code: "021" matches CITY_CODE above and "010" does
        // not.
        String beijing = AppTestSupport.placeOrder("50.00", "1", OrderFormListActivityTest.one(), "1", "010");
        OrderListCopyActivity screen = Robolectric.buildActivity(OrderListCopyActivity.class).setup().get();

        tapOrder(screen, move);
        // Each refusal is awaited, since the toast follows the asynchronous order fetch.
        AppTestSupport.waitFor(() -> "搬家订单不可复制".equals(ShadowToast.getTextOfLatestToast()));
        tapOrder(screen, beijing);
        AppTestSupport.waitFor(() -> "请复制上海订单".equals(ShadowToast.getTextOfLatestToast()));
        // After both refusals the screen is still open.
        assertFalse(screen.isFinishing());
    }
}
