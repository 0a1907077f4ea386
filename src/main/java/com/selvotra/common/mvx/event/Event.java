/*
 * Message object holding an int target, an int type and String data; toString prints each field on
 * its own indented line.
 */
package com.selvotra.common.mvx.event;

public class Event {
    public int target;
    public int type;
    public String data;

    @Override
    public String toString() {
        return getClass().getSimpleName() +
                "{" + "\n\t" +
                "target=" + target + "\n\t" +
                "type=" + type + "\n\t" +
                "data=" + data + "\n" +
                '}';
    }
}
