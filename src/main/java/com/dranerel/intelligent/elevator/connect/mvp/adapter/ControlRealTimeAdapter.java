/*
 * Binds a list of FaultCodeBean records into rows of the controlrealtime_itme layout, one row per
 * bean, each showing the bean's variable, fault name, fault code, level and type. The caller
 * supplies the list through setFaultCodeBeanss and one click listener through onSetOnclick. Every
 * bound row shares that listener and carries its position as its tag, so the listener can tell
 * rows apart by reading getTag. Neither setter refreshes the view, so the caller must notify after
 * replacing the list.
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

public class ControlRealTimeAdapter extends RecyclerView.Adapter<ControlRealTimeAdapter.VH> {

    /**
     * Starts empty so getItemCount returns 0 before any data arrives; the setter stores the
     * caller's list object itself, not a copy.
     */
    private List<FaultCodeBean> faultCodeBeanss  = new ArrayList<>();
    private Activity activity;
    private View.OnClickListener ClickListener;


    public ControlRealTimeAdapter(Activity activity) {
        this.activity = activity;

    }

    public List<FaultCodeBean> getFaultCodeBeanss() {
        return faultCodeBeanss;
    }

    public void setFaultCodeBeanss(List<FaultCodeBean> faultCodeBeanss) {
        this.faultCodeBeanss = faultCodeBeanss;
    }

    public void onSetOnclick(View.OnClickListener listener){
        this.ClickListener = listener;
    }



    @Override
    public VH onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itme = LayoutInflater.from(activity).inflate(R.layout.controlrealtime_itme,viewGroup,false);
        return new VH(itme);
    }

    /**
     * Empties the same list object that was handed to setFaultCodeBeanss, then redraws so every
     * row disappears.
     */
    public void clear(){
        faultCodeBeanss.clear();
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(VH vh, int i) {
        vh.mBianliangmingcheng.setText(faultCodeBeanss.get(i).getVariable());
        vh.mGuzhangmingcheng.setText(faultCodeBeanss.get(i).getFaultName());
        vh.mGuzhangdaima.setText(faultCodeBeanss.get(i).getFaultCode());
        vh.mGuzhangdengji.setText(faultCodeBeanss.get(i).getFaultLevel());
        vh.mGuzhangfenlei.setText(faultCodeBeanss.get(i).getFaultType());
        vh.itemView.setOnClickListener(ClickListener);
        // The tag is the bind position boxed as an Integer, e.g. the third row carries 2.
        vh.itemView.setTag(i);
    }

    @Override
    public int getItemCount() {
        return faultCodeBeanss.size();
    }

    public class VH extends RecyclerView.ViewHolder {
      TextView mGuzhangdaima,mGuzhangmingcheng,mBianliangmingcheng,mGuzhangdengji,mGuzhangfenlei;
        public VH(View itemView) {
            super(itemView);
            mGuzhangdaima = (TextView)itemView.findViewById(R.id.guzhangdaima);
            mGuzhangmingcheng =  (TextView)itemView.findViewById(R.id.guzhangmingcheng);
            mBianliangmingcheng = (TextView)itemView.findViewById(R.id.bianliangmingcheng);
            mGuzhangdengji = (TextView)itemView.findViewById(R.id.guzhangdengji);
            mGuzhangfenlei = (TextView)itemView.findViewById(R.id.guzhangfenlei);
        }
    }

}
