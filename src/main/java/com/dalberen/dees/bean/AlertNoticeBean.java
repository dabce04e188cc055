/*
 * Carries a status code and three counters; all are primitive ints, so a counter never written
 * reads as 0, not null.
 */
package com.dalberen.dees.bean;

public class AlertNoticeBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int task_total;
        private int read_total;
        private int alert_task_total;

        public int getTask_total() {
            return task_total;
        }

        public int getRead_total() {
            return read_total;
        }

        public int getAlert_task_total() {
            return alert_task_total;
        }
    }
}
