/*
 * Holds a task list reply: code, msg and a data object whose list has one ListBean per task. Each
 * task gives an elevator, its address, dates, health state, type names, a sign time, a status and
 * a position. There is no total here, unlike ElevatorListBean. Fields get values only by direct
 * field binding, and unset ones stay 0 or null.
 */
package com.dalberen.dees.bean;

import java.util.List;

public class MyTaskBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int id;
            private int elevator_id;
            private String elevator_name;
            private String address;
            /**
             * start_date and sign_time are Strings here, so TimeUtil's formatters, which take a
             * long, cannot use them without parsing first.
             */
            private String start_date;
            private String healthy_state;
            private String healthy_state_name;
            private String type_name;
            private String plan_type_name;
            private String sign_time;
            /**
             * status is a bare int, and nothing in this class names its values.
             */
            private int status;
            /**
             * latitude and longitude are Strings, the form MapActivity reads from its extras and
             * turns into doubles with Double.parseDouble, which throws on null or non-numeric
             * text.
             */
            private String latitude;
            private String longitude;

            public int getId() {
                return id;
            }

            public int getElevator_id() {
                return elevator_id;
            }

            public String getElevator_name() {
                return elevator_name;
            }

            public String getAddress() {
                return address;
            }

            public String getStart_date() {
                return start_date;
            }

            public String getHealthy_state() {
                return healthy_state;
            }

            public String getHealthy_state_name() {
                return healthy_state_name;
            }

            public String getType_name() {
                return type_name;
            }

            public String getPlan_type_name() {
                return plan_type_name;
            }

            public String getSign_time() {
                return sign_time;
            }

            public int getStatus() {
                return status;
            }

            public String getLatitude() {
                return latitude;
            }

            public String getLongitude() {
                return longitude;
            }
        }
    }
}
