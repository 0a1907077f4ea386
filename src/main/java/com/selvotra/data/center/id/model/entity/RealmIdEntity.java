/*
 * Realm-stored record holding a single string id.
 */
package com.selvotra.data.center.id.model.entity;

import io.realm.com_selvotra_data_center_id_model_entity_RealmIdEntityRealmProxyInterface;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class RealmIdEntity extends RealmObject implements Serializable, com_selvotra_data_center_id_model_entity_RealmIdEntityRealmProxyInterface {
    private static final long serialVersionUID = -7933570575004370791L;

    public String id;

    /**
     * When Realm creates this class as its proxy subclass, the object context must be injected
     * before use; a plain new instance skips this step.
     */
    public RealmIdEntity() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String toString() {
        // Reading through realmGet$id lets a proxy subclass supply the stored value instead of the
        // plain field.
        return "RealmIdEntity{" + "\n\tid=" + realmGet$id() +
                "\n" + '}';
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }
}
