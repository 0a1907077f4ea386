package app.vertex.sync2;

import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;

/**
 * Success handler that reports true with only the first entity. entities must hold at least one
 * element.
 */
public class VertexSaveCallback implements io.realm.Realm.Transaction.OnSuccess
{
    public final VertexRepository.AddEdgeCallback callback;
    public final VertexRepository repository;
    public final long startTime;
    public final PureVertexEntity[] entities;
    public final io.realm.Realm realm;
    
    public VertexSaveCallback(final VertexRepository repository, final long startTime, final io.realm.Realm realm, final VertexRepository.AddEdgeCallback callback, final PureVertexEntity[] entities) {
        this.repository = repository;
        this.startTime = startTime;
        this.realm = realm;
        this.callback = callback;
        this.entities = entities;
    }
    
    @Override
    public void onSuccess() {
        final String tag = VertexRepository.TAG;
        // Integer division truncates to whole seconds, so 1,800,000,000 ns gives 1.
        final long elapsedSeconds = (System.nanoTime() - this.startTime) / 1000000000L;
        VertexRepository.addEdgeList(this.repository, this.realm, this.callback, true, this.entities[0]);
    }
}
