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

/**
 * Shows a check list of debugging categories. Tapping a row toggles its selection and updates a
 * separate list that is reported to the listener together with its size.
 */
public class UploadDialogAdapter extends RecyclerView.Adapter<UploadDialogAdapter.VH> {

    List<LocalDebuggingBean> localDebuggingBeans = new ArrayList<>();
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
        VH vh = new VH(itemView);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull VH vh, int i) {
        vh.textView.setText(localDebuggingBeans.get(i).getDebugCategoryName());
        vh.img.setImageResource(localDebuggingBeans.get(i).isSelected() == true ? R.mipmap.gouxuan : R.mipmap.da);
        // There is no branch that resets the colour, which is only safe because holders are never
        // reused.
        if (localDebuggingBeans.get(i).getFlag() == 2) {
            vh.textView.setTextColor(activity.getResources().getColor(R.color.red_error));
        }
        vh.itemView.setOnClickListener(v -> {
            // The bean's flag is flipped first; the new value then decides whether the bean is
            // added to or removed from the tracked list.
            localDebuggingBeans.get(i).setSelected(!localDebuggingBeans.get(i).isSelected());
            if (localDebuggingBeans.get(i).isSelected()) {
                selectImage(localDebuggingBeans.get(i));
            } else {
                //已经选择过该图片
                unSelectImage(localDebuggingBeans.get(i));
            }
            // Every row is redrawn so each check icon follows its bean's flag.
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

    private void selectImage(LocalDebuggingBean image) {

        // Adds the bean without checking whether it is already present. The count reported is the
        // size after the add.
        beans.add(image);
        if (mSelectListener != null) {
            mSelectListener.OnImageSelect(image, true, beans.size());
        }
    }

    private void unSelectImage(LocalDebuggingBean image) {

        // Removes only the first element equal to the bean.
        beans.remove(image);
        if (mSelectListener != null) {
            mSelectListener.OnImageSelect(image, false, beans.size());
        }
    }

    /**
     * Returns the live tracked list, not a copy.
     */
    public List<LocalDebuggingBean> getSelectImages() {
        return beans;
    }

    private OnImageSelectListener mSelectListener;

    public void setOnImageSelectListener(OnImageSelectListener listener) {
        mSelectListener = listener;
    }

    public interface OnImageSelectListener {
        void OnImageSelect(LocalDebuggingBean image, boolean isSelect, int selectImageCount);
    }
}
