/*
 * Shows a list of FaultCodeBean entries, one row per entry, with its variable, fault name, code,
 * level and type as text. The owner supplies the list with setFaultCodeBeanss and a row click
 * listener with onSetOnclick. onBindViewHolder attaches that listener to the whole row and tags
 * the row with its position, so the listener can find the entry. clear empties the list in place
 * and refreshes the view.
 */
package com.dranerel.intelligent.elevator.connect.mvp.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.mvp.bean.FaultCodeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 实时监视
 */
public class ManagmentRealTomeAdapter extends RecyclerView.Adapter<ManagmentRealTomeAdapter.VH> {
    private View.OnClickListener ClickListener;
    /**
     * Held by reference, and clear empties this same list object; it must not be set to null,
     * since getItemCount reads its size directly.
     */
    private List<FaultCodeBean> faultCodeBeanss = new ArrayList<FaultCodeBean>();
    private Activity activity;

    public ManagmentRealTomeAdapter(Activity activity){
        this.activity = activity;
    }

    @Override
    public ManagmentRealTomeAdapter.VH onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates through the activity's inflater; the parent is passed only for layout
        // parameters, with false keeping the view unattached.
        View inflate = LayoutInflater.from(activity).inflate(R.layout.controlrealtime_itme,viewGroup,false);
        return new ManagmentRealTomeAdapter.VH(inflate);
    }

    public void onSetOnclick(View.OnClickListener listener) {
        // The listener is attached during binding, so rows already bound keep the old one until
        // they are bound again.
        this.ClickListener = listener;
    }

    public List<FaultCodeBean> getFaultCodeBeanss() {
        return faultCodeBeanss;
    }

    public void setFaultCodeBeanss(List<FaultCodeBean> faultCodeBeanss) {
        // Stores the reference without notifying; the caller refreshes afterwards.
        this.faultCodeBeanss = faultCodeBeanss;
    }

    public void clear() {
        faultCodeBeanss.clear();
        // The notify removes rows that no longer exist from the screen.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ManagmentRealTomeAdapter.VH vh, int i) {
        vh.mBianliangmingcheng.setText(faultCodeBeanss.get(i).getVariable());
        vh.mGuzhangmingcheng.setText(faultCodeBeanss.get(i).getFaultName());
        vh.mGuzhangdaima.setText(faultCodeBeanss.get(i).getFaultCode());
        vh.mGuzhangdengji.setText(faultCodeBeanss.get(i).getFaultLevel());
        vh.mGuzhangfenlei.setText(faultCodeBeanss.get(i).getFaultType());
        // Every row shares one listener, and the tag carries the position, so the third row gets
        // 2.
        vh.itemView.setOnClickListener(ClickListener);
        vh.itemView.setTag(i);
    }

    @Override
    public int getItemCount() {
        return faultCodeBeanss.size();
    }

    public class VH extends RecyclerView.ViewHolder {
        TextView mGuzhangdaima;
        TextView mGuzhangmingcheng;
        TextView mBianliangmingcheng;
        TextView mGuzhangdengji;
        TextView mGuzhangfenlei;
        public VH(View itemView) {
            super(itemView);
            // Views are found once per holder and reused on each bind.
            mGuzhangdaima = (TextView) itemView.findViewById(R.id.guzhangdaima);
            mGuzhangmingcheng = (TextView) itemView.findViewById(R.id.guzhangmingcheng);
            mBianliangmingcheng = (TextView) itemView.findViewById(R.id.bianliangmingcheng);
            mGuzhangdengji = (TextView) itemView.findViewById(R.id.guzhangdengji);
            mGuzhangfenlei = (TextView) itemView.findViewById(R.id.guzhangfenlei);
        }
    }
}
