package com.ralledor.novanephrosiscustomerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.ralledor.novanephrosiscustomerapp.activity.BloodGlucoseHistoryDataActivity;
import com.ralledor.novanephrosiscustomerapp.activity.BloodPressureHistoryDataActivity;
import com.ralledor.novanephrosiscustomerapp.activity.MainActivity;
import com.ralledor.novanephrosiscustomerapp.activity.WeightHistoryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Issue 6: opening a push notification opens the screen its dataType names (J42), handed over by the push stand-in to the app's intent service, or without it to the receiver. */
public class PushTest extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The intent the push stand-in dispatches when the notification with this extraMap is opened. */
    private static Intent opened(String extraMap) {
        // The action and extras a notification-opened broadcast carries; extraMap is a JSON
        // string.
        return new Intent("com.alibaba.push2.action.NOTIFICATION_OPENED")
                .putExtra("title", "提醒").putExtra("summary", "内容").putExtra("extraMap", extraMap);
    }

    /** Opens a notification of this dataType through the push stand-in; answers the activity it started, or null. */
    private Intent open(String dataType) {
        push(opened("{\"dataType\":\"" + dataType + "\"}"));
        // Answers null when nothing was started; each call consumes the started intent.
        return shadowOf(app).getNextStartedActivity();
    }

    /** 6, 7, 9 open the weight, blood-pressure, glucose history; 11-15 the messages tab; all in a new task. */
    private void assertRoutes() {
        assertEquals(WeightHistoryActivity.class.getName(), open("6").getComponent().getClassName());
        assertEquals(BloodPressureHistoryDataActivity.class.getName(), open("7").getComponent().getClassName());
        Intent glucose = open("9");
        assertEquals(BloodGlucoseHistoryDataActivity.class.getName(), glucose.getComponent().getClassName());
        // The screens start from the application rather than an activity, which requires
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((glucose.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        for (String dataType : new String[]{"11", "12", "13", "14", "15"}) {
            Intent messages = open(dataType);
            assertEquals(MainActivity.class.getName(), messages.getComponent().getClassName());
            assertEquals(4005, messages.getIntExtra("backto_home", 0));
        }
        // A payload without dataType starts nothing.
        push(opened("{\"title\":\"无类型\"}"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void withoutTheIntentServiceTheReceiverOpensTheScreenOfTheDataTypeAndTheMessagesTabComesUp() {
        loginAs("13800000001");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // With no intent service registered, opened notifications go to the receiver.
        PushServiceFactory.getCloudPushService().setPushIntentService(null);
        assertRoutes();
        // The receiver starts nothing for 16, whereas the intent service sends it to the messages
        // tab.
        assertNull(open("16"));

        // Handing the opened intent to the running launcher selects the messages tab.
        main.newIntent(open("15"));
        assertEquals(R.id.rb_main_tab_online_contact, MainActivity.currentCheckRadioButtion);
        ListView list = tabView(main.get(), "tab_online_contact").findViewById(R.id.customListView_public);
        waitUntil(() -> list.getAdapter() != null && rowTexts(list).contains("复诊提醒"));
    }

    @Test
    public void theAppsIntentServiceRoutesLikeTheReceiverAndOtherTypesToTheMessagesTab() {
        assertRoutes();
        assertEquals(4005, open("16").getIntExtra("backto_home", 0));
    }
}
