/*
 * Shows each contract and elevator number with its debugging progress, written as numberDebugg
 * over count, in a debugginglist_item row whose progress background reflects how far along it is.
 * A tap starts UploadingCachedDataActivity, passing the row's contractEleNo under the extra key
 * "contractEleNo". setData swaps in the caller's list by reference without notifying, so a refresh
 * must follow.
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
import com.dranerel.intelligent.elevator.connect.mvp.activity.UploadingCachedDataActivity;
import com.dranerel.intelligent.elevator.connect.mvp.bean.CountDebuggingEleBean;

import java.util.ArrayList;
import java.util.List;

public class DebuggingListAdapter extends RecyclerView.Adapter<DebuggingListAdapter.VH> {
    List<CountDebuggingEleBean> networkData = new ArrayList<>();
    private Activity activity;

    public DebuggingListAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setData(List<CountDebuggingEleBean> networkData) {
        this.networkData = networkData;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup viewGroup, int i) {
        View item = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.debugginglist_item, viewGroup, false);
        return new VH(item);
    }

    @Override
    public void onBindViewHolder(VH vh, int i) {
        vh.tv_contractEleNo.setText("合同号-梯号:" + networkData.get(i).getContractEleNo());
        vh.tv_size.setText("调试进度  " + networkData.get(i).getNumberDebugg() + "/" + networkData.get(i).getCount());
        // The position i is captured when the row is bound, and the click reads the bean at that
        // index.
        vh.itemView.setOnClickListener(v -> {
            activity.startActivity(new Intent(activity, UploadingCachedDataActivity.class).putExtra("contractEleNo", networkData.get(i).getContractEleNo()));
        });

        // parseInt requires count to be a decimal integer string, otherwise it throws
        // NumberFormatException. Checks run top to bottom: with count "4", 4 done gives
        // debugginglist_bg_lv, 0 gives debugginglist_bg_hong and 2 gives debugginglist_bg_zi.
        // Because equality is tested first, count "0" with 0 done lands on debugginglist_bg_lv. A
        // negative done value hits no branch and leaves whatever background the recycled view
        // already had.
        if (Integer.parseInt(networkData.get(i).getCount()) == networkData.get(i).getNumberDebugg()) {
            vh.tv_size.setBackgroundResource(R.drawable.debugginglist_bg_lv);
        } else if (networkData.get(i).getNumberDebugg() == 0) {
            vh.tv_size.setBackgroundResource(R.drawable.debugginglist_bg_hong);
        } else if (networkData.get(i).getNumberDebugg() > 0) {
            vh.tv_size.setBackgroundResource(R.drawable.debugginglist_bg_zi);
        }
    }

    @Override
    public int getItemCount() {
        return networkData.size();
    }

    public class VH extends RecyclerView.ViewHolder {
        TextView tv_contractEleNo, tv_size;

        public VH(View itemView) {
            super(itemView);
            tv_contractEleNo = (TextView) itemView.findViewById(R.id.tv_contractEleNo);
            tv_size = (TextView) itemView.findViewById(R.id.tv_size);
        }
    }
}
