package com.dranerel.intelligent.elevator.connect.mvp.bean;

import java.util.List;

/**
 * <p>描述：（可申请的程序列表）</p>
 * The server sends the list of ApplicationModularBean as data; a task step carries the same
 * structure in its dataJSON under "applicationModular".
 */
public class ApplicableProcedureListBean {

    private List<ApplicationModularBean> applicationModular;

    public List<ApplicationModularBean> getApplicationModular() {
        return applicationModular;
    }

    public static class ApplicationModularBean {
        private String titleName;
        private List<CheckListBean> checkList;

        public String getTitleName() {
            return titleName;
        }

        public List<CheckListBean> getCheckList() {
            return checkList;
        }

        /**
         * One program that can be applied for: label names it, value is its id in the download URL.
         */
        public static class CheckListBean {
            private String label;
            private String value;
            /**
             * Ticked by the user; false when the JSON has no "is".
             */
            private boolean is;

            public String getLabel() {
                return label;
            }

            public String getValue() {
                return value;
            }

            public boolean getIs() {
                return is;
            }

            public void setIs(boolean is) {
                this.is = is;
            }
        }
    }

    //------------------------接口请求参数---------------

    public static class CheckList {
        private String smecnoEleno;

        public void setSmecnoEleno(String smecnoEleno) {
            this.smecnoEleno = smecnoEleno;
        }
    }
}
