// Stand-in for the Android device: runs the app under Robolectric, the host here. It installs the
// app as Android does at its target SDK (every permission the manifest asks for is granted), gives
// the device a phone number and an account (settings device.phone and device.email), launches the
// manifest's launcher activity and plays the device's GCM service, whose answers reach the app as
// intents through the manifest's receiver. Once the albums have loaded it saves a screenshot
// (setting device.screenshot), prints the texts on the screen and exits.
package device;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.app.IntentService;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import click.photodownloader.facebook.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Device {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Device.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Activity activity = launch();
        long end = System.currentTimeMillis() + 30000;
        while (MainActivity.AlbumsNAME.isEmpty() && ShadowToast.getLatestToast() == null && System.currentTimeMillis() < end) {
            run();
            Thread.sleep(50);
        }
        run();
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        String path = System.getProperty("device.screenshot", "screen.png");
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + path);
        printTexts(screen);
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
        System.out.println("Albums loaded: " + MainActivity.AlbumsNAME + ", photos " + MainActivity.AlbumsCount);
    }

    /** Installs the app and launches the manifest's launcher activity, as Android does. */
    public static Activity launch() throws Exception {
        Application app = install();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
    }

    /** Installs the app: grants what its manifest asks for and gives the device its phone number and account. */
    private static Application install() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        shadowOf((TelephonyManager) app.getSystemService(Application.TELEPHONY_SERVICE))
                .setLine1Number(System.getProperty("device.phone", "5550100"));
        shadowOf(AccountManager.get(app)).addAccount(new Account(System.getProperty("device.email", "user@localhost"), "com.google"));
        return app;
    }

    /**
     * Runs what is due on the main thread, and the services that the app started: the device's GCM
     * service answers a registration with a new id, and the app's own services handle their intents.
     */
    public static void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) {
            if ("com.google.android.c2dm.intent.REGISTER".equals(service.getAction())) {
                app.sendBroadcast(new Intent("com.google.android.c2dm.intent.REGISTRATION")
                        .setPackage(app.getPackageName()).putExtra("registration_id", UUID.randomUUID().toString()));
            } else {
                Robolectric.buildIntentService(Class.forName(service.getComponent().getClassName())
                        .asSubclass(IntentService.class), service).create().handleIntent().destroy();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println("Text: " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
