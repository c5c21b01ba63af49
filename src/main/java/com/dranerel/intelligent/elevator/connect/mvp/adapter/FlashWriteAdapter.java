/*
 * Shows the same folder-and-file rows as a picker, but its toggle lets the user tick at most one
 * entry at a time. The owner supplies rows with setLocalFolderBeans, a folder tap listener with
 * onSetOnclick and a tick listener with setOnItemSelectListener. onBindViewHolder fills each
 * reused row and attaches the toggle handler. A toggle tap removes an entry that is already ticked
 * through unSelectItem. Otherwise it adds the entry through selectItem when nothing is ticked yet,
 * or shows a toast and leaves the state alone. The chosen entry is read through getSelectedItems.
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
import com.dranerel.intelligent.elevator.connect.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class FlashWriteAdapter extends RecyclerView.Adapter<FlashWriteAdapter.VH> {

    private View itemView;
    private View.OnClickListener ClickListener;

    List<LocalFolderBean> localFolderBeans = new ArrayList<>();
    /**
     * Holds zero or one entry through the toggle, since the handler refuses a second tick;
     * compared by LocalFolderBean.equals through contains.
     */
    List<LocalFolderBean> beans = new ArrayList<LocalFolderBean>();//选中的文件集合；
    private Activity activity;

    public FlashWriteAdapter(Activity activity){
        this.activity = activity;
    }
    public List<LocalFolderBean> getLocalFolderBeans() {
        return localFolderBeans;
    }

    public void setLocalFolderBeans(List<LocalFolderBean> localFolderBeans) {
        // Only stores the reference; call a notify method afterwards so rows redraw.
        this.localFolderBeans = localFolderBeans;
    }

    /**
     * Empties only the selection set beans; the shown list is left alone.
     */
    public void clearSelection() {
        beans.clear();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup viewGroup, int i) {
        itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.clouddisk_itme, viewGroup,false);
        return new VH(itemView);
    }

    public void onSetOnclick(View.OnClickListener listener) {
        // Attached while binding, so set it before rows are bound.
        this.ClickListener = listener;
    }

    public void clear() {
        // Same as clearSelection; tick icons already drawn stay until the rows are bound again.
        beans.clear();
    }

    @Override
    public void onBindViewHolder(VH vh, int i) {
        if (localFolderBeans != null) {
            // Both branches set visibility on every bind, because holders are reused between
            // folder and file entries; folders never get a toggle.
            if(localFolderBeans.get(i).getFileType().equals("pkg")){
                vh.mImgSty.setVisibility(View.GONE);
            } else {
                vh.mImgSty.setVisibility(View.VISIBLE);
            }
        }
        vh.mFileTime.setText(localFolderBeans.get(i).getCreationDate());

        // Folder rows pass taps to ClickListener with their position as tag, and show the name as
        // name(repeat) when the repeat number is non-zero.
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
            // Clearing listener and tag keeps a holder that last showed a folder from reacting to
            // taps once it shows a file.
            vh.linearLayout.setOnClickListener(null);
            vh.linearLayout.setTag(null);
            vh.mImgType.setImageResource(R.mipmap.wenjian);
            vh.mFileTime.setText(localFolderBeans.get(i).getPageSize()+"M, "+ localFolderBeans.get(i).getCreationDate());
            // Display name: x with repeat 3 and type bin gives x(3).bin; an empty type drops the
            // dot and extension, and repeat 0 drops the brackets.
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
        // The tick icon follows beans on every bind, so a reused holder does not keep the tick of
        // its previous entry.
        setItemSelect(vh, beans.contains(localFolderBeans.get(i)));
        //  判断是 添加  还是 x
        vh.mImgSty.setOnClickListener(v -> {
            if (beans.contains(localFolderBeans.get(i))) {
                setItemSelect(vh, false);
                unSelectItem(localFolderBeans.get(i));
            } else {
                // Single-entry rule: a new tick is accepted only while beans is empty; with one
                // entry ticked, the user must untick it first, and the toast is shown instead.
                if(beans.size() < 1){
                    setItemSelect(vh, true);
                    selectItem(localFolderBeans.get(i));
                }else{
                    ToastUtils.showToast("最多选择一个文件");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as zero rows.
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
            // Row views are found once per holder and reused on every bind.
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
        // The listener gets the size after the add, which on the toggle path is 1.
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
        // The size after removal is reported, which on the toggle path is 0.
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
        // Returns the live list, not a copy; entries added to it from outside are not held to the
        // one-entry limit.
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
