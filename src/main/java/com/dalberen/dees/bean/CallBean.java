/*
 * Holds one call response: a code, a message and a data object with coordinates, names, times,
 * image URLs and flags for one call. Only getters exist, so each field keeps its Java default
 * until written directly from outside.
 */
package com.dalberen.dees.bean;

public class CallBean {

    private int code;
    private String msg;
    /**
     * Null when absent, in which case none of the DataBean getters can be reached.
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
         * Coordinates are kept as strings, so callers must parse them before any arithmetic, and
         * either may be null.
         */
        private String latitude;
        private String longitude;
        private int is_confirm;
        private String type_name;
        private String memo;
        private String elevator_name;
        private String originator;
        private long time;
        private String[] images_url;
        private int is_connect;
        private long start_time;
        private long end_time;
        private int connect_time;

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public int getIs_confirm() {
            return is_confirm;
        }

        public String getType_name() {
            return type_name;
        }

        public String getMemo() {
            return memo;
        }

        public String getElevator_name() {
            return elevator_name;
        }

        public String getOriginator() {
            return originator;
        }

        public long getTime() {
            return time;
        }

        /**
         * Hands back the stored array itself, not a copy, and null when no URLs were written.
         */
        public String[] getImages_url() {
            return images_url;
        }

        public int getIs_connect() {
            return is_connect;
        }

        public long getStart_time() {
            return start_time;
        }

        public long getEnd_time() {
            return end_time;
        }

        public int getConnect_time() {
            return connect_time;
        }
    }
}
