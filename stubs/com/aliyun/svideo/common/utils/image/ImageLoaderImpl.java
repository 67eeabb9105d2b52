// Stand-in for Aliyun's svideo ImageLoaderImpl (served only by Aliyun's own repository): loads an
// image as a bitmap with Glide, reporting to the listener, into an ImageView.
package com.aliyun.svideo.common.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.RequestBuilder;

public class ImageLoaderImpl {
    private RequestBuilder<Bitmap> request;

    public ImageLoaderImpl loadImage(Context context, String url, ImageLoaderOptions options) {
        request = Glide.with(context).asBitmap().load(url);
        if (options.placeholder != 0) request = request.placeholder(options.placeholder);
        if (options.thumbnail > 0f) request = request.thumbnail(request.clone().sizeMultiplier(options.thumbnail));
        return this;
    }

    public ImageLoaderImpl listener(final ImageLoaderRequestListener<Bitmap> listener) {
        request = request.listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                return listener.onLoadFailed(e != null ? String.valueOf(e.getMessage()) : "", false);
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                return listener.onResourceReady(resource, isFirstResource);
            }
        });
        return this;
    }

    public void into(ImageView imageView) {
        request.into(imageView);
    }
}
