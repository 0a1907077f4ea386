/*
 * Lists avatar options in a RecyclerView and marks the one whose id equals selectedOptionId.
 * Built-in options show their drawable resource. The custom option loads its avatarUrl through
 * Glide, with the default avatar as placeholder and error image. selectedOptionId is a public
 * field read on each bind, so after it changes, rows show the new mark only once they are bound
 * again, for example after notifyDataSetChanged.
 */
package com.selvotra.user.module.personalinfo.avatar.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvotra.data.center.personalinfo.avatar.model.entity.AvatarOption;
import com.selvotra.user.module.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import app.util2.StringUtils;
import personalinfo.avatar.optionclick.AvatarOptionClickListener;

import java.util.ArrayList;
import java.util.List;

public class PersonalInfoAvatarOptionAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Filled by copying in the constructor, so later changes to the caller's list are not
     * reflected in the rows.
     */
    public List<AvatarOption> options = new ArrayList<>();
    /**
     * While null, no option matches and no row shows the selected icon.
     */
    public String selectedOptionId;

    public PersonalInfoAvatarOptionAdapter(Context context, List<AvatarOption> options) {
        this.context = context;
        this.options.clear();
        this.options.addAll(options);
    }

    @Override
    public int getItemCount() {
        // Returns 0 when the list is null instead of throwing.
        return options != null ? options.size() : 0;
    }

    @NonNull
    public AvatarOptionViewHolder createViewHolder(@NonNull ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.item_personal_info_avatar_option, parent, false);
        AvatarOptionViewHolder viewHolder = new AvatarOptionViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // The default implementation returns 0, so all rows share one view type and one holder
        // kind.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AvatarOptionViewHolder viewHolder = (AvatarOptionViewHolder) holder;
        AvatarOption item = options.get(position);
        viewHolder.bind(item);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    /**
     * Not static, so bind can read the adapter's context and selectedOptionId directly.
     */
    public class AvatarOptionViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public ImageView selectedIcon;

        public AvatarOptionViewHolder(View view) {
            super(view);
            RelativeLayout container = (RelativeLayout) view.findViewById(R.id.item_personal_info_avatar_option_container);
            avatar = view.findViewById(R.id.iv_avatar);
            selectedIcon = view.findViewById(R.id.iv_avatar_selected_icon);
        }

        public void bind(AvatarOption item) {
            // Hiding first and showing only on a match clears a stale mark left from the item a
            // recycled holder showed before.
            selectedIcon.setVisibility(View.GONE);
            if (selectedOptionId != null && selectedOptionId.equals(item.optionId)) {
                selectedIcon.setVisibility(View.VISIBLE);
            }
            ImageView imageView = avatar;

            // Clearing cancels any Glide load still pending for this view from its previous item,
            // so a slow URL load cannot later overwrite the image set below.
            Glide.with(context).clear(imageView);
            // Only the exact id "avatar_option_custom" takes the URL path; every other option
            // shows its iconDrawableId.
            if (!item.optionId.equals("avatar_option_custom")) {
                int id = item.iconDrawableId;
                imageView.setImageResource(id);
            } else {
                String url = item.avatarUrl;
                // With a blank URL nothing is loaded and the view shows the default avatar.
                if (StringUtils.isBlank(url)) {
                    imageView.setImageResource(R.drawable.default_avatar);
                } else {
                    Uri uri = Uri.parse(url);
                    RequestBuilder<Drawable> request = Glide.with(context).load(uri);
                    int defaultAvatar = R.drawable.default_avatar;
                    // The default avatar shows while the image loads and stays if loading fails,
                    // so the view is never left empty.
                    request.placeholder(defaultAvatar).error(defaultAvatar).into(imageView);
                }
            }

            // A new listener replaces the old one on each bind, so a click reports the option the
            // row currently shows.
            itemView.setOnClickListener(new AvatarOptionClickListener(item));
        }
    }
}
