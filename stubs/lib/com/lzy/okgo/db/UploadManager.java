// Stand-in for OkGo 3 (com.lzy.okgo.db.UploadManager), as the project's OkGo build has it: the
// upload task table, and which uploader (AWS helper or Qiniu) the upload tasks use. The AWS helper
// (com.lzy.okserver.aws.AWSUploadHelper, in the app's sources) is held as an Uploader; uploads go
// through it unless told otherwise (the app sets it up and never sets the flag nor initialises Qiniu).
package com.lzy.okgo.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.lzy.okgo.model.Progress;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;

import java.util.List;

public class UploadManager extends BaseDao<Progress> {

    private volatile boolean uploadByAWS = true;
    private Uploader awsUploadHelper;

    /** Uploads a file into a folder of the bucket, telling the listener how it goes. */
    public interface Uploader {
        void uploadFile(String folder, String filepath, TransferListener listener);
    }

    private static class UploadManagerHolder {
        private static final UploadManager instance = new UploadManager();
    }

    public static UploadManager getInstance() {
        return UploadManagerHolder.instance;
    }

    private UploadManager() {
    }

    @Override
    public String getTableName() {
        return DBHelper.TABLE_UPLOAD;
    }

    @Override
    public Progress parseCursorToBean(Cursor cursor) {
        return Progress.parseCursorToBean(cursor);
    }

    @Override
    public ContentValues getContentValues(Progress progress) {
        return Progress.buildContentValues(progress);
    }

    public Progress get(String tag) {
        return queryOne(Progress.TAG + "=?", new String[]{tag});
    }

    public boolean update(ContentValues contentValues, String tag) {
        return update(contentValues, Progress.TAG + "=?", new String[]{tag});
    }

    public boolean delete(String tag) {
        return delete(Progress.TAG + "=?", new String[]{tag});
    }

    public List<Progress> getAll() {
        return query(null, null, null, null, null, Progress.DATE + " ASC", null);
    }

    public boolean isUploadByAWS() {
        return uploadByAWS;
    }

    public void setUploadByAWSFlag(boolean uploadByAWS) {
        this.uploadByAWS = uploadByAWS;
    }

    public Uploader getAwsUploadHelper() {
        return awsUploadHelper;
    }

    public void setAwsUploadHelper(Uploader awsUploadHelper) {
        this.awsUploadHelper = awsUploadHelper;
    }
}
