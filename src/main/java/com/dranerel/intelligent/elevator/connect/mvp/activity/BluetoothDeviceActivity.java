/*
 * Lists the Bluetooth LE devices found by the scan in JniBluetoothManager and connects to the one
 * the user taps. The adapter is given the manager's scanBleDeviceList. A tap emits an Apollo
 * "ManualConnection" event, asks for a connection by the device's MAC address, and closes the
 * screen without waiting for the result.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.minedex.art.ble.JniBluetoothManager;
import com.minedex.art.mvp.BaseActivity;
import com.lorsalix.apollo.core.Apollo;
import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.mvp.adapter.BluetoothDeviceAdapter;

import butterknife.BindView;
import me.jessyan.art.mvp.IPresenter;

/**
 * 功能：蓝牙搜索界面
 */
public class BluetoothDeviceActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.rv)
    RecyclerView mRv;

    private BluetoothDeviceAdapter bluetoothDeviceAdapter;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_bluetoothdevice;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Vertical list, not reversed.
        mRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        bluetoothDeviceAdapter = new BluetoothDeviceAdapter(this);
        initCustomEvent();
        initCustomView();
    }

    private void initCustomView() {
        mTitle.setText(R.string.bluetooth_device);
        mRv.setAdapter(bluetoothDeviceAdapter);
        // The adapter receives the manager's own scan list field rather than a list built here.
        bluetoothDeviceAdapter.setBleDeviceList(JniBluetoothManager.getInstance().scanBleDeviceList);
        bluetoothDeviceAdapter.setItemClickListener((bleDevice, position) -> {
            //手动连接
            Apollo.emit("ManualConnection", "ManualConnection");
            JniBluetoothManager.getInstance().connectBleWithMac(bleDevice.getMac());
            // The screen closes right after the request; the connection outcome is reported
            // elsewhere.
            finish();
        });
    }

    private void initCustomEvent() {
        mIvBack.setOnClickListener(v -> finish());
    }

    @Override
    public IPresenter obtainPresenter() {
        return null;
    }
}
