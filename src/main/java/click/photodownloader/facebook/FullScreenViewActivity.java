/*
 * Pages full screen through the downloaded images with a ViewPager on a background tinted with
 * MainActivity.CODECOLOR. When the activity resumes it loads a banner ad, but only if Play
 * services reports it is available, and shows the banner only once an ad arrives. Leaving, by the
 * system back key or the imgicon button, creates and requests a new interstitial ad and then
 * finishes. The interstitial shows itself from its load callback if it has loaded by then.
 */
package click.photodownloader.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

/**
 * Pages full screen through Utilities.DownloadGallery, starting at the "position" extra (0 if
 * absent).
 */
public class FullScreenViewActivity extends Activity {

	private FullScreenImageAdapter adapter;
	private ViewPager viewPager;
	ImageButton imgShare;
	Toolbar toolbar;
	TextView imageButton1;
	Button imgicon;
	/**
	 * Built once per activity instance and reused for the banner request and for every
	 * interstitial request.
	 */
	AdRequest adRequest = new AdRequest.Builder()
    .build();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fullscreen_view);
		

		viewPager = (ViewPager) findViewById(R.id.pager);

		RelativeLayout relative = (RelativeLayout) findViewById(R.id.rl);
		relative.setBackgroundColor(MainActivity.CODECOLOR);

		Intent i = getIntent();
		int position = i.getIntExtra("position", 0);
		adapter = new FullScreenImageAdapter(FullScreenViewActivity.this,
				Utilities.DownloadGallery);
		viewPager.setAdapter(adapter);
		// Called after setAdapter so the pager has pages to move to; ViewPager clamps a position
		// outside the page range.
		viewPager.setCurrentItem(position);
		
		imgicon = (Button) findViewById(R.id.imgicon);
		 
		imgicon.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Routed through onBackPressed so this button also triggers the interstitial
				// request.
				FullScreenViewActivity.this.onBackPressed();
			}
		});
}


	@Override 
	public void onBackPressed() {
		// Only starts loading the ad; display happens later from the onAdLoaded callback.
		interstitial();
	    super.onBackPressed();
	    
	}
	
	AdView adView;
	private InterstitialAd interstitial;
	public void displayInterstitial() {
		// If Ads are loaded, show Interstitial else show nothing.
		if (interstitial.isLoaded()) {
			interstitial.show();
		} 
	}
	@Override
	protected void onResume() {
		super.onResume();
		int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext());

	    // On any other status adView is never looked up and no banner is requested.
	    if (status == ConnectionResult.SUCCESS) {
	        adView = (AdView) findViewById(R.id.fullscreen_adView);
	        adView.setAdListener(new AdListener() {
	        	@Override
	        	public void onAdLoaded() {
	        		// Kept hidden until an ad has loaded, so an empty banner is never made
	        		// visible.
	        		adView.setVisibility(View.VISIBLE);
	        	}
	        });     
	        adView.loadAd(adRequest);
	    }
	}
	
	/**
	 * Each call replaces the interstitial field with a new instance.
	 */
	public void interstitial(){
		// Create the interstitial
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
			// Load ads into Interstitial Ads
			interstitial.loadAd(adRequest);
			// Prepare an Interstitial Ad Listener
			interstitial.setAdListener(new AdListener() {
			    @Override
			    public void onAdLoaded() {
			    // Call displayInterstitial() function
			    displayInterstitial();
			    }
			});
	}
}
