// Stand-in for appcompat's ActionBarActivity (served only as an AAR, whose resources need
// Android's Gradle build): a plain Activity.
package android.support.v7.app;

import android.app.Activity;

public class ActionBarActivity extends Activity {
}
