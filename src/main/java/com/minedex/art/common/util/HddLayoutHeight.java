package com.minedex.art.common.util;

import android.graphics.Rect;
import android.support.constraint.ConstraintLayout;
import android.view.ViewTreeObserver;
import android.widget.Button;

/**
 * Keeps an anchor view above the soft keyboard: while the keyboard covers the anchor the root is
 * scrolled up just enough to show it, and scrolled back when the keyboard hides.
 */
public class HddLayoutHeight {

    public void addLayoutListener(final ConstraintLayout root, final Button anchor, final HddInterface callback) {
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                // Part of the screen hidden below the visible frame: more than a few lines means the keyboard is up.
                int hidden = root.getRootView().getHeight() - visible.bottom;
                int scroll = 0;
                if (hidden > root.getRootView().getHeight() / 4) {
                    int[] location = new int[2];
                    anchor.getLocationInWindow(location);
                    // location already includes the current scroll, so add it back to get the unscrolled position.
                    scroll = Math.max(0, location[1] + root.getScrollY() + anchor.getHeight() - visible.bottom);
                }
                if (scroll != root.getScrollY()) {
                    root.scrollTo(0, scroll);
                    callback.onFinish();
                }
            }
        });
    }
}
