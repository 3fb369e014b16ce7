/*
 * Drives the launcher splash, AnimationActivity, under Robolectric and checks which screen it
 * starts next. The choice depends on the stored first-run flag, the USER_ID and AUTH preferences,
 * and the version the backend reports. next reads the class of the intent a screen last queued.
 * splashOfLaterRun builds a later-run splash, waits for the version reply and runs the looper past
 * the fade, so the splash has already routed when it returns. Tests that raise the server version
 * put version 1 back in a finally block, whether or not their assertions pass.
 */
package com.dorbefen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;
import com.dorbefen.AppTestSupport;
import com.dorbefen.R;
import com.dorbefen.utils.PreferenceUtils;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 1: the launcher routes by first run, stored user and the server's version (8004). */
@RunWith(RobolectricTestRunner.class)
public class EntryTest {

    /**
     * Application context, so preferences written here are the ones each new splash reads.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * getNextStartedActivity removes the intent it returns, so a second call sees the next one;
     * with nothing started it returns null and this line throws NullPointerException.
     */
    static String next(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * A later run: the 8004 reply arrives, then the 2.5 s fade ends (not made visible: Robolectric's
     * visible() would run the fade to its end at once).
     */
    private AnimationActivity splashOfLaterRun() {
        AppTestSupport.backend();
        // nineoldandroids keeps running animations in per-thread lists and only schedules frames when
        // they are empty; an earlier test's animation outlives Robolectric's looper reset and would
        // leave the splash fade without frames.
        com.nineoldandroids.animation.ValueAnimator.clearAllAnimations();
        // Setting the flag to false sends the splash down the later-run branch; commit writes
        // synchronously, so the value is stored before the activity is built on the next line.
        context.getSharedPreferences("isFirstUser", 0).edit().putBoolean("isFirstUser", false).commit();
        AnimationActivity splash = Robolectric.buildActivity(AnimationActivity.class).create().start().resume().get();
        // Polls until the splash has stored the version reply, so the fade is timed from a point
        // where the routing data is known.
        AppTestSupport.waitFor(() -> splash.versionUpdate != null);
        // 2600 ms is 100 ms past the 2.5 s fade, so the fade's end runs and the splash starts its
        // next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
        return splash;
    }

    @Test
    public void firstRunOpensTheIntroWhoseSkipOpensLogin() {
        // No first-run flag is stored in this test, so the splash takes the first-run branch;
        // setup() makes it visible, which runs the fade to its end at once.
        AnimationActivity splash = Robolectric.buildActivity(AnimationActivity.class).setup().get();
        assertEquals(QuickNavigateActivity.class.getName(), next(splash));
        QuickNavigateActivity intro = Robolectric.buildActivity(QuickNavigateActivity.class).setup().get();
        intro.findViewById(R.id.skip_text).performClick();
        assertEquals(LoginActivity.class.getName(), next(intro));
    }

    @Test
    public void laterRunOpensHomeWithAStoredUserLoginWithoutAndTheNoticeWhenUnverified() {
        AppTestSupport.backend().setVersion(1, "1.0", "0"); // the app's own version: no update
        // No USER_ID is stored yet, so the splash routes to login.
        assertEquals(LoginActivity.class.getName(), next(splashOfLaterRun()));
        // Each splashOfLaterRun builds a fresh splash, so the user id stored here changes where
        // the next one goes.
        PreferenceUtils.setValue(context, "USER_ID", "10001");
        assertEquals(HomeActivity.class.getName(), next(splashOfLaterRun()));
        // With a stored user, an AUTH of "-1" routes to the notice screen instead of home.
        PreferenceUtils.setValue(context, "AUTH", "-1");
        assertEquals(PriveteTestActivity.class.getName(), next(splashOfLaterRun()));
    }

    @Test
    public void higherServerVersionOffersTheUpdateAndCancelRoutesOn() {
        AppTestSupport.backend().setVersion(2, "2.0", "0");
        try {
            AnimationActivity splash = splashOfLaterRun();
            android.app.Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // The update dialog's title and content are compared as shown; getLatestDialog returns
            // the dialog shown last.
            assertEquals("有新版本", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
            assertEquals("修复已知问题，提升稳定性", ((TextView) dialog.findViewById(R.id.dialog_content)).getText().toString());
            // Cancelling an update that isn't forced lets routing go on; no user is stored, so it
            // goes to login.
            dialog.findViewById(R.id.dialog_negative_button).performClick();
            assertEquals(LoginActivity.class.getName(), next(splash));
        } finally {
            AppTestSupport.backend().setVersion(1, "1.0", "0");
        }
    }

    @Test
    public void cancellingAForcedUpdateClosesTheApp() {
        // The third argument "1" is what turns this into the forced case, against "0" in the test
        // above.
        AppTestSupport.backend().setVersion(2, "2.0", "1");
        try {
            AnimationActivity splash = splashOfLaterRun();
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_negative_button).performClick();
            assertTrue(splash.isFinishing());
            // A cancelled forced update finishes the splash and starts no other screen, so no
            // intent is queued.
            assertEquals(null, shadowOf(splash).getNextStartedActivity());
        } finally {
            AppTestSupport.backend().setVersion(1, "1.0", "0");
        }
    }
}
