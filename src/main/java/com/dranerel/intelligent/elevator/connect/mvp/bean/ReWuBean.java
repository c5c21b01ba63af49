/*
 * Models the JSON in a task package's text file: a task name, its HTML description and a list of
 * steps. The steps form a tree: each TaskProcedureListBean gives its own nodeCode and its parent's
 * parentCode, is ordered among its siblings by nodeSeq, and under a judge step sits on the "true"
 * or "false" branch named by judgeValue. Step payloads stay as JSON text in dataJSON and
 * eleFunction, to be parsed by the code that runs the step.
 */
package com.dranerel.intelligent.elevator.connect.mvp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 任务包: a task package's "<zipName>.txt" holds one {@link DataBean} as JSON.
 */
public class ReWuBean {

    /**
     * ReWuBean itself declares no fields and only serves as the enclosing type of DataBean.
     */
    public static class DataBean {
        private String taskName;
        /**
         * HTML text
         */
        private String taskDescribe;
        /**
         * Null when the JSON has no taskProcedureList; the steps come in the file's order, not in
         * nodeSeq order.
         */
        private List<TaskProcedureListBean> taskProcedureList;

        public String getTaskName() {
            return taskName;
        }

        public String getTaskDescribe() {
            return taskDescribe;
        }

        public List<TaskProcedureListBean> getTaskProcedureList() {
            return taskProcedureList;
        }

        /**
         * One step of the task; lists of steps are passed between screens as Intent extras.
         */
        public static class TaskProcedureListBean implements Serializable {
            /**
             * 任务编号
             */
            private String taskNumber;
            /**
             * 节点编码
             */
            private String nodeCode;
            /**
             * 上级节点编码
             */
            private String parentCode;
            /**
             * 节点序号, "1" = 第一步
             */
            private String nodeSeq;
            /**
             * 步骤类型, e.g. WRITE_PARAM, READ_FLASH
             */
            private String stepCode;
            /**
             * 步骤名称
             */
            private String stepName;
            /**
             * "true"/"false": the branch of the parent judge step this node belongs to
             */
            private String judgeValue;
            /**
             * the step's parameters, a JSON object held as text
             */
            private String dataJSON;
            /**
             * ElevatorFunctionBean as JSON text
             */
            private String eleFunction;
            /**
             * 印版验证码
             */
            private String ybyzm;
            /**
             * file of the step
             */
            private String fileURL;

            public String getTaskNumber() {
                return taskNumber;
            }

            public String getNodeCode() {
                return nodeCode;
            }

            public String getParentCode() {
                return parentCode;
            }

            /**
             * Held as text, so sorting by it as a string would put "10" before "2"; numeric order
             * needs parsing.
             */
            public String getNodeSeq() {
                return nodeSeq;
            }

            public String getStepCode() {
                return stepCode;
            }

            public String getStepName() {
                return stepName;
            }

            public String getJudgeValue() {
                return judgeValue;
            }

            /**
             * Returns the raw text, which the caller parses into the step's parameters.
             */
            public String getDataJSON() {
                return dataJSON;
            }

            /**
             * Raw JSON text that the caller parses into an ElevatorFunctionBean.
             */
            public String getEleFunction() {
                return eleFunction;
            }

            public String getYbyzm() {
                return ybyzm;
            }

            public String getFileURL() {
                return fileURL;
            }

            /**
             * Prints every field, including the full dataJSON and eleFunction text, so a log line
             * for a single step can be long.
             */
            @Override
            public String toString() {
                return "TaskProcedureListBean{" +
                        "taskNumber='" + taskNumber + '\'' +
                        ", nodeCode='" + nodeCode + '\'' +
                        ", parentCode='" + parentCode + '\'' +
                        ", nodeSeq='" + nodeSeq + '\'' +
                        ", stepCode='" + stepCode + '\'' +
                        ", stepName='" + stepName + '\'' +
                        ", judgeValue='" + judgeValue + '\'' +
                        ", dataJSON='" + dataJSON + '\'' +
                        ", eleFunction='" + eleFunction + '\'' +
                        ", ybyzm='" + ybyzm + '\'' +
                        ", fileURL='" + fileURL + '\'' +
                        '}';
            }
        }
    }
}
