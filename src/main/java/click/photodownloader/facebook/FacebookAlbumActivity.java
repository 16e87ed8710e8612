/*
 * Shows the photos of a Facebook album picked from a spinner in a grid, loads more pages as the
 * user scrolls, and saves the chosen photos as JPEG files while a progress dial runs. Picking an
 * album resets the selection and paging state and sends a Graph request for the first page. Its
 * callback fills the static ImageUrls list, stores the next "after" cursor or the sentinel string,
 * and binds a new Facebook_Adapter. Scrolling to the end calls loadmore with that cursor, which
 * appends more URLs and binds the adapter again. The chosen URLs live in Utilities.SelectFBPhotos,
 * and the done button starts DownloadPhotos. That task saves each photo on a background thread
 * while startTimerThread reads the shared percentage field to move the dial, then opens
 * SavedAlbumActivity.
 */
package click.photodownloader.facebook;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

// Facebook Album

public class FacebookAlbumActivity extends Activity {
	/**
	 * Static, so every instance of this activity shares one list. Both page callbacks write into
	 * it, each adapter is built over it, and select-all copies it into the selection.
	 */
	public static ArrayList<String> ImageUrls = new ArrayList<String>();
	String albumId;
	Spinner spinnerFbAlbums;
	GridView gridViewPhoto;
	ProgressBar progressBar1;
	TextView btn_get_selected;
	Facebook_Adapter fbadp;
	ToggleButton btnSelectAll;
	Button imgicon;
	private InterstitialAd interstitial;
	/**
	 * count is the number of seconds the timer thread has run, and the dial shows it while
	 * percentage is still 0. percentage is the download progress from 0 to 100; DownloadPhotos
	 * writes it and the timer thread reads it.
	 */
	int count, percentage;
	private CircularProgressBar circularProgressBar;
	int pageCount = 1;
	/**
	 * The grid's item count the last time its end was in view. loadmore scrolls to this position
	 * after it replaces the adapter.
	 */
	int totalItemCount;
	AccessToken accessToken;
	/**
	 * finish turns true when a response has no next page and false when it has one.
	 */
	boolean nextPage, finish;
	/**
	 * after holds the paging cursor for the next request. The sentinel string it starts with, and
	 * is set to again when paging ends, tells onScroll there is nothing more to load. pageLimit is
	 * the page size, 18, sent with both the first-page request and loadmore.
	 */
	String after = "mrclickstudio", next, pageLimit = "18";
	AdView adView;
	View footer;
	Random random = new Random();
	/**
	 * One request object, built once and reused for the banner and for every interstitial.
	 */
	AdRequest adRequest = new AdRequest.Builder().build();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_facebook_album);
		spinnerFbAlbums = (Spinner) findViewById(R.id.spinnerFbAlbums);
		gridViewPhoto = (GridView) findViewById(R.id.gridView1);
		progressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
		// Multiplies the theme color into the spinner drawable, which tints the loading indicator
		// to match the header.
		progressBar1.getIndeterminateDrawable().setColorFilter(MainActivity.CODECOLOR,
				android.graphics.PorterDuff.Mode.MULTIPLY);
		btn_get_selected = (TextView) findViewById(R.id.btn_get_selected);
		btnSelectAll = (ToggleButton) findViewById(R.id.btnSelectAll);
		imgicon = (Button) findViewById(R.id.imgicon);
		RelativeLayout relative = (RelativeLayout) findViewById(R.id.rl);
		relative.setBackgroundColor(MainActivity.CODECOLOR);
		imgicon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();

			}
		});
		btnSelectAll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Checked replaces the selection with every URL loaded so far; unchecked empties
				// it. Setting the same adapter again makes the grid redraw every cell against the
				// new selection.
				if (btnSelectAll.isChecked()) {
					Log.d("Select All", "Select All");
					Utilities.SelectFBPhotos.clear();
					Utilities.SelectFBPhotos.addAll(ImageUrls);
					fbadp.notifyDataSetInvalidated();
					gridViewPhoto.setAdapter(fbadp);
					btn_get_selected.setText("DONE (" + Utilities.SelectFBPhotos.size() + ")");

				} else {
					Log.d("Select None", "Select None");
					Utilities.SelectFBPhotos.clear();
					fbadp.notifyDataSetInvalidated();
					gridViewPhoto.setAdapter(fbadp);
					btn_get_selected.setText("DONE");
				}
				// The adapter's tally starts again from the new selection.
				fbadp.count = Utilities.SelectFBPhotos.size();

			}
		});
		System.out.println("Name -- " + MainActivity.AlbumsNAME);
		System.out.println("Name -- " + MainActivity.AlbumsCover);

		final ProgressBar footerView = (ProgressBar) findViewById(R.id.my_grid_footer_view);
		footerView.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.ColorPrimaryDark),
				android.graphics.PorterDuff.Mode.MULTIPLY);
		gridViewPhoto.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(final AbsListView v, final int first, final int visible, final int total) {
				// Reached the bottom of the grid: load the next page if there is one
				if (first + visible == total) {
					// A request goes out only when after holds a real cursor. The sentinel means
					// the last response had no next page.
					if (!after.equals("mrclickstudio")) {
						if (finish) {
							footerView.setVisibility(View.GONE);
						} else {
							// The footer spinner shows while the next page is being requested.
							loadmore(after);
							footerView.setVisibility(View.VISIBLE);

						}
					}
					// Recorded here so loadmore can scroll to the first row of the new page once
					// it has rebound the grid.
					totalItemCount = total;
				} else if (footerView.getVisibility() != View.GONE)
					footerView.setVisibility(View.GONE);
			}
		});

		progressBar1.setVisibility(View.VISIBLE);
		gridViewPhoto.setVisibility(View.GONE);
		btnSelectAll.setVisibility(View.GONE);
		// The album name, cover and count lists from MainActivity are passed in together. On
		// selection, AlbumsID is read at the same position, so index i in each list must describe
		// the same album.
		SpinnerAdapter adapter = new SpinnerAdapter(FacebookAlbumActivity.this, R.layout.spinner_layout,
				MainActivity.AlbumsNAME, MainActivity.AlbumsCover, MainActivity.AlbumsCount) {
			@Override
			public View getDropDownView(final int position, final View convertView, final ViewGroup parent) {
				return super.getDropDownView(position, convertView, parent);
			}

			@Override
			public View getView(final int position, final View convertView, final ViewGroup parent) {
				return getCustomView(position, convertView, parent, false);
			}

			public View getCustomView(final int position, View convertView, final ViewGroup parent,
					final boolean isDropDown) {
				// A recycled row keeps its ViewHolder in the view tag, so the three findViewById
				// lookups run only when a row is first inflated.
				ViewHolder holder;
				if (convertView == null) {
					convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.spinner_layout, null);
					holder = new ViewHolder();
					holder.mTextView = (TextView) convertView.findViewById(R.id.spinnerTextView);
					holder.mTextViewCount = (TextView) convertView.findViewById(R.id.txtCount);
					holder.mCheckedImage = (ImageView) convertView.findViewById(R.id.spinnerImages);
					convertView.setTag(holder);
				} else
					holder = (ViewHolder) convertView.getTag();

				holder.mTextView.setText(MainActivity.AlbumsNAME.get(position));
				holder.mTextView.setTextSize(17);
				holder.mTextView.setTextColor(Color.WHITE);
				// In this view, the closed spinner shows only the album name, in white at size 17;
				// the cover image and count views are hidden.
				holder.mCheckedImage.setVisibility(View.GONE);
				holder.mTextViewCount.setVisibility(View.GONE);
				return convertView;
			}

		};
		spinnerFbAlbums.setBackgroundColor(MainActivity.CODECOLOR);
		spinnerFbAlbums.setAdapter(adapter);

		spinnerFbAlbums.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Picking an album starts over. Paging state, the selection and the select-all
				// toggle are reset, and the grid stays hidden behind the progress bar until the
				// response arrives.
				nextPage = false;
				after = null;
				albumId = MainActivity.AlbumsID.get(position);
				Utilities.SelectFBPhotos.clear();
				btnSelectAll.setChecked(false);
				btn_get_selected.setText("DONE");
				progressBar1.setVisibility(View.VISIBLE);
				gridViewPhoto.setVisibility(View.GONE);
				btnSelectAll.setVisibility(View.GONE);
				Log.v("Click Id- - " + albumId, "" + albumId);
				accessToken = AccessToken.getCurrentAccessToken();
				GraphRequest request = GraphRequest.newGraphPathRequest(accessToken, albumId,
						new GraphRequest.Callback() {
							@Override
							public void onCompleted(GraphResponse response) {
								// The shared URL list is emptied before parsing. A response that
								// fails to parse, such as an album with no photos field, leaves the
								// grid holding an empty list and hides the spinner.
								ImageUrls.clear();
								JSONObject json = response.getJSONObject();
								System.out.println("Facebook json-" + json);
								if (json != null) {
									try {

										JSONObject photos = json.getJSONObject("photos");
										JSONArray data = photos.getJSONArray("data");
										int index = 0;
										System.out.println("data.length()-" + data.length());
										for (int i = 0; i < data.length(); i++) {

											JSONArray images = data.getJSONObject(i).getJSONArray("images");
											// QUALITY picks which entry of the photo's images
											// array is kept. With 8 entries, "1" takes entry 0,
											// "2" takes 8 - 4 = 4 and "3" takes 8 - 5 = 3. With 3
											// or fewer entries for "2", or 4 or fewer for "3",
											// entry 0 is taken. Any other value leaves index as
											// the previous photo set it, which starts at 0.
											// matches needs the whole string to equal the digit.
											int imageCount = images.length();
											// Pick the image size according to the chosen quality
											if (MainActivity.QUALITY.matches("1")) {
												index = 0;
												Log.d("11111111111", "11111111111");
											} else if (MainActivity.QUALITY.matches("2")) {
												if (imageCount <= 3) {
													index = 0;
												} else {
													index = imageCount - 4;
												}
												Log.d("2222222222", "22222222222");
											} else if (MainActivity.QUALITY.matches("3")) {
												if (imageCount <= 4) {
													index = 0;
												} else {
													index = imageCount - 5;
												}
												Log.d("33333333", "3333333333");
											}
											Log.d("No-->" + index, "Main-->" + MainActivity.QUALITY);
											String source = images.getJSONObject(index).getString("source");
											ImageUrls.add(source);
											System.out.println("iiiii-" + i);
										}
										// A photos object without paging or cursors throws here,
										// before the grid is shown. The catch then hides only the
										// progress bar, and the URLs already added stay unbound.
										JSONObject paging = photos.getJSONObject("paging");
										System.out.println("Pagging json-" + paging);
										JSONObject cursor = paging.getJSONObject("cursors");
										System.out.println("cursor json-" + cursor);
										// This checks for the text next anywhere in the serialized
										// paging object. When it is found, the cursor's after
										// value becomes the argument for the next loadmore call.
										if (paging.toString().contains("next")) {
											next = paging.getString("next");
											finish = false;
											System.out.println("next json-" + next);
											after = cursor.getString("after");
											System.out.println("after json-" + after);

										} else {
											finish = true;
											after = "mrclickstudio";
										}
										System.out.println("Size----" + ImageUrls.size());
										progressBar1.setVisibility(View.GONE);
										gridViewPhoto.setVisibility(View.VISIBLE);
										btnSelectAll.setVisibility(View.VISIBLE);
										// A new adapter is built over the same static list for
										// each album response.
										fbadp = new Facebook_Adapter(FacebookAlbumActivity.this, ImageUrls);
										gridViewPhoto.setAdapter(null);
										gridViewPhoto.setAdapter(fbadp);

									} catch (Exception e) {
										e.printStackTrace();
										progressBar1.setVisibility(View.GONE);
									}
								} else {
									Toast.makeText(getApplicationContext(), "Check Internet Connection", 1000).show();
								}
							}
						});
				Bundle parameters = new Bundle();
				// The first page asks for at most pageLimit photos, each with its picture and
				// images fields. Later pages use the "after" cursor from this response.
				parameters.putString("fields", "photos.limit(" + pageLimit + "){picture,images}");
				request.setParameters(parameters);
				request.executeAsync();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		btn_get_selected.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (Utilities.SelectFBPhotos.size() > 0) {

					// DownloadPhotos reads Utilities.SelectFBPhotos directly, so the selection
					// must not change while it runs.
					new DownloadPhotos().execute();

				
				} else {
					Toast.makeText(getApplicationContext(), "Select atleast one Pic", 1000).show();
				}
			}
		});
		footer = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.progressload,
				null, false);
	}

	private class ViewHolder {
		private TextView mTextView;
		private ImageView mCheckedImage;
		private TextView mTextViewCount;
	}

	/**
	 * Fetches the next page of the album's photos edge from the given cursor and appends the URLs
	 * to ImageUrls. It skips a URL that is already in the list. Whatever QUALITY holds, it always
	 * picks the image entry by the "2" rule. It updates after and finish the same way as the first
	 * page, so the next time the end comes into view, the page after this one is requested.
	 */
	public void loadmore(final String afterCursor) {
		try {
			accessToken = AccessToken.getCurrentAccessToken();
			GraphRequest request = GraphRequest.newGraphPathRequest(accessToken, albumId + "/photos",
					new GraphRequest.Callback() {

						@Override
						public void onCompleted(GraphResponse response) {
							JSONObject json = response.getJSONObject();
							if (json != null) {
								try {
									// This response is the photos edge itself, so data and paging
									// sit at the top level rather than under a photos object.
									JSONArray data = json.getJSONArray("data");
									int index = 0;
									for (int i = 0; i < data.length(); i++) {

										JSONArray images = data.getJSONObject(i).getJSONArray("images");
										int imageCount = images.length();
										// With 6 entries, index becomes 6 - 4 = 2; with 3 or fewer
										// entries it is 0.
										if (imageCount <= 3) {
											index = 0;
										} else {
											index = imageCount - 4;
										}
										String source = images.getJSONObject(index).getString("source");
										if (!ImageUrls.contains(source))
											ImageUrls.add(source);
										System.out.println("Next iiiii-" + i);
									}
									JSONObject paging = json.getJSONObject("paging");
									JSONObject cursor = paging.getJSONObject("cursors");
									if (paging.toString().contains("next")) {
										next = paging.getString("next");
										finish = false;
										after = cursor.getString("after");
									} else {
										after = "mrclickstudio";
										finish = true;
									}

								} catch (Exception e) {
									e.printStackTrace();
								}
								// This runs even when parsing threw, so URLs appended before the
								// failure are still shown. With 18 items loaded, setSelection(18)
								// scrolls to the first photo of the new page.
								fbadp.notifyDataSetChanged();
								fbadp = new Facebook_Adapter(FacebookAlbumActivity.this, ImageUrls);
								gridViewPhoto.setAdapter(fbadp);
								gridViewPhoto.setSelection(totalItemCount);
							} else
								Toast.makeText(getApplicationContext(), "Check Internet", 1000).show();
						}
					});
			Bundle parameters = new Bundle();
			// pretty=0 asks for compact JSON. limit and after pick the next pageLimit photos that
			// follow the cursor.
			parameters.putString("pretty", "0");
			parameters.putString("fields", "picture,images");
			parameters.putString("limit", pageLimit);
			parameters.putString("after", afterCursor);
			request.setParameters(parameters);
			request.executeAsync();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		// The interstitial loads asynchronously and shows from its listener, so the activity
		// closes without waiting for it.
		interstitial();
		super.onBackPressed();
	}

	/**
	 * Loads the album's photos in one request and keeps a photo's picture URL only when it
	 * contains ".jpg". doInBackground only queues the request with executeAsync. The callback
	 * clears and refills the shared ImageUrls, which the adapter bound in onPostExecute reads.
	 */
	class GetPhotos extends AsyncTask<String, String, String> {
		ProgressDialog dDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dDialog = new ProgressDialog(FacebookAlbumActivity.this);
			dDialog.setMessage("Loading...");
			dDialog.setIndeterminate(true);
			dDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			try {
				GraphRequest request = GraphRequest.newGraphPathRequest(accessToken, albumId,
						new GraphRequest.Callback() {
							@Override
							public void onCompleted(GraphResponse response) {
								System.out.println("HOW MANY TIME CALLLLLLLEDD>>>>>");
								ImageUrls.clear();
								JSONObject jsonObject = response.getJSONObject();

								try {
									JSONObject photos = jsonObject.getJSONObject("photos");
									JSONArray data = photos.getJSONArray("data");
									System.out.println("data.length()-" + data.length());
									for (int i = 0; i < data.length(); i++) {
										JSONObject photo = data.getJSONObject(i);
										String picture = photo.getString("picture");
										if (picture.contains(".jpg"))
											ImageUrls.add(picture);
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						});

				Bundle parameters = new Bundle();
				parameters.putString("fields", "photos{picture,images}");
				request.setParameters(parameters);
				request.executeAsync();

			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			fbadp = new Facebook_Adapter(FacebookAlbumActivity.this, ImageUrls);
			gridViewPhoto.setAdapter(fbadp);
			dDialog.dismiss();
		}
	}

	/**
	 * Opens an HTTP connection to src and decodes the response body into a Bitmap. It returns null
	 * when an IOException occurs, including a malformed URL. BitmapFactory also returns null for
	 * data it cannot decode. It blocks on the network, so DownloadPhotos calls it from its
	 * background thread.
	 */
	public static Bitmap getBitmapFromURL(String src) {
		Bitmap myBitmap = null;
		try {
			URL url = new URL(src);
			final HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setDoInput(true);
			connection.connect();
			final InputStream input = connection.getInputStream();
			myBitmap = BitmapFactory.decodeStream(input);
			input.close();
			connection.disconnect();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return myBitmap;

	}

	public void SaveImageSeries(Bitmap finalBitmap, int i) {
		// A photo that failed to download leaves no file.
		if (finalBitmap == null) {
			return;
		}
		final String timeStamp = new SimpleDateFormat("HH-mm-ss_dd-MM-yyyy").format(new Date());
		// Files go under Facebook/Images in the external storage root; mkdirs leaves an existing
		// folder as it is.
		final String root = Environment.getExternalStorageDirectory().toString();
		final File myDir = new File(root + "/Facebook/Images/");
		myDir.mkdirs();
		// Random part of the file name, from 1 to 5050, beside the seconds-resolution timestamp.
		final int randomPart = random.nextInt(5050) + 1;
		// The photo's index i ends the name, so photos of one download saved in the same second
		// keep apart.
		final String fname = String.format("FB_" + randomPart + "_" + timeStamp + "_%d.jpg", i);
		final File file = new File(myDir, fname);
		// When the name clashes, the old file is deleted and the new JPEG, compressed at quality
		// 80, takes its place.
		if (file.exists()) {
			file.delete();
		}
		try {
			final FileOutputStream out = new FileOutputStream(file);
			finalBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
			out.flush();
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Shows a dialog with the circular dial that cannot be cancelled, then downloads and saves
	 * each selected URL on the background thread. Afterwards it closes the dialog, requests an
	 * interstitial, opens SavedAlbumActivity and finishes this activity.
	 */
	class DownloadPhotos extends AsyncTask<String, String, String> {
		Dialog dialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			dialog = new Dialog(FacebookAlbumActivity.this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
			dialog.setContentView(R.layout.progress);
			dialog.setCancelable(false);
			dialog.show();
			dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			// A field rather than a local variable, so the timer thread's UI runnables can reach
			// the dial inside this dialog.
			circularProgressBar = (CircularProgressBar) dialog.findViewById(R.id.circularProgressbar);

		}

		@Override
		protected String doInBackground(String... arg0) {
			// The timer thread is what moves the dial, because this loop only updates percentage.
			// It has to start before the first download.
			startTimerThread();
			// The share of 100 each photo is worth. With 4 selected photos it is 25, so
			// percentage reads 25, 50, 75 and 100 after each pass. Division by zero cannot
			// happen, because the button only starts this task when at least one photo is
			// selected.
			float percent = (float) 100 / Utilities.SelectFBPhotos.size();
			for (int i = 0; i < Utilities.SelectFBPhotos.size(); i++) {
				String path = Utilities.SelectFBPhotos.get(i);
				// Only entries that contain "https:/" are fetched. Any other entry is skipped but
				// still counts toward the progress.
				if (path.contains("https:/")) {
					Bitmap bitmap = getBitmapFromURL(path);
					SaveImageSeries(bitmap, i);
				}
				// This runs after photo i has been saved, so i + 1 photos are done.
				percentage = Math.round((i + 1) * percent);
				System.gc();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// The dial is set to 100 directly, and the UI thread then waits one second before the
			// dialog closes.
			circularProgressBar.setProgressWithAnimation(100.0f);
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			dialog.dismiss();
			interstitial();
			Intent intent = new Intent(FacebookAlbumActivity.this, SavedAlbumActivity.class);
			startActivity(intent);
			finish();
		}

	}

	/**
	 * Runs on its own thread and pushes percentage to the dial on the UI thread once a second.
	 * The loop stops only when percentage equals exactly 100.
	 */
	public void startTimerThread() {
		Log.i("in timerthread", "Start");
		new Thread(new Runnable() {

			boolean flag = false;

			public void run() {

				while (!flag) {
					FacebookAlbumActivity.this.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							// Before the first photo is saved, percentage is 0 and the dial shows
							// count, the seconds elapsed, so it still moves during the first
							// download. Any value above 95 is drawn as 100.
							if (percentage > 0) {
								circularProgressBar.setProgressWithAnimation(percentage);
							} else {
								circularProgressBar.setProgressWithAnimation(count);
							}
							if (percentage > 95) {
								circularProgressBar.setProgressWithAnimation(100);
							}
						}
					});

					try {
						Thread.sleep(1000);
						// count goes up once a second whether or not a photo has finished.
						count++;
						if (percentage == 100) {
							flag = true;

						}
					} catch (InterruptedException interruptedexception) {
						Log.i("In CATCH METHOD", "CATCH");
						interruptedexception.printStackTrace();
					}
				}
			}
		}).start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The banner loads only when Google Play services reports SUCCESS; otherwise the ad view
		// stays empty.
		int available = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext());
		if (available == ConnectionResult.SUCCESS) {
			adView = (AdView) findViewById(R.id.fbalbum_adView);
			adView.loadAd(adRequest);
		}
	}

	/**
	 * Each call builds a new interstitial, replaces the field, and shows the ad as soon as its
	 * listener reports it loaded.
	 */
	public void interstitial() {
		interstitial = new InterstitialAd(FacebookAlbumActivity.this);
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
