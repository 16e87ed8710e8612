package click.photodownloader.facebook;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.robolectric.Robolectric;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import device.Device;
import server.GraphServer;

/** Runs the app as the start does: on the Graph stand-in, with two albums of 20 and 2 photos. */
final class TestApp {

    static final String TOKEN = "test-token";
    private static GraphServer graph;

    static MainActivity start() throws Exception {
        return start(true);
    }

    /** Signs the user in or out on the Graph stand-in, installs the app and launches it as the manifest does. */
    static MainActivity start(boolean signedIn) throws Exception {
        if (graph == null) {
            File folder = Files.createTempDirectory("photos").toFile();
            writePhotos(new File(folder, "Beach"), 20);
            writePhotos(new File(folder, "Home"), 2);
            graph = new GraphServer(folder, 0, TOKEN, new File(System.getProperty("keystore")), System.getProperty("keystore.password"));
            System.setProperty("facebook.graph_url", graph.url);
        }
        if (signedIn) {
            System.setProperty("facebook.access_token", TOKEN);
        } else {
            System.clearProperty("facebook.access_token");
        }
        MainActivity.AlbumsNAME.clear();
        return (MainActivity) Device.launch();
    }

    /** Writes count photos of 120 by 90 pixels, each of its own colour, as PNG files. */
    static void writePhotos(File folder, int count) throws Exception {
        folder.mkdirs();
        for (int i = 0; i < count; i++) {
            BufferedImage image = new BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB);
            Graphics graphics = image.getGraphics();
            graphics.setColor(new Color(i * 12, 80, 160));
            graphics.fillRect(0, 0, 120, 90);
            ImageIO.write(image, "png", new File(folder, String.format("photo%02d.png", i)));
        }
    }

    /** Whether Glide has put a photo in the view: the placeholder and error art are BitmapDrawables, its photos are not. */
    static boolean showsPhoto(ImageView view) {
        return view.getDrawable() != null && !(view.getDrawable() instanceof BitmapDrawable);
    }

    /** Runs the main thread and the started services until done holds. */
    static void until(BooleanSupplier done) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Device.run();
            Thread.sleep(20);
        }
    }

    /** Creates the screen that the given one started last, as Android would. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("started " + intent, intent != null && intent.getComponent().getClassName().equals(screen.getName()));
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
