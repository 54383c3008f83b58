/*
 * The app's start in its host: Robolectric launches the manifest's launcher activity with the stand-in server
 * running, and prints what the screen shows (visible texts, tabs, list rows), then the same after choosing each tab.
 * Run: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
package stubserver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start();
        try {
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
            Class<? extends Activity> launcher = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            settle();
            System.out.println("== " + launcher.getSimpleName());
            print(activity.getWindow().getDecorView(), "");
            List<CompoundButton> tabs = new ArrayList<>();
            collectTabs(activity.getWindow().getDecorView(), tabs);
            for (CompoundButton tab : tabs) {
                tab.performClick();
                settle();
                System.out.println("== tab " + tab.getText());
                print(activity.getWindow().getDecorView(), "");
            }
        } finally {
            server.stop();
        }
    }

    /** Lets the app's requests reach the server and their answers reach the screen. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static void collectTabs(View view, List<CompoundButton> tabs) {
        if (view instanceof android.widget.RadioButton) tabs.add((CompoundButton) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTabs(((ViewGroup) view).getChildAt(i), tabs);
        }
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ListView && ((ListView) view).getAdapter() != null) {
            ListView list = (ListView) view;
            for (int i = 0; i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
                int row = i - list.getHeaderViewsCount() + 1;
                if (row > 0) System.out.println(indent + "- row " + row + ":");
                print(list.getAdapter().getView(i, null, list), row > 0 ? indent + "    " : indent);
            }
            return;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent);
        }
    }
}
