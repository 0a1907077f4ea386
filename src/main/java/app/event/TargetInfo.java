/*
 * Plain holder for target, type and data that prints each field on its own tab-indented line.
 */
package app.event;

public class TargetInfo {

    public int target;
    public int type;
    public String data;

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{\n\ttarget=" + target + "\n\ttype=" + type + "\n\tdata=" + data + "\n" + '}';
    }
}
