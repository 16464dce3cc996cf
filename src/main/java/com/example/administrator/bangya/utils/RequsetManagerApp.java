/*
 * Performs blocking HTTP calls on the calling thread. The get overloads with a path and a query
 * add the agent's credentials from LoginMessage. Before each such call, getPass fetches a new pass
 * phrase into APIddress.PASSPHRASEMA, so one call makes two requests. The overload with a callback
 * runs the same work on a new thread and hands the body back on the main looper.
 */
package com.example.administrator.bangya.utils;

import android.os.Handler;
import android.os.Looper;

import com.example.administrator.bangya.bootpage.LoginMessage;
import com.example.api.APIddress;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Requests to the helpdesk server. get and post answer the reply's body, or "100" when the
 * server can't be reached or answers with an error status.
 */
public class RequsetManagerApp {
    private static final RequsetManagerApp instance = new RequsetManagerApp();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface Result {
        void onResult(String result);
    }

    public static RequsetManagerApp getInstance() {
        return instance;
    }

    /**
     * Fetches a new pass phrase into APIddress.PASSPHRASEMA; on failure the old one stays.
     */
    public void getPass() {
        String result = get(APIddress.PASSPHRASE);
        try {
            // A failed fetch returns "100", which is not a JSON object. The constructor then
            // throws, and the catch keeps the earlier pass phrase.
            APIddress.PASSPHRASEMA = new JSONObject(result).getString("data");
        } catch (Exception e) {
            System.out.println("获取通行证失败=" + result);
        }
    }

    /**
     * GETs path with the agent's login, a new pass phrase and query.
     */
    public String get(String path, String query) {
        // The URL is GONGDAN + path + "user_name=...", so path must end with its own "?" or "&".
        // Query must begin with "&" to join the list of parameters.
        getPass();
        return get(APIddress.GONGDAN + path + "user_name=" + LoginMessage.getInstance().username +
                "&pass_phrase=" + APIddress.PASSPHRASEMA + "&vendor_id=" + LoginMessage.getInstance().companyid +
                "&support_id=" + LoginMessage.getInstance().uid + query);
    }

    /**
     * The same in the background; the body reaches result on the main thread.
     */
    public void get(final String path, final String query, final Result result) {
        // Each call starts its own thread, so several calls may run at once and their results may
        // arrive in any order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String body = get(path, query);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        result.onResult(body);
                    }
                });
            }
        }).start();
    }

    public String get(String url) {
        return request(url, null);
    }

    public String post(String url, String body) {
        return request(url, body);
    }

    private String request(String url, String body) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(20000);
            // A null body makes the request a GET. Any body, even "", makes it a POST with a JSON
            // content type.
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
                OutputStream out = connection.getOutputStream();
                out.write(body.getBytes("UTF-8"));
                out.close();
            }
            // Any status other than 200 yields the same "100" as a network failure, so callers
            // cannot tell the two apart.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "100";
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // The loop stops when read returns -1 at end of stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            return bytes.toString("UTF-8");
        } catch (Exception e) {
            return "100";
        } finally {
            // The connection is released whether the call returned a body, returned "100" or
            // threw.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
