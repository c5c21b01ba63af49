/*
 * Looks up each view of an ElevatorFunctionActivity by its layout id and stores it in the matching
 * activity field, then sets those fields back to null in unbind. The one-argument constructor
 * searches the window's decor view, so the activity's content view must already be set. The
 * two-argument one searches any given root view. unbind drops the target, so a binding can be
 * unbound only once.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.dranerel.intelligent.elevator.connect.R;

public class ElevatorFunctionActivity_ViewBinding implements Unbinder {
    private ElevatorFunctionActivity target;

    @UiThread
    public ElevatorFunctionActivity_ViewBinding(ElevatorFunctionActivity target) {
        // Uses the whole window as the search root, so views anywhere in the activity's layout are
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ElevatorFunctionActivity_ViewBinding(ElevatorFunctionActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the quoted field when the id is absent or the
        // view has another type, so layout ids and field types must stay in step.
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mEtSearchFor = Utils.findRequiredViewAsType(source, R.id.et_search_for, "field 'mEtSearchFor'", EditText.class);
        target.mImgSaoyisao = Utils.findRequiredViewAsType(source, R.id.img_saoyisao, "field 'mImgSaoyisao'", ImageView.class);
        target.mLll = Utils.findRequiredViewAsType(source, R.id.lll, "field 'mLll'", LinearLayout.class);
        target.mRvProcedures = Utils.findRequiredViewAsType(source, R.id.rv_procedures, "field 'mRvProcedures'", RecyclerView.class);
        target.mBut = Utils.findRequiredViewAsType(source, R.id.but, "field 'mBut'", Button.class);
        target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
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
        ElevatorFunctionActivity target = this.target;
        // A second unbind throws here, since the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to its views after unbinding.
        target.mIvBack = null;
        target.mTitle = null;
        target.mEtSearchFor = null;
        target.mImgSaoyisao = null;
        target.mLll = null;
        target.mRvProcedures = null;
        target.mBut = null;
        target.delete = null;
        target.mFab1 = null;
        target.mFab2 = null;
        target.mFab3 = null;
        target.mFab4 = null;
        target.mFabMenu = null;
        target.mLl = null;
    }
}
