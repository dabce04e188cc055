/*
 * Holds a list reply with an int code and a data object whose list pairs each user_name with a
 * phone. There is no msg and no total, and fields stay null or 0 unless set by field binding.
 */
package com.dalberen.dees.bean;

import java.util.List;

public class WhiteListBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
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

            private String user_name;
            private String phone;

            public String getUser_name() {
                return user_name;
            }

            public String getPhone() {
                return phone;
            }
        }
    }
}
