/*
 * Bluetooth settings screen. On start it loads every white-list row from the DBFlow database and
 * passes them to JniBluetoothManager with the mode "searchfor". It then shows the connected device
 * name and serial line settings. Its views are filled by BluetoothSettingsActivity_ViewBinding
 * rather than by annotations here. setTvLabel runs once during setup and again on each Apollo
 * "BLE_CONNECT_STATUS" event. It ignores its argument and reads the state from EleConnectStatus.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minedex.art.ble.JniBluetoothManager;
import com.minedex.art.mvp.BaseActivity;
import com.lorsalix.apollo.core.annotations.Receive;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.bean.EleConnectStatus;
import com.dranerel.intelligent.elevator.connect.mvp.bean.WhiteListBean;

import java.util.List;

import me.jessyan.art.mvp.IPresenter;

/**
 * 功能：蓝牙配置界面
 */
public class BluetoothSettingsActivity extends BaseActivity {

    /**
     * Assigned by BluetoothSettingsActivity_ViewBinding and set back to null on unbind.
     */
    ImageView mIvBack;
    LinearLayout mLlFaultCodeTable;
    TextView blueDeviceTextView;
    TextView baudTextView;
    TextView parityTextView;
    TextView stopBitTextView;
    TextView mTvTitleBarRight;
    TextView mTitle;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_bluetoothsettings;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Loads every WhiteListBean row, with no filter.
        List<WhiteListBean> whiteListBeans = SQLite.select().from(WhiteListBean.class).queryList();

        JniBluetoothManager.getInstance().connectBle(whiteListBeans, "searchfor");
        initCustomView();
        initCustomEvent();
    }

    private void initCustomView() {
        mTitle.setText(R.string.bluetooth_settings);
        // Fills the labels from the current status right away instead of waiting for the first
        // event.
        setTvLabel("");
    }

    /**
     * Status "CONNECT" shows only the device name, and "BIND_BAUD" adds the P1 device's serial
     * settings. Any other status clears all four labels.
     */
    @Receive("BLE_CONNECT_STATUS")
    public void setTvLabel(String s) {
        if ("CONNECT".equals(EleConnectStatus.getInstance().getConnectStatus())) {
            Log.e("BLE_NAME_SET_TEXT", "CONNECT " + EleConnectStatus.getInstance().getBleName());
            blueDeviceTextView.setText(EleConnectStatus.getInstance().getBleName());
            baudTextView.setText("");
            parityTextView.setText("");
            stopBitTextView.setText("");
        } else if ("BIND_BAUD".equals(EleConnectStatus.getInstance().getConnectStatus())) {
            blueDeviceTextView.setText(EleConnectStatus.getInstance().getBleName());
            // The baud rate is stored as a hex string, so "2580" is shown as 9600.
            baudTextView.setText(Integer.parseInt(EleConnectStatus.getInstance().getP1Device().getBaud(), 16) + "");
            // A parity of "1" shows E; any other value shows N.
            parityTextView.setText("1".equals(EleConnectStatus.getInstance().getP1Device().getParity()) ? "E" : "N");
            stopBitTextView.setText(EleConnectStatus.getInstance().getP1Device().getStopBits());
        } else {
            blueDeviceTextView.setText("");
            baudTextView.setText("");
            parityTextView.setText("");
            stopBitTextView.setText("");
        }
    }

    private void initCustomEvent() {
        // Tapping this row opens the device list so the user can pick a device to connect to by
        // hand.
        mLlFaultCodeTable.setOnClickListener(v -> startActivity(new Intent(this, BluetoothDeviceActivity.class)));
        mIvBack.setOnClickListener(v -> finish());
        mTvTitleBarRight.setOnClickListener(v -> {});
    }

    @Override
    public IPresenter obtainPresenter() {
        return null;
    }
}
