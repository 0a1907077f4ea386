package app.vertex.sync2;

import com.selvotra.data.center.id.model.entity.RealmIdEntity;

import java.util.Iterator;
import java.util.List;

public class VertexIdCollectTransaction implements i.b.y.a {
    public final IdSyncHelper dao;
    public final List ids;
    public final long startTime;
    public final List results;

    public VertexIdCollectTransaction(IdSyncHelper idHelper, List ids, long startTime, List results) {
        this.dao = idHelper;
        this.ids = ids;
        this.startTime = startTime;
        this.results = results;
    }

    @Override
    public void a(i.b.y realm) {
        // With an id list, each id goes to IdDeleteConsumer, and an empty list still takes this
        // branch. Only a null list collects every id from the unfiltered query into results.
        if (this.ids != null) {
            g.d.a.o_2.h(this.ids).e(new IdDeleteConsumer(this, realm, this.startTime, this.results));
        } else {
            i.b.v idResults = IdSyncHelper.buildIdQuery(this.dao, realm, null).h();
            Iterator iterator = new g.d.a.i_2<>(idResults);
            while (iterator.hasNext()) {
                this.results.add(((RealmIdEntity) iterator.next()).realmGet$id());
            }
            idResults.b();
        }
    }

}
