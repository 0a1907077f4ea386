/*
 * Holds one process-wide set of URL strings behind a lazily created singleton.
 */
package app.common.support;

import java.util.HashSet;
import java.util.Set;

public class UrlSet {
    public volatile static UrlSet instance = null;
    public Set<String> urls;

    public UrlSet(){
        urls = new HashSet<>();
    }

    public static UrlSet getInstance(){
        // Double-checked locking; volatile makes the fully built instance visible to other
        // threads.
        if(instance == null){
            synchronized (UrlSet.class){
                if(instance == null){
                    instance = new UrlSet();
                }
            }
        }
        return instance;
    }
}
