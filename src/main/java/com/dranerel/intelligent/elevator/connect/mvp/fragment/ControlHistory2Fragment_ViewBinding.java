/*
 * Looks up the RecyclerView with id mRv and the TextView with id tv_nofile in the given root view
 * and stores them in the fragment's fields. Both lookups are required, so a layout that lacks
 * either id, or holds another view type under it, throws at construction.
 */
package com.dranerel.intelligent.elevator.connect.mvp.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranerel.intelligent.elevator.connect.R;

/**
 * Binds ControlHistory2Fragment's view fields to its layout; unbind() clears them.
 */
public class ControlHistory2Fragment_ViewBinding implements Unbinder {
  private ControlHistory2Fragment target;

  public ControlHistory2Fragment_ViewBinding(ControlHistory2Fragment target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.mRv, "field 'mRv'", RecyclerView.class);
    target.tv_nofile = Utils.findRequiredViewAsType(source, R.id.tv_nofile, "field 'tv_nofile'", TextView.class);
  }

  @Override
  public void unbind() {
    ControlHistory2Fragment target = this.target;
    // Clearing target first makes a second unbind throw instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.tv_nofile = null;
  }
}
