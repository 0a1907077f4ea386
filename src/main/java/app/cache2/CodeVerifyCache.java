/*
 * Keeps a process-wide map from a full mobile number or mail address to its verification entity,
 * and looks entries up by that key.
 */
package app.cache2;

import android.util.ArrayMap;

import com.selvotra.data.center.code.model.entity.CodeVerifyEntity;

public class CodeVerifyCache {
    public final static ArrayMap<String, CodeVerifyEntity> CACHE = new ArrayMap<>();

    /**
     * Returns null for any key that was never stored in the map.
     */
    public static CodeVerifyEntity getCodeVerifyEntity(String fullMobileNumOrMail) {
        CodeVerifyEntity codeVerifyEntity = CACHE.get(fullMobileNumOrMail);
        String message = "getCodeVerifyEntity: fullMobileNumOrMail=" + fullMobileNumOrMail + " codeVerifyEntity=" + codeVerifyEntity;
        return codeVerifyEntity;
    }
}
