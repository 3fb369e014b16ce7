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
import com.dorbefen.api.ApiRequests2;
import com.dorbefen.api.Message2;
import com.dorbefen.bean.DeliverGoodsResult;
import com.dorbefen.bean.OrderFormResult;
import com.dorbefen.bean.OrderResult;
import com.dorbefen.utils.NetRequestManager;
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
    private Context context;

    @Before
    public void signIn() {
        AppTestSupport.signIn(AppTestSupport.DEMO_PHONE, AppTestSupport.DEMO_PASSWORD);
        context = RuntimeEnvironment.getApplication();
        PreferenceUtils.setValue(context, "CITY_CODE", "021");
        PreferenceUtils.setValue(context, "CITY_NAME", "上海");
    }

    /** Places an order through the app's own 8005 request; returns its id. */
    static String placeOrder(Context context, String vehicleId, String cityCode, String senderAddress) throws Exception {
        Message2[] reply = new Message2[1];
        new NetRequestManager(context, m -> reply[0] = m).startNetWork(ApiRequests2.deliverGoodsApi("8005", "1", "1.0",
                PreferenceUtils.getValue(context, "TOKEN"), "", PreferenceUtils.getValue(context, "USER_ID"), "张三",
                AppTestSupport.DEMO_PHONE, senderAddress, "李四", "13900000001", "徐家汇", null, null, vehicleId, "0", null,
                null, null, "家具", "1", cityCode, "121.4737", "31.2304", "121.4365", "31.1885", "6.20", "1", null, "1",
                "1.0", "Android", null, null, null, null));
        AppTestSupport.waitFor(() -> reply[0] != null);
        return ((DeliverGoodsResult) reply[0].payload).getOrder().getOrder_id();
    }

    /** Opens the order list and taps the row of the given order, as a user would. */
    static OrderListCopyActivity tapOrder(OrderListCopyActivity screen, String orderId) {
        ListView list = screen.findViewById(R.id.lv_order);
        AppTestSupport.waitFor(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object row = list.getAdapter().getItem(i);
            if (row instanceof OrderResult && orderId.equals(((OrderResult) row).getOrder_id())) {
                list.performItemClick(null, i, i);
                return screen;
            }
        }
        throw new AssertionError("order " + orderId + " not listed");
    }

    @Test
    public void aPickedOrderGoesBackToTheForm() throws Exception {
        String id = placeOrder(context, "1", "021", "人民广场");
        OrderListCopyActivity screen = tapOrder(Robolectric.buildActivity(OrderListCopyActivity.class).setup().get(), id);
        AppTestSupport.waitFor(screen::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        OrderFormResult copied = (OrderFormResult) shadowOf(screen).getResultIntent().getSerializableExtra("orderFormBean");
        assertEquals(id, copied.getOrder().getOrder_id());
        assertEquals("人民广场", copied.getOrder().getSender_add());
    }

    @Test
    public void moveAndOtherCityOrdersAreRefused() throws Exception {
        String move = placeOrder(context, "11", "021", "人民广场");
        String beijing = placeOrder(context, "1", "010", "天安门");
        OrderListCopyActivity screen = Robolectric.buildActivity(OrderListCopyActivity.class).setup().get();

        tapOrder(screen, move);
        AppTestSupport.waitFor(() -> "搬家订单不可复制".equals(ShadowToast.getTextOfLatestToast()));
        tapOrder(screen, beijing);
        AppTestSupport.waitFor(() -> "请复制上海订单".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
    }
}
