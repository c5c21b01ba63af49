package com.minedex.art.common.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dranerel.intelligent.elevator.connect.R;

/**
 * Input field with a leading icon, a delete icon and a small message area (tut). Field views are
 * filled by ButterKnife through EditSendText_ViewBinding; the delete icon click calls onViewClicked.
 */
public class EditSendText extends ConstraintLayout {
    /**
     * Login type for setLoginType: the typed text is hidden as a password.
     */
    public static final int PASSWORD = 1;

    ImageView ivCodepwdDelete;
    ImageView mainimg;
    EditText et;
    TextViewUniversalToast tut;

    public EditSendText(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_edittext_send, this);
        ButterKnife.bind(this);
        // The delete icon shows only while there is text.
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                ivCodepwdDelete.setVisibility(s.length() > 0 ? VISIBLE : GONE);
            }
        });
    }

    public void setLoginType(int type) {
        if (type == PASSWORD) {
            et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            et.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    public void onViewClicked() {
        et.setText("");
        ivCodepwdDelete.setVisibility(View.GONE);
    }

    public String getText() {
        return et.getText().toString();
    }

    /**
     * Copies this layout's own background onto the edit field.
     */
    public void setline() {
        et.setBackground(getBackground());
    }

    /**
     * Clears the current text first so the hint from the string resource id is visible.
     */
    public void setEditTextHint(int hintResId) {
        et.setText("");
        et.setHint(hintResId);
    }

    public void setEditTextSize(float size) {
        et.setTextSize(size);
    }

    /**
     * Takes a colour resource id, not a colour value.
     */
    public void setHintColor(int color) {
        et.setHintTextColor(getResources().getColor(color));
    }

    public void setToastTextSize(float size) {
        tut.setTextSize(size);
    }

    /**
     * Shows (true) or hides (false) the message area.
     */
    public void setToastVisible(boolean visible) {
        tut.setVisibility(visible ? VISIBLE : GONE);
    }
}
