package app.vertex.sync2;

import app.common.AppUtils;

import com.selvotra.data.center.address.book.model.entity.RealmAddressBookEntity;

import java.util.List;

/**
 * Every field overwrites: a stored entry matched on uid and owner takes all incoming values, blank
 * or null ones included. An unmatched entity is passed to the realm as given.
 */
public final class AddressBookUpdateConsumer implements g.d.a.q.b {
    public final AddressBookRepository.UpdateDao dao;
    public final i.b.y realm;
    public final long startNanos;
    public final List results;

    public AddressBookUpdateConsumer(AddressBookRepository.UpdateDao dao, i.b.y realm, long n, List list) {
        this.dao = dao;
        this.realm = realm;
        this.startNanos = n;
        this.results = list;
    }

    @Override
    public final void accept(Object object) {
        RealmAddressBookEntity entity = (RealmAddressBookEntity) object;
        RealmAddressBookEntity query = new RealmAddressBookEntity();
        query.realmSet$uid(entity.realmGet$uid());
        query.realmSet$owner(entity.realmGet$owner());
        RealmAddressBookEntity existing = (RealmAddressBookEntity) AddressBookRepository.buildAddressBookQuery(this.dao.repository, this.realm, query, false).i();
        if (existing != null) {
            String tag = AddressBookRepository.TAG;
            long elapsedSecond = (System.nanoTime() - this.startNanos) / 1000000000L;
            // Unlike the merge consumer, blank incoming values are written too, so a blank field
            // here clears the stored value rather than keeping it.
            existing.realmSet$remark(entity.realmGet$remark());
            existing.realmSet$name(entity.realmGet$name());
            existing.realmSet$headUrl(entity.realmGet$headUrl());
            existing.realmSet$color(entity.realmGet$color());
            existing.realmSet$idoId(entity.realmGet$idoId());
            existing.realmSet$phone(entity.realmGet$phone());
            existing.realmSet$state(entity.realmGet$state());
            existing.realmSet$onBlacklist(entity.realmGet$onBlacklist());
            this.results.add(AppUtils.toPureEntity(existing));
        } else {
            this.realm.z(entity);
            this.results.add(AppUtils.toPureEntity(entity));
        }
    }
}
