/*
 * Runs one HTTP request off the UI thread and delivers a parsed JSON reply. doInBackground builds
 * a URL-encoded parameter string, sends it, checks the status and parses the body, storing any
 * failure in error. onPostExecute then calls onResponse or onError. setCallback has to be called
 * before the task finishes, or the outcome is dropped. The Context argument is not kept.
 */
package com.ixmezo.photoblender;

import android.content.Context;
import android.os.AsyncTask;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;

/**
 * The social screens' HTTP client. The request is {"baseUrl": url, "queryParamsData": {params}}.
 * The parameters go as a form body by POST when post is true, else as a query string by GET. The
 * reply body is one JSON object, handed to the callback on the UI thread.
 */
public class JsonRequestTask extends AsyncTask<Void, Void, JSONObject> {

    /**
     * Both methods are called on the UI thread from onPostExecute.
     */
    public interface JsonResponseCallback {
        void onResponse(JSONObject response);

        void onError(Throwable t);
    }

    private final JSONObject request;
    private final boolean post;
    /**
     * Set after construction; null means the outcome is discarded.
     */
    private JsonResponseCallback callback;
    /**
     * Written on the background thread only on failure, and read in onPostExecute when the
     * response is null.
     */
    private Throwable error;

    public JsonRequestTask(Context context, JSONObject request, boolean post) {
        this.request = request;
        this.post = post;
    }

    public void setCallback(JsonResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    protected JSONObject doInBackground(Void... voids) {
        HttpURLConnection connection = null;
        try {
            StringBuilder query = new StringBuilder();
            // A missing or non-object queryParamsData leaves the parameter string empty.
            JSONObject params = request.optJSONObject("queryParamsData");
            if (params != null) {
                Iterator<String> keys = params.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    if (query.length() > 0) query.append('&');
                    // Keys and values are UTF-8 URL-encoded in the JSON object's iteration order,
                    // and non-string values go through String.valueOf. For example, {"a":"x
                    // y","b":5} gives a=x+y&b=5.
                    query.append(URLEncoder.encode(key, "UTF-8")).append('=')
                            .append(URLEncoder.encode(String.valueOf(params.get(key)), "UTF-8"));
                }
            }
            String url = request.getString("baseUrl");
            if (!post && query.length() > 0) url += (url.contains("?") ? "&" : "?") + query;
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (post) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                OutputStream out = connection.getOutputStream();
                // With no parameters, a POST sends an empty body.
                out.write(query.toString().getBytes("UTF-8"));
                out.close();
            }
            int code = connection.getResponseCode();
            // Any status outside 200–299 becomes an exception, so the body of an error reply is
            // never read and never reaches onResponse.
            if (code < 200 || code >= 300) {
                throw new Exception("HTTP " + code + " from " + url);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) body.write(buffer, 0, n);
            in.close();
            // The body has to be a JSON object: an array or plain text throws here and is reported
            // through onError.
            return new JSONObject(body.toString("UTF-8"));
        } catch (Throwable t) {
            // A throwable without a message is wrapped in one whose message is its toString, so
            // onError always receives a message.
            error = t.getMessage() != null ? t : new Exception(t.toString(), t);
            return null;
        } finally {
            // Runs on both success and failure, releasing the connection.
            if (connection != null) connection.disconnect();
        }
    }

    @Override
    protected void onPostExecute(JSONObject response) {
        if (callback == null) return;
        if (response != null) {
            callback.onResponse(response);
        } else {
            callback.onError(error);
        }
    }
}
