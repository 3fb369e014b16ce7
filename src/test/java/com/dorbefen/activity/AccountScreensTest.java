/*
 * Robolectric tests of the account screens against the backend that AppTestSupport starts: the
 * balance and transaction list, top-up with each payment option, and withdrawal. Each test either
 * signs in the seeded demo account or registers a new phone number to get an empty account, builds
 * activities, and clicks views. AppTestSupport.waitFor runs the main looper until a server reply
 * shows on screen. A screen opened by a click is built from the intent that the shadow activity
 * recorded.
 */
package com.dorbefen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.dorbefen.AppTestSupport;
import com.dorbefen.R;
import com.unionpay.uppay.PayActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 30–32: the account and its transactions (8044), topping up, withdrawing (8045). */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    /**
     * Reads a TextView's current text by id from the given activity.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * The reset comes first so an older toast cannot satisfy the wait, and the wait is needed
     * because the toast may follow a server reply.
     */
    private static String clickForToast(Activity activity, int id) {
        ShadowToast.reset();
        activity.findViewById(id).performClick();
        AppTestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void accountListsTransactionsOrSaysThereAreNone() throws Exception {
        AppTestSupport.signIn(AppTestSupport.DEMO_PHONE, AppTestSupport.DEMO_PASSWORD);
        TransactionDetailsActivity account = Robolectric.buildActivity(TransactionDetailsActivity.class).setup().get();
        ListView rows = account.findViewById(R.id.pullrefresh_listview);
        AppTestSupport.waitFor(() -> text(account, R.id.current_account_text).length() > 0);
        assertEquals("￥ 30.00", text(account, R.id.current_rebata_text));
        // The adapter count includes header and footer views, so a count above their sum means at
        // least one transaction row.
        assertTrue(rows.getAdapter().getCount() > rows.getHeaderViewsCount() + rows.getFooterViewsCount());

        // Each test registers its own phone number, so the new account has no transactions and no
        // balance.
        AppTestSupport.signUp("13911300001", "secret1");
        TransactionDetailsActivity fresh = Robolectric.buildActivity(TransactionDetailsActivity.class).setup().get();
        View empty = fresh.findViewById(R.id.nothing_relative);
        AppTestSupport.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("0.00", text(fresh, R.id.current_account_text));
        assertEquals("您目前还没有交易明细", text(fresh, R.id.inflater_textview_nothing_tv));
    }

    @Test
    public void everyTopUpMethodEndsUnpaid() throws Exception {
        AppTestSupport.signUp("13911310001", "secret1");
        TransactionDetailsActivity account = Robolectric.buildActivity(TransactionDetailsActivity.class).setup().get();
        // This button opens SelectRechargeTypeActivity, built next from the recorded intent.
        account.findViewById(R.id.waitpay_cancel_btn).performClick();
        SelectRechargeTypeActivity topUp = Robolectric.buildActivity(SelectRechargeTypeActivity.class,
                shadowOf(account).getNextStartedActivity()).setup().get();
        assertEquals("充值金额", text(topUp, R.id.amountLabel));
        // With no payment option chosen, the pay button only shows this toast.
        assertEquals("请选择支付方式", clickForToast(topUp, R.id.payButton));
        type(topUp, R.id.amountEdit, "100");

        topUp.findViewById(R.id.unionPayOption).performClick();
        Thread.sleep(800); // the pay button ignores a click within 800 ms of the last
        topUp.findViewById(R.id.payButton).performClick();
        AppTestSupport.waitFor(() -> shadowOf(topUp).peekNextStartedActivityForResult() != null);
        IntentForResult pay = shadowOf(topUp).getNextStartedActivityForResult();
        // The pay screen is built from the recorded intent and its result is fed back to topUp,
        // which shows the cancellation in an alert dialog.
        PayActivity payScreen = Robolectric.buildActivity(PayActivity.class, pay.intent).setup().get();
        shadowOf(topUp).receiveResult(pay.intent, shadowOf(payScreen).getResultCode(), shadowOf(payScreen).getResultIntent());
        assertEquals("用户取消了支付", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        topUp.findViewById(R.id.alipayOption).performClick();
        Thread.sleep(800);
        // The Alipay option ends in a failure toast.
        assertEquals("支付失败", clickForToast(topUp, R.id.payButton));

        topUp.findViewById(R.id.wechatOption).performClick();
        Thread.sleep(800);
        // The WeChat option ends with a toast saying WeChat is missing, so none of the three
        // options completes a payment.
        assertEquals("未安装微信或微信版本过低", clickForToast(topUp, R.id.payButton));
    }

    @Test
    public void withdrawChecksTheFormThenTheServerKeepsToTheBalance() throws Exception {
        AppTestSupport.signIn(AppTestSupport.DEMO_PHONE, AppTestSupport.DEMO_PASSWORD);
        ActivityController<TransactionDetailsActivity> controller = Robolectric.buildActivity(TransactionDetailsActivity.class).setup();
        TransactionDetailsActivity account = controller.get();
        AppTestSupport.waitFor(() -> text(account, R.id.current_account_text).length() > 0);
        // Balance before withdrawing, compared after the account screen resumes.
        double before = Double.parseDouble(text(account, R.id.current_account_text));
        account.findViewById(R.id.withdrawcash_btn).performClick();
        WithdrawCashActivity withdraw = Robolectric.buildActivity(WithdrawCashActivity.class,
                shadowOf(account).getNextStartedActivity()).setup().get();
        assertEquals("请输入开户银行名称", clickForToast(withdraw, R.id.withdraw_button));
        type(withdraw, R.id.bank_name_edit, "工商银行");
        type(withdraw, R.id.bank_branch_edit, "人民广场支行");
        type(withdraw, R.id.bank_card_edit, "6222020200001234567");
        type(withdraw, R.id.account_name_edit, "张三");
        type(withdraw, R.id.amount_edit, "120");
        // 120 and 100.5 are each refused on the form because they are not multiples of 50; 50
        // passes.
        assertEquals("提现金额必须为50的整数倍", clickForToast(withdraw, R.id.withdraw_button));
        type(withdraw, R.id.amount_edit, "100.5");
        assertEquals("提现金额必须为50的整数倍", clickForToast(withdraw, R.id.withdraw_button));
        type(withdraw, R.id.amount_edit, "50");
        assertEquals("提现申请已提交", clickForToast(withdraw, R.id.withdraw_button));
        // A successful submit closes the withdraw screen.
        assertTrue(withdraw.isFinishing());
        // The test expects the resumed account screen to show the balance 50 lower, as the server
        // now reports it.
        controller.pause().resume();
        AppTestSupport.waitFor(() -> Double.parseDouble(text(account, R.id.current_account_text)) == before - 50);

        // A figure on screen above what the server holds: the server refuses.
        AppTestSupport.signUp("13911320001", "secret1");
        // Opened directly with CASH_KEY 100.00 for an account that has no balance, so 50 passes
        // the form's own balance check.
        WithdrawCashActivity stale = Robolectric.buildActivity(WithdrawCashActivity.class,
                new Intent().putExtra("CASH_KEY", "100.00")).setup().get();
        type(stale, R.id.amount_edit, "50");
        assertEquals("提现金额不能大于账户余额", clickForToast(stale, R.id.withdraw_button));
    }
}
