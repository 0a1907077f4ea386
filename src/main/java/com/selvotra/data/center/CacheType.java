/*
 * Three cache kinds, each carrying a distinct single-bit int code returned by getType.
 */
package com.selvotra.data.center;

public enum CacheType {
    MEMORY_CACHE(0x10),
    FILE_CACHE(0x20),
    DATABASE_CACHE(0x40);
    private final int type;

    CacheType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
