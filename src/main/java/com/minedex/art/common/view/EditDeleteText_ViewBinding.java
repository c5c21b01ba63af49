/*
 * ButterKnife binding for EditDeleteText. It finds the three views in source, casts each to its
 * declared type and writes it into the target's fields. It also attaches a debounced click
 * listener to the clear icon that calls onViewClicked. unbind() nulls those fields and removes the
 * listener, and it may run only once.
 */
package com.minedex.art.common.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranerel.intelligent.elevator.connect.R;

public class EditDeleteText_ViewBinding implements Unbinder {
  private EditDeleteText target;

  private View ivCodepwdDeleteView;

  public EditDeleteText_ViewBinding(EditDeleteText target) {
    // Uses the view itself as the root in which the child ids are looked up.
    this(target, target);
  }

  public EditDeleteText_ViewBinding(final EditDeleteText target, View source) {
    this.target = target;

    View view;
    target.mainimg = Utils.findRequiredViewAsType(source, R.id.mainimg, "field 'mainimg'", ImageView.class);
    target.etViewDelete = Utils.findRequiredViewAsType(source, R.id.et_view_delete, "field 'etViewDelete'", EditText.class);
    // The description strings appear in the exception thrown when an id is missing from the layout
    // or has the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_codepwd_delete, "field 'ivCodepwdDelete' and method 'onViewClicked'");
    target.ivCodepwdDelete = Utils.castView(view, R.id.iv_codepwd_delete, "field 'ivCodepwdDelete'", ImageView.class);
    // Kept so that unbind() can remove the click listener after the target's field has been
    // cleared.
    ivCodepwdDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    EditDeleteText target = this.target;
    // A second call throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainimg = null;
    target.etViewDelete = null;
    target.ivCodepwdDelete = null;

    ivCodepwdDeleteView.setOnClickListener(null);
    ivCodepwdDeleteView = null;
  }
}
