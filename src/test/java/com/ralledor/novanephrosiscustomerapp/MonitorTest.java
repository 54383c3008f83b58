/*
 * Robolectric tests for the health-monitoring screen: each test stores records for P1 in the stub
 * server, logs in, walks from the main screen into HealthMonitorActivity, taps a tab by its title
 * and then reads the tab's list header, gauges, rows or web view. Records and the is_show_futou
 * preference must be in place before the monitor is built, because the screen reads them when it
 * opens. The monitor field is shared state: openMonitorTab (or a test) sets it, and tab, tabStrip,
 * tabTitles and openHistory read it afterwards. Gauge bounds and values are read by reflection.
 */
package com.ralledor.novanephrosiscustomerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralledor.novanephrosiscustomerapp.activity.BloodGlucoseHistoryDataActivity;
import com.ralledor.novanephrosiscustomerapp.activity.BloodPressureHistoryDataActivity;
import com.ralledor.novanephrosiscustomerapp.activity.CommonWebViewActivity;
import com.ralledor.novanephrosiscustomerapp.activity.FuTouHistoryDataActivity;
import com.ralledor.novanephrosiscustomerapp.activity.HealthMonitorActivity;
import com.ralledor.novanephrosiscustomerapp.activity.MainActivity;
import com.ralledor.novanephrosiscustomerapp.activity.NiaoChangGuiHistoryActivity;
import com.ralledor.novanephrosiscustomerapp.activity.WeightHistoryActivity;
import com.ralledor.novanephrosiscustomerapp.ui.MonitorColorDataView.MonitorColorDataView;
import com.ralledor.novanephrosiscustomerapp.utils.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import stubserver.StubServer;

/** Issue 4: the health-monitoring tabs (latest values, topic articles, lab reports) and the histories. */
public class MonitorTest extends AppTestBase {

    /**
     * The monitor screen under test. openMonitorTab or a test assigns it, and every tab helper
     * reads it, so those helpers only work after a monitor has been built.
     */
    private HealthMonitorActivity monitor;

    /** Stores a record of {@code kind} for P1 as its upload would (the given form fields), arrived at {@code time}. */
    private void upload(String kind, String time, String... fields) {
        // Insertion order is kept, so the owner key comes first and then the fields in the order
        // they were passed.
        Map<String, String> m = new LinkedHashMap<>();
        // The owner key name depends on the record kind: urineRoutine uses customerId, checkPic
        // uses customer_id, and every other kind uses userid. The value is always P1.
        m.put(kind.equals("urineRoutine") ? "customerId" : kind.equals("checkPic") ? "customer_id" : "userid", "P1");
        // Fields are read as name/value pairs, two at a time, so an odd count would index past the
        // end of the array.
        for (int i = 0; i < fields.length; i += 2) m.put(fields[i], fields[i + 1]);
        server.records.add("P1", kind, m, time);
    }

    private static String day(int d) {
        // Pads d to two digits, so 3 becomes 03. This matches the ten-character day prefix that
        // dates() cuts from row texts.
        return String.format("2026-12-%02d", d);
    }

    /** Logs P1 in, opens 服务 → 健康监测 and taps the tab titled {@code title}; answers the tab's view. */
    private View openMonitorTab(String title) {
        loginAs("13800000001");
        // A fresh MainActivity is built for each call, so the navigation starts from the app's
        // real entry screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_main_tab_mine).performClick();
        tabView(main, "tab_mine").findViewById(R.id.lin_health_test).performClick();
        // The click only records the launch. The intent it recorded is used to build the monitor,
        // so the monitor receives the same extras the app passed.
        Intent intent = shadowOf(main).getNextStartedActivity();
        monitor = Robolectric.buildActivity(HealthMonitorActivity.class, intent).setup().get();
        return tab(title);
    }

    private View tab(String title) {
        // The title's place among the strip's texts is used as the child index. This assumes each
        // tab child holds exactly one text. A missing title, such as 腹透 while it is disabled,
        // gives -1, and the click then fails.
        int position = tabTitles().indexOf(title);
        tabStrip().getChildAt(position).performClick();
        // The pager page at the same position is the tab's content.
        return tabView(monitor, "pager:" + R.id.tabtrip_pager + ":" + position);
    }

    private ViewGroup tabStrip() {
        // The tab children are not direct children of tabtrip_data. They sit inside its first
        // child.
        return (ViewGroup) ((ViewGroup) monitor.findViewById(R.id.tabtrip_data)).getChildAt(0);
    }

    private List<String> tabTitles() {
        List<String> titles = new ArrayList<>();
        collectTexts(tabStrip(), titles);
        return titles;
    }

    /** The list's own header (row 1, below the pull-to-refresh row). */
    private static View head(ListView list) {
        return list.getAdapter().getView(1, null, list);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** A gauge as "bound|bound|bound @value" (value -9999000 = none). */
    private static String bar(View head, int id) throws Exception {
        // Reads the gauge's private state instead of its drawing: dataBianJie holds the segments
        // and data holds the plotted value.
        MonitorColorDataView view = head.findViewById(id);
        StringBuilder s = new StringBuilder();
        // Each element is a double array. Only index 1, taken as the segment's upper bound, goes
        // into the string.
        for (double[] segment : (List<double[]>) field(view, "dataBianJie")) {
            // subZeroAndDot turns the doubles into the short forms the assertions use, for example
            // 140 and 4.4.
            s.append(s.length() > 0 ? "|" : "").append(MonitorColorDataView.subZeroAndDot(String.valueOf(segment[1])));
        }
        return s.append(" @").append(MonitorColorDataView.subZeroAndDot(String.valueOf(field(view, "data")))).toString();
    }

    private static Object field(Object o, String name) throws Exception {
        // getDeclaredField looks only at the object's own runtime class, so the field must be
        // declared there and not in a superclass.
        Field f = o.getClass().getDeclaredField(name);
        // Needed because the gauge fields are private.
        f.setAccessible(true);
        return f.get(o);
    }

    /** The days the list's rows show, in order. */
    private static List<String> dates(ListView list) {
        // Keeps the first-seen order and drops repeats. A day that appears in its header and in
        // several time entries is therefore counted once.
        Set<String> dates = new LinkedHashSet<>();
        // Any text starting with a four-digit, two-digit, two-digit dash pattern counts. Its first
        // ten characters give the day, so entries that carry a time collapse onto their day.
        for (String t : rowTexts(list)) if (t.matches("\\d{4}-\\d\\d-\\d\\d.*")) dates.add(t.substring(0, 10));
        return new ArrayList<>(dates);
    }

    /** Taps 历史记录 in the tab's header; answers the list of the history screen it opens. */
    private ListView openHistory(String title, Class<? extends Activity> screen) {
        // The tab page's first child is its list, and the 历史记录 link sits in that list's header.
        ListView tabList = (ListView) ((ViewGroup) openMonitorTab(title)).getChildAt(0);
        head(tabList).findViewById(R.id.tv_common_monitor_history).performClick();
        Intent intent = shadowOf(monitor).getNextStartedActivity();
        // Checks that the link opened the expected history screen before that screen is built from
        // the recorded intent.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        ListView list = Robolectric.buildActivity(screen, intent).setup().get().findViewById(R.id.customListView_public);
        // The history data loads asynchronously, so the test waits for at least one dated row.
        waitUntil(() -> !dates(list).isEmpty());
        return list;
    }

    /** Page 1 shows days 11..2 (of eleven); the footer loads day 1 and then hides. */
    private static void loadsTheNextPage(ListView list) {
        waitUntil(() -> !dates(list).isEmpty());
        // Eleven days were stored and the first page holds ten of them, newest first.
        assertEquals(List.of(day(11), day(10), day(9), day(8), day(7), day(6), day(5), day(4), day(3), day(2)), dates(list));
        // The footer is the adapter's last position. Clicking it asks for the next page.
        View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        footer.performClick();
        waitUntil(() -> dates(list).size() == 11);
        // The one remaining day arrives at the end. With nothing left to load, the footer content
        // hides.
        assertEquals(day(1), dates(list).get(10));
        assertEquals(View.GONE, footer.findViewById(R.id.custom_listview_footer_content).getVisibility());
    }

    @Test
    public void bloodPressureTabShowsTheNewestMeasurementAgainstItsRanges() throws Exception {
        upload("bloodPressure", "2026-11-30 07:00:00", "f_systolic", "118", "f_diastolic", "78", "f_heartrate", "70");
        // The later of the two readings is the one shown. Its heart rate of 0 leaves the heart
        // gauge with its bounds but no value.
        upload("bloodPressure", "2026-12-01 08:30:00", "f_systolic", "150", "f_diastolic", "85", "f_heartrate", "0");
        View head = head((ListView) openMonitorTab("血压").findViewById(R.id.cl_bld_messure_news));
        waitUntil(() -> text(head, R.id.tv_blod_pressure_time).length() > 0);
        // The date and the time are separated by three spaces after the label.
        assertEquals("测量时间： 2026-12-01   08:30:00", text(head, R.id.tv_blod_pressure_time));
        assertEquals("90|140|200 @150", bar(head, R.id.dataView_height_pressure));
        assertEquals("60|90|200 @85", bar(head, R.id.dataView_low_pressure));
        assertEquals("60|100|100 @-9999000", bar(head, R.id.dataView_heart));
    }

    @Test
    public void glucoseTabPlotsTheNewestValueOnTheGaugeOfItsMeal() throws Exception {
        upload("glucose", "2026-12-01 07:00:00", "fGlucose", "5.6", "isEat", "11");
        // The newest record is the 12:00 one, so its 9.0 is plotted, as 9, on the after-meal
        // gauge. The other two gauges show only their bounds.
        upload("glucose", "2026-12-01 12:00:00", "fGlucose", "9.0", "isEat", "12");
        View head = head((ListView) openMonitorTab("血糖").findViewById(R.id.cl_bld_glucose));
        waitUntil(() -> text(head, R.id.tv_measure_time).length() > 0);
        assertEquals("测量时间： 2026-12-01   12:00:00", text(head, R.id.tv_measure_time));
        assertEquals("4.4|7.8|300 @9", bar(head, R.id.dataView_aftermeal_2h));
        assertEquals("3.9|6.1|300 @-9999000", bar(head, R.id.dataView_not_dinner));
        assertEquals("3.9|11.1|300 @-9999000", bar(head, R.id.dataView_random));
    }

    @Test
    public void weightTabShowsTheNewestWeightAgainstTheDryWeightRange() {
        upload("weight", "2026-11-30 07:00:00", "fWeight", "60");
        // 63.5 is above the 62Kg upper end of the dry-weight range shown, so the result reads 偏高
        // in the asserted colour.
        upload("weight", "2026-12-01 07:10:00", "fWeight", "63.5");
        View head = head((ListView) openMonitorTab("体重").findViewById(R.id.cl_weight));
        waitUntil(() -> text(head, R.id.tv_weight_time).length() > 0);
        assertEquals("63.5Kg", text(head, R.id.tv_actual_weight));
        assertEquals("58Kg~62Kg", text(head, R.id.tv_dry_weight));
        assertEquals("偏高", text(head, R.id.tv_weight_result));
        assertEquals(0xFFFE463C, ((TextView) head.findViewById(R.id.tv_weight_result)).getCurrentTextColor());
        // Unlike the other tabs, this time label has no space after the colon.
        assertEquals("测量时间：2026-12-01   07:10:00", text(head, R.id.tv_weight_time));
    }

    @Test
    public void dialysisTabSummarisesTheNewestDay() throws Exception {
        // Fields shared by both exchanges of the newest day. The older day's record lacks them.
        String[] exchange = {"sourceType", "0", "dataType", "0", "fillVolume", "2000"};
        upload("dialysis", "2026-11-30 08:00:00", "timeStart", "2026-11-30", "todayNumber", "1", "drainVolume", "2500", "ultrafiltrationVolume", "500", "peritonealDialysisSolution", "1.5");
        upload("dialysis", "2026-12-01 08:00:00", concat(exchange, "timeStart", "2026-12-01", "todayNumber", "1", "drainVolume", "2200", "ultrafiltrationVolume", "200", "peritonealDialysisSolution", "1.5"));
        upload("dialysis", "2026-12-01 12:00:00", concat(exchange, "timeStart", "2026-12-01", "todayNumber", "2", "drainVolume", "2100", "ultrafiltrationVolume", "100", "peritonealDialysisSolution", "2.5"));
        // This preference adds the 腹透 tab. It must be saved before the monitor opens, as the
        // tab-title test shows.
        SPUtil.saveBoolean(RuntimeEnvironment.getApplication(), "nova_reminder", "is_show_futou", true);
        View head = head((ListView) openMonitorTab("腹透").findViewById(R.id.cl_futou));
        waitUntil(() -> text(head, R.id.tv_date).contains("2026"));
        assertEquals("2026-12-01", text(head, R.id.tv_date));
        // Only the newest day counts: 2 exchanges whose ultrafiltration 200 + 100 gives the total
        // of 300. The average of 150 is 300 / 2, and the gauge is plotted at the same total.
        assertEquals("2", text(head, R.id.tv_total_number));
        assertEquals("300", text(head, R.id.tv_total_cll));
        assertEquals("2000", text(head, R.id.tv_liufu_cll));
        assertEquals("150", text(head, R.id.rjcll));
        assertEquals("100.0", text(head, R.id.rzgcll));
        assertEquals("200.0", text(head, R.id.rzdcll));
        assertEquals("500|1500|7000 @300", bar(head, R.id.dataview_futoudata));
        List<String> rows = new ArrayList<>();
        collectTexts(head.findViewById(R.id.ll_futouinfo), rows);
        // Each exchange contributes six texts: number, CAPD, concentration, fill volume, drain
        // volume and ultrafiltration.
        assertEquals(List.of("1", "CAPD", "1.5", "2000", "2200", "200", "2", "CAPD", "2.5", "2000", "2100", "100"), rows);
    }

    private static String[] concat(String[] a, String... b) {
        // The items of a come first, followed by b.
        String[] all = new String[a.length + b.length];
        System.arraycopy(a, 0, all, 0, a.length);
        System.arraycopy(b, 0, all, a.length, b.length);
        return all;
    }

    @Test
    public void theDialysisTabShowsOnlyWhenEnabledAndTheHomeHeaderOpensTheTabs() {
        openMonitorTab("尿量");
        // Without the preference, the 腹透 tab is absent and 尿量 is first.
        assertEquals(List.of("尿量", "血压", "血糖", "体重", "化验单", "尿常规"), tabTitles());
        SPUtil.saveBoolean(RuntimeEnvironment.getApplication(), "nova_reminder", "is_show_futou", true);
        // this time from the home header's entry
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This second route enters from the urine-volume entry in the header of the home tab's
        // health news list.
        head(tabView(main, "tab_tread_record").findViewById(R.id.cl_home_health_news)).findViewById(R.id.lin_input_urine_volume).performClick();
        // monitor is replaced so that tabTitles reads the newly built screen, which now sees the
        // saved preference.
        monitor = Robolectric.buildActivity(HealthMonitorActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(List.of("腹透", "尿量", "血压", "血糖", "体重", "化验单", "尿常规"), tabTitles());
    }

    @Test
    public void eachTopicTabListsItsArticlesAndARowOpensTheArticle() throws Exception {
        SPUtil.saveBoolean(RuntimeEnvironment.getApplication(), "nova_reminder", "is_show_futou", true);
        openMonitorTab("尿量");
        // Each entry holds a tab title, that tab's first article title and the article id expected
        // at the end of the opened url.
        String[][] topics = {{"血压", "如何正确测量血压", "T1"}, {"血糖", "血糖监测小知识", "T3"},
                {"体重", "体重管理与干体重", "T4"}, {"腹透", "腹透超滤量的意义", "T20"}};
        // After the loop, article holds the intent of the last topic (腹透), which the web view then
        // opens.
        Intent article = null;
        for (String[] topic : topics) {
            ListView list = (ListView) ((ViewGroup) tab(topic[0])).getChildAt(0);
            // The articles arrive asynchronously. Waiting for more than three adapter rows ensures
            // that article rows exist beyond the fixed rows.
            waitUntil(() -> list.getAdapter().getCount() > 3);
            assertEquals(topic[1], rowTexts(list).get(0));
            // Position 2 is the row for the first article, the one whose title rowTexts lists
            // first.
            list.performItemClick(null, 2, 0);
            article = shadowOf(monitor).getNextStartedActivity();
            assertEquals(topic[1], article.getStringExtra("title"));
            assertEquals("http://api.example:9010/news/" + topic[2] + ".html", article.getStringExtra("url"));
        }
        Activity page = Robolectric.buildActivity(CommonWebViewActivity.class, article).setup().get();
        WebView web = page.findViewById(R.id.webview_common);
        assertEquals("腹透超滤量的意义", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("http://api.example:9010/news/T20.html", shadowOf(web).getLastLoadedUrl());
        // The page is fetched from the stub server to check that the loaded url serves the
        // article's title and body.
        String html = fetch(shadowOf(web).getLastLoadedUrl());
        assertTrue(html, html.contains("腹透超滤量的意义") && html.contains("记录每次换液的超滤量。"));
    }

    @Test
    public void labReportTabLoadsThePageOfTheLoggedInPatient() throws Exception {
        // A lab report image stored for P1. The web page is expected to list it by its check date,
        // hospital and file name.
        upload("checkPic", "2026-11-28 10:00:00", "checkDate", "2026-11-28", "checkHospital", "诺安肾病医院", "checkPicPaths0", "report1.jpg");
        WebView web = openMonitorTab("化验单").findViewById(R.id.webview_common);
        String url = shadowOf(web).getLastLoadedUrl();
        // The url carries the logged-in patient's id, P1, as customerId.
        assertEquals("http://api.example:9010/nephrosis/viewUploadImage/index.html?customerId=P1", url);
        String page = fetch(url);
        assertTrue(page, page.contains("2026-11-28 诺安肾病医院") && page.contains("report1.jpg"));
    }

    @Test
    public void bloodPressureHistoryListsTheDaysNewestFirstAndLoadsTheNextPage() {
        for (int d = 1; d <= 11; d++) upload("bloodPressure", day(d) + " 08:00:00", "f_systolic", "120", "f_diastolic", "80", "f_heartrate", "70");
        // A second, later reading on day 11 with higher values. It is listed above the morning
        // reading and rated 偏高, while the 120/80 reading is rated 正常.
        upload("bloodPressure", day(11) + " 20:00:00", "f_systolic", "150", "f_diastolic", "95", "f_heartrate", "72");
        ListView list = openHistory("血压", BloodPressureHistoryDataActivity.class);
        // The first sixteen texts are the day heading, five column titles and two rows of five
        // values each.
        assertEquals(List.of(day(11), "时间", "高压", "低压", "脉搏", "结果", "20:00:00", "150", "95", "72", "偏高",
                "08:00:00", "120", "80", "70", "正常"), rowTexts(list).subList(0, 16));
        loadsTheNextPage(list);
    }

    @Test
    public void glucoseHistoryListsTheDaysNewestFirstAndLoadsTheNextPage() {
        for (int d = 1; d <= 11; d++) upload("glucose", day(d) + " 07:00:00", "fGlucose", "5.0", "isEat", "11");
        // The evening 12.5 reading on day 11 is listed before that day's morning 5.0 reading.
        upload("glucose", day(11) + " 21:00:00", "fGlucose", "12.5", "isEat", "13");
        ListView list = openHistory("血糖", BloodGlucoseHistoryDataActivity.class);
        assertEquals(List.of(day(11), "类型", "时间", "血糖", "结果", "随机", "21:00:00", "12.5", "偏高",
                "餐前", "07:00:00", "5.0", "正常"), rowTexts(list).subList(0, 13));
        loadsTheNextPage(list);
    }

    @Test
    public void weightHistoryListsTheDaysNewestFirstAndLoadsTheNextPage() {
        for (int d = 1; d <= 11; d++) upload("weight", day(d) + " 07:00:00", "fWeight", "57.5");
        ListView list = openHistory("体重", WeightHistoryActivity.class);
        // Each day has one 57.5 reading, rated 偏低.
        assertEquals(List.of(day(11), "时间", "体重", "结果", "07:00:00", "57.5", "偏低"), rowTexts(list).subList(0, 7));
        loadsTheNextPage(list);
    }

    @Test
    public void dialysisHistoryListsTheDaysNewestFirstAndLoadsTheNextPage() {
        for (int d = 1; d <= 11; d++) upload("dialysis", day(d) + " 08:00:00", "timeStart", day(d), "todayNumber", "1",
                "fillVolume", "2000", "drainVolume", "2300", "ultrafiltrationVolume", "300", "peritonealDialysisSolution", "1.5");
        SPUtil.saveBoolean(RuntimeEnvironment.getApplication(), "nova_reminder", "is_show_futou", true);
        ListView list = openHistory("腹透", FuTouHistoryDataActivity.class);
        // The first day's block takes texts 0 to 11, so texts 12 to 23 are day 10's block, the
        // second row.
        assertEquals(List.of(day(10), "1 次", "总超滤量：300 ml", "留腹时间：1440 分钟", "", "留腹注入量：2000 ml",
                "1", "CAPD", "1.5", "2000", "2300", "300"), rowTexts(list).subList(12, 24));
        // a row scrolled back into view through a recycled row shows its own day
        List<String> recycled = new ArrayList<>();
        // Row 1's view is passed back as the recycled view for row 2. Row 2 must then show day
        // 10's texts and nothing left over from day 11.
        collectTexts(list.getAdapter().getView(2, list.getAdapter().getView(1, null, list), list), recycled);
        assertEquals(rowTexts(list).subList(12, 24), recycled);
        loadsTheNextPage(list);
    }

    @Test
    public void urineVolumeTabListsTheDaysWithTheirTotalsAndLoadsTheNextPage() {
        for (int d = 1; d <= 11; d++) upload("urineVolume", day(d) + " 08:05:00", "fUrine", "300", "fCup", "50", "fDatetimeCurrent", day(d) + " 08:00");
        // Day 11 has two entries, so each of its rows shows the day total 300 + 450.5 = 750.5. The
        // newer entry is listed first.
        upload("urineVolume", day(11) + " 20:05:00", "fUrine", "450.5", "fCup", "50", "fDatetimeCurrent", day(11) + " 20:00");
        ListView list = openMonitorTab("尿量").findViewById(R.id.customListView_urine_volume);
        waitUntil(() -> !dates(list).isEmpty());
        assertEquals(List.of(day(11), "当日尿量：", "750.5", day(11) + " 20:00", "450.5", day(11), "当日尿量：", "750.5", day(11) + " 08:00", "300"),
                rowTexts(list).subList(0, 10));
        loadsTheNextPage(list);
    }

    @Test
    public void urinalysisTabListsTheResultsAndLoadsTheNextPage() {
        for (int d = 1; d <= 11; d++) upload("urineRoutine", day(d) + " 09:00:05", "readTime", day(d) + " 09:00:00",
                "uro", "-", "bld", "-", "bil", "-", "ket", "-", "leu", "-", "glu", "-", "pro", "1+", "ph", "6.5", "nit", "-", "sg", "1.015", "vc", "-");
        ListView list = openMonitorTab("尿常规").findViewById(R.id.customListView_urine_volume);
        waitUntil(() -> !dates(list).isEmpty());
        List<String> first = new ArrayList<>();
        // Position 2 is the newest result. Its read time is shown with two spaces between the day
        // and the time.
        collectTexts(list.getAdapter().getView(2, null, list), first);
        assertTrue(first.toString(), first.containsAll(List.of(day(11) + "  09:00:00", "1+", "6.5", "1.015")));
        loadsTheNextPage(list);
    }

    @Test
    public void anEmptyAnswerLeavesTheUrineVolumeTabAndTheWeightHistoryOpen() {
        AtomicInteger answered = new AtomicInteger();
        // Both endpoints answer with an empty body and count each request.
        for (String path : List.of("/patient/urine/listUrine", "/patient/weight/listWit")) {
            server.route(StubServer.API + path, (p, f) -> {
                answered.incrementAndGet();
                return "";
            });
        }
        openMonitorTab("尿量");
        // This screen is built without an intent and relies on the login that openMonitorTab made.
        Robolectric.buildActivity(WeightHistoryActivity.class).setup();
        // Waits until both requests have been answered and no thread named HttpUtils remains, so
        // the background work has finished.
        waitUntil(() -> answered.get() == 2 && Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().equals("HttpUtils")));
        // Runs the callbacks posted to the main thread. The test passes as long as handling the
        // empty answers throws nothing.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String emptyText(View parent) {
        TextView empty = parent.findViewById(R.id.text_no_data_hint);
        // isShown is true only once the hint and all its ancestors are visible, so the wait lasts
        // until the screen has decided that there is no data.
        waitUntil(empty::isShown);
        return empty.getText().toString();
    }

    @Test
    public void emptyHistoriesShowTheirEmptyText() {
        // Logs in directly because these screens are built without going through openMonitorTab.
        loginAs("13800000001");
        Map<Class<? extends Activity>, String> screens = Map.of(BloodPressureHistoryDataActivity.class, "暂无血压历史记录",
                BloodGlucoseHistoryDataActivity.class, "暂无血糖历史记录", WeightHistoryActivity.class, "暂无体重历史记录",
                FuTouHistoryDataActivity.class, "暂无腹透历史记录", NiaoChangGuiHistoryActivity.class, "暂无尿量数据");
        // Map.of gives no order, but each screen is checked on its own.
        for (Map.Entry<Class<? extends Activity>, String> screen : screens.entrySet()) {
            assertEquals(screen.getValue(), emptyText(Robolectric.buildActivity(screen.getKey()).setup().get().findViewById(android.R.id.content)));
        }
        // openMonitorTab logs in again and builds the monitor, and then tab switches to 尿常规 on
        // that same monitor.
        assertEquals("暂无尿量数据", emptyText(openMonitorTab("尿量")));
        assertEquals("暂无尿常规数据", emptyText(tab("尿常规")));
    }
}
