package com.ralledor.novanephrosiscustomerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralledor.novanephrosiscustomerapp.activity.MainActivity;
import com.ralledor.novanephrosiscustomerapp.activity.MessageInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** Issue 6: the 消息 tab lists the patient's messages (J39) and reloads on a push notification (J41). */
public class MessageTest extends AppTestBase {

    private ActivityController<MainActivity> main;

    /** Logs in as P1, starts the launcher and selects 消息; answers the tab's view. */
    private View openMessagesTab() {
        loginAs("13800000001");
        // The controller is kept so the tests can pause and resume the launcher to trigger a
        // reload.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.rb_main_tab_online_contact).performClick();
        return tabView(main.get(), "tab_online_contact");
    }

    /** The colour of the title in the list's row {@code i}. */
    private static int titleColor(ListView list, int i) {
        // Header rows come first, so row i of the data is at the header count plus i.
        View row = list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
        return ((TextView) row.findViewById(R.id.tv_title)).getCurrentTextColor();
    }

    private int color(int id) {
        return main.get().getResources().getColor(id);
    }

    @Test
    public void messagesTabListsThePatientsMessagesAndATapReadsAndOpensOne() {
        ListView list = openMessagesTab().findViewById(R.id.customListView_public);
        waitUntil(() -> list.getAdapter() != null && rowTexts(list).contains("复诊提醒"));
        List<String> rows = rowTexts(list);
        assertTrue(rows.containsAll(List.of("复诊提醒", "请于下周一上午到腹透中心复诊。", "医生建议", "2024-12-02")));
        assertFalse(rows.contains("换管提醒"));
        // An unread message's title is dark, #333333. A read one is gray, #999999.
        assertEquals(color(R.color.public_text_gray_color_333333), titleColor(list, 0));
        assertEquals(color(R.color.public_text_gray_color_999999), titleColor(list, 1));

        // The position includes the header rows. A null view is enough for the click handler here.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        // The tap marks the message read on the server, and the opened screen gets its title, time
        // and content.
        waitUntil(() -> "1".equals(server.messages.read.get("M1")));
        Intent open = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(MessageInfoActivity.class.getName(), open.getComponent().getClassName());
        Activity info = Robolectric.buildActivity(MessageInfoActivity.class, open).setup().get();
        assertEquals("复诊提醒", ((TextView) info.findViewById(R.id.tv_message_title)).getText().toString());
        assertEquals("2024-12-02 09:00:00", ((TextView) info.findViewById(R.id.tv_message_time)).getText().toString());
        assertEquals("请于下周一上午到腹透中心复诊。", ((TextView) info.findViewById(R.id.tv_message_content)).getText().toString());

        // Resuming reloads the list, so the message read above turns gray.
        main.pause().resume();
        waitUntil(() -> titleColor(list, 0) == color(R.color.public_text_gray_color_999999));
    }

    @Test
    public void withNoMessagesTheListShowsItsEmptyText() {
        // The server's messages are emptied before the tab loads its first answer.
        server.data.add("messages", new JsonArray());
        TextView empty = openMessagesTab().findViewById(R.id.text_no_data);
        // isShown also requires every parent to be visible, not just this view.
        waitUntil(() -> empty.getVisibility() == View.VISIBLE && empty.isShown());
        assertEquals("暂无消息", empty.getText().toString());
    }

    @Test
    public void messagesGoneFromTheServerLeaveNoRowsOnReturn() {
        ListView list = openMessagesTab().findViewById(R.id.customListView_public);
        waitUntil(() -> list.getAdapter() != null && rowTexts(list).contains("复诊提醒"));
        // The list had rows, and now the server answers with none. The old rows must not survive
        // the reload.
        server.data.add("messages", new JsonArray());
        main.pause().resume();
        // The loop is bounded at ten seconds, so a list that never empties fails the assertion
        // below instead of hanging.
        for (long end = System.currentTimeMillis() + 10000; rowTexts(list).size() > 0 && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).runOneTask(); // the empty answer, not the layout pass after it
        }
        // Only header and footer views remain, with no data rows.
        assertEquals(list.getHeaderViewsCount() + list.getFooterViewsCount(), list.getCount());
    }

    @Test
    public void aReceivedNotificationReloadsTheList() {
        ListView list = openMessagesTab().findViewById(R.id.customListView_public);
        waitUntil(() -> list.getAdapter() != null && rowTexts(list).contains("复诊提醒"));
        JsonObject pushed = new JsonObject();
        pushed.addProperty("id", "M9");
        pushed.addProperty("customerId", "P1");
        pushed.addProperty("title", "今日未上传");
        pushed.addProperty("content", "您今天还没有上传体重。");
        pushed.addProperty("sendTime", "2024-12-03 20:00:00");
        pushed.addProperty("isRead", "0");
        // The message is on the server before the push, so the reload the push triggers finds it.
        server.data.getAsJsonArray("messages").add(pushed);

        // The title and summary match the new message. dataType in extraMap picks what the app
        // does with the push.
        Intent notification = new Intent("com.alibaba.sdk.android.push.RECEIVE")
                .putExtra("title", "今日未上传").putExtra("summary", "您今天还没有上传体重。")
                .putExtra("extraMap", "{\"dataType\":\"16\"}");
        push(notification);
        waitUntil(() -> rowTexts(list).contains("今日未上传"));
    }
}
