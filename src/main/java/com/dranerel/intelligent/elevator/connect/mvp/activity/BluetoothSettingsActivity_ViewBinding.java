/*
 * Connects BluetoothSettingsActivity to its layout by finding each view by id under a root view
 * and storing it in the activity's package-private fields, then clearing those fields on unbind.
 * The one-argument constructor uses the activity window's decor view as the root.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranerel.intelligent.elevator.connect.R;

public class BluetoothSettingsActivity_ViewBinding implements Unbinder {
  private BluetoothSettingsActivity target;

  public BluetoothSettingsActivity_ViewBinding(BluetoothSettingsActivity target) {
    // The decor view holds the whole content layout, so every id below is searched within it.
    this(target, target.getWindow().getDecorView());
  }

  public BluetoothSettingsActivity_ViewBinding(BluetoothSettingsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent or the view has another
    // type, so a layout without one of these ids fails when binding.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mTvTitleBarRight = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_right, "field 'mTvTitleBarRight'", TextView.class);
    target.mLlFaultCodeTable = Utils.findRequiredViewAsType(source, R.id.ll_fault_code_table, "field 'mLlFaultCodeTable'", LinearLayout.class);
    target.blueDeviceTextView = Utils.findRequiredViewAsType(source, R.id.blue_device_text, "field 'blueDeviceTextView'", TextView.class);
    target.baudTextView = Utils.findRequiredViewAsType(source, R.id.baud_text, "field 'baudTextView'", TextView.class);
    target.parityTextView = Utils.findRequiredViewAsType(source, R.id.parity_text, "field 'parityTextView'", TextView.class);
    target.stopBitTextView = Utils.findRequiredViewAsType(source, R.id.stop_bit_text, "field 'stopBitTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    BluetoothSettingsActivity target = this.target;
    // A second unbind throws because the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so any later unbind fails fast.
    this.target = null;

    target.mIvBack = null;
    target.mTitle = null;
    target.mTvTitleBarRight = null;
    target.mLlFaultCodeTable = null;
    target.blueDeviceTextView = null;
    target.baudTextView = null;
    target.parityTextView = null;
    target.stopBitTextView = null;
  }
}
