package com.selvotra.data.center;

/**
 * Data flags, kept apart from the CacheType bits: REAL_TIME and NON_REAL_TIME are single bits,
 * NEED_TOKEN is a third bit, and the two *_NEED_TOKEN values combine them.
 */
public enum DataType {
    REAL_TIME(0x01),
    NON_REAL_TIME(0x02),
    NEED_TOKEN(0x04),
    REAL_TIME_NEED_TOKEN(0x01 | 0x04),
    NON_REAL_TIME_NEED_TOKEN(0x02 | 0x04);
    private final int type;

    DataType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
