/*
 * Turns PictureSelector results into file-system paths. It keeps only entries whose path has the
 * content scheme and resolves each one through UriUtils to a file. Entries with any other scheme
 * are dropped, not passed through, so the result can be shorter than the input.
 */
package com.prinolor.pdl.utils;

import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;
import com.prinolor.pdl.constant.Scheme;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.blankj.utilcode.util.UriUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 图片选择工具类
 */
public final class ImagePickerUtils {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        /**
         * 从 PictureSelector 回调的数据中，解析出 content 类型文件的真实路径 list
         */
        public final List<String> getPaths(List<LocalMedia> localMedias) {
            List<String> paths = new ArrayList<>();
            // A null input list returns an empty list, not null.
            if (localMedias != null) {
                for (LocalMedia media : localMedias) {
                    String path = media.getPath();
                    Scheme scheme = Scheme.Companion.ofUri(path);

                    if (scheme == Scheme.CONTENT) {
                        // If uri2File returns null, the check below throws a NullPointerException,
                        // and the call returns no list at all.
                        File file = UriUtils.uri2File(Uri.parse(path));

                        Intrinsics.checkNotNullExpressionValue(file, "file");
                        String realPath = file.getPath();
                        Intrinsics.checkNotNullExpressionValue(realPath, "path");
                        paths.add(realPath);
                    }
                }
            }
            return paths;
        }
    }
}
