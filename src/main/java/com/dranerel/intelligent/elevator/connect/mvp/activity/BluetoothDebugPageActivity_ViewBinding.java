/*
 * Fills fourteen view fields of BluetoothDebugPageActivity by id: the header, info labels, two
 * RecyclerViews, a container, action labels and a Chronometer. The views are looked up under the
 * given root, or by default under the window's decor view. unbind() releases them and may run only
 * once, with the stored target serving as the flag.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranerel.intelligent.elevator.connect.R;

public class BluetoothDebugPageActivity_ViewBinding implements Unbinder {
  private BluetoothDebugPageActivity target;

  /**
   * For the main thread only, as the annotation says; the root defaults to the decor view.
   */
  @UiThread
  public BluetoothDebugPageActivity_ViewBinding(BluetoothDebugPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BluetoothDebugPageActivity_ViewBinding(BluetoothDebugPageActivity target, View source) {
    this.target = target;

    // Every id must exist with the declared widget type; otherwise the lookup throws with the
    // field name in its message.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.mContractEleNo = Utils.findRequiredViewAsType(source, R.id.contractEleNo, "field 'mContractEleNo'", TextView.class);
    target.tv_parametersToRead = Utils.findRequiredViewAsType(source, R.id.tv_parametersToRead, "field 'tv_parametersToRead'", TextView.class);
    target.tv_Fault = Utils.findRequiredViewAsType(source, R.id.tv_Fault, "field 'tv_Fault'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.log_rv = Utils.findRequiredViewAsType(source, R.id.log_rv, "field 'log_rv'", RecyclerView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.rizhi = Utils.findRequiredViewAsType(source, R.id.rizhi, "field 'rizhi'", TextView.class);
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.Upload = Utils.findRequiredViewAsType(source, R.id.Upload, "field 'Upload'", TextView.class);
    // countdown is cast to Chronometer, so the layout must use that widget under id countdown.
    target.countdown = Utils.findRequiredViewAsType(source, R.id.countdown, "field 'countdown'", Chronometer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BluetoothDebugPageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means a second call sees null and throws.
    this.target = null;

    // Fields are cleared in the same order they were bound.
    target.mTitle = null;
    target.mIvBack = null;
    target.tv_right = null;
    target.mContractEleNo = null;
    target.tv_parametersToRead = null;
    target.tv_Fault = null;
    target.rv = null;
    target.log_rv = null;
    target.ll = null;
    target.rizhi = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.Upload = null;
    target.countdown = null;
  }
}
