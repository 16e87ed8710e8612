// Stand-in for the Facebook SDK's Graph client: an HTTPS GET of the path with the parameters and
// the access token, on the Graph base URL from the setting facebook.graph_url (Facebook's by
// default), made off the main thread; the callback runs on the main thread.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class GraphRequest {

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    private final AccessToken accessToken;
    private final String graphPath;
    private final Callback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, String graphPath, Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.callback = callback;
    }

    public static GraphRequest newGraphPathRequest(AccessToken accessToken, String graphPath, Callback callback) {
        return new GraphRequest(accessToken, graphPath, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            GraphResponse response = new GraphResponse(get());
            // A null callback throws here on the main thread, unlike the SDK, which accepts a null
            // callback and then skips it.
            main.post(() -> callback.onCompleted(response));
        }).start();
    }

    private JSONObject get() {
        StringBuilder query = new StringBuilder();
        for (String key : parameters.keySet()) {
            query.append(key).append('=').append(URLEncoder.encode(parameters.getString(key), StandardCharsets.UTF_8)).append('&');
        }
        if (accessToken != null) {
            query.append("access_token=").append(URLEncoder.encode(accessToken.getToken(), StandardCharsets.UTF_8));
        }
        try {
            String base = System.getProperty("facebook.graph_url", "https://graph.facebook.com/");
            // The path follows the base URL directly, without the API version segment that the SDK
            // puts in front of it.
            HttpURLConnection connection = (HttpURLConnection) new URL(base + graphPath + "?" + query).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                in.transferTo(body);
                return new JSONObject(body.toString(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
