// Stand-in for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview.view): a dialog with up
// to three linked NumberPicker columns filled from setPicker.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> {

    private final Context context;
    private final String title;
    private final OnOptionsSelectListener listener;
    private final OnOptionsSelectChangeListener changeListener;
    private final boolean restoreItem;
    private final int[] selected;
    private List<T> options1 = Collections.emptyList();
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    public OptionsPickerView(Context context, String title, OnOptionsSelectListener listener,
                             OnOptionsSelectChangeListener changeListener, boolean restoreItem,
                             int option1, int option2, int option3) {
        this.context = context;
        this.title = title;
        this.listener = listener;
        this.changeListener = changeListener;
        this.restoreItem = restoreItem;
        selected = new int[]{option1, option2, option3};
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        setPicker(options1, options2, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
    }

    public void show() {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        NumberPicker[] columns = new NumberPicker[3];
        for (int i = 0; i < columns.length; i++) {
            final int column = i;
            columns[i] = new NumberPicker(context);
            columns[i].setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            columns[i].setOnValueChangedListener((p, oldValue, newValue) -> {
                selected[column] = newValue;
                for (int next = column + 1; restoreItem && next < selected.length; next++) {
                    selected[next] = 0;
                }
                refresh(columns);
                if (changeListener != null) {
                    changeListener.onOptionsSelectChanged(selected[0], selected[1], selected[2]);
                }
            });
            row.addView(columns[i]);
        }
        refresh(columns);
        // The library shows wheel views in a panel at the bottom of the screen; this stub uses an
        // AlertDialog of NumberPickers with fixed cancel and confirm texts and no styling.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(row)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> listener.onOptionsSelect(selected[0], selected[1],
                        selected[2], ((AlertDialog) d).getButton(which)))
                .show();
    }

    /**
     * Fills each column from the items under the current choice of the columns before it; a column
     * with no items is hidden and reports position 0.
     */
    private void refresh(NumberPicker[] columns) {
        for (int i = 0; i < columns.length; i++) {
            List<?> items = itemsOf(i);
            selected[i] = items.isEmpty() ? 0 : Math.max(0, Math.min(selected[i], items.size() - 1));
            NumberPicker picker = columns[i];
            picker.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
            String[] labels = new String[Math.max(1, items.size())];
            labels[0] = "";
            for (int k = 0; k < items.size(); k++) {
                labels[k] = String.valueOf(items.get(k));
            }
            picker.setDisplayedValues(null);
            picker.setMinValue(0);
            picker.setMaxValue(labels.length - 1);
            picker.setDisplayedValues(labels);
            picker.setValue(selected[i]);
        }
    }

    private List<?> itemsOf(int column) {
        List<?> items = column == 0 ? options1
                : column == 1 ? child(options2, selected[0])
                : child(child(options3, selected[0]), selected[1]);
        return items == null ? Collections.emptyList() : items;
    }

    private static <E> E child(List<E> list, int index) {
        return list != null && index < list.size() ? list.get(index) : null;
    }
}
