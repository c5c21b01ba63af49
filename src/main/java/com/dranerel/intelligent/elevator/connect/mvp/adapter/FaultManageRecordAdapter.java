/*
 * Displays a list of fault-management records in a RecyclerView, one inflated card per record. The
 * owning screen supplies the list with setFaultManageRecordBeans and one shared click listener
 * with onSetOnclick. RecyclerView calls onCreateViewHolder to inflate item_faultmanagerecord into
 * a VH holding 22 TextViews, and onBindViewHolder to copy the record's values into them and tag
 * the row with its position.
 */
package com.dranerel.intelligent.elevator.connect.mvp.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.mvp.bean.FaultManageRecordBean;

import java.util.ArrayList;
import java.util.List;

/**
*@description : 故障管理适配器
*/
public class FaultManageRecordAdapter extends RecyclerView.Adapter<FaultManageRecordAdapter.VH> {
	/**
	 * Starts empty so the count is 0 before data arrives; after the setter it is the caller's list
	 * object itself, not a copy.
	 */
	private List<FaultManageRecordBean> faultManageRecordBeans = new ArrayList<>();
	/**
	 * Serves only as the LayoutInflater context.
	 */
	private Activity                    activity;
	private View.OnClickListener ClickListener;

	public FaultManageRecordAdapter(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Does not notify the RecyclerView, so the caller must call notifyDataSetChanged after
	 * swapping lists; a null list makes getItemCount throw.
	 */
	public void setFaultManageRecordBeans(List<FaultManageRecordBean> faultManageRecordBeans) {
		this.faultManageRecordBeans = faultManageRecordBeans;
	}

	/**
	 * The listener is applied at bind time, so rows bound earlier keep their previous listener
	 * until rebound.
	 */
	public void onSetOnclick(View.OnClickListener listener) {
		this.ClickListener = listener;
	}

	@Override
	public VH onCreateViewHolder(ViewGroup parent, int viewType) {
		// With attachToRoot false the parent only supplies layout params, and RecyclerView
		// attaches the view later.
		View v = LayoutInflater.from(activity).inflate(R.layout.item_faultmanagerecord, parent, false);
		return new VH(v);
	}
	/**
	 * Clears the held list in place, which also empties the caller's list, and then redraws the
	 * view with no rows.
	 */
	public void clear(){
		faultManageRecordBeans.clear();
		notifyDataSetChanged();
	}

	@Override
	public void onBindViewHolder(VH holder, int position) {
		// All 22 views are set on every bind, so a recycled holder shows nothing from its previous
		// record.
		holder.mTime.setText(faultManageRecordBeans.get(position).getTime());
		holder.mCode.setText(faultManageRecordBeans.get(position).getCode());
		holder.mRunStatus.setText(faultManageRecordBeans.get(position).getRunStatus());
		holder.mRunMode.setText(faultManageRecordBeans.get(position).getRunMode());
		holder.mFOrderNum.setText(faultManageRecordBeans.get(position).getfOrderNum());
		holder.mBOrderNum.setText(faultManageRecordBeans.get(position).getbOrderNum());
		holder.mFCallNum.setText(faultManageRecordBeans.get(position).getfCallNum());
		holder.mBCallNum.setText(faultManageRecordBeans.get(position).getbCallNum());
		holder.mControlSync.setText(faultManageRecordBeans.get(position).getControlSync());
		holder.mPositionStatus.setText(faultManageRecordBeans.get(position).getPositionStatus());
		holder.mLoad.setText(faultManageRecordBeans.get(position).getLoad());
		holder.mServiceDirection.setText(faultManageRecordBeans.get(position).getServiceDirection());
		// mStartDirection is filled from getStartPosition, and its view id is
		// tv_direction_itemfaultmanage.
		holder.mStartDirection.setText(faultManageRecordBeans.get(position).getStartPosition());
		holder.mStartCondition.setText(faultManageRecordBeans.get(position).getStartCondition());
		holder.mFStatus.setText(faultManageRecordBeans.get(position).getfOpenStatus());
		holder.mBStatus.setText(faultManageRecordBeans.get(position).getbOpenStatus());
		holder.mFCondition.setText(faultManageRecordBeans.get(position).getfOpenCondition());
		holder.mBCondition.setText(faultManageRecordBeans.get(position).getbOpenCondition());
		holder.mFPosition.setText(faultManageRecordBeans.get(position).getfPosition());
		holder.mBPosition.setText(faultManageRecordBeans.get(position).getbPosition());
		holder.mFRate.setText(faultManageRecordBeans.get(position).getfRate());
		holder.mBRate.setText(faultManageRecordBeans.get(position).getbRate());

		// The shared listener finds the clicked row through the Integer position tag set below.
		holder.itemView.setOnClickListener(ClickListener);
		holder.itemView.setTag(position);
	}

	@Override
	public int getItemCount() {
		return faultManageRecordBeans.size();
	}

	public class VH extends RecyclerView.ViewHolder {
		TextView mTime, mRunMode, mFOrderNum, mCode;
		TextView mRunStatus, mBOrderNum, mControlSync, mPositionStatus;
		TextView mFCallNum, mBCallNum, mLoad, mServiceDirection;
		TextView mStartDirection, mFRate, mStartCondition, mBRate;
		TextView mFStatus, mBStatus, mFCondition, mBCondition;
		/**
		 * Each field is bound once in the constructor and reused on every bind of this holder.
		 */
		TextView mFPosition, mBPosition;

		public VH(View itemView) {
			super(itemView);
			// Each id must exist in item_faultmanagerecord; a missing one leaves the field null,
			// and the later setText throws.
			mTime = (TextView) itemView.findViewById(R.id.tv_time_itemfaultmanage);
			mCode = (TextView) itemView.findViewById(R.id.tv_code_itemfaultmanage);
			mRunMode = (TextView) itemView.findViewById(R.id.tv_mode_itemfaultmanage);
			mRunStatus = (TextView) itemView.findViewById(R.id.tv_status_itemfaultmanage);
			mFOrderNum = (TextView) itemView.findViewById(R.id.tv_forder_itemfaultmanage);
			mBOrderNum = (TextView) itemView.findViewById(R.id.tv_border_itemfaultmanage);
			mFCallNum = (TextView) itemView.findViewById(R.id.tv_fcall_itemfaultmanage);
			mBCallNum = (TextView) itemView.findViewById(R.id.tv_bcall_itemfaultmanage);
			mControlSync = (TextView) itemView.findViewById(R.id.tv_sync_itemfaultmanage);
			mPositionStatus = (TextView) itemView.findViewById(R.id.tv_position_itemfaultmanage);
			mLoad = (TextView) itemView.findViewById(R.id.tv_load_itemfaultmanage);
			mServiceDirection = (TextView) itemView.findViewById(R.id.tv_service_itemfaultmanage);
			mStartDirection = (TextView) itemView.findViewById(R.id.tv_direction_itemfaultmanage);
			mStartCondition = (TextView) itemView.findViewById(R.id.tv_start_itemfaultmanage);
			mFStatus = (TextView) itemView.findViewById(R.id.tv_fopenstatus_itemfaultmanage);
			mBStatus = (TextView) itemView.findViewById(R.id.tv_bopenstatus_itemfaultmanage);
			mFCondition = (TextView) itemView.findViewById(R.id.tv_fopen_itemfaultmanage);
			mBCondition = (TextView) itemView.findViewById(R.id.tv_bopen_itemfaultmanage);
			mFPosition = (TextView) itemView.findViewById(R.id.tv_fdoor_itemfaultmanage);
			mBPosition = (TextView) itemView.findViewById(R.id.tv_bdoor_itemfaultmanage);
			mFRate = (TextView) itemView.findViewById(R.id.tv_frate_itemfaultmanage);
			mBRate = (TextView) itemView.findViewById(R.id.tv_brate_itemfaultmanage);

		}
	}
}
