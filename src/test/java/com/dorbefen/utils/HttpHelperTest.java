/*
 * Exercises HttpHelper.post over real sockets. One test starts a JDK HttpServer on a free loopback
 * port that echoes the posted body and its Content-Type back as JSON. The other posts to a port
 * that was just released, so the connection is refused. A shared callback records a success reply
 * in seen and a failure's exception in failure, and await polls both, idling the main looper so
 * callbacks posted there run.
 */
package com.dorbefen.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import org.apache.http.entity.StringEntity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** HttpHelper.post is the old request layer's path: a reply reaches onSuccess, a refused connection onFailure. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HttpHelperTest {

    /**
     * Success and failure are kept apart so await can stop on whichever arrives.
     */
    private final StringBuilder seen = new StringBuilder();
    private Throwable failure;

    private RequestCallBack<String> callback() {
        return new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> info) {
                seen.append(info.result);
            }

            @Override
            public void onFailure(HttpException e, String msg) {
                failure = e;
            }
        };
    }

    private void await() throws InterruptedException {
        // Up to 200 rounds of 20 ms, about four seconds; if nothing arrives, the assertions after
        // the wait fail.
        for (int i = 0; i < 200 && seen.length() == 0 && failure == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void postSendsTheBodyAndDeliversTheReply() throws Exception {
        // Port 0 lets the system choose a free port, which is read back through getAddress when
        // posting.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(body);
            }
            // The body is spliced in as raw JSON, so the expected reply nests the posted object
            // under echo exactly as it was sent.
            byte[] reply = ("{\"echo\":" + body.toString("UTF-8") + ",\"type\":\""
                    + exchange.getRequestHeaders().getFirst("Content-Type") + "\"}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        try {
            RequestParams params = new RequestParams();
            params.setContentType("application/json");
            params.setBodyEntity(new StringEntity("{\"cmdid\":\"8003\"}", "UTF-8"));
            HttpHelper.post("http://127.0.0.1:" + server.getAddress().getPort() + "/api", params, callback());
            await();
            assertEquals("{\"echo\":{\"cmdid\":\"8003\"},\"type\":\"application/json\"}", seen.toString());
        } finally {
            // The server is stopped without delay even when an assertion has failed.
            server.stop(0);
        }
    }

    @Test
    public void refusedConnectionReachesOnFailureWithItsCause() throws Exception {
        int port;
        // Binding port 0 and closing the socket at once leaves a port that was just free and now
        // has no listener.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        HttpHelper.post("http://127.0.0.1:" + port + "/api", new RequestParams(), callback());
        await();
        // The refusal reaches onFailure as the library's HttpException, with the ConnectException
        // as its cause.
        assertTrue(failure.getCause() instanceof java.net.ConnectException);
    }
}
