package com.dranerel.intelligent.elevator.connect.mvp.bean;

import com.dranerel.intelligent.elevator.connect.storage.UserAuthority;

import java.util.List;

/**
 * UserBean
 * <p>
 * 登录返回的用户信息，由 UserStorage 以 JSON 保存
 */
public class UserBean {
    /**
     * Sent as the "token" header on every request, also before the first login, so it starts as
     * "" rather than null.
     */
    private String token = "";
    /**
     * TECH, MAINTAENANCE, REPAIR, ...
     */
    private String role;
    private ManagerInfo managerInfo;
    private List<UserAuthority.JurisdictionInfo> jurisdictionInfo;

    public String getToken() {
        return token;
    }

    public String getRole() {
        return role;
    }

    public ManagerInfo getManagerInfo() {
        return managerInfo;
    }

    public List<UserAuthority.JurisdictionInfo> getJurisdictionInfo() {
        return jurisdictionInfo;
    }

    public void setJurisdictionInfo(List<UserAuthority.JurisdictionInfo> jurisdictionInfo) {
        this.jurisdictionInfo = jurisdictionInfo;
    }

    public static class ManagerInfo {
        /**
         * The job number, used as jobNo / employeeCode elsewhere.
         */
        private String userId;
        private String userName;

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }
    }

    //------------------------接口请求参数---------------

    public static class LoginParam {
        private String account;
        private String password;
        private String registrationId;
        private String imei;

        public void setAccount(String account) {
            this.account = account;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setRegistrationId(String registrationId) {
            this.registrationId = registrationId;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        /**
         * Leaves the password out, since the parameters are logged.
         */
        @Override
        public String toString() {
            return "LoginParam{" +
                    "account='" + account + '\'' +
                    ", registrationId='" + registrationId + '\'' +
                    ", imei='" + imei + '\'' +
                    '}';
        }
    }

    public static class CheckAuthorityParam {
        private String jobNo;

        public CheckAuthorityParam setJobNo(String jobNo) {
            this.jobNo = jobNo;
            return this;
        }
    }
}
