// Stand-in for the linchaolong image picker's CropImage: only the ActivityBuilder that
// Callback.cropConfig receives; its setters store the crop settings (no crop screen exists).
package com.linchaolong.android.imagepicker.cropper;

public final class CropImage {
    private CropImage() {
    }

    /**
     * This builder has no start method, so unlike the cropper library's ActivityBuilder it cannot
     * open the crop screen with these settings.
     */
    public static final class ActivityBuilder {
        boolean multiTouchEnabled;
        CropImageView.Guidelines guidelines;
        CropImageView.CropShape cropShape;
        int requestedWidth, requestedHeight, aspectRatioX, aspectRatioY;

        public ActivityBuilder setMultiTouchEnabled(boolean multiTouchEnabled) {
            this.multiTouchEnabled = multiTouchEnabled;
            return this;
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            this.guidelines = guidelines;
            return this;
        }

        public ActivityBuilder setCropShape(CropImageView.CropShape cropShape) {
            this.cropShape = cropShape;
            return this;
        }

        public ActivityBuilder setRequestedSize(int width, int height) {
            requestedWidth = width;
            requestedHeight = height;
            return this;
        }

        public ActivityBuilder setAspectRatio(int x, int y) {
            aspectRatioX = x;
            aspectRatioY = y;
            return this;
        }
    }
}
