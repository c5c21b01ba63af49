// Stand-in for CountdownView (cn.iwgang.countdownview): a TextView showing the time left as
// HH:mm:ss, updated every second on the main thread.
package cn.iwgang.countdownview;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * This stub extends TextView and sets a fixed HH:mm:ss text, whereas the library's CountdownView
 * extends View and draws its digits itself.
 */
public class CountdownView extends TextView {

    private long endTime;
    private OnCountdownEndListener listener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = Math.max(0, endTime - SystemClock.elapsedRealtime());
            long seconds = (left + 999) / 1000;
            setText(String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
            if (left > 0) {
                postDelayed(this, (left - 1) % 1000 + 1);
            } else if (listener != null) {
                listener.onEnd(CountdownView.this);
            }
        }
    };

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Counts down from millis, replacing any running countdown.
     */
    public void start(long millis) {
        removeCallbacks(tick);
        endTime = SystemClock.elapsedRealtime() + millis;
        tick.run();
    }

    public void stop() {
        removeCallbacks(tick);
    }

    public void setOnCountdownEndListener(OnCountdownEndListener listener) {
        this.listener = listener;
    }

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }
}
