// Stand-in for PictureSelector's bundled RxPermissions (com.luck.picture.lib.permissions): hands the request
// to the RxPermissions stand-in (com.tbruyelle.rxpermissions2) and emits one Permission per name.
package com.luck.picture.lib.permissions;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import io.reactivex.Observable;

public class RxPermissions {

    private final com.tbruyelle.rxpermissions2.RxPermissions permissions;

    public RxPermissions(Activity activity) {
        permissions = new com.tbruyelle.rxpermissions2.RxPermissions((FragmentActivity) activity);
    }

    public Observable<Permission> requestEach(String... names) {
        return permissions.requestEach(names).map(answer -> new Permission(answer.name, answer.granted));
    }
}
