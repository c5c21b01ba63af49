/*
 * Builds a small square dialog showing an image, a message and three cards whose backgrounds pulse
 * grey to blue one after another. The Builder inflates the layout, creates three colour animators
 * and links them in a ring through their end listeners. It ties that ring to the layout's window
 * attachment: attaching starts the ring if no animator is running, and detaching stops it. Callers
 * fill the content with setContentView, then call createDialog, which installs the layout and sets
 * the cancel behaviour on the same dialog the Builder created.
 */
package com.minedex.art.common.view;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranerel.intelligent.elevator.connect.R;

public class CustomDialog extends Dialog {
    public CustomDialog(Context context) {
        super(context);
    }

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Scales by screen density and adds 0.5 before truncating, so non-negative values round to the
     * nearest pixel; for example, 1.3 dp at density 2 gives 2.6 + 0.5 = 3.1, which becomes 3.
     */
    public static int dp2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    public static class Builder {
        /**
         * Opaque ARGB colours (alpha 0xff); the animators blend between them through
         * ArgbEvaluator.
         */
        private static final int GREY = 0xffb0b0b0;
        private static final int BLUE = 0xff0d81ff;
        private View layout;
        private CustomDialog dialog;
        private String message;

        private ImageView imgContentView;
        private TextView tvContentView;

        View cardView0,cardView1,cardView2;
        ValueAnimator colorAnim0,colorAnim1,colorAnim2;
        /**
         * Set on detach so that an end callback cannot start the next animator in the ring.
         */
        private boolean cardAnimStopped;

        /**
         * 得到自定义Dialog
         *
         * @param context
         */
        public Builder(Context context) {
            dialog = new CustomDialog(context, R.style.Dialog);
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            layout = inflater.inflate(R.layout.dialog_custom, null);

            imgContentView=layout.findViewById(R.id.im_set);
            tvContentView=layout.findViewById(me.jessyan.art.R.id.message);
            cardView0=layout.findViewById(R.id.card0);
            cardView1=layout.findViewById(R.id.card1);
            cardView2=layout.findViewById(R.id.card2);

            colorAnim0 = ObjectAnimator.ofInt(cardView0,
                    "backgroundColor", GREY,BLUE);
            colorAnim0.setDuration(250);
            colorAnim0.setEvaluator(new ArgbEvaluator());
            // With REVERSE and one repeat, each card goes GREY to BLUE and back, 250 ms each way,
            // 500 ms in total.
            colorAnim0.setRepeatCount(1);//将其重复次数设置为1次
            colorAnim0.setRepeatMode(ValueAnimator.REVERSE);
            // Started in the constructor, before the layout is attached; when attachment follows,
            // the attach listener sees an animator already started and does not start a second
            // one.
            colorAnim0.start();

            colorAnim1 = ObjectAnimator.ofInt(cardView1,
                    "backgroundColor", GREY,BLUE);
            colorAnim1.setDuration(250);
            colorAnim1.setEvaluator(new ArgbEvaluator());
            colorAnim1.setRepeatCount(1);//将其重复次数设置为1次
            colorAnim1.setRepeatMode(ValueAnimator.REVERSE);

            colorAnim2 = ObjectAnimator.ofInt(cardView2,
                    "backgroundColor", GREY,BLUE);
            colorAnim2.setDuration(250);
            colorAnim2.setEvaluator(new ArgbEvaluator());
            colorAnim2.setRepeatCount(1);//将其重复次数设置为1次
            colorAnim2.setRepeatMode(ValueAnimator.REVERSE);

            // End of 0 starts 1, end of 1 starts 2, end of 2 starts 0, so once colorAnim0 starts
            // the three cards pulse in turn repeatedly until the layout leaves the window.
            colorAnim0.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!cardAnimStopped) colorAnim1.start();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });

            colorAnim1.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!cardAnimStopped) colorAnim2.start();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });

            colorAnim2.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!cardAnimStopped) colorAnim0.start();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            layout.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    cardAnimStopped = false;
                    // Starts the ring only when none of the three animators is running, so that
                    // two cards never pulse at the same time.
                    if (!colorAnim0.isStarted() && !colorAnim1.isStarted() && !colorAnim2.isStarted()) {
                        colorAnim0.start();
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    // The flag must be set before cancelling, because cancel() also delivers
                    // onAnimationEnd, which would otherwise start the next animator and keep the
                    // ring going.
                    cardAnimStopped = true;
                    colorAnim0.cancel();
                    colorAnim1.cancel();
                    colorAnim2.cancel();
                }
            });
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // 获取当前window的属性，包括了window的宽、高等属性
            WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
            // The window is fixed at 120 dp by 120 dp, converted to pixels for this device.
            p.width = CustomDialog.dp2px(context, 120);
            p.height = CustomDialog.dp2px(context, 120);
            // 设置dialog的属性
            dialog.getWindow().setAttributes(p);
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Writes straight to the inflated views, so it takes effect immediately, including after
         * the dialog is shown.
         */
        public Builder setContentView(Drawable drawable, String msg) {
            imgContentView.setImageDrawable(drawable);
            tvContentView.setText(msg);
            return this;
        }

        /**
         * Returns the dialog made in the constructor, so repeated calls give back the same
         * instance.
         */
        public CustomDialog createDialog() {
            create();
            return dialog;
        }

        /**
         * 创建自定义Dialog设置Dialog的属性
         */
        private void create() {
            dialog.setContentView(layout);
            // The back key can dismiss the dialog, but touches outside its window cannot.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
        }

    }
}
