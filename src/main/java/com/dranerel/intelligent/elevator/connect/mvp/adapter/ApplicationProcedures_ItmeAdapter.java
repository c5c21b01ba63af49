/*
 * Shows one module's check items in a grid, each with a label, an icon chosen by the label text
 * and a tick that toggles on tap. The ticked state lives in each bean's is flag, which binding
 * reads and the tap writes. getSelectedItems scans the beans for set flags, so the list handed to
 * the constructor is both the display source and the selection store.
 */
package com.dranerel.intelligent.elevator.connect.mvp.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ApplicableProcedureListBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ApplicationModularBeans;

import java.util.ArrayList;
import java.util.List;

public class ApplicationProcedures_ItmeAdapter extends RecyclerView.Adapter<ApplicationProcedures_ItmeAdapter.VH> {
    private List<ApplicableProcedureListBean.ApplicationModularBean.CheckListBean> baseReponse = new ArrayList<>();
    /**
     * Reused by getSelectedItems: each call clears and refills it, so a list returned earlier
     * changes on the next call.
     */
    private List<ApplicableProcedureListBean.ApplicationModularBean.CheckListBean> beans = new ArrayList<>();
    private List<ApplicationModularBeans.ApplicationModularBean> applicationModularBeans = new ArrayList<>();
    private Activity activity;

    /**
     * The list is kept by reference, so tick changes land in the caller's beans.
     */
    public ApplicationProcedures_ItmeAdapter(List<ApplicableProcedureListBean.ApplicationModularBean.CheckListBean> baseReponse, Activity activity) {
        this.baseReponse = baseReponse;
        this.activity = activity;
    }

    private View inflate;

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.applicationproceduresitme_itme, viewGroup, false);
        return new VH(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull VH vh, int i) {
        // The tick image follows the item's stored flag, so a recycled cell shows the right state.
        setItemSelect(vh, baseReponse.get(i).getIs());
        vh.mTvName.setText(baseReponse.get(i).getLabel());
        // A switch on a String throws NullPointerException for a null label; a label matching none
        // of the ten cases sets no image, so the ImageView keeps whatever it showed before, which
        // for a recycled cell is an earlier row's icon.
        switch (baseReponse.get(i).getLabel()) {
            case "程序":
                vh.mImgType.setImageResource(R.mipmap.chengxu);
                break;
            case "管理":
                vh.mImgType.setImageResource(R.mipmap.guanli);
                break;
            case "控制":
                vh.mImgType.setImageResource(R.mipmap.kongzhi);
                break;
            case "通用的":
                vh.mImgType.setImageResource(R.mipmap.tongyongde);
                break;
            case "通讯":
                vh.mImgType.setImageResource(R.mipmap.tongxun);
                break;
            case "群管理":
                vh.mImgType.setImageResource(R.mipmap.qunguanli);
                break;
            case "维保":
                vh.mImgType.setImageResource(R.mipmap.weibao);
                break;
            case "系统":
                vh.mImgType.setImageResource(R.mipmap.xitong);
                break;
            case "驱动":
                vh.mImgType.setImageResource(R.mipmap.qudong);
                break;
            case "参数":
                vh.mImgType.setImageResource(R.mipmap.canshu);
                break;
        }


        // The tap flips the bean's flag and redraws only this cell's tick, without notifying the
        // adapter.
        vh.mImgSys.setOnClickListener(v -> {


            if (baseReponse.get(i).getIs()) {
                baseReponse.get(i).setIs(false);
                setItemSelect(vh, false);
            } else {
                baseReponse.get(i).setIs(true);
                setItemSelect(vh, true);
            }
        });


    }

    /**
     * True shows the gouxuan image, false the da image.
     */
    private void setItemSelect(VH holder, boolean isSelect) {
        if (isSelect) {
            holder.mImgSys.setImageResource(R.mipmap.gouxuan);
        } else {
            holder.mImgSys.setImageResource(R.mipmap.da);
        }
    }

    /**
     * Returns an empty list when baseReponse is null; order follows the display order of the
     * items.
     */
    public List<ApplicableProcedureListBean.ApplicationModularBean.CheckListBean> getSelectedItems() {
        beans.clear();
        if (baseReponse != null) {
            for (ApplicableProcedureListBean.ApplicationModularBean.CheckListBean bean : baseReponse) {
                if (bean.getIs()) {
                    beans.add(bean);
                }
            }
        }
        return beans;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return baseReponse != null ? baseReponse.size() : 0;
    }

    public class VH extends RecyclerView.ViewHolder {


        ImageView mImgType;
        TextView mTvName;
        ImageView mImgSys;

        public VH(@NonNull View itemView) {
            super(itemView);
            mImgType = (ImageView) itemView.findViewById(R.id.img_type);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
            mImgSys = (ImageView) itemView.findViewById(R.id.img_sys);
        }
    }
}
