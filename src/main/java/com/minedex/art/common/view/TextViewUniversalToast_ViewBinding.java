/*
 * ButterKnife binding for TextViewUniversalToast that finds its single TextView by id and stores
 * it in the target's textView field. unbind() clears that field, and it may be called only once.
 */
package com.minedex.art.common.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranerel.intelligent.elevator.connect.R;

public class TextViewUniversalToast_ViewBinding implements Unbinder {
  private TextViewUniversalToast target;

  public TextViewUniversalToast_ViewBinding(TextViewUniversalToast target) {
    this(target, target);
  }

  public TextViewUniversalToast_ViewBinding(TextViewUniversalToast target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id, or if that view is not a TextView.
    target.textView = Utils.findRequiredViewAsType(source, R.id.text_view_tut, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    TextViewUniversalToast target = this.target;
    // Repeated unbinding is rejected, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
