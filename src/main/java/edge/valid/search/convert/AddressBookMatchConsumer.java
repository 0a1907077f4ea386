/*
 * Matches one address book entry against every search keyword and, when all of them match, appends
 * a result item to the owning task's results. accept copies the entity's display fields into a new
 * AddressBookSearchResultItem. It then scans the name for each keyword in list order, recording
 * each match as a start/end Pair. The task's results list is shared across successive accept calls
 * made from a stream forEach.
 */
package edge.valid.search.convert;

import android.util.Log;
import android.util.Pair;

import com.annimon.stream.function.Consumer;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.mind.module.edge.valid.search.model.entity.AddressBookSearchResultItem;
import com.selvotra.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AddressBookMatchConsumer implements Consumer {

    public final SearchTasks.AddressBookSearchTask task;
    public final List keywords;

    public AddressBookMatchConsumer(SearchTasks.AddressBookSearchTask addressBookSearchTask, List list) {
        this.task = addressBookSearchTask;
        this.keywords = list;
    }

    @Override
    public final void accept(Object obj) {
        SearchTasks.AddressBookSearchTask addressBookSearchTask = this.task;
        List<String> list = this.keywords;
        AddressBookEntity addressBookEntity = (AddressBookEntity) obj;
        LogUtils.log(Log.VERBOSE, SearchTasks.TAG, "convertToAddressBookSearchResultListAsync: a=" + addressBookEntity);
        AddressBookSearchResultItem addressBookSearchResultItem = new AddressBookSearchResultItem();
        addressBookSearchResultItem.uid = addressBookEntity.uid;
        addressBookSearchResultItem.remark = addressBookEntity.remark;
        addressBookSearchResultItem.name = addressBookEntity.name;
        addressBookSearchResultItem.headUrl = addressBookEntity.headUrl;
        addressBookSearchResultItem.color = addressBookEntity.color;
        addressBookSearchResultItem.idoId = addressBookEntity.idoId;
        addressBookSearchResultItem.phone = addressBookEntity.phone;
        addressBookSearchResultItem.state = addressBookEntity.state;
        addressBookSearchResultItem.onBlacklist = addressBookEntity.onBlacklist;
        addressBookSearchResultItem.owner = addressBookEntity.owner;
        // Spans from all keywords share one list: grouped by keyword order, then by position
        // within the name. Overlapping spans from different keywords are both kept.
        addressBookSearchResultItem.indexPairList = new ArrayList();
        // Holds the keywords that matched at least once in the name.
        HashSet hashSet = new HashSet();
        Iterator<String> it = list.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            String next = it.next();
            // Each keyword is compiled as a case-insensitive literal pattern, so regex
            // metacharacters in keywords match as plain text. A null name throws.
            Matcher matcher = Pattern.compile(Pattern.quote(next), Pattern.CASE_INSENSITIVE).matcher(addressBookEntity.name);
            while (matcher.find()) {
                if (!hashSet.contains(next)) {
                    hashSet.add(next);
                }
                // Example: keyword "an" on name "Dan Hanan" gives spans (1,3), (5,7) and (7,9).
                // Each end is exclusive, and find resumes at the previous end.
                int start = matcher.start();
                addressBookSearchResultItem.indexPairList.add(new Pair(Integer.valueOf(start), Integer.valueOf(matcher.end())));
            }
            // every keyword has to match, stop at the first one that does not
            if (!hashSet.contains(next)) {
                // Breaking leaves the failing keyword out of the set, so the containsAll check
                // fails and spans already recorded are discarded with the item.
                break;
            }
        }
        // With an empty keyword list, every entry is added with no spans. A duplicate keyword
        // counts once.
        if (hashSet.containsAll(list)) {
            addressBookSearchTask.results.add(addressBookSearchResultItem);
        }
    }
}
