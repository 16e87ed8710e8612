package click.photodownloader.facebook;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.google.android.gcm.GCMRegistrar;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The start screen. It applies the saved theme colour and photo quality, loads the signed-in
 * user's albums for FacebookAlbumActivity, registers for push messages and leads to the album,
 * saved-photo and settings screens.
 */
public class MainActivity extends Activity {

    public static int CODECOLOR;
    public static String QUALITY;
    public static ArrayList<String> AlbumsID = new ArrayList<String>();
    public static ArrayList<String> AlbumsNAME = new ArrayList<String>();
    public static ArrayList<String> AlbumsCover = new ArrayList<String>();
    public static ArrayList<String> AlbumsCount = new ArrayList<String>();
    public static String phoneNumber, emailid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        SharedPreferences mySharedPreferences = getSharedPreferences(SettingActivity.MY_PREFS, Context.MODE_PRIVATE);
        CODECOLOR = mySharedPreferences.getInt("PrimaryColor", getResources().getColor(R.color.ColorPrimaryDark));
        QUALITY = mySharedPreferences.getString(getString(R.string.quality), "2");
        findViewById(R.id.rl).setBackgroundColor(CODECOLOR);

        open(R.id.btnAlbums, FacebookAlbumActivity.class);
        open(R.id.btnSaved, SavedAlbumActivity.class);
        open(R.id.btnSetting, SettingActivity.class);

        phoneNumber = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
        Account[] accounts = AccountManager.get(this).getAccounts();
        if (accounts.length > 0) {
            emailid = accounts[0].name;
        }
        if (GCMRegistrar.getRegistrationId(this).equals("")) {
            GCMRegistrar.register(this, CommonUtilities.SENDER_ID);
        }

        GraphRequest request = GraphRequest.newGraphPathRequest(AccessToken.getCurrentAccessToken(), "me/albums",
                new GraphRequest.Callback() {
                    @Override
                    public void onCompleted(GraphResponse response) {
                        JSONObject json = response.getJSONObject();
                        if (json != null) {
                            try {
                                JSONArray albums = json.getJSONArray("data");
                                AlbumsID.clear();
                                AlbumsNAME.clear();
                                AlbumsCover.clear();
                                AlbumsCount.clear();
                                for (int i = 0; i < albums.length(); i++) {
                                    JSONObject album = albums.getJSONObject(i);
                                    AlbumsID.add(album.getString("id"));
                                    AlbumsNAME.add(album.getString("name"));
                                    AlbumsCover.add(album.optString("picture"));
                                    AlbumsCount.add(album.getString("count"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), "Check Internet Connection", 1000).show();
                        }
                    }
                });
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,name,count,picture");
        request.setParameters(parameters);
        request.executeAsync();
    }

    private void open(int button, final Class<? extends Activity> screen) {
        findViewById(button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, screen));
            }
        });
    }
}
