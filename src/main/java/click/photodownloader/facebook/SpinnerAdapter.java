/*
 * Spinner adapter whose rows each show a label, a count and a thumbnail, read from three parallel
 * lists at the same position. The closed spinner and its drop-down both get their rows from
 * getCustomView, so the two look the same.
 */
package click.photodownloader.facebook;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class SpinnerAdapter extends ArrayAdapter<String> {
    private Context ctx;
    private ArrayList<String> contentArray;
    private ArrayList<String> imageArray, countArray;

    public SpinnerAdapter(Context context, int resource, ArrayList<String> objects,
                          ArrayList<String> imageArray, ArrayList<String> countArray) {
        // The resource argument is ignored and spinner_layout is always used. imageArray and
        // countArray must be at least as long as objects, or get(position) below throws.
        super(context, R.layout.spinner_layout, R.id.spinnerTextView, objects);

        ctx = context;
        contentArray = objects;
        this.imageArray = imageArray;
        this.countArray = countArray;
    }

    @Override
    public View getDropDownView(int position, View convertView,
                                ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A row is inflated on every call and convertView is ignored. Passing false lets the
        // parent supply layout params without attaching the row twice.
        View row = inflater.inflate(R.layout.spinner_layout, parent, false);
        TextView textView = (TextView) row.findViewById(R.id.spinnerTextView);
        TextView txtCount = (TextView) row.findViewById(R.id.txtCount);

        textView.setText(contentArray.get(position));
        txtCount.setText(countArray.get(position));

        ImageView iconView = (ImageView) row.findViewById(R.id.spinnerImages);
        // Thumbnails are requested at a fixed 250 by 250 pixels. The launcher icon is shown when a
        // load fails.
        Glide.with(ctx)
                .load(imageArray.get(position))
                .centerCrop()
                .crossFade()
                .override(250, 250)
                .thumbnail(0.5f)
                .placeholder(R.drawable.load)
                .error(R.drawable.ic_launcher)
                .into(iconView);
        return row;
    }

}
