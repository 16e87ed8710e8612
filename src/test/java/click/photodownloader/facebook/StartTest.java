package click.photodownloader.facebook;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void startLoadsAlbumsInTheSavedColourAndOpensEachScreen() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences(SettingActivity.MY_PREFS, 0).edit()
                .putInt("PrimaryColor", 0xFF4CAF50).commit();
        MainActivity main = TestApp.start();
        TestApp.until(() -> MainActivity.AlbumsNAME.size() == 2);
        assertEquals(Arrays.asList("Beach", "Home"), MainActivity.AlbumsNAME);
        assertEquals(Arrays.asList("20", "2"), MainActivity.AlbumsCount);
        assertEquals(0xFF4CAF50, barColour(main));

        main.findViewById(R.id.btnAlbums).performClick();
        assertEquals(0xFF4CAF50, barColour(TestApp.next(main, FacebookAlbumActivity.class)));
        main.findViewById(R.id.btnSaved).performClick();
        assertEquals(0xFF4CAF50, barColour(TestApp.next(main, SavedAlbumActivity.class)));
        main.findViewById(R.id.btnSetting).performClick();
        assertEquals(0xFF4CAF50, barColour(TestApp.next(main, SettingActivity.class)));
    }

    @Test
    public void notSignedInSaysCheckInternetConnection() throws Exception {
        TestApp.start(false);
        TestApp.until(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Check Internet Connection", ShadowToast.getTextOfLatestToast());
    }

    static int barColour(Activity screen) {
        View bar = screen.findViewById(R.id.rl);
        return ((ColorDrawable) bar.getBackground()).getColor();
    }
}
