/*
 * Binds a back image, a folder list and a no-file text view from the source layout onto the
 * fragment, and clears all three on unbind. Binding runs on the UI thread, and subclasses that
 * override unbind must call it.
 */
package com.dranerel.intelligent.elevator.connect.mvp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranerel.intelligent.elevator.connect.R;

public class TransmissionFragment_ViewBinding implements Unbinder {
  private TransmissionFragment target;

  @UiThread
  public TransmissionFragment_ViewBinding(TransmissionFragment target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.mRvfoioder = Utils.findRequiredViewAsType(source, R.id.mRvfoioder, "field 'mRvfoioder'", RecyclerView.class);
    // Each lookup throws if the id is missing or the view has another type, so binding fails at
    // once rather than leaving a field null.
    target.mTvnofile = Utils.findRequiredViewAsType(source, R.id.mTvnofile, "field 'mTvnofile'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransmissionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.mRvfoioder = null;
    target.mTvnofile = null;
  }
}
