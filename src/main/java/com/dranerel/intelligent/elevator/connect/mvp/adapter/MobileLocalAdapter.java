/*
 * Shows a list of LocalFolderBean entries as rows with a type icon, a display name and a time
 * line, and keeps a separate list of the rows the user has ticked. The caller hands over the rows
 * with setLocalFolderBeans. onBindViewHolder fills each row and wires its tick icon to add that
 * bean to, or remove it from, the beans selection list. Each toggle reports the bean, its new
 * state and the selection size to the OnItemSelectListener, if one is set. Rows of type "pkg" also
 * send taps on their container to the listener given to onSetOnclick, with the row position as the
 * view tag.
 */
package com.dranerel.intelligent.elevator.connect.mvp.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.mvp.bean.LocalFolderBean;

import java.util.ArrayList;
import java.util.List;

public class MobileLocalAdapter extends RecyclerView.Adapter<MobileLocalAdapter.VH> {

    private Activity activity;

    /**
     * Holds the most recently inflated row; each onCreateViewHolder call overwrites it.
     */
    private View itemView;

    private List<LocalFolderBean> localFolderBeans = new ArrayList<>();

    public MobileLocalAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns the field itself, so changes the caller makes to it change the rows the adapter
     * shows.
     */
    public List<LocalFolderBean> getLocalFolderBeans() {
        return localFolderBeans;
    }
    /**
     * Only swaps the reference; nothing here notifies the RecyclerView, so rows refresh only when
     * the caller notifies the adapter.
     */
    public void setLocalFolderBeans(List<LocalFolderBean> localFolderBeans) {
        this.localFolderBeans = localFolderBeans;
    }

    /**
     * Empties the list in place, so a list the caller passed to setLocalFolderBeans is emptied
     * too; the selection list is left as it is.
     */
    public void localFolderBeansclear() {
        localFolderBeans.clear();
    }

    /**
     * Shared by every folder row's container; rows of other types have their container listener
     * cleared.
     */
    private View.OnClickListener ClickListener;

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // 实例化展示的view
        itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.slelctpath_itme, viewGroup, false);
        // 实例化viewholder
        return new VH(itemView);
    }

    /**
     * Selection list. contains and remove use LocalFolderBean.equals, and the list survives
     * setLocalFolderBeans calls until clear() empties it.
     */
    List<LocalFolderBean> beans = new ArrayList<>();

    /**
     * Empties the selection without calling the select listener or redrawing the tick icons.
     */
    public void clear() {
        beans.clear();
    }

    public void onSetOnclick(View.OnClickListener listener) {
        this.ClickListener = listener;

    }

    @Override
    public void onBindViewHolder(@NonNull VH vh, int i) {
        // 绑定数据、刷新UI、事件监听
        if (localFolderBeans.get(i).getFileName().equals("SFWH01") && localFolderBeans.get(i).getId() == 3) {
            vh.mImgSty.setVisibility(View.GONE);
        } else {
            vh.mImgSty.setVisibility(View.VISIBLE);
        }
        vh.mFileTime.setText(localFolderBeans.get(i).getCreationDate());
        // The "pkg" file type marks a folder row.
        if (localFolderBeans.get(i).getFileType().equals("pkg")) {//如果是文件夹标识
            vh.linearLayout.setOnClickListener(ClickListener);
            // The position tag lets the shared ClickListener find which row was tapped.
            vh.linearLayout.setTag(i);
            vh.mImgType.setImageResource(R.mipmap.wenjianjia);
            vh.mFileTime.setText(localFolderBeans.get(i).getCreationDate());
            // A repeat number of 0 means no suffix; for example, name "logs" with repeatNo 2 shows
            // "logs(2)".
            if (localFolderBeans.get(i).getRepeatNo() != 0) {//如果重复，拼接名字
                vh.mFileName.setText(localFolderBeans.get(i).getFileName() + "(" + localFolderBeans.get(i).getRepeatNo() + ")");
            } else {//不包含重复的
                vh.mFileName.setText(localFolderBeans.get(i).getFileName());
            }
        } else {//普通文件
            // Clears any folder listener that a recycled holder still carries.
            vh.linearLayout.setOnClickListener(null);
            vh.mImgType.setImageResource(R.mipmap.wenjian);
            // For example, pageSize 5 shows "5M, " followed by the creation date.
            vh.mFileTime.setText(localFolderBeans.get(i).getPageSize() + "M, " + localFolderBeans.get(i).getCreationDate());
            if (localFolderBeans.get(i).getRepeatNo() != 0) {
                if (!localFolderBeans.get(i).getFileType().equals("")) {
                    // For example, name "a", repeatNo 1 and type "txt" give "a(1).txt". An empty
                    // type drops the dot and extension.
                    vh.mFileName.setText(localFolderBeans.get(i).getFileName() + "(" + localFolderBeans.get(i).getRepeatNo() + ")" + "." + localFolderBeans.get(i).getFileType());
                } else {
                    vh.mFileName.setText(localFolderBeans.get(i).getFileName() + "(" + localFolderBeans.get(i).getRepeatNo() + ")");
                }
            } else {//不包含重复的
                if (!localFolderBeans.get(i).getFileType().equals("")) {
                    vh.mFileName.setText(localFolderBeans.get(i).getFileName() + "." + localFolderBeans.get(i).getFileType());
                } else {
                    vh.mFileName.setText(localFolderBeans.get(i).getFileName());
                }
            }
        }
        // Draws the tick from selection membership so a recycled holder shows this bean's state,
        // not the previous one.
        setItemSelect(vh, beans.contains(localFolderBeans.get(i)));
        // Swaps the icon at once, then updates the selection list and the listener. The position i
        // is the one captured at bind time.
        vh.mImgSty.setOnClickListener(v -> {
            if (beans.contains(localFolderBeans.get(i))) {
                setItemSelect(vh, false);
                unSelectItem(localFolderBeans.get(i));

            } else {
                setItemSelect(vh, true);
                selectItem(localFolderBeans.get(i));

            }
        });
    }

    @Override
    public int getItemCount() {
        return localFolderBeans != null ? localFolderBeans.size() : 0;
    }

    public class VH extends RecyclerView.ViewHolder {
        // 复用控件
        ImageView mImgType;
        TextView mFileName;
        TextView mFileTime;
        ImageView mImgSty;
        LinearLayout linearLayout;

        public VH(@NonNull View itemView) {
            super(itemView);
            mImgType = itemView.findViewById(R.id.img_type);
            mFileName = itemView.findViewById(R.id.file_name);
            mFileTime = itemView.findViewById(R.id.file_time);
            mImgSty = itemView.findViewById(R.id.img_sty);
            linearLayout = itemView.findViewById(R.id.ll);
        }
    }


    /**
     * 勾选框 选择
     *
     * @param holder
     * @param isSelect
     */
    private void setItemSelect(VH holder, boolean isSelect) {
        // Ticked and unticked states use two different mipmap images.
        if (isSelect) {
            holder.mImgSty.setImageResource(R.mipmap.gouxuan);
        } else {
            holder.mImgSty.setImageResource(R.mipmap.xiao);
        }
    }


    private void selectItem(LocalFolderBean item) {
        beans.add(item);
        if (null != mSelectListener) {
            // selectCount is the size after the add.
            mSelectListener.OnItemSelect(item, true, beans.size());
        }
    }

    private void unSelectItem(LocalFolderBean item) {
        // remove drops the first element equal to item.
        beans.remove(item);
        if (null != mSelectListener) {
            mSelectListener.OnItemSelect(item, false, beans.size());
        }
    }


    /**
     * Returns the live selection list, not a copy.
     */
    public List<LocalFolderBean> getSelectedItems() {
        return beans;
    }


    /**
     * Called once per tick toggle, after the selection list has changed.
     */
    public interface OnItemSelectListener {
        void OnItemSelect(LocalFolderBean item, boolean isSelect, int selectCount);

    }

    private OnItemSelectListener mSelectListener;

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.mSelectListener = listener;
    }


}
