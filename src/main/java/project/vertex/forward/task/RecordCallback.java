/*
 * Empty marker type that SaveRecordTask casts to ForwardCallback when it is not null.
 */
package project.vertex.forward.task;

public interface RecordCallback {
}
