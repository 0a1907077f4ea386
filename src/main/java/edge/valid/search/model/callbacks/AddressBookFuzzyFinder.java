/*
 * Process-wide singleton that runs a fuzzy name search over either a project's members or the
 * current user's address book. The source is chosen by whether teamId is a project id. Project
 * searches run a FuzzyFindMembersTask through RxUtils and report through a member-search callback
 * that wraps the caller's callback. Any other id sends a fuzzy list request, owned by the cached
 * user id, through DataManager with caching.
 */
package edge.valid.search.model.callbacks;

import app.data.center.DataManager;
import com.selvotra.data.center.address.book.model.request.GetAddressBookListRequestBody;
import app.address.data.AddressBookApi;
import app.cache.disk.CacheManager;
import app.net.errors.BaseCallback;
import app.rxutil.RxUtils;
import app.vertex.cache.VertexHelper;
import net.rentarex.callback.ResponseCallback;
import project.member.add.util.FuzzyFindMembersTask;
import project.member.add.util.ProjectMemberUtils;

public class AddressBookFuzzyFinder {
    public static final String TAG = "e";
    public static volatile AddressBookFuzzyFinder instance;

    /**
     * Double-checked locking on the volatile field creates at most one instance, even when several
     * threads call this at the same time.
     */
    public static AddressBookFuzzyFinder getInstance() {
        if (instance == null) {
            synchronized (AddressBookFuzzyFinder.class) {
                if (instance == null) {
                    instance = new AddressBookFuzzyFinder();
                }
            }
        }
        return instance;
    }

    public <T> void fuzzyFindAddressBook(String teamId, String userInput, ResponseCallback<T> callback) {
        if (VertexHelper.isProjectId(teamId)) {
            // project ids are searched among the project's members in the background
            ProjectMemberUtils.FindMembersCallback findCallback = new AddressBookSearchModel.MemberSearchCallback(callback);
            RxUtils.runTaskNow(new FuzzyFindMembersTask(teamId, userInput, findCallback));
        } else {
            // The address book request carries only the typed name, the owner and the fuzzy flag;
            // teamId is not part of it.
            GetAddressBookListRequestBody params = new GetAddressBookListRequestBody();
            params.name = userInput;
            params.owner = CacheManager.getInstance().getUid();
            params.fuzzy = true;
            // On this path the generic callback is cast to BaseCallback, so the caller must pass
            // one, or the call fails with ClassCastException.
            DataManager.getInstance().requestWithCache(AddressBookApi.LIST_URL, params, (BaseCallback) callback);
        }
    }
}
