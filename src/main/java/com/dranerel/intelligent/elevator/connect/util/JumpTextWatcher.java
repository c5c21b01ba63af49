package com.dranerel.intelligent.elevator.connect.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Moves the focus from one field to the next when Enter is typed into it (keyboard or scanner);
 * the line break itself is removed.
 */
public class JumpTextWatcher implements TextWatcher {
    private final EditText thisView;
    private final EditText nextView;

    public JumpTextWatcher(EditText thisView, EditText nextView) {
        this.thisView = thisView;
        this.nextView = nextView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        if (text.contains("\r") || text.contains("\n")) {
            text = text.replace("\r", "").replace("\n", "");
            thisView.setText(text);
            thisView.setSelection(text.length());
            nextView.requestFocus();
            nextView.setSelection(nextView.getText().length());
        }
    }
}
