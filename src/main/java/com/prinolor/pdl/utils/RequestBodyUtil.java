/*
 * Builds OkHttp request bodies. There are JSON bodies serialized with fastjson, sent as
 * application/json with UTF-8, and a multipart file part that carries a progress callback.
 */
package com.prinolor.pdl.utils;

import com.alibaba.fastjson.JSON;
import com.prinolor.pdl.constant.callback.ProgressCallback;
import com.prinolor.pdl.http.ProgressRequestBody;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public final class RequestBodyUtil {

    public static final Companion Companion = new Companion();
    // Kotlin callers call the companion's members on the class itself.
    public static RequestBody create(Object obj) {
        return Companion.create(obj);
    }

    public static RequestBody create(Map<String, Object> map) {
        return Companion.create(map);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Serializes obj to a JSON string with fastjson and wraps it in a body of the JSON content
         * type.
         */
        public final RequestBody create(Object obj) {
            RequestBody create = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), JSON.toJSONString(obj));
            return create;
        }

        /**
         * An argument whose static type is Map selects this overload; the output is built the same
         * way as for a plain object.
         */
        public final RequestBody create(Map<String, Object> map) {
            RequestBody create = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), JSON.toJSONString(map));
            return create;
        }

        /**
         * Wraps the file in a ProgressRequestBody of type application/octet-stream, then places it
         * in a form part named "file" under the file's own name.
         */
        public final MultipartBody.Part createFileBody(File file, ProgressCallback progressCallback) {
            ProgressRequestBody progressRequestBody = new ProgressRequestBody(file, MediaType.parse("application/octet-stream"), progressCallback);
            MultipartBody.Part createFormData = MultipartBody.Part.createFormData("file", file.getName(), progressRequestBody);
            return createFormData;
        }
    }
}
