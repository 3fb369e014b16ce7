// Stands in for xUtils 2's HttpUtils: sends GET/POST requests and downloads over HttpURLConnection
// on a background thread, with the configured connect and read timeouts, and calls the callback's
// onSuccess/onFailure on the main thread (onStart on the calling thread). A status outside 2xx is
// a failure; an I/O error is handed on as the HttpException's cause.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {
    private int connectTimeout = 15000;
    private int readTimeout = 15000;

    public void configTimeout(int timeout) {
        connectTimeout = timeout;
    }

    public void configSoTimeout(int timeout) {
        readTimeout = timeout;
    }

    public <T> void send(HttpRequest.HttpMethod method, String url, RequestCallBack<T> callBack) {
        send(method, url, null, callBack);
    }

    public <T> void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
            final RequestCallBack<T> callBack) {
        run(url, callBack, new Body() {
            public Object read(HttpURLConnection connection) throws Exception {
                connection.setRequestMethod(method.name());
                if (params != null) {
                    params.writeTo(connection);
                }
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                copy(open(connection), body);
                return body.toString(charset(connection.getContentType()));
            }
        });
    }

    /**
     * Both autoResume and autoRename are ignored here, and the callback is never sent download
     * progress. In xUtils, the first resumes a partial file with a Range request, the second names
     * the file from the response, and onLoading is called during the transfer.
     */
    public void download(String url, final String target, boolean autoResume, boolean autoRename,
            RequestCallBack callBack) {
        run(url, callBack, new Body() {
            public Object read(HttpURLConnection connection) throws Exception {
                InputStream in = open(connection);
                File file = new File(target);
                if (file.getParentFile() != null) {
                    file.getParentFile().mkdirs();
                }
                OutputStream out = new FileOutputStream(file);
                try {
                    copy(in, out);
                } finally {
                    out.close();
                }
                return file;
            }
        });
    }

    private interface Body {
        Object read(HttpURLConnection connection) throws Exception;
    }

    @SuppressWarnings({ "rawtypes", "unchecked" })
    private void run(final String url, final RequestCallBack callBack, final Body body) {
        final Handler main = new Handler(Looper.getMainLooper());
        // onStart runs at once on the calling thread in this stub, while xUtils posts it from its
        // background task to the main thread.
        callBack.onStart();
        new Thread(new Runnable() {
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(connectTimeout);
                    connection.setReadTimeout(readTimeout);
                    final Object result = body.read(connection);
                    main.post(new Runnable() {
                        public void run() {
                            callBack.onSuccess(new ResponseInfo(result));
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        public void run() {
                            HttpException error = e instanceof HttpException ? (HttpException) e : new HttpException(e);
                            callBack.onFailure(error, error.getMessage());
                        }
                    });
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }

    /** The response stream; a status outside 2xx throws an HttpException without a cause. */
    private static InputStream open(HttpURLConnection connection) throws IOException, HttpException {
        int status = connection.getResponseCode();
        if (status < 200 || status > 299) {
            throw new HttpException(status + " " + connection.getResponseMessage());
        }
        return connection.getInputStream();
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1;) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
    }

    private static String charset(String contentType) {
        int at = contentType == null ? -1 : contentType.toLowerCase().indexOf("charset=");
        return at < 0 ? "UTF-8" : contentType.substring(at + 8).split(";")[0].trim();
    }
}
