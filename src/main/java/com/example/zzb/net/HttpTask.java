/*
 * run reports onStart, downloads the body with fetch, wraps it in a locally built 200 response and
 * passes it to the callback. fetch and readAll are also called directly, as ImageLoader does for
 * remote and local images.
 */
package com.example.zzb.net;

import org.apache.http.HttpVersion;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHttpResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One GET request, run on whatever thread runs it. A 200 answer reaches the callback as an
 * HttpResponse holding the body; any other status or a failure reaches onError.
 */
public class HttpTask implements Runnable {
    private static final AtomicInteger lastId = new AtomicInteger();
    /**
     * Drawn from a process-wide counter, so ids are unique within the process and start at 1.
     */
    private final int id = lastId.incrementAndGet();
    private String url;
    private HttpCallback callback;

    public HttpTask() {
    }

    public HttpTask(String url) {
        this.url = url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCallback(HttpCallback callback) {
        this.callback = callback;
    }

    public int getId() {
        return id;
    }

    @Override
    public void run() {
        // Each callback call is skipped when none is set, so such a task only downloads.
        if (callback != null) callback.onStart(id);
        try {
            // Built here, not taken from the connection: the status is always 200 and there are no
            // headers, since fetch already rejected other statuses.
            BasicHttpResponse response = new BasicHttpResponse(HttpVersion.HTTP_1_1, HttpURLConnection.HTTP_OK, "OK");
            response.setEntity(new ByteArrayEntity(fetch(url)));
            // If onResponse throws, the catch below reports that through onError as well.
            if (callback != null) callback.onResponse(id, response);
        } catch (Exception e) {
            if (callback != null) callback.onError(id, e);
        }
    }

    /**
     * The body of a 200 answer to a GET of url; any other status is an IOException.
     */
    public static byte[] fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // 15 s to connect and up to 15 s for each blocking read.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " from " + url);
            }
            return readAll(connection.getInputStream());
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Reads to end of stream and always closes it, even when reading fails; an empty stream gives
     * an empty array.
     */
    public static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
