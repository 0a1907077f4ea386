/*
 * RecyclerView adapter, built on BaseHeaderAdapter's multi-type support, that binds address-book
 * contact rows and an add footer. registerItemTypes ties view type 4 to the contact layout and 8
 * to the footer layout, and convert switches on those same numbers to cast and bind each entity.
 * The shared selectIconHidden flag decides whether a row gets a delete listener. Clicks go to
 * listener objects that receive this adapter and the bound item.
 */
package com.selvotra.user.module.address.book.adapter;

import android.net.Uri;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.util.text.StringHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvotra.awesome.view.widget.recyclerview.superrecyclerview.swipemenu.SuperSwipeMenuLayout;
import com.selvotra.awesome.view.widget.textview.AwesomeAlignTextView;
import com.selvotra.common.mvx.recyclerview.adapter.BaseHeaderAdapter;
import com.selvotra.user.module.R;
import com.selvotra.user.module.address.book.model.entity.AddressBookFooterItem;
import com.selvotra.user.module.address.book.model.entity.AddressBookItem;
import com.selvotra.utils.ViewHelper;

import app.addressbook.listener.AddressBookAddClickListener;
import app.addressbook.listener.AddressBookItemClickListener;
import app.addressbook.listener.AddressBookSelectClickListener;
import app.addressbook.listener.AddressBookEditClickListener;
import app.util2.ResourceUtils;

import java.util.List;

public class AddressBookItemAdapter<T extends MultiItemEntity> extends BaseHeaderAdapter {

    /**
     * Read on every bind, so after changing it rows only update once they are rebound, for example
     * after notifyDataSetChanged.
     */
    public boolean selectIconHidden;

    public String sectionKey;

    public AddressBookItemAdapter(List data) {
        super(data);
        initAdapter();
    }

    @Override
    public void registerItemTypes() {
        // convert switches on the same numbers 4 and 8, so a type changed here must be changed
        // there too.
        addItemType(4, R.layout.item_address_book);
        addItemType(8, R.layout.item_address_book_footer);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Object entity) {
        switch (helper.getItemViewType()) {
            case 4:
                String itemMessage = "convert: 11 item=" + entity;
                AddressBookItem item = (AddressBookItem) entity;
                // Only position 0 gets the common_size_10 top margin and only the last position
                // the common_size_30 bottom margin; all others get common_size_0, so a recycled
                // holder drops any margin left from its old position. With 5 items, position 0
                // gets the top margin, position 4 the bottom one, and positions 1 to 3 neither.
                int topMargin =  (int)(helper.getAdapterPosition() == 0 ?
                        ResourceUtils.getDimension2(R.dimen.common_size_10) : ResourceUtils
                        .getDimension2(R.dimen.common_size_0));
                ViewHelper.setTopMargin(helper.itemView, topMargin);
                int bottomMargin = (int)(helper.getAdapterPosition() == getItemCount() - 1 ?
                        ResourceUtils.getDimension2(R.dimen.common_size_30) : ResourceUtils
                        .getDimension2(R.dimen.common_size_0));
                ViewHelper.setBottomMargin(helper.itemView, bottomMargin);
                SuperSwipeMenuLayout menuLayout = helper.getView(R.id.item_address_book_container);
                // Swiping is turned off for every row, so the menu views are not revealed by a
                // swipe.
                menuLayout.setSwipeEnable(false);
                // The localized prefix with idoId appended directly, with no separator added in
                // code.
                String idText = new StringBuilder(ResourceUtils.getString2(R.string.address_book_ido_id_desc_prefix)).append(item.idoId).toString();
                AwesomeAlignTextView nameView = helper.getView(R.id.item_address_book_name);
                nameView.setText(item.name);
                helper.setText(R.id.item_address_book_ido_id, idText);
                helper.setGone(R.id.item_address_book_select_icon, selectIconHidden);
                // Green icon when the item is selected, gray otherwise.
                helper.setImageResource(R.id.item_address_book_select_icon,
                        item.isSelected ? R.drawable.select_green : R.drawable.unselect_gray);
                ImageView imageView = helper.getView(R.id.item_address_book_avatar);
                // When loadImageIntoView returns false, headUrl is parsed and loaded as a circle
                // image instead.
                if (!StringHelper.loadImageIntoView(item.color, item.name, (int) ResourceUtils.getDimension2(R.dimen.common_size_44), (int) ResourceUtils.getDimension2(R.dimen.common_size_21), imageView, item.headUrl)) {
                    StringHelper.loadCircleImage(mContext, Uri.parse(item.headUrl), imageView);
                }
                // Listeners are rebuilt on each bind so they hold the item now shown, not one from
                // the holder's earlier position.
                helper.itemView.setOnClickListener(new AddressBookItemClickListener(this, item));
                helper.getView(R.id.item_address_book_select_icon).setOnClickListener(new AddressBookSelectClickListener(this, helper, item));
                // The delete icon gets its listener only while select icons are not hidden.
                if (!selectIconHidden) {
                    ((ImageView) helper.getView(R.id.item_address_book_menu_delete_icon)).setOnClickListener(new AddressBookEditClickListener(this, item));
                }
                break;
            case 8:
                String footerMessage = "convert: 00 item=" + entity;
                // The cast requires the entity to be a footer item; none of its fields are read.
                AddressBookFooterItem footerItem = (AddressBookFooterItem) entity;
                bindFooter(helper);
                break;
            default:
                break;

        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each getView call looks up a row view once when the holder is created; the returned
        // views are not kept here.
        BaseViewHolder baseViewHolder = super.onCreateViewHolder(parent, viewType);
        baseViewHolder.getView(R.id.item_address_book_content_view);
        baseViewHolder.getView(R.id.item_address_book_avatar);
        baseViewHolder.getView(R.id.item_address_book_name);
        baseViewHolder.getView(R.id.item_address_book_ido_id);
        baseViewHolder.getView(R.id.item_address_book_footer_container);
        baseViewHolder.getView(R.id.item_address_book_menu_view);
        baseViewHolder.getView(R.id.item_address_book_menu_delete_icon);
        return baseViewHolder;
    }

    /**
     * Called on every footer bind; clicks on the footer container go to an
     * AddressBookAddClickListener tied to this adapter.
     */
    public final void bindFooter(BaseViewHolder baseViewHolder) {
        FrameLayout frameLayout = baseViewHolder.getView(R.id.item_address_book_footer_container);
        frameLayout.setOnClickListener(new AddressBookAddClickListener(this));
    }

}
