/*
 * Runs one device-measurement screen for the kind chosen by the "cltype" extra, which sets the
 * title and image and decides which advertised BLE device names are accepted. Pressing start
 * clears the previous result, checks and enables Bluetooth, registers mGattUpdateReceiver and
 * scans for up to 60 seconds. The first matching device stops the scan and gets its
 * device-specific service bound, and the connection callback connects that service to the stored
 * address. Readings arrive as broadcasts whose string is kept in blueToothData and formatted for
 * display; manual input fills the same field. Uploads post that string with a numeric tag that
 * onHttpSuccess routes to one shared response parser, while isRegisterReceiver and isBound track
 * receiver and binding state across the several teardown paths.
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
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.ralledor.novanephrosiscustomerapp.R;
import com.ralledor.novanephrosiscustomerapp.bluetoothservices.BluetoothConstant;
import com.ralledor.novanephrosiscustomerapp.bluetoothservices.DeviceShowSaveData;
import com.ralledor.novanephrosiscustomerapp.bluetoothservices.TJBluetoothLeService;
import com.ralledor.novanephrosiscustomerapp.bluetoothservices.servicedevices.NiaoJiht111AHanTangService;
import com.ralledor.novanephrosiscustomerapp.bluetoothservices.servicedevices.TiZhongNovaService;
import com.ralledor.novanephrosiscustomerapp.bluetoothservices.servicedevices.XueTangAWXSanNuoService;
import com.ralledor.novanephrosiscustomerapp.bluetoothservices.servicedevices.XueTangWL1SanNuoService;
import com.ralledor.novanephrosiscustomerapp.bluetoothservices.servicedevices.XueYaB61TJMRService;
import com.ralledor.novanephrosiscustomerapp.bluetoothservices.servicedevices.XueYaYuYue760Service;
import com.ralledor.novanephrosiscustomerapp.dialog.ManualInputDialog;
import com.ralledor.novanephrosiscustomerapp.model.BaseResultBean;
import com.ralledor.novanephrosiscustomerapp.model.MonitorBean;
import com.ralledor.novanephrosiscustomerapp.model.UserInfoBean;
import com.ralledor.novanephrosiscustomerapp.utils.LUtils;
import com.ralledor.novanephrosiscustomerapp.utils.NovaLog;
import com.ralledor.novanephrosiscustomerapp.utils.SPUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.message.BasicNameValuePair;

/**
 * 设备测量
 */

public class SBCLActivity extends BaseActivity implements View.OnClickListener, ManualInputDialog.returnManuelInputCallBack {

    private static String TAG = SBCLActivity.class.getSimpleName();
    /**
     * Milliseconds handed to Handler.postDelayed: 60 * 1000 = 60000, so an unanswered scan stops
     * after one minute.
     */
    private static final long SCAN_PERIOD = 60 * 1000;     //扫描时间60S
    /**
     * Request code for the coarse-location request made in initUtils; the platform requires
     * location permission before BLE scans return results.
     */
    private static final int PERMISSION_REQUEST_COARSE_LOCATION = 1;
    @InjectView(R.id.img_callback)
    ImageView imgCallback;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.blueToothState)
    TextView blueToothState;
    @InjectView(R.id.tv_cl_history)
    TextView tv_cl_history;
    @InjectView(R.id.showImg)
    ImageView showImg;
    @InjectView(R.id.tv_result)
    TextView tvResult;
    @InjectView(R.id.tv_celiang_error)
    TextView tvState;
    @InjectView(R.id.lay_result)
    RelativeLayout lay_result;
    @InjectView(R.id.tv1)
    TextView tv1;
    @InjectView(R.id.tv_upload_data)
    TextView tvUploadData;   //上传数据
    @InjectView(R.id.iv_roat_anim)
    ImageView ivRoatAnim;
    @InjectView(R.id.tv_action_step)
    TextView tvActionStep;
    @InjectView(R.id.iv_start_cl)
    ImageView ivStartCl;
    @InjectView(R.id.tv_public_left)
    TextView tvPublicLeft;
    @InjectView(R.id.tv_celiang_status)
    TextView tvCeliangStatus;
    @InjectView(R.id.tv_cl_manual_input)
    TextView tv_cl_manual_input;//手动输入
    @InjectView(R.id.linearBloodGlouse)
    LinearLayout linearBloodGlouse;
    @InjectView(R.id.rbBloodGlouseBefore)
    RadioButton rbBloodGlouseBefore;
    @InjectView(R.id.rbBloodGlouseAfter)
    RadioButton rbBloodGlouseAfter;
    @InjectView(R.id.rbBloodGlouseRandow)
    RadioButton rbBloodGlouseRandow;
    @InjectView(R.id.rgBloodGlouse)
    RadioGroup rgBloodGlouse;

    /**
     * Code sent as isEat with a glucose upload; the radio listener and uploadDataXueTang both map
     * rbBloodGlouseBefore to "11", rbBloodGlouseAfter to "12" and anything else to "13".
     */
    String strCheckId = "";
    /**
     * Label for the chosen kind, put in front of the upload success and failure dialog texts.
     */
    String typename = "";
    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public boolean ifState = false;
    // 蓝牙配对
    BluetoothManager mBluetoothManager;
    BluetoothAdapter mBluetoothAdapter;
    /**
     * Address of the matched device, set in bindDeviceData before binding; onServiceConnected and
     * onResume connect to it, and every upload sends it as device_id.
     */
    String mDeviceAddress;
    /**
     * Name of the last matched device; showData and updateRestartState branch on it.
     */
    String mDeviceName;
    /**
     * True only while a scan started by scanLeDevice(true) is running; the timeout Runnable and
     * bindDeviceData stop the scan only when it is set.
     */
    boolean mScanning;
    //start  接收设备返回的数据
    boolean isReceive;//判断是否有一次数据回传
    /**
     * Latest reading string; empty means nothing measured yet, and every upload method refuses to
     * post while it is empty.
     */
    private String blueToothData = "";
    /**
     * Holds the last manual entry passed to manualInputCallBack.
     */
    private MonitorBean monitorBean;
    //end
    private ManualInputDialog inputDialog;//手动输入
    /**
     * Tracks whether mGattUpdateReceiver is registered; initBluetooth registers only when this is
     * false, and each unregister path clears it first.
     */
    private boolean isRegisterReceiver = false;
    /**
     * Set after bindService succeeds in bindDeviceData; showData and closeAndExit unbind only
     * while it is true.
     */
    private boolean isBound = false;
    /**
     * Value of the "cltype" extra: XUEYA, XUETANG, TIZHONG or NIAOCHANGGUI pick a kind; empty
     * means no kind, and the start button then refuses to scan.
     */
    private String queryIndex = "";

    @Override
    protected int getContentViewResourceId() {
        return R.layout.sbcl_bluetooth_main;
    }

    @Override
    protected void initUtils() {
        // Asked for at setup so the permission is settled before the user presses start.
        requestPermission(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, PERMISSION_REQUEST_COARSE_LOCATION);

    }

    @Override
    protected void initView() {
        // The dialog is built first, so manual input still works even if the setup steps below
        // throw.
        inputDialog = new ManualInputDialog(this, this);
        // Any exception from these three steps is printed and swallowed, which skips the steps
        // after the failing one but leaves the screen open.
        try {
            getIntentDatas();//接收传递过来的值
            initBleModular();
            initBluetooth();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initListener() {
        imgCallback.setOnClickListener(this);
        ivStartCl.setOnClickListener(this);
        tvState.setOnClickListener(this);
        tvUploadData.setOnClickListener(this);
        tv_cl_manual_input.setOnClickListener(this);
        tv_cl_history.setOnClickListener(this);
        // Keeps strCheckId matching the current radio choice; uploadDataXueTang recomputes it from
        // isChecked, so both paths give the same code.
        rgBloodGlouse.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                int radioButtonId = group.getCheckedRadioButtonId();
                if (radioButtonId == R.id.rbBloodGlouseBefore) {
                    strCheckId = "11";
                } else if (radioButtonId == R.id.rbBloodGlouseAfter) {
                    strCheckId = "12";
                } else {
                    strCheckId = "13";
                }
            }
        });
    }

    /**
     * 接收使用哪种测量
     */
    private void getIntentDatas() {
        // Without the extra, queryIndex stays empty and no title, image or radio group is
        // configured.
        if (getIntent().hasExtra("cltype")) {
            queryIndex = getIntent().getStringExtra("cltype");
            // Only the XUETANG branch shows the glucose radio group; the others hide it.
            if ("XUEYA".equals(queryIndex)) {
                typename = "血压";
                tvTitle.setText("血压测量");
                showImg.setImageDrawable(getResources().getDrawable(R.mipmap.sbcl_xueya_img));
                linearBloodGlouse.setVisibility(View.GONE);
            } else if ("XUETANG".equals(queryIndex)) {
                typename = "血糖";
                tvTitle.setText("血糖测量");
                showImg.setImageDrawable(getResources().getDrawable(R.mipmap.sbcl_xuetang_img));
                linearBloodGlouse.setVisibility(View.VISIBLE);
            } else if ("TIZHONG".equals(queryIndex)) {
                typename = "体重";
                tvTitle.setText("体重测量");
                showImg.setImageDrawable(getResources().getDrawable(R.mipmap.sbcl_tizhong_img));
                linearBloodGlouse.setVisibility(View.GONE);
            } else if ("NIAOCHANGGUI".equals(queryIndex)) {
                typename = "尿常规";
                tvTitle.setText("尿常规测量");
                showImg.setImageDrawable(getResources().getDrawable(R.drawable.niaochanggui_icon));
                linearBloodGlouse.setVisibility(View.GONE);
            }
            // Runs for any non-empty value, including one that matched no branch above; the later
            // switches ignore such a value.
            if (!TextUtils.isEmpty(queryIndex)) {
                cleanDeviceData();
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_callback:
                finish();
                break;
            case R.id.bt_start:
                break;
            case R.id.tv_cl_history:
                jumpActivity();
                break;
            // For XUETANG a radio choice is required first; getCheckedRadioButtonId returns -1
            // when none is checked.
            case R.id.iv_start_cl:
                //开始测量
                if (!TextUtils.isEmpty(queryIndex)) {
                    if ("XUETANG".equals(queryIndex)) {
                        int checkedRadioButtonId = rgBloodGlouse.getCheckedRadioButtonId();
                        if (checkedRadioButtonId == -1) {
                            LUtils.showTextDialog(mContext, "请先选择血糖类型");
                            return;
                        } else {
                            startCLDevice();
                        }
                    } else {
                        startCLDevice();
                    }
                } else {
                    LUtils.showTextDialog(mContext, "请先选择测量项目");
                }
                break;
            case R.id.tv_celiang_error:
                tvState.setVisibility(View.GONE);
                break;
            case R.id.tv_upload_data:
                uploadData();
                break;
            // Urine readings can't be typed in; for the other kinds the dialog reports back
            // through manualInputCallBack.
            case R.id.tv_cl_manual_input:
                //手动输入
                if ("NIAOCHANGGUI".equals(queryIndex)) {
                    alertToast("不支持手动输入");
                    return;
                }
                inputDialog.show(queryIndex);
                break;
        }
    }

    /**
     * Shows the spinning animation and disables the start button so a second scan can't begin
     * while one is running; setAnimFinishStatus reverses both.
     */
    private void setAnimLoadingStatus() {
        //改变图片的状态
        ivStartCl.setImageResource(R.mipmap.start);
        //播放动画效果
        ivRoatAnim.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.jiance_ing);
        ivRoatAnim.startAnimation(animation);
        tvCeliangStatus.setText("测量中");
        setBtnClick(false);
    }

    /**
     * Called from every path that ends a scan or connection, so the start button is re-enabled and
     * the label offers a new measurement.
     */
    private void setAnimFinishStatus() {
        ivStartCl.setImageResource(R.drawable.reset);
        ivRoatAnim.clearAnimation();
        ivRoatAnim.setVisibility(View.GONE);
        setBtnClick(true);
        tvCeliangStatus.setText("重新测量");
    }

    /**
     * 清空数据和设置状态
     */
    private void cleanDeviceData() {
        tvActionStep.setVisibility(View.VISIBLE);
        lay_result.setVisibility(View.GONE);
        tvState.setText("");
        tvState.setVisibility(View.GONE);
        tvResult.setText("");
        blueToothData = "";
    }

    /**
     * 开始测量设备
     */
    private void startCLDevice() {
        // BLE setup and receiver registration are repeated because onPause, showData or a
        // disconnect may have unregistered the receiver since the screen opened.
        cleanDeviceData();
        initBleModular();
        initBluetooth();
        scanLeDevice(true);
    }

    //蓝牙适配器
    private void initBluetooth() {
        // Registers only once; the flag stops a second registration of the same receiver.
        if (!isRegisterReceiver) {
            registerReceiver(mGattUpdateReceiver, makeGattUpdateIntentFilter());
            isRegisterReceiver = true;
        }
    }

    // 配对蓝牙，初始化蓝牙设备模块----------------------------------------------------------start
    private void initBleModular() {
        // Checks BLE support first and the adapter second; each failure only writes a message to
        // blueToothState and leaves mBluetoothAdapter as it was.
        if (!this.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            blueToothState.setText("该PAD不支持蓝牙4.0");
        } else {
            // 初始化蓝牙连接对象
            mBluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            mBluetoothAdapter = mBluetoothManager.getAdapter();
            if (mBluetoothAdapter == null) {//如果蓝牙对象为空
                blueToothState.setText("该PAD不支持蓝牙");
            } else {//如果蓝牙对象不为空
                //如果蓝牙对象不为空，并且蓝牙处于关闭状态
                if (!mBluetoothAdapter.isEnabled()) {
                    //打开蓝牙
                    boolean flag = mBluetoothAdapter.enable();
                    // enable() returning true only means the adapter has started turning on, not
                    // that it is already on.
                    if (flag) {
                        blueToothState.setText("蓝牙已打开");
                    } else {
                        blueToothState.setText("自动开启蓝牙失败，请在【系统设置】--【蓝牙】手动开启蓝牙");
                    }
                } else {    //蓝牙已经打开
                    blueToothState.setText("蓝牙已打开");
                }
            }
        }
    }
    //初始化蓝牙设备模块----------------------------------------------------------end

    /**
     * 调用系统蓝牙
     *
     * @param enable
     */
    private void scanLeDevice(final boolean enable) {
        // Starting posts the timeout before starting the scan; stopping resets the animation and
        // stops the scan at once.
        if (enable) {
            // Stops scanning after a pre-defined scan period.
            mHandler.postDelayed(new Runnable() {//规定60s后执行Runnable
                @Override
                public void run() {
                    // If a device was found first, bindDeviceData has already cleared mScanning,
                    // so the timeout does nothing.
                    if (mScanning) {//如果在判断mScanning是否为true(手动点击打开)
                        setAnimFinishStatus();
                        mScanning = false;//将mScanning置为false
                        mBluetoothAdapter.stopLeScan(mLeScanCallback);//停止扫描蓝牙
                    }
                }
            }, SCAN_PERIOD);
            setAnimLoadingStatus();
            mScanning = true;
            mBluetoothAdapter.startLeScan(mLeScanCallback);
        } else {
            setAnimFinishStatus();
            mScanning = false;
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
        }
    }

    /**
     * Created when the activity is constructed, so the posted timeout runs on the main thread.
     */
    private Handler mHandler = new Handler();
    //实现扫描结果的回调
    private BluetoothAdapter.LeScanCallback mLeScanCallback =

            new BluetoothAdapter.LeScanCallback() {

                @Override

                public void onLeScan(final BluetoothDevice device, final int rssi, byte[] scanRecord) {

                    // Scan results may be delivered off the main thread; moving the filtering and
                    // binding here keeps the shared fields and views on the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Devices that advertise no name are ignored, as are all results while
                            // no kind is chosen.
                            if (TextUtils.isEmpty(device.getName()) || TextUtils.isEmpty(queryIndex))
                                return;
                            Log.e(TAG, device.getName() + "\n" + queryIndex);
                            // Each kind accepts only its fixed list of device names; any other
                            // name, or an unknown kind, returns without binding.
                            switch (queryIndex) {
                                case "TIZHONG":
                                    if (!("NOVABW_LE".equals(device.getName())))
                                        return;
                                    break;
                                case "XUEYA":
                                    if (!(
                                            "BPM-188".equals(device.getName())
                                                    || "H.HOME BP".equals(device.getName())
                                                    || "Yuwell BloodPressure".equals(device.getName())
                                    )) {
                                        return;
                                    }
                                    break;
                                case "XUETANG":
                                    if (!("NOVABG_LE".equals(device.getName())
                                            || "Sinocare".equals(device.getName())
                                            || "Yuwell Glucose".equals(device.getName())
                                    )) {
                                        return;
                                    }
                                    break;
                                case "NIAOCHANGGUI":
                                    if (!("NOVAUR_LE".equals(device.getName())))
                                        return;
                                    break;
                                default:
                                    return;
                            }
                            // The matched name is stored and persisted before binding;
                            // bindDeviceData persists it again.
                            mDeviceName = device.getName();
                            NovaLog.e(TAG, device.getName());
                            SPUtil.setBluetoothDeviceName(mContext, device.getName());
                            bindDeviceData(device);
                        }
                    });
                }
            };
    /**
     * Only data and disconnect broadcasts are acted on; the connected and services-discovered
     * actions fall through with no effect.
     */
    private BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if ("com.ralledor.bt_example.ACTION_GATT_CONNECTED".equals(action)) {

            } else if ("com.ralledor.bt_example.ACTION_GATT_DISCONNECTED".equals(action)) {
                updateRestartState("断开GATT连接");
            } else if ("com.ralledor.bt_example.ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {

            } else if ("com.ralledor.bt_example.ACTION_DATA_AVAILABLE".equals(action)) {
                // Each data broadcast replaces the previous reading rather than adding to it.
                blueToothData = "";
                blueToothData = intent.getStringExtra("com.ralledor.bt_example.le.EXTRA_DATA");
                showData(blueToothData);
            }
        }
    };

    //连接蓝牙
    private final ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            // The binder is cast to TJBluetoothLeService.LocalBinder, so only services that return
            // that binder can be bound here.
            mBluetoothLeService = ((TJBluetoothLeService.LocalBinder) service).getService();
            NovaLog.e(TAG, "mServiceConnection Unable to initialize BluetoothXXX");
            if (!mBluetoothLeService.initialize()) {
                NovaLog.e(TAG, "mServiceConnection Unable to initialize Bluetooth");
            }
            // Connects even when initialize() reported failure; mDeviceAddress was set by
            // bindDeviceData before bindService was called.
            mBluetoothLeService.connect(mDeviceAddress);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // The platform calls this only when the service connection is lost unexpectedly, not
            // after unbindService.
            mBluetoothLeService = null;
        }

    };

    /**
     * GATT断开相应
     */

    private void updateRestartState(final String stateText) {
        // Disconnect broadcasts arrive through the receiver, and all UI changes here are posted to
        // the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // unbindService throws IllegalArgumentException when nothing is bound; the catch
                // below prints it and skips the remaining steps.
                try {
                    unbindService(mServiceConnection);
                    mBluetoothLeService = null;
                    setAnimFinishStatus();
                    // A disconnect after a reading was received is treated as normal and shows no
                    // error.
                    if (!isReceive) {
                        String novaName = BluetoothConstant.getNovaDevice(mDeviceName);
                        // Uses the display name from BluetoothConstant.getNovaDevice when it
                        // returns one, otherwise a generic interruption message.
                        if (TextUtils.isEmpty(novaName)) {
                            alertToast("连接中断");
                            tvState.setVisibility(View.VISIBLE);
                            tvState.setText("连接中断");
                        } else {
                            alertToast("连接" + novaName + "中断");
                            tvState.setVisibility(View.VISIBLE);
                            tvState.setText("连接" + novaName + "中断");
                        }
                        if (isRegisterReceiver) {
                            unregisterReceiver(mGattUpdateReceiver);
                            isRegisterReceiver = false;
                        }
                        mBluetoothLeService = null;
                    }
                } catch (
                        Exception e
                        )

                {
                    e.printStackTrace();
                }
            }
        }

        );

    }

    /**
     * 显示搜索到的数据
     *
     * @param data
     */
    private void showData(final String data) {
        // Set before posting, so a disconnect handled just after still sees that a reading
        // arrived.
        isReceive = true;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                System.out.println(queryIndex + "*********************");
                Log.e("showData()", data + "*********************");
                setAnimFinishStatus();
                tvActionStep.setVisibility(View.GONE);
                lay_result.setVisibility(View.VISIBLE);
                // For device names other than these two, one reading finishes the measurement: the
                // result is formatted, the receiver unregistered and the service unbound. For
                // these two the connection stays open, and the data is first checked against two
                // status messages so that later broadcasts can update the screen.
                if (!"BPM-188".equals(mDeviceName) && !"H.HOME BP".equals(mDeviceName)) {
                    String rstring = DeviceShowSaveData.getDataShow(data, mDeviceName);
                    tvResult.setText(rstring);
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
                } else if ("测量失败，请重新测量！".equals(data)) {
                    tvState.setVisibility(View.VISIBLE);
                    tvState.setText("测量失败，请重新测量！");
                    tvResult.setText("");
                } else if ("臂式血压计电量不足，请及时充电".equals(data)) {
                    tvState.setVisibility(View.VISIBLE);
                    tvState.setText("电量不足，无法完成测量！");
                    tvResult.setText("");
                } else {
                    String rstring = DeviceShowSaveData.getDataShow(data, mDeviceName);
                    Log.e("showData()3333", rstring + "*********************");
                    tvResult.setText(rstring);
                }
            }

        });
    }

    //蓝牙连接
    TJBluetoothLeService mBluetoothLeService;

    //连接
    public void bindDeviceData(BluetoothDevice device) {
        // Stops the scan before connecting; scanLeDevice(false) also resets the animation and
        // re-enables the start button.
        if (mScanning) {
            mScanning = false;
            scanLeDevice(false);
        }
        SPUtil.setBluetoothDeviceName(mContext, device.getName());
        // Stored before bindService so onServiceConnected connects to this device.
        mDeviceAddress = device.getAddress();
        NovaLog.e(TAG, device.getName() + "********************\n" + SPUtil.getBluetoothDeviceName(mContext));
        Intent gattServiceIntent = null;
        // Picks the service class from the kind and the exact device name; when no branch matches,
        // nothing is bound and isBound is left unchanged.
        switch (queryIndex) {
            case "TIZHONG":
                if ("NOVABW_LE".equals(device.getName())) {
                    gattServiceIntent = new Intent(mContext, TiZhongNovaService.class);
                }
                break;
            case "XUEYA":
                if ("BPM-188".equals(device.getName()) || "H.HOME BP".equals(device.getName())) {
                    gattServiceIntent = new Intent(mContext, XueYaB61TJMRService.class);
                } else if ("Yuwell BloodPressure".equals(device.getName())) {
                    gattServiceIntent = new Intent(mContext, XueYaYuYue760Service.class);
                }
                break;
            case "XUETANG":
                if ("NOVABG_LE".equals(device.getName())) {
                    gattServiceIntent = new Intent(mContext, XueTangAWXSanNuoService.class);
                } else if ("Sinocare".equals(device.getName())) {
                    gattServiceIntent = new Intent(mContext, XueTangWL1SanNuoService.class);
                }
                break;
            case "NIAOCHANGGUI":
                if ("NOVAUR_LE".equals(device.getName())) {
                    gattServiceIntent = new Intent(mContext, NiaoJiht111AHanTangService.class);
                }
                break;
        }
        if (gattServiceIntent != null) {
            // BIND_AUTO_CREATE creates the service if it isn't running; the connection callback
            // then finishes the connect.
            mContext.bindService(gattServiceIntent, mServiceConnection,
                    mContext.BIND_AUTO_CREATE);
            isBound = true;
        }

    }

    /**
     * 释放资源
     */

    public void closeAndExit() {

        System.out.print("NoticeService关闭");


        // Stops any running scan first, which also resets the animation and button state.
        scanLeDevice(false);

        // Unregister, unbind and close are each guarded by their flag or a null check, but one
        // exception skips every step after it.
        try {
            if (isRegisterReceiver) {
                if (mGattUpdateReceiver != null) {
                    isRegisterReceiver = false;
                    mContext.unregisterReceiver(mGattUpdateReceiver);
                }
            }
            if (isBound) {
                isBound = false;
                if (mServiceConnection != null)

                {
                    mContext.unbindService(mServiceConnection);
                }
            }
            if (mBluetoothLeService != null)

            {
                mBluetoothLeService.close();
                mBluetoothLeService = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Releases the scan, receiver, binding and service when the activity is destroyed.
        closeAndExit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers again the receiver that onPause removed, then asks an existing service to
        // reconnect to the stored address.
        initBluetooth();
        if (mBluetoothLeService != null) {
            final boolean result = mBluetoothLeService.connect(mDeviceAddress);
            Log.e(TAG, "onResume Connect request result=" + result);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While paused the receiver is unregistered, so data and disconnect broadcasts sent during
        // that time are not delivered here.
        if (isRegisterReceiver) {
            isRegisterReceiver = false;
            mContext.unregisterReceiver(mGattUpdateReceiver);
        }
    }

    /**
     * The receiver gets only these four action strings; the data action carries the reading in its
     * EXTRA_DATA extra.
     */
    private static IntentFilter makeGattUpdateIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.ralledor.bt_example.ACTION_GATT_CONNECTED");
        intentFilter.addAction("com.ralledor.bt_example.ACTION_GATT_DISCONNECTED");
        intentFilter.addAction("com.ralledor.bt_example.ACTION_GATT_SERVICES_DISCOVERED");
        intentFilter.addAction("com.ralledor.bt_example.ACTION_DATA_AVAILABLE");
        return intentFilter;
    }

    /**
     * 请求云服务返回失败
     *
     * @param tag
     */
    @Override
    protected void onHttpFailure(int tag) {
        super.onHttpFailure(tag);
        // Re-enables the start button that the upload methods disable before posting.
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
        // Tags 1008, 1009, 1010 and 1045 are the ones the upload methods pass to postRequest, and
        // all four are parsed the same way; any other tag is ignored here.
        switch (tag) {
            case 1008:
                //上传血压数据
                jxReturnData(jsonResult);
                break;
            case 1009:
                //血糖数据
                jxReturnData(jsonResult);
                break;
            case 1010:
                //体重数据
                jxReturnData(jsonResult);
                break;
            case 1045:
                jxReturnData(jsonResult);
                break;
        }
    }

    /**
     * 上传数据
     */
    private void uploadData() {
        // With an empty or unknown queryIndex no case matches and nothing is posted.
        switch (queryIndex) {
            case "XUEYA":
                uploadDataXueYa();
                break;
            case "XUETANG":
                uploadDataXueTang();
                break;
            case "TIZHONG":
                uploadDataTiZhong();
                break;
            case "NIAOCHANGGUI":
                uploadDataNiaoChangGui();
                break;
        }
    }

    /**
     * 上传尿常规
     */

    private void uploadDataNiaoChangGui() {
        // Posts only when the reading contains a comma; otherwise nothing happens and no message
        // is shown.
        if (TextUtils.isEmpty(blueToothData)) {
            LUtils.showTextDialog(mContext, "请先测量尿常规");
        } else {
            if (blueToothData.contains(",")) {
                setBtnClick(false);
                // The urine fields are read from static fields of DeviceShowSaveData rather than
                // parsed from blueToothData here.
                postRequest(1045,
                        "http://api.example:9010/api/app/nephrosis/health/getData/addedUrineData",
                        new BasicNameValuePair("sysSource", "1"),
                        new BasicNameValuePair("isPush", "false"),
                        new BasicNameValuePair("interDeviceType", "kidneyAPP"),
                        new BasicNameValuePair("collectDevice", "YuwellBloodPressure"),
                        new BasicNameValuePair("customerId", UserInfoBean.getInstance().getUserid()),
                        new BasicNameValuePair("readTime", df.format(new Date())),
                        new BasicNameValuePair("uro", DeviceShowSaveData.uroString),
                        new BasicNameValuePair("bld", DeviceShowSaveData.bloString),
                        new BasicNameValuePair("bil", DeviceShowSaveData.bilString),
                        new BasicNameValuePair("ket", DeviceShowSaveData.ketString),
                        new BasicNameValuePair("leu", DeviceShowSaveData.leuString),
                        new BasicNameValuePair("glu", DeviceShowSaveData.gluString),
                        new BasicNameValuePair("pro", DeviceShowSaveData.proString),
                        new BasicNameValuePair("ph", DeviceShowSaveData.phString),
                        new BasicNameValuePair("nit", DeviceShowSaveData.nitString),
                        new BasicNameValuePair("sg", DeviceShowSaveData.sgString),
                        new BasicNameValuePair("vc", DeviceShowSaveData.ascString),
                        new BasicNameValuePair("device_id", mDeviceAddress)
                );
            }
        }
    }

    private void jumpActivity() {
        // Opens the history screen for the current kind; with no kind chosen, intent stays null
        // and nothing starts.
        Intent intent = null;
        switch (queryIndex) {
            case "XUEYA":
                intent = new Intent(mContext, BloodPressureHistoryDataActivity.class);
                break;
            case "XUETANG":
                intent = new Intent(mContext, BloodGlucoseHistoryDataActivity.class);
                break;
            case "TIZHONG":
                intent = new Intent(mContext, WeightHistoryActivity.class);
                break;
            case "NIAOCHANGGUI":
                intent = new Intent(mContext, NiaoChangGuiHistoryActivity.class);
                break;
        }
        if (intent != null)
            startActivity(intent);

    }

    /**
     * 上传血压数据
     */
    private void uploadDataXueYa() {
        // Expects the reading as "systolic;diastolic;rate", for example "120;80;72" giving
        // f_systolic 120, f_diastolic 80 and f_heartrate 72; without a ';' nothing is posted.
        if (TextUtils.isEmpty(blueToothData)) {
            LUtils.showTextDialog(mContext, "请先测量血压");
        } else {
            if (blueToothData.contains(";")) {
                // The first three parts are indexed directly, so a reading with fewer parts throws
                // here.
                String[] xueYabuffer = blueToothData.split(";");
                setBtnClick(false);
                postRequest(1008,
                        "http://api.example:9010/api/app/nephrosis/patient/bloodpressure/addBloodPressure",
                        new BasicNameValuePair("sysSource", "1"),
                        new BasicNameValuePair("appSrc", "2"),
                        new BasicNameValuePair("isPush", "false"),
                        new BasicNameValuePair("interDeviceType", "kidneyAPP"),
                        new BasicNameValuePair("collectDevice", "YuwellBloodPressure"),
                        new BasicNameValuePair("userid", UserInfoBean.getInstance().getUserid()),
                        new BasicNameValuePair("f_systolic", xueYabuffer[0]),
                        new BasicNameValuePair("f_diastolic", xueYabuffer[1]),
                        new BasicNameValuePair("f_heartrate", xueYabuffer[2]),
                        new BasicNameValuePair("device_id", mDeviceAddress));
            }
        }
    }

    /**
     * Disabled while a scan or an upload is in progress, and enabled again by setAnimFinishStatus
     * or either HTTP callback.
     */
    private void setBtnClick(boolean isClick) {
        ivStartCl.setClickable(isClick);
        ivStartCl.setEnabled(isClick);
    }

    /**
     * 上传血糖数据
     */
    private void uploadDataXueTang() {
        // Recomputed from the radio buttons at upload time, so a manual glucose entry uses the
        // current choice.
        if (rbBloodGlouseBefore.isChecked()) {
            strCheckId = "11";
        } else if (rbBloodGlouseAfter.isChecked()) {
            strCheckId = "12";
        } else {
            strCheckId = "13";
        }
        if (TextUtils.isEmpty(strCheckId)) {
            LUtils.showTextDialog(mContext, "请先选择血糖类型");
            return;
        }
        if (TextUtils.isEmpty(blueToothData)) {
            LUtils.showTextDialog(mContext, "请先测量血糖");
        } else {
            setBtnClick(false);
            // The whole reading string is sent unparsed as fGlucose.
            postRequest(1009,
                    "http://api.example:9010/api/app/nephrosis/patient/bloodglucose/addBloodGlucose",
                    new BasicNameValuePair("sysSource", "1"),
                    new BasicNameValuePair("appSrc", "2"),
                    new BasicNameValuePair("isPush", "false"),
                    new BasicNameValuePair("interDeviceType", "kidneyAPP"),
                    new BasicNameValuePair("collectDevice", "NOVABG"),
                    new BasicNameValuePair("userid", UserInfoBean.getInstance().getUserid()),
                    new BasicNameValuePair("fGlucose", blueToothData),
                    new BasicNameValuePair("isEat", strCheckId),
                    new BasicNameValuePair("device_id", mDeviceAddress)
            );
        }
    }

    /**
     * 上传体重数据
     */
    private void uploadDataTiZhong() {
        if (TextUtils.isEmpty(blueToothData)) {
            LUtils.showTextDialog(mContext, "请先测量体重");
        } else {
            setBtnClick(false);
            // The whole reading string is sent unparsed as fWeight.
            postRequest(1010,
                    "http://api.example:9010/api/app/nephrosis/patient/weight/addWit",
                    new BasicNameValuePair("sysSource", "1"),
                    new BasicNameValuePair("appSrc", "2"),
                    new BasicNameValuePair("isPush", "false"),
                    new BasicNameValuePair("interDeviceType", "kidneyAPP"),
                    new BasicNameValuePair("collectDevice", "NOVABW"),
                    new BasicNameValuePair("userid", UserInfoBean.getInstance().getUserid()),
                    new BasicNameValuePair("fWeight", blueToothData),
                    new BasicNameValuePair("device_id", mDeviceAddress));
        }
    }

    /**
     * Gson returns null for empty input, so an empty response makes bean.isSuccess() throw; the
     * catch then shows the JSON error text instead.
     */
    private void jxReturnData(String jsonResult) {
        try {
            Gson gson = new Gson();
            BaseResultBean bean = gson.fromJson(jsonResult,
                    BaseResultBean.class);
            // A successful response shows the kind label with a success text; otherwise the
            // server's own msg is shown.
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

    @Override
    public void manualInputCallBack(MonitorBean monitorBean) {
        // A null result from the dialog is ignored; otherwise the entry goes straight to upload
        // without a device reading.
        if (monitorBean != null) {
            this.monitorBean = monitorBean;
            switch (queryIndex) {
                case "XUEYA":
                    // Builds the same "systolic;diastolic;rate" form a device gives, for example
                    // "130;85;70", so uploadDataXueYa splits it the same way.
                    blueToothData = monitorBean.shousuo + ";" + monitorBean.shuzhang + ";" + monitorBean.xinlv;
                    uploadDataXueYa();
                    break;
                case "XUETANG":
                    // For glucose and weight the entered value replaces blueToothData as is; urine
                    // has no case because its dialog is never opened.
                    blueToothData = monitorBean.xuetang;
                    uploadDataXueTang();
                    break;
                case "TIZHONG":
                    blueToothData = monitorBean.tizhong;
                    uploadDataTiZhong();
                    break;
            }
        }
    }
}
