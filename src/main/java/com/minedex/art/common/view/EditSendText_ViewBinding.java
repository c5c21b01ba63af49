/*
 * ButterKnife binding for EditSendText. It looks up the clear icon, the leading image, the
 * EditText and a TextViewUniversalToast by id, then assigns each to a field on the target. The
 * icon's click goes through a debounced listener to target.onViewClicked. unbind() clears all four
 * fields and the listener, and a second call throws.
 */
package com.minedex.art.common.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranerel.intelligent.elevator.connect.R;

public class EditSendText_ViewBinding implements Unbinder {
  private EditSendText target;

  private View iconDelViewSendView;

  public EditSendText_ViewBinding(EditSendText target) {
    this(target, target);
  }

  public EditSendText_ViewBinding(final EditSendText target, View source) {
    this.target = target;

    View view;
    // The icon is found as a plain View first, so it can be kept for listener removal and also
    // cast to ImageView for the field.
    view = Utils.findRequiredView(source, R.id.icon_del_view_send, "field 'ivCodepwdDelete' and method 'onViewClicked'");
    target.ivCodepwdDelete = Utils.castView(view, R.id.icon_del_view_send, "field 'ivCodepwdDelete'", ImageView.class);
    iconDelViewSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mainimg = Utils.findRequiredViewAsType(source, R.id.mainimg, "field 'mainimg'", ImageView.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et_view_send, "field 'et'", EditText.class);
    // The toast view must have the custom type TextViewUniversalToast, or the lookup throws.
    target.tut = Utils.findRequiredViewAsType(source, R.id.tut_send_view_send, "field 'tut'", TextViewUniversalToast.class);
  }

  @Override
  public void unbind() {
    EditSendText target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCodepwdDelete = null;
    target.mainimg = null;
    target.et = null;
    target.tut = null;

    // Removes the listener so that the detached view no longer refers to the target through the
    // click callback.
    iconDelViewSendView.setOnClickListener(null);
    iconDelViewSendView = null;
  }
}
