/*
 * Static entry points that run search work as Task objects through RxUtils.runTaskNow and report
 * results through callback interfaces. searchAddressBook builds an anonymous
 * AddressBookSearchTask. Its execute drops entries with AddressBookIdoFilter and feeds the rest to
 * AddressBookMatchConsumer, which fills the task's results; its cancel passes that list to the
 * callback. searchVertices hands its vertices to an EvtaTiaSearchTask.
 */
package edge.valid.search.convert;

import com.annimon.stream.Stream;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.mind.module.edge.valid.search.model.entity.AddressBookSearchResultItem;
import com.selvotra.mind.module.edge.valid.search.model.entity.EvtaTiaSearchResultItem;

import app.rxutil.RxUtils;
import app.rxutil.task.Task;
import app.util2.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索工具方法类
 */
public class SearchTasks {
    /**
     * Log tag shared by the convert classes.
     */
    public static final String TAG = "g";

    public static void searchAddressBook(List<String> keywords, List<AddressBookEntity> addressBooks, boolean filterIdo, AddressBookResultCallback callback) {
        final AddressBookSearchTask task = new AddressBookSearchTask() {
            @Override
            public void execute() {
                // An empty address book list leaves results empty, and cancel still reports that
                // empty list.
                if (CollectionUtils.isNotEmpty(addressBooks)) {
                    Stream<AddressBookEntity> stream = Stream.of(addressBooks);

                    stream = stream.filter(new AddressBookIdoFilter(filterIdo));

                    // The consumer receives this task, so every full match lands in this.results.
                    stream.forEach(new AddressBookMatchConsumer(this, keywords));
                }
            }

            @Override
            public void cancel() {
                if (callback != null) {
                    callback.onResult(this.results);
                }
            }
        };

        RxUtils.runTaskNow(task);
    }

    /**
     * filterShared is fixed to false here, so EvtaTiaSearchTask's collector looks related vertices
     * up in PureVertexCache rather than VertexCache.
     */
    public static void searchVertices(List<String> keywords, List<PureVertexEntity> vertices, boolean filterPrivate, EdgeResultCallback callback) {
        final EvtaTiaSearchTask task = new EvtaTiaSearchTask(vertices, filterPrivate, false, callback);

        RxUtils.runTaskNow(task);
    }

    /**
     * Base for address book tasks: results is the list AddressBookMatchConsumer appends to and
     * cancel reports.
     */
    static abstract class AddressBookSearchTask extends Task<Void> {
        public List<AddressBookSearchResultItem> results = new ArrayList<>();
    }

    public interface AddressBookResultCallback {
        void onResult(List<AddressBookSearchResultItem> results);
    }

    public interface EdgeResultCallback {
        void onResult(List<EvtaTiaSearchResultItem> results);
    }

    public interface VertexResultCallback {
        void onResult(List<PureVertexEntity> results);
    }
}
