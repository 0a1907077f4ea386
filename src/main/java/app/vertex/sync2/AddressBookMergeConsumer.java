package app.vertex.sync2;

import app.common.AppUtils;
import app.util.text.StringHelper;
import app.util2.StringUtils;

import com.selvotra.data.center.address.book.model.entity.RealmAddressBookEntity;

import java.util.List;

/**
 * Merges one incoming address book entry into the realm, matched on uid and owner. Each stored or
 * new entry is added to results as a pure entity.
 */
public final class AddressBookMergeConsumer implements g.d.a.q.b {
    public final AddressBookRepository.MergeDao mergeDao;
    public final i.b.y realm;
    public final long startNanos;
    public final List results;

    public AddressBookMergeConsumer(AddressBookRepository.MergeDao dao, i.b.y realm, long n, List list) {
        this.mergeDao = dao;
        this.realm = realm;
        this.startNanos = n;
        this.results = list;
    }

    @Override
    public final void accept(Object object) {
        RealmAddressBookEntity entity = (RealmAddressBookEntity) object;
        // Only uid and owner go into the lookup, so the other incoming fields never affect which
        // stored entry is matched.
        RealmAddressBookEntity query = new RealmAddressBookEntity();
        query.realmSet$uid(entity.realmGet$uid());
        query.realmSet$owner(entity.realmGet$owner());
        RealmAddressBookEntity existing = (RealmAddressBookEntity) AddressBookRepository.buildAddressBookQuery(this.mergeDao.repository, this.realm, query, false).i();
        String tag = AddressBookRepository.TAG;
        StringHelper.elapsedSince(this.startNanos, 1000000000L);
        if (existing != null) {
            long elapsedSecond = (System.nanoTime() - this.startNanos) / 1000000000L;
            entity.realmGet$uid();
            // only non-blank fields overwrite the stored entry
            if (!StringUtils.isBlank(entity.realmGet$remark())) {
                existing.realmSet$remark(entity.realmGet$remark());
            }
            if (!StringUtils.isBlank(entity.realmGet$name())) {
                existing.realmSet$name(entity.realmGet$name());
            }
            if (!StringUtils.isBlank(entity.realmGet$headUrl())) {
                existing.realmSet$headUrl(entity.realmGet$headUrl());
            }
            if (!StringUtils.isBlank(entity.realmGet$color())) {
                existing.realmSet$color(entity.realmGet$color());
            }
            if (!StringUtils.isBlank(entity.realmGet$idoId())) {
                existing.realmSet$idoId(entity.realmGet$idoId());
            }
            if (!StringUtils.isBlank(entity.realmGet$phone())) {
                existing.realmSet$phone(entity.realmGet$phone());
            }
            if (!StringUtils.isBlank(entity.realmGet$state())) {
                existing.realmSet$state(entity.realmGet$state());
            }
            // Unlike the text fields above, the blacklist flag is copied unconditionally, so the
            // incoming value always replaces the stored one.
            existing.realmSet$onBlacklist(entity.realmGet$onBlacklist());
            this.results.add(AppUtils.toPureEntity(existing));
        } else {
            // No stored entry for this uid and owner, so the incoming entity is passed to the
            // realm as is and reported unmerged.
            this.realm.z(entity);
            this.results.add(AppUtils.toPureEntity(entity));
        }
    }
}
