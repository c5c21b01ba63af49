/*
 * Displays a list of fault-maintenance records in a RecyclerView, one inflated card per record.
 * The owning screen hands over the list with setFaultMaintainRecordBeans and one shared click
 * listener with onSetOnclick. RecyclerView then calls onCreateViewHolder to inflate
 * item_faultmaintainrecord and build a VH, which looks up every TextView once. It calls
 * onBindViewHolder to copy each value of the record at that position into the matching view and to
 * tag the row with its position. clear empties the held list and redraws.
 */
package com.dranerel.intelligent.elevator.connect.mvp.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.mvp.bean.FaultMaintainRecordBean;

import java.util.ArrayList;
import java.util.List;

/**
*@description : 故障保持记录适配器
*/
public class FaultMaintainRecordAdapter extends RecyclerView.Adapter<FaultMaintainRecordAdapter.VH> {
	/**
	 * Rows shown by the adapter; it starts empty, so getItemCount returns 0 before any data is
	 * set. After setFaultMaintainRecordBeans this is the caller's own list object, so changes made
	 * on either side are shared.
	 */
	private List<FaultMaintainRecordBean> faultMaintainRecordBeans = new ArrayList<>();
	/**
	 * Used only as the context for LayoutInflater in onCreateViewHolder.
	 */
	private Activity                      activity;
	/**
	 * One listener shared by all rows. It is read at bind time, so rows bound before it is set
	 * keep a null listener until they are bound again.
	 */
	private View.OnClickListener ClickListener;

	public FaultMaintainRecordAdapter(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Swaps the list reference without notifying the RecyclerView; the caller must call
	 * notifyDataSetChanged afterwards for rows to refresh. A null list makes getItemCount throw
	 * NullPointerException at the next layout.
	 */
	public void setFaultMaintainRecordBeans(List<FaultMaintainRecordBean> faultMaintainRecordBeans) {
		this.faultMaintainRecordBeans = faultMaintainRecordBeans;
	}

	/**
	 * Rows already on screen pick up a new listener only when they are next bound.
	 */
	public void onSetOnclick(View.OnClickListener listener) {
		this.ClickListener = listener;
	}

	@Override
	public VH onCreateViewHolder(ViewGroup parent, int viewType) {
		// Passing parent with attachToRoot false keeps the item XML's layout params while leaving
		// RecyclerView to attach the view itself.
		View v = LayoutInflater.from(activity).inflate(R.layout.item_faultmaintainrecord, parent, false);
		return new VH(v);
	}
	/**
	 * Empties the held list in place, which also empties the list the caller passed in, then
	 * redraws so no rows are shown.
	 */
	public void clear(){
		faultMaintainRecordBeans.clear();
		notifyDataSetChanged();
	}

	@Override
	public void onBindViewHolder(VH holder, int position) {
		// Every view is set on each bind, so no value from the record a recycled holder showed
		// before survives. The row's record is fetched with get(position) again for each field.
		holder.mVersion.setText(faultMaintainRecordBeans.get(position).getVersion());
		holder.mMainCode.setText(faultMaintainRecordBeans.get(position).getMainCode());
		holder.mTime.setText(faultMaintainRecordBeans.get(position).getTime());
		holder.mCode1.setText(faultMaintainRecordBeans.get(position).getCode1());
		holder.mCode2.setText(faultMaintainRecordBeans.get(position).getCode2());
		holder.mCode3.setText(faultMaintainRecordBeans.get(position).getCode3());
		holder.mCode4.setText(faultMaintainRecordBeans.get(position).getCode4());
		holder.mCode5.setText(faultMaintainRecordBeans.get(position).getCode5());
		holder.mCode6.setText(faultMaintainRecordBeans.get(position).getCode6());
		holder.mCode7.setText(faultMaintainRecordBeans.get(position).getCode7());
		holder.mCode8.setText(faultMaintainRecordBeans.get(position).getCode8());
		holder.mCode9.setText(faultMaintainRecordBeans.get(position).getCode9());
		holder.mCode10.setText(faultMaintainRecordBeans.get(position).getCode10());
		// Interval n is shown beside code n, paired for n from 1 to 10.
		holder.mInterval1.setText(faultMaintainRecordBeans.get(position).getInterval1());
		holder.mInterval2.setText(faultMaintainRecordBeans.get(position).getInterval2());
		holder.mInterval3.setText(faultMaintainRecordBeans.get(position).getInterval3());
		holder.mInterval4.setText(faultMaintainRecordBeans.get(position).getInterval4());
		holder.mInterval5.setText(faultMaintainRecordBeans.get(position).getInterval5());
		holder.mInterval6.setText(faultMaintainRecordBeans.get(position).getInterval6());
		holder.mInterval7.setText(faultMaintainRecordBeans.get(position).getInterval7());
		holder.mInterval8.setText(faultMaintainRecordBeans.get(position).getInterval8());
		holder.mInterval9.setText(faultMaintainRecordBeans.get(position).getInterval9());
		holder.mInterval10.setText(faultMaintainRecordBeans.get(position).getInterval10());
		//门机电流数值异常
		holder.tv25.setText( faultMaintainRecordBeans.get(position).getTv25());
		holder.tv26.setText( faultMaintainRecordBeans.get(position).getTv26());
		holder.tv27.setText( faultMaintainRecordBeans.get(position).getTv27());
		holder.tv28.setText( faultMaintainRecordBeans.get(position).getTv28());
		//最大感应电流
		holder.tv29.setText( faultMaintainRecordBeans.get(position).getTv29());
		// From here on the bean getter numbers run one ahead of the holder field names. For
		// example, getTv30 fills tv_kmzl, getTv31 fills tv30, and so on up to getTv46, which fills
		// tv45.
		holder.tv_kmzl.setText( faultMaintainRecordBeans.get(position).getTv30());
		//电流包络线
		holder.tv30.setText( faultMaintainRecordBeans.get(position).getTv31());
		holder.tv31.setText( faultMaintainRecordBeans.get(position).getTv32());
		holder.tv32.setText( faultMaintainRecordBeans.get(position).getTv33());
		holder.tv33.setText( faultMaintainRecordBeans.get(position).getTv34());
		holder.tv34.setText( faultMaintainRecordBeans.get(position).getTv35());
		// These two take named getters rather than numbered ones and sit between the tv34 and tv35
		// mappings.
		holder.tv_qmzhms.setText( faultMaintainRecordBeans.get(position).getQmzh());
		holder.tv_hmzhms.setText( faultMaintainRecordBeans.get(position).getHmzh());
		//加减加速度
		holder.tv35.setText( faultMaintainRecordBeans.get(position).getTv36());
		
		//停靠位置不准
		holder.tv36.setText( faultMaintainRecordBeans.get(position).getTv37() );
		
		//登梯次数
		holder.tv37.setText( faultMaintainRecordBeans.get(position).getTv38() );
		holder.tv38.setText( faultMaintainRecordBeans.get(position).getTv39() );
		
		holder.tv39.setText( faultMaintainRecordBeans.get(position).getTv40() );
		
		holder.tv40.setText( faultMaintainRecordBeans.get(position).getTv41() );
		
		holder.tv41.setText( faultMaintainRecordBeans.get(position).getTv42() );
		
		holder.tv42.setText( faultMaintainRecordBeans.get(position).getTv43() );
		
		holder.tv43.setText( faultMaintainRecordBeans.get(position).getTv44() );
		
		holder.tv44.setText( faultMaintainRecordBeans.get(position).getTv45() );
		
		holder.tv45.setText( faultMaintainRecordBeans.get(position).getTv46() );
		
		// Because one listener serves every row, it reads the tag set below to tell which row was
		// clicked.
		holder.itemView.setOnClickListener(ClickListener);
		// The tag is the adapter position at bind time, boxed as an Integer, so the listener must
		// cast getTag() back to Integer.
		holder.itemView.setTag(position);
	}

	@Override
	public int getItemCount() {
		// The row count follows the list size, so clear or a new list changes it directly.
		return faultMaintainRecordBeans.size();
	}

	/**
	 * Caches the item's TextViews so findViewById runs once per inflated view rather than on every
	 * bind.
	 */
	public class VH extends RecyclerView.ViewHolder {
		TextView mVersion, mMainCode, mTime;
		TextView mCode1, mInterval1;
		TextView mCode2, mInterval2;
		TextView mCode3, mInterval3;
		TextView mCode4, mInterval4;
		TextView mCode5, mInterval5;
		TextView mCode6, mInterval6;
		TextView mCode7, mInterval7;
		TextView mCode8, mInterval8;
		TextView mCode9, mInterval9;
		TextView mCode10, mInterval10;
		//门机电流数值异常
		private TextView tv25;
		private TextView tv26;
		private TextView tv27;
		private TextView tv28;
		//最大感应电流
		private TextView tv29;
		private TextView tv_kmzl;
		
		//电流包络线
		private TextView tv30;
		private TextView tv31;
		private TextView tv32;
		private TextView tv33;
		private TextView tv34;
		
		private TextView tv_qmzhms;
		private TextView tv_hmzhms;
		//加减加速度
		private TextView tv35;
		//停靠位置不准
		private TextView tv36;
		//登梯次数
		private TextView tv37;
		private TextView tv38;
		private TextView tv39;
		private TextView tv40;
		private TextView tv41;
		private TextView tv42;
		private TextView tv43;
		private TextView tv44;
		private TextView tv45;
		

		public VH(View itemView) {
			super(itemView);
			// Each id must exist in item_faultmaintainrecord; a missing id yields null, and the
			// matching setText in onBindViewHolder then throws NullPointerException.
			mVersion = (TextView) itemView.findViewById(R.id.tv_version_itemfaultmaintain);
			mMainCode = (TextView) itemView.findViewById(R.id.tv_maincode_itemfaultmaintain);
			mTime = (TextView) itemView.findViewById(R.id.tv_time_itemfaultmaintain);
			mCode1 = (TextView) itemView.findViewById(R.id.tv_code1_itemfaultmaintain);
			mInterval1 = (TextView) itemView.findViewById(R.id.tv_interval1_itemfaultmaintain);
			mCode2 = (TextView) itemView.findViewById(R.id.tv_code2_itemfaultmaintain);
			mInterval2 = (TextView) itemView.findViewById(R.id.tv_interval2_itemfaultmaintain);
			mCode3 = (TextView) itemView.findViewById(R.id.tv_code3_itemfaultmaintain);
			mInterval3 = (TextView) itemView.findViewById(R.id.tv_interval3_itemfaultmaintain);
			mCode4 = (TextView) itemView.findViewById(R.id.tv_code4_itemfaultmaintain);
			mInterval4 = (TextView) itemView.findViewById(R.id.tv_interval4_itemfaultmaintain);
			mCode5 = (TextView) itemView.findViewById(R.id.tv_code5_itemfaultmaintain);
			mInterval5 = (TextView) itemView.findViewById(R.id.tv_interval5_itemfaultmaintain);
			mCode6 = (TextView) itemView.findViewById(R.id.tv_code6_itemfaultmaintain);
			mInterval6 = (TextView) itemView.findViewById(R.id.tv_interval6_itemfaultmaintain);
			mCode7 = (TextView) itemView.findViewById(R.id.tv_code7_itemfaultmaintain);
			mInterval7 = (TextView) itemView.findViewById(R.id.tv_interval7_itemfaultmaintain);
			mCode8 = (TextView) itemView.findViewById(R.id.tv_code8_itemfaultmaintain);
			mInterval8 = (TextView) itemView.findViewById(R.id.tv_interval8_itemfaultmaintain);
			mCode9 = (TextView) itemView.findViewById(R.id.tv_code9_itemfaultmaintain);
			mInterval9 = (TextView) itemView.findViewById(R.id.tv_interval9_itemfaultmaintain);
			mCode10 = (TextView) itemView.findViewById(R.id.tv_code10_itemfaultmaintain);
			mInterval10 = (TextView) itemView.findViewById(R.id.tv_interval10_itemfaultmaintain);
			
			// From here the view ids do not follow the field numbers. This constructor and
			// onBindViewHolder together define which value lands in which view, so change them
			// together.
			tv25 = (TextView) itemView.findViewById(R.id.tv_tbc);
			tv26 = (TextView) itemView.findViewById(R.id.tv_mj);
			tv27 = (TextView) itemView.findViewById(R.id.tv_sdtxms);
			tv28 = (TextView) itemView.findViewById(R.id.tv_mqgjcxh);
		
			
			tv29 = (TextView) itemView.findViewById(R.id.tv_gmzl);
			// This field takes the same name as its id and is filled from getTv30.
			tv_kmzl = (TextView) itemView.findViewById(R.id.tv_kmzl);
			
			//电流包络线
			tv30 = (TextView) itemView.findViewById(R.id.tv_fx);
			tv31 = (TextView) itemView.findViewById(R.id.tv_gdsd);
			tv32 = (TextView) itemView.findViewById(R.id.tv_fksd);
			tv33 = (TextView) itemView.findViewById(R.id.tv_yxms);
			tv34 = (TextView) itemView.findViewById(R.id.tv_kml);
			
			tv_qmzhms = (TextView) itemView.findViewById(R.id.tv_qmzhms);
			tv_hmzhms = (TextView) itemView.findViewById(R.id.tv_hmzhms);
			
			
			//加减加速度
			tv35 = (TextView) itemView.findViewById(R.id.tv_cjl);
			
			//停靠位置不准
			tv36 = (TextView) itemView.findViewById(R.id.tv_tbwz);
			
			//登梯次数
			tv37 = (TextView) itemView.findViewById(R.id.tv_cfc);
			tv38 = (TextView) itemView.findViewById(R.id.tv_mdc);
			
			// The fields tv39 to tv45 are filled from getTv40 to getTv46, keeping the one-ahead
			// offset.
			tv39 = (TextView) itemView.findViewById(R.id.tv_dtcqddcfdsj);
			
			tv40 = (TextView) itemView.findViewById(R.id.tv_dtctzdcfdsj);
			
			tv41 = (TextView) itemView.findViewById(R.id.tv_dtcqddcfdyxjl);
			
			tv42 = (TextView) itemView.findViewById(R.id.tv_gq1xsqdcs);
			
			tv43 = (TextView) itemView.findViewById(R.id.tv_gq1xskmyccs);
			
			tv44 = (TextView) itemView.findViewById(R.id.tv_gq1xsgmyccs);
			
			tv45 = (TextView) itemView.findViewById(R.id.tv_gq1xszscs);
		}
	}
}
