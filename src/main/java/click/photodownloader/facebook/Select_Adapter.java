/*
 * Grid adapter for selection mode over the gallery path list it is given. Each cell loads its
 * image with Glide, cropped to a square one third of the screen width, and carries a toggle. The
 * toggle starts checked when its path is already in Utilities.SelectPhotos. Clicking a toggle adds
 * or removes that path in SelectPhotos and changes a per-adapter counter. The counter then sets
 * the host screen's title text and whether Share and Delete are shown, finding those views by id
 * from the root view.
 */
package click.photodownloader.facebook;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class Select_Adapter extends BaseAdapter {

	private Activity dactivity;
	private ArrayList<String> dImageUrl;

	String select;
	private LayoutInflater inflater = null;
	View vi;
	static int dNumber;

	SparseBooleanArray mSparseBooleanArray;
	private int imageSize;

	public Select_Adapter(Activity dAct, ArrayList<String> dUrl) {
		dactivity = dAct;
		dImageUrl = dUrl;
		inflater = (LayoutInflater) dactivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mSparseBooleanArray = new SparseBooleanArray(dImageUrl.size());
	}

	@Override
	public int getCount() {
		// The count follows the shared list live, so a rescan of that list changes the grid after
		// notify or rebind.
		return dImageUrl.size();
	}

	@Override
	public Object getItem(int position) {
		// The position itself is returned rather than the path, so callers needing the path must
		// index the list.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Counts toggles switched on minus toggles switched off since this adapter was created.
	 * Toggles restored as checked in getView do not change it.
	 */
	int count;

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call and convertView is ignored, so each toggle's
		// listener is bound to exactly one position.
		vi = inflater.inflate(R.layout.grid_select, null);

		WindowManager wm = (WindowManager) dactivity
				.getSystemService(Activity.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metrics);
		int screenWidth = metrics.widthPixels;
		// For example, a 1080-pixel-wide screen gives 360-pixel square thumbnails, matching three
		// columns.
		imageSize = screenWidth / 3;

		ImageView imgHold = (ImageView) vi.findViewById(R.id.imageView1);
		final ToggleButton tbCheck = (ToggleButton) vi
				.findViewById(R.id.toggleButton1);

		System.out.println("Pic-" + dImageUrl.get(position));

		Glide.with(dactivity)
				.load(dImageUrl.get(position)).centerCrop().crossFade()
				.thumbnail(0.5f)
				.override(imageSize, imageSize)
				.placeholder(R.drawable.load)
				.error(R.drawable.ic_broken_image_black_48dp)
				.into(imgHold);

		if (Utilities.SelectPhotos.contains(dImageUrl.get(position))) {
			tbCheck.setChecked(true);
			Log.i("Position Click Checked---" + position, "" + position);
		}

		tbCheck.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The clicked path is stored in the shared field so the add and remove below act
				// on it.
				select = dImageUrl.get(position);
				Log.i("Position Click---" + position, "" + position);
				// The title and buttons are looked up by id from the root view, so this adapter
				// works only inside a layout that has title_text, btnShare and btnDelete.
				View root = v.getRootView();

				TextView titleText = (TextView) root.findViewById(R.id.title_text);
				Button btnShare = (Button) root.findViewById(R.id.btnShare);
				Button btnDelete = (Button) root.findViewById(R.id.btnDelete);

				// Is the toggle on?
				boolean on = tbCheck.isChecked();

				if (on) {
					Log.i("info", "Button2 is on!");
					count++;
					Utilities.SelectPhotos.add(select);
					System.out.println("Add--" + select);
					Log.v("Select - " + Utilities.SelectPhotos, ""
							+ Utilities.SelectPhotos.size());
				} else {
					Utilities.SelectPhotos.remove(select);
					titleText.setText("Done(1)");
					System.out.println("Remove--" + select);
					count--;
					Log.i("info", "Button2 is off!");
					Log.v("Select - " + Utilities.SelectPhotos, ""
							+ Utilities.SelectPhotos.size());
				}

				// Example: two toggles switched on give count 2, showing "Select(2)" with Share
				// and Delete visible. Switching both off again gives 0, which restores "Select",
				// disables the title and hides both buttons.
				if (count == 0) {
					titleText.setText("Select");
					titleText.setEnabled(false);
					btnShare.setVisibility(View.GONE);
					btnDelete.setVisibility(View.GONE);
				} else {
					titleText.setText("Select" + '(' + count + ')');
					titleText.setEnabled(true);
					btnShare.setVisibility(View.VISIBLE);
					btnDelete.setVisibility(View.VISIBLE);

				}

			}
		});

		return vi;
	}

	CompoundButton.OnCheckedChangeListener mCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			System.out.println("Tag: " + buttonView.getTag());
			if (isChecked) {
				Log.i("info", "Button2 is on!");

				Utilities.SelectFBPhotos.add(select);
				Log.v("Select - " + Utilities.SelectFBPhotos,
						"" + Utilities.SelectFBPhotos.size());
			} else {
				Utilities.SelectFBPhotos.remove(select);
				Log.i("info", "Button2 is off!");
				Log.v("Select - " + Utilities.SelectFBPhotos,
						"" + Utilities.SelectFBPhotos.size());
			}
		}
	};

}
