/*
 * Shows the temporarily shielded elevators for the current user and lets the user close the
 * shields on selected rows. The filters are kept in string fields. The search box supplies
 * condition, and ShieldingListingSearchActivity returns the rest. filterQuery sends them to the
 * filter endpoint with OkHttp and adds the rows to dataBeans on the main thread for the adapter.
 * Closing works through a queue: the first selected elevator is sent, and each response removes it
 * and sends the next. After the last one the list reloads from page 1. When stopped, the screen
 * asks PoliceBlockActivity to refresh if that screen exists.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.minedex.art.mvp.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dranerel.intelligent.elevator.connect.api.HttpApi;
import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.mvp.adapter.BlockingElevatorListAdapter;
import com.dranerel.intelligent.elevator.connect.mvp.bean.BlockingElevatorListBean;
import com.dranerel.intelligent.elevator.connect.mvp.presenter.PoliceBlockPresenter;
import com.dranerel.intelligent.elevator.connect.storage.UserStorage;
import com.dranerel.intelligent.elevator.connect.util.HideKeyBoard;
import com.dranerel.intelligent.elevator.connect.util.ToastUtils;

import java.io.IOException;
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

public class BlockingElevatorListActivity extends BaseActivity<PoliceBlockPresenter> implements TextView.OnEditorActionListener {

    RecyclerView rv;
    ImageView mIvBack;
    TextView mTitle;
    EditText et_search_for;
    TextView tv_right;
    TextView selectAll;
    TextView closeScreen;
    SmartRefreshLayout swipeRefreshLayout;
    private BlockingElevatorListAdapter blockingElevatorListAdapter;
    TextView senior;
    /**
     * Rows are added to this list page after page. Each new search clears it first, so a query's
     * results replace the list and are not appended.
     */
    private List<BlockingElevatorListBean.DataBean> dataBeans = new ArrayList<>();
    /**
     * pageIndex is only ever set to 1 and load-more is turned off, so every query asks for the
     * first 50 rows.
     */
    private int pageSize = 50;
    private int pageIndex = 1;
    //查询条件
    String condition = "";
    String eleContractNo = "";
    String platformMeaning = "";
    String startTime1 = "";
    String startTime2 = "";
    String endTime1 = "";
    String endTime2 = "";
    TextView sousuo;
    /**
     * The queue for closeShield. It is filled from the adapter's selection and loses its head each
     * time a close request gets a response.
     */
    private List<BlockingElevatorListBean.DataBean> selectedElevators;


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_blockingelevatorlist;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The refresh goes through a static reference, so the screen that opened this one shows
        // any shields closed here.
        if (PoliceBlockActivity.policeBlockActivity != null) {
            PoliceBlockActivity.policeBlockActivity.RefreshData();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mIvBack.setOnClickListener(view -> {
            finish();
        });
        mTitle.setText("屏蔽电梯清单");
        et_search_for.setOnEditorActionListener(this);
        // A transformation method changes only how the text is displayed. getText still returns
        // what was typed, so condition keeps the case the user entered.
        et_search_for.setTransformationMethod(new HideKeyBoard.UpperCaseTransformationMethod());
        tv_right.setVisibility(View.GONE);
        blockingElevatorListAdapter = new BlockingElevatorListAdapter(this);
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The first load runs with every filter empty.
        filterQuery(condition, eleContractNo, platformMeaning, startTime1, startTime2, endTime1, endTime2, pageSize, pageIndex);

        selectAll.setOnClickListener(view -> {
            // The button's own label decides the direction, and the label and the adapter's
            // select-all state flip together.
            if (selectAll.getText().toString().equals("全选")) {
                selectAll.setText("全不选");
                blockingElevatorListAdapter.selectAll(true);
            } else {
                selectAll.setText("全选");
                blockingElevatorListAdapter.selectAll(false);
            }
        });

        blockingElevatorListAdapter.setOnItemSelectListener((elevator, isSelect, selectCount) -> {
            closeScreen.setText("关闭临时屏蔽(" + selectCount + ")");
        });

        closeScreen.setOnClickListener(view -> {
            selectedElevators = blockingElevatorListAdapter.getSelectedItems();
            // An empty selection sends nothing. Only the first elevator is sent here; the rest are
            // sent from closeShield's response handler.
            if (selectedElevators.size() > 0) {
                showLoading();
                closeShield(selectedElevators.get(0).getEleContractNo());
            }
        });

        senior.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setClass(BlockingElevatorListActivity.this, ShieldingListingSearchActivity.class);
            Bundle bundle = new Bundle();
            intent.putExtras(bundle);
            // Request code 0 is the one onActivityResult checks for.
            startActivityForResult(intent, 0);
        });

        sousuo.setOnClickListener(view -> {
            condition = et_search_for.getText().toString().trim();
            showLoading();
            dataBeans.clear();
            pageIndex = 1;
            filterQuery(condition, eleContractNo, platformMeaning, startTime1, startTime2, endTime1, endTime2, pageSize, pageIndex);
        });


        swipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Pull-to-refresh clears every filter, including condition, but leaves the search box
            // text as it is. After searching "A1" and refreshing, the box still shows A1 while the
            // list is unfiltered.
            dataBeans.clear();
            pageIndex = 1;
            condition = "";
            eleContractNo = "";
            platformMeaning = "";
            startTime1 = "";
            startTime2 = "";
            endTime1 = "";
            endTime2 = "";
            filterQuery(condition, eleContractNo, platformMeaning, startTime1, startTime2, endTime1, endTime2, pageSize, pageIndex);

        });
        swipeRefreshLayout.setEnableLoadMore(false);
    }



    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            condition = et_search_for.getText().toString().trim();
            showLoading();
            dataBeans.clear();
            pageIndex = 1;
            filterQuery(condition, eleContractNo, platformMeaning, startTime1, startTime2, endTime1, endTime2, pageSize, pageIndex);
        }
        // Returning true for every action, not only search, marks each editor action as handled
        // here.
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            // The returned values replace the advanced filters, and condition keeps its value from
            // the last search. pageIndex is not reset here, but it is always 1 anyway.
            eleContractNo = bundle.getString("eleContractNo");
            platformMeaning = bundle.getString("platformMeaning");
            startTime1 = bundle.getString("startTime1");
            startTime2 = bundle.getString("startTime2");
            endTime1 = bundle.getString("endTime1");
            endTime2 = bundle.getString("endTime2");
            dataBeans.clear();
            filterQuery(condition, eleContractNo, platformMeaning, startTime1, startTime2, endTime1, endTime2, pageSize, pageIndex);
            showLoading();
        }
    }

    /**
     * The parameters have the same names as the fields and hide them, so the request uses the
     * values passed in. A new client with 30-second timeouts is built for each call.
     */
    private void filterQuery(String condition, String eleContractNo, String platformMeaning, String startTime1, String startTime2, String endTime1, String endTime2, int pageSize, int pageIndex) {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        Request request;
        // Only condition goes through Uri.encode; the other values and the stored manager user id
        // (as userCode) are added to the query string as they are.
        request = new Request.Builder()
                .url(HttpApi.server("https://api.maker.example/msis/mnt/mnt-filter-api/mnt/elevator/filter/query?condition=") + Uri.encode(condition) + "&eleContractNo=" + eleContractNo + "&platformMeaning=" + platformMeaning + "&startTime1=" + startTime1 + "&startTime2=" + startTime2 + "&endTime1=" + endTime1 + "&userCode=" + UserStorage.getInstance().getUser().getManagerInfo().getUserId() + "&endTime2=" + endTime2 + "&pageSize=" + pageSize + "&pageIndex=" + pageIndex)
                .get()
                .build();
        Call call = okHttpClient.newCall(request);
        Log.v("http查询屏蔽电梯清单: ", "https://api.maker.example/msis/mnt/mnt-filter-api/mnt/elevator/filter/query?condition=" + condition + "&eleContractNo=" + eleContractNo + "&platformMeaning=" + platformMeaning + "&startTime1=" + startTime1 + "&startTime2=" + startTime2 + "&endTime1=" + endTime1 + "&userCode=" + UserStorage.getInstance().getUser().getManagerInfo().getUserId() + "&endTime2=" + endTime2 + "&pageSize=" + pageSize + "&pageIndex=" + pageIndex);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp calls back on a background thread, so the indicators are stopped by
                // posting to the main looper.
                new Thread(() -> {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(() -> {
                        BlockingElevatorListActivity.this.hideLoading();
                        swipeRefreshLayout.finishRefresh();
                        swipeRefreshLayout.finishLoadMore();
                    });
                }).start();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The loading and refresh indicators are stopped for every response, before the
                // status code is checked.
                BlockingElevatorListActivity.this.hideLoading();
                Log.v("http查询屏蔽电梯清单: ", response + "");
                swipeRefreshLayout.finishRefresh();
                swipeRefreshLayout.finishLoadMore();
                // Only status 200 is parsed. The body is read once as a string, then turned into a
                // BlockingElevatorListBean.
                if (response.code() == 200) {
                    JSONObject jsonObject = JSONObject.parseObject(response.body().string());
                    BlockingElevatorListBean blockingElevatorListBean = JSON.toJavaObject(jsonObject, BlockingElevatorListBean.class);
                    Log.v("http查询屏蔽电梯清单: ", jsonObject + "");
                    new Thread(() -> {
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(() -> {
                            // The rows are added on the main thread. For page 1 the adapter is
                            // attached again and the label resets to zero selected; later pages
                            // would only trigger a refresh of the list.
                            dataBeans.addAll(blockingElevatorListBean.getData());
                            blockingElevatorListAdapter.setDataBeans(dataBeans);
                            if (pageIndex == 1) {
                                closeScreen.setText("关闭临时屏蔽(0)");
                                rv.setAdapter(blockingElevatorListAdapter);
                            } else {
                                blockingElevatorListAdapter.notifyDataSetChanged();
                            }

                        });
                    }).start();
                } else {
                    // For any other status the response is closed and a generic failure toast is
                    // shown.
                    response.close();
                    new Thread(() -> {
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(() -> {
                            ToastUtils.showToast("接口请求失败");
                        });
                    }).start();
                }
            }
        });
    }

    private void closeShield(String contractNo) {
        // The POST has an empty JSON body. The contract number, the fixed platform value 1007 and
        // the user id all go in the query string.
        MediaType mediaType = MediaType.parse("application/json");
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url(HttpApi.server("https://api.maker.example/msis/mnt/mnt-filter-api/mnt/filter/close/shield?eleContractNo=") + contractNo + "&platform=1007&userCode=" + UserStorage.getInstance().getUser().getManagerInfo().getUserId())
                .post(RequestBody.create(mediaType, ""))
                .build();

        Call call = okHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                new Thread(() -> {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(() -> {
                        BlockingElevatorListActivity.this.hideLoading();
                    });
                }).start();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                BlockingElevatorListActivity.this.hideLoading();
                if (response.code() == 200) {
                    JSONObject jsonObject = JSONObject.parseObject(response.body().string());
                    new Thread(() -> {
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(() -> {
                            // The body's "code" field equal to "ok" means success; otherwise the
                            // server's "message" is shown.
                            if (jsonObject.getString("code").equals("ok")) {
                                ToastUtils.showToast("关闭成功");
                            } else {
                                ToastUtils.showToast(jsonObject.getString("message"));
                            }
                        });
                    }).start();
                } else {
                    response.close();
                }
                // drop the elevator just handled before closing the next one
                if (selectedElevators.size() > 0) {
                    selectedElevators.remove(0);
                }
                // Every response, whatever its status, moves the queue on, while a network failure
                // in onFailure does not, so the chain stops there. With 3 selected, #1 is sent,
                // its response removes it and sends #2, and after #3 is removed the list reloads.
                if (selectedElevators.size() > 0) {
                    Log.d("onResponse: ", "" + selectedElevators.size());
                    closeShield(selectedElevators.get(0).getEleContractNo());
                } else {
                    // After the last close the list is reloaded from page 1 with the current
                    // filters. The shown rows are emptied on the main thread, which lays them out.
                    runOnUiThread(() -> {
                        pageIndex = 1;
                        dataBeans.clear();
                        blockingElevatorListAdapter.notifyDataSetChanged();
                        filterQuery(condition, eleContractNo, platformMeaning, startTime1, startTime2, endTime1, endTime2, pageSize, pageIndex);
                    });
                }

            }
        });
    }

    @Override
    public PoliceBlockPresenter obtainPresenter() {
        // The presenter is built from the app component taken from this context.
        return new PoliceBlockPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }
}
