// Stand-in for PictureSelector's bundled RxPermissions (com.luck.picture.lib.permissions): asks
// Android for runtime permissions and emits one Permission per name.
package com.luck.picture.lib.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

/**
 * Permissions not yet granted are requested through a headless fragment when the activity is a
 * FragmentActivity; the results are emitted after the user answers. For any other activity the
 * current grant state is emitted without asking.
 */
public class RxPermissions {

    private static final String TAG = "RxPermissionsRequest";

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Permission> requestEach(String... permissions) {
        return Observable.create(emitter -> {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (!isGranted(permission)) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty() || !(activity instanceof FragmentActivity)) {
                emit(emitter, permissions);
                return;
            }
            FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
            RequestFragment fragment = new RequestFragment();
            fragment.permissions = missing.toArray(new String[0]);
            fragment.onAnswer = () -> {
                manager.beginTransaction().remove(fragment).commitAllowingStateLoss();
                emit(emitter, permissions);
            };
            manager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        });
    }

    private boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private void emit(ObservableEmitter<Permission> emitter, String[] permissions) {
        for (String permission : permissions) {
            emitter.onNext(new Permission(permission, isGranted(permission)));
        }
        emitter.onComplete();
    }

    /**
     * Asks for the permissions when added and runs onAnswer with the user's answer.
     */
    public static class RequestFragment extends Fragment {
        String[] permissions;
        Runnable onAnswer;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            } else {
                requestPermissions(permissions, 42);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            if (onAnswer != null) {
                onAnswer.run();
            }
        }
    }
}
