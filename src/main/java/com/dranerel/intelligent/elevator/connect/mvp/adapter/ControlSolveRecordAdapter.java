/*
 * Shows each ControlHistoryBean as its own countermeasures_itme row, and each row hosts a nested
 * vertical RecyclerView driven by a CountermeasuresForTroubleshootItmeAdapter that holds only that
 * one bean. The outer list comes in through setControlHistoryBeans, which does not refresh the
 * view, so the caller must notify after setting it.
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

public class ControlSolveRecordAdapter extends RecyclerView.Adapter<ControlSolveRecordAdapter.VH> {

    private List<ControlHistoryBean> controlHistoryBeans = new ArrayList<>();
    private Activity activity;

    public ControlSolveRecordAdapter(Activity activity) {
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
        // Every row gets a fresh inner adapter over its own bean. With 3 beans there are 3 rows,
        // each listing one.
        CountermeasuresForTroubleshootItmeAdapter mCTAA = new CountermeasuresForTroubleshootItmeAdapter(activity);
        // subList gives a view backed by controlHistoryBeans, not a copy, so the inner adapter
        // reads the outer list's storage; the outer list must not change size while the row is
        // shown.
        mCTAA.setControlHistoryBeans(controlHistoryBeans.subList(i, i + 1));
        // Set on every bind, since the nested RecyclerView lays out nothing without a layout
        // manager.
        vh.recyclerView.setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false));
        vh.recyclerView.setAdapter(mCTAA);
        // The heading gets a fixed label ending in the position, e.g. row 2 ends in 2, but is then
        // hidden with GONE so it takes no space.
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
