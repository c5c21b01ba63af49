/*
 * Binds ten views of a RemoteSwitchActivity into its fields: a TextView and an ImageView both used
 * for going back, two more ImageViews, an EditText, a title TextView and four Buttons. The
 * constructor fills all ten at once and unbind() nulls them once; a second call throws. Both the
 * back TextView and the back ImageView are bound, so the layout must contain both ids.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranerel.intelligent.elevator.connect.R;

public class RemoteSwitchActivity_ViewBinding implements Unbinder {
  private RemoteSwitchActivity target;

  @UiThread
  public RemoteSwitchActivity_ViewBinding(RemoteSwitchActivity target) {
    // Lookups run from the window's decor view, so setContentView must have happened first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemoteSwitchActivity_ViewBinding(RemoteSwitchActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class throws IllegalStateException, naming the field from
    // the quoted text.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tvBack, "field 'tvBack'", TextView.class);
    target.imgSaoyisao = Utils.findRequiredViewAsType(source, R.id.imgSaoyisao, "field 'imgSaoyisao'", ImageView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
    // Here the id is R.id.mEtSearchFor, not et_search_for as in the other screens.
    target.mEtSearchFor = Utils.findRequiredViewAsType(source, R.id.mEtSearchFor, "field 'mEtSearchFor'", EditText.class);
    // ivBack reads R.id.iv_back while tvBack above reads R.id.tvBack; the two are separate views.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.but = Utils.findRequiredViewAsType(source, R.id.but, "field 'but'", Button.class);
    target.but1 = Utils.findRequiredViewAsType(source, R.id.but1, "field 'but1'", Button.class);
    target.but2 = Utils.findRequiredViewAsType(source, R.id.but2, "field 'but2'", Button.class);
    target.but3 = Utils.findRequiredViewAsType(source, R.id.but3, "field 'but3'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemoteSwitchActivity target = this.target;
    // target is nulled next, so this rejects a second unbind().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.imgSaoyisao = null;
    target.delete = null;
    target.mEtSearchFor = null;
    target.ivBack = null;
    target.title = null;
    target.but = null;
    target.but1 = null;
    target.but2 = null;
    target.but3 = null;
  }
}
