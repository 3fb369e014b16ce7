/*
 * Sends requests through NetRequestManager to the in-process test backend and checks three
 * outcomes. A parsed reply reaches the listener as a Message2 with its command number and payload.
 * An expired session becomes a toast, a cleared user and the login screen, and the listener is
 * never reached. No network gives a toast only. send stops waiting at the first delivered message
 * or the first toast, whichever comes first.
 */
package com.dorbefen.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.dorbefen.AppTestSupport;
import com.dorbefen.R;
import com.dorbefen.api.ApiRequests2;
import com.dorbefen.api.Message2;
import com.dorbefen.bean.Response_VersionUpdate;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The request path: NetRequestManager posts, ResultCallback parses, ResponseHandler dispatches. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetRequestManagerTest {
    private Application context;
    private Message2 ended;

    @Before
    public void startBackend() {
        context = RuntimeEnvironment.getApplication();
        // Called only to get the backend running; the return value is unused.
        AppTestSupport.backend();
    }

    private void send(Message2 request) {
        new NetRequestManager(context, msg -> ended = msg).startNetWork(request);
        AppTestSupport.waitFor(() -> ended != null || ShadowToast.getLatestToast() != null);
    }

    @Test
    public void successReplyReachesEndNetWorkParsed() {
        // The backend is set to offer version 2.0, which must come back as the parsed update's
        // version.
        AppTestSupport.backend().setVersion(7, "2.0", "0");
        send(ApiRequests2.GetVersionsUpdate("8004", "20240101120000000", "1.0", "2", "1", "tok", "mac"));
        assertEquals(8004, ended.type);
        assertEquals("2.0", ((Response_VersionUpdate) ended.payload).getUpdate().getVersion());
    }

    @Test
    public void expiredSessionClearsUserAndOpensLogin() {
        String userId = AppTestSupport.signIn(AppTestSupport.DEMO_PHONE, AppTestSupport.DEMO_PASSWORD).getUser().getUser_id();
        // A session id the backend never issued makes the next request come back as expired.
        PreferenceUtils.setValue(context, "SESSION_ID", "stale");
        send(ApiRequests2.getPersonalInfo("8040", "1", userId, "1", "1.0", "tok", "mac"));
        assertEquals(context.getString(R.string.login_out_tips), ShadowToast.getTextOfLatestToast());
        assertEquals("", PreferenceUtils.getValue(context, "USER_ID"));
        Intent next = shadowOf(context).getNextStartedActivity();
        assertEquals("com.dorbefen.activity.LoginActivity", next.getComponent().getClassName());
        // ended stays null because the expired-session branch does not call the listener.
        assertNull(ended);
    }

    @Test
    public void noNetworkShowsTheNoNetworkToast() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what the manager reads as having no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        send(ApiRequests2.GetVersionsUpdate("8004", "20240101120000000", "1.0", "2", "1", "tok", "mac"));
        assertEquals(context.getString(R.string.tips_error_no_network), ShadowToast.getTextOfLatestToast());
        assertNull(ended);
    }
}
