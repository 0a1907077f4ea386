/*
 * Screen where the user picks one of several font size specs and sees the effect on two sample
 * texts. initView reads the saved spec, falling back to medium, and builds FontSpecItem entries
 * from a built-in JSON config. initData finds the views, fills the previews and attaches a
 * horizontal FontSpecItemAdapter given that list and spec. initObservers then applies text sizes,
 * so the three steps must run in that order: the adapter needs the list, and the sizes need the
 * views. A selection made in the adapter returns as a TargetInfo event to onEvent, which caches
 * the new spec and resizes the previews.
 */
package com.selvotra.user.module.settings.font.settings.view;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.LogUtils;
import com.selvotra.awesome.font.utils.FontUtils;
import com.selvotra.common.mvx.mvp.base.BaseActivity;
import com.selvotra.common.mvx.mvp.base.BaseView;
import com.selvotra.data.center.vertex.font.model.event.FontSpecEvent;
import com.selvotra.user.module.R;
import com.selvotra.user.module.settings.font.settings.adapter.FontSpecItemAdapter;
import com.selvotra.user.module.settings.font.settings.model.SettingsFontSettingsModel;
import com.selvotra.user.module.settings.font.settings.model.entity.FontSpecItem;
import com.selvotra.user.module.settings.font.settings.presenter.SettingsFontSettingsPresenter;

import app.font.settings.FontSettingsCallbackImpl;
import app.font.settings.FontSettingsHolder;
import app.font.settings.VertexFontSpec;
import app.font.settings.listener.SettingsFontCallback;
import app.font.settings.listener.SettingsFontCloseListener;
import app.cache.disk.CacheKeyBuilder;
import app.cache.disk.CacheManager;
import app.cache.disk.FileCache;
import app.cache.disk.ResultCallbackAdapter;
import app.util.AppUtils;
import app.event.TargetInfo;
import app.vertex.cache.FavoriteChainLabels;
import app.util.text.StringHelper;
import app.util2.ResourceUtils;
import app.util2.SpanUtils;
import app.util2.StatusBarUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/mine/settings/font/settings")
public class SettingsFontSettingsActivity extends BaseActivity<SettingsFontSettingsPresenter, SettingsFontSettingsModel>
        implements BaseView {

    /**
     * Simple class name, usable as a log tag.
     */
    public static final String TAG = SettingsFontSettingsActivity.class.getSimpleName();

    /**
     * 标题栏
     */
    public Toolbar toolbar;

    /**
     * 回退按钮
     */
    public ImageView backButton;

    /**
     * 首页示例标题文本
     */
    public TextView homeExampleTitle;

    /**
     * 首页示例文本
     */
    public TextView homeExampleDesc;

    /**
     * 局点详情示例标题文本
     */
    public TextView detailExampleTitle;

    /**
     * 局点详情示例文本
     */
    public TextView detailExampleDesc;

    /**
     * 字体大小选择列表
     */
    public RecyclerView fontSpecList;

    /**
     * Created in initData from fontSpecItems, with itemWidth and selectedSpec set before it is
     * attached to fontSpecList.
     */
    public FontSpecItemAdapter adapter;

    /**
     * 全局字体样式
     */
    public String selectedSpec;

    /**
     * 字体大小布局集
     */
    public List<FontSpecItem> fontSpecItems = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_settings_font_settings;
    }


    @Override
    public void initView() {

        // 从缓存加载已经选中的样式
        selectedSpec = CacheManager.getInstance().loadVertexFontSpec();
        // When the cache yields null, medium is used, one of the three children listed in the
        // built-in config below.
        if (selectedSpec == null) {
            selectedSpec = "vertex_font_spec_medium";
        }

        // 从内置的配置里解析字体样式
        String jsonString = "{\n" +
                "  \"code\": 200,\n" +
                "  \"data\": {\n" +
                "    \"message\": \"success\",\n" +
                "    \"entity\": {\n" +
                "      \"root\": {\n" +
                "        \"nodeName\": \"vertex_font_spec_type\",\n" +
                "        \"id\": \"2968\",\n" +
                "        \"order\": 1,\n" +
                "        \"extra\": \"\",\n" +
                "        \"visible\": true,\n" +
                "        \"enable\": true,\n" +
                "        \"children\": [\n" +
                "          {\n" +
                "            \"nodeName\": \"vertex_font_spec_small\",\n" +
                "            \"id\": \"3001\",\n" +
                "            \"order\": 1,\n" +
                "            \"extra\": \"\",\n" +
                "            \"visible\": true,\n" +
                "            \"enable\": true,\n" +
                "            \"children\": []\n" +
                "          },\n" +
                "          {\n" +
                "            \"nodeName\": \"vertex_font_spec_medium\",\n" +
                "            \"id\": \"3002\",\n" +
                "            \"order\": 1,\n" +
                "            \"extra\": \"\",\n" +
                "            \"visible\": true,\n" +
                "            \"enable\": true,\n" +
                "            \"children\": []\n" +
                "          },\n" +
                "          {\n" +
                "            \"nodeName\": \"vertex_font_spec_large\",\n" +
                "            \"id\": \"3003\",\n" +
                "            \"order\": 1,\n" +
                "            \"extra\": \"\",\n" +
                "            \"visible\": true,\n" +
                "            \"enable\": true,\n" +
                "            \"children\": []\n" +
                "          },\n" +
                "        ]\n" +
                "      }\n" +
                "    }\n" +
                "  }\n" +
                "}";

        // The JSON, the list and the root node name vertex_font_spec_type go to StringHelper; each
        // value its iterator returns is used as a spec key, for example vertex_font_spec_small,
        // medium and large here.
        Iterator iterator = StringHelper.clearAndIterate(fontSpecItems, jsonString, "vertex_font_spec_type");
        while (iterator.hasNext()) {

            String spec = (String) iterator.next();

            FontSpecItem fontSpecItem = new FontSpecItem();

            fontSpecItem.spec = spec;
            // The label shown in the list is looked up in VertexFontSpec.specLabels by spec key.
            fontSpecItem.desc = VertexFontSpec.specLabels.get(spec);

            fontSpecItems.add(fontSpecItem);
        }

        // Builds a description of the parsed items for logging.
        StringBuilder sb = StringHelper.newStringBuilderOf("initFontSpecList: mFontSpecItemList=")
                .append(fontSpecItems);

        String resultLog = sb.toString();

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

        LogUtils.a("initView 00");

        backButton = findViewById(R.id.toolbar_left_back);
        // The back button's listener is built with this activity.
        backButton.setOnClickListener(new SettingsFontCloseListener(this));

        homeExampleTitle = findViewById(R.id.home_font_example_title);
        homeExampleTitle.setTypeface(Typeface.DEFAULT_BOLD);

        homeExampleDesc = findViewById(R.id.home_font_example_desc);
        // Both sample texts use the typeface from FontUtils, while the titles use the default bold
        // face.
        homeExampleDesc.setTypeface(FontUtils.getInstance().getTypeface(this));
        // Each preview gets its own builder from buildExampleText, and SPANNABLE keeps the dot
        // color spans.
        homeExampleDesc.setText(buildExampleText(), TextView.BufferType.SPANNABLE);

        detailExampleTitle = findViewById(R.id.detail_font_example_title);
        detailExampleTitle.setTypeface(Typeface.DEFAULT_BOLD);

        detailExampleDesc = findViewById(R.id.detail_font_example_desc);
        detailExampleDesc.setTypeface(FontUtils.getInstance().getTypeface(this));
        detailExampleDesc.setText(buildExampleText(), TextView.BufferType.SPANNABLE);

        fontSpecList = findViewById(R.id.font_spec_list);
        // Horizontal layout keeps all spec options in one row, each sized by itemWidth below.
        fontSpecList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Usable width is the screen width less 60dp of margins. For example, with 1080px and a
        // margin of 180px, attachedWidth is 900 and each of the three items gets 300px.
        int attachedWidth = dm.widthPixels - AppUtils.CollectionUtils.dp2px(this, 60);
        int itemWidth = (int) Math.ceil(attachedWidth / 3);

        adapter = new FontSpecItemAdapter<>(fontSpecItems);
        adapter.itemWidth = itemWidth;
        adapter.selectedSpec = selectedSpec;

        fontSpecList.setAdapter(adapter);

        toolbar = findViewById(R.id.toolbar);

        // The status bar is made transparent, then the toolbar is padded so its content is not
        // drawn under it, and dark mode is set on the status bar.
        StatusBarUtils.setTransparentStatusBar(this);

        StatusBarUtils.applyStatusBarPadding(this, toolbar);
        StatusBarUtils.setStatusBarDarkMode(this, true);

    }

    /**
     * updateTextSizes needs the four TextViews found in initData, so this has to run after
     * initData.
     */
    @Override
    public void initObservers() {
        // 初始化文本大小
        updateTextSizes();
    }


    /**
     * 构建示例文本
     */
    public final SpannableStringBuilder buildExampleText() {

        // Three resource strings are joined with the dot text between them: part1, dot, part2,
        // dot, part3.
        String exampleTextPart1 = ResourceUtils.getString2(R.string.font_settings_exmaple_desc_1);
        String exampleTextPart2 = ResourceUtils.getString2(R.string.font_settings_exmaple_desc_2);
        String exampleTextPart3 = ResourceUtils.getString2(R.string.font_settings_exmaple_desc_3);

        String dotText = FavoriteChainLabels.dotText;

        SpannableStringBuilder builder = new SpannableStringBuilder(exampleTextPart1);
        builder.append(dotText).append(exampleTextPart2).append(dotText).append(exampleTextPart3);

        int fontColor = ResourceUtils.getColor(R.color.common_color_fill_02);

        int start;
        int end;

        // 设置两个点的颜色
        start = exampleTextPart1.length();
        end = exampleTextPart1.length() + dotText.length();
        SpanUtils.setForegroundColorForBuilder(builder, fontColor, start, end);

        // The second dot starts after part1, the first dot and part2, so with the same lengths it
        // spans 10 to 11.
        start = exampleTextPart1.length() + dotText.length() + exampleTextPart2.length();
        end = exampleTextPart1.length() + dotText.length() + exampleTextPart2.length();
        end += dotText.length();
        SpanUtils.setForegroundColorForBuilder(builder, fontColor, start, end);

        return builder;
    }

    /**
     * 针对每个TextView设置文本大小
     */
    public final void updateTextSizes() {

        // 更新 TextSizes
        int homeTitleTextSize = VertexFontSpec.getTextSizeSet1(selectedSpec);
        // COMPLEX_UNIT_PX applies the returned values as raw pixels, without scaling by density or
        // the system font scale.
        homeExampleTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, homeTitleTextSize);

        int homeDescTextSize = VertexFontSpec.getTextSizeSet2(selectedSpec);
        homeExampleDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, homeDescTextSize);

        int detailTitleTextSize = VertexFontSpec.getTextSizeSet5(selectedSpec);
        detailExampleTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, detailTitleTextSize);

        int detailDescTextSize = VertexFontSpec.getTextSizeSet6(selectedSpec);
        detailExampleDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, detailDescTextSize);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it applies to the views created during
        // creation.
        setTheme(R.style.common_AppTheme);
        super.onCreate(savedInstanceState);
    }

    /**
     * Delivered on the main thread, so the view updates below may touch the UI directly.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TargetInfo targetInfo) {

        // Only the font-spec selection posted by FontSpecItemAdapter.postSpecChange is handled
        // here; other targets and types are ignored.
        if (targetInfo.target == FontSpecEvent.TARGET_FONT_SPEC_COMMON) {
            if (targetInfo.type == FontSpecEvent.TYPE_FONT_SPEC_SELECTED) {
                String spec = targetInfo.data;
                // An event carrying the spec already in use causes no cache write and no resize.
                if (!spec.equals(selectedSpec)) {
                    selectedSpec = spec;

                    // 保存选中的样式
                    CacheManager cacheManager = CacheManager.getInstance();
                    // The new spec is kept on CacheManager.vertexFontSpec and also written through
                    // FileCache under a key built from vertex_font_spec.
                    SettingsFontCallback callback = new SettingsFontCallback(this);
                    cacheManager.vertexFontSpec = selectedSpec;
                    FontSettingsHolder holder = FontSettingsHolder.getInstance();
                    // The completion path is layered: SettingsFontCallback is wrapped by
                    // ResultCallbackAdapter with the cache manager, then by
                    // FontSettingsCallbackImpl with the holder, and this chain goes to the async
                    // write.
                    ResultCallbackAdapter resultCallback = new ResultCallbackAdapter(cacheManager, callback);
                    String key = CacheKeyBuilder.build("vertex_font_spec");
                    FileCache.getInstance().writeCacheAsync(key, selectedSpec, new FontSettingsCallbackImpl(holder, resultCallback));

                    // 更新 TextSizes
                    updateTextSizes();
                }

            }
        }

    }

    @Override
    public void onStart() {
        // No work beyond the base class on start.
        super.onStart();
    }


}
