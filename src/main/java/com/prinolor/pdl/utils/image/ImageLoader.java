/*
 * Glide helpers for images loaded from URLs or resources. Most methods first set the shared
 * defaultOption on the context's RequestManager, then load and optionally apply a transformation.
 * The avatar loads skip that step and apply only circleCrop. Static forwarders on the outer class
 * expose three methods to callers that do not go through Companion.
 */
package com.prinolor.pdl.utils.image;

import android.content.Context;
import android.widget.ImageView;

import com.prinolor.pdl.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片加载工具
 */

public final class ImageLoader{

    /**
     * Single shared instance; each static method below forwards to it.
     */
    public static final Companion Companion = new Companion();
    // Kotlin callers call the companion's members on the class itself.
    public static void loadRoundCornerImage(Context context, String url, ImageView view, int radius) {
        Companion.loadRoundCornerImage(context, url, view, radius);
    }

    public static void loadImage(Context context, String url, ImageView target) {
        Companion.loadImage(context, url, target);
    }

    public static void loadAvatar(Context context, String imageUrl, ImageView target) {
        Companion.loadAvatar(context, imageUrl, target);
    }
    public static final class Companion{
        private Companion(){}

        /*加载圆角图片*/
        public final void loadRoundCornerImage(Context context, String url, ImageView view, int radius){
            // A null view ends the call before any Glide work; a null context also skips loading.
            if(view == null) return;
            if(context != null) {
                // MultiTransformation applies in order, so corners are rounded after the crop.
                // With radius 8, the bitmap is centre-cropped first, then every corner gets radius
                // 8.
                RequestOptions transform = RequestOptions.bitmapTransform(
                        new MultiTransformation<>(new CenterCrop(),new RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.ALL))
                );
                RequestManager with = Glide.with(context);
                // Set before load(), because the builder that load() creates takes the manager's
                // defaults at that point; apply() then adds the transformation on top.
                with.setDefaultRequestOptions(defaultOption);
                with.load(url).apply(transform).into(view);
            }
        }
        /**
         * Resource-id overload with no null checks on context or view.
         */
        public final void loadRoundCornerImage(Context context, int res, ImageView view, int radius){
            RequestOptions transform = RequestOptions.bitmapTransform(
                    new MultiTransformation<>(new CenterCrop(),new RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.ALL))
            );
            RequestManager with = Glide.with(context);
            with.setDefaultRequestOptions(defaultOption);
            with.load(res).apply(transform).into(view);
        }
        /**
         * Same steps as the all-corner version, but with CornerType.LEFT and no null checks.
         */
        public final void loadLeftRoundCornerImage(Context context, String url, ImageView view, int radius){
            RequestOptions option = RequestOptions.bitmapTransform(
                  new MultiTransformation<>(new CenterCrop(),new RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.LEFT))
            );
            RequestManager with = Glide.with(context);
            with.setDefaultRequestOptions(defaultOption);
            with.load(url).apply(option).into(view);
        }

        /**
         * Shared by every default load. It skips the memory cache, shows app_default90 while
         * loading and on error, and decodes to a 500x500 centre crop whatever the view size.
         */
        private static final RequestOptions defaultOption = new RequestOptions().skipMemoryCache(true).placeholder(R.mipmap.app_default90).error(R.mipmap.app_default90).override(500,500).centerCrop();
        /**
         * circleCrop only, with no placeholder or error image.
         */
        private static final RequestOptions avatarOption = new RequestOptions().circleCrop();

        /*加载图片*/
        public final void loadImage(Context context, String url, ImageView target){
            if(context != null){
                RequestManager with = Glide.with(context);
                with.setDefaultRequestOptions(defaultOption);
                // No apply() call, so the result is defaultOption's 500x500 centre crop.
                with.load(url).into(target);
            }
        }
        /*加载图片 带占位图*/
        public final void loadImage(Context context, int res, ImageView target){
            RequestManager with = Glide.with(context);
            with.setDefaultRequestOptions(defaultOption);
            with.load(res).into(target);
        }
        /*加载圆角图*/
        public final void loadTopRoundCornerImage(Context context, String imageUrl, ImageView target,int radius){
            // Uses Glide's RoundedCorners, which rounds all four corners by the given radius.
            RequestOptions transform = RequestOptions.bitmapTransform(
                    new MultiTransformation<>(new CenterCrop(),new RoundedCorners(radius))
            );
            RequestManager with = Glide.with(context);
            with.setDefaultRequestOptions(defaultOption);
            with.load(imageUrl)
                    .apply(transform)
                    .into(target);
        }
        public final void loadAvatar(Context context, int res, ImageView target){
            RequestManager with = Glide.with(context);
            // No setDefaultRequestOptions here, so the avatar gets circleCrop on top of whatever
            // defaults the manager already holds.
            with.load(res).apply(avatarOption).into(target);
        }
        /*加载头像*/
        public final void loadAvatar(Context context, String imageUrl, ImageView target){
            // A null context skips the load and leaves the view unchanged.
            if(context != null) {
                RequestManager with = Glide.with(context);
                with.load(imageUrl).apply(avatarOption).into(target);
            }
        }

        /**
         * The caller's requestOptions are applied over defaultOption, and settings given there
         * take precedence. There is no null check on context.
         */
        public final void loadImage(Context context, String imageUrl, ImageView target, RequestOptions requestOptions){
            RequestManager with = Glide.with(context);
            with.setDefaultRequestOptions(defaultOption);
            with.load(imageUrl).apply(requestOptions).into(target);
        }

    }

}
