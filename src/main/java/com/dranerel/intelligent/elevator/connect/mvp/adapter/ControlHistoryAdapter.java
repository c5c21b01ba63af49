/*
 * Displays fault records, one row each with variable, fault name, code, level and type. Row taps
 * go to a shared click listener, with the position as the view tag. setFaultCodeBeanss replaces
 * the list without notifying, and clear empties it in place and redraws. getFaultCodeBeanss
 * returns the very list the adapter draws from, so edits through it show after the next notify.
 */
package com.dranerel.intelligent.elevator.connect.mvp.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.mvp.bean.FaultCodeBean;

import java.util.ArrayList;
import java.util.List;

public class ControlHistoryAdapter extends RecyclerView.Adapter<ControlHistoryAdapter.VH> {
    private Activity activity;

    private List<FaultCodeBean> faultCodeBeanss = new ArrayList<>();
    private View.OnClickListener ClickListener;


    public ControlHistoryAdapter(Activity activity) {
        this.activity = activity;
    }


    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(activity).inflate(R.layout.controlrealtime_itme, viewGroup, false);
        return new VH(inflate);
    }

    public List<FaultCodeBean> getFaultCodeBeanss() {
        return faultCodeBeanss;
    }

    /**
     * The list must not be null, because getItemCount and clear use it unchecked.
     */
    public void setFaultCodeBeanss(List<FaultCodeBean> faultCodeBeanss) {
        this.faultCodeBeanss = faultCodeBeanss;
    }

    /**
     * Empties the shared list itself, so a list handed to the setter or read from the getter is
     * emptied for its holder too.
     */
    public void clear() {
        faultCodeBeanss.clear();
        notifyDataSetChanged();
    }

    public void onSetOnclick(View.OnClickListener listener) {
        this.ClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull VH vh, int i) {
        vh.mBianliangmingcheng.setText(faultCodeBeanss.get(i).getVariable());
        vh.mGuzhangmingcheng.setText(faultCodeBeanss.get(i).getFaultName());
        vh.mGuzhangdaima.setText(faultCodeBeanss.get(i).getFaultCode());
        vh.mGuzhangdengji.setText(faultCodeBeanss.get(i).getFaultLevel());
        vh.mGuzhangfenlei.setText(faultCodeBeanss.get(i).getFaultType());
        vh.itemView.setOnClickListener(ClickListener);
        // The tag is the bind-time position as a boxed Integer. The listener can read it from the
        // clicked view to find the row.
        vh.itemView.setTag(i);

    }

    @Override
    public int getItemCount() {
        return faultCodeBeanss.size();
    }

    public class VH extends RecyclerView.ViewHolder {
        TextView mGuzhangdaima, mGuzhangmingcheng, mBianliangmingcheng, mGuzhangdengji, mGuzhangfenlei;

        public VH(View itemView) {
            super(itemView);
            mGuzhangdaima = itemView.findViewById(R.id.guzhangdaima);
            mGuzhangmingcheng = itemView.findViewById(R.id.guzhangmingcheng);
            mBianliangmingcheng = itemView.findViewById(R.id.bianliangmingcheng);
            mGuzhangdengji = itemView.findViewById(R.id.guzhangdengji);
            mGuzhangfenlei = itemView.findViewById(R.id.guzhangfenlei);
        }
    }
}
