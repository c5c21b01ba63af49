// Stand-in for MVPArt's PermissionUtil: asks for a runtime permission through RxPermissions and reports the answer.
package me.jessyan.art.utils;

import android.Manifest;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.Collections;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Reports success at once if READ_PHONE_STATE is already granted; otherwise it requests it and
 * reports success, a plain denial, or a denial with ask-never-again, each failure listing that one
 * permission.
 */
public final class PermissionUtil {
    private PermissionUtil() {
    }

    public interface RequestPermission {
        void onRequestPermissionSuccess();

        void onRequestPermissionFailure(List<String> permissions);

        void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions);
    }

    public static void readPhonestate(RequestPermission requestPermission, RxPermissions rxPermissions,
                                      RxErrorHandler errorHandler) {
        String permission = Manifest.permission.READ_PHONE_STATE;
        if (rxPermissions.isGranted(permission)) {
            requestPermission.onRequestPermissionSuccess();
            return;
        }
        rxPermissions.requestEach(permission).subscribe(new ErrorHandleSubscriber<Permission>(errorHandler) {
            @Override
            public void onNext(Permission result) {
                if (result.granted) {
                    requestPermission.onRequestPermissionSuccess();
                } else if (result.shouldShowRequestPermissionRationale) {
                    requestPermission.onRequestPermissionFailure(Collections.singletonList(result.name));
                } else {
                    requestPermission.onRequestPermissionFailureWithAskNeverAgain(Collections.singletonList(result.name));
                }
            }
        });
    }
}
