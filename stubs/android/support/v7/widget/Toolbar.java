// Stand-in for appcompat's Toolbar (served only as an AAR): the app only declares a field of it.
package android.support.v7.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class Toolbar extends FrameLayout {

    public Toolbar(Context context) {
        super(context);
    }
}
