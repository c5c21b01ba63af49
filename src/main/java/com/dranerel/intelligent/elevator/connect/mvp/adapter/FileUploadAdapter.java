/*
 * Shows a list of LocalFolderBean entries as folder or file rows and keeps a second list, beans,
 * of the entries the user has ticked. The owner supplies the rows with setLocalFolderBeans, a
 * folder click listener with onSetOnclick and a tick listener with setOnItemSelectListener.
 * onBindViewHolder fills each reused row and attaches a toggle handler. That handler moves the
 * entry in or out of beans through selectItem or unSelectItem, which report the new count to the
 * listener. Callers read the ticks with getSelectedItems and reset them with clear or
 * clearSelection.
 */
package com.dranerel.intelligent.elevator.connect.mvp.adapter;

import android.app.Activity;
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

/**
 * Lists LocalFolderBean rows and tracks which ones the user ticked with the toggle item. Rows of
 * type "pkg" react to a row tap, other rows can be ticked.
 */
public class FileUploadAdapter extends RecyclerView.Adapter<FileUploadAdapter.VH> {

    /**
     * Rows shown, held by reference, so changes the caller makes to the same list appear after the
     * next notify.
     */
    List<LocalFolderBean> localFolderBeans = new ArrayList<>();
    private View itemView;
    private View.OnClickListener ClickListener;
    private Activity activity;
    /**
     * Ticked entries in tick order; membership is tested with List.contains, so it rests on
     * LocalFolderBean.equals.
     */
    List<LocalFolderBean> beans = new ArrayList<LocalFolderBean>();//选中的文件集合；

    public FileUploadAdapter(Activity activity){
        this.activity = activity;
    }

    public List<LocalFolderBean> getLocalFolderBeans() {
        return localFolderBeans;
    }

    public void setLocalFolderBeans(List<LocalFolderBean> localFolderBeans) {
        // Only swaps the reference; nothing is redrawn until the caller calls notifyDataSetChanged
        // or a similar notify.
        this.localFolderBeans = localFolderBeans;
    }

    /**
     * Empties only the selection set beans; the shown list stays as it is.
     */
    public void clearSelection() {
        beans.clear();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every row uses the same layout; the field keeps only the most recently inflated view.
        itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.clouddisk_itme, viewGroup,false);
        return new VH(itemView);
    }

    public void onSetOnclick(View.OnClickListener listener) {
        // Rows bound before this call keep the previous listener, because the listener is attached
        // in onBindViewHolder; set it before rows are shown or notify afterwards.
        this.ClickListener = listener;
    }

    public void clear() {
        // Same effect as clearSelection; neither call redraws icons already on screen, so notify
        // afterwards to show them as unticked.
        beans.clear();
    }

    @Override
    public void onBindViewHolder(VH vh, int i) {
        // Visibility is reset to VISIBLE on every bind because holders are reused, so a holder
        // hidden for a folder shows its toggle again when it later shows a file.
        if (localFolderBeans != null) {
            vh.mImgSty.setVisibility(View.VISIBLE);
            if(localFolderBeans.get(i).getFileType().equals("pkg")){
                vh.mImgSty.setVisibility(View.GONE);
            }
            // The entry named SFWH01 with id 3 also gets no toggle, even when it is not a folder.
            if(localFolderBeans.get(i).getFileName().equals("SFWH01") && localFolderBeans.get(i).getId() == 3){
                vh.mImgSty.setVisibility(View.GONE);
            }
        }

        vh.mFileTime.setText(localFolderBeans.get(i).getCreationDate());

        // Folder rows take the tap listener and their position as tag, so the listener can read
        // getTag() to find the entry; a folder docs with repeat number 1 shows as docs(1).
        if(localFolderBeans.get(i).getFileType().equals("pkg")){
            vh.linearLayout.setOnClickListener(ClickListener);
            vh.linearLayout.setTag(i);
            vh.mImgType.setImageResource(R.mipmap.wenjianjia);
            vh.mFileTime.setText(localFolderBeans.get(i).getCreationDate());
            if(localFolderBeans.get(i).getRepeatNo() != 0){
                vh.mFileName.setText(localFolderBeans.get(i).getFileName() + "(" + localFolderBeans.get(i).getRepeatNo() + ")");
            }else{
                vh.mFileName.setText(localFolderBeans.get(i).getFileName());
            }
        }else{
            // File rows drop any listener and tag left from a folder earlier bound to this holder,
            // so tapping a file row does nothing.
            vh.linearLayout.setOnClickListener(null);
            vh.linearLayout.setTag(null);
            vh.mImgType.setImageResource(R.mipmap.wenjian);
            // Size and date share one line; page size 5 gives 5M, followed by the creation date.
            vh.mFileTime.setText(localFolderBeans.get(i).getPageSize()+"M, "+ localFolderBeans.get(i).getCreationDate());
            // Name is built as name, then (repeat) when the repeat number is non-zero, then .type
            // when the type is non-empty: report, 2, txt gives report(2).txt; report, 0 and an
            // empty type give report.
            if(localFolderBeans.get(i).getRepeatNo() != 0){
                if(!localFolderBeans.get(i).getFileType().equals("")){
                    vh.mFileName.setText(localFolderBeans.get(i).getFileName() + "(" + localFolderBeans.get(i).getRepeatNo()+ ")" + "."  + localFolderBeans.get(i).getFileType());
                }else{
                    vh.mFileName.setText(localFolderBeans.get(i).getFileName() + "(" + localFolderBeans.get(i).getRepeatNo() + ")");
                }
            }else{
                if(!localFolderBeans.get(i).getFileType().equals("")){
                    vh.mFileName.setText(localFolderBeans.get(i).getFileName()  + "."  + localFolderBeans.get(i).getFileType());
                }else{
                    vh.mFileName.setText(localFolderBeans.get(i).getFileName());
                }

            }
        }

        // Icon state is derived from beans on each bind, so a reused holder shows the tick of its
        // current entry rather than its previous one.
        setItemSelect(vh, beans.contains(localFolderBeans.get(i)));
        //  判断是 添加  还是 x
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
        // A null list counts as empty, so no row is bound then.
        return localFolderBeans != null ? localFolderBeans.size() : 0;
    }

    public class VH extends RecyclerView.ViewHolder {
        ImageView mImgType;
        TextView mFileName;
        TextView mFileTime;
        ImageView mImgSty;
        LinearLayout linearLayout;

        public VH(View itemView) {
            super(itemView);
            // Row views are looked up once per holder so each bind works on the stored references.
            mImgType = (ImageView) itemView.findViewById(R.id.img_type);
            mFileName = (TextView) itemView.findViewById(R.id.file_name);
            mFileTime = (TextView) itemView.findViewById(R.id.file_time);
            mImgSty = (ImageView) itemView.findViewById(R.id.img_sty);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.ll);
        }
    }

    //设置条目的选中和未选中状态
    private void setItemSelect(VH holder, boolean isSelect) {
        if (isSelect) {
            holder.mImgSty.setImageResource(R.mipmap.gouxuan);
        } else {
            holder.mImgSty.setImageResource(R.mipmap.xiao);
        }
    }

    /**
     * 选中
     *
     * @param item
     */
    private void selectItem(LocalFolderBean item) {
        // The count passed to the listener is taken after the add; two ticked entries plus this
        // one report 3.
        beans.add(item);
        if (mSelectListener != null) {
            mSelectListener.OnItemSelect(item, true, beans.size());
        }
    }

    /**
     * 取消选中
     *
     * @param item
     */
    private void unSelectItem(LocalFolderBean item) {
        // Removes the first equal entry; the count is taken after the removal.
        beans.remove(item);
        if (mSelectListener != null) {
            mSelectListener.OnItemSelect(item, false, beans.size());
        }
    }

    /**
     * 获取选中的条目集合
     *
     * @return
     */
    public List<LocalFolderBean> getSelectedItems() {
        // Returns the live list, not a copy, so changes the caller makes to it alter which rows
        // show as ticked at the next bind.
        return beans;
    }

    /**
     * 设置条目选中对象
     *
     * @param listener
     */
    public void setOnItemSelectListener(OnItemSelectListener listener) {
        mSelectListener = listener;
    }

    public interface OnItemSelectListener {
        /**
         * 当条目被选中或取消选中时调用
         * @param item      item 当前的条目
         * @param isSelect   当前条目是否被选中
         * @param selectCount 总共选中条目的数量
         */
        void OnItemSelect(LocalFolderBean item, boolean isSelect, int selectCount);
    }

    private OnItemSelectListener mSelectListener;

}
