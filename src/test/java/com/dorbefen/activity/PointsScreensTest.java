/*
 * Drives the points screens under Robolectric: each test signs in or signs up through
 * AppTestSupport, builds a screen, waits for its asynchronous load with waitFor and follows
 * started intents to the next screen with next. The stored C_SCORE preference is the reference
 * that the shown scores are compared against. The exchange tests expect the shop's left cell to be
 * 保温杯 at 200 points, so a successful exchange lowers C_SCORE by exactly 200 and a new account is
 * 200 short.
 */
package com.dorbefen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.dorbefen.AppTestSupport;
import com.dorbefen.R;
import com.dorbefen.utils.PreferenceUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 33–35: points history (8008), the points shop (8041, 8010) and exchanging (8012), exchanged goods (8039). */
@RunWith(RobolectricTestRunner.class)
public class PointsScreensTest {

    /**
     * Casts the view to TextView, so an id that points at any other kind of view throws
     * ClassCastException.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Once a ListView has headers or footers, its adapter's count includes them, so they are
     * subtracted to leave only data rows; for example 5 items, 1 header and 1 footer give 7 − 1 −
     * 1 = 5.
     */
    private static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The shop with its goods grid filled; the cells of a line hold 保温杯, 雨伞, 10元话费. */
    private static ShoppingNew openShop() {
        // setup() runs the activity through create, start and resume, which starts the goods
        // request.
        ShoppingNew shop = Robolectric.buildActivity(ShoppingNew.class).setup().get();
        ViewGroup goods = shop.findViewById(R.id.goods_container_ll);
        // The goods grid is filled only after the asynchronous load, so its first child is the
        // sign that the cells are there.
        AppTestSupport.waitFor(() -> goods.getChildCount() > 0);
        return shop;
    }

    /**
     * getNextStartedActivity removes the intent from the queue, so each call consumes one started
     * screen; building the target from that same intent keeps its extras.
     */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Takes the field ids as arguments because the two exchange screens name their address, phone
     * and name fields differently.
     */
    private static void fill(Activity activity, int address, int phone, int name) {
        ((EditText) activity.findViewById(address)).setText("上海市黄浦区人民大道100号");
        ((EditText) activity.findViewById(phone)).setText("13800138000");
        ((EditText) activity.findViewById(name)).setText("张三");
    }

    @Test
    public void pointsHistoryListsThePointsOrSaysThereAreNone() throws Exception {
        // The demo account is expected to have point records, so the history list must fill.
        AppTestSupport.signIn(AppTestSupport.DEMO_PHONE, AppTestSupport.DEMO_PASSWORD);
        MyIntegral history = Robolectric.buildActivity(MyIntegral.class).setup().get();
        ListView list = history.findViewById(R.id.my_integral_listview);
        AppTestSupport.waitFor(() -> rows(list) > 0);
        // The heading shows the stored C_SCORE string unchanged.
        assertEquals(PreferenceUtils.getValue(history, "C_SCORE"), text(history, R.id.my_using_score));
        history.findViewById(R.id.header_tv_right1).performClick();
        // The right header button opens a screen whose title extra is 积分规则.
        assertEquals("积分规则", shadowOf(history).getNextStartedActivity().getStringExtra("title"));

        // A fresh account has no point records, so the empty layout should show instead of rows.
        AppTestSupport.signUp("13911330001", "secret1");
        MyIntegral none = Robolectric.buildActivity(MyIntegral.class).setup().get();
        View empty = none.findViewById(R.id.layout_empty_layout);
        AppTestSupport.waitFor(() -> empty.getVisibility() == View.VISIBLE);
    }

    @Test
    public void anExchangeLowersThePointsAndJoinsTheExchangedGoods() throws Exception {
        AppTestSupport.signIn(AppTestSupport.DEMO_PHONE, AppTestSupport.DEMO_PASSWORD);
        // Read before the shop opens, as the baseline for the before − 200 checks.
        int before = Integer.parseInt(PreferenceUtils.getValue(RuntimeEnvironment.getApplication(), "C_SCORE"));
        ShoppingNew shop = openShop();
        assertEquals(String.valueOf(before), text(shop, R.id.score_tv));

        shop.findViewById(R.id.left_cell).performClick();
        ScoreExchange exchange = next(shop, ScoreExchange.class);
        assertEquals("保温杯", text(exchange, R.id.tv_name));
        // Tapped before any address is typed, so the screen answers with a toast and sends
        // nothing.
        exchange.findViewById(R.id.btn_exchange).performClick();
        assertEquals("请输入收货地址", ShadowToast.getTextOfLatestToast());
        fill(exchange, R.id.ed_name, R.id.ed_phone, R.id.ed_real_name);
        exchange.findViewById(R.id.btn_exchange).performClick();
        // The confirmation dialog's positive button sends the exchange.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positve_button).performClick();
        // The exchange screen finishes on success; waiting for it makes the toast and the score
        // below the ones from the reply.
        AppTestSupport.waitFor(exchange::isFinishing);
        assertEquals("兑换成功，我们将尽快为你寄出", ShadowToast.getTextOfLatestToast());
        // With a baseline of 1000, the stored score must now read "800".
        assertEquals(String.valueOf(before - 200), PreferenceUtils.getValue(exchange, "C_SCORE"));

        // The shop is still open behind the finished exchange screen, so its exchanged-goods entry
        // can be tapped directly.
        shop.findViewById(R.id.exchange_entry).performClick();
        HisGoodsList exchanged = next(shop, HisGoodsList.class);
        ListView list = exchanged.findViewById(R.id.listView);
        AppTestSupport.waitFor(() -> rows(list) > 0);
        assertEquals(String.valueOf(before - 200), text(exchanged, R.id.cScoreView));
    }

    @Test
    public void tooFewPointsAreRefusedAndNothingIsExchanged() throws Exception {
        // A new account has no points, less than the 200 the left cell costs.
        AppTestSupport.signUp("13911340001", "secret1");
        ShoppingNew shop = openShop();
        shop.findViewById(R.id.left_cell).performClick();
        ScoreExchange exchange = next(shop, ScoreExchange.class);
        // The exchange screen disables its button up front and shows the shortfall on it instead
        // of a label.
        assertFalse(exchange.findViewById(R.id.btn_exchange).isEnabled());
        assertEquals("您还需200积分获取此商品", text(exchange, R.id.btn_exchange));

        // The cell's own button opens ExchangeGoodActivity, which lets the form be filled and
        // refuses only after the confirmation.
        shop.findViewById(R.id.left_cell_btn).performClick();
        ExchangeGoodActivity good = next(shop, ExchangeGoodActivity.class);
        fill(good, R.id.addressEdit, R.id.phoneEdit, R.id.nameEdit);
        good.findViewById(R.id.submitButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positve_button).performClick();
        assertEquals("积分不足，无法兑换", ShadowToast.getTextOfLatestToast());
        // After the refusal the latest dialog is still showing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Nothing was exchanged, so the exchanged-goods screen should show its empty layout.
        shop.findViewById(R.id.exchange_entry).performClick();
        HisGoodsList exchanged = next(shop, HisGoodsList.class);
        View empty = exchanged.findViewById(R.id.emptyLayout1);
        AppTestSupport.waitFor(() -> empty.getVisibility() == View.VISIBLE);
    }
}
