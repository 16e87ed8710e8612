package click.photodownloader.facebook;

public final class CommonUtilities {

    // give your server registration url here
    static final String SERVER_URL = "http://android.example/fbphoto/api/register_user";

    // Google project id
    static final String SENDER_ID = "YOUR_SENDER_ID";

    /**
     * Tag used on log messages.
     */
    static final String TAG = "Facebook Photo Downloader";

    /**
     * Senders and receivers of this broadcast action must use this exact string, or messages are
     * not delivered.
     */
    static final String DISPLAY_MESSAGE_ACTION =
            "CommonUtilities.java.DISPLAY_MESSAGE";

}
