/*
 * Shows the images found under the external-storage folder /Facebook/Images/ in a grid that can
 * switch between browsing and multi-select. onCreate clears the shared Utilities.DownloadGallery
 * list, refills it through Utilities.listAllFiles and wraps it in a browse adapter. The header
 * button and Back swap in a Select_Adapter over the same list, or swap it out again, with the
 * selecting flag tracking which one is showing. Select_Adapter adds chosen paths to the shared
 * Utilities.SelectPhotos list, and the Share and Delete buttons read from it. Back from browse
 * mode requests an interstitial and restarts MainActivity, and each onResume loads a banner ad
 * when Play services reports success.
 */
package click.photodownloader.facebook;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * Saved-images grid with two modes. Browse mode uses Download_Adapter and selection mode uses
 * Select_Adapter; selecting is true only while in selection mode.
 */
public class SavedAlbumActivity extends Activity {

    private InterstitialAd interstitial;
    /**
     * One request object is built per activity and reused for the banner in onResume and for every
     * interstitial load.
     */
    AdRequest adRequest = new AdRequest.Builder().build();
    AdView adView;

    GridView gridViewPhoto;
    Button imgicon, btnShare, btnDelete, btn_get_selected;
    RelativeLayout rl;
    Select_Adapter selectAdapter;
    Download_Adapter downloadAdapter;
    TextView title_text;
    boolean selecting;
    /**
     * Set once in onCreate from the freshly scanned gallery and used only in the log line below;
     * it is not updated after a delete.
     */
    int savedCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_album);

        gridViewPhoto = (GridView) findViewById(R.id.gridViewAlbum);
        imgicon = (Button) findViewById(R.id.imgicon);
        btnShare = (Button) findViewById(R.id.btnShare);
        btnDelete = (Button) findViewById(R.id.btnDelete);
        btn_get_selected = (Button) findViewById(R.id.btn_get_selected);
        title_text = (TextView) findViewById(R.id.title_text);
        rl = (RelativeLayout) findViewById(R.id.rl);

        // The header takes the app-wide colour held statically by MainActivity, and every mode
        // switch below sets it again.
        rl.setBackgroundColor(MainActivity.CODECOLOR);

        imgicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        gridViewPhoto.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Log.v("Long", "Long");
                return false;
            }
        });

        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.v("Share", "Share");
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT,
                        "Here are some files.");
                shareIntent.setType("image/jpeg");

                ArrayList<Uri> files = new ArrayList<Uri>();
                for (String path : Utilities.SelectPhotos) {
                    File file = new File(path);
                    Uri uri = Uri.fromFile(file);
                    files.add(uri);
                }
                shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM,
                        files);
                startActivity(shareIntent);

            }
        });

        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.v("Delete", "Delete");
                // Each selected path goes to Utilities.DeleteRecursive, so a path that names a
                // folder is removed as a whole.
                for (int d = 0; d < Utilities.SelectPhotos.size(); d++) {
                    String path = Utilities.SelectPhotos.get(d);
                    File file = new File(path);
                    Utilities.DeleteRecursive(file);
                }
                // The list is scanned again after the deletes so the grid no longer offers deleted
                // files.
                Utilities.DownloadGallery.clear();
                Utilities.listAllFiles(new File(Environment.getExternalStorageDirectory() + "/Facebook/Images/"));
                title_text.setText("Select");
                rl.setBackgroundColor(MainActivity.CODECOLOR);
                btnShare.setVisibility(View.GONE);
                btnDelete.setVisibility(View.GONE);
                // The list is cleared before the new Select_Adapter is built, because that adapter
                // pre-checks any toggle whose path is still in SelectPhotos while its own counter
                // starts at zero.
                Utilities.SelectPhotos.clear();

                selectAdapter = new Select_Adapter(SavedAlbumActivity.this,
                        Utilities.DownloadGallery);
                // Setting null first makes the grid drop its old views before it binds to the
                // replacement adapter.
                gridViewPhoto.setAdapter(null);
                gridViewPhoto.setAdapter(selectAdapter);
                // After a delete the screen stays in selection mode, showing the rescanned images
                // with nothing selected.
                selecting = true;

            }
        });

        // The list is cleared before the rescan, and browseMode() runs after both, because the
        // adapter is built over this same shared list.
        Utilities.DownloadGallery.clear();
        Utilities.listAllFiles(new File(Environment.getExternalStorageDirectory() + "/Facebook/Images/"));

        browseMode();

        savedCount = Utilities.DownloadGallery.size();

        Log.v("Slect-->" + savedCount, "GHGAHSHGHS");

        btn_get_selected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header button toggles modes. Leaving selection mode hides Share and Delete
                // but keeps SelectPhotos, and entering it clears the list, so each selection
                // session starts empty.
                if (selecting) {
                    browseMode();
                    title_text.setText("Images");
                    rl.setBackgroundColor(MainActivity.CODECOLOR);
                    btnShare.setVisibility(View.GONE);
                    btnDelete.setVisibility(View.GONE);

                    selecting = false;
                } else {
                    title_text.setText("Select");
                    rl.setBackgroundColor(MainActivity.CODECOLOR);
                    // This clear keeps the shared list in step with the new adapter's count of
                    // zero. Without it, paths picked earlier would be shared or deleted without
                    // being shown in the title count.
                    Utilities.SelectPhotos.clear();

                    selectAdapter = new Select_Adapter(SavedAlbumActivity.this,
                            Utilities.DownloadGallery);
                    gridViewPhoto.setAdapter(null);
                    gridViewPhoto.setAdapter(selectAdapter);
                    selecting = true;
                }

            }
        });

        // The listener sits on the grid itself, so it stays attached when adapters are swapped.
        // Both adapters wrap DownloadGallery, so the position passed on means the same image in
        // either mode.
        gridViewPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                Log.v("Check Click", "Check Click");
                Intent intent = new Intent(SavedAlbumActivity.this,
                        FullScreenViewActivity.class);
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });

    }

    /**
     * Rebuilds the browse-mode adapter over the current DownloadGallery contents.
     */
    public void browseMode() {

        // A new adapter is built on every call, so it reflects whatever the last rescan put into
        // the shared list.
        downloadAdapter = new Download_Adapter(SavedAlbumActivity.this,
                Utilities.DownloadGallery);
        gridViewPhoto.setAdapter(null);
        gridViewPhoto.setAdapter(downloadAdapter);

    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void onBackPressed() {

        // Back works in two stages: from selection mode it only returns to browse mode, and from
        // browse mode it leaves the screen.
        if (selecting) {
            browseMode();
            title_text.setText("Images");
            rl.setBackgroundColor(MainActivity.CODECOLOR);
            btnShare.setVisibility(View.GONE);
            btnDelete.setVisibility(View.GONE);

            selecting = false;

        } else {
            // The interstitial loads asynchronously and its listener shows it whenever loading
            // finishes, which is after the startActivity and finish calls below have already run.
            interstitial();
            Intent intent = new Intent(this.getApplicationContext(),
                    MainActivity.class);
            startActivity(intent);
            finish();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Ads are requested only when Play services reports SUCCESS. The banner is made visible in
        // onAdLoaded, and a new ad is requested on every resume.
        int check = GooglePlayServicesUtil
                .isGooglePlayServicesAvailable(getApplicationContext());
        if (check == ConnectionResult.SUCCESS) {
            adView = (AdView) findViewById(R.id.savealbum_adView);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    adView.setVisibility(View.VISIBLE);
                }
            });

            adView.loadAd(adRequest);
        }
    }

    public void interstitial() {
        // A new InterstitialAd is created on each call, replacing the previous one in the field.
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                displayInterstitial();
            }
        });
    }

    public void displayInterstitial() {
        // The isLoaded check makes a show request before loading completes do nothing.
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

}
