/*
 * Shows Bluetooth devices to pick from and returns the tapped device's address to the caller.
 * initView lists the bonded devices first, registers mReceiver and starts discovery. mReceiver
 * appends each unbonded device it finds and updates the status text when the scan ends. Tapping a
 * row cuts the address out of the row text, saves it through SPUtil and finishes with RESULT_OK.
 * onDestroy stops discovery and unregisters the receiver.
 */
package com.ralledor.novanephrosiscustomerapp.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralledor.novanephrosiscustomerapp.R;
import com.ralledor.novanephrosiscustomerapp.utils.SPUtil;

/**
 * 蓝牙设备列表：已配对和搜索到的设备，选中后返回设备地址
 */
public class BlueToothDeviceListActivity extends BaseActivity {

    // 返回结果中设备地址的 key
    public static final String EXTRA_DEVICE_ADDRESS = "device_address";

    private ImageView imgCallback;
    private TextView tvTitle;
    private TextView tvDeviceState;
    private ListView lvDevice;
    private BluetoothAdapter mBtAdapter;
    /**
     * Each row is "name\naddress". The click handler relies on the address being the last 17
     * characters of the row.
     */
    private ArrayAdapter<String> mDevicesArrayAdapter;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_blue_tooth_device_list;
    }

    @Override
    protected void initUtils() {
        mBtAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    @Override
    protected void initView() {
        imgCallback = (ImageView) findViewById(R.id.img_callback);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvDeviceState = (TextView) findViewById(R.id.tv_device_state);
        lvDevice = (ListView) findViewById(R.id.lv_device);
        tvTitle.setText("选择蓝牙设备");

        mDevicesArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        lvDevice.setAdapter(mDevicesArrayAdapter);

        // 已配对的设备
        for (BluetoothDevice device : mBtAdapter.getBondedDevices()) {
            // The address always ends the row string, so it can be cut out by length alone,
            // whatever the name is.
            mDevicesArrayAdapter.add(device.getName() + "\n" + device.getAddress());
        }

        // 搜索到设备、搜索结束的广播
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        // Registered before startDiscovery so no ACTION_FOUND broadcast of this scan is missed.
        // The matching unregister is in onDestroy.
        registerReceiver(mReceiver, filter);

        tvDeviceState.setText("正在搜索蓝牙设备…");
        // Cancelling a scan that is already running means startDiscovery begins a fresh scan for
        // this screen.
        if (mBtAdapter.isDiscovering()) {
            mBtAdapter.cancelDiscovery();
        }
        mBtAdapter.startDiscovery();
    }

    @Override
    protected void initListener() {
        imgCallback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        lvDevice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stops the running scan as soon as a device is chosen.
                mBtAdapter.cancelDiscovery();
                // 最后 17 个字符是设备 MAC 地址
                String info = mDevicesArrayAdapter.getItem(position);
                // Example: for "Scale\n00:11:22:33:44:55" the length is 23, so substring(6) gives
                // the 17-character address "00:11:22:33:44:55" (six pairs plus five colons).
                String address = info.substring(info.length() - 17);
                // The address is stored before it is also returned in the result intent.
                SPUtil.setBluetoothDeviceId(mContext, address);

                Intent intent = new Intent();
                intent.putExtra(EXTRA_DEVICE_ADDRESS, address);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // 已配对的设备已经在列表中
                if (device.getBondState() != BluetoothDevice.BOND_BONDED) {
                    // Rows are appended without checking whether a row with the same address is
                    // already in the list.
                    mDevicesArrayAdapter.add(device.getName() + "\n" + device.getAddress());
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                // The count includes the bonded rows added in initView, so "no devices" shows only
                // when there are neither bonded nor discovered devices.
                if (mDevicesArrayAdapter.getCount() == 0) {
                    tvDeviceState.setText("未发现蓝牙设备");
                } else {
                    tvDeviceState.setText("请选择要连接的设备");
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Discovery is cancelled before the receiver is removed, so the scan does not keep running
        // after the screen is gone.
        mBtAdapter.cancelDiscovery();
        unregisterReceiver(mReceiver);
    }
}
