package com.prinolor.pdl.utils.image;

import android.content.Context;
import android.widget.ImageView;

import com.prinolor.pdl.R;

import g.f.a.b;
import g.f.a.h;
import g.f.a.l.n;
import g.f.a.l.x.c.i;
import g.f.a.l.x.c.k;
import g.f.a.l.x.c.m;
import g.f.a.l.x.c.z;
import g.f.a.p.e;

/**
 * 图片加载工具
 */

public final class ImageLoader{

    /**
     * Holder for the static loaders; there is no ImageLoader instance.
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
            // A null view returns at once. A null context also skips loading and leaves the view
            // as it is.
            if(view == null) return;
            if(context != null) {
                // The radius is passed through unchanged and rounds all four corners. The LEFT
                // variant below rounds only the left side.
                e transform = e.t(
                        new n<>(new i(),new RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.ALL))
                );
                h with = b.d(context);
                with.k(defaultOption);
                with.n(url).a(transform).w(view);
            }
        }
        public final void loadRoundCornerImage(Context context, int res, ImageView view, int radius){
            e transform = e.t(
                    new n<>(new i(),new RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.ALL))
            );
            h with = b.d(context);
            with.k(defaultOption);
            with.m(res).a(transform).w(view);
        }
        public final void loadLeftRoundCornerImage(Context context, String url, ImageView view, int radius){
            e option = e.t(
                  new n<>(new i(),new RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.LEFT))
            );
            h with = b.d(context);
            with.k(defaultOption);
            with.n(url).a(option).w(view);
        }

        /**
         * Both options are built once and shared by every call. Per-call transforms are created
         * fresh each time.
         */
        private static final e defaultOption = new e().o(true).i(R.mipmap.app_default90).e(R.mipmap.app_default90).h(500,500).q(m.c,new i());
        /**
         * Avatar loads use only this option and never receive defaultOption.
         */
        private static final e avatarOption = new e().q(m.b,new k());

        /*加载图片*/
        public final void loadImage(Context context, String url, ImageView target){
            // A null context skips loading silently. The resource-id and requestOptions overloads
            // have no such check.
            if(context != null){
                h with = b.d(context);
                with.k(defaultOption);
                with.n(url).w(target);
            }
        }
        /*加载图片 带占位图*/
        public final void loadImage(Context context, int res, ImageView target){
            h with = b.d(context);
            with.k(defaultOption);
            with.m(res).w(target);
        }
        /*加载圆角图*/
        public final void loadTopRoundCornerImage(Context context, String imageUrl, ImageView target,int radius){
            e transform = e.t(
                    new n<>(new i(),new z(radius))
            );
            h with = b.d(context);
            with.k(defaultOption);
            with.n(imageUrl)
                    .a(transform)
                    .w(target);
        }
        /**
         * No null check here: context and target go straight through.
         */
        public final void loadAvatar(Context context, int res, ImageView target){
            h with = b.d(context);
            with.m(res).a(avatarOption).w(target);
        }
        /*加载头像*/
        public final void loadAvatar(Context context, String imageUrl, ImageView target){
            if(context != null) {
                h with = b.d(context);
                with.n(imageUrl).a(avatarOption).w(target);
            }
        }

        /**
         * The caller's options apply to this request only. defaultOption is still set first, as in
         * the other loaders.
         */
        public final void loadImage(Context context, String imageUrl, ImageView target, e requestOptions){
            h with = b.d(context);
            with.k(defaultOption);
            with.n(imageUrl).a(requestOptions).w(target);
        }

    }

}
