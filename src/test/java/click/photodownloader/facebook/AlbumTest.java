package click.photodownloader.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlbumTest {

    /** Opens the album screen from the start; its first album's first page is in the grid. */
    static FacebookAlbumActivity openAlbums() throws Exception {
        MainActivity main = TestApp.start();
        TestApp.until(() -> MainActivity.AlbumsNAME.size() == 2);
        main.findViewById(R.id.btnAlbums).performClick();
        FacebookAlbumActivity albums = TestApp.next(main, FacebookAlbumActivity.class);
        GridView grid = albums.findViewById(R.id.gridView1);
        TestApp.until(() -> grid.getAdapter() != null && grid.getChildCount() > 0);
        return albums;
    }

    @Test
    public void albumFillsTheGridAtTheChosenQualityAndScrollingLoadsTheNextPages() throws Exception {
        FacebookAlbumActivity albums = openAlbums();
        GridView grid = albums.findViewById(R.id.gridView1);
        assertEquals(2, albums.spinnerFbAlbums.getCount());
        assertEquals(18, grid.getCount());
        // normal quality: of the six sizes, the third largest
        assertTrue(FacebookAlbumActivity.ImageUrls.get(0), FacebookAlbumActivity.ImageUrls.get(0).endsWith("/1/0/3.jpg"));
        assertFalse(albums.finish);

        grid.setSelection(grid.getCount() - 1);
        TestApp.until(() -> grid.getCount() == 20);
        assertTrue(albums.finish);
        assertEquals("mrclickstudio", albums.after);

        albums.spinnerFbAlbums.setSelection(1);
        TestApp.until(() -> grid.getCount() == 2 && FacebookAlbumActivity.ImageUrls.get(0).contains("/photo/2/"));
    }

    @Test
    public void togglesAndSelectAllKeepTheSelectionAndTheDoneLabel() throws Exception {
        FacebookAlbumActivity albums = openAlbums();
        GridView grid = albums.findViewById(R.id.gridView1);
        TextView done = albums.findViewById(R.id.btn_get_selected);
        done.performClick();
        assertEquals("Select atleast one Pic", ShadowToast.getTextOfLatestToast());

        grid.getChildAt(1).findViewById(R.id.toggleButton1).performClick();
        assertEquals(FacebookAlbumActivity.ImageUrls.subList(1, 2), Utilities.SelectFBPhotos);
        assertEquals("Done(1)", done.getText().toString());
        grid.getChildAt(1).findViewById(R.id.toggleButton1).performClick();
        assertTrue(Utilities.SelectFBPhotos.isEmpty());
        assertEquals("Done", done.getText().toString());

        albums.btnSelectAll.performClick();
        assertEquals(FacebookAlbumActivity.ImageUrls, Utilities.SelectFBPhotos);
        assertEquals("DONE (18)", done.getText().toString());
        // a photo unticked and ticked again after Select All leaves Done enabled with the whole selection
        TestApp.until(() -> grid.getChildCount() > 1 && ((ToggleButton) grid.getChildAt(1).findViewById(R.id.toggleButton1)).isChecked());
        grid.getChildAt(1).findViewById(R.id.toggleButton1).performClick();
        grid.getChildAt(1).findViewById(R.id.toggleButton1).performClick();
        assertEquals("Done(18)", done.getText().toString());
        assertTrue(done.isEnabled());
        albums.btnSelectAll.performClick();
        assertTrue(Utilities.SelectFBPhotos.isEmpty());
        assertEquals("DONE", done.getText().toString());
    }

    @Test
    public void doneSavesTheSelectedPhotosAsJpegsThenOpensTheSavedPhotos() throws Exception {
        FacebookAlbumActivity albums = openAlbums();
        GridView grid = albums.findViewById(R.id.gridView1);
        grid.getChildAt(0).findViewById(R.id.toggleButton1).performClick();
        grid.getChildAt(2).findViewById(R.id.toggleButton1).performClick();
        albums.findViewById(R.id.btn_get_selected).performClick();
        TestApp.until(albums::isFinishing);
        assertEquals(100, albums.percentage);

        File[] saved = new File(Environment.getExternalStorageDirectory(), "Facebook/Images").listFiles();
        assertEquals(2, saved.length);
        for (File photo : saved) {
            byte[] bytes = Files.readAllBytes(photo.toPath());
            assertTrue(photo.getName().endsWith(".jpg") && (bytes[0] & 0xFF) == 0xFF && (bytes[1] & 0xFF) == 0xD8);
        }
        GridView savedGrid = TestApp.next(albums, SavedAlbumActivity.class).findViewById(R.id.gridViewAlbum);
        assertEquals(2, savedGrid.getCount());
    }
}
