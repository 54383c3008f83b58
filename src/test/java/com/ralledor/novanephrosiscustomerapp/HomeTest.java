package com.ralledor.novanephrosiscustomerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralledor.novanephrosiscustomerapp.activity.CommonWebViewActivity;
import com.ralledor.novanephrosiscustomerapp.activity.FollowRecordActivity;
import com.ralledor.novanephrosiscustomerapp.activity.HealthMonitorActivity;
import com.ralledor.novanephrosiscustomerapp.activity.LoginActivity;
import com.ralledor.novanephrosiscustomerapp.activity.MainActivity;
import com.ralledor.novanephrosiscustomerapp.activity.MineActivity;
import com.ralledor.novanephrosiscustomerapp.utils.Const;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** Issue 5: the 首页 tab (J10): news feed, unread marks, header shortcuts; landing on a tab by backto_home (J43). */
public class HomeTest extends AppTestBase {

    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private ListView feed;

    /** Starts the launcher (home is its first tab) and answers the feed. */
    private ListView openHome(Intent intent) {
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        main = controller.get();
        // The home tab's fragment is the one tagged TABTAG_TREADRECORD.
        feed = tabView(main, Const.TABTAG_TREADRECORD).findViewById(R.id.cl_home_health_news);
        return feed;
    }

    private int newsRows() {
        // Only the news rows are counted, leaving out header and footer rows.
        return feed.getAdapter().getCount() - feed.getHeaderViewsCount() - feed.getFooterViewsCount();
    }

    private int titleColor(int row) {
        // getView with no view to reuse inflates a fresh row, so its colour reflects the adapter's
        // current read state.
        return ((TextView) feed.getAdapter().getView(feed.getHeaderViewsCount() + row, null, feed)
                .findViewById(R.id.tv_title)).getCurrentTextColor();
    }

    private Intent click(int id) {
        main.findViewById(id).performClick();
        // Consumes the started intent, so each click is checked against only what it started. The
        // result is null if nothing was started.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void theFeedListsTheHospitalsNewsAndATapMarksItReadAndOpensTheArticle() throws Exception {
        loginAs("13800000001");
        openHome(null);
        waitUntil(() -> rowTexts(feed).contains("冬季腹透患者注意事项"));
        List<String> rows = rowTexts(feed);
        assertTrue(rows.contains("肾友会活动通知"));
        assertEquals(2, newsRows()); // the topic articles of the monitoring tabs are not in the home feed
        // Unread titles use the 4C4C4C colour and read titles use b3b3b3.
        int unread = main.getResources().getColor(R.color.public_text_gray_color_4C4C4C);
        assertEquals(unread, titleColor(0));

        feed.performItemClick(null, feed.getHeaderViewsCount(), 0);
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), article.getComponent().getClassName());
        CommonWebViewActivity web = Robolectric.buildActivity(CommonWebViewActivity.class, article).setup().get();
        assertEquals("冬季腹透患者注意事项", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        WebView page = web.findViewById(R.id.webview_common);
        assertEquals("http://api.example:9010/news/N1.html", shadowOf(page).getLastLoadedUrl());
        String html = fetch(shadowOf(page).getLastLoadedUrl());
        assertTrue(html, html.contains("冬季腹透患者注意事项") && html.contains("天气转冷，注意保暖，规范换液。"));

        // The server records reads as customer/news ids, so this waits for P1's read of N1 to
        // reach it.
        waitUntil(() -> server.news.read.contains("P1/N1"));
        // Pausing and resuming makes the feed reload, which brings back the new read mark.
        controller.pause().resume();
        int read = main.getResources().getColor(R.color.public_text_gray_color_b3b3b3);
        waitUntil(() -> titleColor(0) == read);
        // Only the tapped article turns read.
        assertEquals(unread, titleColor(1));
    }

    @Test
    public void unreadMarksFollowGetAlert() {
        // Adds one unread message for P1 and one for P2.
        JsonArray messages = new JsonArray();
        for (String customer : new String[]{"P1", "P2"}) {
            JsonObject message = new JsonObject();
            message.addProperty("id", "M-" + customer);
            message.addProperty("customerId", customer);
            message.addProperty("isRead", "0");
            messages.add(message);
        }
        server.data.add("messages", messages);
        loginAs("13800000001");
        openHome(null);
        View news = main.findViewById(R.id.iv_zixun_unread);
        View notice = main.findViewById(R.id.iv_gonggao_unread);
        waitUntil(() -> news.getVisibility() == View.VISIBLE && notice.getVisibility() == View.VISIBLE);

        // P2's message stays unread, yet both marks are expected to go, so only the logged-in P1's
        // messages count.
        server.news.read.addAll(List.of("P1/N1", "P1/N2"));
        // Changes the array already added to the server data, so the server's next answer sees it
        // read.
        messages.get(0).getAsJsonObject().addProperty("isRead", "1");
        controller.pause().resume();
        waitUntil(() -> news.getVisibility() == View.GONE && notice.getVisibility() == View.GONE);
    }

    @Test
    public void loggedOutTheFeedStaysEmptyUntilLoginAndLogoutClearsIt() {
        openHome(null);
        assertEquals(0, newsRows());

        // While logged out, this shortcut opens the login page.
        Intent login = click(R.id.lin_measure_weight);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        LoginActivity loginPage = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        ((TextView) loginPage.findViewById(R.id.et_login_username)).setText("13800000001");
        ((TextView) loginPage.findViewById(R.id.et_login_pwd)).setText("123456");
        loginPage.findViewById(R.id.tv_login).performClick();
        waitUntil(() -> newsRows() == 2);
        // After login, the follow-up record that the shortcut asked for opens.
        assertEquals(FollowRecordActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        Intent mine = click(R.id.tv_public_my);
        MineActivity minePage = Robolectric.buildActivity(MineActivity.class, mine).setup().get();
        minePage.findViewById(R.id.tv_exit_login).performClick();
        assertEquals(0, newsRows());
        // getCount() of the list view only drops to header plus footer if the adapter's change was
        // announced to it.
        assertEquals(feed.getHeaderViewsCount() + feed.getFooterViewsCount(), feed.getCount()); // the list view was told
        TextView empty = main.findViewById(R.id.text_no_data_hint);
        assertTrue(empty.isShown());
        assertEquals("暂无健康资讯", empty.getText().toString());
    }

    @Test
    public void comingBackReloadsTheFirstPageOnceAndAnEmptiedFeedLeavesNoRows() {
        JsonArray news = server.data.getAsJsonArray("news");
        // Ten copies plus the two existing articles make 12 rows. The first page shows 10 and the
        // footer loads the other 2.
        for (int i = 0; i < 10; i++) {
            JsonObject row = news.get(0).getAsJsonObject().deepCopy();
            row.addProperty("newid", "X" + i);
            news.add(row);
        }
        loginAs("13800000001");
        openHome(null);
        // opening the tab asks for page 1 twice (initView, onResume): let both answers land before the tap
        waitUntil(() -> newsRows() == 10 && Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().equals("HttpUtils")));
        // Runs what the last answers posted before the footer is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        ((View) feed.findViewById(R.id.custom_listview_footer_content).getParent()).performClick();
        waitUntil(() -> newsRows() == 12);
        // Coming back reloads only the first page once, so rows drop to 10 rather than 12 or 20.
        controller.pause().resume();
        waitUntil(() -> newsRows() == 10);

        server.data.add("news", new JsonArray());
        controller.pause().resume();
        // Bounded by 10 s. The loop stops as soon as the rows reach 0.
        for (long end = System.currentTimeMillis() + 10000; newsRows() > 0 && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).runOneTask(); // the empty answer, not the layout pass after it
        }
        // No stale rows remain counted by the list view after the empty answer.
        assertEquals(feed.getHeaderViewsCount() + feed.getFooterViewsCount(), feed.getCount());
    }

    @Test
    public void headerShortcutsOpenWhatTheCodeNamesAndBacktoHomeSelectsTheirTabs() {
        loginAs("13800000001");
        openHome(null);
        assertTab(R.id.rb_main_tab_tread_record, Const.TABTAG_TREADRECORD);
        assertEquals(HealthMonitorActivity.class.getName(), click(R.id.lin_input_urine_volume).getComponent().getClassName());
        assertEquals(FollowRecordActivity.class.getName(), click(R.id.lin_measure_weight).getComponent().getClassName());

        Intent doctors = click(R.id.lin_input_futou_data);
        // The flags must be exactly NEW_TASK. The intent is then handed to the running activity
        // through newIntent.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, doctors.getFlags());
        controller.newIntent(doctors);
        assertTab(R.id.rb_main_tab_doctor, "tab_doctor");
        controller.newIntent(new Intent(main, MainActivity.class).putExtra(Const.TAG_BACKTO_HOME, Const.TAG_BACKTO_HOME_HOME));
        assertTab(R.id.rb_main_tab_tread_record, Const.TABTAG_TREADRECORD);
        controller.newIntent(click(R.id.lin_data_measure));
        assertTab(R.id.rb_main_tab_data, Const.TABTAG_DATA);

        // pushes open the app on the messages tab
        main = Robolectric.buildActivity(MainActivity.class, new Intent(main, MainActivity.class)
                .putExtra(Const.TAG_BACKTO_HOME, Const.TAG_BACKTO_HOME_NEWS)).setup().get();
        assertTab(R.id.rb_main_tab_online_contact, Const.TABTAG_ONLINE_CONTACT);
    }

    private void assertTab(int radio, String tag) {
        assertTrue(((RadioButton) main.findViewById(radio)).isChecked());
        // The static field has to follow the selected tab.
        assertEquals(radio, MainActivity.currentCheckRadioButtion);
        assertTrue(tabView(main, tag).isShown());
        // The home fragment must be hidden under other tabs. The null check covers an activity
        // started on another tab that never created it.
        if (!tag.equals(Const.TABTAG_TREADRECORD) && main.getFragmentManager().findFragmentByTag(Const.TABTAG_TREADRECORD) != null) {
            assertFalse(tabView(main, Const.TABTAG_TREADRECORD).isShown());
        }
    }
}
