/*
 * Shows debug categories as a checklist in a dialog. Tapping a row flips its selected flag, adds
 * it to or removes it from the selected list beans, tells OnItemSelectListener the new count, and
 * redraws. Categories with flag 2 are drawn in red.
 */
package com.dranerel.intelligent.elevator.connect.mvp.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.mvp.bean.LocalDebuggingBean;

import java.util.ArrayList;
import java.util.List;

public class UploadDialogAdapter extends RecyclerView.Adapter<UploadDialogAdapter.VH> {

    List<LocalDebuggingBean> localDebuggingBeans = new ArrayList<>();
    /**
     * Selected items in the order they were picked. getSelectedItems returns this same list.
     */
    List<LocalDebuggingBean> beans = new ArrayList<>();
    Activity activity;

    public UploadDialogAdapter(Activity activityt) {
        activity = activityt;
    }

    /**
     * Keeps the caller's list, and refills the tracked list with the passed items that are already
     * selected. Nothing is redrawn here.
     */
    public void setLocalDebuggingBeans(List<LocalDebuggingBean> localDebuggingBeans) {
        this.localDebuggingBeans = localDebuggingBeans;
        beans.clear();
        for (LocalDebuggingBean bean : localDebuggingBeans) {
            if (bean.isSelected()) {
                beans.add(bean);
            }
        }
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.uploaddialog_itme, viewGroup, false);
        return new VH(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull VH vh, int i) {
        vh.textView.setText(localDebuggingBeans.get(i).getDebugCategoryName());
        // gouxuan marks a selected row and da an unselected one.
        vh.img.setImageResource(localDebuggingBeans.get(i).isSelected() == true ? R.mipmap.gouxuan : R.mipmap.da);
        if (localDebuggingBeans.get(i).getFlag() == 2) {
            vh.textView.setTextColor(activity.getResources().getColor(R.color.red_error));
        }
        vh.itemView.setOnClickListener(v -> {
            // Flips the flag on the bean itself, so the caller's list sees the change too.
            localDebuggingBeans.get(i).setSelected(!localDebuggingBeans.get(i).isSelected());
            if (localDebuggingBeans.get(i).isSelected()) {
                selectItem(localDebuggingBeans.get(i));
            } else {
                //已经选择过该条目
                unSelectItem(localDebuggingBeans.get(i));
            }
            // Redraws every row so the icons match the new flags.
            notifyDataSetChanged();
        });
        vh.setIsRecyclable(false);//防止Item复用，避免错位

    }

    @Override
    public int getItemCount() {
        return localDebuggingBeans.size();
    }

    public class VH extends RecyclerView.ViewHolder {
        TextView textView;
        ImageView img;

        public VH(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv);
            img = itemView.findViewById(R.id.img);


        }
    }

    private void selectItem(LocalDebuggingBean item) {

        beans.add(item);
        if (mSelectListener != null) {
            // The count is taken after adding. Example: with two selected, picking a third reports
            // 3.
            mSelectListener.OnItemSelect(item, true, beans.size());
        }
    }

    private void unSelectItem(LocalDebuggingBean item) {

        // Removes the first element equal to item and reports the size left afterwards.
        beans.remove(item);
        if (mSelectListener != null) {
            mSelectListener.OnItemSelect(item, false, beans.size());
        }
    }

    public List<LocalDebuggingBean> getSelectedItems() {
        // Returns the live list, so later taps change what the caller holds.
        return beans;
    }

    private OnItemSelectListener mSelectListener;

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        mSelectListener = listener;
    }

    public interface OnItemSelectListener {
        /**
         * selectImageCount is the number selected after this change.
         */
        void OnItemSelect(LocalDebuggingBean item, boolean isSelect, int selectImageCount);
    }
}
