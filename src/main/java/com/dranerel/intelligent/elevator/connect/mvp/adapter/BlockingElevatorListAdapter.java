/*
 * Shows elevator blocking records with contract number, start and end time, platform and a
 * countdown to the end time. Only rows whose platform text equals "联梯APP" can be ticked; the rest
 * show the jinzhi image. Selection is kept twice, in each bean's selected flag for drawing and in
 * beans for callers. selectItem and unSelectItem keep the two in step and report each change, with
 * the new count, to the optional listener. Row clicks and selectAll both change selection and then
 * redraw the list.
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
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.mvp.bean.BlockingElevatorListBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BlockingElevatorListAdapter extends RecyclerView.Adapter<BlockingElevatorListAdapter.VH> {
    /**
     * Display source, replaced by setDataBeans without notifying; it must not be null, since
     * getItemCount reads its size directly.
     */
    List<BlockingElevatorListBean.DataBean> dataBeans = new ArrayList<>();
    /**
     * Selected rows in the order they were picked; getSelectedItems returns this same list, so
     * callers see later changes.
     */
    List<BlockingElevatorListBean.DataBean> beans = new ArrayList<>();

    Activity activity;
    private OnItemSelectListener mSelectListener;

    public BlockingElevatorListAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setDataBeans(List<BlockingElevatorListBean.DataBean> dataBeans) {
        this.dataBeans = dataBeans;
    }

    /**
     * beans is cleared first, then every row's flag is set, selectable or not, but only selectable
     * rows are added; for three rows with two selectable, selectAll(true) fires the listener twice
     * with counts 1 and 2, and selectAll(false) fires it three times, each with count 0.
     */
    public void selectAll(boolean isAll) {
        beans.clear();
        for (int i = 0; i < dataBeans.size(); i++) {
            dataBeans.get(i).setSelected(isAll);
            if (isAll) {
                if (dataBeans.get(i).getPlatformMeaning().equals("联梯APP")) {
                    selectItem(dataBeans.get(i));
                }
            } else {
                unSelectItem(dataBeans.get(i));
            }

        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {


        View inflate = LayoutInflater.from(activity).inflate(R.layout.blockingelevatorlist_item, viewGroup, false);

        return new VH(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull VH vh, int i) {
        // getPlatformMeaning must not be null here; a non-selectable row always shows the jinzhi
        // image whatever its flag says.
        if (dataBeans.get(i).getPlatformMeaning().equals("联梯APP"))
            vh.img.setImageResource(dataBeans.get(i).isSelected() ? R.mipmap.gouxuan : R.mipmap.da);
        else {
            vh.img.setImageResource(R.mipmap.jinzhi);
        }
        vh.eleContractNo.setText(dataBeans.get(i).getEleContractNo());
        vh.startTime.setText(dataBeans.get(i).getStartTime());
        vh.endTime.setText(dataBeans.get(i).getEndTime());
        vh.platformMeaning.setText(dataBeans.get(i).getPlatformMeaning());

        // Clicks on non-selectable rows do nothing; on a selectable row the flag flips, beans and
        // the listener follow, and the whole list redraws so the tick image updates.
        vh.itemView.setOnClickListener(v -> {
            if (dataBeans.get(i).getPlatformMeaning().equals("联梯APP")) {
                dataBeans.get(i).setSelected(!dataBeans.get(i).isSelected());
                if (dataBeans.get(i).isSelected())
                    selectItem(dataBeans.get(i));
                else
                    unSelectItem(dataBeans.get(i));
                notifyDataSetChanged();
            }
        });
        // The end time is parsed to epoch milliseconds; a parse failure leaves 0, so the
        // difference is negative and the countdown is hidden.
        long now = new Date().getTime();
        long requireCompleteTime = 0;
        try {
            requireCompleteTime = dateToStamp(dataBeans.get(i).getEndTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Log.d("onBindViewHolder: ", now + "::::::::" + requireCompleteTime);
        long times = requireCompleteTime - now;
        // If the end is 90000 ms after now, the countdown starts at 90000; an end already passed
        // hides it.
        if (times <= 0) {
            vh.countdown.setVisibility(View.GONE);
            vh.countdown.stop();
        } else {
            vh.countdown.setVisibility(View.VISIBLE);
            vh.countdown.start(times);
            // When the countdown reaches zero it is stopped and ends up hidden.
            vh.countdown.setOnCountdownEndListener(cv -> {
                vh.countdown.setVisibility(View.VISIBLE);
                cv.stop();
                cv.setVisibility(View.GONE);
            });
        }

        // The holder is never recycled, so one row's running countdown cannot show up on another
        // row; each row gets its own new holder instead.
        vh.setIsRecyclable(false);
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the device's default time zone with a new formatter per
     * call; text that does not match throws ParseException.
     */
    public static Long dateToStamp(String s) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = simpleDateFormat.parse(s);
        return date.getTime();
    }

    /**
     * No duplicate check is made; the listener receives the count after the add.
     */
    private void selectItem(BlockingElevatorListBean.DataBean item) {
        beans.add(item);
        if (mSelectListener != null) {
            mSelectListener.OnItemSelect(item, true, beans.size());
        }
    }

    private void unSelectItem(BlockingElevatorListBean.DataBean item) {
        // remove drops the first equal element; if the item is absent the list is unchanged, yet
        // the listener still fires with the current count.
        beans.remove(item);
        if (mSelectListener != null) {
            mSelectListener.OnItemSelect(item, false, beans.size());
        }
    }

    public List<BlockingElevatorListBean.DataBean> getSelectedItems() {
        return beans;
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.mSelectListener = listener;
    }

    public interface OnItemSelectListener {
        /**
         * isSelect is the new state and selectCount the size of the selected list after the
         * change.
         */
        void OnItemSelect(BlockingElevatorListBean.DataBean item, boolean isSelect, int selectCount);
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    public class VH extends RecyclerView.ViewHolder {
        TextView eleContractNo;
        TextView startTime;
        TextView endTime;
        TextView platformMeaning;
        ImageView img;
        CountdownView countdown;

        public VH(@NonNull View itemView) {
            super(itemView);
            eleContractNo = itemView.findViewById(R.id.eleContractNo);
            startTime = itemView.findViewById(R.id.startTime);
            endTime = itemView.findViewById(R.id.endTime);
            platformMeaning = itemView.findViewById(R.id.platformMeaning);
            img = itemView.findViewById(R.id.img);
            countdown = itemView.findViewById(R.id.countdown);
        }
    }
}
