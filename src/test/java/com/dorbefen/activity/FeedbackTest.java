/*
 * Follows the path from settings to about, and from there to help, the intro and feedback. Each
 * screen is built from the intent the screen before it started, so it gets that intent's extras.
 * The first test checks the help page's URL and title, that empty feedback is refused and that
 * written feedback is sent. The second test checks that the feedback field takes an emoji back out
 * with a toast.
 */
package com.dorbefen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import com.dorbefen.AppTestSupport;
import com.dorbefen.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 39: about, help and feedback (8028). */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Test
    public void aboutOpensHelpAndFeedbackWhereEmptyTextIsRefusedAndSentTextThanked() {
        // Signs in the demo user first, so the settings screen and the feedback request run for a
        // logged-in user.
        AppTestSupport.signIn(AppTestSupport.DEMO_PHONE, AppTestSupport.DEMO_PASSWORD);
        MySet settings = Robolectric.buildActivity(MySet.class).setup().get();
        settings.findViewById(R.id.my_set_about).performClick();
        AboatShendDun about = Robolectric.buildActivity(AboatShendDun.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        about.findViewById(R.id.tv_helps).performClick();
        BaseWebViewActivity help = Robolectric.buildActivity(BaseWebViewActivity.class,
                shadowOf(about).getNextStartedActivity()).setup().get();
        assertEquals("帮助", help.<TextView>findViewById(R.id.tv_title).getText().toString());
        // getLastLoadedUrl is the shadow's record of the web view's last loadUrl call.
        assertTrue(shadowOf(help.<WebView>findViewById(R.id.webView)).getLastLoadedUrl().endsWith("driver_help.html"));
        about.findViewById(R.id.tv_quick_navigate).performClick();
        assertEquals(QuickNavigateActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());

        about.findViewById(R.id.tv_feedback).performClick();
        Feedback feedback = Robolectric.buildActivity(Feedback.class, shadowOf(about).getNextStartedActivity()).setup().get();

        // With the content field empty, submitting only shows the toast and the screen stays open.
        feedback.findViewById(R.id.feedbackSubmitButton).performClick();
        assertEquals("意见不能为空,请重新输入", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        feedback.<EditText>findViewById(R.id.contentEdit).setText("司机很准时");
        feedback.findViewById(R.id.feedbackSubmitButton).performClick();
        // Sending is asynchronous, so the test waits for the screen to finish before it reads the
        // thanks toast.
        AppTestSupport.waitFor(feedback::isFinishing);
        assertEquals("意见已提交成功，谢谢你的支持", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmojiTypedIntoTheFeedbackIsTakenBackOut() {
        Feedback feedback = Robolectric.buildActivity(Feedback.class).setup().get();
        EditText content = feedback.findViewById(R.id.contentEdit);
        content.setText("好");
        // The escape is one surrogate pair, a single character outside the basic plane; appending
        // to the Editable runs the field's input handling, which removes it again.
        content.getText().append("\uD83D\uDE00");
        assertEquals("好", content.getText().toString());
        assertEquals("不支持表情输入", ShadowToast.getTextOfLatestToast());
    }
}
