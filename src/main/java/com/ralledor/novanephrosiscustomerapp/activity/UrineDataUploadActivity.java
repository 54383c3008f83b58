/*
 * Records one urine measurement in either of two modes chosen by the radio group. In scale mode,
 * an empty-cup weight and a cup-plus-urine weight are read from a Bluetooth scale or typed in, and
 * their difference is shown as the urine weight. In manual mode, a 24h urine weight is typed in.
 * Scale readings arrive through mHandler, which BluetoothChatService posts to, and clType (set by
 * the last measure button pressed) decides which field a reading fills. Submission posts form
 * fields through postRequest with tag 1027 or 1032, and onHttpSuccess sends both tags to
 * jxReturnData, which saves the empty-cup weight on success.
 */
package com.ralledor.novanephrosiscustomerapp.activity;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.ralledor.novanephrosiscustomerapp.R;
import com.ralledor.novanephrosiscustomerapp.bluetoothservices.servicedevicesLydzc.BluetoothChatService;
import com.ralledor.novanephrosiscustomerapp.dialog.TimePickerDialog;
import com.ralledor.novanephrosiscustomerapp.model.BaseResultBean;
import com.ralledor.novanephrosiscustomerapp.model.PublicEventBean;
import com.ralledor.novanephrosiscustomerapp.model.UserInfoBean;
import com.ralledor.novanephrosiscustomerapp.utils.Arith;
import com.ralledor.novanephrosiscustomerapp.utils.LUtils;
import com.ralledor.novanephrosiscustomerapp.utils.NovaLog;
import com.ralledor.novanephrosiscustomerapp.utils.SPUtil;
import com.zhy.android.percent.support.PercentLinearLayout;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.message.BasicNameValuePair;

/**
 * 尿量测量
 */
public class UrineDataUploadActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
	private static String TAG = UrineDataUploadActivity.class.getSimpleName();
	private static final int REQUEST_ENABLE_BT = 2;
	private static final int PERMISSION_REQUEST_COARSE_LOCATION = 1;
	/**
	 * Request codes let onActivityResult tell the device picker apart from the enable-Bluetooth
	 * prompt; the permission code shares value 1 but goes to requestPermission, not
	 * startActivityForResult.
	 */
	private static final int REQUEST_CONNECT_DEVICE = 1;
	// Key names received from the BluetoothChatService Handler
	public static final String DEVICE_NAME = "device_name";
	/**
	 * Bundle key the handler reads for message type 5 to get the text it shows in a toast.
	 */
	public static final String TOAST = "toast";
	@InjectView(R.id.img_callback)
	ImageView imgCallback;
	@InjectView(R.id.tv_public_left)
	TextView tvPublicLeft;
	@InjectView(R.id.tv_title)
	TextView tvTitle;
	@InjectView(R.id.tv_right)
	TextView tvRight;
	@InjectView(R.id.urin_kbzl)
	EditText urinKbzl;
	@InjectView(R.id.bt_clkbzl)
	Button btClkbzl;
	@InjectView(R.id.tvTime)
	TextView tvTime;
	@InjectView(R.id.urin_bnzl)
	EditText urinBnzl;
	@InjectView(R.id.bt_sbcl_bnzl)
	Button btSbclBnzl;
	@InjectView(R.id.tv_nz)
	TextView tvNz;
	@InjectView(R.id.blueToothState)
	TextView blueToothState;
	@InjectView(R.id.tv_public_my)
	ImageView tvPublicMy;
	@InjectView(R.id.rb_dzc)
	RadioButton rbDzc;
	@InjectView(R.id.rb_sd)
	RadioButton rbSd;
	@InjectView(R.id.rg)
	RadioGroup rg;
	@InjectView(R.id.tv1)
	TextView tv1;
	@InjectView(R.id.dzccl)
	PercentLinearLayout dzccl;
	@InjectView(R.id.tvTime_sd)
	TextView tvTimeSd;
	@InjectView(R.id.niaozhong)
	EditText niaozhong;
	@InjectView(R.id.sdcl)
	PercentLinearLayout sdcl;
	@InjectView(R.id.tijiao_sd)
	Button tijiaoSD;
	@InjectView(R.id.tijiao_dzc)
	Button tijiaoDZC;
	/**
	 * Prefixed to the upload result dialogs in onHttpFailure and jxReturnData.
	 */
	String typename = "";

	@Override
	protected int getContentViewResourceId() {
		return R.layout.activity_urinedataupload;
	}

	@Override
	protected void initUtils() {

	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	protected void initView() {
		try {
			tvTitle.setText("尿量测量");
			tvRight.setText("提交");
			tvRight.setVisibility(View.VISIBLE);
			// Prefills the empty-cup weight with the value jxReturnData stored after the last
			// successful upload.
			urinKbzl.setText(SPUtil.getURINKBZL(mContext));

			// Both time labels start at the current minute in this format, and that label text is
			// sent unchanged as fDatetimeCurrent.
			SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm");
			tvTime.setText(sdf.format(new Date()));
			tvTimeSd.setText(sdf.format(new Date()));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void initListener() {
		imgCallback.setOnClickListener(this);
		btClkbzl.setOnClickListener(this);
		btSbclBnzl.setOnClickListener(this);
		addWatchListeners();
		tvTime.setOnClickListener(this);
		tvTimeSd.setOnClickListener(this);
		rg.setOnCheckedChangeListener(this);
		tijiaoSD.setOnClickListener(this);
		tijiaoDZC.setOnClickListener(this);
		tvRight.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.img_callback:
				finish();
				break;
			case R.id.tv_right://提交按钮
				// The header submit button follows the mode radio: scale upload when rbDzc is
				// checked, otherwise the manual 24h upload.
				if (rbDzc.isChecked()) {
					uploadDataUrine();
				} else {
					uploadDataUrineSD();
				}
				break;
			case R.id.bt_clkbzl://测量空杯质量
				// clType is set before the connection check, so if the scale is already connected
				// no picker opens and the next reading fills the empty-cup field.
				clType = CLTYPE_KBZL;
				// Connection is judged from the label text, which mHandler sets from
				// R.string.title_connected_to on state 3, so this relies on that string containing
				// the marker.
				if (!blueToothState.getText().toString().contains("已连接")) {
					Intent serverIntent = new Intent(this, BlueToothDeviceListActivity.class);
					startActivityForResult(serverIntent, REQUEST_CONNECT_DEVICE);
					// The progress dialog is dismissed when mHandler sees the connected state, or
					// in onActivityResult when the picker returns without a device.
					LUtils.showProgressDialog(mContext, "正在搜索蓝牙电子秤");
				}
				break;
			case R.id.tvTime:
				TimePickerDialog timePickerDialog = new TimePickerDialog(
						this);
				timePickerDialog.dateTimePicker(tvTime);
				timePickerDialog.setBefore(true);
				break;
			case R.id.bt_sbcl_bnzl://识别尿量毛重
				clType = CLTYPE_BNZL;
				if (!blueToothState.getText().toString().contains("已连接")) {
					Intent serverIntent = new Intent(this, BlueToothDeviceListActivity.class);
					startActivityForResult(serverIntent, REQUEST_CONNECT_DEVICE);
					LUtils.showProgressDialog(mContext, "正在搜索蓝牙电子秤");
				}
				break;
			// This button always takes the scale upload path, whatever the radio group shows.
			case R.id.tijiao_dzc://数据提交
				uploadDataUrine();
				break;
			case R.id.tvTime_sd:
				TimePickerDialog timePickerDialogSD = new TimePickerDialog(
						this);
				timePickerDialogSD.dateTimePicker(tvTimeSd);
				timePickerDialogSD.setBefore(true);
				break;
		}
	}

	@Override
	protected void onHttpFailure(int tag) {
		super.onHttpFailure(tag);
		// Re-enables the manual submit button that uploadDataUrineSD disabled, so the user can
		// retry.
		tijiaoSD.setClickable(true);
		LUtils.showTextDialog(this, typename + "数据上传失败");
	}

	@Override
	protected void onHttpStart(int tag) {
		super.onHttpStart(tag);
	}

	@Override
	protected void onHttpSuccess(int tag, String jsonResult) {
		super.onHttpSuccess(tag, jsonResult);
		// 1027 is the scale upload and 1032 the manual upload; both are handled the same way.
		switch (tag) {
			case 1027:
			case 1032:
				tijiaoSD.setClickable(true);
				jxReturnData(jsonResult);
				break;
		}
	}

	/**
	 * 电子秤测尿数据上传
	 */
	private void uploadDataUrine() {
		// Checks run in order, and only the first failing one shows a dialog; nothing is posted
		// unless all pass.
		if (TextUtils.isEmpty(urinKbzl.getText().toString().trim())) {
			LUtils.showTextDialog(mContext, "请输入空杯质量");
		} else if (TextUtils.isEmpty(tvTime.getText().toString().trim())) {
			LUtils.showTextDialog(mContext, "请选择时间");
		} else if (TextUtils.isEmpty(urinBnzl.getText().toString().trim())) {
			LUtils.showTextDialog(mContext, "请输入杯尿质量");
		} else if (TextUtils.isEmpty(tvNz.getText().toString())) {
			LUtils.showTextDialog(mContext, "尿重为空");
		} else {
			// fUrine carries the computed net weight from tvNz, fCup the empty-cup weight, and
			// device_id the stored Bluetooth device id.
			postRequest(1027,
					"http://api.example:9010/api/app/nephrosis/patient/urine/addUrine",
					new BasicNameValuePair("sysSource", "1"),
					new BasicNameValuePair("appSrc", "2"),
					new BasicNameValuePair("isPush", "false"),
					new BasicNameValuePair("interDeviceType", "kidneyAPP"),
					new BasicNameValuePair("collectDevice", "AUTODA"),  //采集设备也就是连接的蓝牙设备
					new BasicNameValuePair("userid",  //用户id
							UserInfoBean.getInstance().getUserid()),
					new BasicNameValuePair("fUrine", tvNz.getText().toString().trim()),
					new BasicNameValuePair("fCup",
							urinKbzl.getText().toString().trim()),
					new BasicNameValuePair("fDatetimeCurrent",
							tvTime.getText().toString()),
					new BasicNameValuePair("device_id",
							SPUtil.getBluetoothDeviceId(mContext)));
		}
	}

	/**
	 * 24h尿重数据上传
	 *
	 */
	private void uploadDataUrineSD() {
		// Only the time and 24h weight are checked here, yet fCup is still taken from the scale
		// section's empty-cup field.
		if (TextUtils.isEmpty(tvTimeSd.getText().toString().trim())) {
			LUtils.showTextDialog(mContext, "请选择时间");
		} else if (TextUtils.isEmpty(niaozhong.getText().toString().trim())) {
			LUtils.showTextDialog(mContext, "请输入24h尿重");
		} else {
			// Blocks repeat submissions until onHttpSuccess or onHttpFailure makes the button
			// clickable again.
			tijiaoSD.setClickable(false);
			postRequest(1032,
					"http://api.example:9010/api/app/nephrosis/patient/urine/upUrine24HData",
					new BasicNameValuePair("sysSource", "1"),
					new BasicNameValuePair("isPush", "false"),
					new BasicNameValuePair("interDeviceType", "kidneyAPP"),
					new BasicNameValuePair("collectDevice", "AUTODA"),  //采集设备也就是连接的蓝牙设备
					new BasicNameValuePair("userid",  //用户id
							UserInfoBean.getInstance().getUserid()),
					new BasicNameValuePair("fUrine", niaozhong.getText().toString().trim()),
					new BasicNameValuePair("fCup",
							urinKbzl.getText().toString().trim()),
					new BasicNameValuePair("fDatetimeCurrent",
							tvTimeSd.getText().toString()),
					new BasicNameValuePair("device_id",
							SPUtil.getBluetoothDeviceId(mContext)));
		}
	}

	/**
	 * Only a response whose isSuccess is true saves the empty-cup weight for the next visit;
	 * otherwise the server message is shown. An empty body makes Gson return null, and the
	 * resulting exception falls into the same catch as a parse error, showing error_json.
	 */
	private void jxReturnData(String jsonResult) {
		try {
			Gson gson = new Gson();
			BaseResultBean bean = gson.fromJson(jsonResult, BaseResultBean.class);
			if (bean.isSuccess()) {
				LUtils.showTextDialog(mContext, typename + "数据上传成功");
				SPUtil.setURINKBZL(mContext, urinKbzl.getText().toString().trim());
			} else {
				LUtils.showTextDialog(mContext, bean.getMsg());
			}
		} catch (Exception e) {
			e.printStackTrace();
			LUtils.showTextDialog(mContext, R.string.error_json);
		}
	}


	/**
	 * 电子秤测尿 尿量计算
	 */
	private void addWatchListeners() {
		urinBnzl.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start,
										  int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
			}

			@Override
			public void afterTextChanged(Editable editable) {
				try {
					String strBnzl = editable.toString();
					String strKbzl = urinKbzl.getText().toString();
					if (TextUtils.isEmpty(strKbzl.trim()) || TextUtils.isEmpty(strBnzl.trim())) {
						return;
					}
					// For example, gross 350.5 and cup 120.25 gives 230.25 in tvNz. A gross of 100
					// against a cup of 120 clears tvNz, so uploadDataUrine refuses to post.
					// Non-numeric text throws and is caught, leaving tvNz unchanged.
					if (Float.parseFloat(strBnzl) <= Float.parseFloat(strKbzl)) {
						tvNz.setText("");
						return;
					}
					double nz = Arith.sub(Double.parseDouble(strBnzl),
							Double.parseDouble(strKbzl));
					tvNz.setText(String.valueOf(Arith.round(nz, 2)));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		// Mirrors the gross-weight watcher so that changing the empty-cup weight also recomputes
		// tvNz.
		urinKbzl.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start,
										  int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
			}

			@Override
			public void afterTextChanged(Editable editable) {
				try {
					String strKbzl = editable.toString();
					String strBnzl = urinBnzl.getText().toString();
					if (TextUtils.isEmpty(strBnzl.trim()) || TextUtils.isEmpty(strKbzl.trim())) {
						return;
					}
					if (Float.parseFloat(strBnzl) <= Float.parseFloat(strKbzl)) {
						tvNz.setText("");
						return;
					}
					double nz = Arith.sub(Double.parseDouble(strBnzl),
							Double.parseDouble(strKbzl));
					tvNz.setText(String.valueOf(Arith.round(nz, 2)));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Asks for coarse location, which Bluetooth scanning needs, then fetches the adapter; a null
	 * adapter only produces a toast and leaves mBluetoothAdapter null.
	 */
	private void initBluetooth() {
		// 检查权限
		requestPermission(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, PERMISSION_REQUEST_COARSE_LOCATION);
		// Get local Bluetooth adapter
		mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		// If the adapter is null, then Bluetooth is not supported
		if (mBluetoothAdapter == null) {
			Toast.makeText(this, "不支持蓝牙4.0", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Expects mBluetoothAdapter to be non-null. If Bluetooth is off, the system prompt's answer
	 * arrives in onActivityResult as REQUEST_ENABLE_BT; if it is on, the chat service is created
	 * once.
	 */
	private void enableBluetooth() {
		// If BT is not on, request that it be enabled.
		// setupChat() will then be called during onActivityResult
		if (!mBluetoothAdapter.isEnabled()) {
			Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
			startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
			// Otherwise, setup the session
		} else {
			if (mChatService == null) setupChat();
			blueToothState.setText("蓝牙已打开");
		}
	}

	// Name of the connected device
	private String mConnectedDeviceName = null;
	// Local Bluetooth adapter
	private BluetoothAdapter mBluetoothAdapter = null;
	// Member object for the chat services
	private BluetoothChatService mChatService = null;
	/**
	 * Creates the BluetoothChatService that handles the scale connection.
	 */
	private void setupChat() {
		Log.d(TAG, "setupChat()");
		// The handler is created in a field initializer while the activity is being constructed,
		// so the service's messages are handled on the main thread and can touch views.
		mChatService = new BluetoothChatService(this, mHandler);
	}



	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// Exceptions from stopping the service are swallowed so that the event below is still
			// posted.
			if (mChatService != null) mChatService.stop();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Posted on every destroy, whether or not any upload succeeded.
		EventBus.getDefault().post(new PublicEventBean("upload_urien_success_send_msg"));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		NovaLog.d(TAG, "onActivityResult " + resultCode);
		switch (requestCode) {
			case REQUEST_CONNECT_DEVICE://连接蓝牙设备
				// When BlueToothDeviceListActivity returns with a device to connect
				if (resultCode == Activity.RESULT_OK) {
					// Get the device MAC address
					String address = data.getExtras()
							.getString(BlueToothDeviceListActivity.EXTRA_DEVICE_ADDRESS);
					// The adapter and chat service are not set up before the first connection
					if (mBluetoothAdapter == null) mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
					// The adapter and service are created here if not yet set, so connecting works
					// on the first visit.
					if (mChatService == null) setupChat();
					// Get the BluetoothDevice object
					BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
					// Attempt to connect to the device
					mChatService.connect(device);
				} else {
					// Picker cancelled or no device chosen: drop the searching dialog opened by
					// the measure button.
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
					// Declining to enable Bluetooth closes the screen.
					finish();
				}
		}
	}
	/**
	 * Incremented for each read message and used only in the log line.
	 */
	int successCount = 0;
	/**
	 * Empty until a measure button is pressed; scale readings are ignored while it is empty.
	 */
	private String clType = "";
	// The Handler that gets information back from the BluetoothChatService
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1: // MESSAGE_STATE_CHANGE
					NovaLog.e(TAG, "MESSAGE_STATE_CHANGE: " + msg.arg1);
					switch (msg.arg1) {
						// State 3 is connected. A device named AUTODA is labelled as the scale;
						// any other name is shown as is.
						case 3: // connected
							blueToothState.setText(R.string.title_connected_to);
							// The name comes from a type 4 message; if that has not arrived yet,
							// only the connected text is shown.
							if (!TextUtils.isEmpty(mConnectedDeviceName)) {
								if ("AUTODA".equals(mConnectedDeviceName)) {
									blueToothState.append("：" + "电子秤");
								} else {
									blueToothState.append("：" + mConnectedDeviceName);
								}
							}
							LUtils.cancelProgressDialog();
							break;
						case 2: // connecting
							blueToothState.setText(R.string.title_connecting);
							break;
						// States 1 and 0 both show the not-connected label.
						case 1:
						case 0:
							blueToothState.setText(R.string.title_not_connected);
							break;
					}
					break;
				case 3: // data written to the device
					byte[] writeBuf = (byte[]) msg.obj;
					// construct a string from the buffer
					String writeMessage = new String(writeBuf);
					break;
				case 2: // data read from the device
					successCount++;
					byte[] readBuf = (byte[]) msg.obj;
					// construct a string from the valid bytes in the buffer
					String readMessage = new String(readBuf, 0, msg.arg1);
					if (TextUtils.isEmpty(clType)) {
						return;
					}
					try {
						if (!TextUtils.isEmpty(readMessage)) {
							// Any minus sign rejects the reading: a dialog is shown and neither
							// weight field changes.
							if (readMessage.contains("-")) {
								LUtils.showTextDialog(UrineDataUploadActivity.this, "测量值不应该为负数");
								break;
							}
							if (CLTYPE_KBZL.equals(clType)) {
								// Setting the text fires the watcher from addWatchListeners, so
								// tvNz is recomputed right away.
								urinKbzl.setText(readMessage.trim());
							} else if (CLTYPE_BNZL.equals(clType)) {
								urinBnzl.setText(readMessage.trim());
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					NovaLog.e(TAG, successCount + mConnectedDeviceName + ":  " + readMessage);
					break;
				case 4: // device name
					// save the connected device's name
					mConnectedDeviceName = msg.getData().getString(DEVICE_NAME);
					break;
				case 5: // toast
					Toast.makeText(getApplicationContext(), msg.getData().getString(TOAST), Toast.LENGTH_SHORT).show();
					break;
			}
		}
	};
	private static final String CLTYPE_KBZL = "kbzl";
	private static final String CLTYPE_BNZL = "bnzl";

	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
		// Only toggles which section is visible; values typed in the hidden section are kept.
		if (checkedId == R.id.rb_dzc) {
			sdcl.setVisibility(View.GONE);
			dzccl.setVisibility(View.VISIBLE);
		} else if (checkedId == R.id.rb_sd) {
			dzccl.setVisibility(View.GONE);
			sdcl.setVisibility(View.VISIBLE);
		}
	}
}
