// Stand-in for the WheelPicker view (com.itheima.wheelpicker): a vertical wheel of text items drawn
// on a Canvas, the selected one highlighted in the middle; dragging, flinging or tapping selects.
package com.itheima.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows five rows. The scroll offset is kept in pixels (item index times item height); when a
 * drag or fling ends it snaps to an item, which becomes the selection and is reported through
 * {@link OnWheelChangeListener#onWheelSelected(int)}. XML attributes are not read.
 */
public class WheelPicker extends View {

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SCROLLING = 2;

    private static final int VISIBLE_ITEMS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private final int itemHeight;
    private final int touchSlop;
    private final int minFling;
    private List<?> data = new ArrayList<>();
    private boolean cyclic;
    private int selected;
    private int scrollOffset;
    private boolean settling;
    private int state = SCROLL_STATE_IDLE;
    private float downY;
    private float lastY;
    private VelocityTracker tracker;
    private OnWheelChangeListener listener;

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        itemHeight = (int) (paint.getTextSize() * 2);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFling = configuration.getScaledMinimumFlingVelocity();
    }

    public void setData(List<?> data) {
        this.data = data == null ? new ArrayList<>() : data;
        setSelectedItemPosition(selected < this.data.size() ? selected : 0);
        requestLayout();
    }

    public List<?> getData() {
        return data;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    /**
     * Moves the wheel to the item without reporting it to the listener.
     */
    public void setSelectedItemPosition(int position) {
        scroller.forceFinished(true);
        settling = false;
        selected = Math.max(0, Math.min(position, data.size() - 1));
        this.scrollOffset = selected * itemHeight;
        invalidate();
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float width = 0;
        for (Object item : data) {
            width = Math.max(width, paint.measureText(String.valueOf(item)));
        }
        setMeasuredDimension(
                resolveSize((int) width + getPaddingLeft() + getPaddingRight() + itemHeight, widthMeasureSpec),
                resolveSize(VISIBLE_ITEMS * itemHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = data.size();
        if (n == 0) {
            return;
        }
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
        float pos = (float) scrollOffset / itemHeight;
        int center = Math.round(pos);
        int half = getHeight() / itemHeight / 2 + 1;
        float textOffset = -(paint.descent() + paint.ascent()) / 2;
        for (int i = center - half; i <= center + half; i++) {
            if (!cyclic && (i < 0 || i >= n)) {
                continue;
            }
            float distance = Math.abs(i - pos);
            paint.setColor(i == center ? Color.BLACK : Color.GRAY);
            paint.setAlpha((int) (255 * Math.max(0.2f, 1 - distance / (half + 1))));
            canvas.drawText(String.valueOf(data.get(mod(i))), centerX,
                    centerY + (i - pos) * itemHeight + textOffset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) {
            return false;
        }
        if (tracker == null) {
            tracker = VelocityTracker.obtain();
        }
        tracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                scroller.forceFinished(true);
                settling = false;
                downY = lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getY() - downY) > touchSlop) {
                    setState(SCROLL_STATE_DRAGGING);
                }
                moveTo(scrollOffset - (int) (event.getY() - lastY));
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tracker.computeCurrentVelocity(1000);
                int velocity = (int) tracker.getYVelocity();
                tracker.recycle();
                tracker = null;
                if (Math.abs(event.getY() - downY) <= touchSlop) {
                    int steps = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                    scroller.startScroll(0, scrollOffset, 0, nearest(scrollOffset + steps * itemHeight) - scrollOffset);
                } else if (Math.abs(velocity) > minFling) {
                    int max = cyclic ? Integer.MAX_VALUE / 2 : (data.size() - 1) * itemHeight;
                    scroller.fling(0, scrollOffset, 0, -velocity, 0, 0, cyclic ? -max : 0, max);
                    scroller.setFinalY(nearest(scroller.getFinalY()));
                } else {
                    scroller.startScroll(0, scrollOffset, 0, nearest(scrollOffset) - scrollOffset);
                }
                settling = true;
                setState(SCROLL_STATE_SCROLLING);
                invalidate();
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            moveTo(scroller.getCurrY());
        } else if (settling) {
            settling = false;
            int index = mod(Math.round((float) scrollOffset / itemHeight));
            scrollOffset = index * itemHeight;
            invalidate();
            setState(SCROLL_STATE_IDLE);
            if (index != selected) {
                selected = index;
                if (listener != null) {
                    listener.onWheelSelected(index);
                }
            }
        }
    }

    /**
     * The item boundary nearest to a scroll offset, inside the list unless the wheel is cyclic.
     */
    private int nearest(int y) {
        int index = Math.round((float) y / itemHeight);
        if (!cyclic) {
            index = Math.max(0, Math.min(index, data.size() - 1));
        }
        return index * itemHeight;
    }

    private int mod(int index) {
        int n = data.size();
        return (index % n + n) % n;
    }

    private void setState(int state) {
        if (state != this.state) {
            this.state = state;
            if (listener != null) {
                listener.onWheelScrollStateChanged(state);
            }
        }
    }

    private void moveTo(int y) {
        scrollOffset = cyclic ? y : Math.max(0, Math.min(y, (data.size() - 1) * itemHeight));
        if (listener != null) {
            listener.onWheelScrolled(scrollOffset);
        }
        invalidate();
    }

    public interface OnWheelChangeListener {
        void onWheelScrolled(int offset);

        void onWheelSelected(int position);

        void onWheelScrollStateChanged(int state);
    }
}
