/*
 * Drives the launcher's service tab under Robolectric, using helpers inherited from AppTestBase
 * (loginAs, tabView, waitUntil, rowTexts). One account shows a signed doctor and a working consult
 * row. Another shows only the no-doctor text. A logged-out start sends row clicks to the login
 * screen until a login event reloads the doctor. Each test goes through openServiceTab, which
 * stores the launcher in main, so the intents a click starts are read from that activity. The chat
 * test then builds ChatActivity from the started intent and sends text through it.
 */
package com.ralledor.novanephrosiscustomerapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralledor.novanephrosiscustomerapp.activity.FollowRecordActivity;
import com.ralledor.novanephrosiscustomerapp.activity.HealthMonitorActivity;
import com.ralledor.novanephrosiscustomerapp.activity.LoginActivity;
import com.ralledor.novanephrosiscustomerapp.activity.MainActivity;
import com.ralledor.novanephrosiscustomerapp.activity.MineActivity;
import com.ralledor.novanephrosiscustomerapp.chatui.ui.ChatActivity;
import com.ralledor.novanephrosiscustomerapp.model.PublicEventBean;
import com.ralledor.novanephrosiscustomerapp.utils.Const;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import de.greenrobot.event.EventBus;

/** Issue 7: the 服务 tab shows the signed doctor (J34), opens the chat with that doctor (J35) and its other rows. */
public class ServiceTest extends AppTestBase {

    /**
     * Launcher built by openServiceTab; getNextStartedActivity checks read from it, so it must be
     * set before any click is checked.
     */
    private MainActivity main;

    /** Starts the launcher and selects 服务; answers the tab's view. */
    private View openServiceTab() {
        // setup() runs create, start and resume, so the tab's loading requests are already under
        // way before the tab is selected.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_main_tab_mine).performClick();
        return tabView(main, Const.TABTAG_MINE);
    }

    /**
     * Reads a view's current text; the cast throws if the id names something other than a
     * TextView.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void signedDoctorIsShownAndTheConsultRowOpensTheChatWhereASentMessageAppears() {
        // This account has a signed doctor; the doctor's data arrives asynchronously, so the name
        // is polled first and the other fields are then read in one pass.
        loginAs("13800000001");
        View tab = openServiceTab();
        waitUntil(() -> "李明".equals(text(tab, R.id.tv_mydoctor_name)));
        assertEquals("主任医师", text(tab, R.id.tv_mydoctor_position));
        assertEquals("签约年限2年", text(tab, R.id.tv_sign_age));
        assertEquals("诺安肾病医院", text(tab, R.id.tv_doctor_hospital));
        assertEquals("2026-01-01-2027-12-31", text(tab, R.id.tv_service_term));
        // With a doctor present, the no-doctor placeholder must be hidden.
        assertEquals(View.GONE, tab.findViewById(R.id.tv_no_sign_doctor).getVisibility());

        // The consult row starts ChatActivity with the doctor's userId, a userName extra that is
        // checked separately from the name shown on the tab, and an empty userPic.
        tab.findViewById(R.id.lin_zixun_record).performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("doc_D1", chat.getStringExtra("userId"));
        assertEquals("张三", chat.getStringExtra("userName"));
        assertEquals("", chat.getStringExtra("userPic"));

        // The chat is built from the very intent the row started, so it opens with the same
        // extras.
        Activity chatScreen = Robolectric.buildActivity(ChatActivity.class, chat).setup().get();
        ListView messages = chatScreen.findViewById(R.id.lv_chat_message);
        EditText box = chatScreen.findViewById(R.id.et_chat_message);
        // The count is taken first because earlier messages may already be listed; a send must add
        // exactly one row, shown last.
        int before = messages.getAdapter().getCount();
        box.setText("李医生，最近超滤量偏少");
        chatScreen.findViewById(R.id.tv_chat_send).performClick();
        List<String> rows = rowTexts(messages);
        assertEquals(before + 1, rows.size());
        assertEquals("李医生，最近超滤量偏少", rows.get(rows.size() - 1));
        // A successful send empties the input box.
        assertEquals("", box.getText().toString());

        // Text of only spaces must add no row, so the count stays at before + 1.
        box.setText("   ");
        chatScreen.findViewById(R.id.tv_chat_send).performClick();
        assertEquals(before + 1, messages.getAdapter().getCount());
    }

    @Test
    public void theChatWithADoctorNeverMessagedOpensEmpty() {
        // An intent with only a userId that has no history still gives the list an adapter, with
        // zero rows.
        Activity chatScreen = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("userId", "doc_D9")).setup().get();
        assertEquals(0, ((ListView) chatScreen.findViewById(R.id.lv_chat_message)).getAdapter().getCount());
    }

    @Test
    public void withoutSignedDoctorTheNoDoctorTextShowsAndTheConsultRowIsHidden() {
        // This account has no signed doctor: the placeholder shows its text, while the consult row
        // and the doctor header are both gone.
        loginAs("13800000002");
        View tab = openServiceTab();
        View noDoctor = tab.findViewById(R.id.tv_no_sign_doctor);
        waitUntil(() -> noDoctor.getVisibility() == View.VISIBLE);
        assertEquals("您还没有签约医生", text(tab, R.id.tv_no_sign_doctor));
        assertEquals(View.GONE, tab.findViewById(R.id.lin_zixun_record).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.rel_doctor_top_info).getVisibility());

        // Clicking the placeholder hides it.
        noDoctor.performClick();
        assertEquals(View.GONE, noDoctor.getVisibility());
    }

    @Test
    public void rowsAskForLoginFirstThenOpenTheirScreensAndLoginLoadsTheDoctor() {
        View tab = openServiceTab();
        // both logged-out requests (on create and on resume) answered, so neither lands after the login's
        waitUntil(() -> tab.findViewById(R.id.tv_no_sign_doctor).getVisibility() == View.VISIBLE
                && Thread.getAllStackTraces().keySet().stream().noneMatch(t -> "HttpUtils".equals(t.getName())));
        // While logged out, a row click starts LoginActivity instead of its own screen.
        tab.findViewById(R.id.lin_health_test).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The tab reloads on the login-success event posted on the default EventBus; the consult
        // row reappears once the doctor's data has loaded.
        loginAs("13800000001");
        EventBus.getDefault().post(new PublicEventBean(Const.KEY_LOGIN_SUCCESS_SENDMSG));
        waitUntil(() -> tab.findViewById(R.id.lin_zixun_record).getVisibility() == View.VISIBLE);
        assertEquals("李明", text(tab, R.id.tv_mydoctor_name));

        // Rows and screens are paired by index, so both arrays must keep the same order and
        // length.
        int[] rows = {R.id.lin_health_test, R.id.lin_suifang_record, R.id.tv_public_my};
        Class<?>[] screens = {HealthMonitorActivity.class, FollowRecordActivity.class, MineActivity.class};
        for (int i = 0; i < rows.length; i++) {
            tab.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
