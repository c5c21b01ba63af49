/*
 * Binds a list of FunctionListBean entries into rows that show each function's code and name, plus
 * a marker view that is visible only when funcType is "1". Every row shares the one click listener
 * set through setOnClickListener. Each row carries the bean's id as its view tag, so the listener
 * identifies the clicked function by getTag rather than by position.
 */
package com.dranerel.intelligent.elevator.connect.mvp.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ElevatorFunctionBean;

import java.util.ArrayList;
import java.util.List;

public class ElevatorFunctionSweepListAdapter extends RecyclerView.Adapter<ElevatorFunctionSweepListAdapter.VH> {

    private Activity activity;
    private List<ElevatorFunctionBean.FunctionListBean> functionBeans = new ArrayList<>();
    private android.view.View.OnClickListener onClickListener;
    /**
     * Holds only the most recently inflated row view, since each onCreateViewHolder call
     * overwrites it.
     */
    private View inflate;

    public ElevatorFunctionSweepListAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public ElevatorFunctionSweepListAdapter.VH onCreateViewHolder(ViewGroup viewGroup, int i) {
        inflate = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.elevatorfunctionsweeplist_itme, viewGroup, false);
        return new ElevatorFunctionSweepListAdapter.VH(inflate);
    }

    public void setOnClickListener(android.view.View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setFunctionBeans(List<ElevatorFunctionBean.FunctionListBean> functionBeans) {
        // Stores the caller's list reference without refreshing, so clear later empties that same
        // list.
        this.functionBeans = functionBeans;
    }

    public void clear() {
        functionBeans.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ElevatorFunctionSweepListAdapter.VH vh, final int i) {
        vh.mTvFuncCode.setText(functionBeans.get(i).getFuncCode());
        vh.mTvCodeName.setText(functionBeans.get(i).getFuncName());
        vh.itemView.setOnClickListener(onClickListener);
        // The tag is the bean's id rather than the row position, so it stays tied to the function
        // even if the list order changes.
        vh.itemView.setTag(functionBeans.get(i).getId());
        // funcType must be non-null for every bean, because equals is called on it. Any value
        // other than "1" hides the marker.
        if (functionBeans.get(i).getFuncType().equals("1")){
            vh.mImg.setVisibility(View.VISIBLE);
        }else {
            vh.mImg.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty here.
        return functionBeans != null ? functionBeans.size() : 0;
    }

    public class VH extends RecyclerView.ViewHolder {
        TextView mTvFuncCode, mTvCodeName;
        TextView mImg;
        public VH(View view) {
            super(view);
            mTvFuncCode = (TextView) view.findViewById(R.id.tv_funcCode);
            mTvCodeName = (TextView) view.findViewById(R.id.tv_codeName);
            mImg = (TextView) view.findViewById(R.id.img);
        }
    }
}
