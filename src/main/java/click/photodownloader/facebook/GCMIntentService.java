/*
 * Handles GCM callbacks and reports registration changes through ServerUtilities. It turns
 * incoming messages into a status-bar notification. onMessage reads four string extras as the
 * text, a package name, a title and an icon index, turns blank values into null, and turns a
 * non-blank package name into a Play Store market URI. generateNotification picks an icon from a
 * fixed table by index, defaults the title to the app name, and opens either the URL or
 * MainActivity on tap. Every notification uses id 0, so a new one replaces the one shown before.
 */
package click.photodownloader.facebook;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gcm.GCMBaseIntentService;

public class GCMIntentService extends GCMBaseIntentService {
	public GCMIntentService() {
		super("YOUR_GCM_SENDER_ID");
	}

	@Override
	protected void onRegistered(Context context, String registrationId) {
		// Sends the new registration id to the server together with MainActivity.phoneNumber and
		// MainActivity.emailid.
		ServerUtilities.register(context, MainActivity.phoneNumber, MainActivity.emailid, registrationId);
	}

	@Override
	protected void onUnregistered(Context context, String registrationId) {
		ServerUtilities.unregister(context, registrationId);
	}

	/**
	 * Method called on receiving a new message.
	 */
	@Override
	protected void onMessage(Context context, Intent intent) {
		// The payload must carry price1, price2 and price3, because their values are trimmed
		// below.
		String message = intent.getExtras().getString("price");
		String packageName = intent.getExtras().getString("price1");
		String title = intent.getExtras().getString("price2");
		String image = intent.getExtras().getString("price3");
		String marketUrl = null;
		
		


		if (packageName.trim().length() <= 0) {
			marketUrl = null;
			
		} else {
			marketUrl = "market://details?id=" + packageName;
		}

		if (title.trim().length() <= 0) {
			title = null;
		}

		if (image.trim().length() <= 0) {
			image = null;
		}
		generateNotification(context, message, image, marketUrl, title);
	}

	/**
	 * Method called on receiving a deleted message.
	 */
	@Override
	protected void onDeletedMessages(Context context, int total) {
		// Inserts the number of messages the server dropped into the gcm_deleted format string and
		// posts it with default icon, title and target.
		String message = getString(R.string.gcm_deleted, total);
		generateNotification(context, message,null, null, null);
	}

	/**
	 * Method called on Error.
	 */
	@Override
	public void onError(Context context, String errorId) {
	}

	@Override
	protected boolean onRecoverableError(Context context, String errorId) {
		// Leaves the retry decision to the base class.
		return super.onRecoverableError(context, errorId);
	}

	/**
	 * Issues a notification to inform the user that server has sent a message.
	 */
	@SuppressWarnings("deprecation")
	public static void generateNotification(Context context, String message,String image, String url, String title) {

		// The image extra is an index into this table: "2" picks the third icon, while "7", "-1"
		// or non-numeric text keep the launcher icon.
		int icons[] = { R.drawable.videomaker, R.drawable.videoeditor,R.drawable.videotomp3, R.drawable.download_icon };
		int icon = R.drawable.ic_launcher;
		if (image != null) {
			try {
				int id = Integer.parseInt(image);
				if (id >= 0 && id < icons.length) {
					icon = icons[id];
				}
			} catch (NumberFormatException e) {
				// fall back to the launcher icon
			}
		}
		long when = System.currentTimeMillis();
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (title == null) {
			title = context.getString(R.string.app_name);

		}
		Intent notificationIntent;
		if (url != null) {
			Uri uriUrl = Uri.parse(url);
			notificationIntent = new Intent(Intent.ACTION_VIEW, uriUrl);

		} else {
			notificationIntent = new Intent(context, MainActivity.class);
		}

		// Brings an existing instance of the target activity to the top instead of stacking a new
		// copy when the notification opens it.
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

		PendingIntent intent = PendingIntent.getActivity(context, 0,notificationIntent, 0);
		Notification notification = new Notification.Builder(context).setSmallIcon(icon).setTicker(message).setWhen(when)
				.setContentTitle(title).setContentText(message).setContentIntent(intent).build();

		// Auto-cancel removes the notification when tapped; the default sound and vibration play
		// when it is posted.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		// The fixed id 0 makes each notification replace the previous one rather than pile up.
		notificationManager.notify(0, notification);
	}
}
