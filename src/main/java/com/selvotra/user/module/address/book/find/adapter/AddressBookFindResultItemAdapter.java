/*
 * Binds address book search results to list rows and turns row taps into EventBus requests. The
 * activity sets `contact` before handing in new data, and `convert` reads it to decide what each
 * row's subtitle shows. `convert` fills each row: its margins, a state badge looked up by the
 * item's state string, a contact or id subtitle, and an avatar. The badge and row click listeners
 * are built around this adapter and the item. The two post methods send the item as JSON to the
 * activity's `onEvent`, which opens the add page or the detail page.
 */
package com.selvotra.user.module.address.book.find.adapter;

import app.addressbook.find.adapter.listener.FindResultClickListener;
import app.addressbook.find.adapter.listener.FindResultActionListener;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import app.util.text.StringHelper;
import com.selvotra.awesome.view.widget.textview.AwesomeAlignTextView;
import com.selvotra.common.mvx.recyclerview.adapter.BaseHeaderAdapter;
import app.event.TargetInfo;
import app.address.data.AddressBookStateResources;
import app.address.event.AddressBookBaseRequest;
import com.selvotra.data.center.address.book.model.event.AddressBookEvent;
import com.selvotra.user.module.R;
import com.selvotra.user.module.address.book.model.entity.AddressBookItem;
import com.selvotra.user.module.address.book.model.entity.AddressBookWrapItem;
import app.util2.ResourceUtils;
import com.selvotra.utils.ViewHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class AddressBookFindResultItemAdapter<T extends MultiItemEntity> extends BaseHeaderAdapter {

    public String contact;

    public String tag;

    public AddressBookFindResultItemAdapter(List<T> data) {
        super(data);
        initItemTypes();
    }

    @Override
    public void registerItemTypes() {
        // View type 4 is the only type registered here, and `convert` binds only holders of that
        // type.
        this.addItemType(4, R.layout.item_address_book_find_result);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, Object obj) {
        T item = (T) obj;
        if (holder.getItemViewType() == 4) {
            String message = "convert: 11 item=" + item;
            // Holders of type 4 must carry `AddressBookItem` objects, or this cast fails.
            AddressBookItem abi = (AddressBookItem) item;
            // Only the first row gets the size_10 top margin, and only the last row gets the
            // size_30 bottom margin. With three rows, row 0 gets a top margin and row 2 a bottom
            // one. A single row gets both.
            int topMargin_10 = (int) (holder.getAdapterPosition() == 0 ? ResourceUtils.getDimension2(R.dimen.common_size_10) : ResourceUtils.getDimension2(R.dimen.common_size_0));
            ViewHelper.setTopMargin(holder.itemView, topMargin_10);
            int bottomMargin_30 = (int) (holder.getAdapterPosition() == getItemCount() - 1 ? ResourceUtils.getDimension2(R.dimen.common_size_30) : ResourceUtils.getDimension2(R.dimen.common_size_0));
            ViewHelper.setBottomMargin(holder.itemView, bottomMargin_30);

            // The two flags come from exact matches on the state string. They are passed to the
            // badge listener and also pick how the badge text colour is applied below.
            boolean toAdd = abi.state.equals("NOT_ADDED");
            boolean toEdit = abi.state.equals("TO_BE_VERIFIED");

            FindResultActionListener actionListener = new FindResultActionListener(this, toAdd, toEdit, holder, abi);

            // An alias label takes precedence over the plain state label. If neither map has the
            // state, the label is null.
            String stateLabel = AddressBookStateResources.aliasLabels.get(abi.state);
            if (stateLabel == null) {
                stateLabel = AddressBookStateResources.stateLabels.get(abi.state);
            }
            Integer drawableRes = AddressBookStateResources.stateDrawables.get(abi.state);
            // An unmapped state yields 0. `setBackgroundRes(0)` then clears the badge background.
            int stateDrawable = drawableRes == null ? 0 : drawableRes;
            Integer colorRes = AddressBookStateResources.stateColors.get(abi.state);
            int stateColor = colorRes == null ? 0 : colorRes;

            // the contact is shown as is only when it is a phone number
            boolean isPhone = false;
            // The check runs only when the search text has exactly 11 characters. The text must
            // then fully match the mobile-number pattern: a leading 1, an allowed second and third
            // digit, then eight more digits.
            if (contact.length() == 11) {
                final String reg = "^((13[0-9])|(14[5,7,9])|(15([0-3]|[5-9]))|(166)|(17[0,1,3,5,6,7,8])|(18[0-9])|(19[8|9]))\\d{8}$";
                if (contact.matches(reg)) {
                    isPhone = true;
                }
            }
            // A phone search shows the typed number. Any other search shows the prefix string
            // followed by the item's `idoId`.
            String contactTitle = isPhone
                    ? contact
                    : ResourceUtils.getString2(R.string.address_book_ido_id_desc_prefix) + abi.idoId;

            ((AwesomeAlignTextView) holder.getView(R.id.item_address_book_find_result_name)).setText(abi.name);
            holder
                    .setText(R.id.item_address_book_find_result_desc, contactTitle)
                    .setText(R.id.item_address_book_find_result_state_desc, stateLabel)
                    .setBackgroundRes(R.id.item_address_book_find_result_state_desc, stateDrawable)
                    .setOnClickListener(R.id.item_address_book_find_result_state_desc, actionListener);

            // For "NOT_ADDED" the colour resource is loaded as a `ColorStateList`, so the badge
            // text can change with view state. Other states get a single resolved colour.
            if (toAdd) {
                TextView tvState = holder.getView(R.id.item_address_book_find_result_state_desc);
                final ColorStateList csl = ContextCompat.getColorStateList(ResourceUtils.appContext, stateColor);
                tvState.setTextColor(csl);
            } else {
                holder.setTextColor(R.id.item_address_book_find_result_state_desc,
                        ResourceUtils.getColor(stateColor));
            }

            ImageView image = holder.getView(R.id.item_address_book_find_result_avatar);
            // If `loadImageIntoView` returns false, the avatar falls back to a circular image
            // loaded from `headUrl`.
            if (!StringHelper.loadImageIntoView(abi.color, abi.name,
                    (int) ResourceUtils.getDimension2(R.dimen.common_size_44),
                    (int) ResourceUtils.getDimension2(R.dimen.common_size_21),
                    image, abi.headUrl)) {
                Uri uri = Uri.parse(abi.headUrl);
                StringHelper.loadCircleImage(mContext, uri, image);
            }

            holder.itemView.setOnClickListener(new FindResultClickListener(this, abi));
        }
    }

    /**
     * Serializes the item to JSON and posts it as a GO_TO_ADD request. The activity's `onEvent`
     * parses it back and opens the add page with it.
     */
    public void postAddAddressEvent(AddressBookItem item) {
        TargetInfo req = new AddressBookBaseRequest();
        req.target = AddressBookEvent.TARGET_ADDRESS_BOOK_COMMON;
        req.type = AddressBookEvent.TYPE_ADDRESS_BOOK_GO_TO_ADD;
        req.data = JSON.toJSONString(item);

        EventBus.getDefault().post(req);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        BaseViewHolder holder = super.onCreateViewHolder(viewGroup, type);

        // Each child is looked up once when the holder is created. `BaseViewHolder.getView` caches
        // the views it finds, so the lookups in `convert` reuse them.
        holder.getView(R.id.item_address_book_find_result_container);
        holder.getView(R.id.item_address_book_find_result_avatar);
        holder.getView(R.id.item_address_book_find_result_name);
        holder.getView(R.id.item_address_book_find_result_desc);
        holder.getView(R.id.item_address_book_find_result_state_desc);

        return holder;
    }

    /**
     * The item is wrapped with this adapter's `tag`. The detail handler in `onEvent` opens the
     * detail page only when the tag equals the activity's tag string.
     */
    public void postWrappedItem(AddressBookItem item) {
        TargetInfo req = new AddressBookBaseRequest();
        req.target = AddressBookEvent.TARGET_ADDRESS_BOOK_COMMON;
        req.type = AddressBookEvent.TYPE_ADDRESS_BOOK_ITEM_DETAIL_SHOW;
        req.data = JSON.toJSONString(new AddressBookWrapItem(tag, item));

        EventBus.getDefault().post(req);
    }
}
