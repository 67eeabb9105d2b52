// Stand-in for Aliyun's svideo ImageLoaderRequestListener (served only by Aliyun's own
// repository): told when an image load fails or its resource is ready.
package com.aliyun.svideo.common.utils.image;

public interface ImageLoaderRequestListener<R> {
    boolean onLoadFailed(String exception, boolean isFallback);

    boolean onResourceReady(R result, boolean isFirstResource);
}
