// Stand-in for OkGo 3 (com.lzy.okgo.model.HttpParams): the string and file parameters of one
// request, in order.
package com.lzy.okgo.model;

import java.io.File;
import java.io.Serializable;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;

public class HttpParams implements Serializable {
    public static final MediaType MEDIA_TYPE_PLAIN = MediaType.parse("text/plain;charset=utf-8");
    public static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json;charset=utf-8");
    public static final MediaType MEDIA_TYPE_STREAM = MediaType.parse("application/octet-stream");

    public static final boolean IS_REPLACE = true;

    public LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();
    public LinkedHashMap<String, List<FileWrapper>> fileParamsMap = new LinkedHashMap<>();

    public void put(HttpParams params) {
        if (params == null) return;
        if (params.urlParamsMap != null && !params.urlParamsMap.isEmpty()) urlParamsMap.putAll(params.urlParamsMap);
        if (params.fileParamsMap != null && !params.fileParamsMap.isEmpty()) fileParamsMap.putAll(params.fileParamsMap);
    }

    /** Replaces the values under key unless isReplace is given as false, which appends. */
    public void put(String key, String value, boolean... isReplace) {
        boolean replace = isReplace == null || isReplace.length == 0 || isReplace[0];
        if (key == null || value == null) return;
        List<String> values = urlParamsMap.get(key);
        if (values == null) {
            values = new ArrayList<>();
            urlParamsMap.put(key, values);
        }
        if (replace) values.clear();
        values.add(value);
    }

    public void put(Map<String, String> params, boolean... isReplace) {
        if (params == null) return;
        for (Map.Entry<String, String> entry : params.entrySet()) put(entry.getKey(), entry.getValue(), isReplace);
    }

    public void putUrlParams(String key, List<String> values) {
        if (key == null || values == null) return;
        List<String> list = urlParamsMap.get(key);
        if (list == null) {
            list = new ArrayList<>();
            urlParamsMap.put(key, list);
        }
        for (String value : values) {
            if (value != null) list.add(value);
        }
    }

    public void put(String key, File file) {
        if (file != null) put(key, file, file.getName());
    }

    public void put(String key, File file, String fileName) {
        put(key, new FileWrapper(file, fileName, guessMimeType(fileName)));
    }

    public void put(String key, FileWrapper fileWrapper) {
        if (key == null || fileWrapper == null) return;
        List<FileWrapper> list = fileParamsMap.get(key);
        if (list == null) {
            list = new ArrayList<>();
            fileParamsMap.put(key, list);
        }
        list.add(fileWrapper);
    }

    public void remove(String key) {
        urlParamsMap.remove(key);
        fileParamsMap.remove(key);
    }

    public void clear() {
        urlParamsMap.clear();
        fileParamsMap.clear();
    }

    private static MediaType guessMimeType(String fileName) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentType = fileName == null ? null : fileNameMap.getContentTypeFor(fileName.replace("#", ""));
        return contentType == null ? MEDIA_TYPE_STREAM : MediaType.parse(contentType);
    }

    public static class FileWrapper implements Serializable {
        public File file;
        public String fileName;
        public transient MediaType contentType;
        public long fileSize;

        public FileWrapper(File file, String fileName, MediaType contentType) {
            this.file = file;
            this.fileName = fileName;
            this.contentType = contentType;
            this.fileSize = file.length();
        }

        @Override
        public String toString() {
            return "FileWrapper{" + "file=" + file + ", fileName=" + fileName + ", contentType=" + contentType + ", fileSize=" + fileSize + '}';
        }
    }

    @Override
    public String toString() {
        return "HttpParams{" + "urlParamsMap=" + urlParamsMap + ", fileParamsMap=" + fileParamsMap + '}';
    }
}
