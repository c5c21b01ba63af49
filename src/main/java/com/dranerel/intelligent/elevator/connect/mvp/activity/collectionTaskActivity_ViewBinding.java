/*
 * Binds nine view fields of a collectionTaskActivity, among them a title bar, a search box and a
 * list, to views found by id under a root view, and releases them in unbind(). Each lookup is
 * required. A layout that lacks one of these ids, or holds a different widget type under it, fails
 * at construction. unbind() nulls the activity reference before the fields, so a repeated call
 * throws instead of clearing twice.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranerel.intelligent.elevator.connect.R;

public class collectionTaskActivity_ViewBinding implements Unbinder {
  private collectionTaskActivity target;

  @UiThread
  public collectionTaskActivity_ViewBinding(collectionTaskActivity target) {
    // Searches the window's decor view, which contains these ids only after the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public collectionTaskActivity_ViewBinding(collectionTaskActivity target, View source) {
    this.target = target;

    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvTitlebarRight = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_right, "field 'tvTitlebarRight'", TextView.class);
    target.shaixuan = Utils.findRequiredViewAsType(source, R.id.shaixuan, "field 'shaixuan'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    // This layout's id is et_searchFor, and the id name must match exactly, case included.
    target.etSearchFor = Utils.findRequiredViewAsType(source, R.id.et_searchFor, "field 'etSearchFor'", EditText.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    collectionTaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
    target.ivBack = null;
    target.tvBack = null;
    target.title = null;
    target.tvTitlebarRight = null;
    target.shaixuan = null;
    target.tv = null;
    target.etSearchFor = null;
    target.rv = null;
  }
}
