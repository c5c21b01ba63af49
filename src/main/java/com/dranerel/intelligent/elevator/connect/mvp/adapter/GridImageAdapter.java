/*
 * Keeps the picture cells and the trailing add cell in step with one list and one limit.
 * getItemCount and getItemViewType both count from list.size(), so the add cell is always the last
 * position and exists only while the list is under selectMax. Taps leave through two callbacks:
 * one for the add cell and an optional one for delete marks. The adapter never changes the list
 * itself.
 */
package com.dranerel.intelligent.elevator.connect.mvp.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dranerel.intelligent.elevator.connect.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the picked pictures, each with a delete mark, followed by an "add" cell while fewer
 * than the maximum are picked.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.VH> {
    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;
    private Context context;
    private onAddPicClickListener mOnAddPicClickListener;
    private List<LocalMedia> list = new ArrayList<>();
    private int selectMax = 9;
    private View.OnClickListener mOnClickListener;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.context = context;
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    /**
     * Keeps the caller's list itself; the caller refreshes after changing it.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * Called when a delete mark is tapped; the view's tag is the picture's position, or -1 while
     * the cell is being removed.
     */
    public void setOnClickListener(View.OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    @Override
    public int getItemCount() {
        // For example, 3 pictures with a limit of 9 give 4 cells, the fourth being the add cell; 9
        // or more pictures give no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(context).inflate(R.layout.gridimage_itme, parent, false));
    }

    @Override
    public void onBindViewHolder(VH vh, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            vh.mImg.setImageResource(android.R.drawable.ic_menu_add);
            vh.mDel.setVisibility(View.GONE);
            vh.mImg.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());
        } else {
            // Decoded at about 200 px, enough for a grid cell.
            String path = list.get(position).getPath();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This first decode reads only the width and height into options, without allocating
            // pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            // The shorter side divided by 200 sets the step. A 4000x3000 photo gives 15, which the
            // decoder rounds down to 8, about 500x375. Sides under 200 px, or files that fail to
            // decode and report -1, give 0, which max raises to 1.
            options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / 200);
            options.inJustDecodeBounds = false;
            vh.mImg.setImageBitmap(BitmapFactory.decodeFile(path, options));
            vh.mImg.setOnClickListener(null);
            vh.mDel.setVisibility(View.VISIBLE);
            vh.mDel.setOnClickListener(v -> {
                // The position is read at tap time, not captured at bind time, so it stays right
                // after earlier cells are inserted or removed.
                v.setTag(vh.getAdapterPosition());
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(v);
                }
            });
        }
    }

    public class VH extends RecyclerView.ViewHolder {
        ImageView mImg, mDel;

        public VH(View itemView) {
            super(itemView);
            mImg = itemView.findViewById(R.id.iv_img);
            mDel = itemView.findViewById(R.id.iv_del);
        }
    }
}
