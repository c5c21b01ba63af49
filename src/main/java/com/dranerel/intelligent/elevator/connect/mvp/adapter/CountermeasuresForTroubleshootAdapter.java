/*
 * Lists ControlHistoryBean records one per countermeasures_itme row, where each row's nested
 * vertical RecyclerView is run by a CountermeasuresForTroubleshootItmeAdapter over a one-bean
 * list. Data arrives through setControlHistoryBeans, which keeps the caller's list without
 * refreshing, so the caller must notify afterwards.
 */
package com.dranerel.intelligent.elevator.connect.mvp.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ControlHistoryBean;

import java.util.ArrayList;
import java.util.List;

public class CountermeasuresForTroubleshootAdapter extends RecyclerView.Adapter<CountermeasuresForTroubleshootAdapter.VH> {

    private List<ControlHistoryBean> controlHistoryBeans = new ArrayList<>();
    private Activity activity;

    public CountermeasuresForTroubleshootAdapter(Activity activity) {
        this.activity = activity;

    }

    public void setControlHistoryBeans(List<ControlHistoryBean> controlHistoryBeans) {
        this.controlHistoryBeans = controlHistoryBeans;
    }


    @Override
    public VH onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itme = LayoutInflater.from(activity).inflate(R.layout.countermeasures_itme,viewGroup,false);
        return new VH(itme);
    }


    @Override
    public void onBindViewHolder(VH vh, int i) {
        // Built anew on each bind and given only the bean at this position, so n beans yield
        // n rows of one item each.
        CountermeasuresForTroubleshootItmeAdapter mCTAA = new CountermeasuresForTroubleshootItmeAdapter(activity);
        // Copying the one-element subList into a new ArrayList detaches the inner adapter from the
        // outer list, so later changes to controlHistoryBeans do not reach rows already bound.
        mCTAA.setControlHistoryBeans(new ArrayList<>(controlHistoryBeans.subList(i, i + 1)));
        // Replaced on each bind; the nested RecyclerView draws nothing without a layout manager.
        vh.recyclerView.setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false));
        vh.recyclerView.setAdapter(mCTAA);
        // A label plus the position is written, e.g. position 0 ends in 0, and then the heading is
        // hidden so only the nested list shows.
        vh.textView.setText("故障代码查询排故对策" + i);
        vh.textView.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return controlHistoryBeans.size();
    }

    public class VH extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        TextView textView;
        public VH(View itemView) {
            super(itemView);

            recyclerView = (RecyclerView)itemView.findViewById(R.id.rv);
            textView = (TextView)itemView.findViewById(R.id.biaoti);
        }
    }
}
