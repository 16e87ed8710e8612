package click.photodownloader.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SavedTest {

    private final File folder = new File(Environment.getExternalStorageDirectory(), "Facebook/Images");

    /** Four saved photos, and the saved-photo screen opened from the start. */
    private SavedAlbumActivity openSaved() throws Exception {
        TestApp.writePhotos(folder, 4);
        MainActivity main = TestApp.start();
        main.findViewById(R.id.btnSaved).performClick();
        return TestApp.next(main, SavedAlbumActivity.class);
    }

    private FullScreenViewActivity tap(SavedAlbumActivity saved, int position) {
        GridView grid = saved.findViewById(R.id.gridViewAlbum);
        grid.performItemClick(grid.getChildAt(position), position, position);
        return TestApp.next(saved, FullScreenViewActivity.class);
    }

    @Test
    public void gridListsTheSavedPhotosAndATapOpensThatPhoto() throws Exception {
        SavedAlbumActivity saved = openSaved();
        GridView grid = saved.findViewById(R.id.gridViewAlbum);
        assertEquals(4, grid.getCount());
        assertEquals(new File(folder, "photo00.png").getPath(), Utilities.DownloadGallery.get(0));
        TestApp.until(() -> TestApp.showsPhoto(grid.getChildAt(0).findViewById(R.id.imageView1)));
        assertEquals(2, tap(saved, 2).getIntent().getIntExtra("position", -1));
    }

    @Test
    public void selectedPhotosAreSharedOrDeletedAndBackLeavesSelectionThenTheScreen() throws Exception {
        SavedAlbumActivity saved = openSaved();
        GridView grid = saved.findViewById(R.id.gridViewAlbum);
        TextView title = saved.findViewById(R.id.title_text);
        saved.findViewById(R.id.btn_get_selected).performClick();
        assertEquals("Select", title.getText().toString());
        TestApp.until(() -> grid.getChildAt(3) != null);
        grid.getChildAt(1).findViewById(R.id.toggleButton1).performClick();
        grid.getChildAt(3).findViewById(R.id.toggleButton1).performClick();
        assertEquals("Select(2)", title.getText().toString());
        assertEquals(View.VISIBLE, saved.findViewById(R.id.btnShare).getVisibility());

        saved.findViewById(R.id.btnShare).performClick();
        Intent share = shadowOf(saved).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        assertEquals(Arrays.asList(Uri.fromFile(new File(folder, "photo01.png")), Uri.fromFile(new File(folder, "photo03.png"))),
                share.getParcelableArrayListExtra(Intent.EXTRA_STREAM));

        saved.findViewById(R.id.btnDelete).performClick();
        assertEquals(2, folder.list().length);
        assertEquals(Arrays.asList(new File(folder, "photo00.png").getPath(), new File(folder, "photo02.png").getPath()),
                Utilities.DownloadGallery);
        assertEquals(2, grid.getCount());
        assertEquals(View.GONE, saved.findViewById(R.id.btnDelete).getVisibility());

        saved.onBackPressed();
        assertEquals("Images", title.getText().toString());
        assertFalse(saved.isFinishing());
        saved.onBackPressed();
        assertTrue(saved.isFinishing());
        TestApp.next(saved, MainActivity.class);
    }

    @Test
    public void viewerPagesThroughTheSavedPhotosFromTheTappedOne() throws Exception {
        FullScreenViewActivity viewer = tap(openSaved(), 2);
        ViewPager pager = viewer.findViewById(R.id.pager);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(3);
        TestApp.until(() -> pager.getChildCount() > 1 && TestApp.showsPhoto((ImageView) pager.getChildAt(pager.getChildCount() - 1)));
        assertEquals(3, pager.getCurrentItem());
    }
}
