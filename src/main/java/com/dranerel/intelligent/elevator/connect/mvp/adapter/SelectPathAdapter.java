/*
 * Lists the entries of a folder and lets the user tick entries through an icon on each row.
 * Entries with file type "pkg" are shown as folders and all others as files with a size. Ticked
 * entries are kept in beans, and each tick or untick reports the entry, its new state and the
 * selection count to the OnItemSelectListener. Folder rows carry their position as the view tag
 * for the click listener set through onSetOnclick.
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
import com.dranerel.intelligent.elevator.connect.mvp.bean.QueryByDataBean;

import java.util.ArrayList;
import java.util.List;

public class SelectPathAdapter extends RecyclerView.Adapter<SelectPathAdapter.VH> {
    /**
     * queryByDataBases holds the shown entries and beans holds the selected ones. Both are matched
     * with contains and remove, so equality is whatever the bean's equals defines.
     */
    List<QueryByDataBean.FileRelationsBean> queryByDataBases = new ArrayList<>();
    List<QueryByDataBean.FileRelationsBean> beans = new ArrayList<>();
    private Activity activity;

    private View.OnClickListener ClickListener;
    private SelectPathAdapter.OnItemSelectListener mSelectListener;
    public SelectPathAdapter(Activity activity) {
        this.activity = activity;
    }

    public List<QueryByDataBean.FileRelationsBean> getQueryByDataBases() {
        return queryByDataBases;
    }

    /**
     * Stores the caller's list itself and calls no notify method, so the rows change only after
     * the adapter is refreshed.
     */
    public void setQueryByDataBases(List<QueryByDataBean.FileRelationsBean> queryByDataBases) {
        this.queryByDataBases = queryByDataBases;
    }

    /**
     * Empties the shown entries, whereas clear below empties the selection instead.
     */
    public void queryByDataBasesclear() {
        queryByDataBases.clear();
    }

    private View itemView;

    @Override
    public VH onCreateViewHolder(ViewGroup viewGroup, int i) {
        itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.slelctpath_itme, viewGroup, false);
        return new VH(itemView);
    }

    public void clear() {
        beans.clear();
    }

    /**
     * The listener is attached only to folder rows, and each of those rows carries its position as
     * the tag for the listener to read.
     */
    public void onSetOnclick(View.OnClickListener listener) {
        ClickListener = listener;
    }


    @Override
    public void onBindViewHolder(VH vh, int i) {
        // The entry named "SFWH01" with id 3 gets no selection icon. The else branch is needed
        // because a reused holder may have had the icon hidden.
        if (queryByDataBases.get(i).getFileName().equals("SFWH01") && queryByDataBases.get(i).getId() == 3) {
            vh.mImgSty.setVisibility(View.GONE);
        } else {
            vh.mImgSty.setVisibility(View.VISIBLE);
        }
        if (queryByDataBases.get(i).getFileType().equals("pkg")) {
            vh.linearLayout.setOnClickListener(ClickListener);
            vh.linearLayout.setTag(i);
            vh.mImgType.setImageResource(R.mipmap.wenjianjia);

            vh.mFileTime.setText(queryByDataBases.get(i).getCreationDate());

            // When repeatNo is present it is appended directly to the name. For files, the
            // extension is shown only when repeatNo is null.
            if (queryByDataBases.get(i).getRepeatNo() != null) {
                vh.mFileName.setText(queryByDataBases.get(i).getFileName() + queryByDataBases.get(i).getRepeatNo());
            } else {
                vh.mFileName.setText(queryByDataBases.get(i).getFileName());
            }
        } else {
            // The listener and tag are cleared because this holder may previously have shown a
            // folder row.
            vh.linearLayout.setOnClickListener(null);
            vh.linearLayout.setTag(null);
            vh.mImgType.setImageResource(R.mipmap.wenjian);
            // Files show their size followed by "M, " and then the creation date.
            vh.mFileTime.setText(queryByDataBases.get(i).getFileSize() + "M, " + queryByDataBases.get(i).getCreationDate());
            if (queryByDataBases.get(i).getRepeatNo() != null) {
                vh.mFileName.setText(queryByDataBases.get(i).getFileName() + queryByDataBases.get(i).getRepeatNo());
            } else {
                vh.mFileName.setText(queryByDataBases.get(i).getFileName() + "." + queryByDataBases.get(i).getFileType());
            }


        }
        // The tick icon is set from the selection on every bind, so a reused holder does not show
        // another entry's state.
        setItemSelect(vh, beans.contains(queryByDataBases.get(i)));
        // The click uses the position captured at bind time and toggles the entry's membership in
        // beans, updating the icon before the listener is told.
        vh.mImgSty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (beans.contains(queryByDataBases.get(i))) {
                    setItemSelect(vh, false);
                    unSelectItem(queryByDataBases.get(i));

                } else {
                    setItemSelect(vh, true);
                    selectItem(queryByDataBases.get(i));

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return queryByDataBases != null ? queryByDataBases.size() : 0;
    }

    private void setItemSelect(VH holder, boolean isSelect) {
        if (isSelect) {
            holder.mImgSty.setImageResource(R.mipmap.gouxuan);
        } else {
            holder.mImgSty.setImageResource(R.mipmap.xiao);
        }
    }

    /**
     * The listener receives the selection count after the add. unSelectItem sends it after the
     * remove.
     */
    private void selectItem(QueryByDataBean.FileRelationsBean item) {
        beans.add(item);
        if (mSelectListener != null) {
            mSelectListener.OnItemSelect(item, true, beans.size());
        }
    }

    /**
     * remove drops the first equal entry, and the count sent afterwards reflects that removal.
     */
    private void unSelectItem(QueryByDataBean.FileRelationsBean item) {
        beans.remove(item);
        if (mSelectListener != null)
            mSelectListener.OnItemSelect(item, false, beans.size());
    }


    /**
     * Returns the live selection list, which later ticks and clear change.
     */
    public List<QueryByDataBean.FileRelationsBean> getSelectedItems() {
        return beans;
    }

    public void setOnItemSelectListener(SelectPathAdapter.OnItemSelectListener listener) {
        mSelectListener = listener;
    }

    public interface OnItemSelectListener {
        void OnItemSelect(QueryByDataBean.FileRelationsBean item,
                           boolean isSelect, int selectCount);
    }

    public class VH extends RecyclerView.ViewHolder {
        LinearLayout linearLayout;
        TextView mFileName;
        TextView mFileTime;
        ImageView mImgSty;
        ImageView mImgType;

        public VH(View view) {
            super(view);
            mImgType = (ImageView) view.findViewById(R.id.img_type);
            mFileName = (TextView) view.findViewById(R.id.file_name);
            mFileTime = (TextView) view.findViewById(R.id.file_time);
            mImgSty = (ImageView) view.findViewById(R.id.img_sty);
            linearLayout = (LinearLayout) view.findViewById(R.id.ll);
        }
    }
}
