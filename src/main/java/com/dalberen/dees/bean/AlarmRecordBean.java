/*
 * Holds a response made of a status code, a message and a data object whose list carries one entry
 * per alarm record. There are no setters or constructors, so fields keep Java defaults until
 * something writes them directly.
 */
package com.dalberen.dees.bean;

import java.util.List;

public class AlarmRecordBean {

    private int code;
    private String msg;
    /**
     * Stays null when nothing writes it, so callers must check it before calling getList.
     */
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

        /**
         * Null when never set, which callers must treat differently from an empty list.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int id;
            private int elevator_id;
            private String elevator_name;
            private long time;
            private String[] images_url;
            private int is_connect;
            private int is_read;

            public int getId() {
                return id;
            }

            public int getElevator_id() {
                return elevator_id;
            }

            public String getElevator_name() {
                return elevator_name;
            }

            public long getTime() {
                return time;
            }

            /**
             * Returns the stored array itself, not a copy, so a caller's changes show up in this
             * record.
             */
            public String[] getImages_url() {
                return images_url;
            }

            public int getIs_connect() {
                return is_connect;
            }

            public int getIs_read() {
                return is_read;
            }
        }
    }
}
