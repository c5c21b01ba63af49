/*
 * Shows one row per debug category and flashes the row whose text matches the running category.
 * whetherToStart records the running name and started flag and triggers a rebind. onBindViewHolder
 * then sets the text, calls backgroundAnimation, and finally sets a background chosen by the
 * item's flag. The colorAnim field holds the single looping animator, so starting a new flash
 * cancels the previous one. setList does not notify, so callers must refresh the adapter
 * afterwards.
 */
package com.dranerel.intelligent.elevator.connect.mvp.adapter;

import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.mvp.bean.DebuggingListBean;

import java.util.ArrayList;
import java.util.List;

public class BluetoothDebugPageAdapter extends RecyclerView.Adapter<BluetoothDebugPageAdapter.VH>{
    Activity activity;
    List<DebuggingListBean> list = new ArrayList<>();
    /**
     * Starts as an unstarted ObjectAnimator, so the cancel and the cast in backgroundAnimation
     * work before any row has flashed.
     */
    private ValueAnimator colorAnim = new ObjectAnimator();
    List<TextView> textViews = new ArrayList<>();
    /**
     * started and name are written by whetherToStart and read on every bind to pick the flashing
     * row.
     */
    boolean started = false;
    String name = "";

    public BluetoothDebugPageAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setList(List<DebuggingListBean> list) {
        this.list = list;
    }

    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
       View inflate = LayoutInflater.from(activity).inflate(R.layout.uploadingcacheddata_item,viewGroup,false);
        return new VH(inflate);
    }

    /**
     * The name is stored before the check. With a non-empty categoryName the rows redraw only when
     * the started state changes, so a new name with the same state shows on the next bind. An empty
     * categoryName always redraws. A null categoryName fails at equals.
     */
    public void whetherToStart(String categoryName, boolean started){
            name = categoryName;
        if (!categoryName.equals("")){
            if (this.started != started){
                this.started = started;
            notifyDataSetChanged();

        }

        }else {
            this.started = started;
            notifyDataSetChanged();
        }

    }

    @Override
    public void onBindViewHolder(@NonNull VH vh, int i) {
        vh.textView.setText(list.get(i).getDebugCategoryName());
        backgroundAnimation(vh.textView);
        int flag = list.get(i).getFlag();
        // Flag 0 chooses between two backgrounds by the decide result, and flags 1 and 2 use fixed
        // ones. Because this runs after backgroundAnimation, a row that is not flashing ends with
        // this background. Any other flag sets none here.
        switch(flag){
            case 0:
                // With flag 0, a null decide result fails at equals.
                if (list.get(i).getDecideResult().equals("OK")){
                    vh.textView.setBackgroundResource(R.drawable.debugginglist_bg_zi);
                }else {
                    vh.textView.setBackgroundResource(R.drawable.debugginglist_bg_bai);
                }
                break;
            case 1:
                vh.textView.setBackgroundResource(R.drawable.debugginglist_bg_lv);
                break;
            case 2:
                vh.textView.setBackgroundResource(R.drawable.debugginglist_bg_bai);
                break;
        }
    }

    private void backgroundAnimation(TextView textView) {
        // Toggles between two drawables rather than fading, for 400 ms per pass, forward then
        // backward, without end.
        ValueAnimator anim = ObjectAnimator
                .ofInt(textView, "backgroundResource", R.drawable.debugginglist_bg_hong
                ,R.drawable.debugginglist_bg_bai);
        anim.setDuration(400);// 动画执行时间
        anim.setEvaluator(new TypeEvaluator<Integer>() {
            @Override
            public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
                // Resource ids cannot be blended, so this is a step. A fraction of 0.3 returns the
                // start drawable and 0.7 returns the end one.
                return fraction < 0.5f ? startValue : endValue;
            }
        });// 参数估值
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.setRepeatMode(ValueAnimator.REVERSE);// 执行模式为来回循环
        // Only the row whose text equals the recorded name flashes, and only while started. Its
        // animator replaces and cancels the previous one.
        if (textView.getText().toString().equals(name) && started){
            colorAnim.cancel();
            colorAnim = anim;
            Log.d("backgroundAnimation: ", ""+textView.getText().toString());
            colorAnim.start();
        }else {
            // A non-matching row stops the shared animator when flashing is off. It also stops it
            // when that animator targets this very view, as when a reused holder now shows another
            // category.
            if (!started || ((ObjectAnimator) colorAnim).getTarget() == textView) {
                colorAnim.cancel();
            }
            anim.end();
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    public class VH extends RecyclerView.ViewHolder {
        TextView textView;
        public VH(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv);
        }
    }
}
