package com.dorbefen.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.dorbefen.R;
import com.dorbefen.api.ApiRequests2;
import com.dorbefen.api.Message2;
import com.dorbefen.bean.Response_VersionUpdate;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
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
    private HttpServer server;
    private volatile String reply;
    private volatile String path;
    private volatile String body;
    private Message2 ended;

    @Before
    public void startServer() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // The port R.string.tollcarppath names.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 18080), 0);
        server.createContext("/", exchange -> {
            path = exchange.getRequestURI().getPath();
            body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] out = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private void send(String answer) throws Exception {
        reply = answer;
        new NetRequestManager(context, msg -> ended = msg).startNetWork(
                ApiRequests2.GetVersionsUpdate("8004", "20240101120000000", "1.0", "2", "1", "tok", "mac"));
        for (int i = 0; i < 200 && ended == null && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void successReplyReachesEndNetWorkParsed() throws Exception {
        send("{\"result\":\"0000\",\"message\":\"ok\",\"update\":{\"version\":\"2.0\",\"version_code\":2}}");
        assertEquals("/devices", path);
        JsonObject sent = JsonParser.parseString(body).getAsJsonObject();
        assertEquals("8004", sent.get("cmdid").getAsString());
        assertEquals("1", sent.getAsJsonObject("update").get("role").getAsString());
        assertEquals(8004, ended.type);
        assertEquals("2.0", ((Response_VersionUpdate) ended.payload).getUpdate().getVersion());
    }

    @Test
    public void errorReplyShowsServerMessageOnly() throws Exception {
        send("{\"result\":\"1001\",\"message\":\"版本信息不存在\"}");
        assertEquals("版本信息不存在", ShadowToast.getTextOfLatestToast());
        assertNull(ended);
    }

    @Test
    public void expiredSessionClearsUserAndOpensLogin() throws Exception {
        PreferenceUtils.setValue(context, "USER_ID", "u1");
        PreferenceUtils.setValue(context, "SESSION_ID", "s1");
        send("{\"result\":\"8888\",\"message\":\"expired\"}");
        assertEquals(context.getString(R.string.login_out_tips), ShadowToast.getTextOfLatestToast());
        assertEquals("", PreferenceUtils.getValue(context, "USER_ID"));
        Intent next = shadowOf(context).getNextStartedActivity();
        assertEquals("com.dorbefen.activity.LoginActivity", next.getComponent().getClassName());
        assertNull(ended);
    }

    @Test
    public void noNetworkShowsTheNoNetworkToast() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        send("{\"result\":\"0000\"}");
        assertEquals(context.getString(R.string.tips_error_no_network), ShadowToast.getTextOfLatestToast());
        assertNull(path);
        assertNull(ended);
    }
}
