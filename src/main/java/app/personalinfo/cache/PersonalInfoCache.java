/*
 * Lazily created singleton that reads the cached personal-info record from FileCache and parses it
 * with fastjson into a PersonalInfoEntity.
 */
package app.personalinfo.cache;

import android.util.Log;

import com.selvotra.data.center.personalinfo.model.entity.PersonalInfoEntity;
import com.selvotra.utils.LogUtils;

import app.cache.disk.CacheKeyBuilder;
import app.cache.disk.FileCache;
import com.alibaba.fastjson.JSON;

public class PersonalInfoCache {
    public static final String TAG = "b";

    public static volatile PersonalInfoCache instance = null;

    public interface Callback2 {

    }

    /**
     * The volatile field lets the unlocked first check see a fully built instance, and the locked
     * second check stops two threads from both constructing one.
     */
    public static PersonalInfoCache getInstance() {
        if (PersonalInfoCache.instance == null) {
            synchronized (PersonalInfoCache.class) {
                if (PersonalInfoCache.instance == null) {
                    PersonalInfoCache.instance = new PersonalInfoCache();
                }
            }
        }
        return PersonalInfoCache.instance;
    }

    public PersonalInfoEntity loadFromCache() {
        PersonalInfoEntity personalInfoEntity = null;
        // The fixed key is turned into a cache path by CacheKeyBuilder, so a writer must build its
        // path from the same key for this read to find the record.
        String filePath = CacheKeyBuilder.build("personal_info_entity");
        String json = FileCache.getInstance().readCache(filePath);
        personalInfoEntity = JSON.parseObject(json, PersonalInfoEntity.class);
        LogUtils.log(Log.DEBUG, TAG, "loadPersonalInfoEntityFromCache: personalInfoEntity=" + personalInfoEntity);

        return personalInfoEntity;
    }
}
