/*
 * Keeps the signed-in user's contacts in memory in one shared instance, keyed by uid, and answers
 * lookups, name searches, display names and JSON from that map. A lookup of the user's own uid
 * that misses the map builds an entry from the cached personal info and stores it. Delete, block
 * and unblock change the map at once. Block, unblock and a delete with asyncRequest set then send
 * a request through DataManager, so readers see the new state before the server answers.
 */
package app.address.data;

import android.util.ArrayMap;
import android.util.Log;

import app.cache.disk.CacheManager;
import app.data.center.DataManager;
import app.util2.CollectionUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.data.center.address.book.model.request.BlockAddressBookRequestBody;
import com.selvotra.data.center.address.book.model.request.DeleteAddressBookRequestBody;
import com.selvotra.data.center.address.book.model.request.UnblockAddressBookRequestBody;
import com.selvotra.data.center.address.book.utils.AddressBookEntityHelper;
import com.selvotra.data.center.personalinfo.model.entity.PersonalInfoEntity;
import com.selvotra.utils.LogUtils;

import java.util.List;

public class AddressBookManager {

    public static final String TAG = "h";
    /**
     * Double-checked locking in getInstance relies on volatile so that another thread never sees a
     * partly built instance.
     */
    public static volatile AddressBookManager instance;
    /**
     * Contacts keyed by uid. A uid maps to at most one entity, so putting an entity again replaces
     * the older one.
     */
    public ArrayMap<String, AddressBookEntity> entities = new ArrayMap<>();

    public static AddressBookManager getInstance() {
        if (instance == null) {
            synchronized (AddressBookManager.class) {
                if (instance == null) {
                    instance = new AddressBookManager();
                }
            }
        }
        return instance;
    }

    public AddressBookEntity getAddressBookById(String uid) {
        // A null uid is logged but not rejected. It is looked up as is and is never treated as
        // the current user.
        if (uid == null) {
            LogUtils.log(Log.ERROR, TAG, "getAddressBookById: uid is null");
        }
        AddressBookEntity addressBookEntity = entities.get(uid);
        // Only a miss for the current user's uid is filled in; any other unknown uid returns null.
        // The built entry is stored, so later calls return the same object until it is deleted.
        if (addressBookEntity == null && uid != null && uid
                .equals(CacheManager.getInstance().getUid())) {
            PersonalInfoEntity personalInfoEntity = CacheManager.getInstance()
                    .loadPersonalInfoEntity();
            addressBookEntity = new AddressBookEntity();
            addressBookEntity.uid = uid;
            addressBookEntity.name = personalInfoEntity.name;
            addressBookEntity.headUrl = personalInfoEntity.headUrl;
            addressBookEntity.color = personalInfoEntity.color;
            addressBookEntity.idoId = personalInfoEntity.idoId;
            addressBookEntity.phone = personalInfoEntity.phone;
            // The user's own entry is marked as added and owned by itself.
            addressBookEntity.state = "ADDED";
            addressBookEntity.owner = uid;
            entities.put(uid, addressBookEntity);
        }
        return addressBookEntity;
    }

    public void deleteAddressBook(AddressBookEntity addressBookEntity, boolean asyncRequest) {
        // The entry leaves the map even when asyncRequest is false, and in that case the delete is
        // never sent to the server.
        entities.remove(addressBookEntity.uid);
        if (asyncRequest) {
            String message = "expungeAddressBookAsync: entity=" + addressBookEntity;
            DeleteAddressBookRequestBody body = new DeleteAddressBookRequestBody();
            body.uid = addressBookEntity.uid;
            body.owner = addressBookEntity.owner;
            DataManager.getInstance()
                    .update(AddressBookApi.DELETE_URL, body, new AddressBookDeleteCallback(this));
        }
    }

    public boolean isContact(String uid) {
        AddressBookEntity addressBookEntity = getAddressBookById(uid);
        // An unknown uid and a blocked contact both give false. The current user's uid can give
        // true through the entry built on demand.
        if (addressBookEntity != null && !addressBookEntity.onBlacklist) {
            return true;
        }
        return false;
    }

    public List<AddressBookEntity> searchByName(String name) {
        // Scans every stored entry and keeps those whose name equals the given text exactly,
        // returning the entities in map order. No match yields an empty list.
        return Stream.of(entities)
                .filter(new NameMatchPredicate(name))
                .map(EntryValueFunction.INSTANCE)
                .collect(Collectors.toList());
    }

    /**
     * When the uid is unknown and not the current user, null is passed to JSON.toJSONString.
     */
    public String getAddressBookJson(String uid) {
        AddressBookEntity entity = getAddressBookById(uid);
        return com.alibaba.fastjson.JSON.toJSONString(entity);
    }

    /**
     * True only for the signed-in user's own uid; a null uid is never the current user.
     */
    public boolean isCurrentUser(String uid) {
        return uid != null && uid.equals(CacheManager.getInstance().getUid());
    }

    /**
     * The contact's name, or its remark when the name is blank; null when the uid is unknown.
     */
    public String getDisplayName(String uid) {
        return AddressBookEntityHelper.getAddressBookName(getAddressBookById(uid));
    }

    /**
     * Null when the uid is unknown.
     */
    public String getRemark(String uid) {
        AddressBookEntity addressBookEntity = getAddressBookById(uid);
        return addressBookEntity != null ? addressBookEntity.remark : null;
    }

    /**
     * The contact is marked blocked in memory at once; the stored copy is updated afterwards.
     */
    public void blockAddressBookAsync(AddressBookEntity addressBookEntity) {
        // Putting the entity back makes the map hold this object, even if the uid was absent or
        // another instance shared it.
        addressBookEntity.onBlacklist = true;
        entities.put(addressBookEntity.uid, addressBookEntity);
        BlockAddressBookRequestBody body = new BlockAddressBookRequestBody();
        body.uid = addressBookEntity.uid;
        body.owner = addressBookEntity.owner;
        DataManager.getInstance()
                .update(AddressBookApi.ADD_TO_BLACKLIST_URL, body, new AddressBookRefreshCallback(this));
    }

    /**
     * The contact is marked unblocked in memory at once; the stored copy is updated afterwards.
     */
    public void unblockAddressBookAsync(AddressBookEntity addressBookEntity) {
        // Follows the same order as blocking: the flag is set, the map is updated, and then uid
        // and owner are sent to the remove endpoint.
        addressBookEntity.onBlacklist = false;
        entities.put(addressBookEntity.uid, addressBookEntity);
        UnblockAddressBookRequestBody body = new UnblockAddressBookRequestBody();
        body.uid = addressBookEntity.uid;
        body.owner = addressBookEntity.owner;
        DataManager.getInstance()
                .update(AddressBookApi.REMOVE_FROM_BLACKLIST_URL, body, new AddressBookRefreshCallback(this));
    }
}
