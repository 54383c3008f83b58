/*
 * Measures urine with a Bluetooth LE analyzer and uploads the result. Tapping start clears the old
 * result, checks the adapter, registers mGattUpdateReceiver and scans for one minute. The first
 * advertisement named "NOVAUR_LE" stops the scan and binds a GATT service, and its connection
 * callback connects to the saved address. The receiver then turns service broadcasts into progress
 * dialogs, an interruption message, or a shown result. Showing a result unregisters the receiver
 * and unbinds the service, so each measurement repeats the whole start path. The flags
 * isRegisterReceiver and isBound pair every register or bind with at most one matching undo.
 */
package com.ralledor.novanephrosiscustomerapp.activity;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.IBinder;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.ralledor.novanephrosiscustomerapp.R;
import com.ralledor.novanephrosiscustomerapp.bluetoothservices.BluetoothConstant;
import com.ralledor.novanephrosiscustomerapp.bluetoothservices.DeviceShowSaveData;
import com.ralledor.novanephrosiscustomerapp.bluetoothservices.TJBluetoothLeService;
import com.ralledor.novanephrosiscustomerapp.bluetoothservices.servicedevices.NiaoJiht111AHanTangService;
import com.ralledor.novanephrosiscustomerapp.dialog.ManualInputDialog;
import com.ralledor.novanephrosiscustomerapp.model.BaseResultBean;
import com.ralledor.novanephrosiscustomerapp.model.MonitorBean;
import com.ralledor.novanephrosiscustomerapp.model.UserInfoBean;
import com.ralledor.novanephrosiscustomerapp.utils.LUtils;
import com.ralledor.novanephrosiscustomerapp.utils.NovaLog;
import com.ralledor.novanephrosiscustomerapp.utils.SPUtil;
import com.zhy.android.percent.support.PercentLinearLayout;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.message.BasicNameValuePair;

/**
 * 尿液分析仪
 */
public class NiaoYeMeasureActivity extends BaseActivity implements View.OnClickListener, ManualInputDialog.returnManuelInputCallBack {

    /**
     * ButterKnife fills these views from the layout returned by getContentViewResourceId, so they
     * can only be used after injection has run.
     */
    @InjectView(R.id.img_callback)
    ImageView imgCallback;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_result)
    TextView tvResult;
    @InjectView(R.id.tv_state)
    TextView tvState;
    @InjectView(R.id.blueToothState)
    TextView blueToothState;
    @InjectView(R.id.bt_start)
    Button btStart;
    @InjectView(R.id.tv1)
    TextView tv1;
    @InjectView(R.id.tv_manual_input)
    TextView tvManualInput;
    @InjectView(R.id.lay_start)
    LinearLayout layStart;
    @InjectView(R.id.bt_cklsjl)
    Button btCklsjl;
    @InjectView(R.id.lay_manual_input)
    LinearLayout layManualInput;
    @InjectView(R.id.tv_right)
    TextView tvRight;
    @InjectView(R.id.bt_sjsc)
    Button btSjsc;
    @InjectView(R.id.lay_result)
    PercentLinearLayout layResult;
    @InjectView(R.id.iv_pulic_right)
    ImageView ivPulicRight;
    @InjectView(R.id.tv_public_left)
    TextView tvPublicLeft;
    @InjectView(R.id.tv_public_my)
    ImageView tvPublicMy;
    @InjectView(R.id.layout_common_title)
    PercentRelativeLayout layoutCommonTitle;
    @InjectView(R.id.linearBloodGlouse)
    PercentLinearLayout linearBloodGlouse;
    @InjectView(R.id.showImg)
    ImageView showImg;

    /**
     * Appears in the scan dialog and in the upload result dialogs. Because it is never empty, the
     * scan dialog always names the device.
     */
    String typename = "诺安尿液分析仪";
    /**
     * Raw text of the last ACTION_DATA_AVAILABLE extra. uploadData treats empty as "not measured
     * yet" and posts only when it contains a comma.
     */
    private String blueToothData = "";

    private static String TAG = "SBCLActivity";

    /**
     * 60,000 ms, so a scan that finds no analyzer gives up after one minute.
     */
    private static final long SCAN_PERIOD = 1000 * 60;
    private Handler mHandler = new Handler();
    private static final int PERMISSION_REQUEST_COARSE_LOCATION = 1;
    BluetoothAdapter mBluetoothAdapter;
    /**
     * True only while an LE scan runs. The timeout runnable and bindDeviceData both check it, so
     * the dialog and layout cleanup after a scan happens once.
     */
    boolean mScanning;
    TJBluetoothLeService mBluetoothLeService;
    String mDeviceName;
    String mDeviceAddress;
    BluetoothManager mBluetoothManager;
    String strCheckId = "";

    public boolean ifState = false;
    /**
     * Set by showData. updateRestartState shows the interruption message only while it is still
     * false.
     */
    boolean isReceive;
    /**
     * Unregistering a receiver that is not registered throws, so every register and unregister
     * path checks and flips this flag.
     */
    private boolean isRegisterReceiver = false;
    /**
     * True between bindService in bindDeviceData and the next unbind in showData or closeAndExit.
     */
    private boolean isBound = false;
    private String queryIndex = "";
    /**
     * Formats readTime for the upload as the upload moment, not the time the device measured.
     */
    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_niao_ye_measure;
    }

    @Override
    protected void initUtils() {
        // Coarse location permission is required on recent Android versions before LE scans return
        // results.
        requestPermission(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                PERMISSION_REQUEST_COARSE_LOCATION);
    }

    @Override
    protected void initView() {

        // Setup errors are printed and swallowed so the screen still opens, possibly with no
        // adapter prepared.
        try {
            tvRight.setVisibility(View.GONE);
            getIntentDatas();
            initBleModular();
            initBluetooth();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initListener() {
        btStart.setOnClickListener(this);
        imgCallback.setOnClickListener(this);
        btCklsjl.setOnClickListener(this);
        btSjsc.setOnClickListener(this);
        tvManualInput.setOnClickListener(this);
    }

    /**
     * Reads nothing from the Intent; it only resets the result area and sets the screen texts.
     */
    private void getIntentDatas() {
        cleanDeviceData();
        tvState.setText("");
        tvTitle.setText("尿常规数据测量");
        btCklsjl.setText("查看尿常规历史数据");
    }


    @Override
    public void onClick(View v) {
        // Only back, start, upload and history ids are handled; other registered views fall
        // through with no action.
        switch (v.getId()) {
            case R.id.img_callback:
                finish();
                break;

            case R.id.bt_start:
                startCLDevice();
                break;

            case R.id.bt_sjsc:  // 数据上传
                uploadData();
                break;

            case R.id.bt_cklsjl://查看尿常规历史数据
                jumpActivity();
                break;


        }
    }

    /**
     * 清空数据
     */
    private void cleanDeviceData() {
        tvState.setText("");
        tvResult.setText("");
        blueToothData = "";
    }

    /**
     * Order matters: clear stale data, re-check the adapter, re-register the receiver that a
     * finished or broken measurement unregistered, then scan.
     */
    private void startCLDevice() {
        cleanDeviceData();
        initBleModular();
        initBluetooth();
        scanLeDevice(true);
    }

    private void initBluetooth() {
        if (!isRegisterReceiver) {
            registerReceiver(mGattUpdateReceiver, makeGattUpdateIntentFilter());
            isRegisterReceiver = true;
        }
    }

    private void initBleModular() {

        // Without the LE feature only a message is set and mBluetoothAdapter is not assigned.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            blueToothState.setText("该PAD不支持蓝牙4.0");
        } else {
            mBluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            mBluetoothAdapter = mBluetoothManager.getAdapter();
            if (mBluetoothAdapter == null) {
                blueToothState.setText("该PAD不支持蓝牙");
            } else {
                if (!mBluetoothAdapter.isEnabled()) {
                    // enable() returning true means switching on has started, not that the adapter
                    // is already on.
                    boolean flag = mBluetoothAdapter.enable();// 开启蓝牙
                    if (flag) {
                        blueToothState.setText("蓝牙已打开");
                    } else {
                        blueToothState.setText("自动开启蓝牙失败，请在【系统设置】--【蓝牙】手动开启蓝牙");
                    }
                } else {
                    blueToothState
                            .setText("蓝牙已打开");
                }
            }
        }
    }

    private void scanLeDevice(final boolean enable) {
        if (enable) {
            // Timeout check: if a device was bound first, mScanning is already false and this
            // runnable does nothing.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mScanning) {
                        LUtils.cancelProgressDialog();
                        layStart.setVisibility(View.VISIBLE);
                        mScanning = false;
                        mBluetoothAdapter.stopLeScan(mLeScanCallback);
                    }

                }
            }, SCAN_PERIOD);

            if (!TextUtils.isEmpty(typename)) {
                LUtils.showProgressDialog(mContext, "正在搜索" + typename + "设备");
            } else {
                LUtils.showProgressDialog(mContext, "正在搜索设备");
            }


            // The flag is set before the scan starts so a quick match in onLeScan sees a running
            // scan and stops it.
            mScanning = true;
            mBluetoothAdapter.startLeScan(mLeScanCallback);
        } else {
            // The start layout is shown again only if a scan was actually running.
            if (mScanning) {
                layStart.setVisibility(View.VISIBLE);

            }
            mScanning = false;
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
        }
    }

    private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
            // Scan callbacks are not on the main thread; posting keeps the view and field updates
            // on the UI thread.
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // Nameless devices and any name other than exactly "NOVAUR_LE" are ignored;
                    // for example "NOVAUR_LE2" does not match.
                    if (!TextUtils.isEmpty(device.getName())) {
                        Log.e(TAG, device.getName() + "\naaaaaaaaa");
                        if (!"NOVAUR_LE".equals(device.getName())) {
                            return;
                        }

                    } else {
                        return;
                    }
                    mDeviceName = device.getName();
                    SPUtil.setBluetoothDeviceName(mContext, device.getName());
                    bindDeviceData(device);
                }
            });
        }
    };

    /**
     * Stops scanning, records the device, and binds the service whose connection callback opens
     * the GATT link to mDeviceAddress.
     */
    public void bindDeviceData(BluetoothDevice device) {

        // mScanning is cleared before scanLeDevice(false), so that call only stops the scan and
        // skips its layout branch.
        if (mScanning) {

            mScanning = false;
            scanLeDevice(false);
        }

        SPUtil.setBluetoothDeviceName(mContext, device.getName());
        // The address is reused by onServiceConnected, onResume reconnects, and the device_id
        // upload field.
        mDeviceAddress = device.getAddress();
        NovaLog.e(TAG, device.getName() + "********************\n" + SPUtil.getBluetoothDeviceName
                (mContext) + "----" + mDeviceAddress);

        //绑定蓝牙服务
        Intent gattServiceIntent = new Intent(mContext, NiaoJiht111AHanTangService.class);
        if (gattServiceIntent != null) {
            // BIND_AUTO_CREATE starts the service if needed; the binder arrives later in
            // mServiceConnection.
            mContext.bindService(gattServiceIntent, mServiceConnection, BIND_AUTO_CREATE);
            isBound = true;
        }
    }

    private final ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            // Requires the bound service to return a TJBluetoothLeService.LocalBinder, otherwise
            // the cast throws.
            mBluetoothLeService =

                    ((TJBluetoothLeService.LocalBinder) service).getService();


            NovaLog.e(TAG, "mServiceConnection Unable to initialize BluetoothXXX");
            // A failed initialize is only logged; connect is still attempted.
            if (!mBluetoothLeService.initialize()) {
                NovaLog.e(TAG, "mServiceConnection Unable to initialize Bluetooth");
            }
            mBluetoothLeService.connect(mDeviceAddress);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Android calls this only when the service dies unexpectedly, not after unbindService.
            mBluetoothLeService = null;
        }
    };

    private BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Actions are matched against the same four strings that makeGattUpdateIntentFilter
            // registers.
            final String action = intent.getAction();

            if ("com.ralledor.bt_example.ACTION_GATT_CONNECTED".equals(action)) {
                updateConnectionState("已连接GATT");
            } else if ("com.ralledor.bt_example.ACTION_GATT_DISCONNECTED".equals(action)) {
                //获取不到数据则提示复测
                updateRestartState("断开GATT连接");

            } else if ("com.ralledor.bt_example.ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {
                updateConnectionState("正在通信");


            } else if ("com.ralledor.bt_example.ACTION_DATA_AVAILABLE".equals(action)) {
                // getStringExtra returns null if the extra is absent, and showData receives that
                // value.
                blueToothData = "";
                blueToothData = intent.getStringExtra("com.ralledor.bt_example.le.EXTRA_DATA");
                showData(blueToothData);
            }
        }
    };

    /**
     * The stateText argument is not used. The dialog names the device when BluetoothConstant maps
     * mDeviceName to a name.
     */
    private void updateConnectionState(final String stateText) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String novaName = BluetoothConstant.getNovaDevice(mDeviceName);
                if (TextUtils.isEmpty(novaName)) {
                    LUtils.showProgressDialog(mContext, "等待接收数据");
                } else {
                    Log.e(TAG, novaName);
                    String text = "等待接收" + novaName + "数据";
                    try {
                        // "等待接收" is four characters, so the span runs from index 4 to 4 + name
                        // length; a five-character name covers 4 to 9.
                        SpannableStringBuilder builder = LUtils.setDifferentText(text, 4, 4 +
                                novaName.length());
                        if (builder != null) {
                            LUtils.showProgressDialogBuilder(mContext, builder);
                        } else {
                            LUtils.showProgressDialog(mContext, text);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    /**
     * Unbinds and drops the service on disconnect, then reports an interruption and unregisters
     * the receiver only if no result has arrived.
     */
    private void updateRestartState(final String stateText) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    //断开蓝牙，并解绑蓝牙

                    unbindService(mServiceConnection);
                    mBluetoothLeService = null;

                    LUtils.cancelProgressDialog();
                    //提示会话连接失败；无测量数据，请求复测
                    if (!isReceive) {
                        String novaName = BluetoothConstant.getNovaDevice(mDeviceName);
                        if (TextUtils.isEmpty(novaName)) {
                            alertToast("连接中断");
                            tvState.setText("连接中断");
                        } else {
                            alertToast("连接" + novaName + "中断");
                            tvState.setText("连接" + novaName + "中断");
                        }

                        // Showing the start layout lets the user retry, and startCLDevice
                        // re-registers the receiver.
                        layStart.setVisibility(View.VISIBLE);

                        //注销蓝牙接收广播
                        if (isRegisterReceiver) {
                            unregisterReceiver(mGattUpdateReceiver);
                            isRegisterReceiver = false;
                        }
                        mBluetoothLeService = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * isReceive is set before posting so a disconnect handled afterwards does not report the
     * session as interrupted.
     */
    private void showData(final String data) {
        isReceive = true;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                System.out.println(queryIndex + "*********************");
                Log.e("showData()", data + "*********************");
                LUtils.cancelProgressDialog();
                layStart.setVisibility(View.VISIBLE);

                // DeviceShowSaveData turns the raw string and device name into display text; the
                // leading spaces indent it under the heading.
                String result = DeviceShowSaveData.getDataShow(data, mDeviceName);
                Log.e(TAG, result);
                tvResult.setText("测量结果：\n        " + result);
                layResult.setVisibility(View.VISIBLE);
                tvState.setText("获取测量结果成功");

                // Unregistering first means the disconnect broadcast that follows the measurement
                // is not handled.
                if (isRegisterReceiver) {
                    unregisterReceiver(mGattUpdateReceiver);
                    isRegisterReceiver = false;
                }
                //不再接收断开广播，在此解绑服务，再次测量时重新绑定
                if (isBound) {
                    isBound = false;
                    unbindService(mServiceConnection);
                }
                mBluetoothLeService = null;

            }
        });


    }

    /**
     * Stops the scan, then undoes registration, binding and the service connection. Each flag is
     * cleared before its call, so an exception leaves it off.
     */
    public void closeAndExit() {
        System.out.print("NoticeService关闭");
        scanLeDevice(false);
        try {
            if (isRegisterReceiver && mGattUpdateReceiver != null) {
                isRegisterReceiver = false;
                mContext.unregisterReceiver(mGattUpdateReceiver);
            }
            if (isBound) {
                isBound = false;
                if (mServiceConnection != null) {
                    mContext.unbindService(mServiceConnection);
                }
            }
            if (mBluetoothLeService != null) {
                // The service is closed only while a reference is held; after showData or
                // updateRestartState it is null and close is skipped.
                mBluetoothLeService.close();
                mBluetoothLeService = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static and rebuilt on every register, listing the actions the receiver's string checks
     * expect.
     */
    private static IntentFilter makeGattUpdateIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.ralledor.bt_example.ACTION_GATT_CONNECTED");
        intentFilter.addAction("com.ralledor.bt_example.ACTION_GATT_DISCONNECTED");
        intentFilter.addAction("com.ralledor.bt_example.ACTION_GATT_SERVICES_DISCOVERED");
        intentFilter.addAction("com.ralledor.bt_example.ACTION_DATA_AVAILABLE");
        return intentFilter;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Final teardown when the screen is destroyed, covering a scan or binding still active.
        closeAndExit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-registers the receiver removed in onPause and reconnects if the service is still
        // bound.
        initBluetooth();
        if (mBluetoothLeService != null) {
            final boolean result = mBluetoothLeService.connect(mDeviceAddress);
            Log.e(TAG, "onResume Connect request result=" + result);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Broadcasts sent while the screen is paused are missed, including a result delivered in
        // that window.
        if (isRegisterReceiver) {
            isRegisterReceiver = false;
            mContext.unregisterReceiver(mGattUpdateReceiver);
        }
    }

    @Override
    public void manualInputCallBack(MonitorBean monitorBean) {

    }

    @Override
    protected void onHttpFailure(int tag) {
        super.onHttpFailure(tag);

        // The upload button is re-enabled on both failure and success, so only one request runs at
        // a time.
        setBtnClick(true);
        LUtils.showTextDialog(this, typename + "数据上传失败");
    }

    @Override
    protected void onHttpStart(int tag) {
        super.onHttpStart(tag);
    }

    @Override
    protected void onHttpSuccess(int tag, String jsonResult) {
        super.onHttpSuccess(tag, jsonResult);
        setBtnClick(true);
        jxReturnData(jsonResult);
    }

    /**
     * 数据上传
     */
    private void uploadData() {

        // With data present but no comma, nothing is posted and no message is shown.
        if (TextUtils.isEmpty(blueToothData)) {
            LUtils.showTextDialog(mContext, "请先测量尿常规");
        } else if (blueToothData.contains(",")) {
            setBtnClick(false);
            // Request tag 1008. Measured values come from fields of DeviceShowSaveData rather than
            // from blueToothData directly, and device_id is the bound device's address.
            postRequest(1008, "http://kidneyapi.example:9010/api/app/nephrosis/health/getData/addedUrineData",
                    new BasicNameValuePair("sysSource", "1"),
                    new BasicNameValuePair("isPush", "false"),
                    new BasicNameValuePair("interDeviceType", "kidneyAPP"),
                    new BasicNameValuePair("collectDevice", "YuwellBloodPressure"),
                    new BasicNameValuePair("customerId", UserInfoBean.getInstance().getUserid()),
                    new BasicNameValuePair("readTime", df.format(new Date())),
                    new BasicNameValuePair("uro", DeviceShowSaveData.uroString),   //	尿胆原监测结果
                    new BasicNameValuePair("bld", DeviceShowSaveData.bloString),    //	尿隐血/潜血监测结果
                    new BasicNameValuePair("bil", DeviceShowSaveData.bilString),	//	尿胆红素监测结果
                    new BasicNameValuePair("ket", DeviceShowSaveData.ketString),	//	尿酮体监测结果
                    new BasicNameValuePair("leu", DeviceShowSaveData.leuString),	//	尿白细胞监测结果
                    new BasicNameValuePair("glu", DeviceShowSaveData.gluString),	//	尿糖监测结果
                    new BasicNameValuePair("pro", DeviceShowSaveData.proString),	//	尿蛋白监测结果
                    new BasicNameValuePair("ph", DeviceShowSaveData.phString),		//	尿PH监测结果
                    new BasicNameValuePair("nit", DeviceShowSaveData.nitString),	//	亚硝酸盐监测结果
                    new BasicNameValuePair("sg", DeviceShowSaveData.sgString),		//	尿比重监测结果
                    new BasicNameValuePair("vc", DeviceShowSaveData.ascString),		//	维生素C
                    new BasicNameValuePair("device_id", mDeviceAddress)
            );
        }
    }

    /**
     * 查看尿常规历史数据
     */
    private void jumpActivity() {
        // Opens the urine history screen; the constructor never returns null, so the check always
        // passes.
        Intent intent = new Intent(mContext, NiaoChangGuiHistoryActivity.class);
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Both clickable and enabled are set so the button both ignores taps and looks disabled.
     */
    private void setBtnClick(boolean isClick) {
        btSjsc.setClickable(isClick);
        btSjsc.setEnabled(isClick);
    }


    /**
     * 解析返回的json数据
     *
     * @param jsonResult
     */
    private void jxReturnData(String jsonResult) {
        // A null jsonResult makes Gson return null, and the resulting exception falls through to
        // the error_json dialog. A bean reporting failure shows the server's message.
        try {

            Gson gson = new Gson();
            BaseResultBean bean = gson.fromJson(jsonResult, BaseResultBean.class);
            if (bean.isSuccess()) {
                LUtils.showTextDialog(mContext, typename + "数据上传成功");
            } else {
                LUtils.showTextDialog(mContext, bean.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            LUtils.showTextDialog(mContext, R.string.error_json);
        }
    }

}
