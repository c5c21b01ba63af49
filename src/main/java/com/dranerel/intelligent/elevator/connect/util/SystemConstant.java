package com.dranerel.intelligent.elevator.connect.util;

/**
 * App-wide constants.
 */
public class SystemConstant {

    /**
     * Loading indicator (KProgressHUD) settings.
     */
    public static class ProgressHUD {
        /**
         * 1 is the normal speed, higher is slower.
         */
        public static final int ANIMATION_SPEED = 2;
        /**
         * Dimming of the screen behind the indicator, 0 (none) to 1 (black).
         */
        public static final float DIM_AMOUNT = 0.5f;
    }

    public static class RxConstant {
        /**
         * Debounce time for clicks and text changes, in the TimeUnit the caller passes. Boxed,
         * since callers also call intValue() on it.
         */
        public static final Long DEBOUNCE_TIME = 500L;
    }
}
