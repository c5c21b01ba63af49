/*
 * Lists cloud-disk files and folders, each with a selection icon, and keeps the selected items in
 * beans. Tapping the icon toggles the item's selected flag and adds it to or removes it from beans
 * through selectItem or unSelectItem, which report the new count to OnItemSelectListener. It then
 * sets iconSize on items so that bind can choose each icon. selectAll and unSelectAll do the same
 * for all items, while clear empties beans without touching the flags. Folder rows, of type pkg,
 * forward taps to the click listener with their position as the tag.
 */
package com.dranerel.intelligent.elevator.connect.mvp.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.mvp.bean.QueryByDataBean;

import java.util.ArrayList;
import java.util.List;

public class ClouddiskAdapter extends RecyclerView.Adapter<ClouddiskAdapter.VH> {
    private Activity activity;
    private OnItemSelectListener mSelectListener;
    /**
     * setQueryByDataBases replaces this reference without notifying, and the getter hands out the
     * same list.
     */
    List<QueryByDataBean.FileRelationsBean> queryByDataBases = new ArrayList<>();
    private View.OnClickListener ClickListener;

    /**
     * Selected items in the order they were chosen. getSelectedItems returns this list itself.
     */
    List<QueryByDataBean.FileRelationsBean> beans = new ArrayList<>();
    private View itemView;
    boolean is;

    public ClouddiskAdapter(Activity activity) {
        this.activity = activity;
    }

    public List<QueryByDataBean.FileRelationsBean> getQueryByDataBases() {
        return queryByDataBases;
    }

    /**
     * Clears in place, so a list passed to setQueryByDataBases is emptied for its caller too.
     */
    public void queryByDataBasesclear(){
        queryByDataBases.clear();
        notifyDataSetChanged();;
    }

    public void setQueryByDataBases(List<QueryByDataBean.FileRelationsBean> queryByDataBases) {
        this.queryByDataBases = queryByDataBases;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.clouddisk_itme, viewGroup, false);
        return new VH(itemView);
    }

    /**
     * initCheck runs first and adds every item to the selection list; items already listed are
     * not added again.
     */
    public void selectAll() {
        initCheck(true);
        for (int i = 0; i < queryByDataBases.size(); i++) {
            queryByDataBases.get(i).setSelected(true);
            // With iconSize null, bind draws from the selected flag alone and shows the tick.
            queryByDataBases.get(i).setIconSIze(null);
        }
        notifyDataSetChanged();
    }

    /**
     * Flags are cleared before initCheck, so listener callbacks already see each item unselected.
     * With iconSize null, bind shows the small icon.
     */
    public void unSelectAll() {
        for (int i = 0; i < queryByDataBases.size(); i++) {
            queryByDataBases.get(i).setSelected(false);
            queryByDataBases.get(i).setIconSIze(null);
        }
        initCheck(false);
        notifyDataSetChanged();
    }

    public void clear() {
        beans.clear();
    }

    public void onSetOnclick(View.OnClickListener listener) {
        this.ClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull VH vh, int i) {
        QueryByDataBean.FileRelationsBean temp = queryByDataBases.get(i);
        // The selected flag sets the icon first. A non-null iconSize then overrides it, so SMALL
        // or LARGE wins over the tick.
        vh.mImgSty.setImageResource(temp.isSelected() ? R.mipmap.gouxuan : R.mipmap.xiao);
        if("SMALL".equals(temp.getIconSIze())){
            vh.mImgSty.setImageResource(R.mipmap.xiao);
        }else if("LARGE".equals(temp.getIconSIze())){
            vh.mImgSty.setImageResource(R.mipmap.da);
        }
        if(queryByDataBases.get(i).getFileName().equals("SFWH01") && queryByDataBases.get(i).getId() == 3){
            vh.mImgSty.setVisibility(View.GONE);
        }
        // Only folders get the row click listener, tagged with the position. Files show their size
        // and date, plus the extension after the name.
        if (queryByDataBases.get(i).getFileType().equals("pkg")) {
            vh.linearLayout.setOnClickListener(ClickListener);
            vh.linearLayout.setTag(i);

            vh.mImgType.setImageResource(R.mipmap.wenjianjia);
            vh.mFileTime.setText(queryByDataBases.get(i).getCreationDate());
            // A non-null repeat number is appended right after the name and, for files, replaces
            // the extension. Name report, type txt and repeat number 2 show report2, not
            // report.txt.
            if (queryByDataBases.get(i).getRepeatNo() != null){
                vh.mFileName.setText(queryByDataBases.get(i).getFileName() + queryByDataBases.get(i).getRepeatNo());
            }else {
                vh.mFileName.setText(queryByDataBases.get(i).getFileName());
            }

        } else {
            vh.mImgType.setImageResource(R.mipmap.wenjian);
            vh.mFileTime.setText(queryByDataBases.get(i).getFileSize() + "M, " + queryByDataBases.get(i).getCreationDate());
            if (queryByDataBases.get(i).getRepeatNo() != null){
                vh.mFileName.setText(queryByDataBases.get(i).getFileName() + queryByDataBases.get(i).getRepeatNo());
            }else {
                vh.mFileName.setText(queryByDataBases.get(i).getFileName() + "." + queryByDataBases.get(i).getFileType());
            }


        }
        // Reads the item at the bind-time position i.
        vh.mImgSty.setOnClickListener((v) -> {
            Log.d("mImgSty_setOnClick",""+i);

            QueryByDataBean.FileRelationsBean fileRelationsBean = queryByDataBases.get(i);
            fileRelationsBean.setSelected(!fileRelationsBean.isSelected());
            fileRelationsBean.setIconSIze(null);
            if (fileRelationsBean.isSelected()) {
                selectItem(queryByDataBases.get(i));
            } else {
                unSelectItem(queryByDataBases.get(i));
            }
            // Acts as a flag, not a count: the loop stops at the first selected item, so size ends
            // as 0 or 1.
            int size = 0;
            for (QueryByDataBean.FileRelationsBean bean:queryByDataBases){
                if (bean.isSelected()){
                    size ++;
                    break;
                }
            }
            // With any selection, unselected items get LARGE and selected ones keep a null
            // iconSize, showing the tick. With none, every item gets SMALL. Selecting one of three
            // items leaves it ticked and the other two LARGE.
            if (size >= 1) {
                for (QueryByDataBean.FileRelationsBean bean:queryByDataBases){
                    if (!bean.isSelected()){
                        bean.setIconSIze("LARGE");
                    }
                }

            }
            if (size == 0){
                for (QueryByDataBean.FileRelationsBean bean:queryByDataBases){
                    bean.setIconSIze("SMALL");
                }
            }
            notifyDataSetChanged();
        });
        vh.setIsRecyclable(false);
    }

    /**
     * Fires the listener once per item, passing the count after each change. Selecting three items
     * from an empty beans reports 1, 2 and 3.
     */
    public void initCheck(boolean flag) {
        if (flag) {
            for (int i = 0; i < queryByDataBases.size(); i++) {
                selectItem(queryByDataBases.get(i));
            }
        } else {
            for (int i = 0; i < queryByDataBases.size(); i++) {
                unSelectItem(queryByDataBases.get(i));
            }
        }
    }

    @Override
    public int getItemCount() {
        return queryByDataBases != null ? queryByDataBases.size() : 0;
    }

    /**
     * In the selected branch the tick is set last, so it shows whatever beans holds.
     */
    private void setItemSelect(VH holder, boolean isSelect) {
        if (isSelect) {
            if (beans.size() > 0) {
                holder.mImgSty.setImageResource(R.mipmap.da);
            } else {
                holder.mImgSty.setImageResource(R.mipmap.xiao);
            }
            holder.mImgSty.setImageResource(R.mipmap.gouxuan);
        } else {
            if (beans.size() > 0) {
                holder.mImgSty.setImageResource(R.mipmap.da);
            } else {
                holder.mImgSty.setImageResource(R.mipmap.xiao);
            }
        }
    }

    /**
     * The item is added before the callback, so the count passed includes it.
     */
    private void selectItem(QueryByDataBean.FileRelationsBean item) {
        if (!beans.contains(item)) {
            beans.add(item);
        }
        if (mSelectListener != null) {
            mSelectListener.OnItemSelect(item, true, beans.size());
        }
    }

    /**
     * Removing an item not in beans changes nothing, yet the listener is still called with the
     * unchanged count.
     */
    private void unSelectItem(QueryByDataBean.FileRelationsBean item) {
        beans.remove(item);
        if (mSelectListener != null) {
            mSelectListener.OnItemSelect(item, false, beans.size());
        }
    }

    public List<QueryByDataBean.FileRelationsBean> getSelectedItems() {
        return beans;
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        mSelectListener = listener;
    }

    public class VH extends RecyclerView.ViewHolder {
        ImageView mImgSty, mImgType;
        TextView mFileName, mFileTime;

        LinearLayout linearLayout;

        public VH(View itemView) {
            super(itemView);
            mImgType = itemView.findViewById(R.id.img_type);
            mFileName = itemView.findViewById(R.id.file_name);
            mFileTime = itemView.findViewById(R.id.file_time);
            mImgSty = itemView.findViewById(R.id.img_sty);

            linearLayout = itemView.findViewById(R.id.ll);

        }


    }

    public interface OnItemSelectListener {
        void OnItemSelect(QueryByDataBean.FileRelationsBean item, boolean isSelect, int selectCount);
    }



}
