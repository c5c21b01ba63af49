/*
 * Binds six view fields of a TaskListActivity, including its search box and list, from the layout
 * and clears them on unbind(). Each required lookup throws if its id is absent under the root or
 * the view there has another type. The layout and these ids must therefore change together.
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

public class TaskListActivity_ViewBinding implements Unbinder {
  private TaskListActivity target;

  @UiThread
  public TaskListActivity_ViewBinding(TaskListActivity target) {
    // Uses the decor view as the root, which holds these views only once the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskListActivity_ViewBinding(TaskListActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tittle, "field 'mTitle'", TextView.class);
    target.mEtSearchFor = Utils.findRequiredViewAsType(source, R.id.et_search_for, "field 'mEtSearchFor'", EditText.class);
    target.mShaixuan = Utils.findRequiredViewAsType(source, R.id.shaixuan, "field 'mShaixuan'", ImageView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    // The field tv is filled from the id zhankai; renaming either side means editing this line.
    target.tv = Utils.findRequiredViewAsType(source, R.id.zhankai, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes any later unbind() throw above.
    this.target = null;

    target.mIvBack = null;
    target.mTitle = null;
    target.mEtSearchFor = null;
    target.mShaixuan = null;
    target.mRv = null;
    target.tv = null;
  }
}
