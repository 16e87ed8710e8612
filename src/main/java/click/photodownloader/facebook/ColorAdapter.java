package click.photodownloader.facebook;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class ColorAdapter extends BaseAdapter {

    private Activity activity;
    private int[] data;

    public ColorAdapter(Activity act, int[] dat) {
        activity = act;
        data = dat;
    }

    @Override
    public int getCount() {
        return data.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewGroup view = (ViewGroup) convertView;

        // A recycled row is reused as is; a new one is inflated only when there is none.
        if (convertView == null)
        {
            view = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.raw_item_color, null);
        }
        ImageView colorview = (ImageView) view.findViewById(R.id.iv1);
        ImageView SelectImage=(ImageView)view.findViewById(R.id.SelectImage);
        // The background of iv1 must be a GradientDrawable; any other drawable type makes this
        // cast throw. mutate() gives the row its own state, so other rows keep their colours.
        GradientDrawable drawable = (GradientDrawable) colorview.getBackground().mutate();
        drawable.setColor(data[position]);
        // The check mark is shown for the entry whose color equals MainActivity.CODECOLOR, so the
        // currently chosen color is marked; a reused row drops a mark it showed before.
        if(MainActivity.CODECOLOR==data[position])
        {
            SelectImage.setVisibility(View.VISIBLE);
        }
        else
        {
            SelectImage.setVisibility(View.GONE);
        }

        // Older platform versions are given the drawable through setBackgroundDrawable instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
            colorview.setBackground(drawable);
        } else {
            colorview.setBackgroundDrawable(drawable);
        }

        return view;
    }
}
