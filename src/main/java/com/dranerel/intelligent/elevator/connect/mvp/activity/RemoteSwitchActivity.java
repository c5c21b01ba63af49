/*
 * Lets a user type or scan an elevator contract-and-unit number, checks it against two formats,
 * looks it up over HTTP, confirms the match in a details panel, and then switches remote functions
 * for that elevator through four buttons. A valid number triggers lookUpElevatorByContractNo,
 * whether it was typed, put back from the saved value or scanned. The lookup stores the elevator
 * id in eleId and opens the confirmation panel, and confirming enables the buttons. Each button
 * records its action in type, shows loading and calls the presenter; the QUANXIAN handler then
 * switches on type and sends one of four requests with eleId. OkHttp callbacks run off the main
 * thread, so every toast and view change they cause is posted to the main looper.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.minedex.art.mvp.BaseActivity;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.lorsalix.apollo.core.annotations.Receive;
import com.dranerel.intelligent.elevator.connect.api.HttpApi;
import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.mvp.presenter.RemoteSwitchPresenter;
import com.dranerel.intelligent.elevator.connect.storage.UserStorage;
import com.dranerel.intelligent.elevator.connect.util.HideKeyBoard;
import com.dranerel.intelligent.elevator.connect.util.StringUtil;
import com.dranerel.intelligent.elevator.connect.util.SystemConstant;
import com.dranerel.intelligent.elevator.connect.util.TimeUtil;
import com.dranerel.intelligent.elevator.connect.util.ToastUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.yzq.zxinglibrary.android.CaptureActivity;

import butterknife.BindView;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.art.utils.ArtUtils;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class RemoteSwitchActivity extends BaseActivity<RemoteSwitchPresenter> implements TextView.OnEditorActionListener {

    /**
     * Container that is hidden whenever the entered number fails validation or is cleared; nothing
     * in this class makes it visible.
     */
    private LinearLayout ll_baojing;
    /**
     * Panel holding the remote function buttons. Confirming the lookup dialog shows it; cancel, an
     * invalid number or empty text hides it.
     */
    private LinearLayout ll_LEHY;
    private LinearLayout ll_dialog;
    /**
     * Text views of the confirmation panel, filled with branch, project, contract number and
     * status from the lookup response.
     */
    private TextView view1, view2, view3, view4;
    private Button but_qr,but_qx;
    /**
     * Request code passed with the scan screen; onActivityResult reads a scan result whenever the
     * result code is RESULT_OK.
     */
    private int REQUEST_CODE_SCAN = 111;
    /**
     * The text must fully match one of the two formats. This one is two digits, three word
     * characters, two digits, a hyphen, three word characters, a hyphen and one or two digits, so
     * "12ABC34-DEF-5" passes. Because \w also accepts lowercase letters, digits and underscore,
     * lowercase input passes too; it is upper-cased only when sent.
     */
    String pattern = "\\d{2}\\w{3}\\d{2}-\\w{3}-\\d{1,2}";
    /**
     * Worked example for this pattern: "12ABC-3456-78" passes (two digits, three word characters,
     * hyphen, four digits, hyphen, one or two digits). "12ABC-345-78" fails because the middle
     * group needs exactly four digits.
     */
    String pattern2 = "\\d{2}\\w{3}-\\d{4}-\\d{1,2}";//验证输入的合同梯号是否合格
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.imgSaoyisao)
    ImageView imgSaoyisao;
    @BindView(R.id.delete)
    ImageView delete;
    @BindView(R.id.mEtSearchFor)
    EditText mEtSearchFor;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.but)
    Button but;
    @BindView(R.id.but1)
    Button but1;
    @BindView(R.id.but2)
    Button but2;
    @BindView(R.id.but3)
    Button but3;

    /**
     * Action chosen by the last button pressed, read by the QUANXIAN switch. It stays empty until
     * a button is pressed, and the empty value falls to the default branch, which does nothing.
     */
    String type="";

    /**
     * Elevator id from the latest successful lookup, or empty when the response had no data. All
     * four requests need it, and while it is empty they are refused with a toast.
     */
    private String eleId="";

    /**
     * Layout resource for this screen, returned to the base activity.
     */
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_remoteswitch;
    }

    /**
     * Wires views and listeners, disables all four action buttons, then puts back the saved
     * number. The order matters: initCustomEvent subscribes to text changes before the saved text
     * is set. Setting that text therefore passes through the text watcher, which starts a lookup
     * when the text matches a pattern.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        ivBack.setOnClickListener(v -> finish());
        ll_baojing = (LinearLayout) findViewById(R.id.ll_baojing);
        ll_LEHY = (LinearLayout) findViewById(R.id.ll_LEHY);
        ll_dialog = (LinearLayout) findViewById(R.id.ll_Dialog);
        view1 = (TextView) findViewById(R.id.tv1);
        view2 = (TextView) findViewById(R.id.tv2);
        view3 = (TextView) findViewById(R.id.tv3);
        view4 = (TextView) findViewById(R.id.tv4);
        but_qx = (Button) findViewById(R.id.but_qx);
        but_qr = (Button) findViewById(R.id.but_qr);

        mEtSearchFor.setOnEditorActionListener(this);
        // The transformation only changes how the text is displayed. getText still returns the
        // typed case, which is why the request code calls toUpperCase.
        mEtSearchFor.setTransformationMethod(new HideKeyBoard.UpperCaseTransformationMethod());

        String sp = getSP(this);
        delete.setVisibility(View.GONE);
        but.setBackgroundResource(R.drawable.btn_hui);
        but.setEnabled(false);
        but1.setBackgroundResource(R.drawable.btn_hui);
        but1.setEnabled(false);
        but2.setBackgroundResource(R.drawable.btn_hui);
        but2.setEnabled(false);
        but3.setBackgroundResource(R.drawable.btn_hui);
        but3.setEnabled(false);
        initCustomEvent();
        initCustomView();
        title.setText("远程功能");

        // A non-empty saved value refills the field with the caret at the end and shows the delete
        // icon. Since the watcher is already subscribed, this setText reaches onNext after the
        // debounce delay.
        if (!sp.equals("")) {
            delete.setVisibility(View.VISIBLE);
            mEtSearchFor.setText(sp);
            mEtSearchFor.setSelection(sp.length());
        }
    }

    /**
     * Handler for the event tagged QUANXIAN1; it only ends the loading indicator and sends no
     * request.
     */
    @Receive("QUANXIAN1")
    public void QUANXIAN1() {
        hideLoading();
    }

    /**
     * Handler for the event tagged QUANXIAN. The pressed button set type before calling the
     * presenter, so this switch sends the request for that button. Every case first requires eleId
     * from a lookup; while it is empty the toast says the number was not found and nothing is
     * sent. The number is read from the field again and upper-cased.
     */
    @Receive("QUANXIAN")
    public void QUANXIAN() {
        switch (type) {
            case "AutomaticAlarmOff"://解决
                if(eleId.equals("")){
                    ToastUtils.showToast("没有该合同号梯号");
                }else {
                    // AutomaticAlarmOff goes to the closing alarm filter request and
                    // AutomaticAlarmOn to the opening one; both pass the upper-cased number and
                    // eleId.
                    ElevatorRemoteMonitoringAutomaticAlarmShutFilter(HttpApi.server("https://service.example/simp/mts/MTSService/lehy/shutFilter")
                            , mEtSearchFor.getText().toString().toUpperCase(), eleId);
                }
                break;
            case "AutomaticAlarmOn"://开启
                if(eleId.equals("")){
                    ToastUtils.showToast("没有该合同号梯号");
                }else {
                    ElevatorRemoteMonitoringAutomaticAlarmFilter(HttpApi.server("https://service.example/simp/mts/MTSService/lehy/openFilter")
                            , mEtSearchFor.getText().toString().toUpperCase(), eleId);
                }
                break;
            // Case names and parameters pair up as written: lehy-proOff sends req48H=on with the
            // label for opening, and lehy-proOn sends req48H=off with the label for closing.
            case "lehy-proOff"://开通
                if(eleId.equals("")){
                    ToastUtils.showToast("没有该合同号梯号");
                }else {
                    toggleProPermission("开通", HttpApi.server("https://service.example/simp/mts/MTSService/lehy/ProPermissions?eleContractNo=")
                            , mEtSearchFor.getText().toString().toUpperCase(), "on", eleId);
                }
                break;
            case "lehy-proOn"://关闭
                if(eleId.equals("")){
                    ToastUtils.showToast("没有该合同号梯号");
                }else {
                    toggleProPermission("关闭", HttpApi.server("https://service.example/simp/mts/MTSService/lehy/ProPermissions?eleContractNo=")
                            , mEtSearchFor.getText().toString().toUpperCase(), "off", eleId);
                }
                break;
            default:
                break;
        }

    }


    /**
     * Fills and shows the confirmation panel. Both listeners are set again on each call and
     * replace the previous ones, so only the latest lookup's panel responds. Confirm hides the
     * panel, shows the function panel, saves the number through setSP and enables all four
     * buttons. Cancel hides both panels but leaves the buttons as they were.
     */
    protected void EleContractNoDialog(String branchOrgName, String projectName, String contractNo, String activeStatusCode) {

        ll_dialog.setVisibility(View.VISIBLE);

        view1.setText(branchOrgName);
        view2.setText(projectName);
        view3.setText(contractNo);
        view4.setText(activeStatusCode);


        but_qr.setOnClickListener(v -> {
            ll_LEHY.setVisibility(View.VISIBLE);
            ll_dialog.setVisibility(View.GONE);
            // Saves the text as typed, not upper-cased.
            setSP(this, mEtSearchFor.getText().toString());
            but1.setBackgroundResource(R.drawable.btn);
            but1.setEnabled(true);
            but2.setBackgroundResource(R.drawable.btn);
            but2.setEnabled(true);
            but.setBackgroundResource(R.drawable.btn);
            but.setEnabled(true);
            but3.setBackgroundResource(R.drawable.btn);
            but3.setEnabled(true);
            });

        but_qx.setOnClickListener(v -> {
            ll_LEHY.setVisibility(View.GONE);
            ll_dialog.setVisibility(View.GONE);
        });

    }

    /**
     * Fetches the elevator for a number with a GET to url followed by the upper-cased number, on a
     * fresh OkHttpClient per call. On status 200 the data object is parsed on the callback thread
     * and the dialog is shown on the main thread. A network failure or any other status leaves the
     * screen and eleId unchanged.
     */
    private void lookUpElevatorByContractNo(String url, String EleContractNo) {
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder().
                url(url + EleContractNo.toUpperCase()).build();
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {


            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                // The body is parsed after the status is checked, on OkHttp's callback thread.
                // string() consumes the body, so it can be read only once.
                if (response.code() != 200) {
                    response.close();
                    return;
                }
                final JSONObject jsonObject = JSONObject.parseObject(response.body().string());
                // getString turns the data field into JSON text and parseObject turns that back
                // into an object, so its fields can then be read by name.
                final JSONObject jsonObjects = JSONObject.parseObject(jsonObject.getString("data"));
                Log.d("onResponse: ", jsonObject.getString("data") + "");
                // The view work is posted to the main looper because OkHttp runs this callback on
                // a background thread, and views may only be changed on the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (response.code() == 200) {
                                  // When "data" is missing, the dialog shows placeholders and
                                  // eleId is cleared. Confirming still
                                  // enables all four buttons.
                                  if(jsonObjects!=null){
                                      // eleId is set before the dialog opens, so any button
                                      // enabled by confirming sends this elevator's id.
                                      eleId = jsonObjects.getString("eleId");
                                      EleContractNoDialog(jsonObjects.getString("branchOrgName"),
                                              jsonObjects.getString("projectName"),
                                              jsonObjects.getString("contractNo"),
                                              jsonObjects.getString("activeStatusCode"));
                                  }else {
                                      eleId = "";
                                      EleContractNoDialog("暂无数据",
                                              "暂无数据",
                                              "暂无数据",
                                              "暂无数据");
                                  }
                                }
                            }
                        });
                    }
                }).start();
            }
        });

    }

    /**
     * Runs for every editor action but acts only on Done. A matching number hides the keyboard and
     * starts a lookup; a non-matching one hides all three panels and asks for a valid number. The
     * text watcher may already have started a lookup for the same text, so Done can cause a second
     * one. Returning true marks every action as handled, so the editor's default handling does not
     * run.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (v.getText().toString().matches(pattern)
                    || v.getText().toString().matches(pattern2)) {
                mEtSearchFor.setSelection(v.getText().toString().length());
                HideKeyBoard.hideKeyBoard(this);
                delete.setVisibility(View.VISIBLE);
                lookUpElevatorByContractNo(HttpApi.server("https://api.example/msis/mnt/mnt-filter-api/ele/eleContractNo/"), mEtSearchFor.getText().toString());
            } else {
                ll_baojing.setVisibility(View.GONE);
                ll_LEHY.setVisibility(View.GONE);
                ll_dialog.setVisibility(View.GONE);
                ToastUtils.showToast("请输入正确的合同号梯号");
            }
        }
        return true;
    }

    private void initCustomView() {
    }

    /**
     * Sets up the delete icon, the scan icon, the four action buttons and the text watcher that
     * drives lookups.
     */
    private void initCustomEvent() {


        // Clearing the text also fires the text watcher, whose empty-text branch hides the panels
        // after the debounce; here the buttons are disabled at once.
        delete.setOnClickListener(v->{
            delete.setVisibility(View.GONE);
            mEtSearchFor.setText("");
            but1.setBackgroundResource(R.drawable.btn_hui);
            but1.setEnabled(false);
            but2.setBackgroundResource(R.drawable.btn_hui);
            but2.setEnabled(false);
            but.setBackgroundResource(R.drawable.btn_hui);
            but.setEnabled(false);
            but3.setBackgroundResource(R.drawable.btn_hui);
            but3.setEnabled(false);
        });

        // debounce passes a click only after DEBOUNCE_TIME ms with no further click, so a burst of
        // taps opens one scan screen. debounce delivers on a computation thread, hence observeOn
        // main before starting the activity. AutoDispose ends the subscription with the lifecycle.
        RxView.clicks(imgSaoyisao)
                .debounce(SystemConstant.RxConstant.DEBOUNCE_TIME, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(click -> {
                    Intent intent = new Intent(RemoteSwitchActivity.this, CaptureActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_SCAN);
                });




        // All four buttons follow the same sequence: show loading, record the action in type, then
        // call the presenter with the logged-in user's id and the upper-cased number. The request
        // itself is sent later by the QUANXIAN handler, based on type.
        but.setOnClickListener(v->{
            showLoading();
            type = "AutomaticAlarmOff";
            mPresenter.Elevator(UserStorage.getInstance().getUser().getManagerInfo().getUserId(),mEtSearchFor.getText().toString().toUpperCase());

        });

        but1.setOnClickListener(v->{

            showLoading();
            type ="AutomaticAlarmOn";
            mPresenter.Elevator(UserStorage.getInstance().getUser().getManagerInfo().getUserId(),mEtSearchFor.getText().toString().toUpperCase());
        });
        but2.setOnClickListener(v->{
            showLoading();
            type = "lehy-proOff";
            mPresenter.Elevator(UserStorage.getInstance().getUser().getManagerInfo().getUserId(),mEtSearchFor.getText().toString().toUpperCase());
        });
        but3.setOnClickListener(v->{
            showLoading();
            type = "lehy-proOn";
            mPresenter.Elevator(UserStorage.getInstance().getUser().getManagerInfo().getUserId(),mEtSearchFor.getText().toString().toUpperCase());
        });


        // Main lookup trigger. Each text change after the value emitted on subscription is checked
        // once typing has paused for DEBOUNCE_TIME ms, and a valid number is looked up. Typing
        // "12ABC-3456-78" quickly therefore yields one lookup for the full text, not one per
        // character.
        RxTextView.textChanges(mEtSearchFor)
                .skip(1) // 忽略 首次调用, 即 绑定EditText时会调用一次接口
                .debounce(SystemConstant.RxConstant.DEBOUNCE_TIME, TimeUnit.MILLISECONDS)
                .filter(new Predicate<CharSequence>() {
                    @Override
                    public boolean test(CharSequence charSequence) throws Exception {
                        // Every value passes, since a length is never negative; empty text is
                        // handled in onNext instead.
                        return charSequence.toString().trim().length() >= 0;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<CharSequence>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CharSequence charSequence) {
                        // Values arrive here on the main thread because of the observeOn above,
                        // which is needed because debounce emits on a computation thread and this
                        // method changes views.
                        Log.d("onTextChanged: ", charSequence.toString());
                        String text = charSequence.toString();
                        // An empty field resets the screen: panels hidden and all buttons
                        // disabled. The text here is not trimmed.
                        if (text.equals("")) {
                            ll_baojing.setVisibility(View.GONE);
                            ll_LEHY.setVisibility(View.GONE);
                            ll_dialog.setVisibility(View.GONE);
                            delete.setVisibility(View.GONE);
                            but1.setEnabled(false);
                            but1.setBackgroundResource(R.drawable.btn_hui);
                            but2.setEnabled(false);
                            but2.setBackgroundResource(R.drawable.btn_hui);
                            but.setEnabled(false);
                            but.setBackgroundResource(R.drawable.btn_hui);
                            but3.setBackgroundResource(R.drawable.btn_hui);
                            but3.setEnabled(false);
                            return;
                        }
                        delete.setVisibility(View.VISIBLE);
                        // A match starts a lookup for the field's text. A mismatch, such as a
                        // partly typed number, hides the panels and the delete icon and disables
                        // every button, so nothing is enabled until the text is a full valid
                        // number.
                        if (text.matches(pattern)
                                || text.matches(pattern2)) {
                            mEtSearchFor.setSelection(text.length());
                            lookUpElevatorByContractNo(HttpApi.server("https://api.example/msis/mnt/mnt-filter-api/ele/eleContractNo/"), mEtSearchFor.getText().toString());
                        } else {
                            ll_baojing.setVisibility(View.GONE);
                            ll_LEHY.setVisibility(View.GONE);
                            ll_dialog.setVisibility(View.GONE);
                            delete.setVisibility(View.GONE);
                            but1.setEnabled(false);
                            but1.setBackgroundResource(R.drawable.btn_hui);
                            but2.setEnabled(false);
                            but2.setBackgroundResource(R.drawable.btn_hui);
                            but.setEnabled(false);
                            but.setBackgroundResource(R.drawable.btn_hui);
                            but3.setBackgroundResource(R.drawable.btn_hui);
                            but3.setEnabled(false);
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }



    /**
     * Toggles the pro permission. actionLabel is the user-facing verb used in the toasts. The query is
     * built by plain concatenation, so the values are sent without URL encoding.
     */
    private void toggleProPermission(final String actionLabel, String url, final String EleContractNo, final String req48H, final String eleId) {
        OkHttpClient okHttpClient = new OkHttpClient();

        // The url passed in ends with the eleContractNo parameter name, so for 12ABC-3456-78 with
        // req48H on, the query becomes eleContractNo=12ABC-3456-78&req48H=on followed by &eleId=
        // and the id. The token header comes from the stored user and requestTime from TimeUtil.
        Request request = new Request
                .Builder()
                .url(url + EleContractNo + "&req48H=" + req48H + "&eleId=" + eleId)
                .header("platform", "APP")
                .header("token", UserStorage.getInstance().getUser().getToken())
                .header("requestTime", TimeUtil.Time())
                .get()
                .build();
        Log.d("EleContractNo: ", url + EleContractNo + "&req48H=" + req48H + "&eleId=" + eleId);
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                // Loading is hidden in both callbacks, so it ends whatever the outcome; only the
                // toast text differs.
                hideLoading();
                Log.d("onResponse: ", e + "");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showToast(actionLabel + "失败");
                            }
                        });
                    }
                }).start();
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                hideLoading();
                // Closing first still works because only the status code is read afterwards, and
                // the code does not depend on the released body.
                response.close();
                Log.d("onResponse: ", response.code() + "");
                if (response.code() == 200) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showToast(actionLabel + "成功");
                                }
                            });
                        }
                    }).start();

                } else {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showToast(actionLabel + "失败");
                                }
                            });
                        }
                    }).start();
                }
            }
        });
    }

    /**
     * Sends the opening alarm filter request, reached from QUANXIAN for AutomaticAlarmOn. It POSTs
     * a JSON body with the elevator id, number, a fixed filterCode and the current user's id, and
     * toasts success only on status 200; any other status or a network failure toasts failure.
     */
    public void ElevatorRemoteMonitoringAutomaticAlarmFilter(String url, final String EleContractNo, String eleId) {
        final MediaType mediaType = MediaType.parse("application/json");


        // Values are inserted without JSON escaping, so the number and user id must not contain
        // quotes or backslashes.
        final String body = "{\"eleId\":\"" + eleId + "\", \"filterCode\":\"1007\", \"customerName\":\"\", \"eleContractNo\":\""
                + EleContractNo + "\", \"eleLocalName\":\"\", \"filterUser\":\""
                + UserStorage
                .getInstance()
                .getUser()
                .getManagerInfo()
                .getUserId() +
                "\", \"platform\":\"EleLink\"}";
        Log.d("ElevatorRgAutrmFilter: ", body);

        // The number is saved before the request is sent, so it is stored even when the request
        // fails.
        setSP(this, EleContractNo);
        OkHttpClient okHttpClient = new OkHttpClient();
        // The JSON media type given to RequestBody.create is what OkHttp sends as the Content-Type
        // of the body.
        Request request = new Request.Builder()
                .header("Content_Type", "application/json")
                .header("platform", "APP")
                .header("token", UserStorage.getInstance().getUser().getToken())
                .header("requestTime", TimeUtil.Time())
                .url(url)
                .post(RequestBody.create(mediaType, body))
                .build();

        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                hideLoading();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showToast("开启失败");
                            }
                        });
                    }
                }).start();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the body for the log, consuming and closing it; the status check
                // below uses code(), which does not need the body.
                Log.d("onResponse: ", response.body().string() + "");

                hideLoading();

                if (response.code() == 200) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showToast("开启成功");
                                }
                            });
                        }
                    }).start();

                } else {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showToast("开启失败");
                                }
                            });
                        }
                    }).start();

                }
            }
        });
    }

    /**
     * Sends the closing alarm filter request, reached from QUANXIAN for AutomaticAlarmOff, with
     * the same JSON body as the opening request. It differs only in the url, the closing toast
     * texts, and a failure toast posted straight to the main looper.
     */
    public void ElevatorRemoteMonitoringAutomaticAlarmShutFilter(String url, final String EleContractNo, String eleId) {
        MediaType mediaType = MediaType.parse("application/json");


        String body = "{\"eleId\":\"" + eleId + "\", \"filterCode\":\"1007\", \"customerName\":\"\", \"eleContractNo\":\""
                + EleContractNo + "\", \"eleLocalName\":\"\", \"filterUser\":\""
                + UserStorage
                .getInstance()
                .getUser()
                .getManagerInfo()
                .getUserId()+
                "\", \"platform\":\"EleLink\"}";

        Log.d("ElevatorRemoresolve: ", body);
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .header("Content_Type", "application/json")
                .header("platform", "APP")
                .header("token", UserStorage.getInstance().getUser().getToken())
                .header("requestTime", TimeUtil.Time())
                .url(url)
                .post(RequestBody.create(mediaType, body))
                .build();
        // This still comes before enqueue, so as in the opening request the number is saved
        // whatever the outcome.
        setSP(this, EleContractNo);
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, IOException e) {
                // A network failure here hides loading and shows a failure toast, like the open
                // request.
                hideLoading();
                new Handler(Looper.getMainLooper()).post(() -> ToastUtils.showToast("关闭失败"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.d("onResponse: ", response.body().string() + "");
                hideLoading();

                if (response.code() == 200) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showToast("关闭成功");
                                }
                            });
                        }
                    }).start();

                } else {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showToast("关闭失败");
                                }
                            });
                        }
                    }).start();
                }
            }
        });
    }


    /**
     * Handles the scan screen's result when it is RESULT_OK, reading the text from the
     * codedContent extra. A result without a colon must match a pattern as a whole. A result with
     * a colon goes through StringUtil.parseStringToList1 and the element at index 1 is used. Valid
     * text is put in the field, which starts a lookup through the text watcher; invalid text gives
     * a toast asking for a correct code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            //扫描结果回调
            String scanResult = data.getExtras().getString("codedContent");
            if (!scanResult.equals("")) {
                //将扫描出的信息显示出来
                if (!scanResult.contains(":")) {
                    if (scanResult.matches(pattern)
                            || scanResult.matches(pattern2)) {
                        // Only this branch shows the delete icon directly; in the colon branch the
                        // text watcher's onNext shows it.
                        delete.setVisibility(View.VISIBLE);
                        mEtSearchFor.setText(scanResult);
                        mEtSearchFor.setSelection(scanResult.length());
                    }else {
                        ToastUtils.showToast("请扫描正确的二维码");
                    }
                } else {
                    List<String> strings = StringUtil.parseStringToList1(scanResult, ":");
                    // The size check keeps get(1) from running on a list with fewer than two
                    // elements.
                    if (strings.size() > 1 && (strings.get(1).matches(pattern)
                            || strings.get(1).matches(pattern2))) {
                        mEtSearchFor.setText(strings.get(1));
                        mEtSearchFor.setSelection(strings.get(1).length());
                        ToastUtils.showToast(strings.get(1));
                    }else {
                        ToastUtils.showToast("请扫描正确的二维码");
                    }
                }
            }

        }
    }

    /**
     * Builds the presenter from the application component obtained through this activity's
     * context.
     */
    @Override
    public RemoteSwitchPresenter obtainPresenter() {
        return new RemoteSwitchPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

}
