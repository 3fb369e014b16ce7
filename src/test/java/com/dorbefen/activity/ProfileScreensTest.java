/*
 * Drives the profile, identity verification and grade screens under Robolectric. The profile tests
 * keep an ActivityController so the profile can be paused and resumed, after which they wait for
 * the shown text or a stored preference to change. Pictures are fed in by answering the
 * started-for-result intents with receiveResult: a gallery pick and, for the avatar, a crop
 * returning a bitmap in "data". The grade test needs no network and only sets the A_SCORE and
 * C_SCORE preferences before building the screen.
 */
package com.dorbefen.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;
import com.dorbefen.AppTestSupport;
import com.dorbefen.R;
import com.dorbefen.utils.PreferenceUtils;
import java.io.ByteArrayInputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 25–27: the profile with a new avatar, identity verification, the grade. */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreensTest {

    /**
     * Casts to TextView, so an id of any other view type throws ClassCastException.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void profileShowsTheAccountAndAPickedPictureBecomesTheAvatar() throws Exception {
        // A fresh account, so the profile should show a zero balance and the unverified status.
        AppTestSupport.signUp("13911250001", "secret1");
        ActivityController<PersonalInfoActivity> controller = Robolectric.buildActivity(PersonalInfoActivity.class).setup();
        PersonalInfoActivity activity = controller.get();
        // The coupon count is filled only when the profile's load has come back, so its non-empty
        // text is the sign to check the other fields.
        AppTestSupport.waitFor(() -> text(activity, R.id.valid_coupon_text).length() > 0);
        assertEquals("￥0.00", text(activity, R.id.current_balance_text));
        assertEquals("未认证", text(activity, R.id.auth_status_text));

        activity.findViewById(R.id.avatar_image_view).performClick();
        // order_select is the photo dialog's choice that picks from the gallery.
        ShadowDialog.getLatestDialog().findViewById(R.id.order_select).performClick();
        IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Answering the pick with a content URI makes the activity start a crop request next.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888)));
        // The stored avatar URL containing "/pic/" marks the upload as done.
        AppTestSupport.waitFor(() -> PreferenceUtils.getValue(activity, "USER_IMG_URL").contains("/pic/"));

        // The server now holds it as the avatar: the profile's next 8040 brings it back.
        String url = PreferenceUtils.getValue(activity, "USER_IMG_URL");
        // Clearing the stored URL means the match after resuming can only come from the server's
        // reply, not from the value left by the upload.
        PreferenceUtils.setValue(activity, "USER_IMG_URL", "");
        // Pausing and resuming makes the profile load again.
        controller.pause().resume();
        AppTestSupport.waitFor(() -> url.equals(PreferenceUtils.getValue(activity, "USER_IMG_URL")));
    }

    /** Picks a gallery picture in the open identity tab's photo dialog and waits for its upload (8007). */
    private static void pickPhoto(IdentifycationActivity screen, int photoLayout) {
        // The layout id is part of the URI, so each photo field gets its own URI; the registered
        // supplier gives the content resolver four bytes to read for it.
        Uri photo = Uri.parse("content://media/external/images/media/" + photoLayout);
        shadowOf(screen.getContentResolver()).registerInputStreamSupplier(photo,
                () -> new ByteArrayInputStream(new byte[] {1, 2, 3, 4}));
        screen.findViewById(photoLayout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.order_select).performClick();
        IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        // The latest dialog closing is taken as the end of the upload.
        AppTestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * The started intent is passed on to the built screen, so the entry tapped decides the extras
     * it opens with.
     */
    private static IdentifycationActivity openIdentification(PersonalInfoActivity profile, int entry) {
        profile.findViewById(entry).performClick();
        return Robolectric.buildActivity(IdentifycationActivity.class, shadowOf(profile).getNextStartedActivity())
                .setup().get();
    }

    @Test
    public void personalThenCompanyVerificationLeaveTheProfilePending() throws Exception {
        AppTestSupport.signUp("13911260001", "secret1");
        ActivityController<PersonalInfoActivity> controller = Robolectric.buildActivity(PersonalInfoActivity.class).setup();
        PersonalInfoActivity profile = controller.get();
        AppTestSupport.waitFor(() -> text(profile, R.id.valid_coupon_text).length() > 0);

        // auth_now_button leads to the personal form, whose name, id number and photo are filled
        // below.
        IdentifycationActivity screen = openIdentification(profile, R.id.auth_now_button);
        ((EditText) screen.findViewById(R.id.et_personal_identify_name)).setText("张三");
        ((EditText) screen.findViewById(R.id.et_personal_identify_id_number)).setText("310101199001011234");
        pickPhoto(screen, R.id.rl_personal_identify_photo);
        screen.findViewById(R.id.tv_personal_identify_submit).performClick();
        // The screen finishes only once the submission is accepted.
        AppTestSupport.waitFor(screen::isFinishing);
        assertEquals("认证资料已提交，请等待审核", ShadowToast.getTextOfLatestToast());
        controller.pause().resume();
        // Only after resuming does the profile show the pending personal status.
        AppTestSupport.waitFor(() -> "个人认证中".equals(text(profile, R.id.auth_status_text)));

        IdentifycationActivity company = openIdentification(profile, R.id.auth_layout);
        // Each missing field is refused in turn with its own toast: the company name first, then
        // the licence photo.
        company.findViewById(R.id.btn_next).performClick();
        assertEquals("公司名称不得为空", ShadowToast.getTextOfLatestToast());
        ((EditText) company.findViewById(R.id.input_comp_name)).setText("某某物流有限公司");
        company.findViewById(R.id.btn_next).performClick();
        assertEquals("请上传公司营业执照照片", ShadowToast.getTextOfLatestToast());
        // The licence photo goes through the same pick and upload as the personal photo, under a
        // URI of its own.
        pickPhoto(company, R.id.comp_indentify_word);
        company.findViewById(R.id.btn_next).performClick();
        AppTestSupport.waitFor(company::isFinishing);
        controller.pause().resume();
        // The company request replaces the status text with the pending company status.
        AppTestSupport.waitFor(() -> "企业认证中".equals(text(profile, R.id.auth_status_text)));
    }

    @Test
    public void gradeFollowsTheStoredScore() {
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        // With A_SCORE at 150000 the grade is expected to be 金盾, while the current score line
        // shows C_SCORE.
        PreferenceUtils.setValue(context, "A_SCORE", "150000");
        PreferenceUtils.setValue(context, "C_SCORE", "120000");
        MyGrade grade = Robolectric.buildActivity(MyGrade.class).setup().get();
        assertEquals("金盾", text(grade, R.id.my_garde_grade));
        assertEquals("当前积分:  120000", text(grade, R.id.current_score));
    }
}
