package com.dranerel.intelligent.elevator.connect.mvp.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranerel.intelligent.elevator.connect.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists log lines, one text row each, in the order of the list.
 */
public class LogAdapter extends RecyclerView.Adapter<LogAdapter.VH> {
    private Activity activity;
    private List<String> list = new ArrayList<>();

    public LogAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Keeps the caller's list itself and refreshes the rows; callers append to the same list and
     * call this again.
     */
    public void setList(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(activity).inflate(R.layout.log_itme, parent, false));
    }

    @Override
    public void onBindViewHolder(VH vh, int i) {
        vh.mTvLog.setText(list.get(i));
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public class VH extends RecyclerView.ViewHolder {
        TextView mTvLog;

        public VH(View itemView) {
            super(itemView);
            mTvLog = itemView.findViewById(R.id.tv_log);
        }
    }
}
