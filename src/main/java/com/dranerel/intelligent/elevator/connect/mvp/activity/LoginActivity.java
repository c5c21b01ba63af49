/*
 * Login screen that checks a user name and password, passes them to LoginPresenter, and handles
 * the result events delivered to its @Receive methods. A button click validates the input and
 * starts the request. LOGIN_SUCCESS either completes login (push registration, stored user,
 * operation log, HomeActivity) or counts one failure. Three failures lock the button for five
 * minutes using the logLimit flag, a Handler-posted runnable and a SharedPreferences entry keyed
 * by the entered name, so typing a locked name again re-applies the remaining lock. initData opens
 * those preferences before wiring the listeners that read them.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import cn.jpush.android.api.JPushInterface;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.minedex.art.common.util.HddInterface;
import com.minedex.art.common.util.HddLayoutHeight;
import com.minedex.art.common.view.EditDeleteText;
import com.minedex.art.common.view.EditSendText;
import com.minedex.art.mvp.BaseActivity;
import com.minedex.art.network.BaseReponse;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.lorsalix.apollo.core.annotations.Receive;
import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.mvp.bean.AddOperationLogBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.UserBean;
import com.dranerel.intelligent.elevator.connect.mvp.presenter.LoginPresenter;
import com.dranerel.intelligent.elevator.connect.storage.UserStorage;
import com.dranerel.intelligent.elevator.connect.util.SystemConstant;
import com.dranerel.intelligent.elevator.connect.util.TimeUtil;
import com.dranerel.intelligent.elevator.connect.util.ToastUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import me.jessyan.art.utils.ArtUtils;

public class LoginActivity extends BaseActivity<LoginPresenter> {
    @BindView(R.id.tel_edit_att_login)
    EditDeleteText inputTel;
    @BindView(R.id.pwd_edit_att_login)
    EditSendText inputPwd;
    @BindView(R.id.login_btn_att_log)
    Button btn;
    @BindView(R.id.copyrt_att_log)
    TextView copyrtAttLog;
    @BindView(R.id.mainview)
    ConstraintLayout main;
    /**
     * Each pattern is applied with String.matches, so the whole text must fit: pattern accepts
     * lowercase u plus four digits (u1234), pattern2 lowercase f plus six digits (f123456),
     * pattern3 exactly eight digits (12345678).
     */
    String pattern = "[u]\\d{4}";
    String pattern2 = "[f]\\d{6}";
    String pattern3= "\\d{8}";
    private final static int REQUEST_LOCATION_PERMISSION = 100;
    /**
     * True during the two seconds after a first back press; a second press in that window finishes
     * the activity.
     */
    private boolean mIsExit = false;
    /**
     * Time text taken when a login attempt starts, later subtracted from the response time to fill
     * the log's interface time.
     */
    private String logtime;
    /**
     * The LOG_LIMIT file maps an entered user name to the moment its lockout began, in yyyy-MM-dd
     * HH:mm:ss form.
     */
    private SharedPreferences sharedPreferences;
    /**
     * Failed attempts since the last lockout; kept only in memory, so it starts at zero for each
     * new instance of the screen.
     */
    private Integer logTimes = 0;
    /**
     * While true, button clicks are ignored; set by disableBtn and cleared by recoverBtn.
     */
    private boolean logLimit = false;
    /**
     * Posts recoverBtnRunnable when a lockout expires.
     */
    private Handler mHandler = new Handler();

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Opened before initCustomEvent, because the text listener reads it as soon as it
        // subscribes.
        sharedPreferences = getSharedPreferences("LOG_LIMIT", MODE_PRIVATE);
        initCustomView();
        initCustomEvent();
        startLocation();

    }

    @Override
    public LoginPresenter obtainPresenter() {
        return new LoginPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because the bound view may already be null at this point.
        if (inputPwd != null) {
            inputPwd.setToastVisible(false);
        }
        // Cancels a pending unlock so it cannot touch the button after the screen is gone.
        mHandler.removeCallbacks(recoverBtnRunnable);
    }

    private void initCustomView() {
        inputTel.setline();
        inputTel.setEditTextHint(R.string.msg_pls_input_number);
        inputTel.setFilters(new InputFilter[]{new InputFilter.LengthFilter(getResources().getInteger(R.integer.max_phone_length))});
        inputTel.setHintColor(R.color.color_light_gray);
        inputPwd.setLoginType(EditSendText.PASSWORD);
        inputPwd.setline();
        inputPwd.setEditTextHint(R.string.msg_pls_input_pwd);
        inputPwd.setEditTextSize(14);
        inputPwd.setHintColor(R.color.color_light_gray);
        inputPwd.setToastTextSize(14);
        // Registers the main layout and login button with HddLayoutHeight; the completion callback
        // does nothing.
        new HddLayoutHeight().addLayoutListener(main, btn, new HddInterface() {
            @Override
            public void onFinish() {
            }
        });

    }

    @SuppressLint("CheckResult")
    private void initCustomEvent() {
        // Debounced clicks are handled on the main thread and disposed with the lifecycle. Checks
        // run in order: lockout flag, empty name, name format, empty password, and only then the
        // loader and the presenter call.
        RxView.clicks(btn).debounce(SystemConstant.RxConstant.DEBOUNCE_TIME, TimeUnit.MICROSECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(o -> {
                    if(logLimit){
                        return;
                    }
                    // Stamped before validation, so an attempt rejected locally still overwrites
                    // it; only a presenter call leads to a response that reads it.
                    logtime=TimeUtil.Time();
                    String phoneNumber = inputTel.getText().trim();
                    if ("".equals(phoneNumber)) {
                        ToastUtils.showToast(getString(R.string.msg_pls_input_phone));
                    } else if (!inputTel.getText().toString().matches(pattern) &&
                            !inputTel.getText().toString().matches(pattern2) &&
                            !inputTel.getText().toString().matches(pattern3)) {
                        ToastUtils.showToast("用户名格式为\"小写u+4位数字\"或\"小写f+6位数字\"或\"8位数字");
                    } else {
                        String pwd = inputPwd.getText();
                        if (pwd.equals("")) {
                            ToastUtils.showToast(getString(R.string.msg_pls_input_pwd));
                        } else {
                            showLoading();
                            // The outcome arrives asynchronously through LOGIN_onError or the
                            // LOGIN_SUCCESS handler, both of which hide the loader.
                            mPresenter.login(phoneNumber, pwd,this);
                        }
                    }
                });
        // Runs on each change of the name field, including the current text at subscription, to
        // re-apply or lift a stored lockout for exactly that text.
        RxTextView.textChanges(inputTel.getEditText())
                .debounce(SystemConstant.RxConstant.DEBOUNCE_TIME, TimeUnit.MICROSECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(o -> {
                    // Stays 0 when no entry exists: parsing the empty default throws
                    // ParseException, which is caught, so the else branch only re-enables the
                    // button and leaves preferences untouched.
                    long sub = 0;

                    try {
                        sub = new Date().getTime() - new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(sharedPreferences.getString(o.toString(), "")).getTime();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    Log.d(TAG, "initCustomEvent: " + sub);
                    // Example: a lock stored 120000 ms ago gives sub 120000, so the button stays
                    // locked for the remaining 180000 ms; at 360000 ms ago, or with a negative
                    // difference, the lock is lifted and the stale key removed.
                    if (sub > 0 && sub < 300000) {
                        disableBtn(300000-sub);
                    } else {
                        recoverBtn();
                        if(sub!=0){
                            SharedPreferences.Editor edit = sharedPreferences.edit();
                            edit.remove(o.toString());
                            Log.d(TAG, "removeKey: " +edit.commit());
                        }
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here: the first press shows a hint and arms mIsExit, a second press
        // within 2000 ms finishes the activity, and otherwise the delayed reset disarms it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mIsExit) {
                finish();
            } else {
                ToastUtils.showToast(getString(R.string.exit_2s));
                mIsExit = true;
                new Handler().postDelayed(() -> mIsExit = false, 2000);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Receive("LOGIN_onError")
    public void LOGIN_onError() {
        hideLoading();
    }

    @Receive("LOGIN_SUCCESS")
    public void onEvent(BaseReponse<UserBean> userBeanResponse) {
        hideLoading();
        if ("200".equals(userBeanResponse.getCode())) {
            JPushInterface.setAlias(this, 0, userBeanResponse.getData().getManagerInfo().getUserId());//极光推送中设置Alias
            // The push account is the environment prefix followed by the user id, for example
            // prod/ plus the id; both callbacks only log.
            PushServiceFactory.getCloudPushService().bindAccount(getLocalEnvironment() + userBeanResponse.getData().getManagerInfo().getUserId(), new CommonCallback() {
                @Override
                public void onSuccess(String s) {
                    Log.d(TAG, "onSuccess: 绑定成功");
                }

                @Override
                public void onFailed(String s, String s1) {
                    Log.d(TAG, "onFailed:绑定失败");
                }
            });

            Log.d("onEvent: ", userBeanResponse.getCode());
            Log.d("onEvent: ", userBeanResponse + "");
            Date currentTime = new Date();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            //转换格式
            String dateString = formatter.format(currentTime);
            // Saves the user and today's date as yyyy-MM-dd before opening HomeActivity with type
            // 1.
            UserStorage.getInstance().storageUser(userBeanResponse.getData());
            UserStorage.getInstance().stTime(dateString);
            ToastUtils.showToast(userBeanResponse.getMessage());
            startActivity(new Intent(LoginActivity.this,HomeActivity.class).putExtra("type","1"));
            // Difference between now and logtime as computed by TimeUtil.dateToStamp; stays 0 if
            // either parse fails.
            int InterfaceTime = 0;
            try {
                InterfaceTime = (int) (TimeUtil.dateToStamp(TimeUtil.Time()) - TimeUtil.dateToStamp(logtime));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Saves a success entry for the operation log, using the digit string from getDeviceID
            // as its request type.
            AddOperationLogBean addOperationLogBean = new AddOperationLogBean();
            addOperationLogBean.setJobNo(userBeanResponse.getData().getManagerInfo().getUserId());
            addOperationLogBean.setName(userBeanResponse.getData().getManagerInfo().getUserName());
            addOperationLogBean.setLogName("登录");
            addOperationLogBean.setFunctionId("login");
            addOperationLogBean.setCreateTime(TimeUtil.Time());
            addOperationLogBean.setInterfaceTime(InterfaceTime + "");
            addOperationLogBean.setResponseType("成功");
            addOperationLogBean.setRequestType(getDeviceID());
            addOperationLogBean.save();
            // Removes the login screen from the back stack once HomeActivity has been started.
            finish();
        } else {
            ToastUtils.showToast(userBeanResponse.getMessage());
            hideLoading();
            checkLogLimit();
        }
    }

    /**
     * Builds a 13-digit string, one digit per Build field, each the last digit of that field's
     * length. Example: a MODEL of 7 characters gives 7, one of 12 gives 2. Any exception, such as
     * a null field, yields an empty string.
     */
    public static String getDeviceID() {
        try {
            return "" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) + (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) + (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10) + (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10) + (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10) + (Build.USER.length() % 10);
        } catch (Exception e) {
        }
        return "";
    }

    //申请定位权限
    private void startLocation() {
        // Asks for coarse location only on API 23 and later, and only when it is not yet granted,
        // since older versions grant it at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION_PERMISSION);
        }
    }

    /**
     * Called once per failed login. On the third failure the count resets, the button locks for
     * 300000 ms (five minutes), and the start is stored under the entered text so the text
     * listener can restore the lock later.
     */
    private void checkLogLimit() {
        logTimes++;
        Log.d(TAG, "checkLogLimit: " + logTimes);
        if (logTimes >= 3) {
            Log.d(TAG, "limit > 3");
            logTimes = 0;
            disableBtn((long) 300000);
            ToastUtils.showToast("3次登录失败，请于5分钟后重试");
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putString(inputTel.getText(),new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            Log.d(TAG, "commit: " + edit.commit());
        }
    }

    /**
     * Sets the lock flag, greys the button and replaces any pending unlock with one after
     * delayMillis, so repeated calls restart the timer instead of stacking. Does nothing while the
     * button is unbound.
     */
    private void disableBtn(Long delayMillis) {
        if (btn != null) {
            logLimit = true;
            btn.setBackgroundResource(R.drawable.btn_hui);
            mHandler.removeCallbacks(recoverBtnRunnable);
            mHandler.postDelayed(recoverBtnRunnable, delayMillis);
            Log.d(TAG, "disableBtn: ");
        }
    }

    /**
     * Posted by disableBtn and cancelled by recoverBtn and onDestroy.
     */
    Runnable recoverBtnRunnable = new Runnable() {
        @Override
        public void run() {
            recoverBtn();
        }
    };

    /**
     * Lifts the lock at once, restores the normal background and cancels any pending unlock; also
     * called from the text listener when the entered name has no live lock.
     */
    private void recoverBtn() {
        if (btn != null) {
            logLimit = false;
            btn.setBackgroundResource(R.drawable.btn_login_style);
            mHandler.removeCallbacks(recoverBtnRunnable);
            Log.d(TAG, "recoverBtn: ");
        }
    }

    /**
     * Chooses a push-account prefix by searching a fixed address string for uat, then dev; with
     * the string as written neither occurs, so prod/ is returned.
     */
    private String getLocalEnvironment() {
        String env = "https://elevator.example/simp/mts/";
        if (env.indexOf("uat") > -1)
            return "uat/";
        if (env.indexOf("dev") > -1)
            return "dev/";
        return "prod/";
    }
}
