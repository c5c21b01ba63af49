/*
 * Looks up each view of an ErrorCodeActivity by its layout id, among them a spinner, a tab layout,
 * a view pager and a floating action menu, and stores it in the matching activity field; unbind
 * sets those fields back to null. The one-argument constructor searches the window's decor view,
 * so it needs the content view already set. unbind drops the target, so a binding can be unbound
 * only once.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.dranerel.intelligent.elevator.connect.R;

public class ErrorCodeActivity_ViewBinding implements Unbinder {
    private ErrorCodeActivity target;

    @UiThread
    public ErrorCodeActivity_ViewBinding(ErrorCodeActivity target) {
        // Delegates with the decor view as the root, so any view in the activity's window can be
        // bound.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ErrorCodeActivity_ViewBinding(ErrorCodeActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the quoted field when the id is missing or the
        // view is of another type, so the layout and the field types must match.
        target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
        target.mTitle1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'mTitle1'", TextView.class);
        target.mImgAdd1 = Utils.findRequiredViewAsType(source, R.id.img_add1, "field 'mImgAdd1'", ImageView.class);
        target.mTianjia = Utils.findRequiredViewAsType(source, R.id.tianjia, "field 'mTianjia'", ImageView.class);
        target.mSpinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'mSpinner'", Spinner.class);
        target.mXtab = Utils.findRequiredViewAsType(source, R.id.xtab, "field 'mXtab'", XTabLayout.class);
        target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
        target.mEtSearchFor = Utils.findRequiredViewAsType(source, R.id.et_search_for, "field 'mEtSearchFor'", EditText.class);
        target.mFab1 = Utils.findRequiredViewAsType(source, R.id.fab_1, "field 'mFab1'", FloatingActionButton.class);
        target.mFab2 = Utils.findRequiredViewAsType(source, R.id.fab_2, "field 'mFab2'", FloatingActionButton.class);
        target.mFab3 = Utils.findRequiredViewAsType(source, R.id.fab_3, "field 'mFab3'", FloatingActionButton.class);
        target.mFab4 = Utils.findRequiredViewAsType(source, R.id.fab_4, "field 'mFab4'", FloatingActionButton.class);
        target.mFabMenu = Utils.findRequiredViewAsType(source, R.id.fab_menu, "field 'mFabMenu'", FloatingActionsMenu.class);
        target.mLl = Utils.findRequiredViewAsType(source, R.id.ll, "field 'mLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ErrorCodeActivity target = this.target;
        // Fails on a repeated unbind, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the activity drop its references to the views.
        target.mBack = null;
        target.mTitle1 = null;
        target.mImgAdd1 = null;
        target.mTianjia = null;
        target.mSpinner = null;
        target.mXtab = null;
        target.mVp = null;
        target.mEtSearchFor = null;
        target.mFab1 = null;
        target.mFab2 = null;
        target.mFab3 = null;
        target.mFab4 = null;
        target.mFabMenu = null;
        target.mLl = null;
    }
}
