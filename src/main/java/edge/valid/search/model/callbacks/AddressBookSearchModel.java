package edge.valid.search.model.callbacks;

import app.net.errors.BaseCallback;
import net.rentarex.callback.ResponseCallback;
import project.member.add.util.ProjectMemberUtils;

/**
 * The address book finder under the name the search models use. Project ids are answered from the
 * project's members through MemberSearchCallback, other ids by the address book service.
 */
public class AddressBookSearchModel extends AddressBookFuzzyFinder {
    public static volatile AddressBookSearchModel instance;

    public static AddressBookSearchModel getInstance() {
        if (instance == null) {
            synchronized (AddressBookSearchModel.class) {
                if (instance == null) {
                    instance = new AddressBookSearchModel();
                }
            }
        }
        return instance;
    }

    /**
     * Carries the caller's callback to FuzzyFindMembersTask, which answers it with the members found.
     */
    public static class MemberSearchCallback implements ProjectMemberUtils.FindMembersCallback {
        public final BaseCallback listener;

        public MemberSearchCallback(ResponseCallback listener) {
            this.listener = (BaseCallback) listener;
        }
    }
}
