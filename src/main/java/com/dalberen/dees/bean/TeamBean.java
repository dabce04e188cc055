/*
 * Holds a team list reply: an int code and a data object whose list has one ListBean per member,
 * with name, phone, post name and a position. Fields get values only by direct field binding.
 */
package com.dalberen.dees.bean;

import java.util.List;

public class TeamBean {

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

            private String name;
            private String phone;
            private String post_name;
            /**
             * latitude and longitude are Strings, and MapActivity parses them with
             * Double.parseDouble, so a null or non-numeric value fails there.
             */
            private String latitude;
            private String longitude;

            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }

            public String getPost_name() {
                return post_name;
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
