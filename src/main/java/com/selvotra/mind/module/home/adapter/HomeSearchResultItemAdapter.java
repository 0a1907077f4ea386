/*
 * Binds the home search result list, which mixes edge rows (type 4) and address book rows (type
 * 64), each with its own layout. convert casts each item according to the holder's view type,
 * colours the matched ranges of its name blue, and sets a click listener that receives this
 * adapter and the item. For contact rows, orgId decides where the contact data comes from: project
 * member data and membership when orgId is a project id, the address book otherwise. bindAvatar
 * then sets a tinted letter avatar and loads the head image over it when there is one.
 */
package com.selvotra.mind.module.home.adapter;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableString;
import android.util.Log;
import android.util.Pair;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvotra.awesome.font.utils.FontUtils;
import com.selvotra.common.mvx.recyclerview.adapter.BaseHeaderAdapter;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.edge.valid.search.model.entity.AddressBookSearchResultItem;
import com.selvotra.mind.module.home.model.entity.HomeSearchEdgeResultItem;
import com.selvotra.mind.module.project.member.model.entity.ProjectMemberItem;
import com.selvotra.utils.LogUtils;

import app.address.data.AddressBookManager;
import app.group.member.MemberCacheManager;
import app.vertex.cache.FavoriteChainLabels;
import app.vertex.cache.VertexHelper;
import app.chat.avatar.GroupAvatarFactory;
import app.search.click.SearchAddressBookClickListener;
import app.search.click.SearchEdgeClickListener;
import project.member.add.util.ProjectMemberUtils;
import app.util2.ResourceUtils;
import app.util2.SpanUtils;
import app.util2.StringUtils;
import app.avatar.AvatarHelper;
import app.util.AppUtils;

import java.util.List;

public class HomeSearchResultItemAdapter<T extends MultiItemEntity> extends BaseHeaderAdapter {

    /**
     * Read in convert for each type 64 row; it decides whether contact data comes from the
     * project's members or from the address book.
     */
    public String orgId;

    public HomeSearchResultItemAdapter(List data) {
        super(data);

        initItemTypes();
    }

    @Override
    public void registerItemTypes() {
        addItemType(4, R.layout.item_home_search_edge_result);
        addItemType(64, R.layout.item_home_search_address_book_result);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, Object item) {
        MultiItemEntity multiItemEntity = (MultiItemEntity) item;

        // Rows of any other view type reach the default branch and are left unbound.
        int itemViewType = holder.getItemViewType();
        switch (itemViewType) {
            case 4: {
                HomeSearchEdgeResultItem homeSearchEdgeResultItem = (HomeSearchEdgeResultItem) multiItemEntity;

                SpannableString spannableString = new SpannableString(homeSearchEdgeResultItem.fullName);

                List<Pair<Integer, Integer>> indexPairList = homeSearchEdgeResultItem.indexPairList;
                // Each pair gives the start and end offsets of one match within fullName.
                if (AppUtils.CollectionUtils.isNotEmpty(indexPairList)) {
                    int color = ResourceUtils.getColor(R.color.common_color_tint_blue);
                    for (Pair<Integer, Integer> indexPair : indexPairList) {
                        SpanUtils.setForegroundColor(spannableString, color, indexPair.first, indexPair.second);
                    }
                }
                // grey out the suffix, otherwise tint the first character of favorites
                if (homeSearchEdgeResultItem.isDonee || (homeSearchEdgeResultItem.isProject && !homeSearchEdgeResultItem.isOwn)) {
                    int color = ResourceUtils.getColor(R.color.common_color_label_medium_grey);
                    // suffix must be non-null and end fullName. For example, fullName "Alpha
                    // (shared)" (14 chars) with suffix " (shared)" (9 chars) greys offsets 5 to
                    // 14.
                    SpanUtils.setForegroundColor(spannableString, color,
                            homeSearchEdgeResultItem.fullName.length() - homeSearchEdgeResultItem.suffix.length(),
                            homeSearchEdgeResultItem.fullName.length());
                } else if (homeSearchEdgeResultItem.isFavorite) {
                    // fullName must have at least one character for the range 0 to 1.
                    SpanUtils.setForegroundColor(spannableString, ResourceUtils.getColor(FavoriteChainLabels.blackColor), 0, 1);
                }

                // The name is drawn with the icon typeface, and the divider's visibility depends
                // on whether this row is the last one in the adapter.
                holder
                        .setTypeface(R.id.item_home_search_result_name, FontUtils.getInstance().loadIconTypeface(mContext))
                        .setText(R.id.item_home_search_result_name, spannableString)
                        .setGone(R.id.item_home_search_result_horizontal_divider, holder.getAdapterPosition() != getItemCount() - 1);

                holder.itemView.setOnClickListener(new SearchEdgeClickListener(this, homeSearchEdgeResultItem));
            }
            break;
            case 64: {
                AddressBookSearchResultItem addressBookSearchResultItem = (AddressBookSearchResultItem) multiItemEntity;

                ImageView imageView = holder.getView(R.id.item_address_book_avatar);
                TextView textView = holder.getView(R.id.item_address_book_name);

                // In a project, membership sets both the avatar opacity and the name colour:
                // members get full opacity and medium grey, and others get half opacity and the
                // placeholder colour.
                if (VertexHelper.isProjectId(orgId)) {
                    ProjectMemberItem projectMemberItem = ProjectMemberUtils.findProjectMemberItem(orgId, addressBookSearchResultItem.uid);
                    boolean isMember2 = MemberCacheManager.isMember(orgId, addressBookSearchResultItem.uid);
                    AddressBookEntity addressBookEntity = ProjectMemberUtils.toAddressBookEntity(projectMemberItem);

                    bindAvatar(imageView, addressBookEntity, isMember2);
                    textView.setTextColor(ResourceUtils.getColor(isMember2 ? R.color.common_color_label_medium_grey : R.color.common_color_label_placeholder));

                } else {
                    // bindAvatar reads color, name and headUrl from this entity, so the address
                    // book must contain the uid. Rows on this path always show at full opacity.
                    AddressBookEntity addressBookEntity = AddressBookManager.getInstance().getAddressBookById(addressBookSearchResultItem.uid);
                    LogUtils.log(Log.DEBUG, "HomeSearchResultItemAdapter",
                            "updateTvShareInfo: addressBookEntity=" + addressBookEntity
                                    + " addressBookSearchResultItem.uid=" + addressBookSearchResultItem.uid);
                    bindAvatar(imageView, addressBookEntity, true);
                }

                // Matched ranges are highlighted the same way as in edge rows, but on the
                // contact's name.
                SpannableString findName = new SpannableString(addressBookSearchResultItem.name);
                List<Pair<Integer, Integer>> indexPairs = addressBookSearchResultItem.indexPairList;
                if (AppUtils.CollectionUtils.isNotEmpty(indexPairs)) {
                    int highlightColor = ResourceUtils.getColor(R.color.common_color_tint_blue);
                    for (Pair<Integer, Integer> indexPair : indexPairs) {
                        SpanUtils.setForegroundColor(findName, highlightColor, indexPair.first, indexPair.second);
                    }
                }

                holder.setText(R.id.item_address_book_name, findName);

                holder.itemView.setOnClickListener(new SearchAddressBookClickListener(this, addressBookSearchResultItem));
            }
            break;
            default:
                break;
        }
    }

    @Override
    @NonNull
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = super.onCreateViewHolder(parent, viewType);

        // Both layouts' ids are listed because a holder of either type is created here; each view
        // is looked up once when the holder is created rather than on first bind.
        int[] idArray = new int[]{
                R.id.item_home_search_result_name,
                R.id.item_home_search_result_horizontal_divider,

                R.id.item_address_book_avatar,
                R.id.item_address_book_name
        };
        for (int id : idArray) {
            baseViewHolder.getView(id);
        }
        return baseViewHolder;
    }

    public final void bindAvatar(ImageView imageView, AddressBookEntity addressBookEntity, boolean isMember) {
        String color = addressBookEntity.color;
        String name = addressBookEntity.name;
        String headUrl = addressBookEntity.headUrl;

        // Letter avatar size and text size come from dimension resources and are converted to int
        // pixels.
        int avatarSize = (int) ResourceUtils.getDimension2(R.dimen.common_size_24);
        int textSize = (int) ResourceUtils.getDimension2(R.dimen.common_size_13);
        int iconSize = GroupAvatarFactory.SLOT_SIZE_FULL;

        if (StringUtils.isBlank(headUrl)) {
            AppUtils.CollectionUtils.with(mContext)
                    .load((Uri) null)
                    .into(imageView);
        }

        // The letter avatar built from color and name is always set. When headUrl is not blank,
        // the parsed URL is then loaded into the same view with a circle crop.
        Drawable drawable = AvatarHelper.createTintedAvatar(color, name, avatarSize, textSize);
        imageView.setImageDrawable(drawable);

        if (!StringUtils.isBlank(headUrl)) {
            Uri headUrl2 = Uri.parse(headUrl);

            AppUtils.CollectionUtils.with(mContext)
                    .load(headUrl2)
                    .circleCrop()
                    .into(imageView);
        }

        // Non-members are drawn at half opacity.
        imageView.setAlpha(isMember ? 1.0f : 0.5f);
    }
}
