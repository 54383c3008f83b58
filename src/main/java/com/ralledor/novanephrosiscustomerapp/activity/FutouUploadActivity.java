/*
 * Lets a peritoneal-dialysis patient record one exchange for today. Fill and drain volumes are
 * typed in or read from a Bluetooth scale, their difference is shown as ultrafiltration, and the
 * record is posted together with a chosen solution concentration. On start the screen requests
 * today's records (tag 1029), which fill the list and set the next exchange number; a successful
 * upload (tag 1028) reloads that data and clears the inputs. The scale path runs from onStart
 * (enable the adapter) through onActivityResult (pick a device, connect) into mHandler, which
 * writes each reading into whichever field clType names. The fill volume is kept in SPUtil between
 * visits, so an unfinished entry survives leaving the screen.
 */
package com.ralledor.novanephrosiscustomerapp.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.ralledor.novanephrosiscustomerapp.R;
import com.ralledor.novanephrosiscustomerapp.adapter.FutouDataTodayAdapter;
import com.ralledor.novanephrosiscustomerapp.bluetoothservices.servicedevicesLydzc.BluetoothChatService;
import com.ralledor.novanephrosiscustomerapp.model.BaseResultBean;
import com.ralledor.novanephrosiscustomerapp.model.FuTouDataHistoryBean;
import com.ralledor.novanephrosiscustomerapp.model.PublicEventBean;
import com.ralledor.novanephrosiscustomerapp.model.UserInfoBean;
import com.ralledor.novanephrosiscustomerapp.utils.Arith;
import com.ralledor.novanephrosiscustomerapp.utils.LUtils;
import com.ralledor.novanephrosiscustomerapp.utils.NovaLog;
import com.ralledor.novanephrosiscustomerapp.utils.SPUtil;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

//腹透液手动上传数据
public class FutouUploadActivity extends BaseActivity implements View.OnClickListener {

	@InjectView(R.id.blueToothState)
	TextView blueToothState;
	@InjectView(R.id.bt_clgzl)
	Button btClgzl;
	@InjectView(R.id.bt_clyzl)
	Button btClyzl;
	@InjectView(R.id.et_gzl)
	EditText etGzl;
	@InjectView(R.id.et_yzl)
	EditText etYzl;
	@InjectView(R.id.tv_cll)
	TextView tvCll;
	//右边提交按钮
	@InjectView(R.id.tv_right)
	TextView tvRight;
	@InjectView(R.id.tv_public_left)
	TextView tvPublicLeft;
	@InjectView(R.id.tv_title)
	TextView tvTitle;
	@InjectView(R.id.img_callback)
	ImageView imgCallback;
	private static String TAG = "FutouUploadActivity";

	// Key names received from the BluetoothChatService Handler
	public static final String DEVICE_NAME = "device_name";
	/**
	 * mHandler looks up values under DEVICE_NAME and TOAST for messages 4 and 5, so these strings
	 * must match the keys the sender puts into the message Bundle.
	 */
	public static final String TOAST = "toast";

	private static final int PERMISSION_REQUEST_COARSE_LOCATION = 1;
	private static final int PERMISSION_REQUEST_WRITE_SETTINGS = 2;

	//测量类型：灌注量 / 引流量
	private static final String CLTYPE_GZL = "gzl";
	/**
	 * clType holds one of these two values to pick which input field the next scale reading is
	 * written into.
	 */
	private static final String CLTYPE_YLL = "yll";

	private String mConnectedDeviceName = null;
	private BluetoothAdapter mBluetoothAdapter = null;
	private BluetoothChatService mChatService = null;
	/**
	 * Stays empty until a measure button is pressed; while it is empty, readings arriving in
	 * mHandler are ignored.
	 */
	private String clType = "";
	/**
	 * Incremented for every read message, rejected ones included; it is only used in the log line.
	 */
	int successCount = 0;

	// Intent request codes
	private static final int REQUEST_CONNECT_DEVICE = 1;
	private static final int REQUEST_ENABLE_BT = 2;
	@InjectView(R.id.spNongDu)
	Spinner spNongDu;
	/**
	 * Backing list for the concentration spinner; entry 0 is a placeholder, not a real choice.
	 */
	private List<String> data_list;
	private ArrayAdapter<String> arr_adapter;
	//腹透数据
	@InjectView(R.id.tvDate)
	TextView tvDate;
	@InjectView(R.id.tv_num)
	TextView tvNum;
	@InjectView(R.id.tvSumNum)
	TextView tvSumNum;
	@InjectView(R.id.tvSumCll)
	TextView tvSumCll;
	@InjectView(R.id.tv1)
	TextView tv1;
	/**
	 * Shows today's already-uploaded records through futouDataTodayAdapter.
	 */
	@InjectView(R.id.list)
	ListView list;

	@Override
	protected int getContentViewResourceId() {
		return R.layout.activity_futoudataupload2;
	}

	@Override
	protected void initUtils() {
		// mBluetoothAdapter is assigned in initBluetooth here, and onStart checks it before
		// enableBluetooth dereferences it.
		downFuTouData();
		initBluetooth();
		initFutouNongDuData();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Skipped on devices without an adapter, because enableBluetooth calls isEnabled on it
		// without a null check.
		if (mBluetoothAdapter != null) enableBluetooth();
	}

	@Override
	public synchronized void onResume() {
		super.onResume();

		NovaLog.e(TAG, "+ ON RESUME +");
		if (mChatService != null) {
			// 0: no connection state
			if (mChatService.getState() == 0) {
				mChatService.start();
			}
		}

	}

	@Override
	protected void initView() {
		try {
			tvTitle.setText("腹透液测量");
			tvRight.setText("提交");
			tvRight.setVisibility(View.VISIBLE);
			// Restores a fill volume saved by setGzlData on an earlier exit and places the cursor
			// after its last character.
			String strFutou = SPUtil.getFUTOUGZL(this);
			if (!TextUtils.isEmpty(strFutou)) {
				etGzl.setText(strFutou);
				etGzl.setSelection(strFutou.length());
				etGzl.requestFocus();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void initListener() {
		imgCallback.setOnClickListener(this);
		btClgzl.setOnClickListener(this);
		btClyzl.setOnClickListener(this);
		tvRight.setOnClickListener(this);
		addWatchListeners();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.bt_clgzl: {
				clType = CLTYPE_GZL;
				// Connection is judged from the status label's text. When already connected, only
				// clType changes, so the next scale reading goes to the other field.
				if (!blueToothState.getText().toString().contains("已连接")) {
					Intent serverIntent = new Intent(this, BlueToothDeviceListActivity.class);
					startActivityForResult(serverIntent, REQUEST_CONNECT_DEVICE);
					LUtils.showProgressDialog(mContext, "正在搜索蓝牙电子秤");
				}

			}
			break;
			case R.id.bt_clyzl: {
				clType = CLTYPE_YLL;
				if (!blueToothState.getText().toString().contains("已连接")) {
					Intent serverIntent = new Intent(this, BlueToothDeviceListActivity.class);
					startActivityForResult(serverIntent, REQUEST_CONNECT_DEVICE);

				}
			}
			break;
			case R.id.img_callback: {
				// The title-bar back arrow follows the same save-or-submit path as the hardware
				// back key.
				setGzlData();
			}
			break;
			case R.id.tv_right: {
				uploadDataFuTouData();
			}
			break;
		}
	}

	@Override
	protected void onHttpFailure(int tag) {
		super.onHttpFailure(tag);
		switch (tag) {
			// upload request
			case 1028: {
				tvRight.setEnabled(true);
				tvRight.setClickable(true);
				LUtils.showTextDialog(this, "数据上传失败");
			}
			break;
			// today's data request
			case 1029: {
				LUtils.showTextDialog(this, "网络连接失败");
			}
			break;
		}
	}

	@Override
	protected void onHttpStart(int tag) {
		super.onHttpStart(tag);
	}

	@Override
	protected void onHttpSuccess(int tag, String jsonResult) {
		super.onHttpSuccess(tag, jsonResult);
		switch (tag) {
			case 1028: {
				tvRight.setEnabled(true);
				tvRight.setClickable(true);
				jxReturnData(jsonResult);
			}
			break;
			case 1029: {
				jxReturnDataFutou(jsonResult);

			}
			break;
		}
	}

	private void downFuTouData() {
		// Today's date is formatted in yyyy-MM-dd on the device's local clock; the upload's
		// timeStart uses the same format.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String str_timestart = sdf.format(new Date());
		postRequest(1029, "http://api.example:9010"
				+ "/api/app/nephrosis/patient/peritonealDialysis/getPeritonealDialysisDataByDate",
				new BasicNameValuePair("userid", UserInfoBean.getInstance().getUserid()),
				new BasicNameValuePair("treateDate", str_timestart),
				new BasicNameValuePair("projectName", "kidneyAPP"));
	}

	private void uploadDataFuTouData() {
		// Reads the spinner's current item, so initFutouNongDuData must already have set its
		// adapter.
		String strSpNongDu = spNongDu.getSelectedItem().toString();
		NovaLog.e(TAG, strSpNongDu);
		// Entry 0 of the spinner is the placeholder, so a concentration counts as unchosen while
		// it is selected.
		if ("浓度%".equals(strSpNongDu)) {
			LUtils.showTextDialog(mContext, "请选择浓度");
		} else if (TextUtils.isEmpty(etGzl.getText().toString().trim())) {
			LUtils.showTextDialog(mContext, "请输入灌注量");
		} else if (TextUtils.isEmpty(etYzl.getText().toString().trim())) {
			LUtils.showTextDialog(mContext, "请输入引流量");
		} else {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			String str_timestart = sdf.format(new Date());
			Log.e("str_timestart", str_timestart + "-----------");
			// Submit stays disabled until onHttpSuccess or onHttpFailure handles tag 1028, which
			// blocks a second click from posting the same record twice.
			tvRight.setEnabled(false);
			tvRight.setClickable(false);
			// tvCll is sent exactly as displayed and is blank when either volume failed to parse;
			// tvNum supplies today's exchange number set by initFutouData.
			postRequest(1028, "http://api.example:9010"
					+ "/api/app/nephrosis/patient/peritonealDialysis/insertPeritonealDialysisApp", new BasicNameValuePair(
					"userid", UserInfoBean
					.getInstance().getUserid()), new BasicNameValuePair("timeStart", str_timestart),
					new BasicNameValuePair("fillVolume", etGzl.getText().toString().trim()),
					new BasicNameValuePair("drainVolume", etYzl.getText().toString().trim()),
					new BasicNameValuePair("ultrafiltrationVolume", tvCll.getText().toString().trim()),
					new BasicNameValuePair("todayNumber", tvNum.getText().toString().trim()),
					new BasicNameValuePair("sourceType", "0"),
					new BasicNameValuePair("dataType", "0"),
					new BasicNameValuePair("peritonealDialysisSolution", strSpNongDu));
		}

	}

	private void jxReturnData(String jsonResult) {
		try {
			BaseResultBean bean = new Gson().fromJson(jsonResult, BaseResultBean.class);
			if (bean.isSuccess()) {
				LUtils.showTextDialog(mContext, "腹透液数据上传成功");
				// Reloading today's data advances the exchange number and the list. Clearing then
				// empties the inputs and the saved fill volume.
				downFuTouData();
				clearEtFutouData();
			} else {
				LUtils.showTextDialog(mContext, bean.getMsg());
			}
		} catch (Exception e) {
			e.printStackTrace();
			LUtils.showTextDialog(mContext, R.string.error_json);
		}
	}

	private void jxReturnDataFutou(String jsonResult) {
		try {
			FuTouDataHistoryBean bean = new Gson().fromJson(jsonResult, FuTouDataHistoryBean.class);
			if (bean.isSuccess()) {
				// Only the first element of infor is used. A null or empty infor is treated the
				// same as a day with no records.
				if (bean.getInfor() != null && bean.getInfor().size() > 0) {
					int dataSize = bean.getInfor().get(0).getPeritonealDialysisDetailList().size();
					if (dataSize > 0) {
						futouDataTodayAdapter = new FutouDataTodayAdapter(mContext);
						futouDataTodayAdapter.setDataList(bean.getInfor().get(0).getPeritonealDialysisDetailList());
						list.setAdapter(futouDataTodayAdapter);
						futouDataTodayAdapter.notifyDataSetChanged();
						// E.g. three records today give tvNum 4 (the next exchange) and a count of
						// 3. The total ultrafiltration is shown as the server string.
						initFutouData(dataSize + 1, dataSize, bean.getInfor().get(0).getUltrafiltrationVolume());
					} else {
						// No records yet, so this entry is exchange 1, with a count of 0 and a
						// total of "0".
						initFutouData(1, 0, "0");
					}
				} else {
					initFutouData(1, 0, "0");
				}

			} else {
				LUtils.showTextDialog(mContext, bean.getMsg());
			}
		} catch (Exception e) {
			e.printStackTrace();
			LUtils.showTextDialog(mContext, R.string.error_json);
		}
	}

	private void initFutouData(int num, int sumNum, String sumCll) {
		// This value is uploaded later as todayNumber, so it must be set before submission.
		tvNum.setText(String.valueOf(num));
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String strTodayHtml = "<font color=\"#339cff\"> 今天</font>（" + sdf.format(new Date()) + "）";
		tvDate.setText(LUtils.setHtmlText(strTodayHtml));
		tvSumNum.setText(LUtils.setHtmlText("<font color=\"#339cff\"> " + sumNum + "</font>次"));
		tvSumCll.setText(LUtils.setHtmlText("总超滤量：<font color=\"#339cff\"> " + sumCll + "</font>ml"));
	}

	private void clearEtFutouData() {
		etGzl.setText("");
		etYzl.setText("");
		tvCll.setText("");
		// Clearing the stored value means the next visit starts with an empty fill field.
		SPUtil.setFUTOUGZL(mContext, "");
	}

	/**
	 * 实体返回键：保存或提交腹透液数据
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// For the back key super is not called and false is returned, so the activity closes only
		// through setGzlData's finish calls.
		boolean boolIsReturn = false;

		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				setGzlData();
				break;
			default:
				boolIsReturn = super.onKeyDown(keyCode, event);
				break;
		}
		return boolIsReturn;
	}

	/**
	 * 保存腹透液数据
	 */
	private void setGzlData() {
		String strGzl = etGzl.getText().toString().trim();
		String strYll = etYzl.getText().toString().trim();
		// With both volumes filled, the user is asked whether to submit. Otherwise the fill value
		// is stored, which clears it when blank, and the screen closes.
		if (!TextUtils.isEmpty(strGzl) && !TextUtils.isEmpty(strYll)) {
			showSaveNormalDialog();
		} else {
			SPUtil.setFUTOUGZL(mContext, etGzl.getText().toString().trim());
			finish();
		}
	}


	/**
	 * 监听两个输入框
	 */
	private void addWatchListeners() {
		etGzl.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				// Recomputes only when both fields are non-blank. Clearing one field leaves the
				// previous ultrafiltration shown.
				String strYll = etYzl.getText().toString();
				String strGzl = editable.toString();
				if (!TextUtils.isEmpty(strYll.trim()) && !TextUtils.isEmpty(strGzl.trim())) {
					try {
						// Passes drain first, then fill, to Arith.sub and rounds the result to 2
						// places. Text such as "12a" throws NumberFormatException and blanks the
						// result.
						double cll = Arith.sub(Double.parseDouble(strYll), Double.parseDouble(strGzl));
						tvCll.setText(String.valueOf(Arith.round(cll, 2)));
					} catch (NumberFormatException e) {
						tvCll.setText("");
					}
				}
			}
		});
		// Mirror of the fill watcher, so editing either field, or a scale reading written into
		// one, refreshes the ultrafiltration.
		etYzl.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				String strYll = editable.toString();
				String strGzl = etGzl.getText().toString();
				if (!TextUtils.isEmpty(strGzl.trim()) && !TextUtils.isEmpty(strYll.trim())) {
					try {
						double cll = Arith.sub(Double.parseDouble(strYll), Double.parseDouble(strGzl));
						tvCll.setText(String.valueOf(Arith.round(cll, 2)));
					} catch (NumberFormatException e) {
						tvCll.setText("");
					}
				}
			}
		});
	}

	/**
	 * 是否保存腹透液数据对话框
	 */
	private void showSaveNormalDialog() {
		AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
		normalDialog.setTitle("温馨提示");
		normalDialog.setMessage("腹透数据已填好，是否进行数据提交?");
		// Submitting keeps the screen open. The result arrives in onHttpSuccess or onHttpFailure
		// under tag 1028.
		normalDialog.setPositiveButton("提交", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				uploadDataFuTouData();
			}
		});
		normalDialog.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Discards the saved fill value and leaves without uploading.
				SPUtil.setFUTOUGZL(mContext, "");
				finish();
			}
		});
		// 显示
		normalDialog.show();
	}


	private void initBluetooth() {
		// Coarse location is requested before any scan, since Android ties Bluetooth device
		// discovery to location permission.
		requestPermission(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, PERMISSION_REQUEST_COARSE_LOCATION);

		mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		if (mBluetoothAdapter == null) {
			Toast.makeText(this, "不支持蓝牙4.0", Toast.LENGTH_LONG).show();
		}
	}


	/**
	 * 打开蓝牙
	 */
	private void enableBluetooth() {
		// When Bluetooth is off the system prompt is shown. Its answer comes back in
		// onActivityResult as REQUEST_ENABLE_BT.
		if (!mBluetoothAdapter.isEnabled()) {
			Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
			startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
		} else {
			// Creates the service only once, since onStart runs again each time the screen returns
			// to the foreground.
			if (mChatService == null) setupChat();
			blueToothState.setText("蓝牙已打开");
		}
	}

	/**
	 * Creates the BluetoothChatService used to talk to the scale.
	 */
	private void setupChat() {
		// Passing mHandler routes the service's state, data, name and toast messages back into
		// this activity.
		Log.d(TAG, "setupChat()");
		// Initialize the BluetoothChatService to perform bluetooth connections
		mChatService = new BluetoothChatService(this, mHandler);
	}


	/**
	 * The Handler that gets information back from the BluetoothChatService
	 */
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				// state change
				case 1:
					NovaLog.e(TAG, "MESSAGE_STATE_CHANGE: " + msg.arg1);
					switch (msg.arg1) {
						// connected
						case 3:
							blueToothState.setText(R.string.title_connected_to);
							if (!TextUtils.isEmpty(mConnectedDeviceName)) {
								// This one device name is shown as a fixed label; any other name
								// is appended as received.
								if ("AUTODA".equals(mConnectedDeviceName)) {
									blueToothState.append("：" + "电子秤");
								} else {
									blueToothState.append("：" + mConnectedDeviceName);
								}
							}
							LUtils.cancelProgressDialog();
							break;
						// connecting
						case 2:
							blueToothState.setText(R.string.title_connecting);
							break;
						// listening
						case 1:
							// After cancelling the progress dialog, control falls through into
							// case 0, which sets the not-connected label.
							LUtils.cancelProgressDialog();
						// no connection
						case 0:
							blueToothState.setText(R.string.title_not_connected);
							break;
					}
					break;
				// data written
				case 3:
					byte[] writeBuf = (byte[]) msg.obj;
					// construct a string from the buffer
					String writeMessage = new String(writeBuf);
					break;
				// data read
				case 2:
					successCount++;
					byte[] readBuf = (byte[]) msg.obj;
					// construct a string from the valid bytes in the buffer
					String readMessage = new String(readBuf, 0, msg.arg1);
					if (!TextUtils.isEmpty(clType)) {
						if (!TextUtils.isEmpty(readMessage)) {
							// Any "-" in the text rejects the reading. The break leaves the whole
							// switch, so no field is updated and nothing is logged.
							if (readMessage.contains("-")) {
								LUtils.showTextDialog(FutouUploadActivity.this, "测量值不应该为负数");
								break;
							}
							if (CLTYPE_GZL.equals(clType)) {
								// setText fires the TextWatchers, so the ultrafiltration is
								// recomputed from the new reading.
								etGzl.setText(readMessage.trim());
							} else if (CLTYPE_YLL.equals(clType)) {
								etYzl.setText(readMessage.trim());
							}
						}
						NovaLog.e(TAG, successCount + mConnectedDeviceName + ":  " + readMessage);
					}
					break;
				// device name
				case 4:
					// save the connected device's name
					mConnectedDeviceName = msg.getData().getString(DEVICE_NAME);
					break;
				// toast
				case 5:
					Toast.makeText(getApplicationContext(), msg.getData().getString(TOAST),
							Toast.LENGTH_SHORT).show();
					break;
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			if (mChatService != null) {
				// Stopping the service on destroy releases the Bluetooth connection; any exception
				// is caught so destruction still continues.
				mChatService.stop();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The event is posted on every destroy, whether or not an upload happened.
		EventBus.getDefault().post(new PublicEventBean("upload_futou_success_send_msg"));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		NovaLog.d(TAG, "onActivityResult " + resultCode);
		switch (requestCode) {
			case REQUEST_CONNECT_DEVICE:
				// When DeviceListActivity returns with a device to connect
				if (resultCode == Activity.RESULT_OK) {
					// Get the device MAC address
					String address = data.getExtras()
							.getString(BlueToothDeviceListActivity.EXTRA_DEVICE_ADDRESS);
					// Get the BluetoothDevice object
					BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
					// Attempt to connect to the device
					mChatService.connect(device);
				} else {
					// Dismisses the search progress dialog when the picker is left without a
					// choice.
					LUtils.cancelProgressDialog();
				}
				break;
			case REQUEST_ENABLE_BT:
				// When the request to enable Bluetooth returns
				if (resultCode == Activity.RESULT_OK) {
					// Bluetooth is now enabled, so set up a chat session
					setupChat();
				} else {
					// User did not enable Bluetooth or an error occurred
					Log.d(TAG, "BT not enabled");
					Toast.makeText(this, R.string.bt_not_enabled_leaving, Toast.LENGTH_SHORT).show();
					// The screen closes when the user declines to turn Bluetooth on.
					finish();
				}
		}
	}

	/**
	 * Replaced with a new instance each time today's data arrives with at least one record.
	 */
	FutouDataTodayAdapter futouDataTodayAdapter = null;

	/**
	 * 初始化腹透液分析仪浓度数据
	 */
	private void initFutouNongDuData() {
		data_list = new ArrayList<String>();
		// This placeholder must stay first and match the string that uploadDataFuTouData rejects.
		data_list.add("浓度%");
		data_list.add("1.5");
		data_list.add("2.5");
		data_list.add("4.25");
		arr_adapter = new ArrayAdapter<String>(FutouUploadActivity.this, android.R.layout.simple_spinner_item, data_list);
		arr_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spNongDu.setAdapter(arr_adapter);
	}


}
