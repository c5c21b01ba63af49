/*
 * Runs a camera code scanner that accepts only codes of two fixed formats and records scanned
 * numbers in the local OriginalContractNumberBean table. A matching scan pauses spotting, keeps
 * the code in smecno and a timestamp in time, and asks the presenter for related history. The
 * reply arrives through the Apollo event "CodeScanREMAKINGHISTORY" in onEvent2. An empty reply
 * saves the scanned code at once. A non-empty reply saves an operation log and opens a bottom
 * wheel dialog, whose cancel button saves the scanned code and whose confirm button saves the
 * picked number instead. After each save the screen shows the table's total row count, and when it
 * equals 8 the activity emits "ListHETONGHAO" and finishes, just as the back and confirm title
 * buttons do.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.minedex.art.mvp.BaseActivity;
import com.itheima.wheelpicker.WheelPicker;
import com.lorsalix.apollo.core.Apollo;
import com.lorsalix.apollo.core.annotations.Receive;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.mvp.bean.AddOperationLogBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.OriginalContractNumberBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.RemakingHistoryBean;
import com.dranerel.intelligent.elevator.connect.mvp.presenter.CodeScanPresenter;
import com.dranerel.intelligent.elevator.connect.storage.UserStorage;
import com.dranerel.intelligent.elevator.connect.util.TimeUtil;
import com.dranerel.intelligent.elevator.connect.util.ToastUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.utils.ArtUtils;

public class CodeScanActivity extends BaseActivity<CodeScanPresenter> implements QRCodeView.Delegate {
    private ImageView mIvBack;
    private TextView mTitle;
    private TextView mTvCode;
    private TextView mTvCodesize;
    private TextView mTvTitlebarRight;
    private  ZBarView mZBarView;
    private WheelPicker wheelpicker;

    /**
     * String.matches needs the whole code to fit: two digits, three word characters, two digits, a
     * dash, three word characters, a dash, then one or two digits, e.g. "12ABC34-DEF-5".
     */
    private String pattern = "\\d{2}\\w{3}\\d{2}-\\w{3}-\\d{1,2}"; // 扫码格式校验
    /**
     * Second accepted form: two digits, three word characters, a dash, four digits, a dash, then
     * one or two digits, e.g. "12ABC-3456-7".
     */
    private String pattern2 = "\\d{2}\\w{3}-\\d{4}-\\d{1,2}"; // 扫码格式校验

    private Runnable r;
    private Handler mHandler;
    /**
     * Position of the wheel item last settled on. It is reset to 0 each time the dialog opens, so
     * confirming without scrolling picks the first item.
     */
    private int pickedIndex = 0;
    /**
     * Last scanned code that passed the format check. It is saved as the number itself, or as the
     * original of a number picked from the history.
     */
    private String smecno;
    /**
     * Source label written into both the operation log and the saved rows.
     */
    private String smecnotype="扫一扫";
    /**
     * Taken right after the history request is sent. onEvent2 subtracts it from the reply time to
     * get the interface time.
     */
    private String time;

    /**
     * Numbers from the latest history reply, fed to the wheel picker.
     */
    List<String> strings = new ArrayList<>();

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_codescan;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
    }

    @Override
    public CodeScanPresenter obtainPresenter() {
        return new CodeScanPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    private void initView() {
        // Registering this activity as delegate routes scan results, brightness changes and camera
        // errors to the callbacks below.
        mZBarView = (ZBarView) findViewById(R.id.zbarview);
        mZBarView.setDelegate(this);

        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTitle = (TextView)findViewById(R.id.title);
        mTitle.setText("扫一扫");
        mTvCode = (TextView)findViewById(R.id.tv_code);
        mTvCodesize = (TextView)findViewById(R.id.tv_codesize);
        mTvTitlebarRight = (TextView)findViewById(R.id.tv_titlebar_right);
        mTvTitlebarRight.setVisibility(View.VISIBLE);
        mTvTitlebarRight.setText("确认");

        // Confirm and back take the same exit as the 8th saved row: emit "ListHETONGHAO", then
        // finish.
        mTvTitlebarRight.setOnClickListener((v -> {
            Apollo.emit("ListHETONGHAO");
            CodeScanActivity.this.finish();
        }));
        mIvBack.setOnClickListener((v -> {
            Apollo.emit("ListHETONGHAO");
            CodeScanActivity.this.finish();
        }));
    }
    @Override
    protected void onStart() {
        super.onStart();
        // The camera is started on every onStart and stopped in onStop, so it is held only while
        // the activity is visible.
        mZBarView.startCamera();
        mZBarView.startSpotAndShowRect(); // 显示扫描框并开始识别
        // 只识别扫描框内的二维码
        mZBarView.getScanBoxView().setOnlyDecodeScanBoxArea(true);
    }

    @Override
    protected void onStop() {
        mZBarView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Releases the scanner view's resources once the activity is destroyed.
        mZBarView.onDestroy();
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // A 200 ms vibration marks every decoded code, whether or not it matches a format.
        vibrator.vibrate(200);
        mHandler = new Handler();

    }

    @Override
    public void onScanQRCodeSuccess(String result) {

        vibrate();
        //获取数据库里的所有数据
        SQLite.select()
                .from(OriginalContractNumberBean.class)
                .queryList();

        // A mismatch toasts and restarts spotting, so scanning goes on. A match keeps spotting
        // stopped until the history reply or the dialog starts it again.
        if(result.matches(pattern) || result.matches(pattern2)){
            mZBarView.stopSpot();

            smecno=result;
            //扫看看是否有遮盖的电梯
            mPresenter.getRemakingHistory(smecno);
            // The timestamp is read after the request call returns, so the measured interface time
            // starts from that point.
            time = TimeUtil.Time();
        }else {
            ToastUtils.showToast("请扫描正确的二维码");
            mZBarView.startSpot();
        }
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        String tipText = mZBarView.getScanBoxView().getTipText();
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (isDark) {
            if (!tipText.contains(ambientBrightnessTip)) {
                mZBarView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                mZBarView.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.e("000000", "打开相机出错");
    }


    /**
     * Handles the history reply for smecno. Any entries lead to the picker dialog; none lead to
     * saving the scanned code directly.
     */
    @Receive("CodeScanREMAKINGHISTORY")
    public void onEvent2(List<RemakingHistoryBean> remakingHistoryBeans) {
        // Cleared first so one reply's numbers are never appended to the previous one's.
        strings.clear();
        mZBarView.stopSpot();   //停止扫描
        if (remakingHistoryBeans.size()>0) {
            for (int i=0 ;i<remakingHistoryBeans.size();i++) {
                strings.add(remakingHistoryBeans.get(i).getGztno());
            }

            // Stays 0 if either timestamp fails to parse; otherwise it is the difference of the
            // two dateToStamp values, cast to int.
            int InterfaceTime = 0;
            try {
                InterfaceTime = (int) (TimeUtil.dateToStamp(TimeUtil.Time()) - TimeUtil.dateToStamp(time));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            AddOperationLogBean addOperationLogBean = new AddOperationLogBean();
            // Job number and name come from the stored user's manager info, so a logged-in user
            // must be present here.
            addOperationLogBean.setJobNo(UserStorage.getInstance().getUser().getManagerInfo().getUserId());
            addOperationLogBean.setName(UserStorage.getInstance().getUser().getManagerInfo().getUserName());
            addOperationLogBean.setLogName("查询关联合同号");
            addOperationLogBean.setFunctionId("QueryContractNo");
            addOperationLogBean.setEleContractNo(smecno);
            addOperationLogBean.setContractGetway(smecnotype);
            addOperationLogBean.setCreateTime(time);
            addOperationLogBean.setInterfaceTime("" + InterfaceTime);
            // The response is kept as the list's toString text.
            addOperationLogBean.setResponseType("" + remakingHistoryBeans.toString());
            addOperationLogBean.save();
            // Nothing is saved for the scan yet; the dialog's buttons decide whether the scanned
            // or a picked number is stored.
            showNumberPicker(strings);
        }else {
            //保存扫码的id

            OriginalContractNumberBean originalContractNumberBean = new OriginalContractNumberBean();
            // With no history, the scanned code is saved as its own number with an empty original.
            originalContractNumberBean.setEleContractNo(smecno);
            originalContractNumberBean.setOriginaleleContractNo("");
            originalContractNumberBean.setType("saoyisao");
            originalContractNumberBean.setSmecnotype(smecnotype);  //扫一扫
            originalContractNumberBean.save();
            // Counts every row in the table, not only rows saved during this visit.
            List<OriginalContractNumberBean> originalContractNumberBeans =
                    SQLite.select()
                            .from(OriginalContractNumberBean.class)
                            .queryList();

            mTvCode.setText(smecno + ",扫描成功");
            mTvCodesize.setText("已扫描 " + originalContractNumberBeans.size() + " 台电梯");
            // Spotting resumes so the next elevator can be scanned.
            mZBarView.startSpot();
            // Closes only when the count is exactly 8; at any other count the screen stays open.
            if (originalContractNumberBeans.size()==8) {
                Apollo.emit("ListHETONGHAO");
                CodeScanActivity.this.finish();
            }


        }

    }
    /**
     * Shows strings in a bottom-anchored wheel dialog whose two buttons save either the scanned
     * code or the picked number.
     */
    private void showNumberPicker(List<String> strings) {
        pickedIndex = 0;
        Dialog dialog =new Dialog(this,R.style.dialog);
        View root = LayoutInflater.from(this).inflate(R.layout.huadong_dialog, null);
        dialog.setContentView(root);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        // This later setCancelable(false) is the one in effect, so the back key does not cancel
        // the dialog; it leaves through its buttons.
        dialog.setCancelable(false);
        // The width, height and gravity edits take effect only when lp is applied with
        // setAttributes below.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Full width, content height, anchored at the bottom.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity= Gravity.BOTTOM;

        wheelpicker = (WheelPicker) root.findViewById(R.id.wheelpicker);

        //data
        wheelpicker.setData(strings);
        //cyclic
        wheelpicker.setCyclic(false);

        TextView tv_quxiao = (TextView) root.findViewById(R.id.tv_quxiao);
        TextView tv_queren = (TextView) root.findViewById(R.id.tv_queren);


        // Only onWheelSelected matters: it stores the settled position in pickedIndex; the other
        // two callbacks just log.
        wheelpicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int offset) {
                Log.d("onWheelScrolled000: ", offset + "");
            }

            @Override
            public void onWheelSelected(int position) {
                //条件选择
                //当你停止滚动后的回调
                pickedIndex = position;
            }

            @Override
            public void onWheelScrollStateChanged(int state) {
                //状态改变
                Log.d("onWheelScrolled222: ", state + "");
            }
        });


        // Cancel ignores the history and saves the scanned code like an empty reply, then updates
        // the count and may close at 8 rows.
        tv_quxiao.setOnClickListener((v -> {
            OriginalContractNumberBean originalContractNumberBean = new OriginalContractNumberBean();
            originalContractNumberBean.setEleContractNo(smecno);
            originalContractNumberBean.setOriginaleleContractNo("");
            originalContractNumberBean.setType("saoyisao");
            originalContractNumberBean.setSmecnotype(smecnotype);  //扫一扫
            originalContractNumberBean.save();
            //获取数据库里的所有数据
            List<OriginalContractNumberBean> originalContractNumberBeans =
                    SQLite.select()
                            .from(OriginalContractNumberBean.class)
                            .queryList();

            mTvCode.setText(smecno + ",扫描成功");
            mTvCodesize.setText("已扫描 " + originalContractNumberBeans.size() + " 台电梯");
            if (originalContractNumberBeans.size()==8) {
                Apollo.emit("ListHETONGHAO");
                CodeScanActivity.this.finish();
            }
            mZBarView.startSpot();
            dialog.dismiss();
        }));
        // Confirm saves the wheel item at pickedIndex with smecno as its original, then resumes
        // spotting.
        tv_queren.setOnClickListener((v -> {
            wheelpicker.setSelectedItemPosition(pickedIndex);
            applyPickedNumber();
            mZBarView.startSpot();
            dialog.dismiss();
        }));
        // The layout changes are applied before show, so the dialog opens full width at the
        // bottom.
        dialogWindow.setAttributes(lp);
        dialog.dismiss();
        dialog.show();
    }

    /**
     * Saves the wheel item at pickedIndex as the contract number, with smecno as its
     * original. Unlike the other saves, no source type is set. The same 8-row close applies.
     */
    private void applyPickedNumber() {
        mTvCode.setText(wheelpicker.getData().get(pickedIndex) + ",扫描成功");
        Log.d("applyPickedNumber: ",smecno+"");
        OriginalContractNumberBean originalContractNumberBean = new OriginalContractNumberBean();
        // Appending "" turns the wheel item into the String stored as the contract number.
        originalContractNumberBean.setEleContractNo(wheelpicker.getData().get(pickedIndex) + "");
        originalContractNumberBean.setOriginaleleContractNo(smecno);
        originalContractNumberBean.setType("saoyisao");
        originalContractNumberBean.save();

        List<OriginalContractNumberBean> originalContractNumberBeans =
                SQLite.select()
                        .from(OriginalContractNumberBean.class)
                        .queryList();
        mTvCodesize.setText("已扫描 " + originalContractNumberBeans.size() + " 台电梯");
        if (originalContractNumberBeans.size()==8) {
            Apollo.emit("ListHETONGHAO");
            CodeScanActivity.this.finish();
        }
    }
}
