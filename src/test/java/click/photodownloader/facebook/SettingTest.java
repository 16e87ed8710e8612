package click.photodownloader.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingTest {

    private static SettingActivity openSettings(MainActivity main) {
        main.findViewById(R.id.btnSetting).performClick();
        return TestApp.next(main, SettingActivity.class);
    }

    private static SharedPreferences prefs(SettingActivity settings) {
        return settings.getSharedPreferences(SettingActivity.MY_PREFS, 0);
    }

    @Test
    public void chosenQualityIsStoredAndTheAlbumScreenPicksThatSize() throws Exception {
        SettingActivity settings = openSettings(TestApp.start());
        RadioGroup quality = settings.findViewById(R.id.radioSelect);
        assertEquals(R.id.radioNormal, quality.getCheckedRadioButtonId());
        settings.findViewById(R.id.radioLow).performClick();
        settings.findViewById(R.id.btnSet).performClick();
        assertEquals("3", prefs(settings).getString(settings.getString(R.string.quality), null));
        assertTrue(settings.isFinishing());

        MainActivity main = TestApp.next(settings, MainActivity.class);
        assertEquals("3", MainActivity.QUALITY);
        SettingActivity again = openSettings(main);
        assertEquals(R.id.radioLow, ((RadioGroup) again.findViewById(R.id.radioSelect)).getCheckedRadioButtonId());
        // Set without a new choice keeps the saved one
        again.findViewById(R.id.btnSet).performClick();
        assertEquals("3", prefs(again).getString(again.getString(R.string.quality), null));
        AlbumTest.openAlbums();
        // low quality: of the six sizes, the fifth largest
        assertTrue(FacebookAlbumActivity.ImageUrls.get(0), FacebookAlbumActivity.ImageUrls.get(0).endsWith("/1/0/2.jpg"));
    }

    @Test
    public void chosenColourIsStoredAndEveryScreenShowsIt() throws Exception {
        SettingActivity settings = openSettings(TestApp.start());
        settings.findViewById(R.id.ColorSelect).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView colours = dialog.findViewById(R.id.gvColorList);
        TestApp.until(() -> colours.getChildCount() == 20);
        assertEquals(View.VISIBLE, colours.getChildAt(0).findViewById(R.id.SelectImage).getVisibility());
        assertEquals(View.GONE, colours.getChildAt(2).findViewById(R.id.SelectImage).getVisibility());
        // every swatch keeps its own colour, and a row reused for another colour drops the check mark
        assertEquals(0xFF4CAF50, ((GradientDrawable) colours.getChildAt(2).findViewById(R.id.iv1).getBackground()).getColor().getDefaultColor());
        View reused = colours.getAdapter().getView(2, colours.getChildAt(0), colours);
        assertEquals(View.GONE, reused.findViewById(R.id.SelectImage).getVisibility());

        colours.performItemClick(colours.getChildAt(2), 2, 2);
        assertEquals(0xFF4CAF50, prefs(settings).getInt("PrimaryColor", 0));
        assertEquals(0xFF4CAF50, Utilities.ColorCode);
        MainActivity main = TestApp.next(settings, MainActivity.class);
        assertEquals(0xFF4CAF50, MainActivity.CODECOLOR);
        assertEquals(0xFF4CAF50, StartTest.barColour(main));
        assertEquals(0xFF4CAF50, StartTest.barColour(AlbumTest.openAlbums()));
    }
}
