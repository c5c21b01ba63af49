/*
 * Binds the back image, the title text and a WebView from a MissionDetailsActivity's layout into
 * its fields, and releases them on unbind(). Construction binds everything at once; unbind() may
 * run only once.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranerel.intelligent.elevator.connect.R;

public class MissionDetailsActivity_ViewBinding implements Unbinder {
  private MissionDetailsActivity target;

  @UiThread
  public MissionDetailsActivity_ViewBinding(MissionDetailsActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MissionDetailsActivity_ViewBinding(MissionDetailsActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // Only the reference is stored; nothing here configures or loads the WebView.
    target.mWed = Utils.findRequiredViewAsType(source, R.id.wed, "field 'mWed'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MissionDetailsActivity target = this.target;
    // Throws on a repeated unbind(), since target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTitle = null;
    target.mWed = null;
  }
}
