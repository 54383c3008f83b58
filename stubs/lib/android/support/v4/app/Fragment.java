// Stand-in for the support-library Fragment: the platform android.app.Fragment does the work.
package android.support.v4.app;

import android.content.Context;
import android.os.Bundle;

public class Fragment extends android.app.Fragment {

    public static Fragment instantiate(Context context, String fname, Bundle args) {
        return (Fragment) android.app.Fragment.instantiate(context, fname, args);
    }
}
