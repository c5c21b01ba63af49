/*
 * Displays control-system fault records in a RecyclerView with four text fields per row: time,
 * code, value and check content. The owner supplies the list and one shared click listener. Each
 * bound row is tagged with its position, so that listener can tell which row was clicked.
 */
package com.dranerel.intelligent.elevator.connect.mvp.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ControlSolveRecordBean;

import java.util.ArrayList;
import java.util.List;

/**
*@description :控制系统故障记录适配器
*/
public class FaultRecordAdapter extends RecyclerView.Adapter<FaultRecordAdapter.VH> {
	/**
	 * After the setter this is the caller's own list, so clear() empties that list too.
	 */
	private List<ControlSolveRecordBean> controlSolveRecordBeans = new ArrayList<>();
	private Activity                     activity;
	private View.OnClickListener ClickListener;

	public FaultRecordAdapter(Activity activity) {
		this.activity = activity;
	}

	/**
	 * No notify is sent here, so the caller must refresh the RecyclerView after setting a list; a
	 * null list makes getItemCount throw.
	 */
	public void setControlSolveRecordBeans(List<ControlSolveRecordBean> controlSolveRecordBeans) {
		this.controlSolveRecordBeans = controlSolveRecordBeans;
	}

	public void onSetOnclick(View.OnClickListener listener) {
		this.ClickListener = listener;
	}

	@Override
	public VH onCreateViewHolder(ViewGroup parent, int viewType) {
		// The item layout is inflated against the parent for its layout params but left for
		// RecyclerView to attach.
		View v = LayoutInflater.from(activity).inflate(R.layout.item_controlfaultrecord, parent, false);
		return new VH(v);
	}
	public void clear(){
		controlSolveRecordBeans.clear();
		notifyDataSetChanged();
	}

	@Override
	public void onBindViewHolder(VH holder, int position) {
		holder.mTime.setText(controlSolveRecordBeans.get(position).getTime());
		holder.mCode.setText(controlSolveRecordBeans.get(position).getCode());
		holder.mValue.setText(controlSolveRecordBeans.get(position).getValue());
		holder.mCheckContent.setText(controlSolveRecordBeans.get(position).getCheckContent());
		// The listener is shared by every row, and the Integer position tag identifies the clicked
		// one.
		holder.itemView.setOnClickListener(ClickListener);
		holder.itemView.setTag(position);
	}

	@Override
	public int getItemCount() {
		return controlSolveRecordBeans.size();
	}

	public class VH extends RecyclerView.ViewHolder {
		TextView mTime, mCode;
		TextView mValue, mCheckContent;

		public VH(View itemView) {
			super(itemView);
			// The ids must exist in item_controlfaultrecord, or the setText calls in
			// onBindViewHolder throw NullPointerException.
			mTime = (TextView) itemView.findViewById(R.id.tv_time_controlfaultrecord);
			mCode = (TextView) itemView.findViewById(R.id.tv_code_controlfaultrecord);
			mValue = (TextView) itemView.findViewById(R.id.tv_value_controlfaultrecord);
			mCheckContent = (TextView) itemView.findViewById(R.id.tv_checkcontent_controlfaultrecord);
		}
	}
}
