package com.selvotra.common.mvx.data.response;

/**
 * use to label where the data come from
 */
public enum ResultSource {
    NETWORK,
    DATABASE,
    /**
     * Appending after LOCAL_FILE keeps the ordinal() of existing constants unchanged.
     */
    LOCAL_FILE
}
