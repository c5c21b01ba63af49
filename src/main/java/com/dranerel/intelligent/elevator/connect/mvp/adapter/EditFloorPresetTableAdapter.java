/*
 * Binds one row per entry of mLouCenWeiZhiList, labels it from mTongBuCengList and lets the user
 * edit that entry in an EditText. The list keeps hexadecimal strings, while the field shows and
 * accepts decimal. Each row's TextWatcher writes edits straight back into the shared list at the
 * row's bind position. The caller supplies the lists through the setters before binding and reads
 * the edited hex values back through getlouceng. setP1 builds a dialog anchored to the bottom of
 * the screen, whose wheel picker records the chosen index in p1.
 */
package com.dranerel.intelligent.elevator.connect.mvp.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.itheima.wheelpicker.WheelPicker;
import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class EditFloorPresetTableAdapter extends RecyclerView.Adapter<EditFloorPresetTableAdapter.VH> {

    private Activity activity;
    private List<String> mTongBuCengList = new ArrayList<>();
    private List<String> mLouCenWeiZhiList = new ArrayList<>();
    private List<String> mKaiMenList = new ArrayList<>();
    private List<String> stringKaiMenWeiZhi = new ArrayList<>();
    private List<String> louceng = new ArrayList<>();
    private WheelPicker wheelpicker;
    private int p1;

    public EditFloorPresetTableAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Keeps the caller's list reference and does not refresh the view, so the caller must notify
     * the adapter after changing lists. This list needs at least as many entries as
     * mLouCenWeiZhiList, because binding reads both lists by the same index.
     */
    public void setmTongBuCengList(List<String> mTongBuCengList) {
        this.mTongBuCengList = mTongBuCengList;
    }

    public void setmLouCenWeiZhiList(List<String> mLouCenWeiZhiList){
        this.mLouCenWeiZhiList = mLouCenWeiZhiList;
    }

    public void setmKaiMenList(List<String> mKaiMenList){
        this.mKaiMenList = mKaiMenList;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(activity).inflate(R.layout.editfloorpresettable_itme, viewGroup, false);
        return new VH(inflate);
    }

    @Override
    public void onBindViewHolder(final VH vh, final int i) {
        vh.mTvLouceng.setText(mTongBuCengList.get(i));

        // A recycled holder still carries the watcher from its previous row. Removing it before
        // setText stops the new text from being written into the old row's slot. The new watcher
        // is attached only after the text is set, so the initial display writes nothing back.
        if(vh.textWatcher != null) {
            vh.et_search_for.removeTextChangedListener(vh.textWatcher);
            vh.textWatcher = null;
        }

        // 列表中存十六进制，输入框显示十进制
        vh.et_search_for.setText(Integer.valueOf(mLouCenWeiZhiList.get(i).toString().trim(), 16).toString());
        // Captures the bind position i. For example, typing 26 parses to 26 and stores
        // Integer.toHexString(26) = "1a", which a later bind shows as "26" again. Empty text only
        // shows a toast and leaves the stored value as it was.
        vh.textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s!=null && !s.toString().equals("")){
                    try {
                        Integer position = Integer.parseInt(s.toString());
                        String code = Integer.toHexString(position);
                        mLouCenWeiZhiList.set(i,code.toString());
                    } catch (NumberFormatException e) {
                        // Text that is not a whole number in int range leaves the stored value unchanged too.
                        ToastUtils.showToast("请输入正确的楼层位置");
                    }
                }else {
                    ToastUtils.showToast("不能为空");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        vh.et_search_for.addTextChangedListener(vh.textWatcher);
    }

    @Override
    public int getItemCount() {
        // The row count follows the position list, not the label list.
        return mLouCenWeiZhiList.size();
    }

    public class VH extends RecyclerView.ViewHolder {
        TextView mTvLouceng,mTvLoucengweizhi;
        EditText  et_search_for;
        TextWatcher textWatcher;

        public VH(View itemView) {
            super(itemView);
            mTvLouceng = (TextView) itemView.findViewById(R.id.tv_louceng);
            mTvLoucengweizhi = (TextView) itemView.findViewById(R.id.tv_loucengweizhi);
            et_search_for = (EditText) itemView.findViewById(R.id.et_search_for);
        }

    }

    //P1板型号
    private void setP1(VH view, int i) {
        // Reset so that confirming without scrolling reads the first option. onWheelSelected then
        // overwrites it with the picked index, 0 to 2 for the three options.
        p1 = 0;
        List<String> strings=new ArrayList<>();
        strings.add("开前门");
        strings.add("开后门");
        strings.add("开前后门");

        Dialog dialog=new Dialog(activity, R.style.dialog);
        View inflate = LayoutInflater.from(activity).inflate(R.layout.huadong_dialog, null);
        dialog.setContentView(inflate);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);//外部点击取消
        Window window = dialog.getWindow();
        //设置弹窗底部
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; //宽度填满屏
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        wheelpicker =  (WheelPicker) inflate.findViewById(R.id.wheelpicker);
        wheelpicker.setData(strings);
        wheelpicker.setCyclic(false);
        TextView tv_quxiao=(TextView) inflate.findViewById(R.id.tv_quxiao);
        TextView tv_queren=(TextView) inflate.findViewById(R.id.tv_queren);
        TextView tv_title=(TextView) inflate.findViewById(R.id.tv_title);
        tv_title.setText("选择P1板型号");
        wheelpicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelSelected(int position) {
                p1=position;
            }

            @Override
            public void onWheelScrolled(int offset) {
                Log.d("onWheelScrolled000: ",offset+"");
            }

            @Override
            public void onWheelScrollStateChanged(int state) {
                Log.d("onWheelScrolled222: ",state+"");
            }
        });
        //取消
        tv_quxiao.setOnClickListener(v -> {
            dialog.dismiss();
        });
        //确定
        tv_queren.setOnClickListener(v -> {
            // Looks up the option text by the index the wheel last reported.
            String str=wheelpicker.getData().get(p1)+"";
            dialog.dismiss();
        });

        // The width, height and gravity changes take effect only once the edited params are
        // written back to the window here.
        window.setAttributes(lp);
        dialog.dismiss();
        dialog.show();
    }

    public List<String> getstringKaiMenWeiZhi()
    {
        // Returns the same list reference passed to setmKaiMenList, not stringKaiMenWeiZhi.
        return mKaiMenList;
    }

    public List<String> getlouceng()
    {
        // Returns the live position list, so it holds every hex value the row watchers have
        // stored.
        return mLouCenWeiZhiList;
    }

}
