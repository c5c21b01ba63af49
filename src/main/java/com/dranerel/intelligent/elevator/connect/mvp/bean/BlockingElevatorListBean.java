package com.dranerel.intelligent.elevator.connect.mvp.bean;

import java.util.List;

/**
 * @描述 屏蔽电梯清单 (parsed by fastjson, which fills the fields through the setters)
 */
public class BlockingElevatorListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String eleContractNo;
        /**
         * "yyyy-MM-dd HH:mm:ss"
         */
        private String startTime;
        private String endTime;
        /**
         * Which platform set the shield; only "联梯APP" rows can be selected and closed.
         */
        private String platformMeaning;
        /**
         * Selection state in the list, not sent by the server.
         */
        private boolean selected;

        public String getEleContractNo() {
            return eleContractNo;
        }

        public void setEleContractNo(String eleContractNo) {
            this.eleContractNo = eleContractNo;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getPlatformMeaning() {
            return platformMeaning;
        }

        public void setPlatformMeaning(String platformMeaning) {
            this.platformMeaning = platformMeaning;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
