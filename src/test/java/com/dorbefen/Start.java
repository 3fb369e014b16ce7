package com.dorbefen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The host's part: starts the backend stand-in, then the manifest's launcher activity (after the
 * manifest's App), twice as a user opening the app after installing it and again later, and prints
 * what each screen shows and where it goes next. Run: mvn -B -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        AppTestSupport.backend();
        launch("first start");
        launch("second start");
    }

    private void launch(String title) throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Created and resumed, not made visible: Robolectric's visible() runs pending animations to their
        // end at once. Then real time and the looper's clock run together, so the splash and the reply
        // take their course.
        Activity screen = Robolectric.buildActivity(type(launcher), launcher).create().start().postCreate(null).resume().get();
        print(title, screen);
        for (int i = 0; i < 500 && shadowOf(screen).peekNextStartedActivity() == null && !dialogShown(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        if (dialogShown()) {
            System.out.println("  dialog: " + texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new StringBuilder()));
        }
        Intent next = shadowOf(screen).getNextStartedActivity();
        if (next != null) {
            print("  next", Robolectric.buildActivity(type(next), next).setup().get());
        }
    }

    private static void print(String title, Activity screen) {
        System.out.println(title + ": " + screen.getClass().getSimpleName() + " shows "
                + texts(screen.getWindow().getDecorView(), new StringBuilder()));
    }

    private static Class<? extends Activity> type(Intent intent) throws ClassNotFoundException {
        return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    }

    private static boolean dialogShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing();
    }

    /** The texts of the visible views, in tree order. */
    private static StringBuilder texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append('[').append(((TextView) view).getText()).append("] ");
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }
}
