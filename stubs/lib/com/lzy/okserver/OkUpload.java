// Stand-in for OkServer 2 (com.lzy.okserver.OkUpload): the upload tasks by tag and their executor.
package com.lzy.okserver;

import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.upload.UploadTask;
import com.lzy.okserver.upload.UploadThreadPool;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@SuppressWarnings({"unchecked", "rawtypes"})
public class OkUpload {
    private final Map<String, UploadTask<?>> taskMap = new ConcurrentHashMap<>();
    private final UploadThreadPool threadPool = new UploadThreadPool();

    private static class OkUploadHolder {
        private static final OkUpload instance = new OkUpload();
    }

    public static OkUpload getInstance() {
        return OkUploadHolder.instance;
    }

    private OkUpload() {
    }

    /** The task already kept under tag, or a new one for the request, kept under tag. */
    public static <T> UploadTask<T> request(String tag, Request<T, ? extends Request> request) {
        Map<String, UploadTask<?>> taskMap = getInstance().getTaskMap();
        UploadTask<T> task = (UploadTask<T>) taskMap.get(tag);
        if (task == null) {
            task = new UploadTask<>(tag, request);
            taskMap.put(tag, task);
        }
        return task;
    }

    public Map<String, UploadTask<?>> getTaskMap() {
        return taskMap;
    }

    public UploadTask<?> getTask(String tag) {
        return taskMap.get(tag);
    }

    public boolean hasTask(String tag) {
        return taskMap.containsKey(tag);
    }

    public UploadTask<?> removeTask(String tag) {
        return taskMap.remove(tag);
    }

    public UploadThreadPool getThreadPool() {
        return threadPool;
    }
}
