/*
 * Holds the user profile reply: a msg and a data object with name, introduce, post name, phone,
 * and head image URL and MD5. Both classes are Serializable, so the profile can travel in an
 * Intent or Bundle. Unlike most of the other replies, it has no code field.
 */
package com.dalberen.dees.bean;

import java.io.Serializable;

public class UserInfo implements Serializable {

    private String msg;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String name;
        private String introduce;
        private String post_name;
        private String phone;
        private String headimg_url;
        private String headimg_md5;

        public String getName() {
            return name;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getPost_name() {
            return post_name;
        }

        public String getPhone() {
            return phone;
        }

        public String getHeadimg_url() {
            return headimg_url;
        }

        public String getHeadimg_md5() {
            return headimg_md5;
        }
    }
}
