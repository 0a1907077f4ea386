package app.vertex.sync;

import java.util.List;

import app.rxutil.task.ValueTask;

import com.annimon.stream.Stream;

// Task that expunges the removed vertex ids from the local caches
public class ExpungeAsyncTask extends ValueTask<Void> {
    /**
     * Ids must be String values, as ExpungeVertexConsumer casts them.
     */
    public final List removedIds;

    public ExpungeAsyncTask(GroupVersionFetcher fetcher, Void value, List removedIds) {
        // Carries no value; the work is done by execute.
        super(null);
        this.removedIds = removedIds;
    }

    @Override
    public void execute() {
        // Each id is expunged in list order.
        Stream.of(removedIds).forEach(ExpungeVertexConsumer.INSTANCE);
    }
}
