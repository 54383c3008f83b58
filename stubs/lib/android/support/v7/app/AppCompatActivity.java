// Stand-in for AppCompatActivity: a FragmentActivity whose support action bar hands on to the platform action bar.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {

    /** Never null; hide() hides the platform action bar when the theme has one. */
    public ActionBar getSupportActionBar() {
        return new ActionBar(getActionBar());
    }
}
