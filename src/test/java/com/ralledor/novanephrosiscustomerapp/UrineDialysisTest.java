/*
 * Exercises the urine-volume and peritoneal-dialysis entry screens reached from the launcher's
 * testing tab, with a bonded Bluetooth scale faked through Robolectric's Bluetooth shadows. Before
 * each test a patient logs in and the scale is bonded. openFromTestingTab launches the screen a
 * tab row starts. connectScale pairs that screen through the device list and returns a pipe whose
 * bytes the screen reads as scale output, and weigh writes one reading and waits for it to show.
 * Uploads are read back from the test server's record store by kind, and monitorTab checks that
 * the health-monitoring screen lists them.
 */
package com.ralledor.novanephrosiscustomerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralledor.novanephrosiscustomerapp.activity.BlueToothDeviceListActivity;
import com.ralledor.novanephrosiscustomerapp.activity.FutouUploadActivity;
import com.ralledor.novanephrosiscustomerapp.activity.HealthMonitorActivity;
import com.ralledor.novanephrosiscustomerapp.activity.MainActivity;
import com.ralledor.novanephrosiscustomerapp.activity.UrineDataUploadActivity;
import com.ralledor.novanephrosiscustomerapp.model.PublicEventBean;
import com.ralledor.novanephrosiscustomerapp.utils.Const;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowToast;

import java.io.PipedOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import de.greenrobot.event.EventBus;

/** Issue 8: urine volume (J19 scale, J20 by hand) and dialysis exchanges (J21) from the 检测 tab, uploads in the server. */
public class UrineDialysisTest extends AppTestBase {

    /**
     * Bluetooth address of the fake scale; it appears in the device-list row and is expected as
     * device_id in a scale upload.
     */
    private static final String SCALE = "00:11:22:33:44:55";
    /**
     * Today's date in the yyyy-MM-dd form that the dialysis screen shows and that timeStart is
     * stored with, computed once when the class loads.
     */
    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    /**
     * Set by openFromTestingTab; monitorTab reuses it, so a test must open a screen before calling
     * monitorTab.
     */
    private MainActivity main;
    /**
     * Remote device for SCALE, named and bonded in setup; connectScale later takes its RFCOMM
     * socket shadow to feed readings.
     */
    private BluetoothDevice scale;

    /**
     * Runs before each test: BLUETOOTH_CONNECT is granted and the adapter enabled so the screens
     * can list bonded devices; the bonded set holds only the scale, which is why the device list
     * has exactly one row.
     */
    @Before
    public void loginWithABondedScale() {
        loginAs("13800000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        scale = adapter.getRemoteDevice(SCALE);
        shadowOf(scale).setName("AUTODA");
        shadowOf(adapter).setBondedDevices(Set.of(scale));
    }

    /** Starts the app on the 检测 tab and taps the row {@code rowId}; answers the screen it opens. */
    private Activity openFromTestingTab(int rowId) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_main_tab_data).performClick();
        View tab = tabView(main, Const.TABTAG_DATA);
        // The dialysis row stays hidden after setup despite the stored login and appears only on
        // the login-success event, so the test checks both states around posting it.
        if (rowId == R.id.tv_futou_measure) {
            assertEquals(View.GONE, tab.findViewById(R.id.lin_futou_measure).getVisibility());
            EventBus.getDefault().post(new PublicEventBean(Const.KEY_LOGIN_SUCCESS_SENDMSG)); // as a login does
            assertEquals(View.VISIBLE, tab.findViewById(R.id.lin_futou_measure).getVisibility());
        }
        tab.findViewById(rowId).performClick();
        // The started intent's class name is loaded by reflection, so one helper can build
        // whichever screen the row opened, with that intent as its start intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** Taps {@code button}, picks the scale in the device list and waits for the link; answers the scale's stream. */
    private PipedOutputStream connectScale(Activity screen, int button) throws Exception {
        // The button starts the device picker; clicking row 0 sets the picker's result, which
        // receiveResult hands back to the screen so its onActivityResult can connect.
        screen.findViewById(button).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        Activity list = Robolectric.buildActivity(BlueToothDeviceListActivity.class, pick).setup().get();
        ListView devices = list.findViewById(R.id.lv_device);
        assertEquals(List.of("AUTODA\n" + SCALE), rowTexts(devices));
        devices.performItemClick(null, 0, 0);
        shadowOf(screen).receiveResult(pick, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        TextView state = screen.findViewById(R.id.blueToothState);
        // The connection completes asynchronously, so the state label is polled until it reports
        // the scale as connected.
        waitUntil(() -> state.getText().toString().equals("已连接：电子秤"));
        // The shadow socket of the scale for that UUID supplies a pipe; bytes written to it reach
        // the screen as if the scale had sent them.
        return shadowOf(scale.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")))
                .getInputStreamFeeder();
    }

    /** The scale sends a weight; waits until it shows in {@code field}. */
    private static void weigh(PipedOutputStream scaleOut, String weight, TextView field) throws Exception {
        // Readings go out as ASCII; a reading may end in CR LF, which is why the field is compared
        // with the trimmed text.
        scaleOut.write(weight.getBytes(StandardCharsets.US_ASCII));
        scaleOut.flush();
        waitUntil(() -> field.getText().toString().equals(weight.trim()));
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Message of the most recently shown alert dialog; fails if none has been shown yet.
     */
    private static String dialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /**
     * Uploads answer asynchronously, so the latest dialog is polled until it exists and carries
     * the expected message.
     */
    private static void waitForDialog(String message) {
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && dialogMessage().equals(message));
    }

    /** From the launcher's 服务 tab: 健康监测, then its tab titled {@code title}; answers the tab's view. */
    private View monitorTab(String title) {
        // Goes through the service tab's health-monitoring row and builds HealthMonitorActivity
        // from the intent it started.
        main.findViewById(R.id.rb_main_tab_mine).performClick();
        tabView(main, "tab_mine").findViewById(R.id.lin_health_test).performClick();
        Activity monitor = Robolectric.buildActivity(HealthMonitorActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ViewGroup strip = (ViewGroup) ((ViewGroup) monitor.findViewById(R.id.tabtrip_data)).getChildAt(0);
        // Walks the tab strip's first child until a title matches; the loop has no bound, so an
        // absent title ends in an exception.
        int position = 0;
        while (!((TextView) strip.getChildAt(position)).getText().toString().equals(title)) position++;
        strip.getChildAt(position).performClick();
        // The pager page is found by a tag built from the pager id and the matched position.
        return tabView(monitor, "pager:" + R.id.tabtrip_pager + ":" + position);
    }

    /**
     * Records the test server holds for patient P1 under this kind; the tests index them in the
     * order they were added.
     */
    private List<JsonObject> records(String kind) {
        return server.records.list("P1", kind);
    }

    /**
     * Only the listed keys are compared, as strings; other fields are ignored, and a missing key
     * throws.
     */
    private static void assertFields(Map<String, String> expected, JsonObject record) {
        expected.forEach((k, v) -> assertEquals(k, v, record.get(k).getAsString()));
    }

    @Test
    public void urineVolumeWeighedWithTheBluetoothScaleIsUploaded() throws Exception {
        Activity urine = openFromTestingTab(R.id.tv_niaoliang_measure);
        assertEquals("尿量测量", text(urine, R.id.tv_title));

        // The empty cup is weighed first at 52.5; submitting without the gross weight then prompts
        // for it.
        PipedOutputStream scaleOut = connectScale(urine, R.id.bt_clkbzl);
        weigh(scaleOut, "52.5\r\n", urine.findViewById(R.id.urin_kbzl));
        click(urine, R.id.tijiao_dzc);
        assertEquals("请输入杯尿质量", dialogMessage());

        click(urine, R.id.bt_sbcl_bnzl);
        // A negative reading, sent without a line ending, is refused with a dialog and leaves the
        // gross-weight field empty.
        scaleOut.write("-3.0".getBytes(StandardCharsets.US_ASCII));
        waitForDialog("测量值不应该为负数");
        assertEquals("", text(urine, R.id.urin_bnzl));
        // Gross 352.5 minus cup 52.5 gives the 300.0 shown as urine weight.
        weigh(scaleOut, "352.5", urine.findViewById(R.id.urin_bnzl));
        assertEquals("300.0", text(urine, R.id.tv_nz));

        click(urine, R.id.tijiao_dzc);
        waitForDialog("数据上传成功");
        // A single record holds fUrine 300.0, fCup 52.5, the screen's time, and the scale's name
        // and address as the device.
        assertEquals(1, records("urineVolume").size());
        assertFields(Map.of("fUrine", "300.0", "fCup", "52.5", "fDatetimeCurrent", text(urine, R.id.tvTime),
                "collectDevice", "AUTODA", "device_id", SCALE, "appSrc", "2", "userid", "P1"), records("urineVolume").get(0));
        // the monitoring tab 尿量 lists it under its time
        ListView history = monitorTab("尿量").findViewById(R.id.customListView_urine_volume);
        waitUntil(() -> !rowTexts(history).isEmpty());
        // The time followed directly by 300.0 must appear after the first row text, so the time
        // and value cells sit next to each other in the list.
        assertTrue(rowTexts(history).toString(), Collections.indexOfSubList(rowTexts(history), List.of(text(urine, R.id.tvTime), "300.0")) > 0);

        // the empty cup's weight is remembered for the next measurement
        Activity next = Robolectric.buildActivity(UrineDataUploadActivity.class).setup().get();
        // A new screen started without an intent still shows 52.5, so the cup weight outlives the
        // activity.
        assertEquals("52.5", text(next, R.id.urin_kbzl));
    }

    @Test
    public void aCupWeightNotBelowTheGrossWeightLeavesNoUrineWeightToUpload() {
        // Any cup weight at or above the gross clears the urine weight: 400 against 352.5, then
        // 52.5 against 40; submitting then reports it empty and nothing is stored.
        Activity urine = openFromTestingTab(R.id.tv_niaoliang_measure);
        type(urine, R.id.urin_kbzl, "52.5");
        type(urine, R.id.urin_bnzl, "352.5");
        assertEquals("300.0", text(urine, R.id.tv_nz));
        type(urine, R.id.urin_kbzl, "400");
        assertEquals("", text(urine, R.id.tv_nz));
        type(urine, R.id.urin_kbzl, "52.5");
        type(urine, R.id.urin_bnzl, "40");
        assertEquals("", text(urine, R.id.tv_nz));
        click(urine, R.id.tijiao_dzc);
        assertEquals("尿重为空", dialogMessage());
        assertTrue(records("urineVolume").isEmpty());
    }

    @Test
    public void a24HourUrineVolumeEnteredByHandIsUploadedWithAPastTimeOnly() {
        Activity urine = openFromTestingTab(R.id.tv_niaoliang_measure);
        // Choosing by-hand entry shows the manual panel and hides the scale panel.
        click(urine, R.id.rb_sd);
        assertEquals(View.VISIBLE, urine.findViewById(R.id.sdcl).getVisibility());
        assertEquals(View.GONE, urine.findViewById(R.id.dzccl).getVisibility());

        click(urine, R.id.tv_right);
        assertEquals("请输入24h尿重", dialogMessage());

        // Tomorrow is refused with a toast and the time text is unchanged; stepping back two days
        // gives yesterday, which is accepted.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        String before = text(urine, R.id.tvTime_sd);
        pickDate(urine, day);
        assertTrue(ShadowToast.showedToast("不应大于当前时间"));
        assertEquals(before, text(urine, R.id.tvTime_sd));
        day.add(Calendar.DAY_OF_MONTH, -2);
        pickDate(urine, day);
        // Only the date changes: the first 10 characters are the yyyy-MM-dd date, and the rest of
        // the old text is kept.
        String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()) + before.substring(10);
        assertEquals(yesterday, text(urine, R.id.tvTime_sd));

        type(urine, R.id.niaozhong, "1500");
        click(urine, R.id.tv_right);
        waitForDialog("数据上传成功");
        JsonObject record = records("urineVolume").get(0);
        // A by-hand upload still names the bonded scale as collectDevice, but unlike a scale
        // upload it carries no appSrc field.
        assertFields(Map.of("fUrine", "1500", "fDatetimeCurrent", yesterday, "collectDevice", "AUTODA", "userid", "P1"), record);
        assertFalse(record.has("appSrc"));
    }

    /** Opens the time picker of the manual panel and confirms {@code day} (time of day unchanged). */
    private static void pickDate(Activity urine, Calendar day) {
        // Sets the dialog's DatePicker and confirms; idling the main looper runs the posted work,
        // such as the toast, before the caller asserts.
        click(urine, R.id.tvTime_sd);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ((DatePicker) picker.findViewById(R.id.datepicker))
                .updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void dialysisExchangesByScaleAndByHandMakeTodaysListAndTotal() throws Exception {
        // A record from an earlier day is seeded so the counts and totals can be seen to cover
        // today only.
        server.records.add("P1", "dialysis", Map.of("timeStart", "2020-01-01", "todayNumber", "1", "fillVolume", "2000",
                "drainVolume", "2500", "ultrafiltrationVolume", "500", "peritonealDialysisSolution", "1.5"));
        Activity futou = openFromTestingTab(R.id.tv_futou_measure);
        // Once today's data loads: zero exchanges, a zero total, and the next exchange number is
        // 1, so the seeded record is not counted.
        waitUntil(() -> text(futou, R.id.tvDate).contains(TODAY));
        assertEquals("0次", text(futou, R.id.tvSumNum));
        assertEquals("总超滤量： 0ml", text(futou, R.id.tvSumCll));
        assertEquals("1", text(futou, R.id.tv_num));

        ((Spinner) futou.findViewById(R.id.spNongDu)).setSelection(1);
        // Spinner position 1 is shown as concentration 1.5 in the list; positions 2 and 3 give 2.5
        // and 4.25 in the other tests.
        PipedOutputStream scaleOut = connectScale(futou, R.id.bt_clgzl);
        weigh(scaleOut, "2000", futou.findViewById(R.id.et_gzl));
        click(futou, R.id.bt_clyzl);
        weigh(scaleOut, "2200", futou.findViewById(R.id.et_yzl));
        // Drain 2200 minus fill 2000 gives an ultrafiltration of 200.0.
        assertEquals("200.0", text(futou, R.id.tv_cll));
        click(futou, R.id.tv_right);
        waitForDialog("腹透液数据上传成功");
        // After the upload the next number becomes 2 and the fill field is cleared for the next
        // exchange.
        waitUntil(() -> text(futou, R.id.tv_num).equals("2"));
        assertEquals("", text(futou, R.id.et_gzl));

        ((Spinner) futou.findViewById(R.id.spNongDu)).setSelection(2);
        // By hand: drain 1850.5 minus fill 2000 gives -149.5.
        type(futou, R.id.et_gzl, "2000");
        type(futou, R.id.et_yzl, "1850.5");
        click(futou, R.id.tv_right);
        waitUntil(() -> text(futou, R.id.tv_num).equals("3"));

        assertEquals("2次", text(futou, R.id.tvSumNum));
        // The total adds today's two exchanges: 200.0 + (-149.5) = 50.5.
        assertEquals("总超滤量： 50.5ml", text(futou, R.id.tvSumCll));
        assertEquals(List.of("1", "2000", "2200", "200.0", "1.5", "2", "2000", "1850.5", "-149.5", "2.5"),
                rowTexts(futou.findViewById(R.id.list)));
        // Index 2 skips the seeded record and the scale exchange, so this is the by-hand exchange.
        assertFields(Map.of("timeStart", TODAY, "todayNumber", "2", "fillVolume", "2000", "drainVolume", "1850.5",
                "ultrafiltrationVolume", "-149.5", "peritonealDialysisSolution", "2.5", "sourceType", "0", "dataType", "0"),
                records("dialysis").get(2));
        // the monitoring tab 腹透 shows today's exchanges
        ListView tabList = monitorTab("腹透").findViewById(R.id.cl_futou);
        // Adapter position 1 holds the day summary; its texts are polled because they fill in
        // after the view is built.
        View head = tabList.getAdapter().getView(1, null, tabList);
        waitUntil(() -> text(head, R.id.tv_date).equals(TODAY));
        assertEquals("50.5", text(head, R.id.tv_total_cll));
        List<String> rows = new ArrayList<>();
        collectTexts(head.findViewById(R.id.ll_futouinfo), rows);
        // Each exchange lists number, mode, concentration, fill, drain and ultrafiltration, in
        // that order.
        assertEquals(List.of("1", "CAPD", "1.5", "2000", "2200", "200.0", "2", "CAPD", "2.5", "2000", "1850.5", "-149.5"), rows);
    }

    @Test
    public void anExchangeTypedByHandOnAPhoneWithoutBluetooth() {
        // With no Bluetooth the screen only shows a toast and still accepts typed values.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        Activity futou = openFromTestingTab(R.id.tv_futou_measure);
        assertEquals("不支持蓝牙4.0", ShadowToast.getTextOfLatestToast());
        ((Spinner) futou.findViewById(R.id.spNongDu)).setSelection(1);
        type(futou, R.id.et_yzl, "2100");
        type(futou, R.id.et_gzl, ".");   // the fill volume begun with its decimal point
        // A lone decimal point gives no result rather than an error.
        assertEquals("", text(futou, R.id.tv_cll));
        type(futou, R.id.et_gzl, "1999.5");
        // Drain 2100 minus fill 1999.5 gives 100.5.
        assertEquals("100.5", text(futou, R.id.tv_cll));
        click(futou, R.id.tv_right);
        waitForDialog("腹透液数据上传成功");
        assertFields(Map.of("fillVolume", "1999.5", "ultrafiltrationVolume", "100.5"), records("dialysis").get(0));
    }

    @Test
    public void anExchangeNeedsConcentrationFillAndDrainAndLeavingAsksToSubmit() {
        Activity futou = openFromTestingTab(R.id.tv_futou_measure);
        // Submitting checks concentration, then fill, then drain, and shows one dialog for the
        // first value missing.
        click(futou, R.id.tv_right);
        assertEquals("请选择浓度", dialogMessage());
        ((Spinner) futou.findViewById(R.id.spNongDu)).setSelection(3);
        click(futou, R.id.tv_right);
        assertEquals("请输入灌注量", dialogMessage());
        type(futou, R.id.et_gzl, "2000");
        click(futou, R.id.tv_right);
        assertEquals("请输入引流量", dialogMessage());

        // leaving with only the fill volume keeps it as a draft for the next visit
        click(futou, R.id.img_callback);
        // With no drain entered, leaving finishes at once without asking.
        assertTrue(futou.isFinishing());
        Activity again = Robolectric.buildActivity(FutouUploadActivity.class).setup().get();
        assertEquals("2000", text(again, R.id.et_gzl));

        // leaving with both filled asks whether to submit
        ((Spinner) again.findViewById(R.id.spNongDu)).setSelection(3);
        type(again, R.id.et_yzl, "2100");
        click(again, R.id.img_callback);
        // Confirming submits from the dialog; the screen stays open after the upload, and the
        // record holds the draft fill, the typed drain and the 4.25 from position 3.
        assertEquals("腹透数据已填好，是否进行数据提交?", dialogMessage());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForDialog("腹透液数据上传成功");
        assertFalse(again.isFinishing());
        assertFields(Map.of("fillVolume", "2000", "drainVolume", "2100", "peritonealDialysisSolution", "4.25"),
                records("dialysis").get(0));
    }
}
