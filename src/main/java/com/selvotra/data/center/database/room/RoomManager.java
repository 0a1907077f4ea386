/*
 * Holds one Room database file, RoomDao.db, and its vertex DAO behind a lazily created singleton,
 * and inserts vertex entities off the calling thread. insertAsync hands the work to an IO thread.
 * There, one transaction looks up the id and inserts only when no row exists, then reports the
 * outcome through InsertSingleCallback.
 */
package com.selvotra.data.center.database.room;

import android.util.Log;

import androidx.room.Room;

import com.selvotra.common.mvx.utils.rxjava.RxjavaUtil;
import com.selvotra.common.mvx.utils.rxjava.bean.IOTask;
import com.selvotra.data.center.vertex.model.entity.RoomVertexEntity;
import com.selvotra.utils.AwesomeUtils;
import com.selvotra.utils.ThreadUtils;

/**
 * 1.Dao中用于插入、更新：方法形参前必须+@Insert和@Update注解标记，否则方法内的操作不会生效
 * 2.数据库中含有特殊类型字段，如List，必须进行类型转换才能写入数据库
 * <p>
 * NOTE:
 * 1.避免在UI线程操作DB，不然卡顿
 * 2.避免同时执行多个Query查询，可以合并，使用List、数组等
 */
public class RoomManager {
    private static final String TAG = "RoomManager";

    private static final String PADDING_STR = "====";
    /**
     * volatile is needed for the double-checked locking in getInstance, so that other threads
     * never see a partly built instance.
     */
    private static volatile RoomManager sInstance;

    private AppDataBase mDatabase;
    private RoomVertexDao mRoomVertexDao;

    public interface InsertSingleCallback {
        void onInsert(boolean isSuccess, RoomVertexEntity entity);
    }

    public static RoomManager getInstance() {
        if (sInstance == null) {
            synchronized (RoomManager.class) {
                if (sInstance == null) {
                    sInstance = new RoomManager();
                }
            }
        }
        return sInstance;
    }

    private RoomManager() {
        mDatabase = Room.databaseBuilder(AwesomeUtils.getApp(), AppDataBase.class, "RoomDao.db").build();
        // The DAO is fetched once here and reused by every later call.
        mRoomVertexDao = mDatabase.roomVertexDao();
    }

    public void insertAsync(RoomVertexEntity roomVertexEntity, InsertSingleCallback callback) {

        // Start time in nanoseconds. The logs divide the elapsed nanoseconds by 1,000,000,000
        // using integer division, so 1.5 s logs as 1.
        long currentTime = System.nanoTime();

        RxjavaUtil.doInIOThread(new IOTask<Void>(null) {

            @Override
            public void doInIOThread() {
                // The lookup and the insert run inside one transaction so that they commit
                // together.
                mDatabase.runInTransaction(new Runnable() {
                    @Override
                    public void run() {
                        RoomVertexEntity result = mRoomVertexDao.querySingleById(roomVertexEntity.id);


                        // When a row already exists, that stored row is passed to the callback
                        // instead of the given entity, and no second row is written for the same
                        // id.
                        if (result != null) {
                            Log.w(TAG, "insertAsync exist already：" + PADDING_STR + (System.nanoTime() - currentTime) / 1000000000);
                        } else {
                            mRoomVertexDao.insert(roomVertexEntity);
                            result = roomVertexEntity;
                        }

                        Log.d(TAG, "insertAsync onSuccess：" + PADDING_STR + (System.nanoTime() - currentTime) / 1000000000);
                        Log.v(TAG, "insertAsync: xx==" + ThreadUtils.getThreadInfo());

                        // The callback runs on the IO thread, inside the transaction and before it
                        // commits. Both branches report true.
                        callbackInsertResult(callback, true, result);
                    }
                });
            }
        });
    }

    private void callbackInsertResult(InsertSingleCallback callback, boolean isSuccess, RoomVertexEntity entity) {
        // A null callback is allowed and simply skips the report.
        if (callback != null) {
            callback.onInsert(isSuccess, entity);
        }
    }
}
