/*
 * Looks up sixteen widgets of the home screen and stores each in its field of HomeActivity, then
 * nulls the same sixteen fields on unbind. The one-argument constructor uses the activity's own
 * window as the search root, while the two-argument form accepts any view tree that holds these
 * ids. Binding happens once per instance, and a second unbind throws because target has already
 * been cleared.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranerel.intelligent.elevator.connect.R;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind; the null check in unbind relies on it.
   */
  private HomeActivity target;

  public HomeActivity_ViewBinding(HomeActivity target) {
    // Uses the decor view as the root, so this form works only after the activity's content view
    // is in place.
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    // A missing id or a view of a different class makes the lookup throw IllegalStateException,
    // with the quoted field text in the message.
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    // Setting and collectionTask are bound as ImageView, mLlBluetoothsettings as LinearLayout and
    // bluetooth_rv as RecyclerView. Changing any of these widgets in the layout requires the class
    // here and the field type to change with it.
    target.Setting = Utils.findRequiredViewAsType(source, R.id.Setting, "field 'Setting'", ImageView.class);
    target.collectionTask = Utils.findRequiredViewAsType(source, R.id.collectionTask, "field 'collectionTask'", ImageView.class);
    target.mTvFeatures = Utils.findRequiredViewAsType(source, R.id.tv_features, "field 'mTvFeatures'", TextView.class);
    target.mTvFile = Utils.findRequiredViewAsType(source, R.id.tv_file, "field 'mTvFile'", TextView.class);
    target.mTvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'mTvCode'", TextView.class);
    target.mTvApplicationProcedures = Utils.findRequiredViewAsType(source, R.id.tv_application_procedures, "field 'mTvApplicationProcedures'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mElevatorfunction = Utils.findRequiredViewAsType(source, R.id.elevator_function, "field 'mElevatorfunction'", TextView.class);
    target.mTvTasklist = Utils.findRequiredViewAsType(source, R.id.tv_tasklist, "field 'mTvTasklist'", TextView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.mLlBluetoothsettings = Utils.findRequiredViewAsType(source, R.id.ll_bluetoothsettings, "field 'mLlBluetoothsettings'", LinearLayout.class);
    target.remoteSwitch = Utils.findRequiredViewAsType(source, R.id.remoteSwitch, "field 'remoteSwitch'", TextView.class);
    target.policeBlock = Utils.findRequiredViewAsType(source, R.id.policeBlock, "field 'policeBlock'", TextView.class);
    target.debuggingList = Utils.findRequiredViewAsType(source, R.id.debuggingList, "field 'debuggingList'", TextView.class);
    // The RecyclerView class is the support-library one imported above, so the layout must use
    // that same widget class.
    target.bluetooth_rv = Utils.findRequiredViewAsType(source, R.id.bluetooth_rv, "field 'bluetooth_rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // Reaching this line with target null means unbind already ran on this instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is nulled here once, so the activity keeps no view
    // references after unbinding.
    target.mTvStatus = null;
    target.Setting = null;
    target.collectionTask = null;
    target.mTvFeatures = null;
    target.mTvFile = null;
    target.mTvCode = null;
    target.mTvApplicationProcedures = null;
    target.mName = null;
    target.mElevatorfunction = null;
    target.mTvTasklist = null;
    target.tv = null;
    target.mLlBluetoothsettings = null;
    target.remoteSwitch = null;
    target.policeBlock = null;
    target.debuggingList = null;
    target.bluetooth_rv = null;
  }
}
