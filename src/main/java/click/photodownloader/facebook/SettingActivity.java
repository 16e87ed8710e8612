/*
 * Settings screen that stores two values in the private "MY_PREFS" SharedPreferences: a photo
 * quality code ("1", "2" or "3") under the key from R.string.quality, and an ARGB colour under
 * "PrimaryColor". onCreate tints the views with MainActivity.CODECOLOR and restores the radio
 * choice from the stored quality. Only after that does it attach the listener that updates
 * checkSelection, which the Set button writes. The colour button opens a dialog grid of swatches,
 * and picking one stores it and also sets Utilities.ColorCode. Saving either value ends in
 * onBackPressed, which requests an interstitial and restarts MainActivity.
 */
package click.photodownloader.facebook;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

public class SettingActivity extends ActionBarActivity {

    private InterstitialAd interstitial;
    AdRequest adRequest = new AdRequest.Builder().build();
    AdView adView;
    public static String MY_PREFS = "MY_PREFS";

    /**
     * The same private mode is used both when reading and when writing, so all these calls open
     * the same preferences file.
     */
    int prefMode = ContextWrapper.MODE_PRIVATE;
    private SharedPreferences mySharedPreferences;
    SharedPreferences.Editor editor;

    RadioButton radioHigh, radioLow, radioNormal;
    /**
     * Holds the quality code that Set will store. It starts as the stored value and changes only
     * through the radio listener.
     */
    String checkSelection;
    RadioGroup radioSelect;

    Button imgicon, set, ColorSelect;

    private int mSelectedColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting);

        RelativeLayout relative = (RelativeLayout) findViewById(R.id.rl);
        relative.setBackgroundColor(MainActivity.CODECOLOR);

        mSelectedColor = 0xFF007FFF;

        ColorSelect = (Button) findViewById(R.id.ColorSelect);
        ColorSelect.setBackgroundResource(R.drawable.circle_shape_xml2);
        // The cast needs circle_shape_xml2 to inflate as a GradientDrawable, so the swatch colour
        // can be set on the circle without replacing its shape.
        GradientDrawable shape = (GradientDrawable) ColorSelect.getBackground();
        shape.setColor(MainActivity.CODECOLOR);

        imgicon = (Button) findViewById(R.id.imgicon);
        imgicon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                onBackPressed();

            }
        });

        ColorSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                colorSelect();
            }
        });

        set = (Button) findViewById(R.id.btnSet);
        set.setBackgroundResource(R.drawable.circle_shape_xml2);
        GradientDrawable shape2 = (GradientDrawable) ColorSelect.getBackground();
        shape2.setColor(MainActivity.CODECOLOR);
        set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // checkSelection holds the saved quality until the radio listener changes it, so
                // Set without a new choice stores the saved one again.
                mySharedPreferences = getSharedPreferences(MY_PREFS,
                        prefMode);
                editor = mySharedPreferences.edit();

                // Worked example: with no stored quality, the value read is "", the Normal radio
                // is checked and checkSelection stays "". Pressing Set without touching the radios
                // therefore stores "", which the next visit again shows as Normal.
                editor.putString(getString(R.string.quality), checkSelection);
                editor.commit();

                Toast.makeText(getApplicationContext(), "Photo Quality Changed!!", 1000).show();
                // Saving also leaves the screen through the same path as Back.
                onBackPressed();
            }
        });

        radioSelect = (RadioGroup) findViewById(R.id.radioSelect);
        radioHigh = (RadioButton) findViewById(R.id.radioHigh);
        radioLow = (RadioButton) findViewById(R.id.radioLow);
        radioNormal = (RadioButton) findViewById(R.id.radioNormal);

        radioHigh.setHighlightColor(MainActivity.CODECOLOR);
        radioLow.setHighlightColor(MainActivity.CODECOLOR);
        radioNormal.setHighlightColor(MainActivity.CODECOLOR);

        radioSelect.setSelected(true);

        mySharedPreferences = getSharedPreferences(MY_PREFS,
                prefMode);

        // A missing key reads as "", which the branch below treats the same as "2".
        String quality = mySharedPreferences.getString(
                getString(R.string.quality), "");
        checkSelection = quality;

        // matches() with these plain literals compares the whole string, so "" or "2" selects
        // Normal, "1" High and "3" Low. Any other stored text leaves check() uncalled.
        if (quality.matches("") || quality.matches("2")) {
            radioSelect.check(R.id.radioNormal);
        } else if (quality.matches("1")) {
            radioSelect.check(R.id.radioHigh);
        }
        else if(quality.matches("3")){
            radioSelect.check(R.id.radioLow);
        }

        // Attached after the initial check(), so restoring the saved choice does not call it;
        // only a user change does.
        radioSelect
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {

                        // Each radio id maps to the code the loading branch above reads back: High
                        // is "1", Normal is "2" and Low is "3".
                        switch (checkedId) {
                            case R.id.radioHigh:

                                Log.e("Select First", "Select 1");
                                checkSelection = "1";
                                break;

                            case R.id.radioNormal:

                                Log.e("Select Second", "Select 2");
                                checkSelection = "2";
                                break;

                            case R.id.radioLow:
                                Log.e("Select Third", "Select 3");
                                checkSelection = "3";
                                break;

                            // Ids other than the three radios leave checkSelection unchanged.
                            default:
                                break;
                        }
                    }
                });

    }

    @Override
    public void onBackPressed() {
        // Every exit from this screen starts MainActivity afresh and finishes this activity,
        // instead of returning to the previous entry on the back stack.
        interstitial();
        Intent intent = new Intent(this.getApplicationContext(),
                MainActivity.class);
        startActivity(intent);
        finish();
    }


    public void colorSelect() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = getLayoutInflater().inflate(R.layout.grid_dialog_color,
                null);
        GridView gridview = (GridView) view.findViewById(R.id.gvColorList);
        // The array is final so the click listener can index it. ColorAdapter is built over this
        // same array, so the grid position is the index of the colour shown in that cell.
        final int colors[] =
                {
                        // Primary Color Dark
                        getResources().getColor(R.color.ColorPrimaryDark),

                        0xFF303F9F,
                        0xFF4CAF50,
                        0xFF026624,
                        0xFF049023,
                        0xFF2196F3,
                        0xFF8BC34A,
                        0xFF043230,
                        0xFF03A9F4,
                        0xFF099267,
                        0xFF795548,
                        0xFF9C27B0,
                        0xFF00BCD4,
                        getResources().getColor(R.color.maroon),
                        0xFF9E9E9E,
                        0xFF212121,
                        0xFF009688,
                        0xFF016121,
                        0xFF607D8B,
                        // FacebookColor_Light
                        getResources().getColor(R.color.FbColorLight),};

        gridview.setAdapter(new ColorAdapter(SettingActivity.this, colors));
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                mySharedPreferences = getSharedPreferences(MY_PREFS,
                        prefMode);
                editor = mySharedPreferences.edit();

                // The colour is stored as a packed ARGB int, so 0xFF4CAF50 is saved as that exact
                // int value.
                editor.putInt("PrimaryColor", colors[position]);
                editor.commit();
                Log.v("Color-->" + colors[position], "Colr");
                // The static field is updated as well, so code in this process can read the pick
                // without going back to the preferences.
                Utilities.ColorCode = colors[position];
                // onBackPressed has already started MainActivity and finished this activity before
                // the toast is shown and the dialog is dismissed.
                onBackPressed();
                Toast.makeText(getApplicationContext(), "Color Set", 1000).show();
                dialog.dismiss();

            }
        });

        dialog.setContentView(view);
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // As on the saved-album screen, the banner is requested only when Play services reports
        // SUCCESS and becomes visible in onAdLoaded.
        int check = GooglePlayServicesUtil
                .isGooglePlayServicesAvailable(getApplicationContext());
        if (check == ConnectionResult.SUCCESS) {
            adView = (AdView) findViewById(R.id.setting_adView);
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
        // Each call builds a new InterstitialAd, which shows itself as soon as it finishes
        // loading.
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
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }
}
