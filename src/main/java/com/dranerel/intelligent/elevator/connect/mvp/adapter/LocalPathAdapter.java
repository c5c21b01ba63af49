/*
 * Lists LocalFolderBean entries for choosing a path, with a row layout of its own, and keeps the
 * ticked entries in beans with no limit on their number. Rows come in through setLocalFolderBeans
 * and can be emptied with localFolderBeansclear, which also refreshes the view. Folder taps go to
 * the listener from onSetOnclick, and tick changes go to the OnItemSelectListener.
 * onBindViewHolder fills each reused row, and its toggle handler moves entries in and out of beans
 * through selectItem and unSelectItem. Unlike FileUploadAdapter, folders keep their toggle here;
 * only the SFWH01 entry with id 3 hides it.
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
 * 选择路径的适配器
 */
public class LocalPathAdapter extends RecyclerView.Adapter<LocalPathAdapter.VH> {

    /**
     * Held by reference; localFolderBeansclear empties this same list object, so a caller holding
     * it sees it emptied too.
     */
    private List<LocalFolderBean> localFolderBeans = new ArrayList<LocalFolderBean>();//显示的文件集合；
    private View itemView;
    private View.OnClickListener ClickListener;
    /**
     * Created in the constructor; grows by one per tick and is compared through
     * LocalFolderBean.equals.
     */
    List<LocalFolderBean> beans;//选中的文件集合；
    private Activity activity;

    public LocalPathAdapter(Activity activity){
        beans = new ArrayList<LocalFolderBean>();
        this.activity = activity;
    }

    public List<LocalFolderBean> getLocalFolderBeans() {
        return localFolderBeans;
    }

    public void setLocalFolderBeans(List<LocalFolderBean> localFolderBeans) {
        // No notify here; the caller refreshes after swapping the list.
        this.localFolderBeans = localFolderBeans;
    }

    public void localFolderBeansclear() {
        localFolderBeans.clear();
        // The notify lets RecyclerView drop rows whose positions no longer exist.
        notifyDataSetChanged(); //刷新数据
    }

    @Override
    public VH onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates slelctpath_itme, which has to provide the ids looked up in VH.
        itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.slelctpath_itme, viewGroup,false);
        return new VH(itemView);

    }

    public void clear() {
        // Empties the selection only; icons on screen change at the next bind.
        beans.clear();
    }

    public void onSetOnclick(View.OnClickListener listener) {
        this.ClickListener = listener;
    }

    @Override
    public void onBindViewHolder(VH vh, int i) {
        vh.mFileTime.setText(localFolderBeans.get(i).getCreationDate());
        // Visibility is set on both paths because holders are reused; the SFWH01 entry with id 3
        // is the only row without a toggle.
        if(localFolderBeans.get(i).getFileName().equals("SFWH01") && localFolderBeans.get(i).getId() == 3){
                vh.mImgSty.setVisibility(View.GONE);
        }else{
                vh.mImgSty.setVisibility(View.VISIBLE);
        }
        // Folder rows carry their position as tag for the shared click listener; folder lib with
        // repeat number 2 shows as lib(2).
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
            // Removing listener and tag stops a holder that last showed a folder from opening it
            // after it is reused for a file.
            vh.linearLayout.setOnClickListener(null);
            vh.linearLayout.setTag(null);
            vh.mImgType.setImageResource(R.mipmap.wenjian);
            vh.mFileTime.setText(localFolderBeans.get(i).getPageSize()+"M, "+ localFolderBeans.get(i).getCreationDate());
            // Name assembly: data, 1, csv gives data(1).csv; with repeat 0 it gives data.csv; an
            // empty type drops the dot.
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
        // Tick state comes from beans at each bind, so reused holders match their current entry.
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
        // A null list yields zero rows.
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
        beans.add(item);
        if (mSelectListener != null) {
            // Reports the size after the add, so 4 when three entries were ticked before.
            mSelectListener.OnItemSelect(item, true, beans.size());
        }
    }

    /**
     * 取消选中
     *
     * @param item
     */
    private void unSelectItem(LocalFolderBean item) {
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
        // Returns the live list rather than a copy.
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
