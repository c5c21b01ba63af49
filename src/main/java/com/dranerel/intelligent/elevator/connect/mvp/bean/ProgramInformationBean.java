/*
 * Holds a list of HIGHJUDGEBean entries, each carrying logic, judgeInfo, judgeOption, judgeValue
 * and judgePlaceholder strings, two boolean flags and three lists of checkCode/checkName pairs.
 * The outer class only wraps the list, and all the data sits in the nested beans. Those beans are
 * plain getter/setter holders with no checks. HIGHJUDGEBean.toString concatenates every field, and
 * its three lists print through each element's own toString, so one call yields the whole nested
 * structure as text.
 */
package com.dranerel.intelligent.elevator.connect.mvp.bean;

import java.util.List;

public class ProgramInformationBean {

    /**
     * Null until setHIGH_JUDGE is called. The getter returns the very list that was set, not a
     * copy, so edits through either reference show in both.
     */
    private List<HIGHJUDGEBean> HIGH_JUDGE;

    public List<HIGHJUDGEBean> getHIGH_JUDGE() {
        return HIGH_JUDGE;
    }

    public void setHIGH_JUDGE(List<HIGHJUDGEBean> HIGH_JUDGE) {
        this.HIGH_JUDGE = HIGH_JUDGE;
    }

    /**
     * Static nested class, so entries are created without an outer ProgramInformationBean, and
     * nothing ties an entry to the bean whose list holds it.
     */
    public static class HIGHJUDGEBean {
        @Override
        public String toString() {
            // Java string concatenation renders null as null, so a fresh instance prints
            // logic='null', isSatisfy=false and judgeInfoArr=null, with null strings still inside
            // their quotes.
            return "HIGHJUDGEBean{" +
                    "logic='" + logic + '\'' +
                    ", isSatisfy=" + isSatisfy +
                    ", judgeInfo='" + judgeInfo + '\'' +
                    ", judgeOption='" + judgeOption + '\'' +
                    ", judgeValue='" + judgeValue + '\'' +
                    ", showStatus=" + showStatus +
                    ", judgePlaceholder='" + judgePlaceholder + '\'' +
                    ", judgeInfoArr=" + judgeInfoArr +
                    ", judgeOptionArr=" + judgeOptionArr +
                    ", judgeValueArr=" + judgeValueArr +
                    '}';
        }

        private String logic;
        /**
         * Both boolean fields default to false until set, while the String and List fields default
         * to null.
         */
        private boolean isSatisfy;
        private String judgeInfo;
        private String judgeOption;
        private String judgeValue;
        private boolean showStatus;
        private String judgePlaceholder;
        /**
         * Each of the three lists holds its own element type, even though all three types have the
         * same checkCode and checkName fields. An element of one list cannot go into another
         * without copying its two fields into a new object.
         */
        private List<JudgeInfoArrBean> judgeInfoArr;
        private List<JudgeOptionArrBean> judgeOptionArr;
        private List<JudgeValueArrBean> judgeValueArr;

        public String getLogic() {
            return logic;
        }

        public void setLogic(String logic) {
            this.logic = logic;
        }

        /**
         * The getter is spelled isIsSatisfy, so callers must use that exact name. The matching
         * setter is setIsSatisfy.
         */
        public boolean isIsSatisfy() {
            return isSatisfy;
        }

        public void setIsSatisfy(boolean isSatisfy) {
            this.isSatisfy = isSatisfy;
        }

        public String getJudgeInfo() {
            return judgeInfo;
        }

        public void setJudgeInfo(String judgeInfo) {
            this.judgeInfo = judgeInfo;
        }

        public String getJudgeOption() {
            return judgeOption;
        }

        public void setJudgeOption(String judgeOption) {
            this.judgeOption = judgeOption;
        }

        public String getJudgeValue() {
            return judgeValue;
        }

        public void setJudgeValue(String judgeValue) {
            this.judgeValue = judgeValue;
        }

        public boolean isShowStatus() {
            return showStatus;
        }

        public void setShowStatus(boolean showStatus) {
            this.showStatus = showStatus;
        }

        public String getJudgePlaceholder() {
            return judgePlaceholder;
        }

        public void setJudgePlaceholder(String judgePlaceholder) {
            this.judgePlaceholder = judgePlaceholder;
        }

        public List<JudgeInfoArrBean> getJudgeInfoArr() {
            return judgeInfoArr;
        }

        public void setJudgeInfoArr(List<JudgeInfoArrBean> judgeInfoArr) {
            this.judgeInfoArr = judgeInfoArr;
        }

        public List<JudgeOptionArrBean> getJudgeOptionArr() {
            return judgeOptionArr;
        }

        public void setJudgeOptionArr(List<JudgeOptionArrBean> judgeOptionArr) {
            this.judgeOptionArr = judgeOptionArr;
        }

        public List<JudgeValueArrBean> getJudgeValueArr() {
            return judgeValueArr;
        }

        public void setJudgeValueArr(List<JudgeValueArrBean> judgeValueArr) {
            this.judgeValueArr = judgeValueArr;
        }

        /**
         * Holds one checkCode/checkName pair. The two fields are independent, and nothing checks
         * that both are set.
         */
        public static class JudgeInfoArrBean {

            private String checkCode;
            private String checkName;

            @Override
            public String toString() {
                return "JudgeInfoArrBean{" +
                        "checkCode='" + checkCode + '\'' +
                        ", checkName='" + checkName + '\'' +
                        '}';
            }

            public String getCheckCode() {
                return checkCode;
            }

            public void setCheckCode(String checkCode) {
                this.checkCode = checkCode;
            }

            public String getCheckName() {
                return checkName;
            }

            public void setCheckName(String checkName) {
                this.checkName = checkName;
            }
        }

        /**
         * Has the same two-field shape as JudgeInfoArrBean but is a distinct type, held in
         * judgeOptionArr.
         */
        public static class JudgeOptionArrBean {

            private String checkCode;
            private String checkName;

            @Override
            public String toString() {
                return "JudgeOptionArrBean{" +
                        "checkCode='" + checkCode + '\'' +
                        ", checkName='" + checkName + '\'' +
                        '}';
            }

            public String getCheckCode() {
                return checkCode;
            }

            public void setCheckCode(String checkCode) {
                this.checkCode = checkCode;
            }

            public String getCheckName() {
                return checkName;
            }

            public void setCheckName(String checkName) {
                this.checkName = checkName;
            }
        }

        /**
         * Also a distinct type with the same two fields, held in judgeValueArr. Its toString
         * differs from the other two only in the class name it prints.
         */
        public static class JudgeValueArrBean {

            private String checkCode;
            private String checkName;

            @Override
            public String toString() {
                return "JudgeValueArrBean{" +
                        "checkCode='" + checkCode + '\'' +
                        ", checkName='" + checkName + '\'' +
                        '}';
            }

            public String getCheckCode() {
                return checkCode;
            }

            public void setCheckCode(String checkCode) {
                this.checkCode = checkCode;
            }

            public String getCheckName() {
                return checkName;
            }

            public void setCheckName(String checkName) {
                this.checkName = checkName;
            }
        }
    }
}
