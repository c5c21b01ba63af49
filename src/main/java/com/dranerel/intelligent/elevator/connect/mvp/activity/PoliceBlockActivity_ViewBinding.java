/*
 * Fills eight fields of a PoliceBlockActivity from its layout in one pass: a back image, title, an
 * ImageView named right, an EditText, two TextViews, a SmartRefreshLayout and a RecyclerView.
 * unbind() nulls the same eight fields and may run only once. Unlike most of its neighbours, this
 * class carries no @UiThread or @CallSuper annotations, though its lookups and clearing follow the
 * same order.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dranerel.intelligent.elevator.connect.R;

/**
 * Binds PoliceBlockActivity's view fields to its layout; unbind() clears them.
 */
public class PoliceBlockActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; null once unbind() has run.
   */
  private PoliceBlockActivity target;

  public PoliceBlockActivity_ViewBinding(PoliceBlockActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  public PoliceBlockActivity_ViewBinding(PoliceBlockActivity target, View source) {
    this.target = target;

    // Each call throws IllegalStateException if the id is absent or the view has a different
    // class; the quoted text names the field in that error.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageView.class);
    target.et_search_for = Utils.findRequiredViewAsType(source, R.id.et_search_for, "field 'et_search_for'", EditText.class);
    target.senior = Utils.findRequiredViewAsType(source, R.id.senior, "field 'senior'", TextView.class);
    // The refresh container is cast to the third-party SmartRefreshLayout, so the layout must
    // declare that exact class or a subclass.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.sousuo = Utils.findRequiredViewAsType(source, R.id.sousuo, "field 'sousuo'", TextView.class);
  }

  @Override
  public void unbind() {
    PoliceBlockActivity target = this.target;
    // A second unbind() throws here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTitle = null;
    target.right = null;
    target.et_search_for = null;
    target.senior = null;
    target.swipeRefreshLayout = null;
    target.rv = null;
    target.sousuo = null;
  }
}
