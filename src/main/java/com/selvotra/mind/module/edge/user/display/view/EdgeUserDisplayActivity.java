/*
 * Shows the vertices linked to one address-book entry as a chat-style message list, with a bottom
 * editor for keyword input, vertex suggestions and contact search. initView reads the intent
 * extras and derives the member flags. initData binds the views and adapters, and initListeners
 * then asks presenter.model to list edges; the success callback sorts the result and hands each
 * item to VertexLoadConsumer. onEvent receives EventBus TargetInfo objects on the main thread and
 * routes them by target and type, mostly to handleVertexUpdate, switchAddressBook or the edit-text
 * helpers. addressStack keeps the entries the user has moved through, and back navigation pops it
 * before finishing. A keyboard listener registered in onResume slides the bottom editor in and out
 * and clears edit mode when the keyboard hides.
 */
package com.selvotra.mind.module.edge.user.display.view;

import android.animation.ValueAnimator;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.stfalcon.chatkit.messages.MessageHolders;
import com.stfalcon.chatkit.messages.MessagesList;
import com.selvotra.awesome.view.widget.edittext.AwesomeEditText;
import com.selvotra.awesome.view.widget.imageview.RoundedImageView;
import com.selvotra.awesome.view.widget.textview.AwesomeAlignTextView;
import com.selvotra.common.mvx.model.event.CommonEvent;
import com.selvotra.common.mvx.mvp.base.BaseActivity;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.data.center.address.book.model.event.AddressBookEvent;
import com.selvotra.data.center.base.BaseMindModel;
import com.selvotra.data.center.vertex.font.model.event.FontSpecEvent;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.VertexDeleteResponseEntity;
import com.selvotra.data.center.vertex.model.entity.VertexEdgeAddWrapperEntity;
import com.selvotra.data.center.vertex.model.entity.VertexEdgeAppendRequestEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.data.center.vertex.model.event.VertexEvent;
import com.selvotra.data.center.vertex.share.model.entity.VertexShareResponseEntity;
import com.selvotra.data.center.vertex.share.model.event.VertexShareEvent;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.chat.model.entity.Message;
import com.selvotra.mind.module.chat.model.entity.User;
import com.selvotra.mind.module.edge.user.display.contract.EdgeUserDisplayContract;
import com.selvotra.mind.module.edge.user.display.model.EdgeUserDisplayModel;
import com.selvotra.mind.module.edge.user.display.presenter.EdgeUserDisplayPresenter;
import com.selvotra.mind.module.edge.valid.search.model.entity.AddressBookSearchResultItem;
import com.selvotra.mind.module.home.adapter.CustomMessageListAdapter;
import com.selvotra.mind.module.home.adapter.HomeSearchResultItemAdapter;
import com.selvotra.mind.module.home.holder.CustomCommonTextMessageViewHolder;
import com.selvotra.mind.module.home.model.event.HomeEvent;
import com.selvotra.mind.module.menu.popup.model.entity.PopupMenuVertexWrapperEntity;
import com.selvotra.mind.module.menu.popup.model.event.PopupMenuEvent;
import com.selvotra.mind.module.vertex.adapter.KeywordSearchResultItemAdapter;
import com.selvotra.mind.module.vertex.model.entity.KeywordSearchResultWrapperEntity;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ViewHelper;

import app.chat.model.ChatMessage;
import app.index.processor.IndexProcessor;
import app.index.processor.IndexResult;
import app.util.json.JsonUtils;
import app.util.AppUtils.CollectionUtils;
import app.util.stream.ListStream;
import com.annimon.stream.Collectors;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityHelper;
import app.rxutil.Debouncer;
import app.rxutil.task.Step;
import app.event.TargetInfo;
import app.ui.confirmdialog.ConfirmDialog;
import app.ui.tip.ToastUtils;
import app.address.data.AddressBookManager;
import app.avatar.option.AvatarOptionRepository;
import app.cache.disk.CacheManager;
import app.group.cache.GroupPermissionChecker;
import app.group.member.MemberCacheManager;
import app.record.vertex.RecordKeys;
import app.vertex.event.VertexTargetInfo;
import app.vertex.cache.VertexHelper;
import app.chat.message.VertexMessageFactory;
import g.r.g.a.c.f.a.callback.MemberListCallback;
import app.edge.user.display.listener.AlphaUpdateListener;
import app.edge.user.display.listener.BackClickListener;
import app.edge.user.display.listener.ChildNoteFilter;
import app.edge.user.display.listener.ClearSearchClickListener;
import app.edge.user.display.listener.ContactSaveClickListener;
import app.edge.user.display.listener.DeleteMemberClickListener;
import app.edge.user.display.listener.ExitSearchClickListener;
import app.edge.user.display.listener.HideAnimatorListener;
import app.edge.user.display.listener.HideKeyboardClickListener;
import app.edge.user.display.listener.LoadMembersTask;
import app.edge.user.display.listener.MessageClickListener;
import app.edge.user.display.listener.MessageLayoutListener;
import app.edge.user.display.listener.MessageListScrollListener;
import app.edge.user.display.listener.MessageUpdateConsumer;
import app.edge.user.display.listener.OverlayAlphaListener;
import app.edge.user.display.listener.PendingScrollRunnable;
import app.edge.user.display.listener.SearchByNameClickListener;
import app.edge.user.display.listener.SearchByNameFlagClickListener;
import app.edge.user.display.listener.SearchByTagClickListener;
import app.edge.user.display.listener.SearchByTagFlagClickListener;
import app.edge.user.display.listener.SearchEditorActionListener;
import app.edge.user.display.listener.SearchInputWatcher;
import app.edge.user.display.listener.ShareClickListener;
import app.edge.user.display.listener.ShowAnimatorListener;
import app.edge.user.display.listener.UserDisplayClickListener;
import app.edge.user.display.listener.VertexLoadConsumer;
import app.chat.click.ChatMessageViewHolder;
import app.mind.text.compose.VertexSpanBuilder;
import app.vertex.list2.ChildValidityChecker;
import app.vertex.list2.KeywordSplitter;
import app.vertex.list2.SingleQuoteFixer;
import app.vertex.list2.VertexNameUtils;
import app.vertex.list2.VertexUpdateTimeComparator;
import app.vertex.list2.VertexUpdateTimeReverseComparator;
import app.util2.KeyboardUtils;
import app.util2.ListUtils;
import app.util2.ResourceUtils;
import app.util2.StatusBarUtils;
import app.util2.StringUtils;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Reachable through ARouter by this path. Its fields are public, and every listener object built
 * in initData is given this activity as its constructor argument.
 */
@Route(path = "/edge/user/display")
public class EdgeUserDisplayActivity extends BaseActivity<EdgeUserDisplayPresenter, EdgeUserDisplayModel> implements EdgeUserDisplayContract.View {

    /**
     * Log tag, taken from the class's simple name.
     */
    public static final String TAG = EdgeUserDisplayActivity.class.getSimpleName();

    /**
     * The entry whose edges are listed. switchAddressBook replaces it, and updateTitle and
     * updateAvatar read it.
     */
    public AddressBookEntity addressBookEntity;
    /**
     * When true, updateTitle puts VertexSpanBuilder.AT_SIGN in front of the name.
     */
    public boolean isGroupCmd;
    /**
     * Read from the intent, but initView forces it to true for member screens. It is passed to
     * every listEdges call, hides the avatar, and picks the empty-list string.
     */
    public boolean isForeignerCreateOnly;
    /**
     * Org id from the intent. It becomes the model's mindId and is handed to both adapters, to
     * SingleQuoteFixer and to every add event this class posts.
     */
    public String org;
    /**
     * True when VertexHelper.isProjectId accepts org. It picks the sort direction, the
     * search-title strings and the tips banner.
     */
    public boolean isMember;
    /**
     * Set only on member screens, from GroupPermissionChecker.isOwnerById. It is one of the five
     * conditions for showing the delete button.
     */
    public boolean hasPermission;
    /**
     * Uid whose edges are loaded. switchAddressBook compares against it, so asking for the same
     * uid again does nothing.
     */
    public String currentUid;
    /**
     * Font spec used as the adapter's conversation id. It falls back to "vertex_font_spec_medium"
     * when the cache holds none, and font events replace it.
     */
    public String fontSpec;

    /**
     * Starts true and is recomputed only on member screens. When false, the list and the empty
     * view both move down to make room for the member tips banner.
     */
    public boolean isMemberContains = true;
    /**
     * Navigation history of entries. The intent's entry sits at the bottom, and navigateBack pops
     * only while more than one entry remains.
     */
    public Stack<AddressBookEntity> addressStack = new Stack<>();
    /**
     * Holds the IndexProcessor created in initView. handleAddressSearchResult casts it back to
     * that type to sort and index contact records.
     */
    public IndexResult checkedState;
    public ConfirmDialog confirmDialog;

    public ImageView toolbarBackButton;
    public TextView titleText;
    public RoundedImageView avatarImage;
    public AwesomeAlignTextView avatarDescText;
    public ImageView deleteButton;
    public FrameLayout memberTipsContainer;
    public MessagesList messagesList;
    public ViewStub emptyMessagesViewStub;
    public CustomMessageListAdapter<Message> messageListAdapter;
    public View emptyListView;
    /**
     * Guards the one-time inflation in showEmptyView, because a ViewStub can be inflated only
     * once; later calls just make the inflated view visible again.
     */
    public boolean emptyViewInflated;

    /**
     * Builds a new list on each call holding the bottom editor, the contact-search panel and the
     * message list, in that order. The fields are read at call time, so they are null until
     * initData has run.
     */
    @Override
    public List<View> getTouchViews() {
        List<View> touchViews = new ArrayList<>();
        View[] views = {
                bottomEditContainer,
                searchResultContainer,
                messagesList,
        };
        touchViews.addAll(Arrays.asList(views));
        return touchViews;
    }

    public ImageView keyboardHideIcon;
    public TextView editCancelText;
    public ConstraintLayout bottomEditContainer;
    public View horizontalDividerView;
    public View dragIndicatorBar;
    public ConstraintLayout keywordSearchContainer;
    public ImageView searchIcon;
    public AwesomeEditText keywordEditText;
    public TextView searchCancelText;
    public ImageView sendFavoriteIcon;
    /**
     * Shown only while the keyboard listener reports the keyboard as visible.
     */
    public ConstraintLayout keyboardExtendBar;
    public ImageView dotSymbolIcon;
    public ImageView dollarSymbolIcon;
    public ImageView atSymbolIcon;
    public ImageView percentSymbolIcon;
    public ImageView singleQuoteSymbolIcon;

    public ConstraintLayout keywordSearchResultContainer; // 联想结果
    public RecyclerView keywordSearchResultList; // 联想结果
    /**
     * Adapter for the horizontal suggestion strip. It is built over keywordResults, and
     * handleFuzzyFindVertexSuccess calls replaceEntities on it.
     */
    public KeywordSearchResultItemAdapter keywordResultAdapter;
    /**
     * Current vertex suggestions. updateLayoutConstraints and handleFuzzyFindVertexSuccess both
     * treat an empty list as meaning the strip is hidden.
     */
    public List<PureVertexEntity> keywordResults = new ArrayList<>();
    public String unusedText;

    /**
     * RecyclerView.NO_POSITION (-1) means no scroll is pending. The select event sets it, and
     * scrollToPendingPosition consumes it only while the keyboard is shown.
     */
    public int pendingScrollPosition = RecyclerView.NO_POSITION;
    /**
     * The same list object is passed to HomeSearchResultItemAdapter in initData.
     * handleAddressSearchResult clears and refills it.
     */
    public List<MultiItemEntity> searchResultItems = new ArrayList<>(); // 联系人搜索结果 + 联系人分组类
    /**
     * Last keyboard visibility seen by the listener. The listener compares against it so that only
     * real changes run the show and hide logic.
     */
    public boolean isKeyboardShown;
    /**
     * True between onResume and onPause. A keyboard that appears while the activity is not resumed
     * takes the hide branch instead of sliding the editor in.
     */
    public boolean isResumed;
    public ConstraintLayout searchResultContainer; // 联系人搜索结果
    public AwesomeAlignTextView searchResultTitle; // 联系人搜索结果
    public TextView searchResultEmptyText; // 联系人搜索为空提示
    public RecyclerView searchResultList; // 联系人搜索结果
    public View searchResultMask;
    public ImageView closeIcon;
    public HomeSearchResultItemAdapter searchResultAdapter;
    /**
     * Built with 400 ms in initView. postAddressSearch pushes Step tasks into its subject.
     */
    public Debouncer addressBookSubject;
    public VertexWrapperEntity pendingVertex; // 选中的顶点
    /**
     * Set when the keyboard shows while resumed, by onFocusInput, and by handleAddVertex. While it
     * is true, a keyboard hide ends edit mode unless keepFocusOnHide is set.
     */
    public boolean isInputActive;
    /**
     * One-shot flag set through markKeepFocus by a popup-menu event. updateKeyboardState reads it
     * once and always resets it to false.
     */
    public boolean keepFocusOnHide;
    public String pendingKeyword; // 暂存关键词，等待id生成
    public Debouncer vertexSubject; // 联想结果
    /**
     * Bound to org and the keyword field. handleAddVertex calls fixInvalidStr on it and then reads
     * validatedList for the ids to add.
     */
    public SingleQuoteFixer vertexCreator;
    public boolean hasKeywordSelection;
    public boolean hasAddressSelection;
    /**
     * True after a vertex is chosen for editing. updateSearchIcon hides the search icon and
     * shrinks the edit text's start margin while it holds.
     */
    public boolean isEditMode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edge_user_display;
    }

    /**
     * Reads the intent and sets up non-view state. initData uses isForeignerCreateOnly, org and
     * fontSpec, so this method has to run before initData.
     */
    @Override
    public void initView() {
        addressBookEntity = (AddressBookEntity) getIntent().getSerializableExtra("data_address_book_entity");
        isGroupCmd = getIntent().getBooleanExtra("data_is_group_cmd", false);
        isForeignerCreateOnly = getIntent().getBooleanExtra("data_is_foreigner_create_only", false);

        org = getIntent().getStringExtra("data_org");

        LogUtils.log(Log.VERBOSE, TAG, "initData: mOrg=" + org);
        ((BaseMindModel) presenter.model).mindId = org;

        // The initial entry goes to the bottom of the history, so back navigation finishes the
        // activity instead of popping it.
        addressStack.push(addressBookEntity);
        isMember = VertexHelper.isProjectId(org);
        // On a member screen, ownership and membership are looked up, and the create-only flag is
        // forced on whatever the intent said.
        if (isMember) {
            hasPermission = GroupPermissionChecker.isOwnerById(org);
            isMemberContains = MemberCacheManager.isMember(org, addressBookEntity.uid);
            isForeignerCreateOnly = true;
        }
        LogUtils.log(Log.INFO, TAG, "initData: mIsMemberContains=" + isMemberContains);
        currentUid = addressBookEntity.uid;

        fontSpec = CacheManager.getInstance().loadVertexFontSpec();
        if (fontSpec == null) {
            fontSpec = "vertex_font_spec_medium";
        }
        // Both debouncers use a 400 ms window. Vertex-search tasks go to vertexSubject and
        // contact-search tasks go to addressBookSubject.
        vertexSubject = new Debouncer<>(400L, TimeUnit.MILLISECONDS);
        addressBookSubject = new Debouncer<>(400L, TimeUnit.MILLISECONDS);
        checkedState = new IndexProcessor();
    }

    /**
     * Finds and configures every view, then wires a listener object to each clickable view. It
     * depends on the fields set in initView.
     */
    @Override
    public void initData() {
        LogUtils.logInfo("initView 00");
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.setStatusBarDarkMode(this, true);

        toolbarBackButton = findViewById(R.id.toolbar_left_back);
        toolbarBackButton.setOnClickListener(new UserDisplayClickListener(this));

        titleText = findViewById(R.id.tv_title);
        titleText.setTypeface(Typeface.DEFAULT_BOLD);

        avatarImage = findViewById(R.id.iv_avatar);
        // The avatar and its letter are hidden for create-only screens, which includes every
        // member screen.
        ViewHelper.setVisible(avatarImage, !isForeignerCreateOnly);
        float avatarCornerRadius = ResourceUtils.getDimension(R.dimen.common_size_16);
        avatarImage.setCornerRadius(avatarCornerRadius, avatarCornerRadius, avatarCornerRadius, avatarCornerRadius);
        avatarImage.setOnClickListener(new ContactSaveClickListener(this));

        avatarDescText = findViewById(R.id.tv_avatar_desc);
        ViewHelper.setVisible(avatarDescText, !isForeignerCreateOnly);

        deleteButton = findViewById(R.id.iv_delete);
        // Hidden at start; handleLoadVertexList decides later whether it appears.
        ViewHelper.setVisible(deleteButton, false);
        deleteButton.setOnClickListener(new DeleteMemberClickListener(this));

        memberTipsContainer = findViewById(R.id.member_tips_container);
        // The banner shows only on a member screen whose entry is not in the org's member cache.
        ViewHelper.setVisible(memberTipsContainer, isMember && !isMemberContains);

        messagesList = findViewById(R.id.messages_list);
        // Adds a 32-size top margin when the entry is not a contained member, leaving space for
        // the tips banner.
        ViewHelper.setTopMargin(messagesList, (int) ResourceUtils.getDimension(isMemberContains ? R.dimen.common_size_0 : R.dimen.common_size_32));
        // The baseline bottom padding is 108. handleFuzzyFindVertexSuccess switches it to 148
        // while suggestions are shown.
        setBottomPadding((int) ResourceUtils.getDimension(R.dimen.common_size_108));
        messagesList.addOnLayoutChangeListener(new MessageLayoutListener(this));
        messagesList.addOnScrollListener(new MessageListScrollListener(this));

        // Incoming and outgoing text rows use the same holder class and layout, and differ only in
        // the payload object passed.
        ChatMessageViewHolder.UnusedHolder incomingPayload = new ChatMessageViewHolder.UnusedHolder();
        ChatMessageViewHolder.UnusedHolder outcomingPayload = new ChatMessageViewHolder.UnusedHolder();
        MessageHolders holdersConfig = new MessageHolders();
        holdersConfig.setDateHeaderLayout(R.layout.item_custom_date_header);
        holdersConfig.setIncomingTextConfig(CustomCommonTextMessageViewHolder.class, R.layout.item_custom_common_text_message, incomingPayload);
        holdersConfig.setOutcomingTextConfig(CustomCommonTextMessageViewHolder.class, R.layout.item_custom_common_text_message, outcomingPayload);

        // The adapter is created with "0" as its first argument. Its title is the same tag string
        // this class uses to filter events, and draftText carries org.
        messageListAdapter = new CustomMessageListAdapter<>("0", holdersConfig, null);
        messageListAdapter.title = "tag_edge_user_display_activity";
        messageListAdapter.setConversationId(fontSpec);
        messageListAdapter.draftText = org;
        messageListAdapter.showTimestamp = true;
        messageListAdapter.showName = true;

        messageListAdapter.registerViewClickListener(R.id.messageUserAvatar, new MessageClickListener(this));
        messagesList.setAdapter(messageListAdapter, false);

        // Left uninflated here; showEmptyView inflates it the first time the list is empty.
        this.emptyMessagesViewStub = this.findViewById(R.id.view_stub_empty_messages_list);

        bottomEditContainer = findViewById(R.id.bottom_edit_container);
        horizontalDividerView = findViewById(R.id.horizontal_divider_top_bottom_edit_container);
        dragIndicatorBar = findViewById(R.id.bottom_edit_container_drag_indicator);
        ViewHelper.setVisible(dragIndicatorBar, false);

        keywordSearchContainer = findViewById(R.id.et_keyword_container);
        ViewHelper.alignToParent(keywordSearchContainer, 2, (int) ResourceUtils.getDimension(R.dimen.common_size_16));
        searchIcon = findViewById(R.id.iv_search);

        keywordEditText = findViewById(R.id.et_keyword);
        keywordEditText.setHint(R.string.hints_input_vertex);
        // Unlimited lines with horizontal scrolling off make long input wrap onto new lines
        // instead of scrolling sideways.
        keywordEditText.setMaxLines(Integer.MAX_VALUE);
        keywordEditText.setHorizontallyScrolling(false);

        keywordEditText.addTextChangedListener(new SearchInputWatcher(this));
        keywordEditText.setOnEditorActionListener(new SearchEditorActionListener(this));

        searchCancelText = findViewById(R.id.tv_search_cancel);
        ViewHelper.setVisible(searchCancelText, false);
        searchCancelText.setOnClickListener(new BackClickListener(this));

        sendFavoriteIcon = findViewById(R.id.iv_send_favorite);
        ViewHelper.setVisible(sendFavoriteIcon, false);

        keyboardExtendBar = findViewById(R.id.keyboard_extend_bar);
        // Kept hidden until the keyboard listener reports the keyboard as visible.
        ViewHelper.setVisible(keyboardExtendBar, false);

        dotSymbolIcon = findViewById(R.id.dot_symbol_input);
        dotSymbolIcon.setOnClickListener(new SearchByNameClickListener(this));

        dollarSymbolIcon = findViewById(R.id.dollar_symbol_input);
        dollarSymbolIcon.setOnClickListener(new SearchByTagClickListener(this));

        atSymbolIcon = findViewById(R.id.at_symbol_input);
        atSymbolIcon.setOnClickListener(new SearchByNameFlagClickListener(this));

        percentSymbolIcon = findViewById(R.id.percent_symbol_input);
        percentSymbolIcon.setOnClickListener(new SearchByTagFlagClickListener(this));

        singleQuoteSymbolIcon = findViewById(R.id.single_quote_symbol_input);
        singleQuoteSymbolIcon.setOnClickListener(new ShareClickListener(this));

        keyboardHideIcon = findViewById(R.id.keyboard_hide_icon);
        keyboardHideIcon.setOnClickListener(new HideKeyboardClickListener(this));

        editCancelText = findViewById(R.id.edit_cancel);
        ViewHelper.setVisible(editCancelText, false);

        searchResultContainer = findViewById(R.id.search_result_container);

        searchResultTitle = findViewById(R.id.search_result_title);
        searchResultEmptyText = findViewById(R.id.search_result_empty_text_view);
        searchResultList = findViewById(R.id.search_result_list);
        // The adapter is built over the shared searchResultItems list and expanded, so group rows
        // show their children.
        searchResultAdapter = new HomeSearchResultItemAdapter<>(searchResultItems);
        searchResultAdapter.orgId = org;
        searchResultList.setLayoutManager(new LinearLayoutManager(this));
        searchResultList.setAdapter(searchResultAdapter);
        searchResultAdapter.expandAll();

        searchResultMask = findViewById(R.id.search_result_mask_view);
        // Tapping the dimmed mask and tapping the close icon each have their own listener.
        searchResultMask.setOnClickListener(new ClearSearchClickListener(this));

        closeIcon = findViewById(R.id.iv_close_icon);
        closeIcon.setOnClickListener(new ExitSearchClickListener(this));

        keywordSearchResultContainer = findViewById(R.id.keyword_search_result_container);

        keywordSearchResultList = findViewById(R.id.keyword_search_result_list);
        // Suggestions scroll horizontally in a single row.
        keywordSearchResultList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        keywordResultAdapter = new KeywordSearchResultItemAdapter(this, keywordResults);
        keywordResultAdapter.label = "tag_edge_user_display_activity";
        keywordSearchResultList.setAdapter(keywordResultAdapter);

        // Created last, after keywordEditText has been found, because it takes the edit text as an
        // argument.
        vertexCreator = new SingleQuoteFixer(org, keywordEditText);
    }

    /**
     * Starts the first edge load for the intent's uid. The callback gets the presenter and uid,
     * and false as its third argument.
     */
    @Override
    public void initListeners() {
        presenter.model.listEdges(currentUid, isForeignerCreateOnly, new MemberListCallback(presenter, currentUid, false));
    }

    /**
     * Fills the title and avatar from the entry read from the intent.
     */
    @Override
    public void initObservers() {
        updateTitle();
        updateAvatar(addressBookEntity.headUrl, addressBookEntity.color);
    }

    /**
     * setTheme is called before super.onCreate so the theme is in place before any views are
     * inflated.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtils.log(Log.WARN, TAG, "onCreate: =======");
        setTheme(R.style.common_AppTheme);
        super.onCreate(savedInstanceState);
        new SwipeBackActivityHelper(this);
    }

    public final void onEmptyEventB() {
    }

    public final void onEmptyEventA() {
    }

    /**
     * With history [A, B, C], this pops C and switches to B without recording it again. With only
     * [A] left, it finishes the activity.
     */
    public final void navigateBack() {
        if (addressStack.size() > 1) {
            addressStack.pop();
            switchAddressBook(addressStack.peek(), false);
        } else {
            finish();
        }
    }

    /**
     * The back key walks the entry history instead of closing the screen at once.
     */
    @Override
    public void onBackPressed() {
        navigateBack();
    }

    /**
     * Registers the keyboard visibility listener on every resume. That listener drives the bottom
     * editor's slide in and out.
     */
    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;

        KeyboardUtils.addKeyboardListener(this, new KeyboardUtils.OnKeyboardListener() {
            @Override
            public void onVisibilityChanged(boolean visible) {
                // Repeated reports of the same visibility are ignored.
                if (isKeyboardShown != visible) {
                    isKeyboardShown = visible;

                    // Runs after isKeyboardShown has been updated, because scrollToPendingPosition
                    // acts only while it is true.
                    scrollToPendingPosition();

                    ViewHelper.setVisible(keyboardExtendBar, isKeyboardShown);

                    // The search box sits 52 above the bottom with the keyboard up, making room
                    // for the extend bar, and 16 otherwise.
                    int bottomMargin = (int) ResourceUtils.getDimension(
                            isKeyboardShown ? R.dimen.common_size_52 : R.dimen.common_size_16);
                    ViewHelper.setBottomMargin(keywordSearchContainer, bottomMargin);
                    updateLayoutConstraints();

                    // Show path: the editor slides up from one own-height below (Y 1 to 0) over
                    // 200 ms, and the keyword field takes focus.
                    if (isKeyboardShown && isResumed) {
                        isInputActive = true;
                        TranslateAnimation animation = new TranslateAnimation(
                                TranslateAnimation.RELATIVE_TO_SELF, 0,
                                TranslateAnimation.RELATIVE_TO_SELF, 0,
                                TranslateAnimation.RELATIVE_TO_SELF, 1,
                                TranslateAnimation.RELATIVE_TO_SELF, 0
                        );
                        animation.setDuration(200);
                        bottomEditContainer.setVisibility(View.VISIBLE);
                        bottomEditContainer.startAnimation(animation);
                        keywordEditText.requestFocus();
                    } else {
                        // Hide path: Y goes from 0 to 1 of the editor's own height over 200 ms.
                        // updateKeyboardState then decides whether edit mode ends.
                        TranslateAnimation animation = new TranslateAnimation(
                                TranslateAnimation.RELATIVE_TO_SELF, 0,
                                TranslateAnimation.RELATIVE_TO_SELF, 0,
                                TranslateAnimation.RELATIVE_TO_SELF, 0,
                                TranslateAnimation.RELATIVE_TO_SELF, 1
                        );
                        animation.setDuration(200);
                        bottomEditContainer.setVisibility(View.GONE);
                        bottomEditContainer.startAnimation(animation);
                        updateKeyboardState();
                    }
                }
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
    }

    /**
     * Routes each event first by target and then by type. Data arrives as a JSON string and is
     * parsed into the entity each type carries.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TargetInfo targetInfo) {
        int target = targetInfo.target;
        // Used only in the share-remove branch, as the eviction flag when the current uid is still
        // a donee.
        boolean defaultNotify = false;
        if (target == VertexEvent.TARGET_VERTEX_COMMON) {
            int type = targetInfo.type;
            if (type == VertexEvent.TYPE_VERTEX_UPDATED) {
                // An updated vertex refreshes its own row in place and also any row that
                // references it.
                handleVertexUpdate(JsonUtils.parseObject(targetInfo.data, VertexWrapperEntity.class), false);
            } else if (type == VertexEvent.TYPE_VERTEX_EDGE_REMOVED) {
                // With no parent, the removed vertex's own row is dropped. With a parent, only the
                // parent's row is refreshed.
                PopupMenuVertexWrapperEntity menuEntity = JsonUtils.parseObject(targetInfo.data, PopupMenuVertexWrapperEntity.class);
                VertexWrapperEntity parentVertexWrapperEntity = menuEntity.parentVertexWrapperEntity;
                if (parentVertexWrapperEntity == null) {
                    handleVertexUpdate(menuEntity.vertexWrapperEntity, true);
                } else {
                    handleVertexUpdate(parentVertexWrapperEntity, false);
                }
            } else if (type == VertexEvent.TYPE_VERTEX_USER_EDGE_LIST_LOAD_REQUEST) {
                // Switches to the requested entry and records it in the history.
                AddressBookEntity selectedAddressBookEntity = JsonUtils.parseObject(targetInfo.data, AddressBookEntity.class);
                switchAddressBook(selectedAddressBookEntity, true);
            } else if (type == VertexEvent.TYPE_VERTEX_DELETED) {
                // Each deleted vertex is converted to a wrapper and its row removed. A null or
                // empty list is skipped.
                List<PureVertexEntity> pureVertexList = JsonUtils.parseObject(targetInfo.data, VertexDeleteResponseEntity.class).entityList;
                if (CollectionUtils.isNotEmpty(pureVertexList)) {
                    ListStream.of(pureVertexList).forEach((pureVertex) -> {
                        handleVertexUpdate(VertexHelper.fromPureVertex(pureVertex), true);
                    });
                }
            } else if (type == VertexEvent.TYPE_VERTEX_ID_GENERATE_RESPONSE) {
                // Only replies carrying this activity's tag are handled; the add is retried with
                // the keyword kept in pendingKeyword.
                if (targetInfo.data.equals("tag_edge_user_display_activity")) {
                    handleAddVertex(pendingKeyword);
                }
            } else if (type == VertexEvent.TYPE_VERTEX_EDGE_DISBANDED) {
                // A suggestion picked from the strip replaces the text after the last dot. For
                // "a.b" the dot index is 1, start is 2, the prefix is "a." and the tail is "b".
                // With no dot, the whole text goes to joinPath with a null prefix.
                KeywordSearchResultWrapperEntity selected = JsonUtils.parseObject(targetInfo.data, KeywordSearchResultWrapperEntity.class);
                if (selected.tag.equals("tag_edge_user_display_activity")) {
                    hasKeywordSelection = true;
                    String newTopic = selected.pureVertexEntity.name;
                    String etKeyword = keywordEditText.getText().toString();
                    int lastDotIndex = etKeyword.lastIndexOf('.');
                    if (lastDotIndex >= 0) {
                        int start = lastDotIndex + 1;
                        String prefix = etKeyword.substring(0, start);
                        String lastKeywordStatement = VertexNameUtils.joinPath(etKeyword.substring(start), prefix, newTopic);
                        keywordEditText.setText(lastKeywordStatement);
                    } else {
                        String newStatement = VertexNameUtils.joinPath(etKeyword, null, newTopic);
                        keywordEditText.setText(newStatement);
                    }
                }
            } else if (type == 69793) {
                // Selects a vertex for editing, opens the keyboard, and scrolls only if the
                // position changed. If the keyboard is not up yet, the keyboard listener performs
                // the pending scroll.
                VertexEdgeAppendRequestEntity vertexSelect = JsonUtils.parseObject(targetInfo.data, VertexEdgeAppendRequestEntity.class);

                if ("tag_edge_user_display_activity".equals(vertexSelect.tag)) {
                    pendingVertex = vertexSelect.vertexWrapperEntity;
                    isEditMode = true;
                    KeyboardUtils.showKeyboard(keywordEditText);
                    updateSearchIcon();
                    if (pendingScrollPosition != vertexSelect.position) {
                        pendingScrollPosition = vertexSelect.position;
                        scrollToPendingPosition();
                    }
                }
            } else if (type == 69826) {
                onEmptyEventA();
            } else if (type == 69842) {
                onEmptyEventB();
            }
        } else if (target == CommonEvent.TARGET_COMMON) {
            int type = targetInfo.type;
            // Returning from the batch-operation screen with changes refreshes the vertex it sends
            // back.
            if (type == CommonEvent.TYPE_COMMON_BACK_FROM_EDGE_BATCH_OPERATION_ACTIVITY_WITH_CHANGE) {
                handleVertexUpdate(JsonUtils.parseObject(targetInfo.data, VertexWrapperEntity.class), false);
            } else if (type == CommonEvent.TYPE_COMMON_HIDE_KEYBOARD_REQUEST) {
                hideKeyboard();
            } else if (type == 4106) {
                // Clears the input, ends edit mode, and toggles the keyboard.
                onFocusInput();
            }
        } else if (target == VertexShareEvent.TARGET_VERTEX_SHARE_COMMON) {
            int type = targetInfo.type;
            // Only successful share additions refresh the row.
            if (type == VertexShareEvent.TYPE_VERTEX_SHARE_ADD_RESPONSE_AFTER_OPERATION) {
                VertexShareResponseEntity vertexShareResponseEntity = JsonUtils.parseObject(targetInfo.data, VertexShareResponseEntity.class);
                if (vertexShareResponseEntity.success) {
                    handleVertexUpdate(VertexHelper.fromPureVertexWithNames(vertexShareResponseEntity.vertexEntity), false);
                }
            } else if (type == VertexShareEvent.TYPE_VERTEX_SHARE_REMOVE_RESPONSE_AFTER_OPERATION) {
                // The row is removed when the donee list is empty or lacks currentUid; otherwise
                // it is refreshed. For donees ["u1"] and currentUid "u2", indexOfString gives -1,
                // so the row is removed.
                VertexShareResponseEntity vertexShareResponseEntity = JsonUtils.parseObject(targetInfo.data, VertexShareResponseEntity.class);
                if (vertexShareResponseEntity.success) {
                    VertexWrapperEntity shared = VertexHelper.fromPureVertexWithNames(vertexShareResponseEntity.vertexEntity);
                    handleVertexUpdate(shared, !CollectionUtils.isNotEmpty(shared.donees) || ListUtils.indexOfString(shared.donees, currentUid) < 0 ?
                            true : defaultNotify);
                }
            }
        } else if (target == VertexEvent.TARGET_VERTEX_EDGE_VALID_DISPLAY_ACTIVITY) {
            int type = targetInfo.type;
            // An edge added elsewhere refreshes the parent vertex's row.
            if (type == VertexEvent.TYPE_VERTEX_EDGE_ADDED) {
                VertexWrapperEntity vertex = JsonUtils.parseObject(targetInfo.data, PopupMenuVertexWrapperEntity.class).parentVertexWrapperEntity;
                handleVertexUpdate(vertex, false);
            } else if (type == VertexEvent.TYPE_VERTEX_BATCH_UPDATED) {
                // The payload is a JSON array; each element is converted with its names and
                // refreshed.
                List<PureVertexEntity> pureVertexList = JsonUtils.parseArray(targetInfo.data, PureVertexEntity.class);
                if (CollectionUtils.isNotEmpty(pureVertexList)) {
                    ListStream.of(pureVertexList).forEach((pureVertex) -> {
                        handleVertexUpdate(VertexHelper.fromPureVertexWithNames(pureVertex), false);
                    });
                }
            } else if (type == VertexEvent.TYPE_VERTEX_USER_EDGE_LIST_LOAD_REQUEST) {
                AddressBookEntity selectedAddressBookEntity = JsonUtils.parseObject(targetInfo.data, AddressBookEntity.class);
                switchAddressBook(selectedAddressBookEntity, true);
            }
        } else if (target == FontSpecEvent.TARGET_FONT_SPEC_COMMON) {
            if (targetInfo.type == FontSpecEvent.TYPE_FONT_SPEC_SELECTED) {
                String tmpFontSpec = targetInfo.data;
                // Only a different spec updates the adapter and rebinds every row.
                if (!tmpFontSpec.equals(fontSpec)) {
                    fontSpec = tmpFontSpec;
                    messageListAdapter.setConversationId(tmpFontSpec);
                    messageListAdapter.notifyDataSetChanged();
                }
            }
        } else if (target == AddressBookEvent.TARGET_ADDRESS_BOOK_COMMON) {
            // Any address-book delete success closes the screen; the payload is not inspected.
            if (targetInfo.type == AddressBookEvent.TYPE_ADDRESS_BOOK_DELETE_RESPONSE_SUCCESS) {
                finishActivity();
            }
        } else if (target == HomeEvent.TARGET_HOME_COMMON) {
            // The chosen contact's name replaces everything after the last AT_SIGN, and the search
            // panel closes. For "hi @jo" the last index is 3, giving "hi @" plus the name; text
            // without the sign is left unchanged.
            if (targetInfo.type == HomeEvent.TYPE_HOME_SEARCH_ADDRESS_BOOK_RESULT_SELECTED) {
                String addressBookVertexStr = targetInfo.data;
                hasAddressSelection = true;
                AddressBookSearchResultItem item = JsonUtils.parseObject(addressBookVertexStr, AddressBookSearchResultItem.class);
                toggleSearchResult(false);
                String etKeywordNameStatement = keywordEditText.getText().toString();
                int lastAtIndex = etKeywordNameStatement.lastIndexOf(VertexSpanBuilder.AT_SIGN);
                if (lastAtIndex >= 0) {
                    String lastKeywordStatement = etKeywordNameStatement.substring(0, lastAtIndex + 1)
                            + item.name;
                    keywordEditText.setText(lastKeywordStatement);
                }
            }
        } else if (target == PopupMenuEvent.TARGET_POPUP_MENU_COMMON && targetInfo.type == 73729) {
            // Makes the next keyboard hide keep edit mode and pendingVertex.
            markKeepFocus();
        }
    }

    public final void markKeepFocus() {
        keepFocusOnHide = true;
    }

    public final void finishActivity() {
        finish();
    }

    /**
     * The uid argument is not used; only the list and isFilter are passed on.
     */
    @Override
    public void onLoadVertexListSuccess(List<VertexWrapperEntity> list, String uid, boolean isFilter) {
        handleLoadVertexList(list, isFilter);
    }

    /**
     * The delete button appears only on a member, create-only, owner screen whose entry is not a
     * member, and only when the list is non-empty. Members get the update-time comparator and
     * others the reverse one. Each item of the sorted copy goes to VertexLoadConsumer; an empty
     * list hides the list and shows the empty view.
     */
    public final void handleLoadVertexList(List list, boolean isFilter) {
        ViewHelper.setVisible(deleteButton, isMember && isForeignerCreateOnly && hasPermission && !isMemberContains && CollectionUtils.isNotEmpty(list));
        if (CollectionUtils.isNotEmpty(list)) {
            ViewHelper.setVisible(messagesList, true);
            emptyMessagesViewStub.setVisibility(View.GONE);
            Comparator comparator = isMember ? new VertexUpdateTimeComparator() : new VertexUpdateTimeReverseComparator();
            ListStream.of((List) ListStream.of(list).sorted(comparator).collect(Collectors.toList()))
                    .forEach(new VertexLoadConsumer(this, isFilter));
        } else {
            ViewHelper.setVisible(messagesList, false);
            showEmptyView();
        }
    }

    /**
     * The message id is built from the vertex id and createTime through RecordKeys.keyWithId, the
     * same key handleVertexUpdate uses to find the row. Self and other messages use different
     * builders.
     */
    public final void handleLoadEdgeSuccess(boolean isSelf, VertexWrapperEntity entity, boolean isExpunge) {
        LogUtils.log(Log.DEBUG, TAG, "handleLoadEdgeSuccess: isExpunge=" + isExpunge);
        long createTime = entity.createTime;
        if (isSelf) {
            messageListAdapter.addToStart(VertexMessageFactory.buildSelfMessage(RecordKeys.keyWithId(entity.id, createTime), entity), false);
        } else {
            messageListAdapter.addToStart(VertexMessageFactory.buildOtherMessage(RecordKeys.keyWithId(entity.id, createTime), entity), false);
        }
    }

    @Override
    public void onLoadUserEdgeListFailure(String errorMsg) {
        LogUtils.log(Log.VERBOSE, TAG, "onLoadUserEdgeListFailure: errorMsg=" + errorMsg);
    }

    /**
     * After the member's data is cleaned, a success toast is shown and the list is emptied through
     * resetSearch.
     */
    @Override
    public void onCleanQuitProjectMemberListSuccess(String groupId, List<String> memberIds) {
        LogUtils.log(Log.VERBOSE, TAG, "onCleanQuitProjectMemberListSuccess: groupId=" + groupId + " memberIds=" + memberIds);
        String tips = ResourceUtils.getString(R.string.tips_delete_already);
        ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.success_black, tips);
        resetSearch();
    }

    @Override
    public void onCleanQuitProjectMemberListFailure(String errorMsg) {
        LogUtils.log(Log.VERBOSE, TAG, "onCleanQuitProjectMemberListFailure: errorMsg=" + errorMsg);
    }

    /**
     * Uses the entry's avatar name. For "Ann" on a group command, the title becomes AT_SIGN
     * followed by "Ann".
     */
    public final void updateTitle() {
        String name = CollectionUtils.getAvatarName(addressBookEntity);
        if (isGroupCmd) {
            name = VertexSpanBuilder.AT_SIGN + name;
        }
        titleText.setText(name);
    }

    /**
     * Starts with the entry's default drawable and the first character of its name as an overlay
     * letter. A non-blank URL that maps to a built-in icon id uses that resource; any other URL is
     * loaded with Glide.
     */
    public final void updateAvatar(String avatarUrl, String avatarColor) {
        avatarImage.setImageDrawable(CollectionUtils.getAvatarDrawable(addressBookEntity));
        final String avatarName = CollectionUtils.getAvatarName(addressBookEntity);
        avatarDescText.setText(avatarName.substring(0, 1));
        if (!StringUtils.isBlank(avatarUrl)) {
            int iconId = AvatarOptionRepository.getIconDrawableId(avatarUrl);
            // getIconDrawableId returns 0 when the URL is not a built-in icon, which sends it to
            // the Glide branch.
            if (iconId != 0) {
                avatarImage.setImageResource(iconId);
            } else {
                Uri uri = Uri.parse(avatarUrl);
                CollectionUtils.getGlideRequestManager(this)
                        .load(uri)
                        .listener(new RequestListener() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                                Drawable drawable = (Drawable) resource;
                                avatarDescText.setText("");
                                return false;
                            }
                        }).into(avatarImage);
            }
        }
    }

    /**
     * Throws NullPointerException early if the base class left the presenter or model unset.
     */
    @Override
    public void onStart() {
        super.onStart();
        java.util.Objects.requireNonNull(presenter);
        java.util.Objects.requireNonNull(model);
    }

    /**
     * Asking for the current uid again returns at once, so the history gets no duplicate.
     * Otherwise the entry is pushed when isRecort is true, and the cached copy from
     * AddressBookManager wins over the passed one. The list is then cleared and reloaded; going
     * from "u1" to "u2" with recording gives [u1, u2].
     */
    public final void switchAddressBook(AddressBookEntity addressBookEntity, boolean isRecort) {
        String addressBookUid = addressBookEntity.uid;
        boolean isNew = !currentUid.equals(addressBookUid);
        if (!isNew) {
            return;
        }

        if (isRecort) {
            addressStack.push(addressBookEntity);
        }

        currentUid = addressBookUid;
        AddressBookEntity theAddressBookEntity = AddressBookManager.getInstance().getAddressBookById(currentUid);
        this.addressBookEntity = theAddressBookEntity != null ? theAddressBookEntity : addressBookEntity;
        updateTitle();
        updateAvatar(this.addressBookEntity.headUrl, this.addressBookEntity.color);
        // The adapter is cleared before the reload so rows from the previous entry do not mix with
        // the new ones.
        messageListAdapter.clear();
        presenter.model.listEdges(addressBookUid, isForeignerCreateOnly, new MemberListCallback(presenter, addressBookUid, false));
    }

    /**
     * Changes only the bottom padding and keeps the other three sides.
     */
    public void setBottomPadding(int padding) {
        messagesList.setPadding(messagesList.getPaddingLeft(), messagesList.getPaddingTop(), messagesList.getPaddingRight(), padding);
    }

    /**
     * Called when the keyboard hides and from onFocusInput. Edit mode and pendingVertex are
     * dropped only when input was active and no popup asked to keep them. Focus is always cleared,
     * and the keep flag is always reset.
     */
    public final void updateKeyboardState() {
        if (isInputActive && !keepFocusOnHide) {
            isEditMode = false;
            pendingVertex = null;
            updateSearchIcon();
        }
        keywordEditText.clearFocus();
        keepFocusOnHide = false;
    }

    /**
     * Clears the text and marks input active. Because keepFocusOnHide is normally false,
     * updateKeyboardState then ends edit mode before the keyboard is toggled.
     */
    public final void onFocusInput() {
        clearKeywordInput();
        isInputActive = true;
        updateKeyboardState();
        KeyboardUtils.toggleKeyboard(this);
    }

    /**
     * Posting to the list defers the scroll until the list next runs its queue. Resetting to
     * NO_POSITION makes each request run once.
     */
    public final void scrollToPendingPosition() {
        if (isKeyboardShown) {
            if (pendingScrollPosition >= 0) {
                messagesList.post(new PendingScrollRunnable(this, pendingScrollPosition));
                pendingScrollPosition = RecyclerView.NO_POSITION;
            }
        }
    }


    /**
     * Reattaches the divider's bottom. With suggestions it attaches to the suggestion strip's top
     * with margin 0; without them it attaches to the search box's top with margin 12. Cloning
     * first keeps all other constraints of the container.
     */
    public final void updateLayoutConstraints() {
        boolean hasKeywordResults = CollectionUtils.isNotEmpty(keywordResults);
        boolean hasSearchResults = CollectionUtils.isNotEmpty(searchResultItems);
        int marginValue = (int) ResourceUtils.getDimension(hasKeywordResults ? R.dimen.common_size_0 : R.dimen.common_size_12);

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(bottomEditContainer);

        int dividerId = horizontalDividerView.getId();
        int targetId = hasKeywordResults ? keywordSearchResultContainer.getId() : keywordSearchContainer.getId();

        constraintSet.clear(dividerId, ConstraintSet.BOTTOM);
        constraintSet.connect(dividerId, ConstraintSet.BOTTOM, targetId, ConstraintSet.TOP, marginValue);
        constraintSet.applyTo(bottomEditContainer);
    }

    /**
     * Inflates the stub on first use and reuses the view after that. The container sits 44 plus
     * the status-bar height down, plus 42 more when the entry is not a contained member.
     */
    public final void showEmptyView() {
        if (!emptyViewInflated) {
            emptyViewInflated = true;
            emptyListView = emptyMessagesViewStub.inflate();
        } else {
            emptyListView.setVisibility(View.VISIBLE);
        }

        ConstraintLayout container = emptyListView.findViewById(R.id.empty_list_container);
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        // The sum is cut to an int before being stored as a float, so any fraction is dropped.
        float topMargin = (int) (ResourceUtils.getDimension(R.dimen.common_size_44) + statusBarHeight);
        if (!isMemberContains) {
            topMargin += ResourceUtils.getDimension(R.dimen.common_size_42);
        }
        ViewHelper.setTopMargin(container, (int) topMargin);
        ImageView emptyImage = emptyListView.findViewById(R.id.iv_empty_list);
        // The image sits a third of the way down the space below a 44 bar. With 2000 px of screen
        // and 132 px for the bar, the margin is (2000 - 132) / 3 = 622.
        int margin = (int) (getResources().getDisplayMetrics().heightPixels - ResourceUtils.getDimension(R.dimen.common_size_44));
        ViewHelper.setTopMargin(emptyImage, margin / 3);
        TextView emptyText = emptyListView.findViewById(R.id.tv_empty_list);
        Button emptyButton = emptyListView.findViewById(R.id.btn_empty_list);
        emptyButton.setTypeface(Typeface.DEFAULT_BOLD);

        int emptyTextResId = (isForeignerCreateOnly ? R.string.member_edge_list_empty : R.string.user_edge_list_empty);
        int iconResId = com.selvotra.mind.module.R.drawable.logo;
        setViewStyles(emptyTextResId, iconResId, container, emptyImage, emptyText, emptyButton, false);
    }

    /**
     * Applies the gray background, the tinted icon and the message, and shows or hides the button
     * from the last flag.
     */
    private void setViewStyles(int emptyText, int emptyImage, ConstraintLayout container, ImageView image, TextView text, Button button, boolean buttonVisible) {
        container.setBackgroundResource(R.color.common_color_layer_gray);
        image.setImageResource(emptyImage);
        image.setColorFilter(ContextCompat.getColor(this, R.color.common_color_fill_02));
        text.setText(emptyText);
        ViewHelper.setVisible(button, buttonVisible);
    }

    public final void clearKeywordInput() {
        keywordEditText.setText("");
    }

    /**
     * Empties the message list, hides the delete button and shows the empty view.
     */
    public final void resetSearch() {
        ViewHelper.setVisible(deleteButton, false);
        messageListAdapter.clear();
        ViewHelper.setVisible(messagesList, false);
        showEmptyView();
    }

    /**
     * Queues a step on the address debouncer. The step calls handleAddressSearchResult(null,
     * null), which clears contact results and hides the panel.
     */
    public final void postAddressSearch(String keyword, String originalKeyword, List<AddressBookSearchResultItem> records) {
        Debouncer subject = addressBookSubject;
        subject.subject.onNext(new Step<Void>() {
            @Override
            public void execute() {
                handleAddressSearchResult(null, null);
            }
        });
    }

    @Override
    public void onFuzzyFindAddressBookSuccess(String originalKeyword, String keyword, List<AddressBookSearchResultItem> records) {
        LogUtils.log(Log.INFO, TAG, "onFuzzyFindAddressBookSuccess: list=" + records + " keyword=" + keyword + " originalKeyword=" + originalKeyword);
        handleAddressSearchResult(originalKeyword, records);
    }

    @Override
    public void onFuzzyFindAddressBookFailure(String errorMsg) {
        LogUtils.log(Log.VERBOSE, TAG, "onFuzzyFindAddressBookFailure: errorMsg=" + errorMsg);
    }

    /**
     * Sets the title to member or friend and clears the old items. Records are sorted and indexed
     * before they are copied into the shared list and given to the adapter.
     */
    public final void handleAddressSearchResult(String originalKeyword, List records) {
        String text = ResourceUtils.getString(isMember ? R.string.member : R.string.friend);
        searchResultTitle.setText(text);
        searchResultItems.clear();
        boolean hasRecords = CollectionUtils.isNotEmpty(records);
        if (hasRecords) {
            ((IndexProcessor) checkedState).sortAndIndex(records);
            searchResultItems.addAll(records);
            searchResultAdapter.setNewData(records);
            searchResultAdapter.expandAll();
        } else {
            String emptyText = ResourceUtils.getString(isMember ? R.string.member_search_result_empty : R.string.friend_search_result_empty);
            searchResultEmptyText.setText(emptyText);
        }
        ViewHelper.setVisible(searchResultList, hasRecords);
        ViewHelper.setVisible(searchResultEmptyText, !hasRecords);
        // The panel shows only when items exist and the keyword is not blank, so a null keyword
        // keeps it closed.
        toggleSearchResult(CollectionUtils.hasElements(searchResultItems) && StringUtils.isNotBlank(originalKeyword));
    }

    /**
     * The percent check reads the trimmed text, so a leading space before the percent sign keeps
     * it on.
     */
    public final void searchByInput(String keywordStatement) {
        String trimmedStatement = keywordStatement.trim();
        // statements starting with "@" are not searched as vertices
        if (!trimmedStatement.startsWith(VertexSpanBuilder.AT_SIGN)) {
            String targetKeyword = VertexHelper.removePercentSymbols(trimmedStatement);
            if (!StringUtils.isBlank(targetKeyword)) {
                boolean startsWithPercent = trimmedStatement.startsWith(VertexSpanBuilder.PERCENT);
                // The task carries the cleaned keyword, the percent flag and the trimmed
                // statement, and is queued on the vertex debouncer.
                vertexSubject.subject.onNext(new LoadMembersTask(this, targetKeyword, startsWithPercent, trimmedStatement));
            } else {
                postVertexSearch(null);
            }
        }
    }

    /**
     * The argument is not read; the queued step clears the suggestions through
     * handleFuzzyFindVertexSuccess(null).
     */
    public final void postVertexSearch(List<PureVertexEntity> searchResultItems) {
        Debouncer subject = vertexSubject;
        subject.subject.onNext(new Step<Void>() {
            @Override
            public void execute() {
                handleFuzzyFindVertexSuccess(null);
            }
        });
    }

    /**
     * Rebuilds the suggestion list. The adapter is refreshed only when new results exist. The
     * strip's visibility, its margin (12 or 0), the list padding and the divider constraints all
     * follow from whether results exist.
     */
    public final void handleFuzzyFindVertexSuccess(List<PureVertexEntity> searchResultItems) {
        LogUtils.log(Log.VERBOSE, TAG, "handleFuzzyFindVertexSuccess: list=" + searchResultItems);

        keywordResults.clear();
        if (CollectionUtils.isNotEmpty(searchResultItems)) {
            keywordResults.addAll(searchResultItems);
            keywordResultAdapter.replaceEntities(keywordResults);
        }
        boolean hasResults = CollectionUtils.isNotEmpty(keywordResults);
        // Read before the visibility changes, so the nudge runs only when the strip goes from
        // hidden to shown.
        boolean wasShown = keywordSearchResultContainer.getVisibility() == View.VISIBLE;
        ViewHelper.setVisible(keywordSearchResultContainer, hasResults);
        int marginBottomOfDotIcons = (int) ResourceUtils.getDimension(hasResults ?
                R.dimen.common_size_12 : R.dimen.common_size_0);
        ViewHelper.setBottomMargin(keywordSearchResultContainer, marginBottomOfDotIcons);
        // The bottom padding grows from 108 to 148 while the strip is shown. The list is also
        // nudged up by 40 when the strip appears, so the last row stays visible above it.
        setBottomPadding((int) ResourceUtils.getDimension(hasResults ?
                R.dimen.common_size_148 : R.dimen.common_size_108));
        int contentOffset = (int) ResourceUtils.getDimension(R.dimen.common_size_40);
        if (hasResults && !wasShown) {
            messagesList.smoothScrollBy(0, contentOffset);
        }

        updateLayoutConstraints();
    }

    @Override
    public void onFuzzyFindVertexSuccess(List<PureVertexEntity> searchResultItems) {
        LogUtils.log(Log.INFO, TAG, "onFuzzyFindVertexSuccess: list=" + searchResultItems);
        handleFuzzyFindVertexSuccess(searchResultItems);
    }

    @Override
    public void onFuzzyFindVertexFailure(String errorMsg) {
        LogUtils.log(Log.VERBOSE, TAG, "onFuzzyFindVertexFailure: errorMsg=" + errorMsg);
    }

    /**
     * The contact panel's visibility changes at once. The mask fades 0 to 0.25 over 300 ms only
     * when it was gone, and 0.25 to 0 only when it was visible, so repeated calls do not restart
     * the fade.
     */
    public final void toggleSearchResult(boolean show) {
        ViewHelper.setVisible(searchResultContainer, show);
        if (show) {
            if (searchResultMask.getVisibility() == View.GONE) {
                searchResultMask.setVisibility(View.VISIBLE);
                ValueAnimator animator = ValueAnimator.ofFloat(0f, 0.25f);
                animator.addListener(new ShowAnimatorListener(this, null));
                animator.addUpdateListener(new AlphaUpdateListener(this));
                animator.setDuration(300);
                animator.start();
            }
        } else {
            if (searchResultMask.getVisibility() == View.VISIBLE) {
                ValueAnimator animator = ValueAnimator.ofFloat(0.25f, 0f);
                animator.addListener(new HideAnimatorListener(this, null));
                animator.addUpdateListener(new OverlayAlphaListener(this));
                animator.setDuration(300);
                animator.start();
            }
        }
    }

    /**
     * Hides the keyboard for the keyword field and drops its focus.
     */
    public final void hideKeyboard() {
        KeyboardUtils.hideKeyboard(keywordEditText);
        keywordEditText.clearFocus();
    }

    /**
     * In edit mode the search icon is hidden and the field's start margin drops from 42 to 16.
     */
    public final void updateSearchIcon() {
        ViewHelper.setVisible(searchIcon, !isEditMode);
        int margin = isEditMode ? R.dimen.common_size_16 : R.dimen.common_size_42;
        ViewHelper.alignToParent(keywordEditText, 1, (int) ResourceUtils.getDimension(margin));
    }

    /**
     * Posts a vertex add event of type 69825, tagged with this activity, carrying org, the root
     * id, the parent id and the vertex id.
     */
    public final void postAddEvent(String rootId, String parentId, String vertexId) {
        TargetInfo targetInfo = new VertexTargetInfo();
        targetInfo.target = VertexEvent.TARGET_VERTEX_COMMON;
        targetInfo.type = 69825;
        targetInfo.data = JsonUtils.toJSONString(new VertexEdgeAddWrapperEntity("tag_edge_user_display_activity", org, rootId, parentId, vertexId));
        EventBus.getDefault().post(targetInfo);
    }

    /**
     * The first id in the list is sent as the root. If ChildValidityChecker rejects the add, a
     * warning toast is shown and false is returned.
     */
    public final boolean handleAddVertexToOrg(List<String> idList, String parentId, VertexWrapperEntity vertex) {
        boolean isAddSuccessful = ChildValidityChecker.isChildrenValid(org, idList, vertex);
        if (isAddSuccessful) {
            postAddEvent(idList.get(0), parentId, vertex.id);
        } else {
            ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.warning_black,
                    ResourceUtils.getString(R.string.vertex_invalid_because_of_not_topic));
        }
        return isAddSuccessful;
    }

    /**
     * Resolves pendingVertex, lets SingleQuoteFixer check the content, and mirrors its answer into
     * isInputActive. The local currentUid comes from the cache and hides the field with the same
     * name.
     */
    public final boolean handleAddVertex(String content) {
        final String currentUid = CacheManager.getInstance().getUid();
        List<String> allIds = CacheManager.getInstance().getIdStockList();
        LogUtils.log(Log.INFO, TAG, "handleAddVertex: list=" + allIds);
        pendingVertex = VertexHelper.lookupWrapper(pendingVertex);
        boolean isProcessingVertex = vertexCreator.fixInvalidStr(content, currentUid, pendingVertex);
        isInputActive = isProcessingVertex;
        if (isProcessingVertex) {
            List<String> idKeyList = vertexCreator.validatedList;
            // An empty validated list means every id is already in the chain; a toast is shown and
            // false is returned.
            if (!CollectionUtils.isNotEmpty(idKeyList)) {
                ToastUtils.showToast(ResourceUtils.getString(R.string.vertex_exist_in_the_chain_already));
                return false;
            }

            boolean isAllNameValid = VertexHelper.isAllKeywordLengthValid(idKeyList);
            if (isAllNameValid) {
                // Needs at least as many stocked ids as validated ones; a null stock counts as too
                // few. For 3 validated ids and 2 in stock, an id generation request is posted.
                boolean stillAlive = allIds != null && allIds.size() >= idKeyList.size();
                if (stillAlive) {
                    boolean isIdKeyListOneRecord = idKeyList.size() <= 1;
                    // A single id goes through handleAddVertexToOrg with no parent.
                    if (isIdKeyListOneRecord) {
                        return handleAddVertexToOrg(idKeyList, null, pendingVertex);
                    } else {
                        // Several ids are sent together in one event of type 69841, with
                        // pendingVertex's id as the last argument.
                        VertexWrapperEntity tailVertex = pendingVertex;
                        boolean isAddSuccessful = ChildValidityChecker.isChildrenValid(org, idKeyList, tailVertex);
                        if (isAddSuccessful) {
                            String tailId = tailVertex.id;
                            TargetInfo targetInfo = new VertexTargetInfo();
                            targetInfo.target = VertexEvent.TARGET_VERTEX_COMMON;
                            targetInfo.type = 69841;
                            targetInfo.data = JsonUtils.toJSONString(new VertexEdgeAddWrapperEntity("tag_edge_user_display_activity", org, idKeyList, null, tailId));
                            EventBus.getDefault().post(targetInfo);
                        } else {
                            ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.warning_black,
                                    ResourceUtils.getString(R.string.vertex_invalid_because_of_not_topic));
                        }
                        return isAddSuccessful;
                    }
                } else {
                    // not enough ids in stock: request new ones, handled again on the reply event
                    LogUtils.log(Log.DEBUG, TAG, "postVertexIdGenerateRequestEvent: tag=" + "tag_edge_user_display_activity");
                    TargetInfo targetInfo = new VertexTargetInfo();
                    targetInfo.target = VertexEvent.TARGET_VERTEX_COMMON;
                    targetInfo.type = VertexEvent.TYPE_VERTEX_ID_GENERATE_REQUEST;
                    targetInfo.data = "tag_edge_user_display_activity";
                    EventBus.getDefault().post(targetInfo);
                }
            } else {
                String lengthIllegalPrompt = ResourceUtils.getString(R.string.vertex_keyword_length_invalid);
                ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.warning_black, lengthIllegalPrompt);
                isInputActive = false;
                return false;
            }
        }
        // The value is true when the add was posted or an id request went out, and false when
        // SingleQuoteFixer refused the content.
        return isProcessingVertex;
    }

    /**
     * Inserts the keyword at the field's selection through KeywordSplitter; the isActive argument
     * is not read.
     */
    public final void searchKeyword(String keyword, String message, boolean isActive) {
        KeywordSplitter.insertAtSelection(keywordEditText, keyword, message, false);
    }

    /**
     * Finds the row by the key built from id and createTime. An evicted vertex's row is removed.
     * Otherwise a new Message keeps the row's sender, takes the vertex and its counts, and
     * replaces the row. A vertex with no row skips to the reference pass.
     */
    public final void handleVertexUpdate(VertexWrapperEntity vertex, boolean evicted) {
        String currentId = RecordKeys.keyWithId(vertex.id, vertex.createTime);
        String tag = TAG;
        LogUtils.log(Log.DEBUG, tag, "handleVertexUpdate: isExpunge=" + evicted);
        int evictIndex = messageListAdapter.getMessagePositionById(currentId);
        LogUtils.log(Log.INFO, tag, "handleVertexUpdate: recordId=" + currentId + " position=" + evictIndex);
        if (evicted) {
            if (evictIndex >= 0) {
                messageListAdapter.remove(evictIndex);
            }
        } else {
            if (evictIndex >= 0) {
                User currentSender = ((Message) messageListAdapter.items.get(evictIndex).item).getUser();
                Message currentMessage = new Message(currentId, currentSender, null);
                currentMessage.setVertexWrapperEntity(vertex);
                VertexMessageFactory.fillVertexCounts(currentMessage, vertex);
                messageListAdapter.update(currentMessage);
            }
        }

        // messages whose child or note lists reference the updated vertex are refreshed too
        ArrayMap<Integer, Message> selectedItemMap = new ArrayMap<>();
        // This pass runs after any removal above, so the indices stored in selectedItemMap are
        // positions in the list as it is now. Rows whose item is not a Message are skipped
        // before the cast to Message.
        for (int index = 0; index < messageListAdapter.items.size(); index++) {
            Object message = messageListAdapter.items.get(index).item;
            if (!(message instanceof Message)) {
                continue;
            }

            Message currentMessage = (Message) message;
            VertexWrapperEntity wrapperEntity = currentMessage.getVertexWrapperEntity();

            // When the row's children include the updated id, the cached wrapper for that child
            // takes the vertex's fields and is saved. Separately, if any child passes
            // ChildNoteFilter, the row's own wrapper is saved.
            List<String> outgoingListIds = wrapperEntity.childIdList;
            if (CollectionUtils.isNotEmpty(outgoingListIds)) {
                String updateId = vertex.id;
                int shouldInvert = ListUtils.indexOfString(outgoingListIds, updateId);
                if (shouldInvert >= 0) {
                    String conversationId = outgoingListIds.get(shouldInvert);
                    VertexWrapperEntity updated = VertexHelper.loadOrCreateWrapper(org, conversationId, false);
                    VertexHelper.copyWrapperFields(updated, vertex, true, false, false);
                    VertexHelper.saveWrapper(updated);
                    // Keying by index means a row matched by several checks is refreshed only
                    // once.
                    selectedItemMap.put(index, currentMessage);
                }
                boolean matchesInclusions = com.annimon.stream.Stream.of(outgoingListIds)
                        .filter(new ChildNoteFilter(this, wrapperEntity))
                        .findFirst()
                        .isPresent();
                if (matchesInclusions) {
                    VertexWrapperEntity updated = VertexHelper.loadOrCreateWrapper(org, wrapperEntity.id, false);
                    VertexHelper.copyWrapperFields(updated, wrapperEntity, true, false, false);
                    VertexHelper.saveWrapper(updated);
                    selectedItemMap.put(index, currentMessage);
                }
            }

            // The note children follow the same copy-and-save rule as the child list.
            List<String> noteIdList = wrapperEntity.noteChildIdList;
            if (CollectionUtils.isNotEmpty(noteIdList)) {
                String updateId = vertex.id;
                int shouldInclude = ListUtils.indexOfString(noteIdList, updateId);
                if (shouldInclude >= 0) {
                    String noteId = noteIdList.get(shouldInclude);
                    VertexWrapperEntity updated = VertexHelper.loadOrCreateWrapper(org, noteId, false);
                    VertexHelper.copyWrapperFields(updated, vertex, true, false, false);
                    VertexHelper.saveWrapper(updated);
                    selectedItemMap.put(index, currentMessage);
                }
            }
        }

        // Each collected index and message pair goes to MessageUpdateConsumer.
        if (CollectionUtils.isMapNotEmpty(selectedItemMap)) {
            ListStream.of(selectedItemMap.entrySet()).forEach(new MessageUpdateConsumer(this));
        }
    }

    public interface OnCloseListener {
        void onClose();
    }

    public interface OnActionListener {
        void onAction();
    }

}
