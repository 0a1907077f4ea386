/*
 * Shows vertex entities as one-line clickable titles in a RecyclerView. The adapter keeps its own
 * copy of the list: the constructor fills it, and replaceEntities replaces it in full and redraws
 * every row. Binding truncates each name. For vertices shared to others, or project vertices whose
 * owner is not their creator, it also appends a coloured source label built from the creator's
 * member name or address-book name. Each title gets a KeywordSearchClickListener that carries the
 * adapter and the row's entity.
 */
package com.selvotra.mind.module.vertex.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.TypefaceSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvotra.awesome.font.utils.FontUtils;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.mind.module.R;
import com.selvotra.utils.LogUtils;

import app.vertex.cache.VertexHelper;
import app.vertex.cache.FavoriteChainLabels;
import app.address.data.AddressBookManager;
import project.member.add.util.ProjectMemberUtils;
import app.util2.StringUtils;
import app.util2.ResourceUtils;
import app.util2.SpanUtils;
import app.util2.TextTruncateUtils;
import app.keyword.click.KeywordSearchClickListener;

import java.util.ArrayList;
import java.util.List;

public class KeywordSearchResultItemAdapter extends RecyclerView.Adapter {
    /**
     * Callers' lists are copied into this list and never kept, so later changes to them do not
     * show here.
     */
    public List<PureVertexEntity> entities = new ArrayList<>();
    public String label;
    public Context context;

    /**
     * Copies the given elements; a null list makes addAll throw.
     */
    public KeywordSearchResultItemAdapter(Context context, List<PureVertexEntity> entities) {
        this.context = context;
        this.entities.clear();
        this.entities.addAll(entities);
    }

    public @NonNull
    ResultViewHolder createHolder(@NonNull ViewGroup viewGroup) {
        // Inflates without attaching to the parent, because the RecyclerView attaches the row
        // itself.
        View view = LayoutInflater.from(context).inflate(
                R.layout.item_keyword_search_result,
                viewGroup,
                false);
        ResultViewHolder holder = new ResultViewHolder(view);
        return holder;
    }

    public void replaceEntities(List<PureVertexEntity> entities) {
        this.entities.clear();
        this.entities.addAll(entities);
        // Refreshes all rows at once, with no item-level change events.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (entities == null) {
            return 0;
        }

        return entities.size();
    }

    /**
     * Keeps the default single view type, so every row is a ResultViewHolder and the cast in
     * onBindViewHolder holds.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ResultViewHolder holder = (ResultViewHolder) viewHolder;

        PureVertexEntity vertexWrapperEntity = entities.get(position);

        // The name is truncated to a width of 28 before any label is appended, so the span offsets
        // below count from the truncated length.
        String fullText2 = TextTruncateUtils.truncateToByteWidth(vertexWrapperEntity.name, 28);
        SpannableStringBuilder builder = new SpannableStringBuilder(fullText2);
        boolean sharedToOthers = VertexHelper.isSharedToOthersPure(vertexWrapperEntity);
        // owner is dereferenced here, so a vertex with a null owner throws; a matching owner and
        // creator suppress the label for project vertices but not for vertices shared to others.
        boolean self = vertexWrapperEntity.owner.equals(vertexWrapperEntity.creator);
        boolean projectOrg = VertexHelper.isProjectOrgPure(vertexWrapperEntity);
        if (sharedToOthers || (projectOrg && !self)) {
            // With a blank creator no label is built and the entity is only logged.
            if (StringUtils.isBlank(vertexWrapperEntity.creator)) {
                LogUtils.log(Log.INFO, "KeywordSearchResultItemAdapter",
                        "updateView: vertexWrapperEntity=" + vertexWrapperEntity);
            } else {
                // 共享来源类型: 项目/好友
                String sourceName = "";
                if (projectOrg) {
                    sourceName = ProjectMemberUtils.getMemberName(vertexWrapperEntity.org, vertexWrapperEntity.creator);
                } else {
                    // Friend.
                    sourceName = AddressBookManager.getInstance().getAddressBookJson(vertexWrapperEntity.creator);
                }
                // A name over four characters keeps its first four and gains an ellipsis, so
                // abcdefg becomes abcd⋯; a null name from either lookup would throw at length().
                if (sourceName.length() > 4) {
                    sourceName = sourceName.substring(0, 4) + "⋯";
                }

                String sourceExt = FavoriteChainLabels.friendText + sourceName;
                builder.append(sourceExt);
                // The label's ranges are counted back from the builder's end. For a 3-character
                // title and a 6-character label, the colour covers 3 to 9, the 12 size covers only
                // 3 to 4 (the label's first character) and the 14 size covers 4 to 9.
                SpanUtils.setForegroundColorForBuilder(builder, ResourceUtils.getColor(R.color.common_color_fill_02),
                        builder.length() - sourceExt.length(), builder.length());

                int sourceSize = (int) ResourceUtils.getDimension2(R.dimen.common_textSize_12);
                builder.setSpan(new AbsoluteSizeSpan(sourceSize),
                        builder.length() - sourceExt.length(),
                        builder.length() - sourceExt.length() + 1,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                sourceSize = (int) ResourceUtils.getDimension2(R.dimen.common_textSize_14);
                builder.setSpan(new AbsoluteSizeSpan(sourceSize),
                        builder.length() - sourceExt.length() + 1,
                        builder.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                // The icon typeface is applied to the whole title view, and only when a label is
                // added.
                holder.titleView.setTypeface(FontUtils.getInstance().loadIconTypeface(context));
            }
        }
        String family = "sans-serif";
        TypefaceSpan span = new TypefaceSpan(family);
        // The sans-serif span covers only the name part, so the name keeps that family while the
        // appended label uses the view's typeface.
        builder.setSpan(span, 0, fullText2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        holder.titleView.setText(builder);
        // A new listener is created on each bind, so it always carries the entity now shown in
        // this row.
        KeywordSearchClickListener clickListener = new KeywordSearchClickListener(this, vertexWrapperEntity);
        holder.titleView.setOnClickListener(clickListener);
    }

    @Override
    public @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return createHolder(viewGroup);
    }

    /**
     * An inner class that finds the title view once, at creation, so binding does not search the
     * layout again.
     */
    public class ResultViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public ResultViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.item_keyword_search_result_title);
        }
    }
}
