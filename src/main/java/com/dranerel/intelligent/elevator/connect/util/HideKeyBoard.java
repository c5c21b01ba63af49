package com.dranerel.intelligent.elevator.connect.util;

import android.app.Activity;
import android.content.Context;
import android.text.method.ReplacementTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘与输入显示
 */
public class HideKeyBoard {

    /**
     * Closes the soft keyboard of the activity's window.
     */
    public static void hideKeyBoard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Shows typed lowercase letters as uppercase (contract numbers are uppercase); the text itself
     * keeps what was typed.
     */
    public static class UpperCaseTransformationMethod extends ReplacementTransformationMethod {
        private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
        private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

        @Override
        protected char[] getOriginal() {
            return LOWER;
        }

        @Override
        protected char[] getReplacement() {
            return UPPER;
        }
    }
}
