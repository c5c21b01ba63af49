// Stand-in for XTabLayout (com.androidkun.xtablayout): a scrollable row of text tabs with a
// selection listener and a ViewPager page listener; only the members the app calls.
package com.androidkun.xtablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabs are TextViews in a horizontal strip; the selected one has accent-coloured bold text and a
 * bar under it. The first tab added is selected; tapping a tab selects it.
 */
public class XTabLayout extends HorizontalScrollView {

    /**
     * The tab text and bar colours are fixed here; the library reads them from its XML attributes,
     * which this constructor does not read.
     */
    private static final int ACCENT = 0xFF1E88E5;

    private final LinearLayout strip;
    private final List<Tab> tabs = new ArrayList<>();
    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;
    private Tab selected;
    private OnTabSelectedListener listener;

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        strip = new LinearLayout(context);
        addView(strip, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(ACCENT);
        indicatorHeight = dp(2);
    }

    public Tab newTab() {
        return new Tab();
    }

    public void addTab(Tab tab) {
        tab.position = tabs.size();
        tabs.add(tab);
        strip.addView(tab.view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        if (selected == null) {
            select(tab);
        } else {
            tab.style(false);
        }
    }

    public int getTabCount() {
        return tabs.size();
    }

    public Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    public void removeAllTabs() {
        strip.removeAllViews();
        tabs.clear();
        selected = null;
        invalidate();
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    private void select(Tab tab) {
        if (tab == selected) {
            if (listener != null) {
                listener.onTabReselected(tab);
            }
            return;
        }
        Tab old = selected;
        selected = tab;
        if (old != null) {
            old.style(false);
        }
        tab.style(true);
        smoothScrollTo(tab.view.getLeft() - (getWidth() - tab.view.getWidth()) / 2, 0);
        invalidate();
        if (listener != null) {
            if (old != null) {
                listener.onTabUnselected(old);
            }
            listener.onTabSelected(tab);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (selected != null) {
            int left = strip.getLeft() + selected.view.getLeft();
            canvas.drawRect(left, getHeight() - indicatorHeight, left + selected.view.getWidth(), getHeight(), indicatorPaint);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public final class Tab {
        private final TextView view;
        private int position = -1;

        private Tab() {
            view = new TextView(getContext());
            view.setGravity(Gravity.CENTER);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            view.setPadding(dp(12), 0, dp(12), 0);
            view.setOnClickListener(v -> select(this));
        }

        public Tab setText(CharSequence text) {
            view.setText(text);
            return this;
        }

        public int getPosition() {
            return position;
        }

        private void style(boolean isSelected) {
            view.setTextColor(isSelected ? ACCENT : Color.GRAY);
            view.setTypeface(isSelected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    /**
     * Selects the tab of the page the ViewPager settles on.
     */
    public static class TabLayoutOnPageChangeListener implements ViewPager.OnPageChangeListener {
        private final XTabLayout layout;

        public TabLayoutOnPageChangeListener(XTabLayout layout) {
            this.layout = layout;
        }

        /**
         * This is empty here, so the bar moves to a tab only when onPageSelected fires; the
         * library's listener also moves the bar along with the page as it is dragged.
         */
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            Tab tab = layout.getTabAt(position);
            if (tab != null && tab != layout.selected) {
                layout.select(tab);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
