/*
 * Collects search filters for the shielded elevator list and returns them to the launching
 * activity as result extras. The contract number and platform fields each get a display
 * transformation, and each has a JumpTextWatcher tied to the other field. Tapping any of the four
 * time labels opens a year-to-minute picker that writes its formatted choice back into that label.
 * Search copies all six values into the launching intent and finishes with RESULT_OK, while cancel
 * and back simply finish. No presenter is used.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.minedex.art.mvp.BaseActivity;
import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.util.HideKeyBoard;
import com.dranerel.intelligent.elevator.connect.util.JumpTextWatcher;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import butterknife.BindView;
import me.jessyan.art.mvp.IPresenter;

public class ShieldingListingSearchActivity extends BaseActivity {

    @BindView(R.id.ele_contract_no)
    EditText eleContractNo;
    @BindView(R.id.platform_meaning)
    EditText platformMeaning;
    @BindView(R.id.start_time1)
    TextView startTime1;
    @BindView(R.id.start_time2)
    TextView startTime2;
    @BindView(R.id.end_time1)
    TextView endTime1;
    @BindView(R.id.end_time2)
    TextView endTime2;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.search)
    TextView search;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_shielding_listingsearch;
    }

    /**
     * Holds only the most recent picker, because each tap on a time label builds a new one and
     * overwrites this reference.
     */
    private TimePickerView pvTime1;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mIvBack.setOnClickListener(view -> finish());
        // A transformation method changes only what is displayed, so getText() in the search
        // handler still returns the characters exactly as typed.
        eleContractNo.setTransformationMethod(new HideKeyBoard.UpperCaseTransformationMethod());
        platformMeaning.setTransformationMethod(new HideKeyBoard.UpperCaseTransformationMethod());
        mTitle.setText("屏蔽电梯清单");
        tv_right.setVisibility(View.GONE);
        cancel.setOnClickListener(view -> finish());
        search.setOnClickListener(view -> {
            // Reuses the launching intent and its existing extras, so values the caller passed in
            // go back together with the six filters.
            Intent intent=getIntent();
            Bundle bundle=intent.getExtras();
            bundle.putString("eleContractNo",eleContractNo.getText().toString());
            bundle.putString("platformMeaning",platformMeaning.getText().toString());
            // A time label that was never picked returns whatever text it currently shows, so the
            // caller has to tell that text apart from a real "yyyy-MM-dd HH:mm" value.
            bundle.putString("startTime1",startTime1.getText().toString());
            bundle.putString("startTime2",startTime2.getText().toString());
            bundle.putString("endTime1",endTime1.getText().toString());
            bundle.putString("endTime2",endTime2.getText().toString());
            intent.putExtras(bundle);
            setResult(RESULT_OK,intent);
            finish();
        });
        startTime1.setOnClickListener(view -> initTimePicker(startTime1));
        startTime2.setOnClickListener(view -> initTimePicker(startTime2));
        endTime1.setOnClickListener(view -> initTimePicker(endTime1));
        endTime2.setOnClickListener(view -> initTimePicker(endTime2));
        eleContractNo.addTextChangedListener(new JumpTextWatcher(eleContractNo,platformMeaning));
        platformMeaning.addTextChangedListener(new JumpTextWatcher(platformMeaning,eleContractNo));
    }
    private void initTimePicker(final TextView textView) {

        // The picker always opens on the current moment, not on the time already shown in the
        // tapped label.
        Calendar selectedDate1 = Calendar.getInstance();//系统当前时间
        Calendar startDate1 = Calendar.getInstance();
        // Calendar months are zero-based, so month 1 is February. Only the date is set here, so
        // the bounds keep the current time of day.
        startDate1.set(2021, 1, 1);
        Calendar endDate1 = Calendar.getInstance();
        endDate1.set(2099, 1, 1);
        //时间选择器
        pvTime1 = new TimePickerBuilder(ShieldingListingSearchActivity.this, new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                // Writes to the label that was tapped, captured from the method parameter, so one
                // picker routine serves all four labels.
                textView.setText(getTime(date));
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年","月","日","时","分","秒")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(Color.RED)
                .setTextColorCenter(Color.RED) //设置选中项文字颜色
                .setTextColorOut(Color.BLUE) //设置没有被选中项文字的颜色
                .setLineSpacingMultiplier(1.7F)
                .setLineSpacingMultiplier(1.7F)
                .setDate(selectedDate1)
                .setRangDate(startDate1, endDate1)
                .setTextXOffset(-5, 0, 5, 0, 0, 0)
                .isDialog(false)//是否显示为对话框样式
                .build();

        pvTime1.show();
    }
    private String getTime(Date date) {
        // Uses 24-hour hours and drops seconds, which matches the picker's hidden seconds column.
        // It also uses the default locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }
    @Nullable
    @Override
    public IPresenter obtainPresenter() {
        // Returning null means this screen runs without a presenter, and all of its logic stays in
        // the view callbacks.
        return null;
    }
}
