/*
 * Drives the measuring screen SBCLActivity for weight, blood pressure, glucose and urine, each
 * opened from a row of the data tab. Bluetooth runs through Robolectric shadows. startAndConnect
 * binds the chosen device service, feeds one scan result, waits for a GATT client, adds the
 * offered service and reports the connection. notify then pushes raw characteristic values into
 * the app's GATT callback. Readings are checked on the result line, uploaded, read back from the
 * server's records for user P1, and found in the matching history screen. Manual entries go
 * through submitManual; other tests cover error frames, a dropped connection, a removed account
 * and a stopped server.
 */
package com.ralledor.novanephrosiscustomerapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralledor.novanephrosiscustomerapp.activity.BloodGlucoseHistoryDataActivity;
import com.ralledor.novanephrosiscustomerapp.activity.BloodPressureHistoryDataActivity;
import com.ralledor.novanephrosiscustomerapp.activity.MainActivity;
import com.ralledor.novanephrosiscustomerapp.activity.NiaoChangGuiHistoryActivity;
import com.ralledor.novanephrosiscustomerapp.activity.SBCLActivity;
import com.ralledor.novanephrosiscustomerapp.activity.WeightHistoryActivity;
import com.ralledor.novanephrosiscustomerapp.bluetoothservices.servicedevices.NiaoJiht111AHanTangService;
import com.ralledor.novanephrosiscustomerapp.bluetoothservices.servicedevices.TiZhongNovaService;
import com.ralledor.novanephrosiscustomerapp.bluetoothservices.servicedevices.XueTangAWXSanNuoService;
import com.ralledor.novanephrosiscustomerapp.bluetoothservices.servicedevices.XueTangWL1SanNuoService;
import com.ralledor.novanephrosiscustomerapp.bluetoothservices.servicedevices.XueYaB61TJMRService;
import com.ralledor.novanephrosiscustomerapp.bluetoothservices.servicedevices.XueYaYuYue760Service;
import com.ralledor.novanephrosiscustomerapp.dialog.ManualInputDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/** Issue 8: the 检测 tab's measuring screen (SBCLActivity): Bluetooth devices played through the shadows, manual entries. */
public class MeasureTest extends AppTestBase {

    /**
     * The one address every scan reports; an upload from a device must carry it as device_id.
     */
    private static final String MAC = "00:11:22:33:44:55";
    /**
     * Computed once when the class loads, in the default time zone; each history check expects its
     * first row to start with it.
     */
    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    /**
     * Service and characteristic UUIDs for the device profiles. gattService builds services from
     * them, and notify looks characteristics up by them.
     */
    private static final String NOVA_SERVICE = "6e400001-b5a3-f393-e0a9-e50e24dcca9e";
    private static final String NOVA_WRITE = "6e400002-b5a3-f393-e0a9-e50e24dcca9e";
    private static final String NOVA_READ = "6e400003-b5a3-f393-e0a9-e50e24dcca9e";
    private static final String JMR_SERVICE = "000018f0-0000-1000-8000-00805f9b34fb";
    private static final String JMR_WRITE = "00002af1-0000-1000-8000-00805f9b34fb";
    private static final String JMR_READ = "00002af0-0000-1000-8000-00805f9b34fb";
    private static final String YUWELL_SERVICE = "00001810-0000-1000-8000-00805f9b34fb";
    private static final String YUWELL_MEASUREMENT = "00002a35-0000-1000-8000-00805f9b34fb";
    private static final String SINO_SERVICE = "0000ffe0-0000-1000-8000-00805f9b34fb";
    private static final String SINO_CHARACTERISTIC = "0000ffe1-0000-1000-8000-00805f9b34fb";

    /**
     * Set by openMeasure; the second urine test replaces it with a rebuilt screen.
     */
    private SBCLActivity sbcl;
    /**
     * The GATT client the app opened to MAC; state changes and notifications go in through its
     * shadow's callback.
     */
    private BluetoothGatt gatt;

    /** Logs in as P1, opens the 检测 tab of the launcher and taps {@code row}; builds the measuring screen it starts. */
    private void openMeasure(int row) {
        loginAs("13800000001");
        // Set before the activity is built, so any check the screen makes for Bluetooth LE support
        // sees it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_main_tab_data).performClick();
        tabView(main, "tab_data").findViewById(row).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Every data-tab row tested here opens the same screen; which row was tapped decides what
        // it measures.
        assertEquals(SBCLActivity.class.getName(), intent.getComponent().getClassName());
        sbcl = Robolectric.buildActivity(SBCLActivity.class, intent).setup().get();
    }

    /**
     * Starts measuring; the device {@code name} shows up in the scan, the screen binds {@code serviceClass} and connects;
     * the device offers {@code gattService} and the connection comes up.
     */
    private void startAndConnect(String name, Class<? extends Service> serviceClass, BluetoothGattService gattService) {
        // The device service is created by the test and its binder registered for its component,
        // so the screen's bindService connects to this instance.
        Service service = Robolectric.buildService(serviceClass).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), serviceClass), service.onBind(null));
        sbcl.findViewById(R.id.iv_start_cl).performClick();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(MAC);
        shadowOf(device).setName(name);
        // The callbacks are copied first, since a callback may stop the scan and change the
        // shadow's list while it is being walked.
        for (BluetoothAdapter.LeScanCallback callback : List.copyOf(shadowOf(adapter).getLeScanCallbacks())) {
            // The scan record is empty, so only the name set above and the address describe the
            // device.
            callback.onLeScan(device, -60, new byte[0]);
        }
        // The app opens its GATT client after the scan result, possibly via the looper, so the
        // test polls and idles until one exists.
        waitUntil(() -> !shadowOf(device).getBluetoothGatts().isEmpty());
        gatt = shadowOf(device).getBluetoothGatts().get(0);
        // The service is added before the connection is reported, so a service discovery started
        // on connect already finds it.
        shadowOf(gatt).addDiscoverableService(gattService);
        // The shadow never connects on its own; this call is how the app learns that the link is
        // up.
        shadowOf(gatt).getGattCallback().onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
    }

    /** A GATT service with the given characteristics, each readable, writable, notifying and with its CCCD. */
    private static BluetoothGattService gattService(String uuid, String... characteristics) {
        BluetoothGattService service = new BluetoothGattService(UUID.fromString(uuid), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        for (String c : characteristics) {
            // All four properties are set, so the app can read, write, notify or indicate on
            // whichever characteristic it uses.
            BluetoothGattCharacteristic ch = new BluetoothGattCharacteristic(UUID.fromString(c),
                    BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE
                            | BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_INDICATE,
                    BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
            // The client characteristic configuration descriptor that notifications are enabled
            // through; the urine test reads its written value back.
            ch.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                    BluetoothGattDescriptor.PERMISSION_WRITE));
            service.addCharacteristic(ch);
        }
        return service;
    }

    /** The device sends {@code bytes} on characteristic {@code uuid}. */
    private void notify(String service, String uuid, int... bytes) {
        byte[] value = new byte[bytes.length];
        // Taking int varargs lets tests write values like 0xD5 without casts; the cast keeps the
        // low eight bits.
        for (int i = 0; i < bytes.length; i++) value[i] = (byte) bytes[i];
        // Finds the characteristic inside the service added in startAndConnect, so the app
        // receives the same object it discovered.
        BluetoothGattCharacteristic ch = gatt.getService(UUID.fromString(service)).getCharacteristic(UUID.fromString(uuid));
        // Runs the app's callback directly on the test thread, as the Bluetooth stack does for an
        // incoming notification.
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, ch, value);
    }

    private String text(int id) {
        return ((TextView) sbcl.findViewById(id)).getText().toString();
    }

    /** Waits for the result line to show. */
    private String result() {
        // The line is filled after the frame is parsed, possibly through the main looper, so it is
        // polled until it is not empty.
        waitUntil(() -> !text(R.id.tv_result).isEmpty());
        return text(R.id.tv_result);
    }

    /** Taps upload and waits for the answer's dialog; returns its message. */
    private String upload() {
        // Kept so the wait below can spot a new dialog by reference; an answer with the same
        // message as the last dialog still counts.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        sbcl.findViewById(R.id.tv_upload_data).performClick();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** Taps 历史记录: the screen {@code screen} opens and lists today with {@code shown} side by side (times of day left out). */
    private void assertInHistory(Class<? extends Activity> screen, int listId, String... shown) {
        sbcl.findViewById(R.id.tv_cl_history).performClick();
        Intent intent = shadowOf(sbcl).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        ListView list = Robolectric.buildActivity(screen, intent).setup().get().findViewById(listId);
        waitUntil(() -> !rowTexts(list).isEmpty());
        List<String> rows = rowTexts(list);
        // Times of day depend on when the test runs, so they are dropped before the order of the
        // values is matched.
        rows.removeIf(t -> t.matches("\\d\\d:\\d\\d:\\d\\d"));
        // The first row must be today's date. indexOfSubList must be above 0, so the values follow
        // it as one unbroken run. The row list is the failure message.
        assertTrue(rows.toString(), rows.get(0).startsWith(TODAY) && Collections.indexOfSubList(rows, List.of(shown)) > 0);
    }

    private List<JsonObject> records(String kind) {
        return server.records.list("P1", kind);
    }

    private static String field(JsonObject record, String name) {
        // A JSON null comes back as null, as for a manual weight's device_id; a key that is absent
        // makes get return null, and the call on it throws.
        return record.get(name).isJsonNull() ? null : record.get(name).getAsString();
    }

    @Test
    public void weighWithTheBluetoothScaleAndUpload() {
        openMeasure(R.id.tv_tizhong_measure);
        assertEquals("体重测量", text(R.id.tv_title));
        // Uploading before any reading is refused with a dialog, not a toast.
        assertEquals("请先测量体重", upload());

        startAndConnect("NOVABW_LE", TiZhongNovaService.class, gattService(NOVA_SERVICE, NOVA_READ, NOVA_WRITE));
        // The command the screen writes once connected, compared byte for byte.
        assertEquals("FF0000005A0100A4", hex(shadowOf(gatt).getLatestWrittenBytes()));
        // Only the byte after 0x02 differs from the second weighing: 0x02D5 is 725, shown in
        // tenths as 72.5 kg, and 0x02DF is 735, or 73.5 kg.
        notify(NOVA_SERVICE, NOVA_READ, 0xFF, 0, 0, 0, 0x5A, 0x02, 0xD5, 0xA4);
        assertEquals("体重：72.5Kg", result());

        assertEquals("体重数据上传成功", upload());
        JsonObject record = records("weight").get(0);
        assertEquals("72.5", field(record, "fWeight"));
        // The stored device is the scanned name without its trailing _LE.
        assertEquals("NOVABW", field(record, "collectDevice"));
        assertEquals(MAC, field(record, "device_id"));
        assertEquals("P1", field(record, "userid"));
        assertInHistory(WeightHistoryActivity.class, R.id.customListView_public, "72.5");
    }

    @Test
    public void weighAgainAfterAReading() {
        openMeasure(R.id.tv_tizhong_measure);
        startAndConnect("NOVABW_LE", TiZhongNovaService.class, gattService(NOVA_SERVICE, NOVA_READ, NOVA_WRITE));
        notify(NOVA_SERVICE, NOVA_READ, 0xFF, 0, 0, 0, 0x5A, 0x02, 0xD5, 0xA4);
        assertEquals("体重：72.5Kg", result());

        // A second scan and connection on the same screen; the new reading must replace the first
        // on the result line.
        startAndConnect("NOVABW_LE", TiZhongNovaService.class, gattService(NOVA_SERVICE, NOVA_READ, NOVA_WRITE));
        notify(NOVA_SERVICE, NOVA_READ, 0xFF, 0, 0, 0, 0x5A, 0x02, 0xDF, 0xA4);
        assertEquals("体重：73.5Kg", result());
    }

    @Test
    public void enterMyWeightByHand() {
        openMeasure(R.id.tv_tizhong_measure);
        // With nothing filled in, the dialog stays open, so submitManual returns null and only the
        // toast gives the reason.
        submitManual();
        assertEquals("请输入体重值", ShadowToast.getTextOfLatestToast());
        assertTrue(records("weight").isEmpty());

        // The refused dialog is still open, so submitManual fills it in rather than opening a new
        // one.
        assertEquals("体重数据上传成功", submitManual(R.id.et_tizhong_manual_input, "65.3"));
        JsonObject record = records("weight").get(0);
        assertEquals("65.3", field(record, "fWeight"));
        // A manual entry carries no device address.
        assertNull(field(record, "device_id"));
    }

    @Test
    public void measureBloodPressureWithTheArmMonitorAndUpload() {
        openMeasure(R.id.tv_xueya_measure);
        startAndConnect("BPM-188", XueYaB61TJMRService.class, gattService(JMR_SERVICE, JMR_READ, JMR_WRITE));
        // A frame of this shape while measuring must leave the result line empty; the full result
        // frame follows.
        notify(JMR_SERVICE, JMR_READ, 0x02, 0x40, 0xDD, 0x02, 0x00, 0x60, 0);   // cuff pressure while measuring: no result
        // Each value is two bytes, high then low: 0,120 gives 120, 0,80 gives 80, and 0,72 gives
        // the pulse of 72.
        notify(JMR_SERVICE, JMR_READ, 0x02, 0x40, 0xDD, 0x0C, 0x00, 0, 120, 0, 80, 0, 0, 0, 72, 0, 0, 0, 0);   // high, low byte each
        assertEquals("高压：120mmHg；  低压：80mmHg \n心率：72次/分", result());

        assertEquals("血压数据上传成功", upload());
        JsonObject record = records("bloodPressure").get(0);
        assertEquals(List.of("120", "80", "72", "YuwellBloodPressure", MAC), List.of(field(record, "f_systolic"),
                field(record, "f_diastolic"), field(record, "f_heartrate"), field(record, "collectDevice"), field(record, "device_id")));
        assertInHistory(BloodPressureHistoryDataActivity.class, R.id.customListView_public, "120", "80", "72");
    }

    @Test
    public void aFailedArmMeasurementIsShownAndNotUploaded() {
        openMeasure(R.id.tv_xueya_measure);
        startAndConnect("H.HOME BP", XueYaB61TJMRService.class, gattService(JMR_SERVICE, JMR_READ, JMR_WRITE));
        // An error frame must put the failure text on the error line, not on the result line.
        notify(JMR_SERVICE, JMR_READ, 0xFF, 0, 0, 0, 0, 4, 0);
        waitUntil(() -> text(R.id.tv_celiang_error).equals("测量失败，请重新测量！"));
        notify(JMR_SERVICE, JMR_READ, 0x02, 0x40, 0xDD, 0x04, 0x00, 0x00, 5, 0);   // battery at 5 %
        // A later frame can replace the error text; the error line shows the newest message.
        waitUntil(() -> text(R.id.tv_celiang_error).equals("电量不足，无法完成测量！"));

        sbcl.findViewById(R.id.tv_upload_data).performClick();
        assertTrue(sbcl.findViewById(R.id.iv_start_cl).isEnabled());   // no upload started
    }

    @Test
    public void measureBloodPressureWithTheYuwellMonitorAndUpload() {
        openMeasure(R.id.tv_xueya_measure);
        startAndConnect("Yuwell BloodPressure", XueYaYuYue760Service.class, gattService(YUWELL_SERVICE, YUWELL_MEASUREMENT));
        // BP measurement: flags, systolic, diastolic, mean (SFLOAT), time stamp, pulse
        notify(YUWELL_SERVICE, YUWELL_MEASUREMENT, 0x1E, 135, 0, 88, 0, 104, 0, 0xE2, 0x07, 6, 1, 8, 30, 0, 66, 0);
        // Each field is two bytes, low then high, with the high byte zero: 135, 88 and 66. The
        // mean of 104 is not shown.
        assertEquals("高压：135mmHg；  低压：88mmHg \n心率：66次/分", result());

        assertEquals("血压数据上传成功", upload());
        JsonObject record = records("bloodPressure").get(0);
        assertEquals(List.of("135", "88", "66"), List.of(field(record, "f_systolic"), field(record, "f_diastolic"), field(record, "f_heartrate")));
        assertInHistory(BloodPressureHistoryDataActivity.class, R.id.customListView_public, "135", "88", "66");
    }

    @Test
    public void enterABloodPressureByHand() {
        openMeasure(R.id.tv_xueya_measure);
        // Pressures without a heart rate are refused, and the dialog stays open with both values
        // still in it.
        submitManual(R.id.et_shousuo_manual_input, "128", R.id.et_shuzhang_manual_input, "82");
        assertEquals("请输入血压相关值", ShadowToast.getTextOfLatestToast());
        assertTrue(records("bloodPressure").isEmpty());

        // Only the heart rate is added; the two pressures typed before are still in the open
        // dialog.
        assertEquals("血压数据上传成功", submitManual(R.id.et_xinlv_manual_input, "70"));
        JsonObject record = records("bloodPressure").get(0);
        assertEquals(List.of("128", "82", "70"), List.of(field(record, "f_systolic"), field(record, "f_diastolic"), field(record, "f_heartrate")));
    }

    @Test
    public void measureBloodGlucoseWithTheBluetoothMeterAndUpload() {
        openMeasure(R.id.tv_xuetang_measure);
        sbcl.findViewById(R.id.iv_start_cl).performClick();
        // Starting before a glucose type is chosen only shows this dialog; the type must be
        // clicked before the scan.
        assertEquals("请先选择血糖类型", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        sbcl.findViewById(R.id.rbBloodGlouseAfter).performClick();

        startAndConnect("NOVABG_LE", XueTangAWXSanNuoService.class, gattService(NOVA_SERVICE, NOVA_READ, NOVA_WRITE));
        assertEquals("534E0600020400000C", hex(shadowOf(gatt).getLatestWrittenBytes()));
        notify(NOVA_SERVICE, NOVA_READ, 0x53, 0x4E, 0x0E, 0, 0x02, 0x04, 0, 0x12, 6, 1, 8, 0, 56, 0, 0);   // 56 tenths (high, low byte)
        assertEquals("血糖：5.6mmol/L", result());

        assertEquals("血糖数据上传成功", upload());
        JsonObject record = records("glucose").get(0);
        // isEat is 12 after the after-meal choice clicked above. The before-meal choice gives 11
        // in the next test, and a manual entry with no choice gives 13.
        assertEquals(List.of("5.6", "12", "NOVABG", MAC), List.of(field(record, "fGlucose"), field(record, "isEat"),
                field(record, "collectDevice"), field(record, "device_id")));
        // The history shows the meal type in words next to the value.
        assertInHistory(BloodGlucoseHistoryDataActivity.class, R.id.customListView_public, "餐后", "5.6");
    }

    @Test
    public void measureBloodGlucoseWithTheSinocareMeter() {
        openMeasure(R.id.tv_xuetang_measure);
        sbcl.findViewById(R.id.rbBloodGlouseBefore).performClick();
        startAndConnect("Sinocare", XueTangWL1SanNuoService.class, gattService(SINO_SERVICE, SINO_CHARACTERISTIC));
        notify(SINO_SERVICE, SINO_CHARACTERISTIC, 0x53, 0x4E, 0x0E, 0, 0x04, 0x04, 0, 0x12, 6, 1, 7, 0, 72, 0, 0);
        assertEquals("血糖：7.2mmol/L", result());
        assertEquals("血糖数据上传成功", upload());
        assertEquals("11", field(records("glucose").get(0), "isEat"));
    }

    /** A reading above 25.5 mmol/L needs both bytes (high, low) of the value, here 285 tenths. */
    @Test
    public void aHighBloodGlucoseFromTheBluetoothMeterIsReadFromBothBytes() {
        openMeasure(R.id.tv_xuetang_measure);
        sbcl.findViewById(R.id.rbBloodGlouseRandow).performClick();
        startAndConnect("NOVABG_LE", XueTangAWXSanNuoService.class, gattService(NOVA_SERVICE, NOVA_READ, NOVA_WRITE));
        // 0x01, 0x1D is 256 + 29 = 285 tenths, or 28.5 mmol/L; the low byte alone would give 2.9.
        notify(NOVA_SERVICE, NOVA_READ, 0x53, 0x4E, 0x0E, 0, 0x02, 0x04, 0, 0x12, 6, 1, 8, 0x01, 0x1D, 0, 0);
        assertEquals("血糖：28.5mmol/L", result());
    }

    @Test
    public void aHighBloodGlucoseFromTheSinocareMeterIsReadFromBothBytes() {
        openMeasure(R.id.tv_xuetang_measure);
        sbcl.findViewById(R.id.rbBloodGlouseRandow).performClick();
        startAndConnect("Sinocare", XueTangWL1SanNuoService.class, gattService(SINO_SERVICE, SINO_CHARACTERISTIC));
        // The same value bytes sit at the same place in the other meter's frame, and must give the
        // same 28.5.
        notify(SINO_SERVICE, SINO_CHARACTERISTIC, 0x53, 0x4E, 0x0E, 0, 0x04, 0x04, 0, 0x12, 6, 1, 7, 0x01, 0x1D, 0, 0);
        assertEquals("血糖：28.5mmol/L", result());
    }

    @Test
    public void enterABloodGlucoseByHand() {
        openMeasure(R.id.tv_xuetang_measure);
        submitManual();
        assertEquals("请输入血糖值", ShadowToast.getTextOfLatestToast());
        assertTrue(records("glucose").isEmpty());

        assertEquals("血糖数据上传成功", submitManual(R.id.et_xuetang_manual_input, "6.1"));
        JsonObject record = records("glucose").get(0);
        // No glucose type was clicked on this path, and isEat is stored as 13.
        assertEquals(List.of("6.1", "13"), List.of(field(record, "fGlucose"), field(record, "isEat")));
    }

    @Test
    public void analyseUrineWithTheBluetoothAnalyserAndUpload() {
        openMeasure(R.id.tv_niaoye_analyse);
        // The urine screen refuses manual input with a toast, before any device is used.
        sbcl.findViewById(R.id.tv_cl_manual_input).performClick();
        assertEquals("不支持手动输入", ShadowToast.getTextOfLatestToast());

        startAndConnect("NOVAUR_LE", NiaoJiht111AHanTangService.class, gattService(NOVA_SERVICE, NOVA_READ, NOVA_WRITE));
        // record: header, device id, date and time 2018-06-01 08:30:00, then the eleven items (code at every odd index)
        int[] urine = new int[41];
        int[] head = {0x42, 0x34, 0x26, 0x00, 0x01, 0, 20, 18, 6, 1, 8, 30, 0};
        System.arraycopy(head, 0, urine, 0, head.length);
        int[] codes = {1, 2, 0, 1, 3, 0, 2, 4, 0, 6, 1};    // uro, bld, bil, ket, leu, glu, pro, ph, nit, sg, vc
        // Codes go at indexes 15, 17 and on up to 15 + 2 × 10 = 35 for the eleventh item, inside
        // the 41-byte record.
        for (int i = 0; i < codes.length; i++) urine[15 + 2 * i] = codes[i];
        // The record comes in two notifications, 20 bytes and then the other 21, so the app must
        // join them before parsing.
        notify(NOVA_SERVICE, NOVA_READ, java.util.Arrays.copyOfRange(urine, 0, 20));
        notify(NOVA_SERVICE, NOVA_READ, java.util.Arrays.copyOfRange(urine, 20, 41));
        // The result line orders items differently from the frame: leu, the fifth code, shows as
        // 白细胞 in ninth place. The same code also reads per item, so 1 is +- for uro but 1+ for vc.
        assertEquals("尿胆原:+-,潜血:1+,胆红素:-,酮体:+-,葡萄糖:-,蛋白质:1+,PH:7,亚硝酸盐:-,白细胞:2+,比重:1.030,维生素:1+", result());

        assertEquals("尿常规数据上传成功", upload());
        JsonObject record = records("urineRoutine").get(0);
        assertEquals("P1", field(record, "customerId"));
        // The stored fields are checked in frame order, each holding the text shown on the result
        // line.
        assertEquals(List.of("+-", "1+", "-", "+-", "2+", "-", "1+", "7", "-", "1.030", "1+"),
                List.of(field(record, "uro"), field(record, "bld"), field(record, "bil"), field(record, "ket"), field(record, "leu"),
                        field(record, "glu"), field(record, "pro"), field(record, "ph"), field(record, "nit"), field(record, "sg"), field(record, "vc")));
        // The history screen has its own list, order and names, for example 酸碱度 for PH and 维生素C
        // for vc.
        assertInHistory(NiaoChangGuiHistoryActivity.class, R.id.customListView_urine_volume, "白细胞", "2+", "亚硝酸盐", "-",
                "尿胆原", "+-", "蛋白质", "1+", "酸碱度", "7", "潜血", "1+", "比重", "1.030", "酮体", "+-", "胆红素", "-", "葡萄糖", "-", "维生素C", "1+");
    }

    /**
     * The analyser is asked to notify (CCCD) before the collect command; measuring again on the same service and
     * connection shows the new record, and an item whose code has no name shows empty, not the last reading's value.
     */
    @Test
    public void aSecondUrineRecordIsShownAsItsOwn() {
        openMeasure(R.id.tv_niaoye_analyse);
        startAndConnect("NOVAUR_LE", NiaoJiht111AHanTangService.class, gattService(NOVA_SERVICE, NOVA_READ, NOVA_WRITE));
        // Checked right after connecting: notifications on the read characteristic must already be
        // on, and the collect command follows.
        BluetoothGattCharacteristic read = gatt.getService(UUID.fromString(NOVA_SERVICE)).getCharacteristic(UUID.fromString(NOVA_READ));
        assertArrayEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE,
                read.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")).getValue());
        assertEquals("423404FFFF0204", hex(shadowOf(gatt).getLatestWrittenBytes()));
        sendUrine(1, 2, 0, 1, 3, 0, 2, 4, 0, 6, 1);
        assertTrue(result().startsWith("尿胆原:+-,"));

        // A fresh screen for the same row, while gatt and the registered service binder stay the
        // same, so the second record comes over that same connection.
        sbcl = Robolectric.buildActivity(SBCLActivity.class, sbcl.getIntent()).setup().get();
        sbcl.findViewById(R.id.iv_start_cl).performClick();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        for (BluetoothAdapter.LeScanCallback callback : List.copyOf(shadowOf(adapter).getLeScanCallbacks())) {
            // The scan answer is repeated so the screen finds the device again; no new GATT client
            // is waited for.
            callback.onLeScan(adapter.getRemoteDevice(MAC), -60, new byte[0]);
        }
        // The connection is reported on the gatt object from the first screen.
        shadowOf(gatt).getGattCallback().onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        sendUrine(5, 0, 1, 0, 0, 1, 0, 3, 1, 2, 0);
        // Code 5 has no name for uro, so it shows empty. For the other items, 1 is 1+ for bil, 3
        // is 6.5 for PH and 2 is 1.010 for sg.
        assertEquals("尿胆原:,潜血:-,胆红素:1+,酮体:-,葡萄糖:+-,蛋白质:-,PH:6.5,亚硝酸盐:1+,白细胞:-,比重:1.010,维生素:-", result());
    }

    /** The analyser sends a record of 2018-06-01 08:30:00 in two notifications; codes: uro, bld, bil, ket, leu, glu, pro, ph, nit, sg, vc. */
    private void sendUrine(int... codes) {
        int[] urine = new int[41];
        // Every call uses the same 13-byte header and date; only the item codes change.
        System.arraycopy(new int[]{0x42, 0x34, 0x26, 0x00, 0x01, 0, 20, 18, 6, 1, 8, 30, 0}, 0, urine, 0, 13);
        for (int i = 0; i < codes.length; i++) urine[15 + 2 * i] = codes[i];
        notify(NOVA_SERVICE, NOVA_READ, java.util.Arrays.copyOfRange(urine, 0, 20));
        notify(NOVA_SERVICE, NOVA_READ, java.util.Arrays.copyOfRange(urine, 20, 41));
    }

    @Test
    public void aDeviceThatDropsBeforeItsReadingIsReported() {
        openMeasure(R.id.tv_tizhong_measure);
        startAndConnect("NOVABW_LE", TiZhongNovaService.class, gattService(NOVA_SERVICE, NOVA_READ, NOVA_WRITE));
        // A drop right after connecting, with no reading yet, must show the interruption text and
        // offer to measure again.
        shadowOf(gatt).getGattCallback().onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
        waitUntil(() -> text(R.id.tv_celiang_error).equals("连接诺安体重中断"));
        assertEquals("重新测量", text(R.id.tv_celiang_status));
    }

    @Test
    public void aRefusedOrFailedUploadIsReported() {
        openMeasure(R.id.tv_tizhong_measure);
        // With P1's account removed, the server refuses the manual upload, and its message is
        // shown in the dialog.
        server.accounts.accounts.remove("13800000001");
        assertEquals("用户不存在", submitManual(R.id.et_tizhong_manual_input, "65"));
        // With the server stopped, no answer comes back, and the screen shows its own failure
        // text.
        server.stop();
        assertEquals("体重数据上传失败", upload());
    }

    /** Opens the manual dialog, fills each (id, text) pair and submits; returns the upload's dialog message, if one came. */
    private String submitManual(Object... fields) {
        // The dialog is opened only when the latest dialog is not a showing manual dialog, so a
        // refused entry can be completed with more fields.
        if (!(ShadowDialog.getLatestDialog() instanceof ManualInputDialog) || !ShadowDialog.getLatestDialog().isShowing()) {
            sbcl.findViewById(R.id.tv_cl_manual_input).performClick();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fields come as id, text pairs; an odd count would read past the end of the array.
        for (int i = 0; i < fields.length; i += 2) ((EditText) dialog.findViewById((Integer) fields[i])).setText((String) fields[i + 1]);
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.tv_submit_input).performClick();
        // A dialog still showing means the input was refused on the device, with no upload and no
        // answer to wait for.
        if (dialog.isShowing()) return null;
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        // Masking with 0xff gives each byte exactly two hex digits, so 0xA4 prints as A4 instead
        // of a sign-extended value.
        for (byte b : bytes) sb.append(String.format("%02X", b & 0xff));
        return sb.toString();
    }
}
