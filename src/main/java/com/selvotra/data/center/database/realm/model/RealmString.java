/*
 * Wraps a single String as a Realm object so that string lists can be stored as RealmList fields,
 * such as the donees and children lists built in the migration.
 */
package com.selvotra.data.center.database.realm.model;

import io.realm.RealmObject;
import io.realm.com_selvotra_data_center_database_realm_model_RealmStringRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class RealmString extends RealmObject
        implements com_selvotra_data_center_database_realm_model_RealmStringRealmProxyInterface {
    public String value;

    /**
     * When the instance is a Realm proxy, the object context is injected before any field access
     * so that the accessors reach the stored data.
     */
    public RealmString() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public RealmString(String value) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$value(value);
    }

    @Override
    public String toString() {
        // Reads through realmGet$value so a proxy's override is used. A value of a prints as
        // RealmString{, a newline, a tab, value=a, a newline, then }.
        return "RealmString{" + "\n" +
                "\tvalue=" + realmGet$value() + "\n" +
                '}';
    }

    @Override
    public String realmGet$value() {
        return value;
    }

    @Override
    public void realmSet$value(String value) {
        this.value = value;
    }
}
