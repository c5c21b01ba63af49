/*
 * Shows a paged elevator list fetched from a maintenance filter service and lets the user turn
 * temporary shielding on or off for one elevator. initData wires the views, starts the first list
 * query and the shield-duration query, and hooks up keyword search, advanced search (returned
 * through onActivityResult) and pull-to-refresh, each of which resets the page and filters before
 * calling ElevatorQuery. ElevatorQuery parses the response off the main thread and posts it to the
 * adapter on the main looper. The open button stores the row's contract number and shows the
 * duration picker, whose confirm picks a filter code and calls openShield. The off button calls
 * closeShield at once, and a success from either call reloads page 1 unfiltered. The fields type,
 * eleContractNo, filterCode, timeQueryBean and shieldDurations carry state between these
 * callbacks.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.minedex.art.mvp.BaseActivity;
import com.itheima.wheelpicker.WheelPicker;
import com.lorsalix.apollo.core.annotations.Receive;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dranerel.intelligent.elevator.connect.api.HttpApi;
import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.mvp.adapter.PoliceBlockAdapter;
import com.dranerel.intelligent.elevator.connect.mvp.bean.PoliceBlockBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.TimeQueryBean;
import com.dranerel.intelligent.elevator.connect.mvp.presenter.PoliceBlockPresenter;
import com.dranerel.intelligent.elevator.connect.storage.UserStorage;
import com.dranerel.intelligent.elevator.connect.util.HideKeyBoard;
import com.dranerel.intelligent.elevator.connect.util.ToastUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.art.utils.ArtUtils;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Also acts as the editor-action listener of the search box, so pressing the keyboard's search key
 * reaches onEditorAction.
 */
public class PoliceBlockActivity extends BaseActivity<PoliceBlockPresenter> implements TextView.OnEditorActionListener {
    /**
     * Holds the latest instance, set in initData and cleared in onDestroy only if it still points
     * to that instance.
     */
    public static PoliceBlockActivity policeBlockActivity;
    PoliceBlockAdapter policeBlockAdapter;
    ImageView mIvBack;
    TextView mTitle;
    ImageView right;
    EditText et_search_for;
    TextView senior;
    SmartRefreshLayout swipeRefreshLayout;
    RecyclerView rv;
    TextView sousuo;
    /**
     * Last parsed list response; the row buttons look up their contract number in it by position.
     */
    private PoliceBlockBean policeBlockBean;
    private int pageSize = 50;
    private int pageIndex = 1;
    /**
     * Rows shown by the adapter; cleared whenever page 1 is requested.
     */
    private List<PoliceBlockBean.DataBean> dataBeans = new ArrayList<>();
    /**
     * Filter values sent by ElevatorQuery; the empty defaults make the first query unfiltered.
     */
    private String condition = "";
    private String eleContractNo1 = "";
    private String customerName = "";
    private String eleLocalName = "";
    private String mntContractNo = "";
    private String buildingName = "";
    private String maskedState = "";
    /**
     * Contract number of the row whose open or off button was tapped last; used by the picker
     * confirm and by QUANXIAN.
     */
    private String eleContractNo;
    /**
     * Parsed duration list; entry i matches shieldDurations entry i, which the picker confirm
     * relies on.
     */
    private TimeQueryBean timeQueryBean;
    /**
     * Filter code of the chosen duration, set on picker confirm just before openShield reads it.
     */
    private String filterCode;

    /**
     * Wheel position picked in the duration dialog, reset to 0 each time the dialog opens.
     */
    private int pickedIndex;
    /**
     * Either "open" or "off", set by the row buttons and read by the picker confirm and QUANXIAN.
     */
    String type;
    List<String> shieldDurations = new ArrayList<>();



    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_policeblock;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        mIvBack.setOnClickListener((view) -> {
            finish();
        });
        mTitle.setText("电梯清单");
        right.setVisibility(View.VISIBLE);
        policeBlockActivity = this;
        et_search_for.setOnEditorActionListener(this);
        et_search_for.setTransformationMethod(new HideKeyBoard.UpperCaseTransformationMethod());
        policeBlockAdapter = new PoliceBlockAdapter(this);
        rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Initial load: page 1 with every filter at its empty default.
        ElevatorQuery(condition, eleContractNo1, customerName, eleLocalName, mntContractNo, buildingName, maskedState, pageSize, pageIndex);
        // Fills shieldDurations for the picker; until it returns, the picker is empty and its
        // confirm only shows an error toast.
        timeQuery();
        right.setOnClickListener(v->{
            startActivity(new Intent(this,BlockingElevatorListActivity.class));
        });
        // The row index comes from the view tag and is looked up in policeBlockBean, the last
        // response; only page 1 is ever requested here, so that response matches the rows on
        // screen.
        policeBlockAdapter.onOpenClickListener(v -> {
            type="open";
            int index = (int) v.getTag();
            eleContractNo = policeBlockBean.getData().get(index).getEleContractNo();
            showDurationPicker(shieldDurations,eleContractNo);
        });
        // type has just been set to "off", so the branch below always reaches closeShield, with no
        // picker shown.
        policeBlockAdapter.onOffClickListener(v -> {
            type="off";
            int index = (int) v.getTag();
            eleContractNo = policeBlockBean.getData().get(index).getEleContractNo();
            showLoading();
            if (type.equals("open")){
                openShield(eleContractNo);
            }else if (type.equals("off")){
                closeShield(eleContractNo);
            }
        });
        // Opens the advanced search screen with request code 0 and an empty bundle; the chosen
        // filters come back in onActivityResult.
        senior.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(this, SearchListActivity.class);
            Bundle bundle = new Bundle();
            intent.putExtras(bundle);
            startActivityForResult(intent, 0);
        });
        // Same steps as a keyboard search: the keyword replaces the advanced filters, so the two
        // kinds of filter are never sent together.
        sousuo.setOnClickListener(v -> {
            condition = et_search_for.getText().toString().trim();
            showLoading();
            pageIndex = 1;
            dataBeans.clear();
            eleContractNo1 = "";
            customerName = "";
            eleLocalName = "";
            mntContractNo = "";
            buildingName = "";
            maskedState = "";
            ElevatorQuery(condition, eleContractNo1, customerName, eleLocalName, mntContractNo, buildingName, maskedState, pageSize, pageIndex);
        });
        swipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            RefreshData();
        });
        // With load-more off, nothing here moves pageIndex past 1.
        swipeRefreshLayout.setEnableLoadMore(false);
    }

    /**
     * Pull-to-refresh handler: drops every filter and the keyword field value, then reloads page
     * 1.
     */
    public void RefreshData() {
        dataBeans.clear();
        pageIndex = 1;
        condition = "";
        eleContractNo1 = "";
        customerName = "";
        eleLocalName = "";
        mntContractNo = "";
        buildingName = "";
        maskedState = "";
        ElevatorQuery("","" , "", "", "","", "", pageSize, 1);
    }

    /**
     * Returns true for every action, so non-search editor actions are consumed as well.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            condition = et_search_for.getText().toString().trim();
            showLoading();
            pageIndex = 1;
            dataBeans.clear();
            eleContractNo1 = "";
            customerName = "";
            eleLocalName = "";
            mntContractNo = "";
            buildingName = "";
            maskedState = "";
            ElevatorQuery(condition, eleContractNo1, customerName, eleLocalName, mntContractNo, buildingName, maskedState, pageSize, pageIndex);
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Applies the filters returned by the advanced search and clears the keyword. A key
        // missing from the bundle gives null, which encodeParam sends as the text "null".
        if (requestCode == 0 && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            eleContractNo1 = bundle.getString("eleContractNo");
            customerName = bundle.getString("customerName");
            eleLocalName = bundle.getString("eleLocalName");
            mntContractNo = bundle.getString("mntContractNo");
            buildingName = bundle.getString("buildingName");
            maskedState = bundle.getString("maskedState");
            pageIndex = 1;
            dataBeans.clear();
            condition = "";
            ElevatorQuery(condition, eleContractNo1, customerName, eleLocalName, mntContractNo, buildingName, maskedState, pageSize, pageIndex);
            showLoading();
        }
    }

    /**
     * Fetches the selectable shield durations once per initData and appends them to
     * shieldDurations. A non-200 reply is ignored and leaves the list empty.
     */
    private void timeQuery() {
        final OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url(HttpApi.server("https://api.elevator-platform.example/msis/mnt/mnt-filter-api") + "/mnt/filter/time/query" + "?filterCode=1007")
                .get()
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp callbacks run on its own thread, so UI work is posted to a Handler bound
                // to the main looper.
                new Thread(() -> {
                    Handler mHandler = new Handler(Looper.getMainLooper());
                    mHandler.post(() -> {
                        hideLoading();
                        ToastUtils.showToast("接口请求失败");
                    });
                }).start();

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Called on the OkHttp callback thread, before the status is checked.
                hideLoading();
                if (response.code() == 200) {
                    JSONObject jsonObject = JSONObject.parseObject(response.body().string());
                    Log.v("http屏蔽时长查询: ", "" + jsonObject);
                    timeQueryBean = JSON.toJavaObject(jsonObject, TimeQueryBean.class);
                    // Appends in the server's order, so a wheel position is also an index into
                    // timeQueryBean.getData(). The list is never cleared here.
                    for (int i = 0; i < timeQueryBean.getData().size(); i++) {
                        shieldDurations.add(timeQueryBean.getData().get(i).getTime());
                    }

                }
            }
        });
    }

    /**
     * The parameters shadow the fields of the same names; callers pass either the current field
     * values or empty literals.
     */
    private void ElevatorQuery(String condition,
                               String eleContractNo,
                               String customerName,
                               String eleLocalName,
                               String mntContractNo,
                               String buildingName,
                               String maskedState,
                               int pageSize,
                               int pageIndex) {
        // A new client with 30-second connect, write and read timeouts is built for each query.
        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)//设置连接超时时间
                .writeTimeout(30, TimeUnit.SECONDS)//设置写的超时时间
                .readTimeout(30, TimeUnit.SECONDS)//设置读取超时时间
                .build();
        // Every text filter is URL-encoded, platForm is fixed at 1007 and the stored user's id
        // goes in the userCode header.
        Request request = new Request.Builder()
                .url(HttpApi.server("https://api.elevator-platform.example/msis/mnt/mnt-filter-api") + "/mnt/elevator/query"
                        + "?condition=" + encodeParam(condition)
                        + "&eleContractNo=" + encodeParam(eleContractNo)
                        + "&customerName=" + encodeParam(customerName)
                        + "&eleLocalName=" + encodeParam(eleLocalName)
                        + "&mntContractNo=" + encodeParam(mntContractNo)
                        + "&buildingName=" + encodeParam(buildingName)
                        + "&maskedState=" + encodeParam(maskedState)
                        + "&platForm=1007"
                        + "&pageSize=" + pageSize
                        + "&pageIndex=" + pageIndex)
                .header("userCode", UserStorage.getInstance().getUser().getManagerInfo().getUserId())
                .get()
                .build();
        // The log shows the raw, unencoded values and the literal base URL rather than the
        // HttpApi.server result.
        Log.v("http电梯清单查询: ", "https://api.elevator-platform.example/msis/mnt/mnt-filter-api" + "/mnt/elevator/query"
                + "?condition=" + condition
                + "&eleContractNo=" + eleContractNo
                + "&customerName=" + customerName
                + "&eleLocalName=" + eleLocalName
                + "&mntContractNo=" + mntContractNo
                + "&buildingName=" + buildingName
                + "&maskedState=" + maskedState
                + "&platForm=1007"
                + "&pageSize=" + pageSize
                + "&pageIndex=" + pageIndex);
        Call call = okHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure the refresh and load-more indicators and the loading view
                // are stopped, and the list is left as it was.
                new Thread(() -> {
                    Handler mHandler = new Handler(Looper.getMainLooper());
                    mHandler.post(() -> {
                        Log.v("http电梯清单查询: ", "" + e);
                        swipeRefreshLayout.finishRefresh();
                        swipeRefreshLayout.finishLoadMore();
                        hideLoading();
                    });
                }).start();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The indicators are stopped for any response, before the status code is checked.
                hideLoading();
                Log.v("http电梯清单查询: ", "" + response);
                swipeRefreshLayout.finishRefresh();
                swipeRefreshLayout.finishLoadMore();
                if (response.code() == 200) {
                    JSONObject jsonObject = JSONObject.parseObject(response.body().string());
                    Log.v("http电梯清单查询: ", "" + jsonObject);
                    // Parsing happens on the callback thread; the adapter and fields are touched
                    // only inside the posted runnable.
                    PoliceBlockBean bean = JSON.toJavaObject(jsonObject, PoliceBlockBean.class);
                    new Thread(() -> {
                        Handler mHandler = new Handler(Looper.getMainLooper());
                        mHandler.post(() -> {
                            policeBlockBean = bean;
                            // pageIndex here is the captured parameter. Page 1 replaces the rows
                            // and re-attaches the adapter; any other page appends the rows and
                            // only notifies.
                            if (pageIndex == 1) {
                                dataBeans.clear();
                            }
                            dataBeans.addAll(bean.getData());
                            policeBlockAdapter.setDataBeans(dataBeans);
                            if (pageIndex == 1) {
                                rv.setAdapter(policeBlockAdapter);
                            } else {
                                policeBlockAdapter.notifyDataSetChanged();
                            }
                        });
                    }).start();
                } else {
                    // On a non-200 reply the body is closed unread, and only a failure toast is
                    // shown.
                    response.close();
                    new Thread(() -> {
                        Handler mHandler = new Handler(Looper.getMainLooper());
                        mHandler.post(() -> {
                            ToastUtils.showToast("接口请求失败");
                        });
                    }).start();
                }
            }
        });

    }

    /**
     * Turns shielding on with an empty JSON POST body and every value in the query string,
     * unencoded. filterCode must already be set by the picker confirm; a null value would be sent
     * as "null".
     */
    private void openShield(String eleContractNo) {
        MediaType mediaType = MediaType.parse("application/json");
        final OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url(HttpApi.server("https://api.elevator-platform.example/msis/mnt/mnt-filter-api") + "/mnt/filter/open/shield"
                        + "?filterCode=" + filterCode
                        + "&userCode=" + UserStorage.getInstance().getUser().getManagerInfo().getUserId()
                        + "&eleContractNo=" + eleContractNo)
                .post(RequestBody.create(mediaType, ""))
                .build();
        Log.v("http开启临时屏蔽: ", "https://api.elevator-platform.example/msis/mnt/mnt-filter-api" + "/mnt/filter/open/shield"
                + "?filterCode=" + filterCode
                + "&userCode=" + UserStorage.getInstance().getUser().getManagerInfo().getUserId()
                + "&eleContractNo=" + eleContractNo);
        Call call = okHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                new Thread(() -> {
                    Handler mHandler = new Handler(Looper.getMainLooper());
                    mHandler.post(() -> {
                        hideLoading();
                        ToastUtils.showToast("接口请求失败");
                    });
                }).start();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.v("http开启临时屏蔽: ", "" + response.code());
                hideLoading();
                // A non-200 reply only hides the loading view, with no message.
                if (response.code() == 200) {
                    JSONObject jsonObject = JSONObject.parseObject(response.body().string());
                    Log.v("http开启临时屏蔽: ", "" + jsonObject);
                    new Thread(() -> {
                        Handler mHandler = new Handler(Looper.getMainLooper());
                        mHandler.post(() -> {
                            // On "ok", page 1 is reloaded with no filters, while the filter fields
                            // and search box keep their old values. Any other code shows the
                            // server's message.
                            if (jsonObject.getString("code").equals("ok")) {
                                ToastUtils.showToast("开启成功");
                                pageIndex=1;
                                dataBeans.clear();
                                ElevatorQuery("", "", "", "", "", "", "", pageSize, pageIndex);
                            } else {
                                ToastUtils.showToast(jsonObject.getString("message"));
                            }
                        });
                    }).start();
                }
            }
        });
    }

    /**
     * Turns shielding off for one contract with an empty JSON POST body and no duration. The query
     * key is spelled platform here and platForm in the list query, and the log below leaves it
     * out.
     */
    private void closeShield(String eleContractNo) {
        MediaType mediaType = MediaType.parse("application/json");
        final OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url(HttpApi.server("https://api.elevator-platform.example/msis/mnt/mnt-filter-api") + "/mnt/filter/close/shield"
                        + "?eleContractNo=" + eleContractNo
                        + "&userCode=" + UserStorage.getInstance().getUser().getManagerInfo().getUserId()
                        + "&platform=1007")
                .post(RequestBody.create(mediaType, ""))
                .build();
        Log.v("http关闭临时屏蔽: ", "https://api.elevator-platform.example/msis/mnt/mnt-filter-api" + "/mnt/filter/close/shield"
                + "?eleContractNo=" + eleContractNo
                + "&userCode=" + UserStorage.getInstance().getUser().getManagerInfo().getUserId());
        Call call = okHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                new Thread(() -> {
                    Handler mHandler = new Handler(Looper.getMainLooper());
                    mHandler.post(() -> {
                        hideLoading();
                        ToastUtils.showToast("接口请求失败");
                    });
                }).start();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.v("http关闭临时屏蔽: ", "" + response.code());
                hideLoading();
                if (response.code() == 200) {
                    JSONObject jsonObject = JSONObject.parseObject(response.body().string());
                    Log.v("http关闭临时屏蔽: ", "" + jsonObject);
                    new Thread(() -> {
                        Handler mHandler = new Handler(Looper.getMainLooper());
                        mHandler.post(() -> {
                            if (jsonObject.getString("code").equals("ok")) {
                                ToastUtils.showToast("关闭成功");
                                pageIndex=1;
                                dataBeans.clear();
                                ElevatorQuery("", "", "", "", "", "", "", pageSize, pageIndex);
                            } else {
                                ToastUtils.showToast(jsonObject.getString("message"));
                            }
                        });
                    }).start();
                }
            }
        });
    }


    /**
     * String.valueOf turns null into "null" before encoding. For example, "A B" becomes "A+B". If
     * UTF-8 is rejected, the raw text is returned.
     */
    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }

    /**
     * Shows a bottom, full-width wheel dialog over the given durations; confirm turns the chosen
     * position into filterCode and sends the request that type asks for.
     */
    private void showDurationPicker(List<String> durations,String contractNo) {
        // onWheelSelected fires only when the wheel moves, so confirming without scrolling picks
        // the first entry.
        pickedIndex = 0;
        Dialog dialog = new Dialog(this, R.style.dialog1);
        LayoutInflater factory = LayoutInflater.from(this);
        View inflate = factory.inflate(R.layout.timequery_dialog, null);
        dialog.setContentView(inflate);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();

        // This later call is the one in effect, so the back key does not cancel the dialog.
        dialog.setCancelable(false);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //设置宽度
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置高度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //设置底部显示
        lp.gravity = Gravity.BOTTOM;
        WheelPicker wheelpicker = inflate.findViewById(R.id.wheelpicker);
        // The list passed in is shieldDurations, which stays empty if the duration query has not
        // succeeded.
        wheelpicker.setData(durations);//数据
        wheelpicker.setCyclic(false);//不循环滚动
        TextView tv_quxiao = inflate.findViewById(R.id.tv_quxiao);
        TextView tv_queren = inflate.findViewById(R.id.tv_queren);

        wheelpicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int offset) {
                //滚动时回调
                Log.d("onWheelScrolled000: ",offset+"");
            }

            // The only place pickedIndex changes after the reset above.
            @Override
            public void onWheelSelected(int position) {
                //滚轮选中时回调
                pickedIndex=position;
            }

            @Override
            public void onWheelScrollStateChanged(int state) {
                Log.d("onWheelScrolled222: ",state+"");
                //滚动时状态改变回调
            }
        });

        tv_quxiao.setOnClickListener(v -> {
            dialog.dismiss();
        });
        tv_queren.setOnClickListener(v -> {
            // Guards the lookup below. For example, if the duration query failed, the size is 0,
            // so 0 >= 0 holds: an error toast is shown and nothing is sent.
            if (timeQueryBean == null || timeQueryBean.getData() == null
                    || pickedIndex < 0 || pickedIndex >= timeQueryBean.getData().size()) {
                ToastUtils.showToast("接口请求失败");
                dialog.dismiss();
                return;
            }
            showLoading();
            // Sends the field eleContractNo set by the row tap, after storing the chosen filter
            // code.
            filterCode = timeQueryBean.getData().get(pickedIndex).getFilterCode();
            if (type.equals("open")){
                openShield(eleContractNo);
            }else if (type.equals("off")){
                closeShield(eleContractNo);
            }
            dialog.dismiss();
        });
        // The width, height and bottom gravity take effect only once the attributes are written
        // back, before show.
        dialogWindow.setAttributes(lp);
        dialog.dismiss();
        dialog.show();
    }
    /**
     * Event handler that only hides the loading view.
     */
    @Receive("QUANXIAN1")
    public void QUANXIAN1(String message) {
        hideLoading();
    }
    /**
     * Event handler that repeats the last open or close for the stored contract; it relies on a
     * row button having set type first.
     */
    @Receive("QUANXIAN")
    public void QUANXIAN() {
        if (type.equals("open")){
            openShield(eleContractNo);
        }else if (type.equals("off")){
            closeShield(eleContractNo);
        }
    }
    @Override
    protected void onDestroy() {
        // Only clears the static reference if a newer instance has not already replaced it.
        if (policeBlockActivity == this) {
            policeBlockActivity = null;
        }
        super.onDestroy();
    }

    @Override
    public PoliceBlockPresenter obtainPresenter() {
        // Builds the presenter from the application component.
        return new PoliceBlockPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }


}
