/*
 * Opens older screens one at a time, each from an explicit intent, and checks what each does with
 * the backend's data. Before each test, the demo user is signed in and a Shanghai city code and
 * coordinates are stored. The order tests create an order with AppTestSupport.placeOrder and set
 * its state on the backend before the screen opens. send lets a test call the API directly through
 * NetRequestManager and wait for the reply. It takes the user id and token from preferences.
 */
package com.dorbefen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.support.v4.view.ViewPager;
import com.dorbefen.AppTestSupport;
import com.dorbefen.R;
import com.dorbefen.api.ApiRequests2;
import com.dorbefen.api.Message2;
import com.dorbefen.bean.OrderFormResult;
import com.dorbefen.utils.NetRequestManager;
import com.dorbefen.utils.PreferenceUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Screens nothing in the live app opens, each started by an explicit intent against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LegacyScreensTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() {
        // Each screen reads the signed-in user's session from preferences.
        AppTestSupport.signIn(AppTestSupport.DEMO_PHONE, AppTestSupport.DEMO_PASSWORD);
        // Stores a city code and coordinates so that screens needing a location have one without a
        // location fix.
        PreferenceUtils.setValue(context, "CITY_CODE", "021");
        PreferenceUtils.setValue(context, "LATITUDE", "31.2317");
        PreferenceUtils.setValue(context, "LONGITUDE", "121.4756");
    }

    @Test
    public void guidePagesLeadToRegisterOrLogin() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.guide_pager);
        assertEquals(3, pager.getAdapter().getCount());
        // Skip starts the unlogin screen and finishes the guide, so going back does not return to
        // the guide.
        guide.findViewById(R.id.guide_skip_button).performClick();
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(UnloginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(guide.isFinishing());

        UnloginActivity unlogin = Robolectric.buildActivity(UnloginActivity.class, next).setup().get();
        unlogin.findViewById(R.id.login_button).performClick();
        // Each getNextStartedActivity call removes the intent it reads, so the register check
        // below sees only the register button's intent.
        assertEquals(LoginActivity.class.getName(), shadowOf(unlogin).getNextStartedActivity().getComponent().getClassName());
        unlogin.findViewById(R.id.register_button).performClick();
        assertEquals(RegisterActivity.class.getName(), shadowOf(unlogin).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void takenOrderShowsItsDriverAndCancels() {
        String orderId = AppTestSupport.placeOrder("50.00", "1", OrderFormListActivityTest.one());
        // State "2" is the taken state the prompt checks for, so it shows the driver and offers to
        // cancel.
        AppTestSupport.backend().setOrderState(orderId, "2");
        ReceivedPromptActivity prompt = Robolectric.buildActivity(ReceivedPromptActivity.class,
                new Intent().putExtra("order_id", orderId)).setup().get();
        TextView driver = prompt.findViewById(R.id.driver_name);
        // The driver's name loads asynchronously; the test waits until the text ends with the
        // taken phrase.
        AppTestSupport.waitFor(() -> driver.getText().toString().endsWith("师傅接单了"));

        prompt.findViewById(R.id.cancel_view).performClick();
        // Confirms the cancellation in the dialog; the screen finishes only after the backend
        // replies, so the test waits for it.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positve_button).performClick();
        AppTestSupport.waitFor(prompt::isFinishing);
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateTheDriverOfAFinishedOrder() {
        String orderId = AppTestSupport.placeOrder("50.00", "1", OrderFormListActivityTest.one());
        // State "5" puts the order in the finished state, which a rating needs.
        AppTestSupport.backend().setOrderState(orderId, "5");
        CommentActivity comment = Robolectric.buildActivity(CommentActivity.class, new Intent()
                .putExtra("order_id", orderId).putExtra("comment_state", "0")).setup().get();
        ((RadioButton) comment.findViewById(R.id.comment_good_button)).setChecked(true);
        comment.findViewById(R.id.comment_submit_view).performClick();
        AppTestSupport.waitFor(comment::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(comment).getResultCode());
        // Choosing the good rating returns RESULT_OK with comment_grade "1" to the caller.
        assertEquals("1", shadowOf(comment).getResultIntent().getStringExtra("comment_grade"));
    }

    @Test
    public void shopListsTheGoodsAndOpensOne() {
        Shopping shop = Robolectric.buildActivity(Shopping.class).setup().get();
        GridView goods = shop.findViewById(R.id.goodsGrid);
        // Goods load asynchronously; the click below needs at least one row.
        AppTestSupport.waitFor(() -> goods.getAdapter().getCount() > 0);
        goods.performItemClick(null, 0, 0);
        Intent exchange = shadowOf(shop).getNextStartedActivity();
        assertEquals(ScoreExchange.class.getName(), exchange.getComponent().getClassName());
        // Tapping row 0 passes that good's pro_id as s_pro_id, read back from the response the
        // screen holds.
        assertEquals(shop.goodsResponse.getGoods().get(0).getPro_id(), exchange.getStringExtra("s_pro_id"));
    }

    @Test
    public void exchangePointsForAGood() {
        // Sign-in must have stored C_SCORE as a whole number, or parseInt throws.
        int points = Integer.parseInt(PreferenceUtils.getValue(context, "C_SCORE"));
        WriteMessage form = Robolectric.buildActivity(WriteMessage.class, new Intent().putExtra("s_pro_id", "1")
                .putExtra("s_pro_name", "保温杯").putExtra("s_score", "200").putExtra("s_stock", "50")).setup().get();
        ((EditText) form.findViewById(R.id.address_edit)).setText("王五");
        ((EditText) form.findViewById(R.id.phone_edit)).setText("13900003333");
        ((EditText) form.findViewById(R.id.remark_edit)).setText("上海市徐汇区肇嘉浜路1111号");
        form.findViewById(R.id.submitButton).performClick();
        // Submitting asks for confirmation first; the exchange is sent only after the positive
        // button.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positve_button).performClick();
        AppTestSupport.waitFor(() -> "恭喜您成功兑换商品！".equals(ShadowToast.getTextOfLatestToast()));
        // The good costs s_score 200, so the stored score must drop by exactly that, for example
        // from 1000 to 800.
        assertEquals(String.valueOf(points - 200), PreferenceUtils.getValue(context, "C_SCORE"));
    }

    @Test
    public void payMethodPickedThenConfirmed() {
        DoPayActivity pay = Robolectric.buildActivity(DoPayActivity.class).setup().get();
        TextView first = pay.findViewById(R.id.pay_type_1);
        first.performClick();
        // getCreatedFromResId tells which drawable resource the background came from, here the
        // checked one.
        assertEquals(R.drawable.check_bg, shadowOf(first.getBackground()).getCreatedFromResId());
        pay.findViewById(R.id.confirm_btn_pay).performClick();
        assertTrue(pay.isFinishing());
    }

    @Test
    public void scannedBillNumberOpensThatOrder() throws Exception {
        String orderId = AppTestSupport.placeOrder("50.00", "1", OrderFormListActivityTest.one());
        // Asks the API directly for the order's detail, only to learn its bill number.
        String billNo = this.<OrderFormResult>send(ApiRequests2.getOrderDetailApi("8022", "1", userId(), "1", orderId,
                null, "1.0", token(), "")).getOrder().getBill_no();
        // a phone on silent: the screen skips its beep (a sound file's descriptor can't be closed on this JVM)
        ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        MipcaActivityCapture scan = Robolectric.buildActivity(MipcaActivityCapture.class).setup().get();
        // Calls handleDecode directly with a CODE_128 result carrying the bill number, as a camera
        // scan would.
        scan.handleDecode(new Result(billNo, null, null, BarcodeFormat.CODE_128), null);
        Intent detail = shadowOf(scan).getNextStartedActivity();
        assertEquals(billNo, detail.getStringExtra("result"));
        assertTrue(scan.isFinishing());

        OrderDetailActivity order = Robolectric.buildActivity(OrderDetailActivity.class, detail).setup().get();
        TextView number = order.findViewById(R.id.order_number);
        // The detail screen looks the order up from the scanned bill number; showing the original
        // order id proves it found the right order.
        AppTestSupport.waitFor(() -> orderId.equals(number.getText().toString()));
    }

    @SuppressWarnings("unchecked")
    private <T> T send(Message2 request) {
        // A one-element array lets the callback lambda store the reply; a null payload keeps the
        // wait going.
        Object[] reply = new Object[1];
        new NetRequestManager(context, msg -> reply[0] = msg.payload).startNetWork(request);
        AppTestSupport.waitFor(() -> reply[0] != null);
        // The cast is unchecked; if the caller's T is wrong, a ClassCastException is thrown where
        // the result is used.
        return (T) reply[0];
    }

    private String userId() {
        // Read from preferences on each call, so it reflects the latest sign-in.
        return PreferenceUtils.getValue(context, "USER_ID");
    }

    private String token() {
        return PreferenceUtils.getValue(context, "TOKEN");
    }
}
