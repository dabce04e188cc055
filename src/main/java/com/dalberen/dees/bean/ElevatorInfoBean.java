/*
 * Nests an inspection item with a name, an is_images flag, a list of Android Bitmap objects and a
 * list of strings.
 */
package com.dalberen.dees.bean;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class ElevatorInfoBean {

    public static class DataBean {

        public static class InspectObjectBean {

            private String name;
            private int is_images;
            /**
             * Both lists start empty, not null, and the getters return the live lists, so callers
             * fill them by adding to what they get back.
             */
            private List<Bitmap> image_uri = new ArrayList<>();
            private List<String> image_md5 = new ArrayList<>();

            public String getName() {
                return name;
            }

            public int getIs_images() {
                return is_images;
            }

            public List<Bitmap> getImage_uri() {
                return image_uri;
            }

            public List<String> getImage_md5() {
                return image_md5;
            }
        }
    }
}
