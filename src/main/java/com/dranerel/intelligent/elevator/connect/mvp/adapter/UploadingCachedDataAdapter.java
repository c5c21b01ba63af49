/*
 * Shows a list of DebuggingListBean items in a RecyclerView, one text row per item with its debug
 * category name and a background chosen from its flag and decide result. The owner supplies the
 * list through setList and a listener through setOnItemClickListener. Taps and long presses on a
 * row reach that listener only as the row position, so the owner looks the item up in its own
 * list.
 */
package com.dranerel.intelligent.elevator.connect.mvp.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.mvp.bean.DebuggingListBean;

import java.util.ArrayList;
import java.util.List;

public class UploadingCachedDataAdapter extends RecyclerView.Adapter<UploadingCachedDataAdapter.VH> {

    Activity activity;
    /**
     * Starts empty, so getItemCount returns 0 until setList is called.
     */
    List<DebuggingListBean> list=new ArrayList<>();

    public UploadingCachedDataAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Holds the caller's list by reference and signals no change, so rows redraw only after the
     * owner notifies the adapter.
     */
    public void setList(List<DebuggingListBean> list) {
        this.list = list;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(activity).inflate(R.layout.uploadingcacheddata_item,parent,false));
    }

    OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener){
        this.mOnItemClickListener=mOnItemClickListener;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.textView.setText(list.get(position).getDebugCategoryName());
        holder.textView.setTag(position);
        // Both handlers capture the position passed to this bind and report it to the listener.
        holder.itemView.setOnClickListener(view -> {
            mOnItemClickListener.onClick(position);
        });
        holder.itemView.setOnLongClickListener(view -> {
            mOnItemClickListener.onLongClick(position);
            // Returning true consumes the long press, so a plain click is not also delivered.
            return true;
        });

        // Background by flag: 0 gives debugginglist_bg_zi when the decide result equals "OK" and
        // debugginglist_bg_bai otherwise, 1 gives debugginglist_bg_lv, 2 gives
        // debugginglist_bg_bai, and any other value sets no background here.
        switch (list.get(position).getFlag()){
            case 0:
                if (list.get(position).getDecideResult().equals("OK")){
                    holder.textView.setBackgroundResource(R.drawable.debugginglist_bg_zi);
                }else {
                    holder.textView.setBackgroundResource(R.drawable.debugginglist_bg_bai);
                }
                break;
            case 1:
                holder.textView.setBackgroundResource(R.drawable.debugginglist_bg_lv);
                break;
            case 2:
                holder.textView.setBackgroundResource(R.drawable.debugginglist_bg_bai);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Finds the row's TextView once per inflated view, so each bind only sets text, tag, listeners
     * and background.
     */
    public class VH extends RecyclerView.ViewHolder {
        TextView textView;
        public VH(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv);
        }
    }

    public interface OnItemClickListener {
        /**
         * RecyclerView Item 点击事件回调。
         *
         * @param position 点击子项目在 RecyclerView 中的位置。
         */
        void onClick(int position);

        void onLongClick(int position);
    }

}
