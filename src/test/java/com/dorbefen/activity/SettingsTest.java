/*
 * Drives the settings screen's four tasks under Robolectric, reusing the toast, type and next
 * helpers of AccountTest and EntryTest. Each test builds MySet, taps one entry and follows the
 * started intent or the dialog it shows. Results are checked in toasts, in stored preferences such
 * as USER_ID and CITY_CODE, and in what settings shows after a pause and resume. The update test
 * changes the backend's version and puts version 1 back in finally, so later update checks still
 * find the app current.
 */
package com.dorbefen.activity;

import static com.dorbefen.activity.AccountTest.toast;
import static com.dorbefen.activity.AccountTest.type;
import static com.dorbefen.activity.EntryTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;
import com.dorbefen.AppTestSupport;
import com.dorbefen.R;
import com.dorbefen.bean.Response_CitySelect_Citys;
import com.dorbefen.utils.PreferenceUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 5–8 from the settings screen: change password, log out, choose the city, check for an update. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * The application context through which stored preferences are read.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Reads a dialog's text view; any other view type throws ClassCastException.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void changePasswordWithTheCodeAndTheNewOneLogsIn() {
        String phone = "13908080003";
        AppTestSupport.signUp(phone, "oldpass1");
        MySet settings = Robolectric.buildActivity(MySet.class).setup().get();
        settings.findViewById(R.id.my_set_change_code).performClick();
        ChangeCode change = Robolectric.buildActivity(ChangeCode.class, shadowOf(settings).getNextStartedActivity())
                .setup().get();
        // The phone field arrives filled with the signed-in user's number.
        assertEquals(phone, ((TextView) change.findViewById(R.id.edit_phone)).getText().toString());
        change.findViewById(R.id.tv_send_code).performClick();
        toast("验证码发送成功");
        // The code is read straight from the backend's record for this phone, so no message has to
        // be received.
        type(change, R.id.code_edit, AppTestSupport.backend().lastCode(phone));
        type(change, R.id.edit_password, "newpass1");
        change.findViewById(R.id.btn_forget_finish).performClick();
        toast("密码修改成功");
        assertTrue(change.isFinishing());
        // Signing in with the new password must return the result code "0000" that a successful
        // sign-in gives.
        assertEquals("0000", AppTestSupport.signIn(phone, "newpass1").getResult());
    }

    @Test
    public void logOutClearsTheUserAndShowsLogin() {
        // Home is opened first so the test can check that logging out finishes it as well.
        HomeActivity home = HomeActivityTest.openHome();
        MySet settings = Robolectric.buildActivity(MySet.class).setup().get();
        settings.findViewById(R.id.my_set_logout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("是否退出账号", text(dialog, R.id.dialog_content));
        dialog.findViewById(R.id.dialog_positve_button).performClick();
        // Logging out stores USER_ID as an empty string.
        assertEquals("", PreferenceUtils.getValue(context, "USER_ID"));
        assertEquals(LoginActivity.class.getName(), next(settings));
        // Both screens must be finishing, so no signed-in screen is left under the login screen.
        assertTrue(home.isFinishing() && settings.isFinishing());
    }

    @Test
    public void aTappedCityFromTheServersListIsStoredAndShown() {
        AppTestSupport.backend();
        ActivityController<MySet> controller = Robolectric.buildActivity(MySet.class).setup();
        controller.get().findViewById(R.id.city_select_layout).performClick();
        CitySelectActivity cities = Robolectric.buildActivity(CitySelectActivity.class,
                shadowOf(controller.get()).getNextStartedActivity()).setup().get();
        ListView list = cities.findViewById(R.id.city_listview);
        // The adapter is set only when the server's city list arrives.
        AppTestSupport.waitFor(() -> list.getAdapter() != null);
        assertEquals("上海", ((Response_CitySelect_Citys) list.getAdapter().getItem(0)).getCity_name());
        assertEquals("北京", ((Response_CitySelect_Citys) list.getAdapter().getItem(1)).getCity_name());
        // Position 1 is 北京, whose stored city code is "010".
        list.performItemClick(null, 1, 1);
        assertEquals("010", PreferenceUtils.getValue(context, "CITY_CODE"));
        assertTrue(cities.isFinishing());
        // After pausing and resuming, settings shows the newly stored city.
        controller.pause().resume();
        assertEquals("北京", ((TextView) controller.get().findViewById(R.id.city_select_tv)).getText().toString());
    }

    @Test
    public void checkForUpdateSaysLatestThenOffersTheServersNewerVersion() {
        MySet settings = Robolectric.buildActivity(MySet.class).setup().get();
        AppTestSupport.backend().setVersion(1, "1.0", "0"); // the app's own version
        settings.findViewById(R.id.my_set_version).performClick();
        toast("已是最新版本");
        AppTestSupport.backend().setVersion(2, "2.0", "0");
        // The finally block resets the version even when an assertion fails.
        try {
            settings.findViewById(R.id.my_set_version).performClick();
            // The check is asynchronous, so the update dialog appears only after the reply.
            AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("有新版本", text(dialog, R.id.dialog_title));
            assertEquals("修复已知问题，提升稳定性", text(dialog, R.id.dialog_content));
            dialog.findViewById(R.id.dialog_positve_button).performClick();
            // Confirming the dialog starts the download and announces it with a toast.
            assertEquals("开始下载", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            // The stand-in serves no package, so the download fails; its reply must land in this test.
            toast("版本升级下载失败");
        } finally {
            // Version 1 again, so later update checks in other tests find the app current.
            AppTestSupport.backend().setVersion(1, "1.0", "0");
        }
    }
}
