/*
 * Lists local files and folders, with each row showing a type icon, a display name, a time line
 * and a selection icon. Selection is tracked in two places. Each bean's selected flag and iconSIze
 * decide which icon is drawn, while beans holds the selected items in selection order. selectItem
 * and unSelectItem keep beans in step and report each change and the new count to the
 * OnItemSelectListener. Tapping a selection icon toggles that bean and restyles every other icon.
 * Only rows whose type is "pkg" forward row taps to the listener set by onSetOnclick, with the
 * position as tag.
 */
package com.dranerel.intelligent.elevator.connect.mvp.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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

public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.VH> {
    private Activity activity;
    List<LocalFolderBean> localFolderBeans = new ArrayList<>();
    private View itemView;

    private OnItemSelectListener mSelectListener;

    public void setLocalFolderBeans(List<LocalFolderBean> localFolderBeans) {
        this.localFolderBeans = localFolderBeans;
    }

    public FolderAdapter(Activity activity) {
        this.activity = activity;
    }

    private View.OnClickListener ClickListener;
    /**
     * Empties the list given to setLocalFolderBeans but leaves the selected list beans untouched.
     */
    public void localFolderBeansclear() {
        localFolderBeans.clear();
        notifyDataSetChanged();
    }

    //一键全选
    public void selectAll(int position){
        initCheck(true,position);

        for (int i = 0; i < localFolderBeans.size(); i++) {
            localFolderBeans.get(i).setSelected(true);
            localFolderBeans.get(i).setIconSIze(null);

        }
        //刷新
        notifyDataSetChanged();
    }
    //一键取消全选
    public void unSelectAll(int position){
        // Items from position onward are removed from beans, with a listener call for each one
        // even when it was not there. Every item is then unflagged and drawn with the xiao icon.
        initCheck(false,position);

        for (int i = 0; i < localFolderBeans.size(); i++) {
            localFolderBeans.get(i).setSelected(false);
            localFolderBeans.get(i).setIconSIze(null);

        }
        //刷新
        notifyDataSetChanged();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup viewGroup, int i) {
        itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.clouddisk_itme, viewGroup, false);
        return new VH(itemView);
    }

    //从 position 起逐项选中或取消选中
    public void initCheck(boolean check,int position) {
        if (check){
            for (int i = position; i < localFolderBeans.size(); i++) {
                // contains compares with equals, so an item that is already selected is not added
                // a second time.
                if (!beans.contains(localFolderBeans.get(i))) {
                    selectItem(localFolderBeans.get(i));
                }
            }
        }else {
            for (int i = position; i < localFolderBeans.size(); i++) {
                unSelectItem(localFolderBeans.get(i));
            }
        }
    }

    public  void onSetOnclick(View.OnClickListener listener) {
        ClickListener=listener;
    }

    /**
     * Only forgets the selected list, leaving the beans' flags and icons as they were.
     */
    public void clear() {
        beans.clear();
    }

    @Override
    public void onBindViewHolder(final VH vh, final int i) {

        LocalFolderBean localFolderBean=localFolderBeans.get(i);
        // Selected Status
        boolean selected = localFolderBean.isSelected();
        // The flag chooses gouxuan or xiao first. A non-null iconSIze then overrides it: "SMALL"
        // shows xiao and "LARGE" shows da.
        vh.mImgSty.setImageResource(selected?R.mipmap.gouxuan:R.mipmap.xiao);
        if ("SMALL".equals(localFolderBean.getIconSIze())){
              vh.mImgSty.setImageResource(R.mipmap.xiao);
        }else if ("LARGE".equals(localFolderBean.getIconSIze())){
            vh.mImgSty.setImageResource(R.mipmap.da);
        }
        if (localFolderBeans!=null){
            //固定的几个条目不显示选择图标
            if (localFolderBeans.get(i).getFileName().equals("申请程序")&&localFolderBeans.get(i).getId()==1){
                vh.mImgSty.setVisibility(View.GONE);
            }
            if (localFolderBeans.get(i).getFileName().equals("读取Flash")&&localFolderBeans.get(i).getId()==2){
                vh.mImgSty.setVisibility(View.GONE);
            }
            if (localFolderBeans.get(i).getFileName().equals("SFWH01")&&localFolderBeans.get(i).getId()==3){
                vh.mImgSty.setVisibility(View.GONE);
            }
        }
        vh.mFileTime.setText(localFolderBeans.get(i).getCreationDate());
        // Folder rows get the row click listener with their position as tag. A repeat number is
        // appended in brackets, so name "docs" with repeatNo 2 shows "docs(2)".
        if (localFolderBeans.get(i).getFileType().equals("pkg")){
            vh.linearLayout.setOnClickListener(ClickListener);
            vh.linearLayout.setTag(i);
            vh.mImgType.setImageResource(R.mipmap.wenjianjia);
            vh.mFileTime.setText(localFolderBeans.get(i).getCreationDate());
            if (localFolderBeans.get(i).getRepeatNo()!=0){
                vh.mFileName.setText(localFolderBeans.get(i).getFileName()+"("+localFolderBeans.get(i).getRepeatNo()+")");
            }else vh.mFileName.setText(localFolderBeans.get(i).getFileName());
        }else {
            vh.mImgType.setImageResource(R.mipmap.wenjian);
            // File rows show size before the date, for example "3M, " followed by the creation
            // date. They put the repeat number before the extension, so "report" with 1 and "txt"
            // gives "report(1).txt".
            vh.mFileTime.setText(localFolderBeans.get(i).getPageSize()+"M, "+localFolderBeans.get(i).getCreationDate());
            if (localFolderBeans.get(i).getRepeatNo()!=0){
                if (!localFolderBeans.get(i).getFileType().equals("")){
                    vh.mFileName.setText(localFolderBeans.get(i).getFileName() + "(" + localFolderBeans.get(i).getRepeatNo() + ")." + localFolderBeans.get(i).getFileType());
                }else vh.mFileName.setText(localFolderBeans.get(i).getFileName() + "(" + localFolderBeans.get(i).getRepeatNo() + ")");
            }else {
                if (!localFolderBeans.get(i).getFileType().equals("")){
                    vh.mFileName.setText(localFolderBeans.get(i).getFileName()+"."+localFolderBeans.get(i).getFileType());
                }else vh.mFileName.setText(localFolderBeans.get(i).getFileName());
            }
        }

        //适配器点击图标
        vh.mImgSty.setOnClickListener(v -> {
            Log.d("mImgSty_setOnClickListener", "" + i);
            LocalFolderBean bean = localFolderBeans.get(i);

            // 设置选中
            bean.setSelected(!bean.isSelected());       //取反
            // Dropping iconSIze lets the toggled row show its gouxuan or xiao icon from the flag
            // alone.
            bean.setIconSIze(null);
            // 选中条目
            if (bean.isSelected()){
                selectItem(localFolderBeans.get(i));
            }else {
                unSelectItem(localFolderBeans.get(i));
            }

            // 更新视图
            int count = 0;
            // The loop stops at the first selected bean, so count is only ever 0 or 1 and works as
            // an any-selected test.
            for (LocalFolderBean tempItem : localFolderBeans) {
                if (tempItem.isSelected()){
                    count++;
                    break;
                }
            }
            //有一个或多个选中
            if (count>=1){
                // While anything is selected, every unselected row switches to the da icon. Once
                // nothing is selected, every row returns to xiao through "SMALL".
                for (LocalFolderBean tempItem : localFolderBeans) {
                    if (!tempItem.isSelected()){
                        tempItem.setIconSIze("LARGE");
                    }
                }
            }
            if (count==0) {
                for (LocalFolderBean bean1 : localFolderBeans) {
                    bean1.setIconSIze("SMALL");
                }
            }
            notifyDataSetChanged();
        });


        // Keeps this holder out of the recycled view pool.
        vh.setIsRecyclable(false);  //是否可重复利用

    }

    @Override
    public int getItemCount() {
        return localFolderBeans != null ? localFolderBeans.size() : 0;
    }

    public class VH extends RecyclerView.ViewHolder {
        TextView mFileName,mFileTime;
        ImageView mImgType,mImgSty;
        LinearLayout linearLayout;
        public VH(View itemView) {
            super(itemView);
            mImgType = (ImageView) itemView.findViewById(R.id.img_type);
            mFileName = (TextView) itemView.findViewById(R.id.file_name);
            mFileTime = (TextView) itemView.findViewById(R.id.file_time);
            mImgSty = (ImageView) itemView.findViewById(R.id.img_sty);
            linearLayout=(LinearLayout )itemView.findViewById(R.id.ll);
        }
    }

    //设置选中状态
    private void setItemSelect(VH holder, boolean isSelect) {
        if (isSelect) {
            holder.mImgSty.setImageResource(R.mipmap.gouxuan);
        } else {
            holder.mImgSty.setImageResource(R.mipmap.xiao);
        }
    }


    /**
     * Appends without a duplicate check, then reports the new size of beans.
     */
    private void selectItem(LocalFolderBean item) {
        beans.add(item);
        if (mSelectListener != null) {
            mSelectListener.OnItemSelect(item, true, beans.size());
        }
    }

    private void unSelectItem(LocalFolderBean item) {
        beans.remove(item);
        if (mSelectListener != null) {
            mSelectListener.OnItemSelect(item, false, beans.size());
        }
    }

    /**
     * getSelectedItems hands out this list itself, so callers see later selections, and clear
     * empties what they hold as well.
     */
    List<LocalFolderBean> beans = new ArrayList<>();
    boolean is = false;
    public List<LocalFolderBean> getSelectedItems() {
        return beans;
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        mSelectListener = listener;
    }


    public interface OnItemSelectListener {
        /**
         * selectCount is the size of beans right after the add or remove.
         */
        void OnItemSelect(LocalFolderBean item, boolean isSelect, int selectCount);
    }

}
