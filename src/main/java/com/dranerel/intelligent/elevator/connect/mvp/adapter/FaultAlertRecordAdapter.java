/*
 * Fills each row's seven text views from the ControlAlertRecordBean at that position: time, code,
 * status, classification, action, value and check content. All rows share the listener given to
 * onSetOnclick. Each row's tag is its adapter position as an Integer, so the listener can index
 * back into the list it supplied. setControlAlertRecordBeans swaps the list without refreshing, so
 * the caller must notify the adapter afterwards.
 */
package com.dranerel.intelligent.elevator.connect.mvp.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ControlAlertRecordBean;

import java.util.ArrayList;
import java.util.List;

public class FaultAlertRecordAdapter extends RecyclerView.Adapter<FaultAlertRecordAdapter.VH> {

    private Activity activity;
    private List<ControlAlertRecordBean> controlAlertRecordBeans=new ArrayList<>();
    private View.OnClickListener ClickListener;

    public FaultAlertRecordAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setControlAlertRecordBeans(List<ControlAlertRecordBean> bs) {
        // The list must not be null, since getItemCount and clear call methods on it without a
        // check.
        this.controlAlertRecordBeans = bs;
    }

    public  void onSetOnclick(View.OnClickListener listener) {
        ClickListener=listener;
    }


    @Override
    public FaultAlertRecordAdapter.VH onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(activity).inflate(R.layout.item_faultalertrecord, viewGroup, false);
        return new FaultAlertRecordAdapter.VH(inflate);
    }

    public void clear() {
        // Empties the very list given to the setter, so the caller sees it cleared too, then
        // redraws the now empty list.
        controlAlertRecordBeans.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final FaultAlertRecordAdapter.VH vh, final int i) {
        vh.mTime.setText(controlAlertRecordBeans.get(i).getTime());
        vh.mCode.setText(controlAlertRecordBeans.get(i).getCode());
        vh.mStatus.setText(controlAlertRecordBeans.get(i).getStatus());
        vh.mClassify.setText(controlAlertRecordBeans.get(i).getClassification());
        vh.mAction.setText(controlAlertRecordBeans.get(i).getAction());
        vh.mValue.setText(controlAlertRecordBeans.get(i).getValue());
        vh.mCheckContent.setText(controlAlertRecordBeans.get(i).getCheckContent());
        vh.itemView.setOnClickListener(ClickListener);
        // The tag is the position at bind time, so it matches the list only until the list changes
        // and rows are bound again.
        vh.itemView.setTag(i);
    }

    @Override
    public int getItemCount() {
        return controlAlertRecordBeans.size();
    }

    public class VH extends RecyclerView.ViewHolder {
        TextView mTime,mCode,mStatus,mAction,mClassify,mValue,mCheckContent;
        public VH(View itemView) {
            super(itemView);
            mTime=(TextView) itemView.findViewById(R.id.tv_time_itemfaultalert);
            mCode=(TextView) itemView.findViewById(R.id.tv_code_itemfaultalert);
            mStatus=(TextView) itemView.findViewById(R.id.tv_status_itemfaultalert);
            mAction=(TextView) itemView.findViewById(R.id.tv_action_itemfaultalert);
            mClassify=(TextView) itemView.findViewById(R.id.tv_classify_itemfaultalert);
            mValue=(TextView) itemView.findViewById(R.id.tv_value_itemfaultalert);
            mCheckContent=(TextView) itemView.findViewById(R.id.tv_checkcontent_itemfaultalert);

        }
    }
}
