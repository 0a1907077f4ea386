package com.lzy.okserver;

import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.upload.CustomUploadTask;
import com.lzy.okserver.upload.UploadThreadPool;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the CustomUploadTasks by tag and runs them on one upload pool, as OkUpload does for its
 * own tasks.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class CustomOkUpload {
    private final Map<String, CustomUploadTask<?>> taskMap = new ConcurrentHashMap<>();
    private final UploadThreadPool threadPool = new UploadThreadPool();

    private static class CustomOkUploadHolder {
        private static final CustomOkUpload instance = new CustomOkUpload();
    }

    public static CustomOkUpload getInstance() {
        return CustomOkUploadHolder.instance;
    }

    private CustomOkUpload() {
    }

    /** The task already kept under tag, or a new one uploading into folder, kept under tag. */
    public static <T> CustomUploadTask<T> request(String tag, String folder, Request<T, ? extends Request> request) {
        Map<String, CustomUploadTask<?>> taskMap = getInstance().taskMap;
        CustomUploadTask<T> task = (CustomUploadTask<T>) taskMap.get(tag);
        if (task == null) {
            task = new CustomUploadTask<>(tag, folder, request);
            taskMap.put(tag, task);
        }
        return task;
    }

    public CustomUploadTask<?> getTask(String tag) {
        return taskMap.get(tag);
    }

    public CustomUploadTask<?> removeTask(String tag) {
        return taskMap.remove(tag);
    }

    public UploadThreadPool getThreadPool() {
        return threadPool;
    }
}
