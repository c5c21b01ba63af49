/*
 * Sends the account login and a multipart feedback upload, and reports each outcome only through
 * Apollo events, so screens must subscribe to those tags to see results. Login needs the
 * phone-state permission first: the device id is collected inside the permission callback, and
 * only then is the request sent through the repository on the io thread. Feedback bypasses the
 * repository and posts straight through ViseHttp. The error handler taken from the AppComponent is
 * used by the login subscriber and the permission request, and onDestroy sets it to null, so both
 * methods must be called before destruction.
 */
package com.dranerel.intelligent.elevator.connect.mvp.presenter;

import android.content.Context;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.minedex.art.mvp.BasePresenter;
import com.minedex.art.network.BaseReponse;
import com.lorsalix.apollo.core.Apollo;
import com.raizlabs.android.dbflow.StringUtils;
import com.dranerel.intelligent.elevator.connect.api.HttpApi;
import com.dranerel.intelligent.elevator.connect.MainApplication;
import com.dranerel.intelligent.elevator.connect.mvp.bean.UserBean;
import com.dranerel.intelligent.elevator.connect.mvp.model.LoginRepository;
import com.dranerel.intelligent.elevator.connect.storage.UserStorage;
import com.dranerel.intelligent.elevator.connect.util.TimeUtil;
import com.dranerel.intelligent.elevator.connect.util.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.body.UploadProgressRequestBody;
import com.vise.xsnow.http.callback.ACallback;
import com.vise.xsnow.http.callback.UCallback;
import com.vise.xsnow.http.request.PostRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.UUID;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.integration.AppManager;
import me.jessyan.art.utils.PermissionUtil;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class LoginPresenter extends BasePresenter<LoginRepository> {
    private RxErrorHandler mErrorHandler;
    private String encode;
    private MultipartBody.Part body;

    public LoginPresenter(AppComponent appComponent) {
        // The repository manager builds the LoginRepository that the base class keeps as mModel,
        // which login uses; FeedBack does not use it.
        super(appComponent.repositoryManager().createRepository(LoginRepository.class));
        mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * Puts the text and every file into one multipart form: one content part, then for each file a
     * uuids part and a files part named with that same UUID plus the original extension, so the
     * server can match the two. An empty list sends only the text.
     */
    public void FeedBack(List<File> files, String text) {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)//表单类型
                .addFormDataPart("content", text);
        int formDataPartCount = 1;
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            String fileName = file.getName();
            // The extension is whatever follows the last dot, so "photo.jpg" gives "jpg" and media
            // type "image/jpg". A name with no dot yields lastIndexOf -1, so substring(0) returns
            // the whole name and "photo" becomes "image/photo".
            String fileType = fileName.substring(fileName.lastIndexOf(".") + 1);
            String uuid = UUID.randomUUID().toString();
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/" + fileType), file);
            builder.addFormDataPart("uuids", uuid);
            builder.addFormDataPart("files", uuid + "." + fileType, requestBody);
            formDataPartCount++;
        }

        // The progress and failure callbacks on this wrapper are empty, so upload progress is not
        // shown and outcomes arrive only through the request callback below.
        RequestBody requestBody = new UploadProgressRequestBody(builder.build(), new UCallback() {
            @Override
            public void onProgress(long progress, long total, float percent) {

            }

            @Override
            public void onFail(int errCode, String errMsg) {

            }
        });
        PostRequest request = ViseHttp.POST(HttpApi.server("https://api.example/simp/mts/MTSService/FeedBack/feedback"));
        // The token is read from UserStorage at call time, so a user must already be stored or
        // getUser() cannot supply it.
        request.setRequestBody(requestBody)
                .tag("https://api.example/simp/mts/MTSService/FeedBack/feedback") //添加请求标识，用于取消请求
                .addHeader("platform", "APP")
                .addHeader("token", UserStorage.getInstance().getUser().getToken())
                .addHeader("requestTime", TimeUtil.Time())
                .addHeader("Content-Type", "multipart/form-data");
        // Success emits the whole response on FeedBack_SUCCESS without checking its code, so
        // listeners must check it; any failure emits FeedBack_onError with no payload.
        request.request(new ACallback<BaseReponse>() {
            @Override
            public void onSuccess(BaseReponse data) {
                Log.d("onSuccess: ", data + "");
                Apollo.emit("FeedBack_SUCCESS", data);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                Log.e("onFail: ", errCode + "");
                Log.e("onFail: ", errCode + "");
                Apollo.emit("FeedBack_onError");
            }
        });

    }


    /**
     * 登录
     */
    public void login(String account, String pwd, Context context) {
        // Account, password and the JPush registration id are set now; the device id is added
        // later, only once permission is granted.
        UserBean.LoginParam loginParam = new UserBean.LoginParam();
        loginParam.setAccount(account);
        loginParam.setPassword(pwd);
        loginParam.setRegistrationId(JPushInterface.getRegistrationID(context));
        // The top activity is cast to FragmentActivity for RxPermissions, so login must be started
        // while such an activity is on top or the cast throws.
        PermissionUtil.readPhonestate(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                String imei;
                TelephonyManager telephonyManager = (TelephonyManager) MainApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
                String androidId = Settings.System.getString(MainApplication.getInstance().getContentResolver(), Settings.System.ANDROID_ID);
                String deviceId = telephonyManager.getDeviceId();
                // getDeviceId can return null or an empty string, and either case falls back to
                // the ANDROID_ID read from Settings.System.
                if (StringUtils.isNullOrEmpty(deviceId)) {
                    imei = androidId;
                } else {
                    imei = deviceId;
                }
                loginParam.setImei(imei);
                Log.d("onRequestPermissions: ", "" + loginParam + "");
                // The request runs on the io scheduler and results are delivered on the main
                // thread, where the toast and event listeners run.
                mModel.login(loginParam)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ErrorHandleSubscriber<BaseReponse<UserBean>>(mErrorHandler) {

                            @Override
                            public void onNext(BaseReponse<UserBean> loginResponse) {
                                Log.d("onError: ", "" + loginResponse.getCode() + "");
                                // LOGIN_SUCCESS is emitted for any response that arrives, whatever
                                // its code, so the listener must check the code itself.
                                Apollo.emit("LOGIN_SUCCESS", loginResponse);

                            }

                            @Override
                            public void onError(Throwable t) {
                                // super.onError hands the throwable to the shared error handler
                                // before the failure event and the network toast.
                                super.onError(t);
                                Apollo.emit("LOGIN_onError");
                                Log.e("onError: ", "" + t + "");
                                ToastUtils.showToast("网络不给力");
                            }

                        });
            }

            // If permission is refused, no request is sent and no event is emitted, so the screen
            // gets no login result at all.
            @Override
            public void onRequestPermissionFailure(List<String> permissions) {

            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {

            }
        }, new RxPermissions((FragmentActivity) AppManager.getAppManager().getTopActivity()), mErrorHandler);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the handler here means requests started after destruction get a null handler.
        this.mErrorHandler = null;
    }

}
