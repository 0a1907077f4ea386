package com.selvotra.sdk.log;

/**
 * The log levels and log kinds of the log SDK.
 */
public class LogFactory {

    /**
     * From least to most severe; ALL lets everything through and OFF nothing.
     */
    public enum Level {
        ALL(0), DEBUG(1), INFO(2), WARN(3), ERROR(4), OFF(5);

        private final int value;

        Level(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum Type {
        BUSINESS, PERFORMANCE
    }
}
