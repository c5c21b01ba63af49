// Stand-in for RatingBarView (com.qiangxi): a row of five tappable stars.
package com.qiangxi;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Starts with all five stars filled. Tapping the n-th star (n = 1..5) fills stars 1..n and reports
 * n as the position; setClickable(false) turns tapping off.
 */
public class RatingBarView extends LinearLayout {

    private static final int STARS = 5;

    private boolean rateable = true;
    private RatingBarViewClickListener listener;

    public RatingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 1; i <= STARS; i++) {
            final int position = i;
            TextView star = new TextView(context);
            star.setText("★");
            star.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
            star.setPadding(8, 0, 8, 0);
            star.setOnClickListener(v -> {
                if (rateable) {
                    fill(position);
                    if (listener != null) {
                        listener.onRatingBarClick(this, v, position);
                    }
                }
            });
            addView(star);
        }
        fill(STARS);
    }

    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
        rateable = clickable;
    }

    public void setOnRatingBarClickListener(RatingBarViewClickListener listener) {
        this.listener = listener;
    }

    private void fill(int count) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i < count ? 0xFFFFB300 : 0xFFCCCCCC);
        }
    }

    public interface RatingBarViewClickListener {
        void onRatingBarClick(LinearLayout ratingBarView, View view, int position);
    }
}
