package click.photodownloader.facebook;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class Download_Adapter extends BaseAdapter {

	String select;
	SparseBooleanArray mSparseBooleanArray;
    static int dNumber;

    private Activity dactivity;
    private ArrayList<String> dImageUrl;
    int count;
    View vi;
    private int imageSize;



    public Download_Adapter(Activity dAct, ArrayList<String> dUrl) {
        dactivity = dAct;
        dImageUrl = dUrl;
        inflater = (LayoutInflater) dactivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The initial size is only a capacity hint; the array still grows if more entries are
        // added.
        mSparseBooleanArray = new SparseBooleanArray(dImageUrl.size());

    }

    public int getCount() {
        return dImageUrl.size();
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }


    /**
     * Set by the constructor from this adapter's activity.
     */
    private LayoutInflater inflater = null;


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        vi = inflater.inflate(R.layout.grid_download, null);

        WindowManager wm = (WindowManager) dactivity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        int screenwidth = displayMetrics.widthPixels;
        // Each thumbnail is a third of the screen width, so three fit across; a 1080-pixel-wide
        // screen gives 360-pixel squares.
        imageSize = screenwidth / 3;
        ImageView imgHold = (ImageView) vi.findViewById(R.id.imageView1);

        // Images are decoded at imageSize square. A half-size thumbnail shows first, a placeholder
        // shows while loading and a broken-image icon shows on failure.
        Glide.with(dactivity).load(dImageUrl.get(position)).centerCrop().crossFade().thumbnail(0.5f).override(imageSize, imageSize).placeholder(R.drawable.load).error(R.drawable.ic_broken_image_black_48dp).into(imgHold);

        return vi;
    }
}
