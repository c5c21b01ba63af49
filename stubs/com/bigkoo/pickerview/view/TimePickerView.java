// Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview.view): a dialog with one
// NumberPicker per column chosen by setType, kept inside the range.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Context context;
    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final String[] labels;
    private final Calendar startDate;
    private final Calendar endDate;
    private final Calendar current;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, String[] labels,
                          Calendar date, Calendar startDate, Calendar endDate) {
        this.context = context;
        this.listener = listener;
        this.type = type;
        this.labels = labels;
        this.startDate = startDate;
        this.endDate = endDate;
        current = (Calendar) (date != null ? date : Calendar.getInstance()).clone();
    }

    public void show() {
        clamp();
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        NumberPicker[] pickers = new NumberPicker[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            if (i >= type.length || !type[i]) {
                continue;
            }
            final int field = FIELDS[i];
            NumberPicker picker = new NumberPicker(context);
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            picker.setOnValueChangedListener((p, oldValue, newValue) -> {
                set(field, newValue);
                refresh(pickers);
            });
            pickers[i] = picker;
            row.addView(picker);
            TextView label = new TextView(context);
            label.setText(labels[i]);
            row.addView(label);
        }
        refresh(pickers);
        new AlertDialog.Builder(context)
                .setView(row)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) ->
                        listener.onTimeSelect(current.getTime(), ((AlertDialog) d).getButton(which)))
                .show();
    }

    /**
     * Sets one field; the day is kept within the new month so changing the month never rolls over.
     */
    private void set(int field, int value) {
        int day = field == Calendar.DAY_OF_MONTH ? value : current.get(Calendar.DAY_OF_MONTH);
        current.set(Calendar.DAY_OF_MONTH, 1);
        if (field != Calendar.DAY_OF_MONTH) {
            current.set(field, field == Calendar.MONTH ? value - 1 : value);
        }
        current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        clamp();
    }

    private void clamp() {
        if (startDate != null && current.before(startDate)) {
            current.setTimeInMillis(startDate.getTimeInMillis());
        }
        if (endDate != null && current.after(endDate)) {
            current.setTimeInMillis(endDate.getTimeInMillis());
        }
    }

    private void refresh(NumberPicker[] pickers) {
        // The month, day, hour, minute and second columns always span their full range here. The
        // library narrows them at the start and end dates given to setRangDate; this stub instead
        // lets clamp() move an out-of-range choice back to the nearest of those dates.
        int[] min = {startDate != null ? startDate.get(Calendar.YEAR) : 1900, 1, 1, 0, 0, 0};
        int[] max = {endDate != null ? endDate.get(Calendar.YEAR) : 2100, 12,
                current.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59, 59};
        for (int i = 0; i < pickers.length; i++) {
            if (pickers[i] != null) {
                pickers[i].setMinValue(min[i]);
                pickers[i].setMaxValue(max[i]);
                int value = current.get(FIELDS[i]);
                pickers[i].setValue(FIELDS[i] == Calendar.MONTH ? value + 1 : value);
            }
        }
    }
}
