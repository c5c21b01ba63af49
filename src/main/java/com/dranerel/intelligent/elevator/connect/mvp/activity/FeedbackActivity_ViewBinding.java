/*
 * Looks up each view of FeedbackActivity in a source view by its resource id, casts it to the
 * field's type and stores it in the activity's fields; unbind later sets those same fields back to
 * null. The constructor must run after the activity's layout is in place, and unbind may run only
 * once per binding.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.qiangxi.RatingBarView;
import com.dranerel.intelligent.elevator.connect.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * Uses the window's decor view as the search root, so every bound id must be present somewhere
   * in the activity's current window content.
   */
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is absent or the view is not of the given
    // class; the quoted field name is used in that message.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mBut = Utils.findRequiredViewAsType(source, R.id.but, "field 'mBut'", Button.class);
    target.mStarView = Utils.findRequiredViewAsType(source, R.id.starView, "field 'mStarView'", RatingBarView.class);
    target.mEt = Utils.findRequiredViewAsType(source, R.id.et, "field 'mEt'", TextView.class);
    target.mSearch_input = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'mSearch_input'", EditText.class);
    target.mFab1 = Utils.findRequiredViewAsType(source, R.id.fab_1, "field 'mFab1'", FloatingActionButton.class);
    target.mFab2 = Utils.findRequiredViewAsType(source, R.id.fab_2, "field 'mFab2'", FloatingActionButton.class);
    target.mFab3 = Utils.findRequiredViewAsType(source, R.id.fab_3, "field 'mFab3'", FloatingActionButton.class);
    target.mFab4 = Utils.findRequiredViewAsType(source, R.id.fab_4, "field 'mFab4'", FloatingActionButton.class);
    target.mFabMenu = Utils.findRequiredViewAsType(source, R.id.fab_menu, "field 'mFabMenu'", FloatingActionsMenu.class);
    target.mLl = Utils.findRequiredViewAsType(source, R.id.ll, "field 'mLl'", LinearLayout.class);
    target.mLl1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'mLl1'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // A null target marks a binding already cleared, so a second unbind throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTitle = null;
    target.mBut = null;
    target.mStarView = null;
    target.mEt = null;
    target.mSearch_input = null;
    target.mFab1 = null;
    target.mFab2 = null;
    target.mFab3 = null;
    target.mFab4 = null;
    target.mFabMenu = null;
    target.mLl = null;
    target.mLl1 = null;
  }
}
