/*
 * Finds the TextView tv_nofile and the RecyclerView mRv in the source view and assigns them to the
 * fragment, in that order. Both lookups are required, so a missing id or a view of another type
 * throws while the binding is built.
 */
package com.dranerel.intelligent.elevator.connect.mvp.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranerel.intelligent.elevator.connect.R;

/**
 * Binds FaultRecordFragment's view fields to its layout; unbind() clears them.
 */
public class FaultRecordFragment_ViewBinding implements Unbinder {
  private FaultRecordFragment target;

  public FaultRecordFragment_ViewBinding(FaultRecordFragment target, View source) {
    this.target = target;

    target.tv_nofile = Utils.findRequiredViewAsType(source, R.id.tv_nofile, "field 'tv_nofile'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.mRv, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FaultRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null before the fields makes any repeated unbind call throw.
    this.target = null;

    target.tv_nofile = null;
    target.mRv = null;
  }
}
