/*
 * Lists debugging progress per contract and elevator number in debugginglist_item rows, showing
 * numberDebugg over count and choosing a background for the progress text by comparing the two.
 * Tapping a row opens BluetoothDebugPageActivity with that bean's contractEleNo under the extra
 * key "contractEleNo". Data is replaced through setData, which keeps the caller's list and does
 * not refresh, so the caller must notify afterwards.
 */
package com.dranerel.intelligent.elevator.connect.mvp.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.mvp.activity.BluetoothDebugPageActivity;
import com.dranerel.intelligent.elevator.connect.mvp.bean.CountDebuggingEleBean;

import java.util.ArrayList;
import java.util.List;

public class DebugAcquisitionAdapter extends RecyclerView.Adapter<DebugAcquisitionAdapter.VH> {
    List<CountDebuggingEleBean> networkData = new ArrayList<>();
    private Activity activity;

    public DebugAcquisitionAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setData(List<CountDebuggingEleBean> networkData){
        this.networkData = networkData;

    }

    @Override
    public VH onCreateViewHolder(ViewGroup viewGroup, int i) {
        View item = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.debugginglist_item,viewGroup,false);
        return new VH(item);
    }

    @Override
    public void onBindViewHolder(VH vh, int i) {
        vh.tv_contractEleNo.setText("合同号-梯号:" +networkData.get(i).getContractEleNo());
        vh.tv_size.setText("调试进度  "+  networkData.get(i).getNumberDebugg() + "/" + networkData.get(i).getCount());
        // The lambda captures the bind position i, so it opens the bean that sat at that position
        // when the row was bound.
        vh.itemView.setOnClickListener(v -> {
            activity.startActivity(new Intent(activity, BluetoothDebugPageActivity.class).putExtra("contractEleNo",networkData.get(i).getContractEleNo()));
        });

        // count is a string parsed as a decimal integer; a non-numeric count throws
        // NumberFormatException here. The branches are tried in order: count "5" with 5 done takes
        // debugginglist_bg_lv, 0 done takes debugginglist_bg_hong, and 3 done takes
        // debugginglist_bg_zi. Equality wins even at zero, so "0" with 0 done gets
        // debugginglist_bg_lv. A negative done value matches no branch, and the view keeps the
        // background from its previous bind.
        if (Integer.parseInt(networkData.get(i).getCount()) == networkData.get(i).getNumberDebugg()){
            vh.tv_size.setBackgroundResource(R.drawable.debugginglist_bg_lv);
        }else if(networkData.get(i).getNumberDebugg() == 0){
            vh.tv_size.setBackgroundResource(R.drawable.debugginglist_bg_hong);
        }else if (networkData.get(i).getNumberDebugg() > 0){
            vh.tv_size.setBackgroundResource(R.drawable.debugginglist_bg_zi);
        }
    }

    @Override
    public int getItemCount() {
        return networkData.size();
    }

    public class VH extends RecyclerView.ViewHolder {
        TextView tv_contractEleNo,tv_size;
        public VH(View itemView) {
            super(itemView);
            tv_contractEleNo = (TextView)itemView.findViewById(R.id.tv_contractEleNo);
            tv_size = (TextView)itemView.findViewById(R.id.tv_size);
        }
    }
}
