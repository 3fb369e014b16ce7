/*
 * Drives the account screens under Robolectric: each test builds LoginActivity, or a screen it
 * started, types into fields by view id, clicks buttons, and then checks toasts, the next started
 * activity and values saved through PreferenceUtils. A child screen is built from the intent its
 * parent started, so it receives the same extras the real navigation would pass. The register and
 * reset flows read the sent verification code back through AppTestSupport.backend().lastCode and
 * type it in. The helpers type and toast are static and package-visible, so other tests in this
 * package can call them.
 */
package com.dorbefen.activity;

import static com.dorbefen.activity.EntryTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;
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

/** Jobs 2–4: register, log in, reset a forgotten password, through Login and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * The application context, used here just to read values that the screens saved through
     * PreferenceUtils.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Casts the view to EditText, so an id that names a different widget throws
     * ClassCastException, and an id missing from the layout fails on setText.
     */
    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static void toast(String text) {
        // Polls until the latest toast equals text; text.equals(null) is false, so having no toast
        // yet keeps it waiting instead of failing.
        AppTestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private LoginActivity login() {
        // Called before the screen is built, with its returned backend ignored.
        AppTestSupport.backend();
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Fills both fields and clicks without waiting, so each caller waits for the toast that
     * reports the outcome.
     */
    private LoginActivity logIn(String phone, String password) {
        LoginActivity login = login();
        type(login, R.id.login_accounid_input_box, phone);
        type(login, R.id.login_password_input_box, password);
        login.findViewById(R.id.login_button).performClick();
        return login;
    }

    @Test
    public void registerGetsTheCodeRefusesAWrongOneAndOpensHomeWithTheRightOne() {
        LoginActivity login = login();
        // The click is expected to start RegisterActivity, and the popped intent is then used to
        // build that screen.
        login.findViewById(R.id.order_btn_sortFlow).performClick();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        String phone = "13908080001";
        type(register, R.id.ed_phone, phone);
        register.findViewById(R.id.tv_get_code).performClick();
        toast("验证码发送成功");
        // After a successful send, the code button shows a countdown whose label ends with the
        // "retry after seconds" suffix.
        assertTrue(((TextView) register.findViewById(R.id.tv_get_code)).getText().toString().endsWith("秒后重新获取"));
        // The code that the backend recorded for this phone, which the right attempt types in
        // below.
        String code = AppTestSupport.backend().lastCode(phone);

        type(register, R.id.ed_password, "secret1");
        // Guarantees a wrong code: if the real one is "123456" it types "654321", otherwise it
        // types "123456".
        type(register, R.id.ed_code, code.equals("123456") ? "654321" : "123456");
        register.findViewById(R.id.btn_register).performClick();
        toast("验证码错误");
        // A wrong code must start nothing, so the screen stays where it is.
        assertNull(shadowOf(register).getNextStartedActivity());

        type(register, R.id.ed_code, code);
        register.findViewById(R.id.btn_register).performClick();
        toast("注册成功");
        // next comes from EntryTest and is compared with Home's class name.
        assertEquals(HomeActivity.class.getName(), next(register));
        assertEquals(phone, PreferenceUtils.getValue(context, "MOBILE_NO"));
        // Registering also finishes the login screen that opened the register screen.
        assertTrue(login.isFinishing());
    }

    @Test
    public void registerRefusesABadPhoneAndAShortPassword() {
        // Built with no intent and no backend call; the asserts read the toast right after each
        // click without waiting, so these checks have to run on the click itself.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.ed_phone, "12345");
        register.findViewById(R.id.tv_get_code).performClick();
        assertEquals("请检查手机号码", ShadowToast.getTextOfLatestToast());
        // A 5-character password is refused before the bad phone is reported, so the length check
        // comes first.
        type(register, R.id.ed_password, "12345");
        register.findViewById(R.id.btn_register).performClick();
        assertEquals("密码不能少于6位", ShadowToast.getTextOfLatestToast());
        // Six characters pass the length check, and the phone error returns.
        type(register, R.id.ed_password, "123456");
        register.findViewById(R.id.btn_register).performClick();
        assertEquals("请检查手机号码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logInWithTheRightPasswordOpensHome() {
        LoginActivity login = logIn(AppTestSupport.DEMO_PHONE, AppTestSupport.DEMO_PASSWORD);
        toast("登录成功");
        assertEquals(HomeActivity.class.getName(), next(login));
        assertEquals(AppTestSupport.DEMO_PHONE, PreferenceUtils.getValue(context, "MOBILE_NO"));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndStays() {
        LoginActivity login = logIn(AppTestSupport.DEMO_PHONE, "wrong-password");
        toast("密码错误");
        assertNull(shadowOf(login).getNextStartedActivity());
        // A failed login leaves USER_ID as the empty string.
        assertEquals("", PreferenceUtils.getValue(context, "USER_ID"));
    }

    @Test
    public void emptyFieldsPromptOnTheScreenAndSendNothing() {
        LoginActivity login = logIn("", "");
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_accounid_input_box, AppTestSupport.DEMO_PHONE);
        login.findViewById(R.id.login_button).performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog()); // no request, so no loading dialog
    }

    @Test
    public void aForgottenPasswordIsResetWithTheCodeAndTheNewOneLogsIn() {
        String phone = "13908080002";
        // Creates the account with the old password before the login screen exists.
        AppTestSupport.signUp(phone, "oldpass1");
        LoginActivity login = login();
        // The "find password" link is expected to start FindPasswordVerifyActivity, which is built
        // from the popped intent.
        login.findViewById(R.id.login_find_password_textview).performClick();
        FindPasswordVerifyActivity reset = Robolectric.buildActivity(FindPasswordVerifyActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        type(reset, R.id.phoneEdit, phone);
        reset.findViewById(R.id.sendCodeView).performClick();
        toast("验证码发送成功");
        assertTrue(reset.sendCodeView.getText().toString().endsWith("秒后重新获取"));

        // Types the code the backend sent to this phone, then the new password.
        type(reset, R.id.codeEdit, AppTestSupport.backend().lastCode(phone));
        type(reset, R.id.passwordEdit, "newpass1");
        reset.findViewById(R.id.nextstepButton).performClick();
        toast("密码修改成功");
        // A successful reset finishes the reset screen.
        assertTrue(reset.isFinishing());

        // A fresh LoginActivity proves the new password is the one the server now accepts.
        LoginActivity again = logIn(phone, "newpass1");
        toast("登录成功");
        assertEquals(HomeActivity.class.getName(), next(again));
    }
}
