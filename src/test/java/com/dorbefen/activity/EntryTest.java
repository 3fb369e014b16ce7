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

    private final Context context = RuntimeEnvironment.getApplication();

    static String next(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * A later run: the 8004 reply arrives, then the 2.5 s fade ends (not made visible: Robolectric's
     * visible() would run the fade to its end at once).
     */
    private AnimationActivity splashOfLaterRun() {
        AppTestSupport.backend();
        context.getSharedPreferences("isFirstUser", 0).edit().putBoolean("isFirstUser", false).commit();
        AnimationActivity splash = Robolectric.buildActivity(AnimationActivity.class).create().start().resume().get();
        AppTestSupport.waitFor(() -> splash.versionUpdate != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
        return splash;
    }

    @Test
    public void firstRunOpensTheIntroWhoseSkipOpensLogin() {
        AnimationActivity splash = Robolectric.buildActivity(AnimationActivity.class).setup().get();
        assertEquals(QuickNavigateActivity.class.getName(), next(splash));
        QuickNavigateActivity intro = Robolectric.buildActivity(QuickNavigateActivity.class).setup().get();
        intro.findViewById(R.id.skip_text).performClick();
        assertEquals(LoginActivity.class.getName(), next(intro));
    }

            }
