/*
 * Models a server reply for one elevator as a plain mutable object. The outer envelope has a
 * status code, a message and a data payload. The payload holds the elevator's unit, maintenance,
 * inspection and QR fields, plus a list of attached material entries. Every getter and setter
 * stores or returns the reference directly, with no validation or copying. The nested classes are
 * static, so each can be created on its own.
 */
package com.dalberen.dees.bean;

import java.util.List;

public class OneLadderBean {

    /**
     * A primitive int, so a missing value reads as 0 rather than null, and callers cannot tell an
     * absent code from an explicit 0.
     */
    private int code;
    private String msg;
    /**
     * Null until set, so callers of getData() must check it before reading any elevator field.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class that needs no OneLadderBean instance. Fields keep their snake_case
     * spelling and the accessor names repeat it, so renaming a field also means renaming its
     * accessor pair.
     */
    public static class DataBean {

        private int id;
        private String address;
        private String maintain_unit_name;
        private String maintain_unit_phone;
        private String use_unit_name;
        private String use_unit_phone;
        /**
         * Declared as Number, so it can hold an Integer, a Double or another subtype. Readers must
         * convert it with intValue() or doubleValue(), and it is null when unset.
         */
        private Number maintain_year;
        private String maintain_level;
        /**
         * The two maintenance dates are plain ints that default to 0, while next_inspect_time
         * below is a String, so the two kinds of date need different handling.
         */
        private int maintain_start_date;
        private int maintain_end_date;
        /**
         * An int, so it holds just a numeric value, and 0 when unset.
         */
        private int emergency_call_number;
        private String emergency_rescue_unit;
        private String emergency_rescue_unit_phone;
        private String inspection_unit_name;
        private String next_inspect_time;
        private String use_code;
        private String qr_code_image_url;
        private String use_unit_code;
        /**
         * Null when absent rather than an empty list, so iterate it only after a null check.
         */
        private List<ElevatorMaterialBean> elevator_material;

        public String getUse_unit_code() {
            return use_unit_code;
        }

        public void setUse_unit_code(String use_unit_code) {
            this.use_unit_code = use_unit_code;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getMaintain_unit_name() {
            return maintain_unit_name;
        }

        public void setMaintain_unit_name(String maintain_unit_name) {
            this.maintain_unit_name = maintain_unit_name;
        }

        public String getMaintain_unit_phone() {
            return maintain_unit_phone;
        }

        public void setMaintain_unit_phone(String maintain_unit_phone) {
            this.maintain_unit_phone = maintain_unit_phone;
        }

        public String getUse_unit_name() {
            return use_unit_name;
        }

        public void setUse_unit_name(String use_unit_name) {
            this.use_unit_name = use_unit_name;
        }

        public String getUse_unit_phone() {
            return use_unit_phone;
        }

        public void setUse_unit_phone(String use_unit_phone) {
            this.use_unit_phone = use_unit_phone;
        }

        public Number getMaintain_year() {
            return maintain_year;
        }

        public void setMaintain_year(Number maintain_year) {
            this.maintain_year = maintain_year;
        }

        public String getMaintain_level() {
            return maintain_level;
        }

        public void setMaintain_level(String maintain_level) {
            this.maintain_level = maintain_level;
        }

        public int getMaintain_start_date() {
            return maintain_start_date;
        }

        public void setMaintain_start_date(int maintain_start_date) {
            this.maintain_start_date = maintain_start_date;
        }

        public int getMaintain_end_date() {
            return maintain_end_date;
        }

        public void setMaintain_end_date(int maintain_end_date) {
            this.maintain_end_date = maintain_end_date;
        }

        public int getEmergency_call_number() {
            return emergency_call_number;
        }

        public void setEmergency_call_number(int emergency_call_number) {
            this.emergency_call_number = emergency_call_number;
        }

        public String getEmergency_rescue_unit() {
            return emergency_rescue_unit;
        }

        public void setEmergency_rescue_unit(String emergency_rescue_unit) {
            this.emergency_rescue_unit = emergency_rescue_unit;
        }

        public String getInspection_unit_name() {
            return inspection_unit_name;
        }

        public void setInspection_unit_name(String inspection_unit_name) {
            this.inspection_unit_name = inspection_unit_name;
        }

        public String getEmergency_rescue_unit_phone() {
            return emergency_rescue_unit_phone;
        }

        public void setEmergency_rescue_unit_phone(String emergency_rescue_unit_phone) {
            this.emergency_rescue_unit_phone = emergency_rescue_unit_phone;
        }

        public String getNext_inspect_time() {
            return next_inspect_time;
        }

        public void setNext_inspect_time(String next_inspect_time) {
            this.next_inspect_time = next_inspect_time;
        }

        public String getUse_code() {
            return use_code;
        }

        public void setUse_code(String use_code) {
            this.use_code = use_code;
        }

        public String getQr_code_image_url() {
            return qr_code_image_url;
        }

        public void setQr_code_image_url(String qr_code_image_url) {
            this.qr_code_image_url = qr_code_image_url;
        }

        /**
         * Returns the stored list itself, so changes made through it alter this bean's state.
         */
        public List<ElevatorMaterialBean> getElevator_material() {
            return elevator_material;
        }

        /**
         * Keeps the caller's list reference rather than a copy, so later changes by the caller
         * show through.
         */
        public void setElevator_material(List<ElevatorMaterialBean> elevator_material) {
            this.elevator_material = elevator_material;
        }

        /**
         * One material entry. elevator_id is a separate value from the entry's own id. images_url
         * and images are independent strings, and no link between them is enforced.
         */
        public static class ElevatorMaterialBean {

            private int id;
            private String name;
            private String images_url;
            private int elevator_id;
            private String images;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getElevator_id() {
                return elevator_id;
            }

            public void setElevator_id(int elevator_id) {
                this.elevator_id = elevator_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImages_url() {
                return images_url;
            }

            public void setImages_url(String images_url) {
                this.images_url = images_url;
            }

            public String getImages() {
                return images;
            }

            public void setImages(String images) {
                this.images = images;
            }
        }
    }
}
