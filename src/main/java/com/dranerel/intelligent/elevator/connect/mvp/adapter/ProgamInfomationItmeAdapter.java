/*
 * Renders one row per index of three matching string lists, CCName, CCBanBen and CCTime, using the
 * same row layout and icon rules as ProgamInfomationAdapter. Each row shows the name, a prefixed
 * version line, a prefixed compile-time line and an icon picked from the name. The lists are set
 * separately and matched by index. Only CCName's size sets the row count. The lsh value appears in
 * an extra line only when the name is "参数".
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

public class ProgamInfomationItmeAdapter extends RecyclerView.Adapter<ProgamInfomationItmeAdapter.VH> {

    private Activity activity;

    /**
     * Holds the most recently inflated row; each onCreateViewHolder call overwrites it.
     */
    private View inflate;

    /**
     * Index i of CCName, CCTime and CCBanBen describes one row, so the three lists must have the
     * same order.
     */
    List<String> CCName = new ArrayList<>();
    List<String> CCTime= new ArrayList<>();
    List<String> CCBanBen= new ArrayList<>();
    /**
     * Shown only on the "参数" row. If it is never set, concatenation prints "null".
     */
    private String lsh;


    public ProgamInfomationItmeAdapter(Activity activity) {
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
     * These setters only swap references; the caller has to notify the adapter afterwards.
     */
    public void setCCName(List<String> CCName) {
        this.CCName = CCName;
    }

    public void setCClsh(String lsh) {
        this.lsh = lsh;
    }

    public void setCCTime(List<String> CCTime) {
        this.CCTime = CCTime;
    }
    public void setCCBanBen(List<String> CCBanBen) {
        this.CCBanBen = CCBanBen;
    }

    @Override
    public void onBindViewHolder(@NonNull VH vh, int i) {

        // Prefixing "" turns a null name into the text "null" instead of passing null to setText.
        vh.mTvFuncCode.setText("" + CCName.get(i));

        // The version string is appended after a fixed label; a null entry prints "null".
        vh.mTvBanben.setText("名称版本: " + CCBanBen.get(i));

        vh.mTvXinxi.setText("编译时间: " + CCTime.get(i));

        // Reset before the switch so a recycled holder that last showed "参数" loses the extra line.
        vh.tv_liushuihao.setVisibility(View.GONE);
        // The same "" prefix makes switching on a null name fall through to no case instead of
        // throwing. An unmatched name leaves the previous image in mImg.
        switch ("" + CCName.get(i)) {
            // Only this case shows the lsh line.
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
            // From here on, many names map to the same mipmap image.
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
        // CCTime and CCBanBen must be at least this long, or binding the last rows fails.
        return CCName.size();
    }


    /**
     * Caches the five views of the shared progaminformation_itme_itme layout.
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
