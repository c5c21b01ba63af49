/*
 * Lists the application modules, one row per module, with its title and a nested two-column grid
 * of that module's check items. Each bind creates a new ApplicationProcedures_ItmeAdapter over the
 * module bean's own checkList. The inner adapter writes tick changes into those beans, so the
 * ticks survive rebinding, and the selection can be read back from the beans in baseReponse.
 */
package com.dranerel.intelligent.elevator.connect.mvp.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ApplicableProcedureListBean;

import java.util.ArrayList;
import java.util.List;

public class ApplicationProceduresAdapter extends RecyclerView.Adapter<ApplicationProceduresAdapter.VH> {
    private List<ApplicableProcedureListBean.ApplicationModularBean> baseReponse = new ArrayList<>();
    private Activity activity;
    /**
     * Holds only the inner adapter of the row bound last, not one per module.
     */
    private ApplicationProcedures_ItmeAdapter applicationProcedures_itmeAdapter;

    public ApplicationProceduresAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Keeps the caller's list by reference and does not notify; the caller must refresh or attach
     * the adapter afterwards.
     */
    public void setBaseReponse(List<ApplicableProcedureListBean.ApplicationModularBean> baseReponse) {
        this.baseReponse = baseReponse;
    }

    /**
     * Because the reference is shared, this empties the caller's list in place, then redraws as
     * empty.
     */
    public void clear() {
        baseReponse.clear();
        notifyDataSetChanged();
    }

    private View inflate;

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.applicationprocedures_itme, viewGroup, false);
        return new VH(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull VH vh, int i) {
        List<ApplicableProcedureListBean.ApplicationModularBean.CheckListBean> checkList = baseReponse.get(i).getCheckList();
        applicationProcedures_itmeAdapter = new ApplicationProcedures_ItmeAdapter(checkList, activity);
        // Span count 2 lays out the check items two per row.
        vh.mItmeRv.setLayoutManager(new GridLayoutManager(activity, 2));
        vh.mItmeRv.setAdapter(applicationProcedures_itmeAdapter);
        vh.mTvType.setText(baseReponse.get(i).getTitleName());
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return baseReponse != null ? baseReponse.size() : 0;
    }

    public class VH extends RecyclerView.ViewHolder {


        TextView mTvType;
        RecyclerView mItmeRv;

        public VH(@NonNull View itemView) {
            super(itemView);
            mTvType = (TextView) itemView.findViewById(R.id.tv_type);
            mItmeRv = (RecyclerView) itemView.findViewById(R.id.itme_rv);
        }
    }
}
