// Stand-in for the support-library ViewCompat: hands on to the platform View methods.
package android.support.v4.view;

import android.view.View;

public class ViewCompat {

    public static void setFitsSystemWindows(View view, boolean fitSystemWindows) {
        view.setFitsSystemWindows(fitSystemWindows);
    }

    public static void requestApplyInsets(View view) {
        view.requestApplyInsets();
    }
}
