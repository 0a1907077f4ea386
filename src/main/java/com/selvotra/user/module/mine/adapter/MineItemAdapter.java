/*
 * Shows the mine page's one-line menu rows from a list of AvatarInfo items. The constructor copies
 * the given list and reads a night-mode flag once from SharedPreferences through SPUtils.
 * onCreateViewHolder inflates layout_mine_one_line through createViewHolder. onBindViewHolder lets
 * the holder fill the row from its item and then, in night mode, repaints the row background.
 * Because the flag is read only at construction, a changed preference affects only adapters
 * created afterwards.
 */
package com.selvotra.user.module.mine.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvotra.user.module.R;

import com.blankj.utilcode.util.SPUtils;

import app.avatar.model.AvatarInfo;
import user.mine.ui.MineClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MineItemAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * The adapter owns this list: the constructor copies the elements into it, so later adding or
     * removing in the caller's list does not change the rows; a null list argument makes addAll
     * throw.
     */
    public List<AvatarInfo> items = new ArrayList<>();
    public boolean nightMode = false;

    public MineItemAdapter(Context context, List<AvatarInfo> items) {
        this.context = context;
        this.items.addAll(items);
        // blank preference names fall back to the default store
        String spName = "settings";
        boolean isSpace = true;
        // Any non-whitespace character means the name is used as given; for "settings" the first
        // character 's' ends the loop at i = 0, while an empty name never enters the loop and
        // keeps isSpace true.
        for (int i = 0; i < spName.length(); i++) {
            if (!Character.isWhitespace(spName.charAt(i))) {
                isSpace = false;
                break;
            }
        }
        if (isSpace) {
            spName = "spUtils";
        }
        // One instance per preference name is kept by SPUtils, so later lookups with the same
        // name reuse it.
        SPUtils spUtils = SPUtils.getInstance(spName);
        // A missing key yields false, so rows stay in day colors unless the preference was saved
        // as true.
        nightMode = spUtils.getBoolean("night_mode", false);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    public MineItemViewHolder createViewHolder(@NonNull ViewGroup parent) {
        // The inflater comes from the adapter's context rather than the parent's, so that
        // context's theme styles the inflated row.
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.layout_mine_one_line, parent, false);
        MineItemViewHolder viewHolder = new MineItemViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MineItemViewHolder viewHolder = (MineItemViewHolder) holder;
        // RecyclerView only asks for positions below getItemCount, so position stays within 0 to
        // items.size() - 1.
        AvatarInfo item = items.get(position);
        viewHolder.bind(item);
        // This runs after bind, so the night color set on root is applied after the selector
        // drawable that bind puts on itemView; in day mode nothing here changes the background.
        if (nightMode) {
            int bgcolor = context.getResources().getColor(nightMode ? R.color.common_card_night_bg : R.color.common_color_white);
            viewHolder.root.setBackgroundColor(bgcolor);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    public static class MineItemViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout root;
        public View dividerTop;
        public ImageView leftIcon;
        public TextView contentText;
        public EditText editContent;

        public TextView rightText;
        public ImageView rightIcon;
        public View redDot;
        public View dividerBottom;

        public MineItemViewHolder(@NonNull View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.ll_root);
            dividerTop = itemView.findViewById(R.id.divider_top);
            dividerBottom = itemView.findViewById(R.id.divider_bottom);
            leftIcon = itemView.findViewById(R.id.iv_left_icon);
            contentText = itemView.findViewById(R.id.tv_text_content);
            editContent = itemView.findViewById(R.id.edit_content);
            redDot = itemView.findViewById(R.id.red_dot);
            rightText = itemView.findViewById(R.id.tv_right_text);
            rightIcon = itemView.findViewById(R.id.iv_right_icon);
        }

        /**
         * Every view state is set on each call because holders are recycled; for example, a row
         * that showed the red dot for an earlier item hides it again when the new item is not
         * enabled.
         */
        public void bind(AvatarInfo item) {
            dividerTop.setVisibility(View.GONE);
            dividerBottom.setVisibility(View.GONE);
            // item.code is handed to setImageResource directly, so it must hold a drawable
            // resource id.
            int icon = item.code;
            leftIcon.setImageResource(icon);
            String des = item.message;
            contentText.setText(des);
            Typeface tf = Typeface.DEFAULT_BOLD;
            contentText.setTypeface(tf);

            editContent.setVisibility(View.GONE);
            if (item.enabled) {
                redDot.setVisibility(View.VISIBLE);
            } else {
                redDot.setVisibility(View.GONE);
            }
            String tag = item.tag;
            rightText.setText(tag);
            rightIcon.setVisibility(View.VISIBLE);

            itemView.setBackgroundResource(R.drawable.common_btn_selector_white);
            // A new listener replaces the previous one on each bind, so a recycled row's click
            // always carries its current item.
            itemView.setOnClickListener(new MineClickListener(item));
        }
    }
}
