package com.dranerel.intelligent.elevator.connect.mvp.bean;

import java.util.List;

/**
 * @描述 封堵时长列表 (parsed by fastjson, which fills the fields through the setters)
 */
public class TimeQueryBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Label of the duration shown in the picker.
         */
        private String time;
        private String filterCode;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getFilterCode() {
            return filterCode;
        }

        public void setFilterCode(String filterCode) {
            this.filterCode = filterCode;
        }
    }
}
