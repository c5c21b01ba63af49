/*
 * Shows a menu of named functions as icon rows, sorted shortest name first. A tapped row's name
 * and position are reported through ItemClickListener. setBluetoothList sorts the caller's list,
 * keeps it and notifies. onBindViewHolder picks an icon by exact name and attaches a click handler
 * only when a listener is set.
 */
package com.dranerel.intelligent.elevator.connect.mvp.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranerel.intelligent.elevator.connect.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BluetoothListAdapter extends RecyclerView.Adapter<BluetoothListAdapter.VH> {
    private ItemClickListener itemClickListener;
    Activity activity;
    List<String> bluetoothList = new ArrayList<>();

    public BluetoothListAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Sorts in place, so the caller's list is reordered too, and a null list fails in the sort.
     * Shorter names come first and equal lengths fall back to natural order. For example, a
     * four-character name precedes a six-character one, and "ab" precedes "ac".
     */
    public void setBluetoothList(List<String> bluetoothList) {
        Collections.sort(bluetoothList, (s1, s2) -> {
            if (s1.equals(s2)) {
               return 0;
            }else if (s1.length() > s2.length()){
                return 1;
            }else if (s1.length() < s2.length()){
                return -1;
            }else {
                return s1.compareTo(s2);
            }
        });
        this.bluetoothList = bluetoothList;
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(activity).inflate(R.layout.bluetooth_itme, viewGroup, false);
        return new VH(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull VH vh, int i) {
        vh.textView.setText(bluetoothList.get(i));
        // A String switch matches by equals. A null entry throws, and a name not listed leaves the
        // image as it was at the holder's last bind.
        switch (bluetoothList.get(i)) {
            case "程序信息":
                vh.imageView.setImageResource(R.mipmap.chengxuxinxi);
                break;
            case "设置时钟":
                vh.imageView.setImageResource(R.mipmap.shezhishizhong);
                break;
            case "运行统计数据":
                vh.imageView.setImageResource(R.mipmap.tongjishuju);
                break;
            // Stacked labels share one icon.
            case "故障记录":
            case "故障代码":
                vh.imageView.setImageResource(R.mipmap.guzhangdaima);
                break;
            case "楼层预置表":
            case "参数写入":
                vh.imageView.setImageResource(R.mipmap.loucengyuzhibiao);
                break;
            case "印版验证":
                vh.imageView.setImageResource(R.mipmap.yinbanyanzheng);
                break;
            case "读取内存":
            case "内存写入":
                vh.imageView.setImageResource(R.mipmap.duquneicun);
                break;
            case "调试采集":
                vh.imageView.setImageResource(R.mipmap.tiaoshicaiji);
                break;
            case "读写Flash":
                vh.imageView.setImageResource(R.mipmap.flash);
                break;
                case "ELE200状态":
                vh.imageView.setImageResource(R.mipmap.ele200);
                break;

        }
        if (itemClickListener != null) {
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                // Captured once, when the handler object is built during the bind. The tap then
                // reads the current list at that position.
                final
                int position = vh.getAdapterPosition();
                @Override
                public void onClick(View v) {
                    itemClickListener.clickItem(bluetoothList.get(position), position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // No null check here, so the list must never be set to null.
        return bluetoothList.size();
    }

    public class VH extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView textView;

        public VH(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img);
            textView = itemView.findViewById(R.id.tv);
        }
    }

    public interface ItemClickListener {
        void clickItem(String name, int i);
    }
}
