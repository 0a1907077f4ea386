package app.vertex.sync;

import app.rxutil.task.ValueTask;
import app.util.stream.ListStream;

import java.util.List;

/**
 * Hands every element of the list to the shared ExpungeVertexConsumer. The repository and
 * value arguments are not stored.
 */
public class ListDispatchTask extends ValueTask<Void> {
    public final List list;

    public ListDispatchTask(PureVertexRepository repository, Void aVoid, List list) {
        super(null);
        this.list = list;
    }

    @Override
    public void execute() {
        ListStream.of(list).forEach(ExpungeVertexConsumer.INSTANCE);
    }
}
