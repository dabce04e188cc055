/*
 * Holds the reply for one elevator's maintenance: a code and msg, then a data object with the
 * elevator's name, address, image URLs and memo. InspectObjectBean is a node that holds further
 * InspectObjectBean nodes in children, so the nodes form a tree. Fields are only read through
 * getters and get their values from field-level binding.
 */
package com.dalberen.dees.bean;

import java.io.Serializable;
import java.util.List;

public class MaintBean {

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

        private String elevator_name;
        private String elevator_address;
        /**
         * images_url is an array here, unlike the single String of the same name in
         * ElevatorListBean.ListBean, and it stays null when unset.
         */
        private String[] images_url;
        private String memo;

        public String getElevator_name() {
            return elevator_name;
        }

        public String getElevator_address() {
            return elevator_address;
        }

        public String[] getImages_url() {
            return images_url;
        }

        public String getMemo() {
            return memo;
        }

        public static class InspectObjectBean implements Serializable {

            private int id;
            /**
             * id, pid and pids are the same three values that SaveData's setters take.
             */
            private int pid;
            private String pids;
            private String name;
            private String pname;
            private int result;
            /**
             * children keeps its null default when unset, so a recursive walk must treat null like
             * an empty list.
             */
            private List<InspectObjectBean> children;
            private String[] images_url;

            public int getId() {
                return id;
            }

            public int getPid() {
                return pid;
            }

            public String getPids() {
                return pids;
            }

            public String getName() {
                return name;
            }

            public String getPname() {
                return pname;
            }

            public int getResult() {
                return result;
            }

            public List<InspectObjectBean> getChildren() {
                return children;
            }

            public String[] getImages_url() {
                return images_url;
            }
        }
    }
}
