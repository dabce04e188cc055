/*
 * Holds a paged elevator list reply: a code and msg, then a data object with the list and a total,
 * and one ListBean per elevator. Every field is private and has only a getter, with no constructor
 * taking values. Values therefore arrive only by writing fields directly, as reflection-based JSON
 * binding does, and a field left unset keeps 0 or null.
 */
package com.dalberen.dees.bean;

import java.util.List;

public class ElevatorListBean {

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
        /**
         * total is read on its own; nothing here ties it to list.size().
         */
        private int total;

        public List<ListBean> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        public static class ListBean {

            private int elevator_id;
            private String elevator_name;
            private String address;
            private String healthy_state;
            private String healthy_state_name;
            /**
             * start_date is a long here, while MyTaskBean carries its start_date as a String.
             */
            private long start_date;
            private String images_url;

            public int getElevator_id() {
                return elevator_id;
            }

            public String getElevator_name() {
                return elevator_name;
            }

            public String getAddress() {
                return address;
            }

            public String getHealthy_state() {
                return healthy_state;
            }

            public String getHealthy_state_name() {
                return healthy_state_name;
            }

            public long getStart_date() {
                return start_date;
            }

            public String getImages_url() {
                return images_url;
            }
        }
    }
}
