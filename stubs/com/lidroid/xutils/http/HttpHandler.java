// Stand-in for xUtils 2 (com.lidroid.xutils), not served by any registry: one running request made with
// HttpURLConnection on a background thread; results go to the callback on the main thread.
package com.lidroid.xutils.http;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executor;

public class HttpHandler<T> implements Runnable {

    private static Handler mainHandler;

    private final HttpRequest.HttpMethod method;
    private final String url;
    private final RequestParams params;
    private final File target;
    private final int timeout;
    private final RequestCallBack<T> callBack;

    private volatile boolean cancelled;
    private volatile HttpURLConnection connection;

    /** target null: the body is given as a String; otherwise it is written to target. */
    public HttpHandler(HttpRequest.HttpMethod method, String url, RequestParams params, File target,
                       int timeout, RequestCallBack<T> callBack) {
        this.method = method == null ? HttpRequest.HttpMethod.GET : method;
        this.url = url;
        this.params = params;
        this.target = target;
        this.timeout = timeout;
        this.callBack = callBack;
    }

    /** Calls onStart on the main thread, then runs the request on the executor. */
    public void start(Executor executor) {
        if (callBack != null) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                callBack.onStart();
            } else {
                postToMain(new Runnable() {
                    @Override
                    public void run() {
                        if (!cancelled) {
                            callBack.onStart();
                        }
                    }
                });
            }
        }
        executor.execute(this);
    }

    public void cancel() {
        cancelled = true;
        HttpURLConnection c = connection;
        if (c != null) {
            c.disconnect();
        }
    }

    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void run() {
        if (cancelled) {
            return;
        }
        int status = 0;
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            connection = conn;
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            conn.setRequestMethod(method.name());
            conn.setUseCaches(false);
            if (method == HttpRequest.HttpMethod.POST || method == HttpRequest.HttpMethod.PUT) {
                writeBody(conn);
            }
            status = conn.getResponseCode();
            if (status < 200 || status >= 300) {
                InputStream err = conn.getErrorStream();
                if (err != null) {
                    err.close();
                }
                String reason = conn.getResponseMessage();
                if (reason == null || reason.isEmpty()) {
                    reason = "HTTP " + status;
                }
                deliverFailure(new HttpException(status, reason), reason);
                return;
            }
            Object result;
            InputStream in = conn.getInputStream();
            try {
                if (target != null) {
                    writeToFile(in, target);
                    result = target;
                } else {
                    result = new String(readAll(in), charsetOf(conn.getContentType()));
                }
            } finally {
                in.close();
            }
            @SuppressWarnings("unchecked")
            final ResponseInfo<T> info = new ResponseInfo<T>((T) result);
            postToMain(new Runnable() {
                @Override
                public void run() {
                    if (!cancelled && callBack != null) {
                        callBack.onSuccess(info);
                    }
                }
            });
        } catch (Exception e) {
            String msg = e.getMessage() != null ? e.getMessage() : e.toString();
            deliverFailure(new HttpException(status, msg, e), msg);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
            connection = null;
        }
    }

    private void deliverFailure(final HttpException e, final String msg) {
        postToMain(new Runnable() {
            @Override
            public void run() {
                if (!cancelled && callBack != null) {
                    callBack.onFailure(e, msg);
                }
            }
        });
    }

    private static synchronized void postToMain(Runnable r) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(r);
    }

    private static String encodeForm(List<Map.Entry<String, String>> list) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> p : list) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(p.getKey(), "UTF-8")).append('=');
            if (p.getValue() != null) {
                sb.append(URLEncoder.encode(p.getValue(), "UTF-8"));
            }
        }
        return sb.toString();
    }

    private void writeBody(HttpURLConnection conn) throws IOException {
        conn.setDoOutput(true);
        if (params != null && !params.getFileParams().isEmpty()) {
            writeMultipart(conn);
            return;
        }
        byte[] body = params == null ? new byte[0]
                : encodeForm(params.getBodyParams()).getBytes(StandardCharsets.UTF_8);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        conn.setFixedLengthStreamingMode(body.length);
        OutputStream out = conn.getOutputStream();
        try {
            out.write(body);
        } finally {
            out.close();
        }
    }

    // multipart/form-data: text parts first, then the files, each with its length known in advance
    private void writeMultipart(HttpURLConnection conn) throws IOException {
        String boundary = "----xutils" + UUID.randomUUID().toString().replace("-", "");
        List<byte[]> heads = new ArrayList<>();
        List<File> files = new ArrayList<>();
        long length = 0;
        for (Map.Entry<String, String> p : params.getBodyParams()) {
            String part = "--" + boundary + "\r\n"
                    + "Content-Disposition: form-data; name=\"" + quote(p.getKey()) + "\"\r\n"
                    + "Content-Type: text/plain; charset=UTF-8\r\n\r\n"
                    + (p.getValue() == null ? "" : p.getValue()) + "\r\n";
            byte[] bytes = part.getBytes(StandardCharsets.UTF_8);
            heads.add(bytes);
            files.add(null);
            length += bytes.length;
        }
        for (RequestParams.FileParam f : params.getFileParams()) {
            String mime = f.mimeType != null ? f.mimeType : "application/octet-stream";
            String part = "--" + boundary + "\r\n"
                    + "Content-Disposition: form-data; name=\"" + quote(f.name) + "\"; filename=\""
                    + quote(f.file.getName()) + "\"\r\n"
                    + "Content-Type: " + mime + "\r\n\r\n";
            byte[] bytes = part.getBytes(StandardCharsets.UTF_8);
            heads.add(bytes);
            files.add(f.file);
            length += bytes.length + f.file.length() + 2;
        }
        byte[] end = ("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8);
        length += end.length;

        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        conn.setFixedLengthStreamingMode(length);
        OutputStream out = conn.getOutputStream();
        try {
            byte[] buf = new byte[8192];
            for (int i = 0; i < heads.size(); i++) {
                out.write(heads.get(i));
                File file = files.get(i);
                if (file != null) {
                    InputStream in = new FileInputStream(file);
                    try {
                        int n;
                        while ((n = in.read(buf)) > 0) {
                            out.write(buf, 0, n);
                        }
                    } finally {
                        in.close();
                    }
                    out.write('\r');
                    out.write('\n');
                }
            }
            out.write(end);
        } finally {
            out.close();
        }
    }

    private static String quote(String s) {
        return s == null ? "" : s.replace("\"", "%22").replace("\r", "").replace("\n", "");
    }

    private static Charset charsetOf(String contentType) {
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                part = part.trim();
                if (part.regionMatches(true, 0, "charset=", 0, 8)) {
                    try {
                        return Charset.forName(part.substring(8).replace("\"", "").trim());
                    } catch (Exception ignored) {
                        // unknown charset: fall back to UTF-8
                    }
                }
            }
        }
        return StandardCharsets.UTF_8;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            bos.write(buf, 0, n);
        }
        return bos.toByteArray();
    }

    private static void writeToFile(InputStream in, File file) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        } finally {
            out.close();
        }
    }
}
