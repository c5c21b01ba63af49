/*
 * Inflates its layout into itself and then binds textView; its one setter passes a text size
 * straight to that view.
 */
package com.minedex.art.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dranerel.intelligent.elevator.connect.R;

/**
 * Small message area; textView is filled by ButterKnife through TextViewUniversalToast_ViewBinding.
 */
public class TextViewUniversalToast extends LinearLayout {
    TextView textView;

    public TextViewUniversalToast(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_textview_universal_toast, this);
        // Binding must follow the inflate, since it looks up views that the layout has just added;
        // textView stays null until then.
        ButterKnife.bind(this);
    }

    public void setTextSize(float size) {
        textView.setTextSize(size);
    }
}
