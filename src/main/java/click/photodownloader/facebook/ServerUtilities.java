package click.photodownloader.facebook;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Tells the registration server at CommonUtilities.SERVER_URL which devices take push messages.
 */
public final class ServerUtilities {

    /** Registers the device's GCM registration id with its phone number and e-mail. */
    static void register(Context context, String phone, String email, String regId) {
        post("regId=" + encode(regId) + "&phone=" + encode(phone) + "&email=" + encode(email));
    }

    /** Asks the server to drop the registration id. */
    static void unregister(Context context, String regId) {
        post("regId=" + encode(regId) + "&unregister=true");
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void post(String body) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(CommonUtilities.SERVER_URL).openConnection();
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            Log.v(CommonUtilities.TAG, "Server answered " + conn.getResponseCode());
            conn.disconnect();
        } catch (IOException e) {
            Log.e(CommonUtilities.TAG, "Could not reach the server", e);
        }
    }
}
