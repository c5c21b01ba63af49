/*
 * Binds FaultMaintainRecordFragment's mRv and tv_nofile fields to the matching views in the source
 * view, and unbind() sets both back to null, after which a repeated unbind throws. Each lookup is
 * required, so a missing id or a wrong view type throws at once.
 */
package com.dranerel.intelligent.elevator.connect.mvp.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranerel.intelligent.elevator.connect.R;

public class FaultMaintainRecordFragment_ViewBinding implements Unbinder {
  private FaultMaintainRecordFragment target;

  public FaultMaintainRecordFragment_ViewBinding(FaultMaintainRecordFragment target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.mRv, "field 'mRv'", RecyclerView.class);
    target.tv_nofile = Utils.findRequiredViewAsType(source, R.id.tv_nofile, "field 'tv_nofile'", TextView.class);
  }

  @Override
  public void unbind() {
    FaultMaintainRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.tv_nofile = null;
  }
}
