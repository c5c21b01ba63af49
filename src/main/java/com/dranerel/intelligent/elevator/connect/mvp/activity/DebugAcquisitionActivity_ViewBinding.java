/*
 * Wires DebugAcquisitionActivity's header, search box and list fields to views by id. unbind()
 * releases them and can run only once before it throws.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranerel.intelligent.elevator.connect.R;

public class DebugAcquisitionActivity_ViewBinding implements Unbinder {
  private DebugAcquisitionActivity target;

  /**
   * A main-thread constructor; lookups go through the activity window's decor view.
   */
  @UiThread
  public DebugAcquisitionActivity_ViewBinding(DebugAcquisitionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DebugAcquisitionActivity_ViewBinding(DebugAcquisitionActivity target, View source) {
    this.target = target;

    // The header ids here are back, title1 and right1 rather than iv_back, title and tv_right, so
    // the layout must carry these names. A missing or mistyped view makes the lookup throw.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mIvBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title1, "field 'mTitle'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.right1, "field 'tv_right'", TextView.class);
    target.et_search_for = Utils.findRequiredViewAsType(source, R.id.et_search_for, "field 'et_search_for'", EditText.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DebugAcquisitionActivity target = this.target;
    // A null target means unbind() already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTitle = null;
    target.tv_right = null;
    target.et_search_for = null;
    target.rv = null;
  }
}
