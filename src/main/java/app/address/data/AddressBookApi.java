/*
 * Holds the address book service endpoints as constants, each built once at class load by passing
 * a relative path to buildUrl. AddressBookManager sends deletes to DELETE_URL and blacklist
 * changes to the two blacklist URLs.
 */
package app.address.data;

import app.util.AppUtils.CollectionUtils;

public class AddressBookApi {
    public static final String FIND_URL = CollectionUtils.buildUrl("api/addressbook/v1/find");
    public static final String ADD_URL = CollectionUtils.buildUrl("api/addressbook/v1/add");
    public static final String DELETE_URL = CollectionUtils.buildUrl("api/addressbook/v1/delete");
    public static final String ADD_TO_BLACKLIST_URL = CollectionUtils
            .buildUrl("api/addressbook/v1/addIntoBlacklist");
    public static final String REMOVE_FROM_BLACKLIST_URL = CollectionUtils
            .buildUrl("api/addressbook/v1/removeFromBlacklist");
    public static final String LIST_URL = CollectionUtils.buildUrl("api/addressbook/v1/list");
    public static final String REFRESH_URL = CollectionUtils.buildUrl("api/addressbook/v1/refresh");
}
