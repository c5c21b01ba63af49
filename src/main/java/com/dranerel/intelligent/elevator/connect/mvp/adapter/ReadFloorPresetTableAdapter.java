/*
 * Shows a two-column table of floor rows. The first column is the mTongBuCengList entry as given.
 * The second column reads each mLouCenWeiZhiList entry as hexadecimal and shows it in decimal.
 * While binding, it copies each row's displayed text into parallel lists, which a caller reads
 * back through the getters. The setters must be called before the RecyclerView binds.
 */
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

public class ReadFloorPresetTableAdapter extends RecyclerView.Adapter<ReadFloorPresetTableAdapter.VH> {


    private Activity activity;
    private List<String> stringTongBuCeng = new ArrayList<>();
    private List<String> stringLouCengWeiZhi = new ArrayList<>();
    private List<String> stringKaiMenWeiZhi = new ArrayList<>();
    private List<TextView> setTongBuCeng = new ArrayList<>();
    private List<TextView> setLouCengWeiZhi = new ArrayList<>();
    private List<TextView> setKaiMenWeiZhi = new ArrayList<>();
    private List<String> mTongBuCengList = new ArrayList<>();
    private List<String> mLouCenWeiZhiList = new ArrayList<>();
    private List<String> mKaiMenList = new ArrayList<>();


    /**
     * Keeps the caller's list itself rather than a copy and calls no notify method, so the table
     * shows the new rows only after the adapter is refreshed.
     */
    public void setmTongBuCengList(List<String> mTongBuCengList) {
        this.mTongBuCengList = mTongBuCengList;
    }

    public void setmLouCenWeiZhiList(List<String> mLouCenWeiZhiList) {
        this.mLouCenWeiZhiList = mLouCenWeiZhiList;
    }

    public void setmKaiMenList(List<String> mKaiMenList) {
        this.mKaiMenList = mKaiMenList;
    }

    public ReadFloorPresetTableAdapter(Activity activity) {
        this.activity = activity;

    }

    @Override
    public VH onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(activity).inflate(R.layout.readfloorpresettable_itme, viewGroup, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH vh, final int i) {
        vh.mTvLouceng.setText(mTongBuCengList.get(i));
        // The entry is trimmed and read in base 16, so " 1A " shows as 26 and "FF" as 255. Text
        // that is not hexadecimal makes Integer.valueOf throw NumberFormatException during
        // binding.
        vh.mTvLoucengweizhi.setText(Integer.valueOf(mLouCenWeiZhiList.get(i).toString().trim(), 16).toString());
        // Each bind stores the row's values at its index, so rebinds after scrolling replace
        // the earlier values and the order follows row index.
        while (stringTongBuCeng.size() <= i) stringTongBuCeng.add("");
        while (stringLouCengWeiZhi.size() <= i) stringLouCengWeiZhi.add("");
        stringTongBuCeng.set(i, vh.mTvLouceng.getText().toString());
        stringLouCengWeiZhi.set(i, vh.mTvLoucengweizhi.getText().toString());
    }

    @Override
    public int getItemCount() {
        // The row count comes from mTongBuCengList alone, so mLouCenWeiZhiList must hold at least
        // as many entries or binding throws IndexOutOfBoundsException.
        return mTongBuCengList.size();
    }

    /**
     * Returns the live list, which holds only rows bound so far. A row never scrolled into view
     * has no entry, or an empty string if a later row was bound first.
     */
    public List<String> getStringTongBuCeng() {
        return stringTongBuCeng;
    }

    public List<String> getstringLouCengWeiZhi() {
        return stringLouCengWeiZhi;
    }

    public List<String> getstringKaiMenWeiZhi() {
        return stringKaiMenWeiZhi;
    }

    public class VH extends RecyclerView.ViewHolder {
        TextView mTvLouceng;
        TextView mTvLoucengweizhi;

        public VH(View view) {
            super(view);
            mTvLouceng = (TextView) view.findViewById(R.id.tv_louceng);
            mTvLoucengweizhi = (TextView) view.findViewById(R.id.tv_loucengweizhi);
        }
    }
}
