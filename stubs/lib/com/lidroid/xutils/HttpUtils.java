// Stand-in for xUtils 2 HttpUtils: sends each request over HttpURLConnection (JVM proxy settings apply) on a background thread; callbacks run on the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpUtils {

    private static final int TIMEOUT_MILLIS = 15 * 1000;

    public <T> HttpHandler<T> send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
                                   final RequestCallBack<T> callBack) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(callBack::onStart);
        Thread worker = new Thread(() -> {
            try {
                final String body = request(method, url, params);
                mainHandler.post(() -> callBack.onSuccess(new ResponseInfo<>(castResult(body))));
            } catch (final HttpException e) {
                mainHandler.post(() -> callBack.onFailure(e, e.getMessage()));
            }
        }, "HttpUtils");
        worker.setDaemon(true);
        worker.start();
        // This handle is not tied to the request and cannot cancel it, unlike the xUtils handler.
        return new HttpHandler<>();
    }

    @SuppressWarnings("unchecked")
    private static <T> T castResult(String body) {
        return (T) body;
    }

    private static String request(HttpRequest.HttpMethod method, String url, RequestParams params) throws HttpException {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setRequestMethod(method.name());
            params.writeTo(connection);
            int status = connection.getResponseCode();
            if (status >= 300) {
                // The status code is only in the message; the xUtils HttpException also carries it
                // as a code.
                throw new HttpException("HTTP " + status + " " + connection.getResponseMessage());
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new HttpException(e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
