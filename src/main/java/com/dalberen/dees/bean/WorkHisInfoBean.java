/*
 * Holds the detail reply for one work record: code, msg and a data object with the elevator name,
 * the start time and a list of InspectObjectBean results. Each result has a standard name, an int
 * result, an is_images flag, image URLs and a memo. This InspectObjectBean is its own flat class,
 * not the tree node of the same name in MaintBean.
 */
package com.dalberen.dees.bean;

import java.util.List;

public class WorkHisInfoBean {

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
        private long maintain_start_time;
        private List<InspectObjectBean> inspect_object;

        public String getElevator_name() {
            return elevator_name;
        }

        public long getMaintain_start_time() {
            return maintain_start_time;
        }

        public List<InspectObjectBean> getInspect_object() {
            return inspect_object;
        }

        public static class InspectObjectBean {

            private String standard_name;
            private int result;
            /**
             * is_images is an int, not a boolean, and nothing here ties it to images_url, which
             * stays null when unset.
             */
            private int is_images;
            private String[] images_url;
            private String memo;

            public String getStandard_name() {
                return standard_name;
            }

            public int getResult() {
                return result;
            }

            public int getIs_images() {
                return is_images;
            }

            public String[] getImages_url() {
                return images_url;
            }

            public String getMemo() {
                return memo;
            }
        }
    }
}
