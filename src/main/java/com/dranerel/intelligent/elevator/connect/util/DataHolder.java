/*
 * Keeps four in-memory lists of record beans (control solve, control alert, fault manage and fault
 * maintain) in one shared object reached through getInstance. Callers either change a list in
 * place through its getter or swap in a whole new list through its setter. No other logic touches
 * the lists here.
 */
package com.dranerel.intelligent.elevator.connect.util;

import com.dranerel.intelligent.elevator.connect.mvp.bean.ControlAlertRecordBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ControlSolveRecordBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.FaultMaintainRecordBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.FaultManageRecordBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据持有者
 */
public class DataHolder {
    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static final DataHolder holder = new DataHolder();
    private List<ControlSolveRecordBean> controlSolveRecordBeans;
    private List<ControlAlertRecordBean> controlAlertRecordBeans;
    private List<FaultManageRecordBean> faultManageRecordBeanss;
    private List<FaultMaintainRecordBean> faultMaintainRecordBeans;

    /**
     * The constructor is public, so new DataHolder() gives a separate holder whose lists are not
     * the ones getInstance shares. Each list starts empty rather than null.
     */
    public DataHolder() {
        controlSolveRecordBeans = new ArrayList<>();
        controlAlertRecordBeans = new ArrayList<>();
        faultManageRecordBeanss = new ArrayList<>();
        faultMaintainRecordBeans = new ArrayList<>();
    }

    /**
     * Returns the live list, not a copy. Adding to it changes what every other caller of the
     * shared instance sees.
     */
    public List<ControlSolveRecordBean> getControlSolveRecordBeans() {
        return controlSolveRecordBeans;
    }

    /**
     * Replaces the reference, so anyone still holding the old list keeps the old contents. Passing
     * null makes later getters return null.
     */
    public void setControlSolveRecordBeans(List<ControlSolveRecordBean> controlSolveRecordBeans) {
        this.controlSolveRecordBeans = controlSolveRecordBeans;
    }

    public List<ControlAlertRecordBean> getControlAlertRecordBeans() {
        return controlAlertRecordBeans;
    }

    public void setControlAlertRecordBeans(List<ControlAlertRecordBean> controlAlertRecordBeans) {
        this.controlAlertRecordBeans = controlAlertRecordBeans;
    }

    public List<FaultManageRecordBean> getFaultManageRecordBeanss() {
        return faultManageRecordBeanss;
    }

    public void setFaultManageRecordBeanss(List<FaultManageRecordBean> faultManageRecordBeanss) {
        this.faultManageRecordBeanss = faultManageRecordBeanss;
    }

    public List<FaultMaintainRecordBean> getFaultMaintainRecordBeans() {
        return faultMaintainRecordBeans;
    }

    public void setFaultMaintainRecordBeans(List<FaultMaintainRecordBean> faultMaintainRecordBeans) {
        this.faultMaintainRecordBeans = faultMaintainRecordBeans;
    }

    /**
     * Always the same object, created at class load.
     */
    public static DataHolder getInstance() {
        return holder;
    }
}
