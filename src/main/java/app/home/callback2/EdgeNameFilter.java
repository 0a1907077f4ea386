/*
 * Decides, as a stream predicate, which edges to keep: while the presenter's refresh flag is set,
 * an edge whose name equals WelcomeStrings.welcomeGuide survives only if its creator resolves to
 * an address-book entry whose idoId passes WelcomeNames.isIdoId.
 */
package app.home.callback2;

import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.data.center.vertex.model.entity.EdgeEntity;

import com.annimon.stream.function.Predicate;
import app.address.data.AddressBookManager;
import app.vertex.cache.WelcomeNames;
import app.vertex.cache.WelcomeStrings;

/**
 * 刷新时，名称与指定常量相同的边仅在其创建者存在于通讯录且 idoId 有效时保留，其余边全部保留
 */
public class EdgeNameFilter implements Predicate {

    public final FetchVerticesCallback presenter;

    public EdgeNameFilter(FetchVerticesCallback presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean test(Object o) {
        EdgeEntity edgeEntity = (EdgeEntity) o;
        // Outside a refresh, or for any other name, the edge is kept; name is dereferenced first,
        // so a null name throws.
        if (presenter.refresh && edgeEntity.name.equals(WelcomeStrings.welcomeGuide)) {
            AddressBookEntity addressBookEntity
                    = AddressBookManager.getInstance().getAddressBookById(edgeEntity.creator);
            return addressBookEntity != null && WelcomeNames.isIdoId(addressBookEntity.idoId);
        }
        return true;
    }
}
