// Stand-in for tbruyelle RxPermissions: runtime permission checks and requests as RxJava 2 Observables,
// answered through a headless fragment added to the activity.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.AsyncSubject;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentActivity activity;
    private final RxPermissionsFragment fragment;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        RxPermissionsFragment existing = (RxPermissionsFragment) fragmentManager.findFragmentByTag(TAG);
        if (existing == null) {
            existing = new RxPermissionsFragment();
            fragmentManager.beginTransaction().add(existing, TAG).commitNow();
        }
        fragment = existing;
    }

    /**
     * Below Android 6.0 this returns whether the manifest declares the permission, whereas
     * RxPermissions reports every permission as granted there.
     */
    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Emits one Permission per name, in order; names not yet granted are requested from the user on subscribe.
     */
    public Observable<Permission> requestEach(String... permissions) {
        return Observable.defer(() -> {
            List<Observable<Permission>> results = new ArrayList<>();
            List<String> toRequest = new ArrayList<>();
            for (String name : permissions) {
                if (isGranted(name)) {
                    results.add(Observable.just(new Permission(name, true, false)));
                    continue;
                }
                // A permission revoked by device policy is requested again here, whereas
                // RxPermissions emits it as denied at once without asking.
                AsyncSubject<Permission> subject = fragment.subjects.get(name);
                if (subject == null) {
                    subject = AsyncSubject.create();
                    fragment.subjects.put(name, subject);
                    toRequest.add(name);
                }
                results.add(subject);
            }
            if (!toRequest.isEmpty()) {
                fragment.requestPermissions(toRequest.toArray(new String[0]), RxPermissionsFragment.REQUEST_CODE);
            }
            return Observable.concat(results);
        });
    }
}
