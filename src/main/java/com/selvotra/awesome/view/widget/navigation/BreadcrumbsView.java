/*
 * Shows a horizontal, clickable trail of Tab entries in a RecyclerView and trims the trail when an
 * earlier entry is chosen. The constructor reads styling attributes and inflates a container. It
 * then copies the styling into a TabAdapter that holds the same LinkedList as the view, so changes
 * made through tabs are what the list shows after a notify. A click on a non-selected row stores
 * that row's position as its tag. The view's listener reads the tag back and calls selectTab,
 * which drops every later tab, marks the new last tab selected, hands its vertex data to the
 * detail activity and refreshes the list.
 */
package com.selvotra.awesome.view.widget.navigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvotra.awesome.view.widget.R;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.vertex.detail.view.VertexDetailActivity;
import com.selvotra.utils.ViewHelper;

import app.util.AppUtils;
import app.mind.vertex.detail.listener.BreadcrumbsListener;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class BreadcrumbsView extends FrameLayout {
    public static final String TAG = BreadcrumbsView.class.getSimpleName();
    // 默认分割线
    public static final int DEFAULT_SEPARATOR_DRAWABLE = R.drawable.broken_arrow_right_gray;

    // 内部组件
    public RecyclerView recyclerView; // 面包屑列表
    /**
     * The last element is treated as the current tab; the adapter reads this same list object, so
     * it must be changed in place rather than replaced.
     */
    public LinkedList<Tab> tabs = new LinkedList<>(); // 每一个tab实体
    public TabAdapter adapter; // 列表适配器
    /**
     * selectTab casts this to BreadcrumbsListener, so any other implementation set here throws
     * ClassCastException on the first selection that reaches it.
     */
    public TabListener tabListener; // tab的点击监听事件

    // 公共组件
    public int width, height; // 宽，高
    public int paddingLeft;// 左内边距
    public int paddingRight; // 右内边距
    public int backgroundResId; // 面包屑区域背景色

    // 起点View和Tab的样式
    public int maxItemWidth;// tab最大宽度
    public int itemHeight; // tab高度
    public int textSize; // tab内文字大小
    public int textColor; // tab内文字颜色

    // 分隔符设置
    public int separatorType; // 0: 用图片作为分隔符 1: 用字符串作为分隔符
    public int separatorDrawableResId; // 分隔符的图片资源
    public String separatorText; // 分隔符的文本内容
    public int separatorTextSize; // 分割符字体大小
    public int separatorTextColor; // 分割符字体颜色
    public int separatorTextMarginLeft; // 分割符左边界
    public int separatorTextMarginRight; // 分割符右边界

    /**
     * 选中指定位置的tab
     *
     * @param position 指定位置
     */
    public void selectTab(int position) {
        // Returns without change for an empty list, a position past the end, or a tab already
        // flagged selected, which also keeps a click on the current tab from re-sending its data.
        if (tabs.isEmpty() || tabs.size() <= position || tabs.get(position).selected) return;
        // Removes from the tail until position is the last index; with tabs 0..3 and position 1,
        // indices 3 and 2 are dropped and two tabs remain.
        for (int i = tabs.size() - 1; i > position; i--) {
            tabs.removeLast();
        }
        tabs.getLast().selected = true;
        if (tabListener != null) {
            // 将选中tab携带的顶点数据交给详情页展示
            Tab lastTab = tabs.getLast();
            // The listener must be a BreadcrumbsListener to reach its activity; the vertex entity
            // is then read from the tab's map under the key data_vertex_wrapper_entity.
            VertexDetailActivity activity = ((BreadcrumbsListener) tabListener).activity;
            Map<String, Object> data = lastTab.data;
            // A tab without a data map still trims the trail and refreshes, but nothing is passed
            // to the activity.
            if (data != null) {
                activity.onBreadcrumbSpanClick((VertexWrapperEntity) data.get("data_vertex_wrapper_entity"));
            }
        }
        // Rebinds all rows so separators, click listeners and width limits follow the new last
        // tab.
        adapter.notifyDataSetChanged();
    }

    /**
     * 获取当前选中的tab下标
     *
     * @return 当前下标
     */
    public int getCurrentIndex() {
        // Equals the last tab's index, and -1 when no tabs exist.
        return tabs.size() - 1;
    }

    /**
     * 获取最终的面包屑数据
     */
    public Tab getLastTab() {
        // Returns null instead of throwing when the trail is empty.
        return !tabs.isEmpty() ? tabs.getLast() : null;
    }

    /**
     * 面包屑tab点击监听器
     */
    public interface TabListener {
    }

    /**
     * 设置tab监听器
     */
    public void setOnTabListener(TabListener tabListener) {
        this.tabListener = tabListener;
    }

    /**
     * One breadcrumb entry: title is shown, selected removes its separator and click handler, and
     * data carries the payload passed on when it is chosen.
     */
    public static class Tab {
        public String title;
        public int id;
        public boolean selected = false;
        public Map<String, Object> data;
    }

    public BreadcrumbsView(@NonNull Context context) {
        this(context, null);
    }

    public BreadcrumbsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Passes -1 as defStyleAttr, which is also handed to obtainStyledAttributes.
        this(context, attrs, -1);
    }

    public BreadcrumbsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 读取属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BreadcrumbsView, defStyleAttr, 0);
        width = typedArray.getLayoutDimension(R.styleable.BreadcrumbsView_android_layout_width, ViewGroup.LayoutParams.MATCH_PARENT);
        height = typedArray.getLayoutDimension(R.styleable.BreadcrumbsView_android_layout_height, ViewGroup.LayoutParams.WRAP_CONTENT);
        paddingLeft = typedArray.getDimensionPixelSize(R.styleable.BreadcrumbsView_android_paddingLeft, 0);
        paddingRight = typedArray.getDimensionPixelSize(R.styleable.BreadcrumbsView_android_paddingRight, 0);
        backgroundResId = typedArray.getResourceId(R.styleable.BreadcrumbsView_android_background, android.R.color.transparent);
        // Default max tab width is a third of the screen after 32dp, minus 8dp; on a 1080px screen
        // where 32dp is 96px and 8dp is 24px, (1080 - 96) / 3 - 24 = 304.
        int maxItemWidthDefaultValue = Math.round((context.getResources().getDisplayMetrics().widthPixels
                - AppUtils.INSTANCE.dp2px(context, 32.0F)) / 3f - AppUtils.INSTANCE.dp2px(context, 8.0F)); // maxItemWidth
        // getLayoutDimension also accepts match_parent or wrap_content, which give negative values
        // that the adapter treats as no width limit.
        maxItemWidth = typedArray.getLayoutDimension(R.styleable.BreadcrumbsView_maxItemWidth,
                maxItemWidthDefaultValue);

        itemHeight = typedArray.getDimensionPixelSize(R.styleable.BreadcrumbsView_itemHeight, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Fallbacks here are raw pixels, so 12 means 12px, matching the COMPLEX_UNIT_PX size used
        // when binding.
        textSize = typedArray.getDimensionPixelSize(R.styleable.BreadcrumbsView_android_textSize, 12);
        textColor = typedArray.getColor(R.styleable.BreadcrumbsView_android_textColor, 0xFF000000);
        separatorType = typedArray.getInt(R.styleable.BreadcrumbsView_separatorType, 0);
        separatorDrawableResId = typedArray.getResourceId(R.styleable.BreadcrumbsView_separatorDrawable, DEFAULT_SEPARATOR_DRAWABLE);
        separatorText = typedArray.getString(R.styleable.BreadcrumbsView_separatorText);
        separatorTextSize = typedArray.getDimensionPixelSize(R.styleable.BreadcrumbsView_separatorTextSize, 12);
        separatorTextColor = typedArray.getColor(R.styleable.BreadcrumbsView_separatorTextColor, 0xFF000000);
        separatorTextMarginLeft = typedArray.getDimensionPixelSize(R.styleable.BreadcrumbsView_separatorTextMarginLeft, 0);
        separatorTextMarginRight = typedArray.getDimensionPixelSize(R.styleable.BreadcrumbsView_separatorTextMarginRight, 0);
        // Recycled only after every attribute has been read; the array must not be used
        // afterwards.
        typedArray.recycle();

        // 初始化面包屑视图
        View breadcrumbsContainer = inflate(context, R.layout.layout_breadcrumbs_container, null);
        recyclerView = breadcrumbsContainer.findViewById(R.id.recyclerView);
        ViewHelper.setSize(recyclerView, width, height);
        recyclerView.setPadding(paddingLeft, recyclerView.getPaddingTop(), paddingRight, recyclerView.getPaddingBottom());
        breadcrumbsContainer.setBackgroundResource(backgroundResId);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter = new TabAdapter(context, tabs, new OnClickListener() { // 设置点击事件
            @Override
            public void onClick(View v) {
                // 点击当前选中的tab之后无效
                int position = (int) v.getTag();
                selectTab(position);
            }
        });
        // Styling is copied once here; changing the view's fields afterward does not reach the
        // adapter.
        adapter.maxItemWidth = this.maxItemWidth;
        adapter.itemHeight = this.itemHeight;
        adapter.textSize = this.textSize;
        adapter.textColor = this.textColor;
        adapter.separatorType = this.separatorType;
        adapter.separatorDrawableResId = this.separatorDrawableResId;
        adapter.separatorText = this.separatorText;
        adapter.separatorTextSize = this.separatorTextSize;
        adapter.separatorTextColor = this.separatorTextColor;
        adapter.separatorTextMarginLeft = this.separatorTextMarginLeft;
        adapter.separatorTextMarginRight = this.separatorTextMarginRight;
        recyclerView.setAdapter(adapter);
        addView(breadcrumbsContainer);
    }

    /**
     * Binds each Tab to an item_breadcrumbs_tab row, reading the view's own LinkedList rather than
     * a copy.
     */
    public class TabAdapter extends RecyclerView.Adapter {

        public Context context; // 上下文
        public List<Tab> tabs; // 面包屑项
        public int maxItemWidth;// tab最大宽度
        public int itemHeight; // tab高度
        public int textSize; // tab内文字大小
        public int textColor; // tab内文字颜色
        public int separatorType; // 0: 用图片作为分隔符 1: 用字符串作为分隔符
        public int separatorDrawableResId; // 分隔符的图片资源
        public String separatorText; // 分隔符的文本内容
        public int separatorTextSize; // 分割符字体大小
        public int separatorTextColor; // 分割符字体颜色
        public int separatorTextMarginLeft; // 分割符左边界
        public int separatorTextMarginRight; // 分割符右边界
        public View.OnClickListener onClickListener; // 面包屑的点击事件

        public TabAdapter(Context context, List<Tab> tabs, View.OnClickListener onClickListener) {
            this.context = context;
            // Keeps the caller's list reference, so changes to BreadcrumbsView.tabs show up in
            // getItemCount and binding.
            this.tabs = tabs;
            this.onClickListener = onClickListener;
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View tabView = LayoutInflater.from(context).inflate(R.layout.item_breadcrumbs_tab, parent, false);
            return new TabViewHolder(tabView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TabViewHolder tabViewHolder = (TabViewHolder) holder;
            ViewHelper.setHeight(tabViewHolder.itemView, itemHeight);
            tabViewHolder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tabViewHolder.titleView.setTextColor(textColor);
            Tab tab = tabs.get(position);
            tabViewHolder.titleView.setText(tab.title);
            // Both separators are hidden first because rows are recycled and may still show a
            // previous binding's separator.
            tabViewHolder.separatorIcon.setVisibility(View.GONE);
            tabViewHolder.separatorTextView.setVisibility(View.GONE);
            if (tab.selected) { //  如果是当前被选择的title选中
                // The selected tab gets no separator and no click handler; clearing the listener
                // removes one left from an earlier binding.
                tabViewHolder.itemView.setOnClickListener(null);
            } else {
                if (separatorType == 0) {
                    tabViewHolder.separatorIcon.setImageResource(separatorDrawableResId);
                    tabViewHolder.separatorIcon.setVisibility(View.VISIBLE);
                } else {
                    tabViewHolder.separatorTextView.setText(separatorText);
                    tabViewHolder.separatorTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, separatorTextSize);
                    tabViewHolder.separatorTextView.setTextColor(separatorTextColor);
                    tabViewHolder.separatorTextView.setVisibility(View.VISIBLE);
                    ViewHelper.setLeftMargin(tabViewHolder.separatorTextView, separatorTextMarginLeft);
                    ViewHelper.setRightMargin(tabViewHolder.separatorTextView, separatorTextMarginRight);
                }
                tabViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 记录被点击tab的位置后交给外部点击事件处理
                        v.setTag(position);
                        onClickListener.onClick(v);
                    }
                });
            }
            // TextView设置最大宽度
            if (maxItemWidth > 0) {
                // Unselected tabs lose 24dp of width for the separator beside them; with
                // maxItemWidth 304 and 24dp at 72px, the limit is 232px.
                int maxWidth = tab.selected ? maxItemWidth : (maxItemWidth - AppUtils.INSTANCE.dp2px(context, 24.0F));
                tabViewHolder.titleView.setMaxWidth(maxWidth);
            }
        }

        @Override
        public int getItemCount() {
            // Reports zero rows when no list was given.
            return tabs == null ? 0 : tabs.size();
        }

        /**
         * Looks up the title and both separator views once per created row, so binding does not
         * search for them again.
         */
        public class TabViewHolder extends RecyclerView.ViewHolder {

            public TextView titleView;
            public ImageView separatorIcon;
            public TextView separatorTextView;

            public TabViewHolder(@NonNull View itemView) {
                super(itemView);
                // 获取标题标签
                titleView = itemView.findViewById(R.id.tv_content);
                // 获取分隔符ImageView
                separatorIcon = itemView.findViewById(R.id.iv_separator);
                // 获取分隔符TextView
                separatorTextView = itemView.findViewById(R.id.tv_separator);
            }
        }
    }
}
