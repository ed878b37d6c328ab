/*
 * Plugs the picture selector's image-engine interface into ImageLoader. The GIF, folder-cover,
 * grid and full-image loads all call ImageLoader.Companion.loadImage. Each of those loads gets the
 * same default options, so a GIF URL is loaded the same way as any other image.
 */
package com.prinolor.pdl.utils.image;

import android.content.Context;
import android.widget.ImageView;

import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * 图片选择器的图片加载引擎，交给 ImageLoader 加载
 */
public final class ImageEngine implements com.luck.picture.lib.engine.ImageEngine {

    @Override
    public void loadAsGifImage(Context context, String url, ImageView imageView) {
        // loadImage returns early on a null context, so the view is then left unchanged.
        ImageLoader.Companion.loadImage(context,url,imageView);
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        ImageLoader.Companion.loadImage(context,url,imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        ImageLoader.Companion.loadImage(context,url,imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        ImageLoader.Companion.loadImage(context,url,imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView) {
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
    }
}
