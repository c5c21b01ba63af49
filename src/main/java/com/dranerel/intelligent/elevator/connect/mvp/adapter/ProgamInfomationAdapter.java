/*
 * Renders one row per index of three matching string lists, DRName, DRBanBen and DRTime. Each row
 * shows the name, a prefixed version line, a prefixed time line and an icon chosen by the name.
 * The lists are set one by one and matched by index. getItemCount counts only DRName, so the other
 * two must have at least as many entries. The lsh value appears in an extra line only on the row
 * whose name is "参数".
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

import java.util.ArrayList;
import java.util.List;

public class ProgamInfomationAdapter extends RecyclerView.Adapter<ProgamInfomationAdapter.VH> {

    private Activity activity;

    /**
     * Holds the most recently inflated row; each onCreateViewHolder call overwrites it.
     */
    private View inflate;

    /**
     * Index i of DRName, DRTime and DRBanBen describes the same row, so the three lists must stay
     * in the same order.
     */
    List<String> DRName = new ArrayList<>();
    List<String> DRTime = new ArrayList<>();
    List<String> DRBanBen = new ArrayList<>();
    /**
     * Shown only on the "参数" row. If it is never set, string concatenation prints "null" there.
     */
    private String lsh;

    public ProgamInfomationAdapter(Activity activity) {
        this.activity = activity;

    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // 实例化展示的view
        inflate = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.progaminformation_itme_itme, viewGroup, false);
        // 实例化viewholder
        return new VH(inflate);
    }

    /**
     * None of these setters notifies the adapter, so the caller must refresh it after setting all
     * of the lists.
     */
    public void setDRName(List<String> DRName) {
        this.DRName = DRName;
    }

    public void setDRTime(List<String> DRTime) {
        this.DRTime = DRTime;
    }

    public void setDRlsh(String lsh) {
        this.lsh = lsh;
    }

    public void setDRBanBen(List<String> DRBanBen) {
        this.DRBanBen = DRBanBen;
    }

    @Override
    public void onBindViewHolder(@NonNull VH vh, int i) {

        // DRName decides the row count and the icon, so it must hold one entry per row.
        vh.mTvFuncCode.setText(DRName.get(i));

        // The value is appended after a fixed prefix; for example, version "V1" prints the prefix
        // followed by "V1".
        vh.mTvBanben.setText("名称版本: " + DRBanBen.get(i));

        vh.mTvXinxi.setText("编译时间: " + DRTime.get(i));

        // Hidden first so a recycled holder that last showed the "参数" row does not keep the extra
        // line.
        vh.tv_liushuihao.setVisibility(View.GONE);

        // Matches the exact name text. A name with no case leaves mImg unchanged, so it keeps the
        // layout's image or the image from the row this holder showed before.
        switch (DRName.get(i)){
            // This is the only case that also shows the lsh line.
            case "参数":
                vh.tv_liushuihao.setVisibility(View.VISIBLE);
                vh.tv_liushuihao.setText("软件流水号:" + lsh);
                vh.mImg.setImageResource(R.mipmap.canshu);
                break;
            case "系统":
                vh.mImg.setImageResource(R.mipmap.xitong);
                break;
            case "控制":
                vh.mImg.setImageResource(R.mipmap.kongzhi);
                break;
            case "管理":
                vh.mImg.setImageResource(R.mipmap.guanli);
                break;
            case "维保":
                vh.mImg.setImageResource(R.mipmap.weibao);
                break;
            case "驱动":
                vh.mImg.setImageResource(R.mipmap.qudong);
                break;
            case "通用的":
                vh.mImg.setImageResource(R.mipmap.tongyongde);
                break;
            case "通讯":
                vh.mImg.setImageResource(R.mipmap.tongxun);
                break;
            // Several names from here on share the same mipmap image as "群管理".
            case "通信":
                vh.mImg.setImageResource(R.mipmap.qunguanli);
                break;
            case "程序":
                vh.mImg.setImageResource(R.mipmap.chengxu);
                break;
            case "群管理":
                vh.mImg.setImageResource(R.mipmap.qunguanli);
                break;
            case "上部接口板":
                vh.mImg.setImageResource(R.mipmap.qunguanli);
                break;
            case "下部接口板":
                vh.mImg.setImageResource(R.mipmap.qunguanli);
                break;
            case "FGPA":
                vh.mImg.setImageResource(R.mipmap.qunguanli);
                break;
            case "ST":
                vh.mImg.setImageResource(R.mipmap.qunguanli);
                break;
            case "FCS":
                vh.mImg.setImageResource(R.mipmap.qunguanli);
                break;
            case "RCS":
                vh.mImg.setImageResource(R.mipmap.qunguanli);
                break;
            case "FDC":
                vh.mImg.setImageResource(R.mipmap.qunguanli);
                break;
            case "ELE200安全盒":
                vh.mImg.setImageResource(R.mipmap.qunguanli);
                break;
            case "ELE200底坑":
                vh.mImg.setImageResource(R.mipmap.qunguanli);
                break;
            case "ELE200轿顶":
                vh.mImg.setImageResource(R.mipmap.qunguanli);
                break;

        }


    }

    @Override
    public int getItemCount() {
        // Only DRName's size counts; shorter DRTime or DRBanBen lists fail when a row past their
        // end is bound.
        return DRName.size();
    }


    /**
     * Caches the five views of the progaminformation_itme_itme layout for reuse across binds.
     */
    public class VH extends RecyclerView.ViewHolder {

        // 复用控件
        ImageView mImg;
        TextView mTvFuncCode;
        TextView mTvBanben;
        TextView mTvXinxi;
        TextView tv_liushuihao;


        public VH(@NonNull View view) {
            super(view);

            mImg = view.findViewById(R.id.img);
            mTvFuncCode = view.findViewById(R.id.tv_funcCode);
            mTvBanben = view.findViewById(R.id.tv_banben);
            mTvXinxi = view.findViewById(R.id.tv_xinxi);
            tv_liushuihao = view.findViewById(R.id.tv_liushuihao);

        }
    }

}
