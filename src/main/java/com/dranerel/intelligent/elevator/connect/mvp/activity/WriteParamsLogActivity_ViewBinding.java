/*
 * Assigns three views of a WriteParamsLogActivity, found by resource id under one root view: a
 * list, a back image and a title. unbind() nulls them again and may run only once.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranerel.intelligent.elevator.connect.R;

/**
 * Binds WriteParamsLogActivity's view fields to its layout; unbind() clears them.
 */
public class WriteParamsLogActivity_ViewBinding implements Unbinder {
  private WriteParamsLogActivity target;

  public WriteParamsLogActivity_ViewBinding(WriteParamsLogActivity target) {
    // Requires the content view to be set, so that the decor view contains these ids.
    this(target, target.getWindow().getDecorView());
  }

  public WriteParamsLogActivity_ViewBinding(WriteParamsLogActivity target, View source) {
    this.target = target;

    target.operationLog = Utils.findRequiredViewAsType(source, R.id.operation_log, "field 'operationLog'", RecyclerView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    // The title comes from the id title1, not title.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title1, "field 'mTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    WriteParamsLogActivity target = this.target;
    // Fails when the binding was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.operationLog = null;
    target.mBack = null;
    target.mTitle = null;
  }
}
