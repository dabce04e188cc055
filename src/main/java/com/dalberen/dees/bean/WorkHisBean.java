/*
 * Holds a work history list reply: only a data object, with no code or msg. Its list has one
 * ListBean per record, with its id, elevator name, start time, health state and plan type.
 */
package com.dalberen.dees.bean;

import java.util.List;

public class WorkHisBean {

    private DataBean data;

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
            private String elevator_name;
            /**
             * maintain_start_time is a long, the type TimeUtil's formatters take.
             */
            private long maintain_start_time;
            /**
             * healthy_state is an int here but a String in ElevatorListBean and MyTaskBean, so
             * values from the two cannot be compared without conversion.
             */
            private int healthy_state;
            private String healthy_state_name;
            private int plan_type;

            public int getId() {
                return id;
            }

            public String getElevator_name() {
                return elevator_name;
            }

            public long getMaintain_start_time() {
                return maintain_start_time;
            }

            public int getHealthy_state() {
                return healthy_state;
            }

            public String getHealthy_state_name() {
                return healthy_state_name;
            }

            public int getPlan_type() {
                return plan_type;
            }
        }
    }
}
