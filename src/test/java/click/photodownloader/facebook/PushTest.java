package click.photodownloader.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.android.gcm.GCMRegistrar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.RegistrationServer;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Hands an intent of the device's GCM service to the manifest's receiver. */
    private void gcm(String action, String... extras) throws Exception {
        Intent intent = new Intent("com.google.android.c2dm.intent." + action).setPackage(app.getPackageName());
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        app.sendBroadcast(intent);
        device.Device.run();
    }

    private Notification pushed(String... extras) throws Exception {
        gcm("RECEIVE", extras);
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
    }

    @Test
    public void registrationReachesTheServerWithPhoneAndEmailAndUnregisteringDropsIt() throws Exception {
        RegistrationServer server = new RegistrationServer(0);
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", String.valueOf(server.port));
        TestApp.start();
        // the device's GCM service answers MainActivity's registration with a REGISTRATION intent
        device.Device.run();
        String id = GCMRegistrar.getRegistrationId(app);
        assertEquals("phone 5550100, e-mail user@localhost", server.devices.get(id));

        gcm("REGISTRATION", "unregistered", app.getPackageName());
        assertTrue(server.devices.toString(), !server.devices.containsKey(id));
        assertEquals("", GCMRegistrar.getRegistrationId(app));
    }

    @Test
    public void pushedMessageShowsAsANotificationThatOpensTheStoreLink() throws Exception {
        Notification notification = pushed("price", "New filters", "price1", "com.example.editor", "price2", "Editor", "price3", "1");
        assertEquals("Editor", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("New filters", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.drawable.videoeditor, notification.icon);
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, opens.getAction());
        assertEquals("market://details?id=com.example.editor", opens.getDataString());
    }

    @Test
    public void blankPackageOpensMainActivityAndDeletedMessagesGiveTheirCount() throws Exception {
        Notification notification = pushed("price", "Hello", "price1", " ", "price2", "", "price3", "");
        assertEquals(app.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(R.drawable.ic_launcher, notification.icon);
        assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        notification = pushed("message_type", "deleted_messages", "total_deleted", "3");
        assertEquals(app.getString(R.string.gcm_deleted, 3), notification.extras.getString(Notification.EXTRA_TEXT));
    }
}
