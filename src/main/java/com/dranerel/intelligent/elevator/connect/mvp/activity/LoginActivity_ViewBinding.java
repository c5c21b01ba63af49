/*
 * Assigns LoginActivity's five view fields from its layout and clears them again. The one-argument
 * constructor looks the views up under the window's decor view, and the fields are only valid
 * between construction and unbind.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minedex.art.common.view.EditDeleteText;
import com.minedex.art.common.view.EditSendText;
import com.dranerel.intelligent.elevator.connect.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.inputTel = Utils.findRequiredViewAsType(source, R.id.tel_edit_att_login, "field 'inputTel'", EditDeleteText.class);
    target.inputPwd = Utils.findRequiredViewAsType(source, R.id.pwd_edit_att_login, "field 'inputPwd'", EditSendText.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.login_btn_att_log, "field 'btn'", Button.class);
    target.copyrtAttLog = Utils.findRequiredViewAsType(source, R.id.copyrt_att_log, "field 'copyrtAttLog'", TextView.class);
    target.main = Utils.findRequiredViewAsType(source, R.id.mainview, "field 'main'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Only one unbind is allowed; a second call finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputTel = null;
    target.inputPwd = null;
    target.btn = null;
    target.copyrtAttLog = null;
    target.main = null;
  }
}
