// Stand-in for the linchaolong image picker's CropImageView: only its two setting enums, as
// CropImage.ActivityBuilder takes them (no crop view exists).
package com.linchaolong.android.imagepicker.cropper;

public final class CropImageView {
    private CropImageView() {
    }

    /**
     * The library also has ON_TOUCH and ON.
     */
    public enum Guidelines { OFF }

    public enum CropShape { RECTANGLE }
}
