/*
 * Reports a selected address book search result to the home screen by posting the whole item as a
 * JSON event on EventBus.
 */
package app.search.click;

import android.view.View;

import app.event.TargetInfo;
import app.home.callback.extra.EmptyHomeCallback;

import com.selvotra.mind.module.edge.valid.search.model.entity.AddressBookSearchResultItem;
import com.selvotra.mind.module.home.adapter.HomeSearchResultItemAdapter;
import com.selvotra.mind.module.home.model.event.HomeEvent;

import com.alibaba.fastjson.JSON;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public final class SearchAddressBookClickListener implements View.OnClickListener {
    public final HomeSearchResultItemAdapter adapter;
    public final AddressBookSearchResultItem addressBookItem;

    public SearchAddressBookClickListener(HomeSearchResultItemAdapter adapter, AddressBookSearchResultItem addressBookItem) {
        this.adapter = adapter;
        this.addressBookItem = addressBookItem;
    }

    @Override
    public final void onClick(View v) {
        HomeSearchResultItemAdapter adapter = this.adapter;
        AddressBookSearchResultItem addressBookItem = this.addressBookItem;
        // The adapter only needs to be non-null; a null adapter throws before anything is posted.
        // The home-common target with the address-book-result type identifies this selection.
        Objects.requireNonNull(adapter);
        // Posts the clicked address book item as JSON
        TargetInfo targetInfo = new EmptyHomeCallback();
        targetInfo.target = HomeEvent.TARGET_HOME_COMMON;
        targetInfo.type = HomeEvent.TYPE_HOME_SEARCH_ADDRESS_BOOK_RESULT_SELECTED;
        targetInfo.data = JSON.toJSONString(addressBookItem);
        EventBus.getDefault().post(targetInfo);
    }
}
