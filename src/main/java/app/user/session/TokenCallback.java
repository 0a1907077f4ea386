/*
 * Parses cached login-token JSON into a TokenEntity with fastjson, stores it on the
 * TokenLoadHolder's owner, and passes it to the holder's TokenPreloader listener. The listener
 * passed in must be a TokenLoadHolder and its inner listener a TokenPreloader, or the casts throw.
 */
package app.user.session;

import com.alibaba.fastjson.JSON;
import com.selvotra.data.center.user.model.entity.TokenEntity;

import app.cache.disk.CacheManager;
import app.cache.disk.FileCache;
import app.cache.disk.TokenLoadHolder;
import app.cache.disk.TokenPreloader;

import java.util.Objects;

public class TokenCallback implements FileCache.LoadCallback{

     public final AccountManager.Listener callback;

     public TokenCallback( AccountManager accountManager, AccountManager.Listener callback) {
          this.callback = callback;
     }

     @Override
     public void onLoaded(String jsonString) {

          // Unlike the other load callbacks, parsing happens before the null check, so invalid
          // JSON throws even when there is no callback.
          TokenEntity tokenEntity = JSON.parseObject(jsonString, TokenEntity.class);

          String message = "loadTokenEntityFromCacheAsync: tokenEntity=" + tokenEntity;

          if (callback != null) {
               TokenLoadHolder tokenLoadHolder = (TokenLoadHolder) callback;
               Objects.requireNonNull(tokenLoadHolder);
               String holderMessage = "loadTokenEntityFromCacheAsync: tokenEntity=" + tokenEntity;
               tokenLoadHolder.owner.tokenEntity = tokenEntity;
               CacheManager.TokenListener listener = tokenLoadHolder.listener;
               if (listener != null) {
                    ((TokenPreloader) listener).onTokenLoaded(tokenEntity);
               }
          }

     }
}
