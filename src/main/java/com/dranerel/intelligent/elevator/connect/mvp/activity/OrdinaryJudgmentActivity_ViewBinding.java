/*
 * Binds twelve views from an OrdinaryJudgmentActivity's layout into its fields: back image and
 * title, four floating action buttons with their menu, a LinearLayout, a WebView, two Buttons and
 * a RelativeLayout. The constructor fills all the fields at once and unbind() nulls the same
 * twelve, so a field added on one side must be added on the other. The activity's fields must be
 * non-private because they are written from here.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.dranerel.intelligent.elevator.connect.R;

public class OrdinaryJudgmentActivity_ViewBinding implements Unbinder {
  private OrdinaryJudgmentActivity target;

  @UiThread
  public OrdinaryJudgmentActivity_ViewBinding(OrdinaryJudgmentActivity target) {
    // The decor view is the root for all twelve lookups, so the layout must be inflated before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrdinaryJudgmentActivity_ViewBinding(OrdinaryJudgmentActivity target, View source) {
    this.target = target;

    // Any lookup that finds no view, or a view of another class, throws IllegalStateException and
    // stops the remaining bindings.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mFab1 = Utils.findRequiredViewAsType(source, R.id.fab1, "field 'mFab1'", FloatingActionButton.class);
    target.mFab2 = Utils.findRequiredViewAsType(source, R.id.fab2, "field 'mFab2'", FloatingActionButton.class);
    target.mFab3 = Utils.findRequiredViewAsType(source, R.id.fab3, "field 'mFab3'", FloatingActionButton.class);
    target.mFab4 = Utils.findRequiredViewAsType(source, R.id.fab4, "field 'mFab4'", FloatingActionButton.class);
    // Field and id names differ here: mFabMenu reads R.id.multiple_actions.
    target.mFabMenu = Utils.findRequiredViewAsType(source, R.id.multiple_actions, "field 'mFabMenu'", FloatingActionsMenu.class);
    target.mLl = Utils.findRequiredViewAsType(source, R.id.ll, "field 'mLl'", LinearLayout.class);
    target.mWed = Utils.findRequiredViewAsType(source, R.id.wed, "field 'mWed'", WebView.class);
    // but_f and but_t are read from R.id.bu_f and R.id.bu_t, whose names differ from the fields.
    target.but_f = Utils.findRequiredViewAsType(source, R.id.bu_f, "field 'but_f'", Button.class);
    target.but_t = Utils.findRequiredViewAsType(source, R.id.bu_t, "field 'but_t'", Button.class);
    target.mRl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'mRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrdinaryJudgmentActivity target = this.target;
    // Rejects a second unbind(); the line after sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views so they are not used after
    // unbinding.
    target.mIvBack = null;
    target.mTitle = null;
    target.mFab1 = null;
    target.mFab2 = null;
    target.mFab3 = null;
    target.mFab4 = null;
    target.mFabMenu = null;
    target.mLl = null;
    target.mWed = null;
    target.but_f = null;
    target.but_t = null;
    target.mRl = null;
  }
}
