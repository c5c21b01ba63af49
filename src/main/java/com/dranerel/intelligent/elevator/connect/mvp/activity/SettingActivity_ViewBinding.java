/*
 * Copies the views found by id into SettingActivity's bound fields and clears them again on
 * unbind.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranerel.intelligent.elevator.connect.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // With no view given, the ids are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required, so a missing id or a wrong view type makes Utils throw with the field
   * name in the message.
   */
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mTvbanben = Utils.findRequiredViewAsType(source, R.id.tv_banben, "field 'mTvbanben'", TextView.class);
    target.mTvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'mTvSize'", TextView.class);
    target.mLlFaultCodeTable = Utils.findRequiredViewAsType(source, R.id.ll_fault_code_table, "field 'mLlFaultCodeTable'", LinearLayout.class);
    target.mLlClearCache = Utils.findRequiredViewAsType(source, R.id.ll_clear_cache, "field 'mLlClearCache'", LinearLayout.class);
    target.mLlUpdate = Utils.findRequiredViewAsType(source, R.id.ll_update, "field 'mLlUpdate'", LinearLayout.class);
    target.mLlDropOut = Utils.findRequiredViewAsType(source, R.id.ll_drop_out, "field 'mLlDropOut'", LinearLayout.class);
    target.llFeedback = Utils.findRequiredViewAsType(source, R.id.ll_feedback, "field 'llFeedback'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTitle = null;
    target.mTvbanben = null;
    target.mTvSize = null;
    target.mLlFaultCodeTable = null;
    target.mLlClearCache = null;
    target.mLlUpdate = null;
    target.mLlDropOut = null;
    target.llFeedback = null;
  }
}
