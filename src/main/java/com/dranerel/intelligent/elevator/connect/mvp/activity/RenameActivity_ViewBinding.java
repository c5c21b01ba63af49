/*
 * Fills five fields of a RenameActivity from its layout and nulls them again in unbind(). It
 * carries no @UiThread or @CallSuper annotations, but the lookup and clearing steps match the
 * annotated binders. The activity's fields must be non-private since they are assigned from this
 * class.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranerel.intelligent.elevator.connect.R;

/**
 * Binds RenameActivity's view fields to its layout; unbind() clears them.
 */
public class RenameActivity_ViewBinding implements Unbinder {
  private RenameActivity target;

  public RenameActivity_ViewBinding(RenameActivity target) {
    // Searches from the window's decor view, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  public RenameActivity_ViewBinding(RenameActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent or the view has another class.
    target.mTvTitlebarRight = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_right, "field 'mTvTitlebarRight'", TextView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    target.mEtSearchFor = Utils.findRequiredViewAsType(source, R.id.et_search_for, "field 'mEtSearchFor'", EditText.class);
  }

  @Override
  public void unbind() {
    RenameActivity target = this.target;
    // Throws on a second unbind(), because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitlebarRight = null;
    target.mIvBack = null;
    target.mTitle = null;
    target.mBtnConfirm = null;
    target.mEtSearchFor = null;
  }
}
