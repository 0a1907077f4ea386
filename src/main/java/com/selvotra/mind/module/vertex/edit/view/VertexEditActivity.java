/*
 * Runs the screen for renaming a vertex, inserting a new vertex before a sibling, or appending a
 * child or note under a parent, with the mode taken from intent extras. Text typed into
 * keywordEditText goes through listeners into two debouncers, and their results fill a horizontal
 * keyword suggestion strip and an address book list. Submitting goes through handleAddVertex,
 * which checks the parsed chain of names and asks the presenter's model to create vertices. The
 * model reports back through the on...Success methods, which create edges, queue and flush sync
 * commands, update the vertex cache, post EventBus events and close the screen. initObservers
 * depends on fields set in both initView and initData.
 */
package com.selvotra.mind.module.vertex.edit.view;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvotra.awesome.font.utils.FontUtils;
import com.selvotra.awesome.view.widget.edittext.AwesomeEditText;
import com.selvotra.awesome.view.widget.textview.AwesomeAlignTextView;
import com.selvotra.common.mvx.mvp.base.BaseActivity;
import com.selvotra.data.center.base.BaseMindModel;
import com.selvotra.data.center.command.generator.vertex.request.UpdateVertexNameCommandRequestBody;
import com.selvotra.data.center.command.model.entity.CommandWrapperEntity;
import com.selvotra.data.center.project.vertex.daily.model.entity.DailyVertexUpdateEntity;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.RealmVertexEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.data.center.vertex.model.event.VertexEvent;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.edge.valid.search.model.entity.AddressBookSearchResultItem;
import com.selvotra.mind.module.home.adapter.HomeSearchResultItemAdapter;
import com.selvotra.mind.module.home.model.event.HomeEvent;
import com.selvotra.mind.module.menu.popup.model.entity.PopupMenuVertexWrapperEntity;
import com.selvotra.mind.module.vertex.adapter.KeywordSearchResultItemAdapter;
import com.selvotra.mind.module.vertex.edit.contract.VertexEditContract;
import com.selvotra.mind.module.vertex.edit.model.VertexEditModel;
import com.selvotra.mind.module.vertex.edit.presenter.VertexEditPresenter;
import com.selvotra.mind.module.vertex.model.entity.KeywordSearchResultWrapperEntity;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ViewHelper;

import app.util.AppUtils;
import app.vertex.sync2.EntityConverter;
import app.index.processor.IndexProcessor;
import app.text.span.HighlightSpan;
import app.event.TargetInfo;
import core.app.base.common.helper.KeyboardHelper;
import app.rxutil.Debouncer;
import app.rxutil.task.Step;
import app.ui.tip.ToastUtils;
import app.vertex.cache.DailyVertexUpdateHelper;
import app.vertex.cache.VertexHelper;
import app.vertex.cache.FavoriteChainLabels;
import app.cache.disk.CacheManager;
import app.command.cache.CommandRequestFactory;
import app.command.cache.CommandPoller;
import app.command.cache.CommandCache;
import app.mind.text.compose.VertexSpanBuilder;
import app.vertex.edit.callback.VertexEditBindCallback;
import app.vertex.edit.callback.VertexEditTaggedListCallback;
import app.vertex.edit.callback.VertexEditFetchCallback;
import app.vertex.edit.callback.VertexEditListCallback;
import app.vertex.edit.callback.VertexEditBatchCallback;
import app.vertex.edit.listener.VertexUpdateConsumer;
import app.vertex.edit.listener.ExpungeVertexConsumer;
import com.annimon.stream.Stream;
import app.vertex.edit.listener.VertexInputEditorActionListener;
import app.vertex.edit.listener.VertexLoadTask;
import app.vertex.edit.listener.InsertFirstSymbolClickListener;
import app.vertex.edit.listener.InsertSecondSymbolClickListener;
import app.vertex.edit.listener.InsertThirdSymbolClickListener;
import app.vertex.edit.listener.InsertFourthSymbolClickListener;
import app.vertex.edit.listener.InsertTextClickListener;
import app.vertex.edit.listener.FinishActivityClickListener;
import app.vertex.edit.listener.ClearSelectionClickListener;
import app.vertex.edit.listener.ResetSearchClickListener;
import app.vertex.edit.listener.HideKeyboardAndFinishClickListener;
import app.vertex.edit.listener.SearchInputTextWatcher;
import app.vertex.list2.VertexListUtils;
import app.vertex.list2.ChildValidityChecker;
import app.vertex.list2.VertexNameUtils;
import app.vertex.list2.SingleQuoteFixer;
import app.vertex.list2.KeywordSplitter;
import app.util2.StatusBarUtils;
import app.util2.ListUtils;
import app.util2.KeyboardUtils;
import app.util2.ResourceUtils;
import app.util2.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 顶点编辑页面
 */
@Route(path = "/vertex/edit")
public class VertexEditActivity extends BaseActivity<VertexEditPresenter, VertexEditModel>
        implements VertexEditContract.View {
    /**
     * Log tag for every LogUtils call in this class.
     */
    public static final String TAG = VertexEditActivity.class.getSimpleName();

    /**
     * Holds the vertex being renamed, the sibling that an inserted vertex is placed before, or, in
     * note mode, the vertex that owns the note.
     */
    public VertexWrapperEntity vertexWrapperEntity;

    /**
     * Holds the parent whose child or note list receives new vertices. The note branches read
     * vertexWrapperEntity instead.
     */
    public VertexWrapperEntity parentVertexWrapperEntity;

    /**
     * Insert mode: the new vertex goes right before vertexWrapperEntity in the parent's list. This
     * selects the hint, the header layout, the header typeface and the success toast.
     */
    public boolean willInsert;

    /**
     * Append mode: the header shows a prefix and the quoted name of the receiving vertex.
     */
    public boolean willAppend;

    /**
     * When true, a successful rename posts the parent rather than the renamed vertex.
     */
    public boolean isSubItem;

    /**
     * Selects noteChildIdList over childIdList, makes vertexWrapperEntity the parent outside
     * insert mode, and sets edgeType.
     */
    public boolean isAboutNote;

    /**
     * Organisation id, used for cache lookups, written into the model's mindId and given to both
     * adapters and the chain helper.
     */
    public String org;
    public String edgeType;
    /**
     * Chooses the "member" title over the "friend" title for address book results.
     */
    public boolean isOrgValid;
    /**
     * Last keyboard state seen, so the keyboard listener only relayouts when the state actually
     * flips.
     */
    public boolean keyboardVisible;

    public ConstraintLayout containerLayout;

    public ImageView closeIcon;

    public ConstraintLayout bottomEditContainer;

    /**
     * Built on searchResultItems, so clearing that list in showAddressBookResults also empties the
     * adapter's initial data.
     */
    public HomeSearchResultItemAdapter homeSearchResultAdapter;

    public List<MultiItemEntity> searchResultItems = new ArrayList<>();

    /**
     * Sorts and indexes address book results before they are shown.
     */
    public IndexProcessor addressBookCallback;

    public ConstraintLayout keywordContainer;
    public ImageView searchIcon;
    public AwesomeEditText keywordEditText;
    public TextView searchCancelText;
    public ImageView sendFavoriteIcon;
    public ConstraintLayout keyboardExtendBar;
    public ImageView dotSymbolIcon;
    public ImageView dollarSymbolIcon;
    public ImageView atSymbolIcon;
    public ImageView percentSymbolIcon;
    public ImageView singleQuoteSymbolIcon;
    public ImageView keyboardHideIcon;
    public TextView editCancelText;
    public ConstraintLayout searchResultContainer;
    public AwesomeAlignTextView searchResultTitle;
    public RecyclerView searchResultList;
    public View searchResultMaskView;
    public TextView originalKeywordDesc;
    public ConstraintLayout keywordSearchResultContainer;
    public RecyclerView keywordSearchResultList;
    public KeywordSearchResultItemAdapter keywordSearchResultAdapter;
    /**
     * Backing list for the suggestion strip. updateLayoutConstraints and the margin logic decide
     * layout from whether it is empty.
     */
    public List<PureVertexEntity> keywordSearchResultItems = new ArrayList<>();
    public View horizontalDividerView;
    public View dragIndicatorView;

    public String searchKeyword;
    /**
     * Keyword kept for resubmission. onEvent passes it back to handleAddVertex when a vertex ID
     * response carrying this screen's tag arrives, and both add-success callbacks clear it.
     */
    public String pendingKeyword;
    /**
     * Set to true in onEvent when a suggestion from this screen's strip is chosen.
     * isAddressBookSelected is set the same way for an address book pick.
     */
    public boolean isKeywordSelected;
    public boolean isAddressBookSelected;

    /**
     * Both debouncers are built with a 400 ms window in initView. Keyword tasks and address book
     * tasks go to separate ones.
     */
    public Debouncer vertexSearchSubject;
    public Debouncer addressBookSearchSubject;

    /**
     * Parses the typed text into a chain of names. It exposes the accepted names as validatedList
     * after fixInvalidStrBySingleQuotes returns true.
     */
    public SingleQuoteFixer vertexChainHelper;

    public void getLayoutIdUnused() {

    }

    /**
     * Gives the base activity the bottom edit container and the search result container, in that
     * order, in a new list on each call.
     */
    @Override
    public List<View> getTouchViews() {
        List<View> views = new ArrayList<>(
                Arrays.asList(
                        bottomEditContainer,
                        searchResultContainer
                )
        );
        return views;
    }

    /**
     * Trace of the parent choice: in insert mode under parent P before sibling B, the parent is P
     * and affectedNodeId is B. In note mode on vertex N, the parent is N and affectedNodeId stays
     * null. In plain append, the parent is P and affectedNodeId is vertexWrapperEntity's id.
     */
    @Override
    public void onAddVertexSuccess(PureVertexEntity entity) {
        LogUtils.log(Log.INFO, TAG, "onAddVertexSuccess: entity=" + entity);
        pendingKeyword = null;

        // The add-vertex command is queued here, before addEdge is asked to link the vertex. The
        // edge command is queued later in onAddEdgeSuccess.
        CommandRequestFactory.sendAddVertex(entity);
        RealmVertexEntity realmVertexEntity = EntityConverter.toRealmVertex(entity);

        String parentVertexId = willInsert ? parentVertexWrapperEntity.id : (isAboutNote ? vertexWrapperEntity.id : parentVertexWrapperEntity.id);
        String affectedNodeId = null;
        if (willInsert) {
            affectedNodeId = vertexWrapperEntity != null ? vertexWrapperEntity.id : null;
        } else if (!isAboutNote) {
            affectedNodeId = vertexWrapperEntity != null ? vertexWrapperEntity.id : null;
        }

        VertexEditPresenter presenter = this.presenter;
        // The result comes back through VertexEditBindCallback, which is built with the same
        // parent and affected ids passed to addEdge.
        presenter.model.addEdge(parentVertexId, realmVertexEntity, affectedNodeId, isAboutNote,
                new VertexEditBindCallback(presenter, parentVertexId, affectedNodeId));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vertex_edit;
    }

    @Override
    public void initView() {

        // Missing boolean extras default to false, so an intent with no flags opens the rename
        // branch in initObservers. The org id is also copied into the model's mindId.
        vertexWrapperEntity = (VertexWrapperEntity) getIntent().getSerializableExtra("data_vertex_wrapper_entity");
        parentVertexWrapperEntity = (VertexWrapperEntity) getIntent().getSerializableExtra("data_parent_vertex_wrapper_entity");
        willInsert = getIntent().getBooleanExtra("data_will_insert", false);
        willAppend = getIntent().getBooleanExtra("data_will_append", false);
        isSubItem = getIntent().getBooleanExtra("data_is_sub_item", false);
        isAboutNote = getIntent().getBooleanExtra("data_is_about_note", false);
        org = getIntent().getStringExtra("data_org");
        LogUtils.log(Log.VERBOSE, TAG, "initData: mOrg=" + org);
        ((BaseMindModel) presenter.model).mindId = org;
        isOrgValid = VertexHelper.isOrgValid(org);
        // edgeType depends only on isAboutNote and is passed with every add-edge command.
        edgeType = AppUtils.CollectionUtils.getSortType(isAboutNote);
        // Keyword lookups and address book lookups each get their own 400 ms debouncer.
        vertexSearchSubject = new Debouncer<>(400L, TimeUnit.MILLISECONDS);
        addressBookSearchSubject = new Debouncer<>(400L, TimeUnit.MILLISECONDS);
        addressBookCallback = new IndexProcessor();

        LogUtils.log(Log.VERBOSE, TAG, "initData: mVertexWrapperEntity=" + vertexWrapperEntity);
        LogUtils.log(Log.VERBOSE, TAG, "initData: mParentVertexWrapperEntity=" + parentVertexWrapperEntity);
        LogUtils.log(Log.VERBOSE, TAG, "initData: mWillInsert=" + willInsert);
        LogUtils.log(Log.VERBOSE, TAG, "initData: mWillAppend=" + willAppend);
        LogUtils.log(Log.VERBOSE, TAG, "initData: mIsSubitem=" + isSubItem);
        LogUtils.log(Log.VERBOSE, TAG, "initData: mIsAboutNote=" + isAboutNote);
    }

    @Override
    public void initData() {
        // Looks up every view and attaches its listeners. Several controls start hidden and are
        // shown later by initObservers or by the keyboard listener.
        LogUtils.print("initView 00");
        StatusBarUtils.setTranslucent(this);
        StatusBarUtils.setLightMode(this, true);

        //===========================================================
        //顶部导航栏
        containerLayout = findViewById(R.id.container_layout);
        // Tapping the background container resets the search state through
        // ResetSearchClickListener.
        containerLayout.setOnClickListener(new ResetSearchClickListener(this));

        closeIcon = findViewById(R.id.iv_close_icon);
        // The close icon hides the keyboard and finishes the screen.
        closeIcon.setOnClickListener(new HideKeyboardAndFinishClickListener(this));

        //===========================================================

        //底部编辑栏

        bottomEditContainer = findViewById(R.id.bottom_edit_container);
        horizontalDividerView = findViewById(R.id.horizontal_divider_top_bottom_edit_container);
        // The divider starts hidden. updateLayoutConstraints later re-anchors its bottom edge.
        setViewVisible(horizontalDividerView, false);
        dragIndicatorView = findViewById(R.id.bottom_edit_container_drag_indicator);

        //===========================================================

        //搜索框
        keywordContainer = findViewById(R.id.et_keyword_container);
        ViewHelper.setMargin(keywordContainer,
                2, (int) ResourceUtils.getDimension(R.dimen.common_size_16));
        searchIcon = findViewById(R.id.iv_search);
        keywordEditText = findViewById(R.id.et_keyword);
        // Long names wrap onto extra lines instead of scrolling sideways inside the input.
        keywordEditText.setMaxLines(Integer.MAX_VALUE);
        keywordEditText.setHorizontallyScrolling(false);
        // The hint text depends on whether a vertex is being inserted or edited.
        int hintResId = willInsert ? R.string.hints_input_vertex_for_insert : R.string.hints_input_vertex_for_edit;
        keywordEditText.setHint(hintResId);
        // The input takes focus as soon as the screen opens.
        keywordEditText.requestFocus();
        // The text watcher and the editor action listener both receive the activity, which lets
        // them call back into handleKeywordInput, handleAddVertex and the search helpers.
        keywordEditText.addTextChangedListener(new SearchInputTextWatcher(this));
        keywordEditText.setOnEditorActionListener(new VertexInputEditorActionListener(this));
        searchCancelText = findViewById(R.id.tv_search_cancel);
        ViewHelper.setVisible(searchCancelText, false);
        sendFavoriteIcon = findViewById(R.id.iv_send_favorite);
        ViewHelper.setVisible(sendFavoriteIcon, false);

        //===========================================================

        //键盘工具栏
        keyboardExtendBar = findViewById(R.id.keyboard_extend_bar);
        // The symbol toolbar stays hidden until the keyboard listener registered in onResume
        // reports the keyboard as visible.
        ViewHelper.setVisible(keyboardExtendBar, false);
        dotSymbolIcon = findViewById(R.id.dot_symbol_input);
        // Each symbol icon gets its own insertion listener. The dot icon's visibility is set again
        // in initObservers.
        dotSymbolIcon.setOnClickListener(new InsertFirstSymbolClickListener(this));
        dollarSymbolIcon = findViewById(R.id.dollar_symbol_input);
        dollarSymbolIcon.setOnClickListener(new InsertSecondSymbolClickListener(this));
        atSymbolIcon = findViewById(R.id.at_symbol_input);
        atSymbolIcon.setOnClickListener(new InsertThirdSymbolClickListener(this));
        percentSymbolIcon = findViewById(R.id.percent_symbol_input);
        percentSymbolIcon.setOnClickListener(new InsertFourthSymbolClickListener(this));
        singleQuoteSymbolIcon = findViewById(R.id.single_quote_symbol_input);
        singleQuoteSymbolIcon.setOnClickListener(new InsertTextClickListener(this));
        keyboardHideIcon = findViewById(R.id.keyboard_hide_icon);
        ViewHelper.setVisible(keyboardHideIcon, false);
        editCancelText = findViewById(R.id.edit_cancel);
        // Cancel finishes without saving anything.
        editCancelText.setOnClickListener(new FinishActivityClickListener(this));

        //===========================================================

        //搜索结果
        searchResultContainer = findViewById(R.id.search_result_container);

        searchResultTitle = findViewById(R.id.search_result_title);
        searchResultList = findViewById(R.id.search_result_list);
        // The address book adapter is scoped to the same org and starts fully expanded.
        homeSearchResultAdapter = new HomeSearchResultItemAdapter<>(searchResultItems);
        homeSearchResultAdapter.orgId = org;
        searchResultList.setLayoutManager(new LinearLayoutManager(this));
        searchResultList.setAdapter(homeSearchResultAdapter);
        homeSearchResultAdapter.expandAll();
        searchResultMaskView = findViewById(R.id.search_result_mask_view);
        // Tapping the mask over the results clears the current selection through
        // ClearSelectionClickListener.
        searchResultMaskView.setOnClickListener(new ClearSelectionClickListener(this));

        originalKeywordDesc = findViewById(R.id.original_keyword_desc);

        // The screen width minus 40 dp is stored as the view's tag rather than applied. For
        // example, a 1080 px wide screen at density 3 stores 1080 - 120 = 960.
        int padding = getResources().getDisplayMetrics().widthPixels - AppUtils.CollectionUtils.dp2px(this, 40);
        originalKeywordDesc.setTag(padding);
        // Insert mode uses the icon typeface and common_size_5 vertical padding for the header.
        // Other modes use the bold default with zero padding.
        Typeface typefaceDefault = willInsert ?
                FontUtils.getInstance().loadIconTypeface(VertexEditActivity.this)
                : Typeface.DEFAULT_BOLD;
        originalKeywordDesc.setTypeface(typefaceDefault);
        int lineSpacingResId = willInsert ?
                R.dimen.common_size_5 : R.dimen.common_size_0;
        int spacingExtra = (int) ResourceUtils.getDimension(lineSpacingResId);
        originalKeywordDesc.setPadding(originalKeywordDesc.getPaddingLeft(), spacingExtra, originalKeywordDesc.getPaddingRight(), spacingExtra);

        //===========================================================

        //关键词联想搜索结果
        keywordSearchResultContainer = findViewById(R.id.keyword_search_result_container);

        keywordSearchResultList = findViewById(R.id.keyword_search_result_list);
        // Suggestions scroll horizontally in a single row.
        keywordSearchResultList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        keywordSearchResultAdapter = new KeywordSearchResultItemAdapter(this, keywordSearchResultItems);
        // onEvent compares a selection's tag with this same string and ignores selections carrying
        // any other tag.
        keywordSearchResultAdapter.label = "tag_vertex_edit_activity";
        keywordSearchResultList.setAdapter(keywordSearchResultAdapter);

        //===========================================================

        vertexChainHelper = new SingleQuoteFixer(org, keywordEditText);
    }

    /**
     * Batch version of onAddVertexSuccess. It uses the same parent and affected-node selection and
     * reports through VertexEditTaggedListCallback.
     */
    @Override
    public void onAddVertexListSuccess(List<PureVertexEntity> list) {
        LogUtils.log(Log.INFO, TAG, "onAddVertexListSuccess: list=" + list);
        pendingKeyword = null;

        CommandRequestFactory.sendAddVertices(list);
        List<RealmVertexEntity> realmVertexEntityList = EntityConverter.toRealmVertexList(list);

        String parentVertexId = (willInsert ? parentVertexWrapperEntity.id : (isAboutNote ? vertexWrapperEntity.id : parentVertexWrapperEntity.id));
        String affectedNodeId = null;
        if (willInsert) {
            affectedNodeId = vertexWrapperEntity != null ? vertexWrapperEntity.id : null;
        } else if (!isAboutNote) {
            affectedNodeId = vertexWrapperEntity != null ? vertexWrapperEntity.id : null;
        }

        VertexEditPresenter presenter = this.presenter;
        presenter.model.addEdgeList(parentVertexId, realmVertexEntityList, affectedNodeId, isAboutNote,
                new VertexEditTaggedListCallback(presenter, parentVertexId, affectedNodeId));
    }

    /**
     * Queues a VERTEX_UPDATE_ITEM_NAME command with the vertex's id, org and new name, then
     * flushes the command poller. After that it caches the renamed vertex and the parent, posts an
     * update event, closes the screen and shows a toast.
     */
    @Override
    public void onUpdateVertexSuccess(PureVertexEntity entity) {
        LogUtils.log(Log.INFO, TAG, "onUpdateVertexSuccess: entity=" + entity);
        // 发送更新名称命令
        CommandWrapperEntity commandWrapperEntity = new CommandWrapperEntity();
        UpdateVertexNameCommandRequestBody requestBody = new UpdateVertexNameCommandRequestBody();
        requestBody.id = entity.id;
        requestBody.org = entity.org;
        requestBody.name = entity.name;
        commandWrapperEntity.commandType = "VERTEX_UPDATE_ITEM_NAME";
        commandWrapperEntity.param = requestBody;

        CommandCache.getInstance().addCommand(commandWrapperEntity);
        // 刷新命令缓存中的所有命令
        CommandPoller.getInstance().flush();

        // The rebuilt wrapper, not the incoming pure entity, is what gets saved to the cache and
        // posted.
        VertexWrapperEntity updatedEntity = VertexHelper.fromPureVertexWithNames(entity);
        VertexHelper.saveWrapper(updatedEntity);
        VertexHelper.saveWrapper(parentVertexWrapperEntity);

        postVertexUpdatedEvent((isSubItem || isAboutNote) ? parentVertexWrapperEntity : updatedEntity);

        finish();

        String message = ResourceUtils.getString(R.string.tips_edit_success);
        ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.success_black, message);
    }

    /**
     * Fills the header above the input according to the mode: insert, append or rename. The dot
     * symbol icon is shown only in insert or append mode.
     */
    @Override
    public void initObservers() {
        ViewHelper.setVisible(searchIcon, false);
        ViewHelper.setMargin(keywordEditText, 1, (int) ResourceUtils.getDimension(R.dimen.common_size_16));
        ViewHelper.setVisible(dragIndicatorView, false);
        ViewHelper.setVisible(dotSymbolIcon, willInsert || willAppend);
        if (willInsert) {

            // Worked case: if the parent's list is [A, B, C] and B is being inserted before, the
            // index is 1 and afterId is B, so the header reads A, separator, placeholder,
            // separator, B. If B is at index 0, it reads placeholder, separator, B.
            List<String> parentChildList = isAboutNote ? parentVertexWrapperEntity.noteChildIdList : parentVertexWrapperEntity.childIdList;
            String originalKeyword = vertexWrapperEntity.id;
            int keywordIndexInParentList = ListUtils.indexOf(parentChildList, originalKeyword);

            String searchTitle = ResourceUtils.getString(R.string.hits_insert_vertex_placeholder);
            String afterId = parentChildList.get(keywordIndexInParentList);
            String afterString = VertexHelper.lookupWrapperById(org, afterId).name;
            String splitChar = FavoriteChainLabels.dotText;
            String originalKeywordDescValue
                    = keywordIndexInParentList == 0
                    ? searchTitle + splitChar + afterString :
                    (VertexHelper.lookupWrapperById(org, parentChildList.get(keywordIndexInParentList - 1)).name + splitChar + searchTitle + splitChar + afterString);

            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(originalKeywordDescValue);
            // splitChar is compiled as a regular expression. Every match is recoloured with the
            // placeholder colour.
            Pattern keywordPattern = Pattern.compile(splitChar);
            Matcher matcher = keywordPattern.matcher(spannableStringBuilder.toString());
            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();

                ForegroundColorSpan keywordForegroundColorSpan = new ForegroundColorSpan(ResourceUtils.getColor(R.color.common_color_label_placeholder));
                spannableStringBuilder.setSpan(keywordForegroundColorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // indexOf locates the first occurrence of the placeholder text. That range gets the
            // dashed-outline HighlightSpan, which marks where the new vertex will go.
            int propertyStart = spannableStringBuilder.toString().indexOf(searchTitle);
            int propertyEnd = spannableStringBuilder.toString().indexOf(searchTitle) + searchTitle.length();
            int paddingHorizontal = (int) ResourceUtils.getDimension(R.dimen.common_size_4);
            HighlightSpan highlightEditingSpan = new HighlightSpan(this, ResourceUtils.getColor(R.color.common_color_fill_02), paddingHorizontal);
            highlightEditingSpan.textColor = ResourceUtils.getColor(R.color.common_color_label_placeholder);
            highlightEditingSpan.textSize = (int) ResourceUtils.getDimension(R.dimen.common_size_8);
            highlightEditingSpan.extraSpacing = (int) ResourceUtils.getDimension(R.dimen.common_size_5);
            highlightEditingSpan.style = Paint.Style.STROKE;
            highlightEditingSpan.dashedBorder = true;
            highlightEditingSpan.strokeWidth = (int) ResourceUtils.getDimension(R.dimen.common_size_1px);
            highlightEditingSpan.verticalPadding = (int) ResourceUtils.getDimension(R.dimen.common_size_5);
            highlightEditingSpan.verticalPadding = (int) ResourceUtils.getDimension(R.dimen.common_size_5);
            highlightEditingSpan.centerVertically = false;
            spannableStringBuilder.setSpan(highlightEditingSpan, propertyStart, propertyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Spannable buffer type, so the spans set above are kept in the TextView.
            originalKeywordDesc.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
        } else if (willAppend) {

            // In append mode the receiving vertex is the note owner for notes and the parent
            // otherwise. Its cleaned name is shown in curly quotes after the prefix.
            VertexWrapperEntity referenceVertex = isAboutNote ? vertexWrapperEntity : parentVertexWrapperEntity;
            String vertexName = VertexHelper.cleanName(referenceVertex.name, false, true);
            String topIcon = ResourceUtils.getString(R.string.append_vertex_note_desc_prefix);
            String fmtAppendKeywordDescString = topIcon + '“' + vertexName + '”';
            originalKeywordDesc.setText(fmtAppendKeywordDescString);
        } else {
            // Rename mode shows the cleaned current name both as the header and in the input, with
            // the cursor placed at the end.
            String vertexName = VertexHelper.cleanName(vertexWrapperEntity.name, false, true);
            originalKeywordDesc.setText(vertexName);

            keywordEditText.setText(vertexName);
            keywordEditText.setSelection(vertexName.length());
        }
    }

    /**
     * Adds only the first name of the chain, with nextBrotherId as its position, after
     * ChildValidityChecker accepts the list under the parent. A rejected list shows a warning
     * toast. The return value is that validity result.
     */
    public final boolean addVertexToChain(List<String> list, String nextBrotherId, VertexWrapperEntity parentVertexEntity) {

        boolean hasAppendToChain = ChildValidityChecker.isValid(org, list, parentVertexEntity);
        String originalKeyword;

        if (hasAppendToChain) {
            originalKeyword = list.get(0);
            VertexEditPresenter presenter = this.presenter;
            // The other text arguments are empty strings. Only list index 0 is sent, so any later
            // names in the list are ignored here.
            presenter.model.addVertex("", originalKeyword, "", "", nextBrotherId,
                    new VertexEditFetchCallback(presenter));
        } else {
            String validMessage = ResourceUtils.getString(R.string.vertex_invalid_because_of_not_topic);
            ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.warning_black, validMessage);
        }
        return hasAppendToChain;
    }

    /**
     * Returns false without a toast when the chain helper rejects the keyword. Otherwise: an empty
     * validated list or a bad length shows a toast and returns false; canSelectVertexInChain adds
     * the first name directly. Without that flag, the cached ID stock must hold at least as many
     * ids as the chain has names.
     */
    public final boolean handleAddVertex(String keyword, boolean canSelectVertexInChain, String nextBrotherId) {

        CacheManager cacheManager = CacheManager.getInstance();

        // Ids available for new vertices. When this is null or shorter than the chain, new ids are
        // requested instead of adding anything.
        List<String> list = cacheManager.getIdStockList();
        LogUtils.log(Log.INFO, TAG, "handleAddVertex: list=" + list);

        VertexWrapperEntity parentEntity = willInsert ?
                parentVertexWrapperEntity :
                (isAboutNote ? vertexWrapperEntity : parentVertexWrapperEntity);
        boolean hasChain = vertexChainHelper.fixInvalidStrBySingleQuotes(keyword, nextBrotherId, parentEntity, isAboutNote, false);
        if (hasChain) {
            List<String> chainList = vertexChainHelper.validatedList;
            if (!AppUtils.CollectionUtils.isNotEmpty(chainList)) {
                ToastUtils.showToast(ResourceUtils.getString(R.string.vertex_exist_in_the_chain_already));
                return false;
            } else if (VertexHelper.isKeywordLengthValid(chainList)) {
                if (canSelectVertexInChain) {
                    return addVertexToChain(chainList, nextBrotherId, parentEntity);
                }
                // Example: 3 stocked ids and a 2-name chain go to addVertexList as a batch with no
                // sibling. 3 ids and a 1-name chain go to addVertexToChain. 1 id and a 2-name
                // chain fall through to the id request below.
                if (list != null && list.size() >= chainList.size()) {
                    if (chainList.size() > 1) {
                        boolean hasChainAppend = ChildValidityChecker.isValid(org, chainList, parentEntity);
                        if (hasChainAppend) {
                            VertexEditPresenter presenter = this.presenter;
                            presenter.model.addVertexList(chainList, null,
                                    new VertexEditListCallback(presenter));
                        } else {
                            String validMessage = ResourceUtils.getString(R.string.vertex_invalid_because_of_not_topic);
                            ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.warning_black, validMessage);
                        }
                        return hasChainAppend;
                    } else {
                        return addVertexToChain(chainList, null, parentEntity);
                    }
                } else {
                    // 可用的顶点id不足时请求生成新的id
                    LogUtils.log(Log.DEBUG, TAG, "postVertexIdGenerateRequestEvent: tag=" + "tag_vertex_edit_activity");
                    TargetInfo busEvent = new TargetInfo();
                    busEvent.target = VertexEvent.TARGET_VERTEX_COMMON;
                    busEvent.type = VertexEvent.TYPE_VERTEX_ID_GENERATE_REQUEST;
                    busEvent.data = "tag_vertex_edit_activity";
                    EventBus.getDefault().post(busEvent);
                }
            } else {
                String validMessage = ResourceUtils.getString(R.string.vertex_keyword_length_invalid);
                ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.warning_black, validMessage);
                return false;
            }
        }

        return hasChain;
    }

    /**
     * Inserts newText at the input's current selection through KeywordSplitter, passing
     * selectedKeyword and false.
     */
    public final void applyKeywordHighlight(String selectedKeyword, String newText, boolean updateInputField) {
        KeywordSplitter.insertAtSelection(keywordEditText, selectedKeyword, newText, false);
    }

    /**
     * Null or empty results leave searchResultItems cleared, skip the adapter update and hide the
     * results container. Non-empty results are sorted and indexed first, then shown expanded.
     */
    public final void showAddressBookResults(List<AddressBookSearchResultItem> results) {
        String searchPeopleTitle = ResourceUtils.getString(isOrgValid

                ? R.string.member
                : R.string.friend);
        searchResultTitle.setText(searchPeopleTitle);
        searchResultItems.clear();

        if (AppUtils.CollectionUtils.isNotEmpty(results)) {
            addressBookCallback.sortAndIndex(results);
            searchResultItems.addAll(results);
            homeSearchResultAdapter.setNewData(results);
            homeSearchResultAdapter.expandAll();
        }

        setSearchResultVisible(AppUtils.CollectionUtils.isNotEmpty(searchResultItems));
    }

    /**
     * Sends the clear through the address book debouncer as a Step instead of clearing at once.
     * The Step shows null results when it runs.
     */
    public final void scheduleAddressBookSearchClear(List<AddressBookSearchResultItem> originResults) {
        addressBookSearchSubject.subject.onNext(new Step<Void>() {
            @Override
            public void execute() {
                showAddressBookResults((List<AddressBookSearchResultItem>) null);
            }
        });
    }

    /**
     * Only a non-empty list is pushed to the adapter. Container visibility and a bottom margin of
     * 12 or 0 both follow whether any suggestions remain, then the divider is re-anchored.
     */
    public final void showKeywordSearchResults(List<PureVertexEntity> pldItems) {
        keywordSearchResultItems.clear();
        if (AppUtils.CollectionUtils.isNotEmpty(pldItems)) {
            keywordSearchResultItems.addAll(pldItems);
            keywordSearchResultAdapter.replaceEntities(keywordSearchResultItems);
        }
        ViewHelper.setVisible(keywordSearchResultContainer, AppUtils.CollectionUtils.isNotEmpty(keywordSearchResultItems));
        ViewHelper.setMarginBottom(keywordSearchResultContainer, (int) ResourceUtils.getDimension(AppUtils.CollectionUtils.isNotEmpty(keywordSearchResultItems) ?
                R.dimen.common_size_12 : R.dimen.common_size_0));
        updateLayoutConstraints();
    }

    /**
     * Queues an empty suggestion list on the keyword debouncer, the same one that carries
     * VertexLoadTask searches.
     */
    public final void scheduleKeywordSearchClear(List<PureVertexEntity> pldItems) {
        vertexSearchSubject.subject.onNext(new Step<Void>() {
            @Override
            public void execute() {
                showKeywordSearchResults((List<PureVertexEntity>) null);
            }
        });
    }

    /**
     * Failures here and in the other ...Failure callbacks are only logged. The screen stays open
     * and the input keeps its text.
     */
    @Override
    public void onFuzzyFindAddressBookFailure(String errorMsg) {
        LogUtils.log(Log.VERBOSE, TAG, "onFuzzyFindAddressBookFailure: errorMsg=" + errorMsg);
    }

    /**
     * Acts only when the parent is a daily vertex. It submits a daily update stamped with the
     * current time and marked as modified, with a callback that does nothing. It then removes the
     * child's edges from the other vertices returned by loadRelatedIds.
     */
    public final void updateParentAndSendNote(VertexWrapperEntity parentVertex, VertexWrapperEntity childVertex) {
        if (VertexHelper.isDaily(parentVertex)) {
            long currentTime = System.currentTimeMillis();
            VertexHelper.cleanName(childVertex.name, true, true);
            VertexWrapperEntity parentVertexEntity = parentVertex;
            VertexWrapperEntity childVertexEntity = childVertex;
            postDailyVertexUpdate(
                    null,
                    null,
                    parentVertexEntity,
                    childVertexEntity,
                    false,
                    currentTime,
                    true,
                    new DailyVertexUpdateHelper.EntityCallback() {
                        @Override
                        public void onEntity(DailyVertexUpdateEntity entity) {
                        }
                    });
            VertexListUtils.loadRelatedIds(org, childVertex.id, parentVertex.id, new VertexListUtils.IdListCallback() {
                @Override
                public void onIdsLoaded(List<String> vertexIds) {
                    // No other daily parent holds the child: nothing to remove it from.
                    if (AppUtils.CollectionUtils.isEmpty(vertexIds)) {
                        return;
                    }
                    VertexEditPresenter presenter = VertexEditActivity.this.presenter;
                    // The list of parents, the child id and the flags are also passed to
                    // VertexEditBatchCallback, which receives the model's result.
                    presenter.model.removeEdgeList(vertexIds, childVertex.id, false,
                            new VertexEditBatchCallback(presenter, vertexIds, false, true));
                }
            });
        }
    }

    /**
     * Sent to the edge-valid display target. The payload has an empty tag, no child and the parent
     * as its vertex, serialised as JSON.
     */
    public final void postVertexEdgeAddedEvent(VertexWrapperEntity vertexWrapperEntity) {

        LogUtils.log(Log.DEBUG, TAG, "postVertexEdgeAddedEventToEvtaTiaDisplayActivity: vertexWrapperEntity=" + vertexWrapperEntity);
        TargetInfo busEvent = new TargetInfo();
        busEvent.target = VertexEvent.TARGET_VERTEX_EDGE_VALID_DISPLAY_ACTIVITY;
        busEvent.type = VertexEvent.TYPE_VERTEX_EDGE_ADDED;
        PopupMenuVertexWrapperEntity popupMenuVertexWrapperEntity = new PopupMenuVertexWrapperEntity("", null, vertexWrapperEntity);

        busEvent.data = JSON.toJSONString(popupMenuVertexWrapperEntity);
        EventBus.getDefault().post(busEvent);
    }

    @Override
    public void onFuzzyFindVertexSuccess(List<PureVertexEntity> list) {
        LogUtils.log(Log.INFO, TAG, "onFuzzyFindVertexSuccess: list=" + list);
        showKeywordSearchResults(list);
    }

    /**
     * Queues the batch add-edge command and flushes it. VertexUpdateConsumer then handles each new
     * vertex against the parent. The parent is looked up again from the cache, so the events carry
     * its updated child lists.
     */
    @Override
    public void onAddEdgeListSuccess(List<PureVertexEntity> list, String affectedNodeId) {
        LogUtils.log(Log.INFO, TAG, "onAddEdgeListSuccess: list=" + list + " nextBrotherId=" + affectedNodeId);
        VertexWrapperEntity parentVertexEntity = willInsert ?
                parentVertexWrapperEntity :
                (isAboutNote ? vertexWrapperEntity : parentVertexWrapperEntity);

        CommandRequestFactory.sendAddEdges(org, parentVertexEntity.id, list, affectedNodeId, false, edgeType);
        CommandPoller.getInstance().flush();

        parentVertexEntity = willInsert ? parentVertexWrapperEntity : (isAboutNote ? vertexWrapperEntity : parentVertexWrapperEntity);
        Stream.of(list).forEach(new VertexUpdateConsumer(this, parentVertexEntity));

        // Re-reading after the consumer loop matters: posting the earlier reference could send the
        // parent's child list as it was before the additions.
        parentVertexEntity = VertexHelper.lookupWrapperById(org, parentVertexEntity.id);
        postVertexUpdatedEvent(parentVertexEntity);
        postVertexEdgeAddedEvent(parentVertexEntity);
        finish();

        String successMessage = ResourceUtils.getString(R.string.tips_insert_success);
        ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.success_black, successMessage);
    }

    /**
     * Queues and flushes the single add-edge command, applies the daily-parent handling and caches
     * the child. It then re-reads the parent, posts the update and edge-added events, and closes.
     * The toast reads insert success in insert mode and note success in every other mode.
     */
    @Override
    public void onAddEdgeSuccess(String parentId, PureVertexEntity pureVertexEntity, String nextBrotherId) {
        LogUtils.log(Log.INFO, TAG, "onAddEdgeSuccess: parentId=" + parentId + " entity=" + pureVertexEntity + " nextBrotherId=" + nextBrotherId);
        CommandRequestFactory.sendAddEdge(org, parentId, pureVertexEntity.id, nextBrotherId, edgeType);
        CommandPoller.getInstance().flush();
        VertexWrapperEntity parentEntity = VertexHelper.lookupWrapperById(this.org, parentId);
        VertexWrapperEntity childVertexEntity = VertexHelper.fromPureVertexWithNames(pureVertexEntity);
        // Runs before the child is cached and before the parent is re-read, so the posted parent
        // includes any daily-parent changes made here.
        updateParentAndSendNote(parentEntity, childVertexEntity);
        VertexHelper.saveWrapperToCache(childVertexEntity, false);
        VertexWrapperEntity updatedParentEntity = VertexHelper.lookupWrapperById(this.org, parentId);
        postVertexUpdatedEvent(updatedParentEntity);
        postVertexEdgeAddedEvent(updatedParentEntity);
        finish();
        String successMessage = ResourceUtils.getString(willInsert ? R.string.tips_insert_success : R.string.tips_add_note_success);
        ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.success_black, successMessage);
    }

    @Override
    public void onFuzzyFindVertexFailure(String errorMsg) {
        LogUtils.log(Log.VERBOSE, TAG, "onFuzzyFindVertexFailure: errorMsg=" + errorMsg);
    }

    /**
     * Broadcasts the given wrapper as JSON to the common vertex target with the updated type.
     */
    public final void postVertexUpdatedEvent(VertexWrapperEntity vertexWrapperEntity) {
        LogUtils.log(Log.DEBUG, TAG, "postVertexUpdatedEvent: vertexWrapperEntity=" + vertexWrapperEntity);
        TargetInfo busEvent = new TargetInfo();
        busEvent.target = VertexEvent.TARGET_VERTEX_COMMON;
        busEvent.type = VertexEvent.TYPE_VERTEX_UPDATED;
        busEvent.data = JSON.toJSONString(vertexWrapperEntity);
        EventBus.getDefault().post(busEvent);
    }

    /**
     * Forwards to DailyVertexUpdateHelper and takes the org from parentEntity. parentEntity and
     * childEntity are dereferenced, so neither may be null.
     */
    public final void postDailyVertexUpdate(
            String targetId,
            VertexWrapperEntity targetEntity,
            VertexWrapperEntity parentEntity,
            VertexWrapperEntity childEntity,
            boolean importAction,
            long updateTime,
            boolean markAsModified,
            DailyVertexUpdateHelper.EntityCallback callback) {
        DailyVertexUpdateHelper.submitUpdateTask(
                targetId, parentEntity.org, targetEntity, parentEntity.id, childEntity.id, updateTime, null, importAction, markAsModified, callback);
    }

    /**
     * Input starting with the at sign, after trimming, is left to the address book flow and starts
     * no keyword search. When the stripped keyword is empty, the suggestions are cleared through
     * the debouncer.
     */
    public final void handleKeywordInput(String searchData) {

        String trimmedData = searchData.trim();
        if (!trimmedData.startsWith(VertexSpanBuilder.AT_SIGN)) {
            String keyword = VertexHelper.stripPercent(trimmedData);
            if (!StringUtils.isEmpty(keyword)) {
                // In insert mode only input starting with the percent sign splits. Outside insert
                // mode it always splits.
                boolean needSplit = trimmedData.startsWith(VertexSpanBuilder.PERCENT) || !willInsert;
                vertexSearchSubject.subject.onNext(new VertexLoadTask(VertexEditActivity.this, keyword, needSplit, trimmedData));
            } else {
                scheduleKeywordSearchClear(null);
            }
        }
    }

    /**
     * Re-anchors the divider's bottom edge. With suggestions it attaches to the top of the
     * suggestion strip with no gap. Without them it attaches to the top of the keyword input with
     * a gap of common_size_12.
     */
    public final void updateLayoutConstraints() {
        boolean hasSearchResult = AppUtils.CollectionUtils.isNotEmpty(keywordSearchResultItems);
        int topDividerSize = (int) ResourceUtils.getDimension(

                hasSearchResult
                        ? R.dimen.common_size_0
                        : R.dimen.common_size_12);

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(bottomEditContainer);
        int anchorViewId = horizontalDividerView.getId();
        int targetViewId = (hasSearchResult ? keywordSearchResultContainer : keywordContainer).getId();
        // The old bottom constraint is cleared first, so the divider has only the one bottom
        // anchor connected below.
        constraintSet.clear(anchorViewId, ConstraintSet.BOTTOM);
        constraintSet.connect(anchorViewId, ConstraintSet.BOTTOM, targetViewId, ConstraintSet.TOP, topDividerSize);
        constraintSet.applyTo(bottomEditContainer);
    }

    /**
     * Hides the soft keyboard after finishing, using the window's decor view, so it does not stay
     * up when the screen closes.
     */
    @Override
    public void finish() {
        LogUtils.log(Log.VERBOSE, TAG, "finish: ==");
        super.finish();
        KeyboardUtils.hideKeyboard(getWindow().getDecorView());
    }

    /**
     * Shows or hides the address book results and then calls the layout hook, which is empty here.
     */
    public final void setSearchResultVisible(boolean isVisible) {
        ViewHelper.setVisible(searchResultContainer, isVisible);
        onLayoutUpdateHook();
    }

    public final void onLayoutUpdateHook() {

    }

    /**
     * The isAboutNote parameter shadows the field, so note handling here follows the caller's flag
     * and not this screen's mode. With no parents the vertex is removed as an orphan. Otherwise
     * each parent is expunged and the queued commands are flushed.
     */
    @Override
    public void onRemoveEdgeListSuccess(PureVertexEntity pureVertexEntity, List<PureVertexEntity> list, boolean isAboutNote, boolean removeFromDaily) {
        LogUtils.log(Log.INFO, TAG, "onRemoveEdgeListSuccess: entity=" + pureVertexEntity + " parentList=" + list + " aboutNote=" + isAboutNote + " removeFromDaily=" + removeFromDaily);
        VertexWrapperEntity vertexEntity = VertexHelper.fromPureVertexWithNames(pureVertexEntity);
        VertexHelper.saveWrapper(vertexEntity);
        AtomicReference<VertexWrapperEntity> parentEntityRef = new AtomicReference<>();
        if (AppUtils.CollectionUtils.isNotEmpty(list)) {
            LogUtils.log(Log.VERBOSE, TAG, "handleRemoveEdgeListSuccess: parentList=" + list);
            Stream.of(list).forEach(new ExpungeVertexConsumer(this, pureVertexEntity, isAboutNote));
            CommandPoller.getInstance().flush();
        } else {
            VertexHelper.removeOrphan(vertexEntity);
        }

        // The batch update lists the related vertices, then every former parent, then the vertex
        // itself, all in one JSON event.
        List<PureVertexEntity> updatedVertices = VertexHelper.collectRelatedVertices(pureVertexEntity, true, isAboutNote, !isAboutNote);
        if (AppUtils.CollectionUtils.isNotEmpty(list)) {
            list.forEach(updatedVertices::add);
        }
        updatedVertices.add(pureVertexEntity);

        LogUtils.log(Log.DEBUG, TAG, "postVertexBatchUpdatedEvent: list=" + updatedVertices);
        TargetInfo busEventForUpdate = new TargetInfo();
        busEventForUpdate.target = VertexEvent.TARGET_VERTEX_COMMON;
        busEventForUpdate.type = VertexEvent.TYPE_VERTEX_BATCH_UPDATED;
        busEventForUpdate.data = JSON.toJSONString(updatedVertices);
        EventBus.getDefault().post(busEventForUpdate);
        if (AppUtils.CollectionUtils.isNotEmpty(list)) {
            // Posts one edge-removed event per former parent, tagged with this screen's tag and
            // flagged with isNote.
            list.forEach(entity -> {
                parentEntityRef.set(VertexHelper.fromPureVertex(entity));
                VertexWrapperEntity parentEntity = parentEntityRef.get();
                LogUtils.log(Log.DEBUG, TAG, "postVertexEdgeRemovedEvent: vertexWrapperEntity=" + vertexEntity + " parentVertexWrapperEntity=" + parentEntity + " aboutNote=" + isAboutNote);
                TargetInfo busEventForRemoval = new TargetInfo();
                busEventForRemoval.target = VertexEvent.TARGET_VERTEX_COMMON;
                busEventForRemoval.type = VertexEvent.TYPE_VERTEX_EDGE_REMOVED;
                PopupMenuVertexWrapperEntity popupMenuVertexWrapperEntity = new PopupMenuVertexWrapperEntity(
                        "tag_vertex_edit_activity", vertexEntity, parentEntity);
                popupMenuVertexWrapperEntity.isNote = isAboutNote;
                busEventForRemoval.data = JSON.toJSONString(popupMenuVertexWrapperEntity);
                EventBus.getDefault().post(busEventForRemoval);
            });
        }
        // Toast is suppressed when removeFromDaily is true.
        if (!removeFromDaily) {
            String successMessage = ResourceUtils.getString(R.string.tips_remove_out_success);
            ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.success_black, successMessage);
        }
    }

    @Override
    public void onRemoveEdgeListFailure(String errorMsg) {
        LogUtils.log(Log.VERBOSE, TAG, "onRemoveEdgeListFailure: errorMsg=" + errorMsg);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtils.log(Log.WARN, TAG, "onCreate: =======");
        // The theme must be set before super.onCreate inflates anything, otherwise it would not
        // apply to this screen.
        setTheme(R.style.common_AppTheme);
        super.onCreate(savedInstanceState);

        new KeyboardHelper(this);

        // ADJUST_RESIZE shrinks the window when the keyboard opens, which lets the bottom edit
        // container sit above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }


    /**
     * 利用EventBus接收事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(TargetInfo busEvent) {
        // -------------------------------------------------------------------------------------
        // 通讯录点击搜索结果的事件回调

        if (busEvent.target == HomeEvent.TARGET_HOME_COMMON) {
            // Replaces everything after the last at sign with the chosen name. For example, "hi
            // @jo" with name "John" becomes "hi @John". With no at sign the text is left as is,
            // but the results still hide.
            int type = busEvent.type;
            if (type == HomeEvent.TYPE_HOME_SEARCH_ADDRESS_BOOK_RESULT_SELECTED) {
                String data = busEvent.data;
                isAddressBookSelected = true;
                AddressBookSearchResultItem addressBookSearchResultItemEntity = JSON.parseObject(data, AddressBookSearchResultItem.class);
                setSearchResultVisible(false);
                String searchText = keywordEditText.getText().toString();
                int lastAtSignIndex = searchText.lastIndexOf(VertexSpanBuilder.AT_SIGN);
                if (lastAtSignIndex >= 0) {

                    String atKeyword = searchText.substring(
                            0,
                            lastAtSignIndex + 1);

                    String updatedText = atKeyword + addressBookSearchResultItemEntity.name;
                    keywordEditText.setText(updatedText);
                }
            }

        } else if (busEvent.target == VertexEvent.TARGET_VERTEX_COMMON) {
            // Resumes a submission that stopped for lack of ids. It calls handleAddVertex with
            // pendingKeyword, with selection in the chain disabled, and with the cache's uid as
            // nextBrotherId.
            if (busEvent.type == VertexEvent.TYPE_VERTEX_ID_GENERATE_RESPONSE) {
                String tag = busEvent.data;
                if (tag.equals("tag_vertex_edit_activity")) {
                    handleAddVertex(pendingKeyword, false, CacheManager.getInstance().getUid());
                }
            } else if (busEvent.type == VertexEvent.TYPE_VERTEX_EDGE_DISBANDED) {
                String data = busEvent.data;
                KeywordSearchResultWrapperEntity keywordSearchResultWrapperEntity = JSON.parseObject(data, KeywordSearchResultWrapperEntity.class);

                // ---------------------------------------------------------------------------------
                // 只处理本页面发出的关键词联想选择事件
                if (keywordSearchResultWrapperEntity.tag.equals("tag_vertex_edit_activity")) {
                    isKeywordSelected = true;
                    PureVertexEntity pureVertexEntity = keywordSearchResultWrapperEntity.pureVertexEntity;
                    String content = pureVertexEntity.name;

                    // The text is split at its last dot. For example, "a.b.ca" gives the prefix
                    // "a.b." and the tail "ca". Both go to joinPath with the chosen name. Text
                    // with no dot passes the whole text as the tail and a null prefix.
                    String afterPath;
                    String searchText = keywordEditText.getText().toString();
                    int lastDotIndex = searchText.lastIndexOf('.');
                    if (lastDotIndex >= 0) {
                        String beforePath = searchText.substring(0, lastDotIndex + 1);
                        afterPath = searchText.substring(lastDotIndex + 1);
                        String updatedText = VertexNameUtils.joinPath(afterPath, beforePath, content);
                        keywordEditText.setText(updatedText);

                    } else {
                        afterPath = searchText;
                        String updatedText = VertexNameUtils.joinPath(afterPath, null, content);
                        keywordEditText.setText(updatedText);

                    }

                }
            }
        }
    }

    /**
     * Registers a listener that acts only when visibility actually flips. It then shows or hides
     * the symbol bar, sets the input's bottom margin to common_size_52 or common_size_16, and
     * re-anchors the divider.
     */
    @Override
    public void onResume() {
        super.onResume();
        KeyboardUtils.registerKeyboardListener(this, new KeyboardUtils.OnKeyboardListener() {
            @Override
            public void onVisibilityChanged(boolean isVisible) {
                if (keyboardVisible != isVisible) {
                    keyboardVisible = isVisible;
                    ViewHelper.setVisible(keyboardExtendBar, isVisible);
                    ViewHelper.setMarginBottom(keywordContainer, (int) ResourceUtils.getDimension(keyboardVisible ? R.dimen.common_size_52 : R.dimen.common_size_16));
                    updateLayoutConstraints();
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Sends the found people to showAddressBookResults, which titles, sorts and shows them.
     */
    @Override
    public void onFuzzyFindAddressBookSuccess(List<AddressBookSearchResultItem> list) {
        LogUtils.log(Log.INFO, TAG, "onFuzzyFindAddressBookSuccess: list=" + list);

        showAddressBookResults(list);
    }

    @Override
    public void onAddEdgeListFailure(String errorMsg) {
        LogUtils.log(Log.VERBOSE, TAG, "onAddEdgeListFailure: errorMsg=" + errorMsg);
    }

    @Override
    public void onAddVertexFailure(String errorMsg) {
        LogUtils.log(Log.VERBOSE, TAG, "onAddVertexFailure: errorMsg=" + errorMsg);
    }

    @Override
    public void onAddVertexListFailure(String errorMsg) {
        LogUtils.log(Log.VERBOSE, TAG, "onAddVertexListFailure: errorMsg=" + errorMsg);
    }

    @Override
    public void onUpdateVertexFailure(String errorMsg) {
        LogUtils.log(Log.VERBOSE, TAG, "onUpdateVertexFailure: errorMsg=" + errorMsg);
    }

    @Override
    public void onAddEdgeFailure(String errorMsg) {
        LogUtils.log(Log.VERBOSE, TAG, "onAddEdgeFailure: errorMsg=" + errorMsg);
    }


}
