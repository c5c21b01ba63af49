/*
 * Lists BLE devices by name and reports a tapped row through ItemClickListener with the device and
 * its index. The list and listener are stored by setters that do not notify, so the caller
 * refreshes the adapter. A listener set after binding reaches only rows bound later.
 */
package com.dranerel.intelligent.elevator.connect.mvp.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.clj.fastble.data.BleDevice;
import com.dranerel.intelligent.elevator.connect.R;

import java.util.List;

public class BluetoothDeviceAdapter extends RecyclerView.Adapter<BluetoothDeviceAdapter.VH> {
    private ItemClickListener itemClickListener;
    /**
     * May be null until set, and getItemCount then reports zero rows.
     */
    private List<BleDevice> bleDeviceList;
    private View inflate;
    private Activity activity;

    public BluetoothDeviceAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setBleDeviceList(List<BleDevice> bleDeviceList) {
        this.bleDeviceList = bleDeviceList;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.bluetoothdevice_itme, viewGroup, false);
        return new VH(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull VH vh, int i) {
        vh.textView.setText(bleDeviceList.get(i).getName());
        if (itemClickListener != null) {
            // The handler reads the list at the bind-time index when tapped, so it reports
            // whatever device sits at that index then.
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.clickItem(bleDeviceList.get(i), i);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return bleDeviceList == null ? 0 : bleDeviceList.size();
    }

    public class VH extends RecyclerView.ViewHolder {
        TextView textView;

        public VH(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.bluetooth_name);
        }
    }

    public interface ItemClickListener {
        void clickItem(BleDevice bleDevice, int i);
    }
}
