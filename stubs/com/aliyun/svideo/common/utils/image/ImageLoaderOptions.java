// Stand-in for Aliyun's svideo ImageLoaderOptions (served only by Aliyun's own repository): the
// options of one image load.
package com.aliyun.svideo.common.utils.image;

public class ImageLoaderOptions {
    final boolean asBitmap;
    final int placeholder;
    final float thumbnail;

    private ImageLoaderOptions(Builder b) {
        asBitmap = b.asBitmap;
        placeholder = b.placeholder;
        thumbnail = b.thumbnail;
    }

    public static class Builder {
        private boolean asBitmap;
        private int placeholder;
        private float thumbnail;

        public Builder asBitmap() {
            asBitmap = true;
            return this;
        }

        public Builder placeholder(int resId) {
            placeholder = resId;
            return this;
        }

        public Builder thumbnail(float sizeMultiplier) {
            thumbnail = sizeMultiplier;
            return this;
        }

        public ImageLoaderOptions build() {
            return new ImageLoaderOptions(this);
        }
    }
}
