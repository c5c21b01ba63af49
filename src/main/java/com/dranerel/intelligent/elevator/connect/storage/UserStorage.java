/*
 * Persists the user and a time string in the private "user" SharedPreferences, storing the
 * UserBean as Gson JSON. getInstance lazily creates the one shared instance. setUserAuth reads the
 * stored bean back, replaces its jurisdiction list and writes it again.
 */
package com.dranerel.intelligent.elevator.connect.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.dranerel.intelligent.elevator.connect.MainApplication;
import com.dranerel.intelligent.elevator.connect.mvp.bean.UserBean;

import java.util.List;

public class UserStorage {
    private SharedPreferences sp;
    private static UserStorage userStorage;
    private Gson gson;

    /**
     * Needs MainApplication's instance to exist already, so getInstance must not run before the
     * application is created.
     */
    private UserStorage() {
        sp = MainApplication.getInstance().getSharedPreferences("user", Context.MODE_PRIVATE);
        gson = new Gson();
    }

    public static UserStorage getInstance(){
        if (userStorage == null){
            synchronized (UserStorage.class){
                if (userStorage == null){
                    userStorage = new UserStorage();
                }
            }
        }
        return userStorage;
    }
    public void storageUser(UserBean userBean) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("userBean", gson.toJson(userBean));
        editor.apply();
    }
    public void stTime(String Time) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("Time", Time);
        editor.apply();
    }
    /**
     * Returns an empty string when stTime has never been called.
     */
    public String getTime() {
        return sp.getString("Time", "");
    }

    public UserBean getUser() {
        // With nothing stored, the "{}" default makes Gson build a UserBean with unset fields
        // instead of returning null.
        return gson.fromJson(sp.getString("userBean", "{}"), UserBean.class);
    }

    /**
     * Only the jurisdiction list of userAuth is kept; its other fields are not stored.
     */
    public void setUserAuth(UserAuthority userAuth) {
        UserBean userBean = new UserBean();
        userBean = getUser();
        userBean.setJurisdictionInfo(userAuth.getJurisdictionList());
        storageUser(userBean);
    }
    public List<UserAuthority.JurisdictionInfo> getUserAuth() {
        return getUser().getJurisdictionInfo();
    }
}
