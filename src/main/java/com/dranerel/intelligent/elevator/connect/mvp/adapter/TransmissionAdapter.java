/*
 * Shows file transfer rows, which are downloads ("xiazai") and uploads ("shangchuan"), each with a
 * name, a percent label, a progress bar and a status icon. Rows in "error" status make the icon a
 * retry button, and the row index is kept in the view tag. Deleting goes two ways: ll_datele calls
 * OnremoveListnner with the bean's id and file name, and swipe_delete calls the listener from
 * onSCOnclick with the id as tag. Swiping is turned off on every bind, so the swipe listener does
 * nothing visible.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.mvp.bean.TransmissionBean;

import java.util.ArrayList;
import java.util.List;

public class TransmissionAdapter extends RecyclerView.Adapter<TransmissionAdapter.VH> {
    private View itemView;
    private int currentSlidePosition = -1;
    List<TransmissionBean> transmissionBeans = new ArrayList<>();
    private Activity activity;
    private OnremoveListnner onremoveListnner;

    /**
     * Keeps the caller's list and redraws every row.
     */
    public void setTransmissionBeans(List<TransmissionBean> transmissionBeans) {
        this.transmissionBeans = transmissionBeans;
        notifyDataSetChanged();
    }

    public TransmissionAdapter(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Only the most recently inflated view stays in this field.
        itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.transmission_itme, viewGroup, false);
        return new VH(itemView);
    }


    public class VH extends RecyclerView.ViewHolder {
        ImageView mImgType;
        TextView mTvName;

        LinearLayout swipe_delete;
        SwipeLayout swipeLayout;
        /**
         * Stored on the holder so the next bind can remove the old listener before adding a new
         * one.
         */
        SwipeLayout.SwipeListener swipeListener;
        LinearLayout ll_datele;
        ProgressBar mProgressBarH;
        ImageView mImg;
        TextView mTvJingdu;

        public VH(@NonNull View itemView) {
            super(itemView);
            mImgType = itemView.findViewById(R.id.img_type);
            mTvName = itemView.findViewById(R.id.tv_name);
            swipeLayout = itemView.findViewById(R.id.content);
            swipe_delete = itemView.findViewById(R.id.swipe_delete);
            ll_datele = itemView.findViewById(R.id.ll_datele);
            mProgressBarH = itemView.findViewById(R.id.progress_bar_h);
            mImg = itemView.findViewById(R.id.img);
            mTvJingdu = itemView.findViewById(R.id.tv_jingdu);


        }
    }

    public void setOnremoveListnner(OnremoveListnner onremoveListnner) {
        this.onremoveListnner = onremoveListnner;
    }

    public interface OnremoveListnner {
        /**
         * Receives the tapped view, the bean's id and its file name without extension.
         */
        void ondelect(View view, long id, String fileName);
    }

    private View.OnClickListener onClickListener;
    /**
     * Retry listener, set through onSetOnclick and attached only to rows in "error" status.
     */
    private View.OnClickListener ClickListener;

    public void onSCOnclick(View.OnClickListener listener) {
        onClickListener = listener;


    }

    public void onSetOnclick(View.OnClickListener listener) {
        ClickListener = listener;


    }

    @Override
    public void onBindViewHolder(@NonNull VH vh, int position) {
        // The click lambdas read this bind-time index, not the holder's current position.
        final int i = position;

        Log.d("onBindViewHolder: ", "" + transmissionBeans.get(i));
        // Example: a schedule of 40 shows "40%" and sets the bar to 40.
        vh.mTvJingdu.setText(transmissionBeans.get(i).getSchedule() + "%");

        // A null or empty file type shows the bare name. File name "log" with type "txt" shows
        // "log.txt".
        if ((transmissionBeans.get(i).getFiletype()==null)||transmissionBeans.get(i).getFiletype().equals("")){
            vh.mTvName.setText(transmissionBeans.get(i).getFileName());
        }else {
            vh.mTvName.setText(transmissionBeans.get(i).getFileName() + "." + transmissionBeans.get(i).getFiletype());
        }
        vh.mProgressBarH.setProgress(transmissionBeans.get(i).getSchedule());
        // A status other than download, wait or error leaves the icon and label visibility as this
        // holder last had them. getTypes() must not be null.
        if (transmissionBeans.get(i).getTypes().equals("xiazai")) {
            switch (transmissionBeans.get(i).getDownloadStatus()) {
                case "download":
                case "wait":
                    vh.mImg.setImageResource(R.mipmap.chuanshu_xia);
                    vh.mTvJingdu.setVisibility(View.VISIBLE);
                    break;

                case "error":
                    vh.mImg.setImageResource(R.mipmap.chuanshu_chongshi);
                    vh.mTvJingdu.setVisibility(View.GONE);
                    break;
            }
        }
        if (transmissionBeans.get(i).getTypes().equals("shangchuan")) {
            switch (transmissionBeans.get(i).getDownloadStatus()) {
                case "download":
                case "wait":
                    vh.mImg.setImageResource(R.mipmap.chuanshu_shang);
                    vh.mTvJingdu.setVisibility(View.VISIBLE);
                    break;

                case "error":
                    vh.mImg.setImageResource(R.mipmap.chuanshu_chongshi);
                    vh.mTvJingdu.setVisibility(View.GONE);
                    break;
            }
        }
        // Non-error rows clear the listener and tag, so a reused holder does not keep a retry
        // action from an earlier row.
        if (transmissionBeans.get(i).getDownloadStatus().equals("error")) {
            vh.mImg.setOnClickListener(ClickListener);
            vh.mImg.setTag(i);
        } else {
            vh.mImg.setOnClickListener(null);
            vh.mImg.setTag(null);
        }
        vh.ll_datele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onremoveListnner != null) {

                    onremoveListnner.ondelect(v, transmissionBeans.get(i).getId(), transmissionBeans.get(i).getFileName());
                }

            }
        });
        vh.swipeLayout.setSwipeEnabled(false);
        // Without this removal, each rebind of a reused holder would add another listener.
        vh.swipeLayout.removeSwipeListener(vh.swipeListener);
        vh.swipeLayout.addSwipeListener(vh.swipeListener = new SwipeLayout.SwipeListener() {
            @Override
            public void onStartOpen(SwipeLayout layout) {
            }

            @Override
            public void onOpen(SwipeLayout layout) {
            }

            /**
             * 当自动向关闭的方向移动时调用此回调
             *
             * @param layout
             */
            @Override
            public void onStartClose(SwipeLayout layout) {
            }

            /**
             * 侧滑完到关闭的回调
             *
             * @param layout
             */
            @Override
            public void onClose(SwipeLayout layout) {

            }

            @Override
            public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {
            }

            @Override
            public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {

            }
        });
        vh.swipe_delete.setOnClickListener(onClickListener);
        // The tag is the bean's id, not the row index, unlike the retry icon.
        vh.swipe_delete.setTag(transmissionBeans.get(i).getId());

    }

    @Override
    public int getItemCount() {
        return transmissionBeans != null ? transmissionBeans.size() : 0;
    }
}
