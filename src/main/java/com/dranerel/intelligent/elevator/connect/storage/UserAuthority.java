/*
 * Holds one user's role, name, job number and jurisdictions as a mutable bean. Each jurisdiction
 * is a nested JurisdictionInfo that pairs a code with a name. Values go in through the setters and
 * come out through the getters. toString renders the whole object, including each jurisdiction
 * through its own toString.
 */
package com.dranerel.intelligent.elevator.connect.storage;

import java.util.List;

public class UserAuthority {
    private String userRole;
    private String userRoleMeaning;
    private String userName;
    private String jobNo;
    /**
     * Jurisdictions the user covers; the getter hands back this same list reference, so a caller's
     * changes to the returned list show up here.
     */
    private List<JurisdictionInfo> jurisdictionList;
    /**
     * Set on its own; nothing here keeps it in step with jurisdictionList.
     */
    private String jurisdictionLabel;

    @Override
    public String toString() {
        // userRole is printed without quotes while the other strings are quoted; a null field
        // prints as null, and the list prints as [...] of JurisdictionInfo strings.
        return "UserAuthority" +
                " {userRole=" + userRole +
                ", userRoleMeaning='" + userRoleMeaning + '\'' +
                ", userName='" + userName + '\'' +
                ", jobNo='" + jobNo + '\'' +
                ", jurisdictionList='" + jurisdictionList + '\'' +
                ", jurisdictionLabel='" + jurisdictionLabel + '\'' +
                '}';
    }

    public String getJurisdictionLabel() {
        return jurisdictionLabel;
    }

    public void setJurisdictionLabel(String jurisdictionLabel) {
        this.jurisdictionLabel = jurisdictionLabel;
    }

    public String getUserRole() {
        return userRole;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

    public String getUserRoleMeaning() {
        return userRoleMeaning;
    }

    public void setUserRoleMeaning(String userRoleMeaning) {
        this.userRoleMeaning = userRoleMeaning;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getJobNo() {
        return jobNo;
    }

    public void setJobNo(String jobNo) {
        this.jobNo = jobNo;
    }

    public List<JurisdictionInfo> getJurisdictionList() {
        return jurisdictionList;
    }

    public void setJurisdictionList(List<JurisdictionInfo> jurisdictionList) {
        this.jurisdictionList = jurisdictionList;
    }

    /**
     * A single jurisdiction entry; UserStorage persists lists of these inside UserBean.
     */
    public static class JurisdictionInfo {
        private String jurisdictionCode;
        private String jurisdictionName;

        @Override
        public String toString() {
            return "JurisdictionInfo" +
                    " {jurisdictionCode=" + jurisdictionCode +
                    ", jurisdictionName='" + jurisdictionName + '\'' +
                    '}';
        }

        public String getJurisdictionCode() {
            return jurisdictionCode;
        }

        public void setJurisdictionCode(String jurisdictionCode) {
            this.jurisdictionCode = jurisdictionCode;
        }

        public String getJurisdictionName() {
            return jurisdictionName;
        }

        public void setJurisdictionName(String jurisdictionName) {
            this.jurisdictionName = jurisdictionName;
        }
    }
}
