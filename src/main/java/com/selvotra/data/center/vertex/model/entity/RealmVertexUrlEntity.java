/*
 * Realm-persisted url and display-name pair, the stored counterpart of PureVertexUrlEntity, with
 * both fields reached through realmGet$/realmSet$ accessors.
 */
package com.selvotra.data.center.vertex.model.entity;

import io.realm.com_selvotra_data_center_vertex_model_entity_RealmVertexUrlEntityRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class RealmVertexUrlEntity extends RealmObject implements Serializable, com_selvotra_data_center_vertex_model_entity_RealmVertexUrlEntityRealmProxyInterface {

    private static final long serialVersionUID = -7933570575004370791L;

    public String url;
    public String urlName;

    /**
     * Only an instance that is a RealmObjectProxy has its object context injected; a plain
     * instance just starts with both fields null.
     */
    public RealmVertexUrlEntity() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String toString() {
        return "RealmVertexUrlEntity{" +
                "\n\turl=" + realmGet$url() +
                "\n\turlName=" + realmGet$urlName() +
                "\n}";
    }

    /**
     * Injects the context first and then assigns through the setters rather than the fields, so on
     * a proxy subclass the values pass through its setters after the context exists.
     */
    public RealmVertexUrlEntity(String url, String urlName) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$url(url);
        realmSet$urlName(urlName);
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public String realmGet$urlName() {
        return urlName;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }

    @Override
    public void realmSet$urlName(String urlName) {
        this.urlName = urlName;
    }
}
