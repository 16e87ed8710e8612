/*
 * Backs a grid of photo URLs in which each cell shows a thumbnail and a toggle that adds or
 * removes that cell's URL in the shared list Utilities.SelectFBPhotos. getView builds every cell
 * from scratch and sizes the image to a third of the screen width. It sets the toggle to checked
 * when the shared list already holds the URL. Each toggle click updates the shared list and the
 * running count, then relabels and enables or disables a "Done" text view found in the same
 * window.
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
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class Facebook_Adapter extends BaseAdapter{
	SparseBooleanArray mSparseBooleanArray;
	private Activity dactivity; 
	private LayoutInflater inflater=null;

	private ArrayList<String> dImageUrl;
	View vi;
	static int dNumber;
	
	private int imageSize;
	/**
	 * Starts at the number of URLs already selected when the adapter is built, so earlier
	 * selections count toward the Done state; each toggle click then moves it up or down by one.
	 */
	int count = Utilities.SelectFBPhotos.size();

	/**
	 * URL of the cell whose toggle was clicked most recently, written in the click handler just
	 * before it is added to or removed from the shared selection.
	 */
	String select;

	/**
	 * Keeps the caller's list rather than a copy, so getCount and getView see later changes to it.
	 */
	public Facebook_Adapter(Activity dAct, ArrayList<String> dUrl){
		dactivity = dAct;
		dImageUrl = dUrl;
		System.out.println("Size----" + dImageUrl.size());
		System.out.println("Size----" + dUrl.size());
		inflater = (LayoutInflater) dactivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mSparseBooleanArray = new SparseBooleanArray(dImageUrl.size());
		
		

	}
	
	@Override
	public int getCount() {
		
		return dImageUrl.size();	
	}

	@Override
	public Object getItem(int position) {
		
		// Returns the position itself, boxed as an Integer, not the URL, so callers must index the
		// URL list themselves.
		return position;
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}
	CompoundButton.OnCheckedChangeListener mCheckedChangeListener = new CompoundButton.OnCheckedChangeListener()
	{
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
		{
			System.out.println("Tag: "+buttonView.getTag());
			
			if (isChecked)
			{
				Log.i("info", "Button2 is on!");
				Utilities.SelectFBPhotos.add(select);
				Log.v("Select - "+Utilities.SelectFBPhotos, "" + Utilities.SelectFBPhotos.size());

	
			} else
			{
				
				Utilities.SelectFBPhotos.remove(select);
				Log.i("info", "Button2 is off!");
				Log.v("Select - "+Utilities.SelectFBPhotos, "" + Utilities.SelectFBPhotos.size());
			}
		}
	};
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

			// A new cell is inflated on every call and convertView is ignored, so a toggle always
			// starts unchecked and is checked only by the membership test below.
			vi = inflater.inflate(R.layout.grid_facebook, null);

			// Thumbnails are sized so that three fit across the screen
			WindowManager wm = (WindowManager) dactivity.getSystemService(Context.WINDOW_SERVICE);
			DisplayMetrics metrics = new DisplayMetrics();
			wm.getDefaultDisplay().getMetrics(metrics);
			int widthPixels = metrics.widthPixels;
			// For example, a 1080-pixel-wide display gives 360-pixel square thumbnails.
			imageSize = widthPixels / 3;
			
			
			
			ImageView imgHold = (ImageView)vi.findViewById(R.id.imageView1);
			
			final ToggleButton tbCheck =(ToggleButton)vi.findViewById(R.id.toggleButton1);
	
			tbCheck.clearFocus();
			
			
			   
			
			   System.out.println("Pic-"+ dImageUrl.get(position));
				
				Log.e("Pic-"+ dImageUrl.get(position), "");
			   
				// Requires FacebookAlbumActivity.ImageUrls to be at least as long as
				// dImageUrl, or this get throws.
				System.out.println("New - "+ FacebookAlbumActivity.ImageUrls.get(position));

				
				Log.e("Position---"+position, ""+position);
				
				Log.i("Position---"+FacebookAlbumActivity.ImageUrls.size(), ""+dImageUrl.size());
				
				
				// Loads a half-resolution thumbnail first, then the image centre-cropped to the
				// imageSize square, with a loading drawable until it arrives and a broken-image
				// drawable if the load fails.
				Glide.with(dactivity)
					    .load(dImageUrl.get(position))
					   .centerCrop()
					    .crossFade()
						.thumbnail(0.5f)
						.override(imageSize, imageSize)
						.placeholder(R.drawable.load).error(R.drawable.ic_broken_image_black_48dp)
					    .into(imgHold);
				
				
		
				
				if(Utilities.SelectFBPhotos.contains(dImageUrl.get(position)))
				{
				tbCheck.setChecked(true);
				
				Log.i("Position Click Checked---"+position, ""+position);
				}
				
			
			tbCheck.setOnClickListener(new View.OnClickListener() {
		        @Override
		        public void onClick(View v) {
		        	
		        	 // Uses the position captured when this cell was built, not whichever cell was
		        	 // bound last.
		        	 select = dImageUrl.get(position);
		        	 
		        	 Log.i("Position Click---"+position, ""+position);
		        	 
		        	 // Searched from the root view, so the Done view must sit in the same window
		        	 // hierarchy as the grid.
		        	 TextView done = (TextView) v.getRootView().findViewById(R.id.btn_get_selected);
		             
		             
		             
		        	 
		        	// ToggleButton flips its checked state before the click listener runs, so this
		        	// reads the state the user has just chosen.
		        	if(tbCheck.isChecked()){
							            
						Log.i("info", "Button2 is on!");
						
						
					
						 count++;
				     
				        Utilities.SelectFBPhotos.add(select);
				        
				       
				        System.out.println("Add--"+select);
				        Log.v("Select - "+Utilities.SelectFBPhotos, "" + Utilities.SelectFBPhotos.size());

				
					} else
					{
						
						Utilities.SelectFBPhotos.remove(select);
						done.setText("Done(1)"); 
						System.out.println("Remove--"+select);
						count--;
						Log.i("info", "Button2 is off!");
						Log.v("Select - "+Utilities.SelectFBPhotos, "" + Utilities.SelectFBPhotos.size());
			
					}
				        // For example, if one photo was selected when the adapter was built, count
				        // starts at 1; unchecking it gives 0, so the label becomes "Done" and is
				        // disabled, while checking another gives 2 and a label built from the list
				        // size.
				        if(count == 0){
				        	 done.setText("Done"); 
				        		done.setEnabled(false);		        	
		             }
		             else{
		            	 
				              done.setText("Done(" + Utilities.SelectFBPhotos.size() + ")"); 
		            		
		            		done.setEnabled(true);		            	
		             }
		        
		        }
		    });
			
			
			

		
		return vi;
	}


}
