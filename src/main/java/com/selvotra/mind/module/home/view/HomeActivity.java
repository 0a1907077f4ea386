/*
 * Home screen controller in the MVP pattern: it turns user input and incoming EventBus requests
 * into presenter calls, and turns the presenter's on...Success and on...Failure callbacks into
 * message-list rows, vertex wrapper cache updates, queued commands from CommandHelper and outgoing
 * JSON events. The bottom keyword editor drives two debounced fuzzy searches, one filling a
 * horizontal vertex strip and one filling an edge or address-book result panel; pressing done or
 * send turns the dotted text into one or more new vertices. List loading is guarded by paired
 * loading and loaded flags, and some loads wait on others: the vertex record list starts only
 * after the first address-book list response, and the official edge list needs own and foreign
 * vertex lists loaded plus an empty record result. The sticky onEvent dispatcher routes requests
 * by target and type, and several public static handlers let other screens share the same remove,
 * delete and extend-data follow-up.
 */
package com.selvotra.mind.module.home.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mcxtzhang.indexlib.IndexBar.helper.IIndexBarDataHelper;
import com.mcxtzhang.indexlib.IndexBar.helper.IndexBarDataHelperImpl;
import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.messages.MessagesList;
import com.selvotra.awesome.view.widget.cardview.AwesomeCardView;
import com.selvotra.awesome.view.widget.edittext.AwesomeEditText;
import com.selvotra.awesome.view.widget.slidepanel.SlidingUpPanelLayout;
import com.selvotra.awesome.view.widget.textview.AwesomeAlignTextView;
import com.selvotra.common.mvx.mvp.base.BaseActivity;
import com.selvotra.common.mvx.utils.AndroidBug5497Workaround;
import app.rxutil.Debouncer;
import com.selvotra.common.widget.dialog.CommonConfirmDialog;
import com.selvotra.common.widget.dialog.RemoveConfirmDialog;
import app.cache.disk.CacheManager;
import com.selvotra.data.center.id.utils.IdManager;
import com.selvotra.data.center.user.utils.TokenManager;
import com.selvotra.data.center.vertex.font.model.event.FontSpecEvent;
import com.selvotra.data.center.vertex.font.utils.VertexFontManager;
import com.selvotra.data.center.vertex.utils.VertexOfficialManager;
import com.selvotra.data.center.vertex.utils.VertexVersionManager;
import com.selvotra.data.center.command.utils.CommandExecuteHelper;
import com.selvotra.data.center.config.model.event.AppConfigEvent;
import com.selvotra.data.center.config.model.event.ConfigCenterEvent;
import com.selvotra.data.center.notification.handler.INotificationHandler;
import com.selvotra.data.center.notification.handler.NotificationHandlerBus;
import com.selvotra.data.center.notification.handler.NotifyCommonNotificationHandler;
import com.selvotra.data.center.notification.model.event.NotificationConfigEvent;
import com.selvotra.data.center.notification.model.event.NotificationEvent;
import com.selvotra.data.center.record.vertex.model.entity.PureVertexRecordEntity;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.chat.model.entity.Message;
import com.selvotra.mind.module.dialog.bottom.share.utils.BottomShareDialogHelper;
import com.selvotra.mind.module.home.adapter.CustomMessageListAdapter;
import com.selvotra.mind.module.home.adapter.HomeSearchResultItemAdapter;
import com.selvotra.mind.module.home.contract.HomeContract;
import com.selvotra.mind.module.home.model.HomeModel;
import com.selvotra.mind.module.home.presenter.HomePresenter;
import com.selvotra.mind.module.menu.bottom.adapter.BottomMenuOperationItemAdapter;
import com.selvotra.mind.module.menu.bottom.address.book.utils.BottomAddressBookMenuHelper;
import com.selvotra.mind.module.menu.bottom.search.utils.BottomSearchMenuHelper;
import com.selvotra.mind.module.menu.bottom.utils.BottomMenuHelper;
import com.selvotra.mind.module.menu.model.entity.MenuOperationEntity;
import com.selvotra.mind.module.vertex.adapter.KeywordSearchResultItemAdapter;
import com.selvotra.utils.AppResUtils;
import com.selvotra.utils.CheckUtils;
import app.util2.KeyboardUtils;
import com.selvotra.utils.LogUtils;
import app.util2.StringUtils;
import com.selvotra.utils.ViewHelper;
import static com.selvotra.utils.ViewHelper.updateViewGone;
import static com.selvotra.utils.ViewHelper.updateViewVisible;
import static com.selvotra.common.widget.toast.ToastHelper.*;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import android.animation.Animator;
import android.animation.ValueAnimator;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selvotra.common.mvx.GlideApp;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.data.center.address.book.model.event.AddressBookEvent;
import com.selvotra.data.center.vertex.utils.VertexOfficialConstants;
import com.selvotra.mind.module.menu.bottom.model.entity.BottomMenuVertexWrapperEntity;
import com.selvotra.utils.AwesomeUtils;
import com.selvotra.utils.ObjectUtils;
import java.util.Arrays;
import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import com.selvotra.common.mvx.event.Event;
import app.event.TargetInfo;
import app.vertex.event.VertexTargetInfo;
import com.selvotra.common.mvx.model.event.CommonEvent;
import com.selvotra.common.mvx.utils.CustomKeyboardUtils;
import com.selvotra.data.center.command.utils.CommandManager;
import com.selvotra.data.center.dynamic.utils.CommonTreeNodeBuilder;
import com.selvotra.mind.module.menu.bottom.shortcut.utils.BottomShortcutMenuOperationTypeConfig;
import com.selvotra.utils.DensityUtils;
import app.util2.StatusBarUtils;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.selvotra.common.mvx.utils.AwesomeCustomInputFilter;
import com.selvotra.common.mvx.utils.rxjava.bean.UITask;
import com.selvotra.data.center.vertex.utils.VertexWrapperHelper;
import com.selvotra.mind.module.home.model.entity.HomeSearchEdgeResultItem;
import com.selvotra.mind.module.home.model.event.HomeEvent;
import com.selvotra.mind.module.utils.ClickableSpanHelper;
import android.util.ArraySet;
import android.widget.Toast;
import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;
import com.stfalcon.chatkit.messages.MessageHolders;
import com.stfalcon.chatkit.messages.MessagesListAdapter;
import com.selvotra.data.center.address.book.utils.AddressBookManager;
import com.selvotra.data.center.command.utils.CommandHelper;
import com.selvotra.mind.module.chat.model.entity.User;
import com.selvotra.mind.module.chat.model.fixtures.MessagesFixtures;
import com.selvotra.mind.module.edge.valid.search.model.entity.AddressBookSearchResultItem;
import com.selvotra.mind.module.home.holder.CustomIncomingTextMessageViewHolder;
import com.selvotra.mind.module.home.holder.CustomOutgoingTextMessageViewHolder;
import com.selvotra.mind.module.home.holder.CustomTextMessageViewHolderHelper;
import java.util.Set;
import android.util.ArrayMap;
import com.alibaba.fastjson.JSON;
import com.selvotra.data.center.vertex.model.event.VertexEvent;
import com.selvotra.data.center.vertex.share.model.event.VertexShareEvent;
import com.selvotra.data.center.vertex.utils.PureVertexManager;
import com.selvotra.mind.module.menu.popup.model.entity.PopupMenuVertexWrapperEntity;
import com.selvotra.mind.module.menu.popup.model.event.PopupMenuEvent;
import com.selvotra.utils.StringListUtils;
import com.selvotra.mind.module.menu.bottom.model.event.BottomMenuEvent;
import com.selvotra.mind.module.vertex.utils.VertexListHelper;
import java.util.Map;
import com.alibaba.fastjson.TypeReference;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import app.navigation.AppRouter;
import com.selvotra.data.center.user.utils.LoginStateSyncHelper;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.data.center.callback.CommonDataUpdateCallback;
import com.selvotra.mind.module.vertex.history.model.VertexHistoryServiceModel;
import com.selvotra.data.center.command.model.response.CommandExecuteVertexShareResponseEntity;
import com.selvotra.data.center.notification.model.entity.NotificationEntity;
import com.selvotra.data.center.notification.utils.NotificationShareHelper;
import com.selvotra.data.center.vertex.model.entity.VertexDeleteResponseEntity;
import com.selvotra.data.center.vertex.share.model.entity.VertexShareEntity;
import app.vertex.share.ShareUpdateResponder;
import com.selvotra.data.center.vertex.share.utils.VertexShareHelper;
import com.selvotra.mind.module.menu.bottom.search.model.entity.BottomSearchMenuOperationItem;
import com.selvotra.mind.module.vertex.model.entity.KeywordSearchResultWrapperEntity;
import com.selvotra.mind.module.vertex.utils.VertexHelper;
import com.selvotra.utils.IntegerUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.view.Gravity;
import com.selvotra.mind.module.menu.bottom.search.model.entity.BottomSearchMenuVertexWrapperEntity;
import com.selvotra.mind.module.menu.bottom.search.utils.BottomSearchMenuOperationTypeConfig;

/**
 * Home screen view. All data work is handed to presenter, and this class keeps only loading and
 * UI state flags.
 *
 * Home screen; list and vertex operations are passed to the presenter, while this class drives the
 * search result panel, the keyword result strip, the bottom edit container and the menu container
 * fragment.
 *
 * Home screen, acting as the MVP view for HomePresenter and HomeModel. It hosts the drawer menu,
 * the toolbar, the sliding shortcut panel and the masks that dim content behind it.
 *
 * 首页 Activity
 */
public class HomeActivity extends BaseActivity<HomePresenter, HomeModel> implements HomeContract.View {
    /**
     * Log tag used by both the instance methods and the static helpers, which have no instance to
     * ask.
     */
    public static final String TAG = HomeActivity.class.getSimpleName();

    /**
     * Set in onResume and cleared in onPause; the keyboard listener only collapses the shortcut
     * panel and focuses the keyword field while this is true.
     */
    private boolean mActivityOnTop;
    private ImageView mAtSymbolInput;
    private BottomAddressBookMenuHelper mBottomAddressBookMenuHelper;
    private ConstraintLayout mBottomEditContainer;
    private View mBottomEditContainerDragIndicator;
    /**
     * Dimming layer behind the sliding shortcut panel; its alpha runs from 0 to 0.25 as the panel
     * opens, by animation or by handlePanelSlide.
     */
    private View mBottomEditMaskView;
    private BottomMenuHelper mBottomMenuHelper;
    private BottomMenuOperationItemAdapter mBottomMenuOperationItemAdapter;
    private BottomSearchMenuHelper mBottomSearchMenuHelper;
    private BottomShareDialogHelper mBottomShareDialogHelper;
    private AwesomeCardView mBottomShortcutCardView;
    private AwesomeEditText mBottomShortcutEtKeyword;
    private RecyclerView mBottomShortcutRecyclerView;
    private CommonConfirmDialog mClearHistoryConfirmDialog;
    private RemoveConfirmDialog mClearIsolatedVertexConfirmDialog;
    private Fragment mCurrentFragment;
    private ImageView mDotSymbolInput;
    private DrawerLayout mDrawerLayout;
    private TextView mEditCancel;
    private AwesomeEditText mEtKeyword;
    private ConstraintLayout mEtKeywordContainer;
    private FragmentManager mFragmentManager;
    private HomeSearchResultItemAdapter mHomeSearchResultItemAdapter;
    private View mHorizontalDividerTopBottomEditContainer;
    protected ImageLoader mImageLoader;
    private IIndexBarDataHelper mIndexBarDataHelper;
    /**
     * Set when a vertex from the keyword strip is inserted into the editor; the next text change
     * consumes it, clearing the strip instead of searching again, and it also makes
     * afterTextChanged move the caret to the end.
     */
    private boolean mIsKeywordSearchResultSelected;
    private boolean mIsPanelExpanding;
    private ConstraintLayout mIvChainContainer;
    private ImageView mIvClean;
    private ImageView mIvCloseIcon;
    private ImageView mIvFetchTest;
    private ImageView mIvMenu;
    private ImageView mIvSearch;
    private ImageView mIvSubmitTest;
    private ConstraintLayout mKeyboardExtendBar;
    private ImageView mKeyboardHideIcon;
    private ConstraintLayout mKeywordSearchResultContainer;
    private KeywordSearchResultItemAdapter mKeywordSearchResultItemAdapter;
    private RecyclerView mKeywordSearchResultRecyclerView;
    private ConstraintLayout mMainContainer;
    private FrameLayout mMenuContainer;
    // 记录消息
    //自定义的消息适配器
    protected CustomMessageListAdapter<Message> mMessagesAdapter;
    private MessagesList mMessagesList;
    private View mMineChainRedDot;
    private Fragment mMineFragment;
    private AwesomeAlignTextView mMineNotificationCount;
    private ImageView mPercentSymbolInput;
    private CommonConfirmDialog<VertexWrapperEntity> mRemoveConfirmDialog;
    private ConstraintLayout mSearchResultContainer;
    private View mSearchResultMaskView;
    private RecyclerView mSearchResultRecyclerView;
    private AwesomeAlignTextView mSearchResultTitle;
    private SlidingUpPanelLayout mSlidingUpPanelLayout;
    private Toolbar mToolbar;
    private ConstraintLayout mToolbarRightIconContainer;
    private FragmentTransaction mTransaction;
    private TextView mTvTitle;
    /**
     * Backing list for the search result panel adapter; its emptiness also decides the drag
     * indicator, the divider gap and whether the panel may be dragged.
     */
    private List<MultiItemEntity> mHomeSearchResultItemList = new ArrayList<>();
    /**
     * Shortcut menu entries rebuilt by initBottomShortcutMenuOperationList before the shortcut
     * adapter is created over this same list.
     */
    private List<MenuOperationEntity> mMenuOperationEntityList = new ArrayList<>();

    /**
     * Read from the "data_new_login" intent extra in initData, defaulting to false; within this
     * class it is only logged.
     */
    private boolean mIsNewLogin;
    /**
     * Font spec handed to the messages adapter; loaded from cache with a fallback, and replaced
     * only when a FontSpecEvent brings a different value.
     */
    private String mFontSpec;

    /**
     * Remembers the isAdd flag of the last share-add request until the submit response arrives;
     * handleVertexShareAddSubmitResponseSuccess reads it once and resets it to false.
     */
    private boolean mWillAddShare;

    /**
     * Last needShowRedDot value from the foreign edge list callback; the chain red dot shows only
     * when this is true and the foreign-edge-updated set is not empty.
     */
    private boolean mIsNeedShowRedDot;

    /**
     * Set when an address book result is inserted after an "@"; the next edge search pass consumes
     * it and clears the panel instead of searching.
     */
    private boolean mIsAddressBookSearchResultSelected;
    /**
     * Toggle used by checkInput so that a trailing dot typed after blank text or another trailing
     * dot is rolled back on one pass and let through on the next.
     */
    private boolean mIsKeywordInputDisabled;
    /**
     * Trimmed keyword kept from the last done or send action so handleAddVertex can run again once
     * an id-generation response for this screen arrives; cleared after a successful add.
     */
    private String mKeywordStr;
    /**
     * Editor text captured in beforeTextChanged, compared with the new text in checkInput to tell
     * insertions from deletions.
     */
    private String mOldKeywordStr;
    /**
     * Last keyboard visibility reported by the listener; repeated reports with the same value are
     * ignored.
     */
    private boolean mKeyboardShow;

    /**
     * Backing list for the horizontal keyword result strip; it is cleared and refilled by
     * handleFuzzyFindVertexSuccess and cleared when the editor becomes blank.
     */
    private List<PureVertexEntity> mPureVertexEntityList = new ArrayList<>();
    // 最新的外邦边列表
    private List<VertexWrapperEntity> mForeignEdgeList = new ArrayList<>();

    /**
     * Set only when a record list load comes back empty with the official fallback allowed, and
     * reset by every loadVertexRecordList call; tryToLoadOfficialEdgeList returns early while it
     * is false.
     */
    private boolean mIsNeedLoadOfficialEdgeList;

    //是否正在加载我的积点列表
    private boolean mIsOwnVertexListLoading;
    //我的积点列表是否已经加载
    private boolean mIsOwnVertexListLoaded;

    /**
     * True once the share-related notification list has been received; together with
     * mIsForeignEdgeListLoaded it gates the red dot recomputation.
     */
    private boolean mIsNotificationRecordAboutShareLoaded;

    /**
     * Transition animation is turned off before super.onCreate, and the keyboard workaround is
     * attached afterwards so it hooks the activity after the base class has set it up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtils.wTag(TAG, "onCreate: =======");
        // 取消activity切换动画
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
        // 解决键盘弹起时布局挤压的问题
        AndroidBug5497Workaround.assistActivity(this);
    }

    /**
     * Starts remote submission of queued commands through CommandExecuteHelper with the argument
     * 1000L; only handleStart calls it, and only when coming from onStart.
     */
    private void startToSubmitToRemote() {
        CommandExecuteHelper.getInstance().submitToRemote(1000L);
    }

    private void stopToSubmitToRemote() {
        CommandExecuteHelper.getInstance().stop();
    }

    /**
     * Looks up the notification handler registered for the "NOTIFY" event type and starts the
     * new-count request; the cast assumes that handler is a NotifyCommonNotificationHandler and
     * throws ClassCastException otherwise.
     */
    private void startGetNewNotificationCount() {
        INotificationHandler iNotificationHandler = NotificationHandlerBus.getInstance()
                .getNotificationHandlerByEventType("NOTIFY");
        CheckUtils.checkNotNull(iNotificationHandler, String.format(
                "The corresponding NotificationHandler must be registered for eventType \"%s\" first!",
                "NOTIFY"));
        ((NotifyCommonNotificationHandler) iNotificationHandler).startGetNewNotificationCount();
    }

    /**
     * Same lookup as startGetNewNotificationCount, but starts the share-related notification list
     * load whose response later feeds tryToHandleForeignEdgeUpdated.
     */
    private void startLoadMyNotificationListAboutShare() {
        INotificationHandler iNotificationHandler = NotificationHandlerBus.getInstance()
                .getNotificationHandlerByEventType("NOTIFY");
        CheckUtils.checkNotNull(iNotificationHandler, String.format(
                "The corresponding NotificationHandler must be registered for eventType \"%s\" first!",
                "NOTIFY"));
        ((NotifyCommonNotificationHandler) iNotificationHandler).startLoadMyNotificationListAboutShare();
    }

    /**
     * Every return to the foreground reloads the vertex lists and configs and restarts remote
     * command submission through handleStart(true).
     */
    @Override
    protected void onStart() {
        Log.v(TAG, "onStart: ==");
        super.onStart();
        handleStart(true);
    }

    /**
     * Shared start routine: onStart passes true so command submission restarts, while the return
     * from the vertex detail screen passes false and only reloads. The vertex list load comes
     * first, then the address book cache load, then three config request events.
     */
    private void handleStart(boolean isFromOnStart) {
        Log.w(TAG, "handleStart: needSubmit=" + isFromOnStart);
        if (isFromOnStart) {
            startToSubmitToRemote();
        }
        tryToLoadVertexList();
        // its reply (AddressBookEvent 82003) starts the record list of the home list
        AddressBookManager.getInstance().loadAddressBookCacheAsync();
        postAppConfigLoadRequestEvent();
        postConfigCenterLoadRequestEvent();
        postNotificationConfigLoadHostInfoRequestEvent();
    }

    /**
     * Posts a request with fixed numeric target and type codes on the default EventBus; whichever
     * subscriber matches those codes does the config load, and nothing here waits for a reply.
     */
    private void postAppConfigLoadRequestEvent() {
        Log.v(TAG, "postAppConfigLoadRequestEvent: ==");
        AppConfigEvent event = new AppConfigEvent();
        event.target = 151808;
        event.type = 151553;
        EventBus.getDefault().post(event);
    }

    /**
     * Same pattern as postAppConfigLoadRequestEvent, with the config-center codes.
     */
    private void postConfigCenterLoadRequestEvent() {
        Log.v(TAG, "postConfigCenterLoadRequestEvent: ==");
        ConfigCenterEvent event = new ConfigCenterEvent();
        event.target = 200960;
        event.type = 200705;
        EventBus.getDefault().post(event);
    }

    /**
     * Unlike the two config posts above, this one uses named NotificationConfigEvent constants for
     * its target and type.
     */
    private void postNotificationConfigLoadHostInfoRequestEvent() {
        Log.v(TAG, "postNotificationConfigLoadHostInfoRequestEvent: ==");
        NotificationConfigEvent event = new NotificationConfigEvent();
        event.target = NotificationConfigEvent.TARGET_NOTIFICATION_CONFIG_COMMON;
        event.type = NotificationConfigEvent.TYPE_NOTIFICATION_CONFIG_LOAD_HOST_INFO_REQUEST;
        EventBus.getDefault().post(event);
    }

    /**
     * Marks the screen as on top and registers a keyboard state listener; the listener forwards
     * only real changes, so handleKeyboardStateChange runs once per show or hide rather than once
     * per report.
     */
    @Override
    protected void onResume() {
        Log.v(TAG, "onResume: ==");
        super.onResume();
        mActivityOnTop = true;

        KeyboardUtils.addKeyboardStateChangeListener(this, new KeyboardUtils.onKeyboardStateChangeListener() {
            @Override
            public void onKeyboardStateChange(boolean show) {
                if (mKeyboardShow != show) {
                    Log.v(TAG, "onKeyboardStateChange: show=" + show + " mKeyboardShow=" + mKeyboardShow);
                    mKeyboardShow = show;
                    handleKeyboardStateChange();
                }
            }
        });
    }

    /**
     * Keyboard up shows the extend bar, hides the drag indicator and lifts the keyword container
     * with the larger common_size_52 bottom margin; keyboard down reverses all three with
     * common_size_16. The bottom edit layout is then recomputed, because the divider gap,
     * indicator and panel drag state also read mKeyboardShow.
     */
    private void handleKeyboardStateChange() {
        int keywordInputContainerBottomMarginId;
        if (mKeyboardShow) {
            keywordInputContainerBottomMarginId = R.dimen.common_size_52;
        } else {
            keywordInputContainerBottomMarginId = R.dimen.common_size_16;
        }
        updateViewGone(mKeyboardExtendBar, mKeyboardShow);
        updateViewGone(mBottomEditContainerDragIndicator, !mKeyboardShow);
        ViewHelper.updateMarginBottom(mEtKeywordContainer,
                (int) AppResUtils.getDimension(keywordInputContainerBottomMarginId));

        updateSlidingUpPanelLayoutAndBottomEditContainer();

        // Focus is only taken while this screen is on top, so a keyboard raised over another
        // screen does not collapse the panel here; every other case drops focus from the editor.
        if (mKeyboardShow && mActivityOnTop) {
            tryToCollapseSlidingUpPanelLayout(null);
            mEtKeyword.requestFocus();
        } else {
            mEtKeyword.clearFocus();
        }
    }

    /**
     * Clearing the flag here makes a keyboard change seen while another screen is in front only
     * clear the editor focus.
     */
    @Override
    protected void onPause() {
        Log.v(TAG, "onPause: ==");
        super.onPause();
        mActivityOnTop = false;
    }

    @Override
    protected void onStop() {
        Log.v(TAG, "onStop: ==");
        super.onStop();
        handleStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    /**
     * Reads the new-login extra and builds the two debouncers and the index bar helper; the
     * debouncers must exist before the first keyword change reaches the search code.
     */
    @Override
    public void initData() {
        Intent intent = getIntent();
        mIsNewLogin = intent.getBooleanExtra("data_new_login", false);
        LogUtils.vTag(TAG, "initData: mIsNewLogin=" + mIsNewLogin);

        initRxjavaHelper();
        initIndexBarDataHelper();
    }

    private void initIndexBarDataHelper() {
        mIndexBarDataHelper = new IndexBarDataHelperImpl();
    }

    private void initRxjavaHelper() {
        // Vertex finds and edge finds each get their own Debouncer built with 400 milliseconds,
        // so the two lookups do not share one helper.
        mRxjavaHelperForFindVertex = new Debouncer<>(400L, TimeUnit.MILLISECONDS);
        mRxjavaHelperForFindEdge = new Debouncer<>(400L, TimeUnit.MILLISECONDS);
    }

    /**
     * The cached font spec can be null on first use, so "vertex_font_spec_medium" is used instead;
     * the value is later passed to the messages adapter and compared in handleFontSpecSelected.
     */
    private void loadVertexFontSpecFromCache() {
        mFontSpec = VertexFontManager.getInstance().loadVertexFontSpecFromCache();
        if (mFontSpec == null) {
            mFontSpec = "vertex_font_spec_medium";
        }
    }

    /**
     * Reruns the default vertex list load with the same arguments as handleStart.
     */
    protected void updateData() {
        tryToLoadVertexList();
    }

    /**
     * Debouncer used by every vertex search call and by the strip clearing call, so these are
     * debounced together.
     */
    private Debouncer mRxjavaHelperForFindVertex;
    /**
     * Debouncer shared by edge searches, address book searches and the panel clearing call, so all
     * three are debounced together.
     */
    private Debouncer mRxjavaHelperForFindEdge;

    /**
     * Guards tryToLoadVertexRecordList; cleared by both the success and the failure callback of
     * the record list load.
     */
    private boolean mIsVertexRecordListLoading;
    /**
     * One-shot gate: the first address book list response starts the record list load; a logout
     * resets it so the next response starts it again.
     */
    private boolean mIsVertexRecordListFirstLoaded;

    //官方的积点列表是否正在加载
    private boolean mIsOfficialEdgeListLoading;

    //是否正在加载好友的积点列表
    private boolean mIsForeignVertexListLoading;
    /**
     * Guards tryToLoadForeignEdgeList; cleared by the success and the failure callbacks.
     */
    private boolean mIsForeignEdgeListLoading;

    //好友的积点列表是否已经加载
    private boolean mIsForeignVertexListLoaded;
    /**
     * Set only by a successful foreign edge load and reset when a new one starts; the red dot
     * recomputation waits for it.
     */
    private boolean mIsForeignEdgeListLoaded;

    /**
     * Guards tryToLoadIsolatedVertexList; cleared by both isolated-list callbacks.
     */
    private boolean mIsIsolatedVertexListLoading;

    /**
     * Skips the load while one is in flight or when no uid is cached, for example before login.
     * The flag is set before the presenter call, and the load asks for all records (null uid)
     * without loading edges.
     */
    private void tryToLoadVertexRecordList() {
        String uidFromCache = TokenManager.getInstance().loadUidFromCache();
        Log.i(TAG, "tryToLoadVertexRecordList: uidFromCache=" + uidFromCache);
        Log.i(TAG, "tryToLoadVertexRecordList: 00 mIsVertexRecordListLoading=" + mIsVertexRecordListLoading);
        if (mIsVertexRecordListLoading || StringUtils.isBlank(uidFromCache)) {
            return;
        }
        Log.i(TAG, "tryToLoadVertexRecordList: 11 mIsVertexRecordListLoading=" + mIsVertexRecordListLoading);
        mIsVertexRecordListLoading = true;
        loadVertexRecordList(null, false);
    }

    /**
     * Default load: own and foreign vertex lists with isNeedLoadForeignEdge false and
     * isLastBatchInfo true.
     */
    private void tryToLoadVertexList() {
        tryToLoadVertexList(false, true);
    }

    /**
     * Starts the own list and then the foreign list; the foreign call fixes its first two flags to
     * true and forwards the two caller flags behind them.
     */
    private void tryToLoadVertexList(boolean isNeedLoadForeignEdge, boolean isLastBatchInfo) {
        tryToLoadOwnVertexList(isNeedLoadForeignEdge, isLastBatchInfo);
        tryToLoadForeignVertexList(true, true, isNeedLoadForeignEdge, isLastBatchInfo);
    }

    /**
     * Skips while an own-list load is in flight or no uid is cached. Resetting
     * mIsOwnVertexListLoaded here holds back the official edge list until this load reports back;
     * the cached version for "vertex_category_own" is sent as the timestamp.
     */
    private void tryToLoadOwnVertexList(boolean isNeedLoadForeignEdge, boolean isLastBatchInfo) {
        String uidFromCache = TokenManager.getInstance().loadUidFromCache();
        Log.i(TAG, "tryToLoadOwnVertexList: uidFromCache=" + uidFromCache);
        Log.i(TAG, "tryToLoadOwnVertexList: 00 mIsOwnVertexListLoading=" + mIsOwnVertexListLoading);
        if (mIsOwnVertexListLoading || StringUtils.isBlank(uidFromCache)) {
            return;
        }
        Log.i(TAG, "tryToLoadOwnVertexList: 11 mIsOwnVertexListLoading=" + mIsOwnVertexListLoading);
        mIsOwnVertexListLoading = true;
        mIsOwnVertexListLoaded = false;
        long vertexVersion = VertexVersionManager.getInstance()
                .loadVertexVersionFromCache("vertex_category_own");
        loadOwnVertexList(vertexVersion, isNeedLoadForeignEdge, isLastBatchInfo);
    }

    /**
     * Mirror of tryToLoadOwnVertexList for the foreign list, with the cached
     * "vertex_category_foreign" version. Share notifications call it with (isAdd, true, true,
     * false), share attribute updates with (false, false, true, false).
     */
    private void tryToLoadForeignVertexList(boolean isNeedLoadEdge, boolean isForeignVertexListLoadFirst,
                                            boolean isNeedLoadForeignEdge, boolean isLastBatchInfo) {
        String uidFromCache = TokenManager.getInstance().loadUidFromCache();
        Log.i(TAG, "tryToLoadForeignVertexList: uidFromCache=" + uidFromCache);
        Log.i(TAG, "tryToLoadForeignVertexList: 00 mIsForeignVertexListLoading=" + mIsForeignVertexListLoading);
        if (mIsForeignVertexListLoading || StringUtils.isBlank(uidFromCache)) {
            return;
        }
        Log.i(TAG, "tryToLoadForeignVertexList: 11 mIsForeignVertexListLoading=" + mIsForeignVertexListLoading);
        mIsForeignVertexListLoading = true;
        mIsForeignVertexListLoaded = false;
        long vertexVersion = VertexVersionManager.getInstance()
                .loadVertexVersionFromCache("vertex_category_foreign");
        loadForeignVertexList(vertexVersion, isNeedLoadEdge, isForeignVertexListLoadFirst, isNeedLoadForeignEdge,
                isLastBatchInfo);
    }

    /**
     * Three preconditions must all hold: own list loaded, foreign list loaded and an empty record
     * result asking for the fallback. Example: own loaded, foreign loaded, fallback wanted,
     * nothing loading, uid cached and the cache flag false leads to loadOfficialEdgeList; if any
     * of the three is false the method returns before touching the loading flag.
     */
    private void tryToLoadOfficialEdgeList() {
        Log.v(TAG, "tryToLoadOfficialEdgeList: mIsOwnVertexListLoaded=" + mIsOwnVertexListLoaded
                + " mIsForeignVertexListLoaded=" + mIsForeignVertexListLoaded + " mIsNeedLoadOfficialEdgeList=" + mIsNeedLoadOfficialEdgeList);
        if (!mIsOwnVertexListLoaded || !mIsForeignVertexListLoaded || !mIsNeedLoadOfficialEdgeList) {
            return;
        }
        String uidFromCache = TokenManager.getInstance().loadUidFromCache();
        Log.i(TAG, "tryToLoadOfficialEdgeList: uidFromCache=" + uidFromCache);
        Log.i(TAG, "tryToLoadOfficialEdgeList: 00 mIsOfficialEdgeListLoading=" + mIsOfficialEdgeListLoading);
        if (mIsOfficialEdgeListLoading || StringUtils.isBlank(uidFromCache)) {
            return;
        }
        Log.i(TAG, "tryToLoadOfficialEdgeList: 11 mIsOfficialEdgeListLoading=" + mIsOfficialEdgeListLoading);
        mIsOfficialEdgeListLoading = true;

        // The cached flag is written by onLoadEdgeListSuccess on the official path, so once that
        // load has succeeded later sessions send no request here.
        boolean officialEdgeListLoaded = VertexOfficialManager.getInstance().loadOfficialEdgeListLoadedFromCache();
        if (!officialEdgeListLoaded) {
            loadOfficialEdgeList();
        }
    }

    /**
     * Skips while in flight or without a cached uid; otherwise marks loading and not loaded, so
     * the red dot check in tryToHandleForeignEdgeUpdated waits for this result.
     * onLoadForeignVertexListSuccess passes its needShowRedDot, needBatchUpdate and
     * needLoadOfficialEdgeList flags into these three parameters in that order.
     */
    private void tryToLoadForeignEdgeList(boolean isShowProgressDialog, boolean isShowStateView,
                                          boolean isNeedLoadVertexRecordList) {
        String uidFromCache = TokenManager.getInstance().loadUidFromCache();
        Log.i(TAG, "tryToLoadForeignEdgeList: uidFromCache=" + uidFromCache);
        Log.i(TAG, "tryToLoadForeignEdgeList: 00 mIsForeignEdgeListLoading=" + mIsForeignEdgeListLoading);
        if (mIsForeignEdgeListLoading || StringUtils.isBlank(uidFromCache)) {
            return;
        }
        Log.i(TAG, "tryToLoadForeignEdgeList: 11 mIsForeignEdgeListLoading=" + mIsForeignEdgeListLoading);
        mIsForeignEdgeListLoading = true;
        mIsForeignEdgeListLoaded = false;

        loadForeignEdgeList(isShowProgressDialog, isShowStateView, isNeedLoadVertexRecordList);
    }

    /**
     * Skips while in flight or without a cached uid; the success callback answers the requester
     * with an id list event rather than changing this screen.
     */
    private void tryToLoadIsolatedVertexList() {
        String uidFromCache = TokenManager.getInstance().loadUidFromCache();
        Log.i(TAG, "tryToLoadIsolatedVertexList: uidFromCache=" + uidFromCache);
        Log.i(TAG, "tryToLoadIsolatedVertexList: 00 mIsIsolatedVertexListLoading=" + mIsIsolatedVertexListLoading);
        if (mIsIsolatedVertexListLoading || StringUtils.isBlank(uidFromCache)) {
            return;
        }
        Log.i(TAG, "tryToLoadIsolatedVertexList: 11 mIsIsolatedVertexListLoading=" + mIsIsolatedVertexListLoading);
        mIsIsolatedVertexListLoading = true;

        loadIsolatedVertexList();
    }

    private void addVertex(String id, String name, String uid, String type, String groupId) {
        presenter.addVertex(id, name, uid, type, groupId);
    }

    private void fuzzyFindEdge(List<String> keywordList) {
        Log.v(TAG, "fuzzyFindEdge: keywordList=" + keywordList);
        presenter.fuzzyFindEdge(keywordList);
    }

    private void fuzzyFindAddressBook(String keywordStr) {
        presenter.fuzzyFindAddressBook(keywordStr);
    }

    private void fuzzyFindVertex(String keywordStr, String uid) {
        presenter.fuzzyFindVertex(keywordStr, uid);
    }

    private void loadEdge(String uid, boolean needSync, boolean needSave,
                          List<PureVertexEntity> pureVertexList) {
        presenter.loadEdge(uid, needSync, needSave, pureVertexList);
    }

    /**
     * Each new record load first drops any pending official fallback; only an empty result from
     * this load can set it again.
     */
    private void loadVertexRecordList(String uid, boolean needLoadEdge) {
        mIsNeedLoadOfficialEdgeList = false;
        presenter.loadVertexRecordList(uid, needLoadEdge);
    }

    /**
     * Only loadOfficialEdgeList passes true as the fourth argument, which is logged as findByName;
     * every other call passes false.
     */
    private void loadEdgeList(List<String> uidList, List<PureVertexRecordEntity> pureVertexRecordList,
                              boolean needSync, boolean needSave) {
        LogUtils.vTag(TAG, "loadEdgeList: idList=" + uidList + " recordList=" + pureVertexRecordList
                + " isUpdate=" + needSync + " findByName=" + needSave);
        presenter.loadEdgeList(uidList, pureVertexRecordList, needSync, needSave);
    }

    private void addVertexRecord(String uid, List<String> uidList, long expiredTime, boolean shouldExecuteLogicalDeletion) {
        presenter.addVertexRecord(uid, uidList, expiredTime, shouldExecuteLogicalDeletion);
    }

    private void updateVertexRecord(String fromUid, String toId, List<String> shareIdList) {
        presenter.updateVertexRecord(fromUid, toId, shareIdList);
    }

    private void updateVertexRecordList(String fromUid, List<String> shareIdList) {
        presenter.updateVertexRecordList(fromUid, shareIdList);
    }

    private void removeEdge(String operationId, String fromOrToId) {
        presenter.removeEdge(operationId, fromOrToId);
    }

    private void batchLoadVertexRecordList(List<String> uidList, boolean isEachVertexLoadWithEdge,
                                           boolean isNeedLoadForeignVertex) {
        LogUtils.vTag(TAG, "batchLoadVertexRecordList: idList=" + uidList + " isUpdate=" + isEachVertexLoadWithEdge + " needLoadOfficialEdgeList=" + isNeedLoadForeignVertex);

        presenter.batchLoadVertexRecordList(uidList, isEachVertexLoadWithEdge, isNeedLoadForeignVertex);
    }

    private void deleteVertexRecordList(List<String> uidList, boolean shouldExecuteLogicalDeletion, boolean isNeedRemoveForeignEdge) {
        presenter.deleteVertexRecordList(uidList, shouldExecuteLogicalDeletion, isNeedRemoveForeignEdge);
    }

    private void addVertexList(List<String> uidList, String tag) {
        presenter.addVertexList(uidList, tag);
    }

    private void deleteVertexList(List<String> uidList, boolean isNeedRemoveEdge) {
        presenter.deleteVertexList(uidList, isNeedRemoveEdge);
    }

    /**
     * Id generation always asks for a fixed batch of 200 ids for the given type.
     */
    private void generateIdList(String type) {
        int size = 200;
        generateIdList(size, type);
    }

    private void generateIdList(int size, String type) {
        presenter.generateIdList(size, type);
    }


    private void loadOwnVertexList(long timestamp, boolean refresh, boolean notify) {
        presenter.loadOwnVertexList(timestamp, refresh, notify);
    }

    private void loadForeignVertexList(long timestamp, boolean refresh, boolean notify, boolean loadEdges, boolean submit) {
        presenter.loadForeignVertexList(timestamp, refresh, notify, loadEdges, submit);
    }

    private void updateVertex(String vertexId, List<String> childIdList, boolean option1, boolean option2, boolean option3, boolean option4, boolean option5) {
        presenter.updateVertex(vertexId, childIdList, option1, option2, option3, option4, option5);
    }

    /**
     * Share additions bypass the presenter: the isAdd flag is stored for the submit response and
     * the command goes out through ShareUpdateResponder with false as its last argument.
     */
    private void addVertexShare(String vertexId, List<String> userIdList, boolean mWillAddShare) {
        this.mWillAddShare = mWillAddShare;
        ShareUpdateResponder.sendCommand(vertexId, userIdList, false);
    }

    private void disbandEdge(String vertexId, List<String> idList, boolean notify) {
        presenter.disbandEdge(vertexId, idList, notify);
    }

    private void updateVertexExtendData(String vertexId, String key, String value, String extra) {
        presenter.updateVertexExtendData(vertexId, key, value, extra);
    }

    private void addVertexToFavorite(List<VertexWrapperEntity> vertexWrapperEntityList, String vertexId, VertexWrapperEntity vertexWrapperEntity, boolean notify) {
        presenter.addVertexToFavorite(vertexWrapperEntityList, vertexId, vertexWrapperEntity, notify);
    }

    private void removeVertexFromFavorite(String vertexId) {
        presenter.removeVertexFromFavorite(vertexId);
    }

    private void loadFavoriteEdgeList(boolean refresh) {
        presenter.loadFavoriteEdgeList(refresh);
    }

    private void loadForeignEdgeList(boolean refresh, boolean notify, boolean submit) {
        presenter.loadForeignEdgeList(refresh, notify, submit);
    }

    private void loadIsolatedVertexList() {
        presenter.loadIsolatedVertexList();
    }

    private void addVertexHistoryList(PureVertexEntity pureVertexEntity, List<PureVertexEntity> pureVertexEntityList) {
        presenter.addVertexHistoryList(pureVertexEntity, pureVertexEntityList);
    }

    private void deleteVertexHistoryList(List<String> idList) {
        presenter.deleteVertexHistoryList(idList);
    }

    /**
     * Requests the two official welcome vertices by name with no records, needSync false and the
     * fourth flag true; that flag is what routes the answer through the official path of
     * onLoadEdgeListSuccess.
     */
    private void loadOfficialEdgeList() {
        loadEdgeList(new ArrayList<>(Arrays.asList(VertexOfficialConstants.VERTEX_OFFICIAL_VERTEX_NAME_WELCOME_TO_IDO,
                VertexOfficialConstants.VERTEX_OFFICIAL_VERTEX_NAME_WELCOME_GUIDE)), null, false, true);
    }

    /**
     * Puts the messages list layer on top, the same z-order used when the shortcut panel is
     * collapsed.
     */
    protected void updateView() {

        switchViewToFront(true);

    }

    /**
     * Init order matters: views are found before the helpers that use them, and the menu container
     * is sized before initFragment adds the mine fragment into it.
     */
    @Override
    public void initView() {
        LogUtils.d("initView 00");
        // The messages adapter and the shortcut adapter made in initView read the font spec and
        // the shortcut list; this BaseActivity runs initView before initData.
        loadVertexFontSpecFromCache();
        initBottomShortcutMenuOperationList();

        initMainContainer();

        initToolbar();

        initDrawerLayout();

        initMenuContainer();

        initIvMenu();

        initIvSearch();

        initIvFetchTest();

        initIvSubmitTest();

        initTvTitle();

        initIvChainContainer();

        initMineChainRedDot();

        initIvClean();

        initMessagesList();

        // initImageLoader must run before initMessagesAdapter, which hands mImageLoader to the
        // adapter, and initMessagesList before both, since that adapter is set on mMessagesList.
        initImageLoader();

        initMessagesAdapter();

        initSlidingUpPanelLayout();

        initBottomShortcutCardView();

        initBottomShortcutEtKeyword();

        initBottomEditMaskView();

        // The shortcut list adapter is built over mMenuOperationEntityList, which
        // initBottomShortcutMenuOperationList filled at the top of initView.
        initBottomShortcutRecyclerView();

        initBottomEditContainer();

        initHorizontalDividerTopBottomEditContainer();

        initBottomEditContainerDragIndicator();

        initEtKeywordContainer();

        initEtKeyword();

        initKeyboardExtendBar();

        initDotSymbolInput();

        initAtSymbolInput();

        initPercentSymbolInput();

        initKeyboardHideIcon();

        initEditCancel();

        initSearchResultContainer();

        initSearchResultTitle();

        initSearchResultRecyclerView();

        initSearchResultMaskView();

        initIvCloseIcon();

        initVertexKeywordSearchResultContainer();

        initVertexKeywordSearchResultRecyclerView();

        initFragment();

        initStatusBar();

        initToolbarRightIconContainer();

        initMineNotificationCount();
    }
    /**
     * The mine fragment is built through the "/mine/root" route only once and added to
     * menu_container in a transaction committed right away; a second call would add the same
     * fragment again.
     */
    private void initFragment() {

        if (null == mMineFragment) {
            mMineFragment = (Fragment) ARouter.getInstance().build("/mine/root").navigation();
        }

        mFragmentManager = getSupportFragmentManager();
        mTransaction = mFragmentManager.beginTransaction();
        mTransaction.add(R.id.menu_container, mMineFragment);
        mTransaction.commit();

    }
    /**
     * A fresh BottomMenuHelper is made on the top activity for every show, so no state from an
     * earlier menu stays on it; cancel dismisses it.
     */
    private void initBottomMenuHelper() {
        mBottomMenuHelper = new BottomMenuHelper(AwesomeUtils.getTopActivityOrApp(), new BottomMenuHelper.OnBottomMenuListener() {
            @Override
            public void onCanceled() {
                dismissBottomMenuDialog();
            }
        });
        mBottomMenuHelper.init(0);
    }
    /**
     * Copies the vertex, its chain description and the delete-history flag onto the helper before
     * show, titled with the vertex name.
     */
    private void showBottomMenuDialog(BottomMenuVertexWrapperEntity bottomMenuVertexWrapperEntity) {
        initBottomMenuHelper();
        if (null != mBottomMenuHelper) {
            mBottomMenuHelper.mVertexWrapperEntity = bottomMenuVertexWrapperEntity.vertexWrapperEntity;
            mBottomMenuHelper.mLexicalChainDesc = bottomMenuVertexWrapperEntity.chainDesc;
            mBottomMenuHelper.mIsDeleteHistory = bottomMenuVertexWrapperEntity.isDeleteHistory;
            mBottomMenuHelper.show(bottomMenuVertexWrapperEntity.vertexWrapperEntity.name, null);
        }
    }
    private void dismissBottomMenuDialog() {
        if (null != mBottomMenuHelper) {
            mBottomMenuHelper.dismiss();
        }
    }
    /**
     * Same pattern as initBottomMenuHelper for the search menu.
     */
    private void initBottomSearchMenuHelper() {
        mBottomSearchMenuHelper = new BottomSearchMenuHelper(AwesomeUtils.getTopActivityOrApp(), new BottomSearchMenuHelper.OnBottomSearchMenuListener() {
            @Override
            public void onCanceled() {
                dismissBottomSearchMenuDialog();
            }
        });
        mBottomSearchMenuHelper.init(0);
    }
    /**
     * Same as showBottomMenuDialog but without the delete-history flag.
     */
    private void showBottomSearchMenuDialog(BottomMenuVertexWrapperEntity bottomMenuVertexWrapperEntity) {
        initBottomSearchMenuHelper();
        if (null != mBottomSearchMenuHelper) {
            mBottomSearchMenuHelper.mVertexWrapperEntity = bottomMenuVertexWrapperEntity.vertexWrapperEntity;
            mBottomSearchMenuHelper.mLexicalChainDesc = bottomMenuVertexWrapperEntity.chainDesc;
            mBottomSearchMenuHelper.show(bottomMenuVertexWrapperEntity.vertexWrapperEntity.name, null);
        }
    }
    private void dismissBottomSearchMenuDialog() {
        if (null != mBottomSearchMenuHelper) {
            mBottomSearchMenuHelper.dismiss();
        }
    }
    /**
     * Same pattern for the address book menu, rebuilt on each show.
     */
    private void initBottomAddressBookMenuHelper() {
        mBottomAddressBookMenuHelper = new BottomAddressBookMenuHelper(AwesomeUtils.getTopActivityOrApp(), new BottomAddressBookMenuHelper.OnBottomAddressBookMenuListener() {
            @Override
            public void onCanceled() {
                dismissBottomAddressBookMenuDialog();
            }
        });
        mBottomAddressBookMenuHelper.init(0);
    }
    /**
     * The address book entry is the helper's only input; show gets no title or second argument.
     */
    private void showBottomAddressBookMenuDialog(AddressBookEntity addressBookEntity) {
        initBottomAddressBookMenuHelper();
        if (null != mBottomAddressBookMenuHelper) {
            mBottomAddressBookMenuHelper.mAddressBookEntity =addressBookEntity;
            mBottomAddressBookMenuHelper.show(null, null);
        }
    }
    private void dismissBottomAddressBookMenuDialog() {
        if (null != mBottomAddressBookMenuHelper) {
            mBottomAddressBookMenuHelper.dismiss();
        }
    }
    /**
     * A new share dialog helper on the top activity for each show.
     */
    private void initBottomShareDialogHelper() {
        mBottomShareDialogHelper = new BottomShareDialogHelper(AwesomeUtils.getTopActivityOrApp());
        mBottomShareDialogHelper.init(0);
    }
    /**
     * The outcome of a stop-share update picks one of two state strings before show, success or
     * failure.
     */
    private void showBottomShareDialog(VertexWrapperEntity vertexWrapperEntity, boolean success) {
        initBottomShareDialogHelper();
        if (null != mBottomShareDialogHelper) {
            mBottomShareDialogHelper.mVertexWrapperEntity = vertexWrapperEntity;
            String state;
            if (success) {
                state = "bottom_share_state_stop_success";
            } else {
                state = "bottom_share_state_stop_failure";
            }
            mBottomShareDialogHelper.show(state);
        }
    }

    /**
     * Chat image loader backed by Glide and bound to this activity; the payload argument is
     * ignored.
     */
    private void initImageLoader() {
        mImageLoader = new ImageLoader() {
            @Override
            public void loadImage(ImageView imageView, String url, Object payload) {
                GlideApp.with(HomeActivity.this).load(url)
                        .into(imageView);
            }
        };
    }

    /**
     * Called once the search result mask has finished fading in.
     */
    public interface SearchResultMaskViewOpenCallback {
        void onOpen();
    }
    /**
     * Only acts when the mask is GONE: it becomes visible at once and fades alpha from 0 to 0.25
     * over 300 ms, then runs the callback. A call while the mask is already visible does nothing,
     * callback included.
     */
    private void showSearchResultMaskView(SearchResultMaskViewOpenCallback callback) {
        if (View.GONE == mSearchResultMaskView.getVisibility()) {
            mSearchResultMaskView.setVisibility(View.VISIBLE);
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 0.25f);
            valueAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {

                    if (null != callback) {
                        callback.onOpen();
                    }

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float)animation.getAnimatedValue();
                    mSearchResultMaskView.setAlpha(value);
                }
            });
            valueAnimator.setDuration(300);
            valueAnimator.start();
        }
    }

    public interface SearchResultMaskViewCloseCallback {
        void onClose();
    }
    /**
     * Only acts when the mask is VISIBLE: it fades from 0.25 to 0 over 300 ms and turns GONE in
     * onAnimationEnd, so the mask keeps its click listener active until the fade completes.
     */
    private void dismissSearchResultMaskView(SearchResultMaskViewCloseCallback callback) {
        if (View.VISIBLE == mSearchResultMaskView.getVisibility()) {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.25f, 0);
            valueAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {

                    mSearchResultMaskView.setVisibility(View.GONE);

                    if (null != callback) {
                        callback.onClose();
                    }

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float)animation.getAnimatedValue();
                    mSearchResultMaskView.setAlpha(value);
                }
            });
            valueAnimator.setDuration(300);
            valueAnimator.start();
        }
    }

    /**
     * Null callbacks: the plain visibility toggle has nothing to run after the fade.
     */
    private void updateSearchResultMaskViewVisibility(boolean visible) {
        if (visible) {
            showSearchResultMaskView(null);
        } else {
            dismissSearchResultMaskView(null);
        }
    }

    /**
     * Tapping the dim area hides the result panel and empties the result list; the sliding panel
     * visibility is then rechecked, which depends only on the editor text.
     */
    private void initSearchResultMaskView() {
        mSearchResultMaskView = findViewById(R.id.search_result_mask_view);
        mSearchResultMaskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(TAG, "initSearchResultMaskView onClick: ==");
                updateSearchResultVisibility(false);
                mHomeSearchResultItemList.clear();
                updateSlidingUpPanelLayoutVisibility();
            }
        });
    }

    /**
     * The adapter is built over mHomeSearchResultItemList and expandAll is called so grouped
     * result items start expanded.
     */
    private void initSearchResultRecyclerView() {

        mSearchResultRecyclerView = findViewById(R.id.search_result_list);

        mHomeSearchResultItemAdapter = new HomeSearchResultItemAdapter(mHomeSearchResultItemList);
        mSearchResultRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSearchResultRecyclerView.setAdapter(mHomeSearchResultItemAdapter);
        mHomeSearchResultItemAdapter.expandAll();
    }

    /**
     * Panel and mask always change together, so the mask never dims the screen without results
     * above it.
     */
    private void updateSearchResultVisibility(boolean visible) {
        updateSearchResultContainerVisibility(visible);
        updateSearchResultMaskViewVisibility(visible);
    }
    private void updateSearchResultContainerVisibility(boolean visible) {
        updateViewGone(mSearchResultContainer, visible);
    }

    private void initSearchResultContainer() {
        mSearchResultContainer = findViewById(R.id.search_result_container);
    }


    /**
     * The title is set anew before each fill: the matching lexical chain text for edge results,
     * the friend text for address book results.
     */
    private void updateSearchResultTitle(String searchText) {
        mSearchResultTitle.setText(searchText);
    }

    private void initSearchResultTitle() {
        mSearchResultTitle = findViewById(R.id.search_result_title);
    }

    /**
     * The close icon hides panel and mask but, unlike a tap on the mask, leaves
     * mHomeSearchResultItemList as it is.
     */
    private void initIvCloseIcon() {
        mIvCloseIcon = findViewById(R.id.iv_close_icon);
        mIvCloseIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateSearchResultVisibility(false);
            }
        });
    }

    /**
     * Horizontal strip over mPureVertexEntityList; its label is this screen's tag, and
     * handleVertexKeywordSearchResultSelected ignores selection events whose tag differs from that
     * same value.
     */
    private void initVertexKeywordSearchResultRecyclerView() {
        mKeywordSearchResultRecyclerView = findViewById(R.id.keyword_search_result_list);
        mKeywordSearchResultRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mKeywordSearchResultItemAdapter = new KeywordSearchResultItemAdapter(this, mPureVertexEntityList);
        mKeywordSearchResultItemAdapter.label = getTag();
        mKeywordSearchResultRecyclerView.setAdapter(mKeywordSearchResultItemAdapter);
    }

    private void updateVertexKeywordSearchResultContainerVisibility(boolean visible) {
        updateViewGone(mKeywordSearchResultContainer, visible);
    }

    /**
     * Gap below the strip is common_size_12 while it has items and common_size_0 when empty.
     */
    private void updateVertexKeywordSearchResultContainerMarginBottom(boolean showMarginBottom) {
        int marginBottom = (int) AppResUtils.getDimension(showMarginBottom ? R.dimen.common_size_12 : R.dimen.common_size_0);
        ViewHelper.updateMarginBottom(mKeywordSearchResultContainer, marginBottom);
    }

    private void initVertexKeywordSearchResultContainer() {
        mKeywordSearchResultContainer = findViewById(R.id.keyword_search_result_container);
    }

    private void initEtKeywordContainer() {
        mEtKeywordContainer = findViewById(R.id.et_keyword_container);
    }

    /**
     * Shown only when strip and result list are both empty and the keyboard is hidden, the same
     * three conditions that allow dragging the panel in updateSlidingUpPanelLayoutEnabled.
     */
    private void updateBottomEditContainerDragIndicatorVisibility() {
        updateBottomEditContainerDragIndicatorVisibility(ObjectUtils.isEmpty(mPureVertexEntityList) && ObjectUtils.isEmpty(mHomeSearchResultItemList) && !mKeyboardShow);
    }
    private void updateBottomEditContainerDragIndicatorVisibility(boolean visible) {
        updateViewGone(mBottomEditContainerDragIndicator, visible);
    }
    private void initBottomEditContainerDragIndicator() {
        mBottomEditContainerDragIndicator = findViewById(R.id.bottom_edit_container_drag_indicator);
    }

    /**
     * Re-anchors the divider's bottom to the strip when it has items, otherwise to the keyword
     * container. The gap is common_size_0 with strip items, common_size_12 with panel results or
     * the keyboard up, and common_size_25 otherwise; for example, empty lists and keyboard down
     * give 25 above et_keyword_container.
     */
    private void updateHorizontalDividerTopBottomEditContainer() {
        boolean vertexKeywordSearchResultVisible = ObjectUtils.isNotEmpty(mPureVertexEntityList);
        boolean homeSearchResultItemVisible = ObjectUtils.isNotEmpty(mHomeSearchResultItemList);
        int paddingBottomOfHorizontalDividerTopBottomEditContainer = (int) AppResUtils.getDimension(vertexKeywordSearchResultVisible ? R.dimen.common_size_0 : ((homeSearchResultItemVisible || mKeyboardShow) ? R.dimen.common_size_12 : R.dimen.common_size_25));
        ConstraintSet horizontalDividerTopBottomEditContainerConstraintSet = new ConstraintSet();
        // Cloning first copies the container's current constraints so only the divider's bottom
        // link changes when applied; clearing the old bottom link before connect keeps it from
        // holding two bottom targets.
        horizontalDividerTopBottomEditContainerConstraintSet.clone(mBottomEditContainer);
        int horizontalDividerTopBottomEditContainerId = mHorizontalDividerTopBottomEditContainer.getId();
        int bottomViewId = (vertexKeywordSearchResultVisible ? mKeywordSearchResultContainer : mEtKeywordContainer).getId();
        horizontalDividerTopBottomEditContainerConstraintSet.clear(horizontalDividerTopBottomEditContainerId, ConstraintSet.BOTTOM);
        horizontalDividerTopBottomEditContainerConstraintSet.connect(horizontalDividerTopBottomEditContainerId, ConstraintSet.BOTTOM, bottomViewId, ConstraintSet.TOP, paddingBottomOfHorizontalDividerTopBottomEditContainer);
        horizontalDividerTopBottomEditContainerConstraintSet.applyTo(mBottomEditContainer);
    }
    private void initHorizontalDividerTopBottomEditContainer() {
        mHorizontalDividerTopBottomEditContainer = findViewById(R.id.horizontal_divider_top_bottom_edit_container);
    }

    private void initBottomEditContainer() {
        mBottomEditContainer = findViewById(R.id.bottom_edit_container);
    }

    /**
     * Clears the list first so a repeated call does not duplicate entries, then feeds a fixed JSON
     * tree to CommonTreeNodeBuilder and reads back the child names of
     * "bottom_shortcut_menu_operation_type". The four children are favorite, address book list,
     * address book add and history clear.
     */
    private void initBottomShortcutMenuOperationList() {
        mMenuOperationEntityList.clear();

        CommonTreeNodeBuilder.getInstance()
                .build("{\n" +
                        "  \"code\": 200,\n" +
                        "  \"data\": {\n" +
                        "    \"message\": \"success\",\n" +
                        "    \"entity\": {\n" +
                        "      \"root\": {\n" +
                        "        \"nodeName\": \"bottom_shortcut_menu_operation_type\",\n" +
                        "        \"id\": \"2968\",\n" +
                        "        \"order\": 1,\n" +
                        "        \"extra\": \"\",\n" +
                        "        \"visible\": true,\n" +
                        "        \"enable\": true,\n" +
                        "        \"children\": [\n" +
                        "          {\n" +
                        "            \"nodeName\": \"bottom_shortcut_menu_operation_type_favorite\",\n" +
                        "            \"id\": \"3001\",\n" +
                        "            \"order\": 1,\n" +
                        "            \"extra\": \"\",\n" +
                        "            \"visible\": true,\n" +
                        "            \"enable\": true,\n" +
                        "            \"children\": []\n" +
                        "          },\n" +
                        "          {\n" +
                        "            \"nodeName\": \"bottom_shortcut_menu_operation_type_address_book_list\",\n" +
                        "            \"id\": \"3002\",\n" +
                        "            \"order\": 1,\n" +
                        "            \"extra\": \"\",\n" +
                        "            \"visible\": true,\n" +
                        "            \"enable\": true,\n" +
                        "            \"children\": []\n" +
                        "          },\n" +
                        "          {\n" +
                        "            \"nodeName\": \"bottom_shortcut_menu_operation_type_address_book_add\",\n" +
                        "            \"id\": \"3003\",\n" +
                        "            \"order\": 1,\n" +
                        "            \"extra\": \"\",\n" +
                        "            \"visible\": true,\n" +
                        "            \"enable\": true,\n" +
                        "            \"children\": []\n" +
                        "          },\n" +
                        "          {\n" +
                        "            \"nodeName\": \"bottom_shortcut_menu_operation_type_history_clear\",\n" +
                        "            \"id\": \"3004\",\n" +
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
                        "}");

        List<String> bottomShortcutMenuTypeOperationChildNameList = CommonTreeNodeBuilder.getInstance()
                .getChildNameListByParentNodeName("bottom_shortcut_menu_operation_type");

        // One entry per child name, in the order the builder returns them; display name and icon
        // come from BottomShortcutMenuOperationTypeConfig for that operation type.
        for (String bottomShortcutMenuTypeOperation : bottomShortcutMenuTypeOperationChildNameList) {
            MenuOperationEntity menuOperationEntity = new MenuOperationEntity();
            menuOperationEntity.operationType = bottomShortcutMenuTypeOperation;
            menuOperationEntity.operationName = BottomShortcutMenuOperationTypeConfig.getBottomShortcutMenuOperationTypeName(bottomShortcutMenuTypeOperation);
            menuOperationEntity.iconId = BottomShortcutMenuOperationTypeConfig.getBottomShortcutMenuOperationTypeIconId(bottomShortcutMenuTypeOperation);
            mMenuOperationEntityList.add(menuOperationEntity);
        }

        Log.v(TAG, "initBottomShortcutMenuOperationList: mMenuOperationEntityList=" + mMenuOperationEntityList);
    }

    /**
     * Dispatches on the operation type string; an unknown type does nothing, but the shortcut
     * panel collapses after every click.
     */
    private void handleBottomShortcutMenuOperationItemClicked(MenuOperationEntity menuOperationEntity) {
        String operationType = menuOperationEntity.operationType;

        switch (operationType) {
            case "bottom_shortcut_menu_operation_type_favorite":
                handleBottomShortcutMenuFavorite();
                break;

            case "bottom_shortcut_menu_operation_type_address_book_list":
                handleBottomShortcutMenuAddressBookList();
                break;

            case "bottom_shortcut_menu_operation_type_address_book_add":
                handleBottomShortcutMenuAddressBookAdd();
                break;

            case "bottom_shortcut_menu_operation_type_history_clear":
                handleBottomShortcutMenuHistoryClear();
                break;
        }

        tryToCollapseSlidingUpPanelLayout(null);
    }

    /**
     * Passes null ids with logical deletion off and the last flag true; when
     * onDeleteVertexRecordListSuccess reports its isNeedLoadOwn flag set, the message list is
     * cleared and the favorite edge list loaded.
     */
    private void handleBottomShortcutMenuFavorite() {
        deleteVertexRecordList(null, false, true);
    }

    private void handleBottomShortcutMenuAddressBookList() {
        goToAddressBook();
    }

    private void goToAddressBook() {
        ARouter.getInstance()
                .build("/mine/address/book")
                .navigation();
    }

    private void handleBottomShortcutMenuAddressBookAdd() {
        goToAddressBookFind();
    }

    private void goToAddressBookFind() {
        ARouter.getInstance()
                .build("/mine/address/book/find")
                .navigation();
    }

    /**
     * Clearing history goes through the same confirm dialog as the clean icon and the history
     * clear request event.
     */
    private void handleBottomShortcutMenuHistoryClear() {
        showClearHistoryConfirmDialog();
    }

    /**
     * Each of the four shortcut items gets ceil((display width - 30dp) / 4) pixels. Example: a
     * 1080 px display at density 3 gives (1080 - 90) / 4 = 247.5, rounded up to 248; that value is
     * set on the adapter's itemBackgroundRes field.
     */
    private void initBottomShortcutRecyclerView() {
        mBottomShortcutRecyclerView = findViewById(R.id.bottom_shortcut_list);

        final int count = 4;
        final int gap = DensityUtils.dp2px(this, 30);
        final int itemWidth = (int) Math.ceil(1.0f * (DensityUtils.getDisplayWidth(this) - gap) / count);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mBottomShortcutRecyclerView.setLayoutManager(linearLayoutManager);
        mBottomMenuOperationItemAdapter = new BottomMenuOperationItemAdapter(this, mMenuOperationEntityList);
        mBottomMenuOperationItemAdapter.itemLayoutId = R.layout.item_bottom_shortcut_menu_operation;
        mBottomMenuOperationItemAdapter.iconPadding = (int) AppResUtils.getDimension(R.dimen.common_size_0);
        mBottomMenuOperationItemAdapter.itemBackgroundRes = itemWidth;
        // Clicks on the whole item, not just the icon, reach
        // handleBottomShortcutMenuOperationItemClicked.
        mBottomMenuOperationItemAdapter.clickWholeItem = true;
        mBottomMenuOperationItemAdapter.setOnItemClickListener(new BottomMenuOperationItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MenuOperationEntity operation) {
                handleBottomShortcutMenuOperationItemClicked(operation);
            }
        });
        mBottomShortcutRecyclerView.setAdapter(mBottomMenuOperationItemAdapter);
    }

    /**
     * Called once the bottom edit mask has finished fading in.
     */
    public interface BottomEditMaskViewOpenCallback {
        void onOpen();
    }

    /**
     * Same fade as the search mask, 0 to 0.25 over 300 ms, applied to the bottom edit mask; it
     * only acts when that mask is GONE.
     */
    private void showBottomEditMaskView(final BottomEditMaskViewOpenCallback callback) {
        if (mBottomEditMaskView.getVisibility() == View.GONE) {
            mBottomEditMaskView.setVisibility(View.VISIBLE);
            ValueAnimator showAnimator = ValueAnimator.ofFloat(0, 0.25f);
            showAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(@NonNull Animator animator) {

                }

                @Override
                public void onAnimationEnd(@NonNull Animator animator) {
                    if (callback != null) {
                        callback.onOpen();
                    }
                }

                @Override
                public void onAnimationCancel(@NonNull Animator animator) {

                }

                @Override
                public void onAnimationRepeat(@NonNull Animator animator) {

                }
            });
            showAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(@NonNull ValueAnimator valueAnimator) {
                    float animatedValue = (float) valueAnimator.getAnimatedValue();
                    mBottomEditMaskView.setAlpha(animatedValue);
                }
            });
            showAnimator.setDuration(300);
            showAnimator.start();
        }
    }

    public interface BottomEditMaskViewCloseCallback {
        void onClose();
    }

    /**
     * Reverse fade that sets the mask GONE when it ends; it only acts when the mask is VISIBLE.
     */
    private void dismissBottomEditMaskView(final BottomEditMaskViewCloseCallback callback) {
        if (mBottomEditMaskView.getVisibility() == View.VISIBLE) {
            ValueAnimator hideAnimator = ValueAnimator.ofFloat(0.25f, 0);
            hideAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(@NonNull Animator animator) {

                }

                @Override
                public void onAnimationEnd(@NonNull Animator animator) {
                    mBottomEditMaskView.setVisibility(View.GONE);
                    if (callback != null) {
                        callback.onClose();
                    }
                }

                @Override
                public void onAnimationCancel(@NonNull Animator animator) {

                }

                @Override
                public void onAnimationRepeat(@NonNull Animator animator) {

                }
            });
            hideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(@NonNull ValueAnimator valueAnimator) {
                    float animatedValue = (float) valueAnimator.getAnimatedValue();
                    mBottomEditMaskView.setAlpha(animatedValue);
                }
            });
            hideAnimator.setDuration(300);
            hideAnimator.start();
        }
    }

    private void updateBottomEditMaskViewVisibility(boolean visible) {
        if (visible) {
            showBottomEditMaskView(null);
        } else {
            dismissBottomEditMaskView(null);
        }
    }

    /**
     * Tapping the dim area behind the shortcut panel collapses the panel.
     */
    private void initBottomEditMaskView() {
        mBottomEditMaskView = findViewById(R.id.bottom_edit_mask_view);
        mBottomEditMaskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(TAG, "initBottomEditMaskView onClick: ==");
                tryToCollapseSlidingUpPanelLayout(null);
            }
        });
    }

    private void tryToExpandSlidingUpPanelLayout() {
        Log.v(TAG, "tryToExpandSlidingUpPanelLayout: mIsPanelExpanding=" + mIsPanelExpanding);
        if (mSlidingUpPanelLayout.getPanelState() != SlidingUpPanelLayout.PanelState.EXPANDED &&
                !mIsPanelExpanding) {
            expandSlidingUpPanelLayout();
            showBottomEditMaskView(null);
        }
    }

    private void expandSlidingUpPanelLayout() {
        mIsPanelExpanding = true;
        mSlidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
    }

    /**
     * Collapses only when the panel is not already COLLAPSED; all callers shown pass a null
     * callback.
     */
    private void tryToCollapseSlidingUpPanelLayout(final BottomEditMaskViewCloseCallback callback) {
        if (mSlidingUpPanelLayout.getPanelState() != SlidingUpPanelLayout.PanelState.COLLAPSED) {
            collapseSlidingUpPanelLayout(callback);
        }
    }

    private void collapseSlidingUpPanelLayout(final BottomEditMaskViewCloseCallback callback) {
        mSlidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }

    /**
     * All four steps read mPureVertexEntityList, mHomeSearchResultItemList or mKeyboardShow, so
     * those must be updated before this is called.
     */
    private void updateSlidingUpPanelLayoutAndBottomEditContainer() {
        updateHorizontalDividerTopBottomEditContainer();
        updateBottomEditContainerDragIndicatorVisibility();
        updateSlidingUpPanelLayoutVisibility();
        updateSlidingUpPanelLayoutEnabled();
    }

    /**
     * The shortcut panel is offered only while the editor text is null or empty, as judged by
     * StringUtils.isNullOrEmpty.
     */
    private void updateSlidingUpPanelLayoutVisibility() {
        String keyword = mEtKeyword.getTextEx();
        updateViewVisible(mSlidingUpPanelLayout, StringUtils.isNullOrEmpty(keyword));
    }

    /**
     * Dragging is allowed only with both result lists empty and the keyboard hidden.
     */
    private void updateSlidingUpPanelLayoutEnabled() {
        mSlidingUpPanelLayout.setTouchEnabled(
                ObjectUtils.isEmpty(mPureVertexEntityList)
                        && ObjectUtils.isEmpty(mHomeSearchResultItemList)
                        && !mKeyboardShow);
    }

    /**
     * The panel is fixed horizontally, does not handle clicks itself, and is sized to
     * common_size_151 plus 10dp; slide and state changes are forwarded to handlePanelSlide and
     * handlePanelStateChanged.
     */
    private void initSlidingUpPanelLayout() {
        mSlidingUpPanelLayout = (SlidingUpPanelLayout) findViewById(R.id.bottom_shortcut_sliding_layout);
        mSlidingUpPanelLayout.setHorizontalOffsetFixed(true);
        mSlidingUpPanelLayout.setNeedHandleClick(false);
        final int shortcutHeight = (int) (AppResUtils.getDimension(R.dimen.common_size_151) + DensityUtils.dp2px(this, 10));
        ViewHelper.updateViewHeight(mSlidingUpPanelLayout, shortcutHeight);
        mSlidingUpPanelLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                Log.i(TAG, "onPanelSlide, offset " + slideOffset);
                handlePanelSlide(slideOffset);
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                Log.i(TAG, "onPanelStateChanged " + newState);
                handlePanelStateChanged(previousState, newState);
            }
        });
    }

    /**
     * Each bringToFront puts a view above all its siblings, so the last call ends on top. With
     * messages in front the order ends with the bottom edit container; with the panel open it ends
     * with the sliding panel; the search result container is raised last in both cases.
     */
    private void switchViewToFront(boolean showMessages) {
        if (showMessages) {
            mMessagesList.bringToFront();
            mSearchResultMaskView.bringToFront();
            mBottomEditContainer.bringToFront();
        } else {
            mSearchResultMaskView.bringToFront();
            mBottomEditMaskView.bringToFront();
            mSlidingUpPanelLayout.bringToFront();
        }
        mSearchResultContainer.bringToFront();
    }

    /**
     * Mask alpha follows the offset scaled to 0.25, for example 0.5 gives 0.125. The mask is
     * hidden only at offset exactly 0, which is also the only offset at which the bottom edit
     * container is shown and the messages layer is raised.
     */
    private void handlePanelSlide(float slideOffset) {
        Log.i(TAG, "handlePanelSlide slideOffset=" + slideOffset);
        mBottomEditMaskView.setAlpha(0 + (slideOffset * 0.25f));
        if (slideOffset == 0) {
            mBottomEditMaskView.setVisibility(View.GONE);
        } else {
            mBottomEditMaskView.setVisibility(View.VISIBLE);
        }
        ViewHelper.updateViewVisible(mBottomEditContainer, slideOffset == 0);
        switchViewToFront(slideOffset == 0);
    }

    /**
     * Only the two settled states are handled; both clear mIsPanelExpanding and set the z-order
     * for a closed or open panel, while intermediate states are left to handlePanelSlide.
     */
    private void handlePanelStateChanged(SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
        if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            Log.v(TAG, "handlePanelStateChanged onDismiss: ==");
            mIsPanelExpanding = false;
            switchViewToFront(true);
        } else if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
            Log.v(TAG, "handlePanelStateChanged onShow: ==");
            mIsPanelExpanding = false;
            switchViewToFront(false);
        }
    }

    /**
     * Card width is the display width plus 24dp, with the left margin taken from
     * common_size_negative_12.
     */
    private void initBottomShortcutCardView() {
        mBottomShortcutCardView = (AwesomeCardView) findViewById(R.id.bottom_shortcut_card_view);
        final int cardViewWidth = DensityUtils.getDisplayWidth(this) + DensityUtils.dp2px(this, 24);
        ViewHelper.updateViewWidth(mBottomShortcutCardView, cardViewWidth);
        final int marginLeft = (int) AppResUtils.getDimension(R.dimen.common_size_negative_12);
        ViewHelper.updateMarginLeft(mBottomShortcutCardView, marginLeft);
    }

    /**
     * The status bar is made transparent in initStatusBar, so the toolbar is pushed down by the
     * status bar height to stay below it.
     */
    private void initToolbar() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        final int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        ViewHelper.updateMarginTop(mToolbar, statusBarHeight);
    }

    /**
     * The drawer menu takes 85 percent of the display width, for example 918 px on a 1080 px
     * display.
     */
    private void initMenuContainer() {
        mMenuContainer = (FrameLayout) findViewById(R.id.menu_container);
        final int menuWidth = (int) (DensityUtils.getDisplayWidth(this) * 0.85f);
        ViewHelper.updateViewWidth(mMenuContainer, menuWidth);
    }

    private void openDrawerLayout() {
        if (!mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.openDrawer(GravityCompat.START);
        }
    }

    private void closeDrawerLayout() {
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    private void toggleDrawerLayout() {
        if (!mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.openDrawer(GravityCompat.START);
        } else {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    /**
     * The drawer starts closed; fitsSystemWindows and no padding clipping let it draw under the
     * transparent status bar.
     */
    private void initDrawerLayout() {
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerLayout.setDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // onDrawerSlide fires for every slide step, so the keyboard is hidden rather than
                // toggled, which leaves it in the same state however many steps a drag has.
                KeyboardUtils.hideSoftInput(mEtKeyword);
            }
        });
        closeDrawerLayout();
        mDrawerLayout.setFitsSystemWindows(true);
        mDrawerLayout.setClipToPadding(false);
    }

    private void initMainContainer() {
        mMainContainer = findViewById(R.id.main_container);
    }

    private void initStatusBar() {
        StatusBarUtils.setTransparentForWindow(this);
        StatusBarUtils.setStatusBarTextMode(this, true);
    }

    /**
     * Counts above 99 show as "99+", others as the plain number, for example 150 becomes "99+" and
     * 7 stays "7"; zero or less hides the badge. Nothing happens before the view has been found.
     */
    private void updateMineNotificationCount(int unreadCount) {
        if (mMineNotificationCount != null) {
            updateMineNotificationCount(unreadCount > 99 ? String.format("%s+", 99) : String.valueOf(unreadCount));
            updateMineNotificationCountVisibility(unreadCount > 0);
        }
    }

    private void updateMineNotificationCountVisibility(boolean visible) {
        updateViewVisible(mMineNotificationCount, visible);
    }

    private void updateMineNotificationCount(String notificationCount) {
        mMineNotificationCount.setText(notificationCount);
    }

    private void initMineNotificationCount() {
        mMineNotificationCount = (AwesomeAlignTextView) findViewById(R.id.mine_notification_count);
    }

    /**
     * Tapping the toolbar's right icon area opens the notification center route.
     */
    private void initToolbarRightIconContainer() {
        mToolbarRightIconContainer = findViewById(R.id.toolbar_right_icon_container);
        mToolbarRightIconContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToNotificationCenter();
            }
        });
    }

    private void initTvTitle() {
        mTvTitle = (TextView) findViewById(R.id.tv_title);
    }

    private void initIvMenu() {
        mIvMenu = (ImageView) findViewById(R.id.iv_menu);
        mIvMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleIvMenuClicked();
            }
        });
    }

    /**
     * The menu icon toggles the drawer, opening it when closed and closing it when open.
     */
    private void handleIvMenuClicked() {
        toggleDrawerLayout();
    }

    private void initIvSearch() {
        mIvSearch = (ImageView) findViewById(R.id.iv_search);
        mIvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleIvSearchClicked();
            }
        });
    }

    /**
     * The search icon opens the vertex batch operation route rather than a search screen.
     */
    private void handleIvSearchClicked() {
        goToVertexBatchOperation();
    }

    private void goToVertexBatchOperation() {
        ARouter.getInstance()
                .build("/vertex/batch/operation")
                .navigation();
    }

    private void initIvFetchTest() {
        mIvFetchTest = (ImageView) findViewById(R.id.iv_fetch_test);
        mIvFetchTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleIvFetchTestClicked();
            }
        });
    }

    /**
     * Calls the presenter loads directly with timestamp 0 and every flag true, bypassing the
     * try-to guards, so neither the loading nor the loaded flags are changed here.
     */
    private void handleIvFetchTestClicked() {
        loadOwnVertexList(0, true, true);
        loadForeignVertexList(0, true, true, true, true);
    }

    private void initIvSubmitTest() {
        mIvSubmitTest = (ImageView) findViewById(R.id.iv_submit_test);
        mIvSubmitTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleIvSubmitTestClicked();
            }
        });
    }

    /**
     * Runs the queued command list through CommandManager asynchronously.
     */
    private void handleIvSubmitTestClicked() {
        CommandManager.getInstance().executeCommandListAsync();
    }

    private void updateMineChainRedDotVisibility(boolean visible) {
        updateViewVisible(mMineChainRedDot, visible);
    }

    private void initMineChainRedDot() {
        mMineChainRedDot = findViewById(R.id.mine_chain_red_dot);
    }

    private void initIvChainContainer() {
        mIvChainContainer = findViewById(R.id.iv_chain_container);
        mIvChainContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleIvChainClicked();
            }
        });
    }

    /**
     * The chain icon opens the "/edge/valid/display" route.
     */
    private void handleIvChainClicked() {
        goToEvtaTiaDisplay();
    }

    private void goToEvtaTiaDisplay() {
        ARouter.getInstance()
                .build("/edge/valid/display")
                .navigation();
    }

    private void postCommonTestEvent() {
        Event event = new CommonEvent();
        event.target = CommonEvent.TARGET_COMMON;
        event.type = CommonEvent.TYPE_COMMON_TEST;
        EventBus.getDefault().post(event);
    }

    private void initIvClean() {
        mIvClean = findViewById(R.id.iv_clean);
        mIvClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleIvCleanClicked();
            }
        });
    }

    private void handleIvCleanClicked() {
        showClearHistoryConfirmDialog();
    }

    /**
     * The dialog is rebuilt for each show; confirming deletes all records (null ids) with logical
     * deletion on and the last flag false, then dismisses, while cancelling only dismisses.
     */
    private void initClearHistoryConfirmDialog(Context context) {
        mClearHistoryConfirmDialog = new CommonConfirmDialog(context, new CommonConfirmDialog.OnCommonConfirmDialogListener() {
            @Override
            public void onConfirmed() {
                deleteVertexRecordList(null, true, false);

                dismissClearHistoryConfirmDialog();
            }

            @Override
            public void onCanceled() {
                dismissClearHistoryConfirmDialog();
            }
        });
        mClearHistoryConfirmDialog.init(0);
    }

    /**
     * Built on the top activity, which may be another screen when the request comes in as a
     * clear-history event.
     */
    private void showClearHistoryConfirmDialog() {
        initClearHistoryConfirmDialog(AwesomeUtils.getTopActivityOrApp());
        if (mClearHistoryConfirmDialog != null) {
            String title = AppResUtils.getString(R.string.clean_message_confirm_title);
            String negativeText = AppResUtils.getString(R.string.tips_cancel);
            String positiveText = AppResUtils.getString(R.string.tips_clear);
            mClearHistoryConfirmDialog.show(title, negativeText, positiveText);
        }
    }

    private void dismissClearHistoryConfirmDialog() {
        if (mClearHistoryConfirmDialog != null) {
            mClearHistoryConfirmDialog.dismiss();
        }
    }

    /**
     * The id list is captured by the confirm listener, so each dialog deletes exactly the list it
     * was shown for, with isNeedRemoveEdge true.
     */
    private void initClearIsolatedVertexConfirmDialog(Context context, List<String> isolatedVertexIdList) {
        mClearIsolatedVertexConfirmDialog = new RemoveConfirmDialog(context, new CommonConfirmDialog.OnCommonConfirmDialogListener() {
            @Override
            public void onConfirmed() {
                deleteVertexList(isolatedVertexIdList, true);

                dismissClearIsolatedVertexConfirmDialog();
            }

            @Override
            public void onCanceled() {
                dismissClearIsolatedVertexConfirmDialog();
            }
        });
        mClearIsolatedVertexConfirmDialog.init(0);
    }

    /**
     * An empty or null id list shows a toast instead of a dialog, so nothing is deleted.
     */
    private void showClearIsolatedVertexConfirmDialog(List<String> isolatedVertexIdList) {
        if (ObjectUtils.isEmpty(isolatedVertexIdList)) {
            String string = AppResUtils.getString(R.string.tips_no_isolated_vertex_exist);
            showToastMsgShort(string);
        } else {
            initClearIsolatedVertexConfirmDialog(AwesomeUtils.getTopActivityOrApp(), isolatedVertexIdList);
            if (mClearIsolatedVertexConfirmDialog != null) {
                String title = AppResUtils.getString(R.string.clear_isolated_vertex_title);
                String desc = AppResUtils.getString(R.string.clear_isolated_vertex_desc);
                String negativeText = AppResUtils.getString(R.string.tips_cancel);
                String positiveText = AppResUtils.getString(R.string.tips_confirm_clear);
                mClearIsolatedVertexConfirmDialog.show(title, desc, negativeText, positiveText);
            }
        }
    }

    private void dismissClearIsolatedVertexConfirmDialog() {
        if (mClearIsolatedVertexConfirmDialog != null) {
            mClearIsolatedVertexConfirmDialog.dismiss();
        }
    }

    private void initBottomShortcutEtKeyword() {
        mBottomShortcutEtKeyword = findViewById(R.id.bottom_shortcut_et_keyword);
    }

    /**
     * setText on an EditText fires its TextWatcher, so clearing the editor also runs the search
     * reset in afterTextChanged.
     */
    private void resetEtKeyword() {
        updateEtKeyword("");
    }

    private void updateEtKeyword(String keyword) {
        mEtKeyword.setText(keyword);
    }

    /**
     * Input passes through AwesomeCustomInputFilter, which toasts when it filtered something; the
     * field wraps onto as many lines as needed instead of scrolling sideways.
     */
    private void initEtKeyword() {
        mEtKeyword = findViewById(R.id.et_keyword);

        AwesomeCustomInputFilter awesomeCustomInputFilter = new AwesomeCustomInputFilter();
        InputFilter[] filters = {awesomeCustomInputFilter};
        awesomeCustomInputFilter.setOnFilterCallback(new AwesomeCustomInputFilter.OnFilterCallback() {
            @Override
            public void onFiltered(boolean isFiltered) {
                if (isFiltered) {
                    String format = AppResUtils.getString(R.string.tips_input_normal_invalid);
                    showToastErrorInfoShort(format);
                }
            }
        });

        mEtKeyword.setFilters(filters);

        mEtKeyword.setMaxLines(Integer.MAX_VALUE);
        mEtKeyword.setHorizontallyScrolling(false);

        mEtKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                Log.d(TAG, "beforeTextChanged: charSequence=" + charSequence);
                mOldKeywordStr = charSequence.toString();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                Log.w(TAG, "onTextChanged: charSequence=" + charSequence);
                Log.w(TAG, "onTextChanged: mOldKeywordStr=" + mOldKeywordStr);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // checkInput may call setText, which re-enters this watcher; the nested pass runs
                // with mOldKeywordStr set to the text being replaced, and the outer pass continues
                // afterwards with its own keywordStr.
                String keywordStr = editable.toString();
                Log.i(TAG, "afterTextChanged: keywordStr=" + keywordStr);

                if (!checkInput(mOldKeywordStr, keywordStr) || mIsKeywordSearchResultSelected || mIsAddressBookSearchResultSelected) {
                    mEtKeyword.setSelection(keywordStr.length());
                }

                // The search runs on the trimmed field text read back after checkInput, not on the
                // editable's text captured above.
                String keywordTrimmedStr = mEtKeyword.getTextTrimmed();
                handleSearchInputKeywordChange(keywordTrimmedStr);

                // Blank text empties both result lists directly; the debounced clearing queued
                // just above also empties them and refreshes the views.
                if (StringUtils.isBlank(keywordStr)) {
                    mPureVertexEntityList.clear();
                    mHomeSearchResultItemList.clear();
                }
            }
        });

        mEtKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Only done and send are consumed; other actions return false so the default
                // handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND) {
                    if (StringUtils.isBlank(mEtKeyword.getTextTrimmed())) {
                        String tipsInputVertexStr = AppResUtils.getString(R.string.tips_input_vertex);
                        showToastSuccessInfoShort(tipsInputVertexStr);
                    } else {
                        // The keyword is stored before the add so the id-generation response can
                        // rerun handleAddVertex with it when not enough ids were cached.
                        mKeywordStr = mEtKeyword.getTextTrimmed();
                        handleAddVertex(mKeywordStr);
                    }

                    return true;
                }

                return false;
            }
        });
    }

    // Normalizes dot separators around the cursor; a false result makes the caller move the caret to the end.
    private boolean checkInput(String oldStr, String currentStr) {
        String tag = TAG;
        Log.w(tag, "checkInput: oldStr=" + oldStr + " currentStr=" + currentStr);
        boolean hasPerformedHandling = false;
        // Text starting with a dot is handled by direction: if it grew, the old text is restored,
        // which rejects a typed leading dot; if it shrank, the leading dot is dropped. Example:
        // deleting "ab" from "ab.cd" leaves ".cd", which becomes "cd".
        if (currentStr.startsWith(ClickableSpanHelper.SEPARATOR_DOT_NORMAL)) {
            if (currentStr.length() > oldStr.length()) {
                updateEtKeyword(oldStr);
                hasPerformedHandling = true;
            } else {
                if (currentStr.length() < oldStr.length()) {
                    updateEtKeyword(currentStr.substring(1));
                    hasPerformedHandling = true;
                }
            }
        }

        // For an insertion, the caret is just after the inserted text, so the characters at
        // caret-1 and caret-2 are the last typed one and the one before it.
        if (currentStr.length() > oldStr.length()) {
            int selectionStart = mEtKeyword.getSelectionStart();
            Log.v(tag, "checkInput: 00 selectionStart=" + selectionStart);
            if (selectionStart > 1) {
                String curPos = currentStr.substring(selectionStart - 1, selectionStart);
                String prePos = currentStr.substring(selectionStart - 2, selectionStart - 1);
                // Two dots in a row at the caret collapse into one. Example: "ab.." with the caret
                // at 4 becomes "ab." with the caret at 3.
                if (curPos.equals(ClickableSpanHelper.SEPARATOR_DOT_NORMAL) && prePos.equals(ClickableSpanHelper.SEPARATOR_DOT_NORMAL)) {
                    StringBuilder sb = new StringBuilder(currentStr);
                    sb.replace(selectionStart - 2, selectionStart, ClickableSpanHelper.SEPARATOR_DOT_NORMAL);
                    updateEtKeyword(sb.toString());
                    mEtKeyword.setSelection(selectionStart - 1);
                    hasPerformedHandling = true;
                }
                if (selectionStart < currentStr.length()) {
                    String curPos1 = currentStr.substring(selectionStart, selectionStart + 1);
                    // A dot typed right before an existing dot is merged with it. Example:
                    // "ab..cd" with the caret at 3 becomes "ab.cd" with the caret at 2; a dot
                    // typed right before "@" or "%" is only counted as handled.
                    if (curPos.equals(ClickableSpanHelper.SEPARATOR_DOT_NORMAL) && curPos1.equals(ClickableSpanHelper.SEPARATOR_DOT_NORMAL)) {
                        StringBuilder sb = new StringBuilder(currentStr);
                        sb.replace(selectionStart - 1, selectionStart + 1, ClickableSpanHelper.SEPARATOR_DOT_NORMAL);
                        updateEtKeyword(sb.toString());
                        mEtKeyword.setSelection(selectionStart - 1);
                        hasPerformedHandling = true;
                    } else {
                        if (curPos.equals(ClickableSpanHelper.SEPARATOR_DOT_NORMAL) && (curPos1.equals(ClickableSpanHelper.SEPARATOR_AT) || curPos1.equals(ClickableSpanHelper.SEPARATOR_PERCENT))) {
                            hasPerformedHandling = true;
                        }
                    }
                }
            }

            // The caret equalling the growth means text went in at the very start. Example: typing
            // "x" before "@bob" gives "x@bob" with the caret at 1 and growth 1, so a dot is
            // inserted to give "x.@bob" with the caret at 2.
            if (selectionStart == currentStr.length() - oldStr.length()) {
                if (selectionStart < currentStr.length()) {
                    String prePos1 = currentStr.substring(selectionStart - 1, selectionStart);
                    String curPos1 = currentStr.substring(selectionStart, selectionStart + 1);
                    if (!prePos1.equals(ClickableSpanHelper.SEPARATOR_DOT_NORMAL)) {
                        if (curPos1.equals(ClickableSpanHelper.SEPARATOR_AT) || curPos1.equals(ClickableSpanHelper.SEPARATOR_PERCENT)) {
                            StringBuilder sb = new StringBuilder(currentStr);
                            sb.insert(selectionStart, ClickableSpanHelper.SEPARATOR_DOT_NORMAL);
                            updateEtKeyword(sb.toString());
                            mEtKeyword.setSelection(selectionStart + 1);
                            hasPerformedHandling = true;
                        }
                    }
                }
            }
        }

        // For a deletion the old caret is rebuilt as current caret plus removed length. Example:
        // deleting the dot in "ab.@cd" leaves the caret at 2, so the old caret is 3; old[2] is "."
        // and old[3] is "@", so the old text is restored and a dot in front of "@" or "%" cannot
        // be deleted.
        if (currentStr.length() < oldStr.length()) {
            int currentSelectionStart = mEtKeyword.getSelectionStart();
            int selectionStart = currentSelectionStart + oldStr.length() - currentStr.length();
            Log.i(tag, "checkInput: 11 selectionStart=" + currentSelectionStart + " oldSelectionStart=" + selectionStart);
            if (selectionStart > 1 && selectionStart < oldStr.length()) {
                String curPos = oldStr.substring(selectionStart - 1, selectionStart);
                String curPos1 = oldStr.substring(selectionStart, selectionStart + 1);
                if (curPos.equals(ClickableSpanHelper.SEPARATOR_DOT_NORMAL) && (curPos1.equals(ClickableSpanHelper.SEPARATOR_AT) || curPos1.equals(ClickableSpanHelper.SEPARATOR_PERCENT))) {
                    updateEtKeyword(oldStr);
                    mEtKeyword.setSelection(selectionStart);
                    hasPerformedHandling = true;
                }
            }
        }

        // A trailing dot with the caret at the end, typed after blank text or after text already
        // ending in a dot, is rolled back once with mIsKeywordInputDisabled set; a second pass in
        // that state clears the flag instead, so two passes in a row never both roll back.
        if (oldStr.trim().equals("") || oldStr.endsWith(ClickableSpanHelper.SEPARATOR_DOT_NORMAL)) {
            if (currentStr.endsWith(ClickableSpanHelper.SEPARATOR_DOT_NORMAL) && (mEtKeyword.getSelectionStart() == currentStr.length())) {
                Log.i(tag, "checkInput: 00 mIsKeywordInputDisabled=" + mIsKeywordInputDisabled);
                if (!mIsKeywordInputDisabled) {
                    mIsKeywordInputDisabled = true;
                    updateEtKeyword(oldStr);
                    hasPerformedHandling = true;
                } else {
                    mIsKeywordInputDisabled = false;
                }
            } else {
                mIsKeywordInputDisabled = false;
                hasPerformedHandling = true;
            }
        } else {
            Log.v(tag, "checkInput: oldStr.length()=" + oldStr.length() + " currentStr.length()=" + currentStr.length());
            // In the remaining case any length change counts as handled; a same-length replacement
            // with no rule fired returns false, which sends the caret to the end.
            if (currentStr.length() != oldStr.length()) {
                hasPerformedHandling = true;
            }

            mIsKeywordInputDisabled = false;
        }

        return hasPerformedHandling;
    }

    /**
     * Splits the keyword on dots; Java split drops trailing empty parts, so "a.b." gives ["a",
     * "b"]. A group-command index of 0 with more than one part is rejected as an aggregation, a
     * positive index as invalid input, and any other value goes on to the add.
     */
    private void handleAddVertex(String keywordStr) {
        List<String> list = CacheManager.getInstance().getIdStockList();
        LogUtils.iTag(TAG, "handleAddVertex: list=" + list);
        String[] split = keywordStr.split("\\.");
        LogUtils.vTag(TAG, "handleAddVertex: split[0]=" + split[0]);
        int result = VertexWrapperHelper.getInvalidGroupCmdIndex(keywordStr.trim());
        if (result == 0 && split.length > 1) {
            String format = AppResUtils.getString(R.string.vertex_subject_invalid_because_of_aggregation_command);
            showToastErrorInfoShort(format);
        } else {
            if (result > 0) {
                String format = AppResUtils.getString(R.string.tips_input_normal_invalid);
                showToastErrorInfoShort(format);
            } else {
                // Each part is trimmed and duplicates are dropped before the length check.
                // Example: "a.b.a" gives ["a", "b", "a"], then ["a", "b"], which needs two cached
                // ids.
                List<String> trimmedNewKeywordStrList = new ArrayList<>(split.length);
                for (String str : split) {
                    str = VertexWrapperHelper.getTrimmed(str);
                    trimmedNewKeywordStrList.add(str);
                }
                LogUtils.iTag(TAG, "handleAddVertex: keywordList=" + trimmedNewKeywordStrList);
                trimmedNewKeywordStrList = Stream.of(trimmedNewKeywordStrList).distinct().collect(Collectors.toList());

                LogUtils.wTag(TAG, "handleAddVertex: actualKeywordList=" + trimmedNewKeywordStrList);
                boolean isAllLengthValid = VertexWrapperHelper.checkIsAllKeywordLengthValid(trimmedNewKeywordStrList);
                if (isAllLengthValid) {
                    // With enough cached ids, several keywords go to addVertexList and a single
                    // one to addVertex with empty id, uid and type; with too few ids or none, a
                    // batch is generated under this screen's tag and
                    // handleVertexIdGenerateResponse retries with mKeywordStr.
                    if (list != null && list.size() >= trimmedNewKeywordStrList.size()) {
                        if (trimmedNewKeywordStrList.size() > 1) {
                            addVertexList(trimmedNewKeywordStrList, null);
                        } else {
                            addVertex("", trimmedNewKeywordStrList.get(0), "", "", null);
                        }
                    } else {
                        generateIdList(getTag());
                    }
                } else {
                    String format = AppResUtils.getString(R.string.vertex_keyword_length_invalid);
                    showToastErrorInfoShort(format);
                }
            }
        }
    }

    /**
     * An address book insertion just made consumes its flag and clears the panel instead of
     * searching; a blank keyword also clears it.
     */
    private void handleSearchInputFindEdge(String keywordStr) {
        if (mIsAddressBookSearchResultSelected) {
            mIsAddressBookSearchResultSelected = false;
            handleFuzzyFindEdgeSuccessByDebounce(null);
        } else {
            String trimKeywordStr = VertexWrapperHelper.getTrimmed(keywordStr);
            if (StringUtils.isBlank(trimKeywordStr)) {
                handleFuzzyFindEdgeSuccessByDebounce(null);
            } else {
                String[] split = keywordStr.split("\\.");
                LogUtils.vTag(TAG, "handleSearchInputFindEdge: split[0]=" + split[0]);
                // The last dot-separated part decides the search. Example: "ab.@jo" has last part
                // "@jo", so an address book search runs for "jo"; once the text ends with a dot,
                // the edge search runs instead.
                int selectionStart = split.length;
                String pureKeyword = VertexWrapperHelper.getTrimmed(split[selectionStart - 1]);
                if (!keywordStr.trim().endsWith(ClickableSpanHelper.SEPARATOR_DOT_NORMAL) && pureKeyword.startsWith(ClickableSpanHelper.SEPARATOR_AT)) {
                    String addressBookKeyword = pureKeyword.substring(1);
                    fuzzyFindAddressBookByDebounce(addressBookKeyword);
                } else {
                    List<String> trimmedKeywordStrList = new ArrayList<>(split.length);
                    for (String s : split) {
                        s = VertexWrapperHelper.getTrimmed(s);
                        trimmedKeywordStrList.add(s);
                    }

                    LogUtils.iTag(TAG, "handleSearchInputFindEdge: keywordList=" + trimmedKeywordStrList);
                    // A lone "%" clears the panel; anything else searches edges with every trimmed
                    // part.
                    if (trimmedKeywordStrList.size() == 1 && (trimmedKeywordStrList.get(0).equals(ClickableSpanHelper.SEPARATOR_PERCENT))) {
                        handleFuzzyFindEdgeSuccessByDebounce(null);
                    } else {
                        fuzzyFindEdgeByDebounce(trimmedKeywordStrList);
                    }
                }
            }
        }
    }

    /**
     * These wrappers hand the work to a Debouncer as a UITask, whose doInUIThread runs the real
     * call; the edge-side wrappers share one debouncer, the vertex-side ones the other.
     */
    private void handleFuzzyFindEdgeSuccessByDebounce(List<HomeSearchEdgeResultItem> list) {
        mRxjavaHelperForFindEdge.doByDebounce(new UITask<Void>() {
            @Override
            public void doInUIThread() {
                handleFuzzyFindEdgeSuccess(list);
            }
        });
    }

    private void fuzzyFindEdgeByDebounce(List<String> list) {
        mRxjavaHelperForFindEdge.doByDebounce(new UITask<Void>() {
            @Override
            public void doInUIThread() {
                fuzzyFindEdge(list);
            }
        });
    }

    private void fuzzyFindAddressBookByDebounce(String keyword) {
        mRxjavaHelperForFindEdge.doByDebounce(new UITask<Void>() {
            @Override
            public void doInUIThread() {
                fuzzyFindAddressBook(keyword);
            }
        });
    }

    private void handleFuzzyFindVertexSuccessByDebounce(List<PureVertexEntity> list) {
        mRxjavaHelperForFindVertex.doByDebounce(new UITask<Void>() {
            @Override
            public void doInUIThread() {
                handleFuzzyFindVertexSuccess(list);
            }
        });
    }

    private void fuzzyFindVertexByDebounce(String keyword, String originalKeywordStr) {
        mRxjavaHelperForFindVertex.doByDebounce(new UITask<Void>() {
            @Override
            public void doInUIThread() {
                fuzzyFindVertex(keyword, originalKeywordStr);
            }
        });
    }

    /**
     * Vertex search uses only the text after the last dot, for example "ab.cd" searches "cd",
     * while "ab." with a trailing dot clears the strip. The edge or address book search then runs
     * on every change, whatever the vertex branch did.
     */
    private void handleSearchInputKeywordChange(String keywordStr) {
        LogUtils.wTag(TAG, "handleSearchInputKeywordChange: mIsKeywordSearchResultSelected=" + mIsKeywordSearchResultSelected + " keyword=" + keywordStr);

        if (mIsKeywordSearchResultSelected) {
            mIsKeywordSearchResultSelected = false;
            handleFuzzyFindVertexSuccessByDebounce(null);
        } else {
            String trimKeywordStr = VertexWrapperHelper.getTrimmed(keywordStr);
            if (StringUtils.isBlank(trimKeywordStr)) {
                handleFuzzyFindVertexSuccessByDebounce(null);
            } else {
                int lastIndexDot = keywordStr.lastIndexOf(ClickableSpanHelper.SEPARATOR_DOT_NORMAL);
                if (lastIndexDot >= 0) {
                    if (lastIndexDot == keywordStr.length() - 1) {
                        handleFuzzyFindVertexSuccessByDebounce(null);
                    } else {
                        String keywordStrAfterLastDot = keywordStr.substring(lastIndexDot + 1);
                        smartFuzzyFindVertexByDebounce(keywordStrAfterLastDot);
                    }
                } else {
                    smartFuzzyFindVertexByDebounce(keywordStr);
                }
            }
        }

        handleSearchInputFindEdge(keywordStr);
    }

    /**
     * A last part starting with "@" starts no vertex search and leaves the strip as it is;
     * otherwise the filtered keyword is searched together with the trimmed original, and a blank
     * filtered keyword clears the strip.
     */
    private void smartFuzzyFindVertexByDebounce(String keywordStr) {
        String trimKeywordStr = VertexWrapperHelper.getTrimmed(keywordStr);

        if (!trimKeywordStr.startsWith(ClickableSpanHelper.SEPARATOR_AT)) {
            String trimmedKeyword = VertexWrapperHelper.getFilterKeyword(trimKeywordStr);
            if (!StringUtils.isBlank(trimmedKeyword)) {
                fuzzyFindVertexByDebounce(trimmedKeyword, trimKeywordStr);
            } else {
                handleFuzzyFindVertexSuccessByDebounce(null);
            }
        }
    }

    /**
     * The extend bar starts hidden and is shown only while the keyboard is up.
     */
    private void initKeyboardExtendBar() {
        mKeyboardExtendBar = findViewById(R.id.keyboard_extend_bar);

        updateViewGone(mKeyboardExtendBar, false);
    }

    private void initDotSymbolInput() {
        mDotSymbolInput = findViewById(R.id.dot_symbol_input);
        mDotSymbolInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleDotSymbolInput();
            }
        });
    }

    /**
     * The dot button inserts with isLegalInput false, which forbids a dot at the start and right
     * after "@" or "%".
     */
    private void handleDotSymbolInput() {
        String keywordStr = mEtKeyword.getText().toString();
        handleEtKeywordInsert(keywordStr, ClickableSpanHelper.SEPARATOR_DOT_NORMAL, false);
    }

    /**
     * Replaces the selected range with the insert and puts the caret after it. Example: "abcd"
     * with the caret at 2 and insert "." gives "ab.cd" with the caret at 3.
     */
    private void handleEtKeywordInsert(String str, String ins, int start, int end) {
        StringBuilder sbKeyword = new StringBuilder(str);
        sbKeyword.replace(start, end, ins);
        updateEtKeyword(sbKeyword.toString());
        mEtKeyword.setSelection(start + ins.length());
    }


    /**
     * Insertion rules for the symbol buttons, in order: no insert when the same symbol is on
     * either side of the caret; a dot is refused right after "@" or "%"; "@" or "%" is refused
     * next to any "@" or "%", and otherwise gets a dot in front unless a dot already precedes it.
     */
    private void handleEtKeywordInsert(String keywordStr, String insertStr, boolean isLegalInput) {
        // content info
        int selectionStart = mEtKeyword.getSelectionStart();
        int selectionEnd = mEtKeyword.getSelectionEnd();

        if (selectionStart > 0) {
            String previousContent = keywordStr.substring(selectionStart - 1, selectionStart);
            boolean isSelfPreviousLegal = previousContent.equals(insertStr);
            // "null" stands in when the caret is at the end, so the comparisons with the next
            // character all fail there.
            String nextContent = "null";
            boolean isSelfNextLegal = false;
            if (selectionStart < keywordStr.length()) {
                nextContent = keywordStr.substring(selectionStart, selectionStart + 1);
                isSelfNextLegal = nextContent.equals(insertStr);
            }

            // not self-legal insert
            if (!isSelfPreviousLegal && !isSelfNextLegal) {
                // check repeat insert
                boolean isPermit = true;
                // illegal repeat insert
                if (!isLegalInput && (previousContent.equals(ClickableSpanHelper.SEPARATOR_AT)
                        || previousContent.equals(ClickableSpanHelper.SEPARATOR_PERCENT))) {
                    isPermit = false;
                }
                // legal input next to another separator
                if (isLegalInput && (previousContent.equals(ClickableSpanHelper.SEPARATOR_AT)
                        || previousContent.equals(ClickableSpanHelper.SEPARATOR_PERCENT)
                        || nextContent.equals(ClickableSpanHelper.SEPARATOR_AT)
                        || nextContent.equals(ClickableSpanHelper.SEPARATOR_PERCENT))) {
                    isPermit = false;
                }
                if (isPermit) {
                    // normalize insert
                    if (isLegalInput && !previousContent.equals(ClickableSpanHelper.SEPARATOR_DOT_NORMAL)) {
                        // Example: "ab" with the caret at the end and "@" pressed gives "ab.@"
                        // with the caret at 4.
                        insertStr = String.format("%s%s", ClickableSpanHelper.SEPARATOR_DOT_NORMAL, insertStr);
                    }

                    handleEtKeywordInsert(keywordStr, insertStr,
                            selectionStart, selectionEnd);
                }
            }
        }

        // insert at begin
        if (isLegalInput && selectionStart == 0) {
            handleEtKeywordInsert(keywordStr, insertStr,
                    selectionStart, selectionEnd);
        }
    }

    private void initAtSymbolInput() {
        mAtSymbolInput = findViewById(R.id.at_symbol_input);
        mAtSymbolInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleAtSymbolInput();
            }
        });
    }

    private void handleAtSymbolInput() {
        handleEtKeywordInsert(mEtKeyword.getText().toString(), ClickableSpanHelper.SEPARATOR_AT, true);
    }

    private void initPercentSymbolInput() {
        mPercentSymbolInput = findViewById(R.id.percent_symbol_input);
        mPercentSymbolInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handlePercentSymbolInput();
            }
        });
    }

    private void handlePercentSymbolInput() {
        handleEtKeywordInsert(mEtKeyword.getText().toString(), ClickableSpanHelper.SEPARATOR_PERCENT, true);
    }

    private void initKeyboardHideIcon() {
        mKeyboardHideIcon = findViewById(R.id.keyboard_hide_icon);
        mKeyboardHideIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleKeyboardHide();
            }
        });
    }

    private void handleKeyboardHide() {
        KeyboardUtils.hideSoftInputUsingToggle(this);
    }

    private void initEditCancel() {
        mEditCancel = findViewById(R.id.edit_cancel);
        updateViewGone(mEditCancel, false);
    }

    /**
     * Posting defers the scroll until after the pending layout, and the count check keeps an empty
     * list from scrolling to -1.
     */
    private void scrollMessagesListToEnd() {
        mMessagesList.post(new Runnable() {
            @Override
            public void run() {
                if (mMessagesAdapter.getItemCount() > 0) {
                    mMessagesList.smoothScrollToPosition(mMessagesAdapter.getItemCount() - 1);
                }
            }
        });
    }

    private void initMessagesList() {
        mMessagesList = findViewById(R.id.messages_list);
        // When the list's bottom moves up, as when the keyboard or bottom container grows, it
        // scrolls to the last message so the newest row stays in view.
        mMessagesList.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                Log.i(TAG, "onLayoutChange: bottom=" + bottom + " oldBottom=" + oldBottom);
                if (bottom < oldBottom) {
                    scrollMessagesListToEnd();
                }
            }
        });

        mMessagesList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                Log.i(TAG, "onScrollStateChanged: newState=" + newState);
                // The adapter is told whether the list is moving on every scroll state change,
                // idle or not.
                mMessagesAdapter.setIsMessageListScrolling(newState != RecyclerView.SCROLL_STATE_IDLE);
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    /**
     * Incoming and outgoing text rows get their own holder class, layout and payload; the payloads
     * only carry avatar click listeners that show a toast.
     */
    private void initMessagesAdapter() {
        CustomTextMessageViewHolderHelper.Payload incomingTextMessagePayload = new CustomTextMessageViewHolderHelper.Payload();
        incomingTextMessagePayload.avatarClickListener = new CustomTextMessageViewHolderHelper.OnAvatarClickListener() {
            @Override
            public void onAvatarClick() {
                Toast.makeText(HomeActivity.this,
                        "Incoming Text message avatar clicked", Toast.LENGTH_SHORT).show();
            }
        };
        CustomTextMessageViewHolderHelper.Payload outgoingTextMessagePayload = new CustomTextMessageViewHolderHelper.Payload();
        outgoingTextMessagePayload.avatarClickListener = new CustomTextMessageViewHolderHelper.OnAvatarClickListener() {
            @Override
            public void onAvatarClick() {
                Toast.makeText(HomeActivity.this,
                        "Outgoing Text message avatar clicked", Toast.LENGTH_SHORT).show();
            }
        };

        MessageHolders holdersConfig = new MessageHolders()
                .setDateHeaderLayout(R.layout.item_custom_date_header)
                .setIncomingTextConfig(
                        CustomIncomingTextMessageViewHolder.class,
                        R.layout.item_custom_incoming_text_message,
                        incomingTextMessagePayload)
                .setOutcomingTextConfig(
                        CustomOutgoingTextMessageViewHolder.class,
                        R.layout.item_custom_outgoing_text_message,
                        outgoingTextMessagePayload);

        // The adapter is built with the id "0", the holder config and the image loader, and
        // carries this screen's tag and the current font spec.
        mMessagesAdapter = new CustomMessageListAdapter<>("0", holdersConfig, mImageLoader);
        mMessagesAdapter.setCallerTag(getTag());
        mMessagesAdapter.setFontSpec(mFontSpec);

        mMessagesAdapter.registerViewClickListener(R.id.messageUserAvatar,
                new MessagesListAdapter.OnMessageViewClickListener<Message>() {
                    @Override
                    public void onMessageViewClick(View view, Message message) {
                    }
                });
        mMessagesList.setAdapter(mMessagesAdapter, false);
    }

    @Override
    public void onAddVertexSuccess(PureVertexEntity entity) {
        LogUtils.iTag(TAG, new Object[]{"onAddVertexSuccess: entity=" + entity});
        handleAddVertexSuccess(entity);
    }

    /**
     * Clears the stored keyword and the editor, queues the add command, then loads the new
     * vertex's edge with needSync and needSave both false.
     */
    private void handleAddVertexSuccess(PureVertexEntity entity) {
        mKeywordStr = null;
        resetEtKeyword();

        generateAddVertexCommand(entity);

        loadEdge(entity.id, false, false, null);
    }

    private void generateAddVertexCommand(PureVertexEntity entity) {
        CommandHelper.generateAddVertexCommand(entity);
    }

    @Override
    public void onAddVertexFailure(String errorMsg) {
        LogUtils.vTag(TAG, new Object[]{"onAddVertexFailure: errorMsg=" + errorMsg});
    }

    @Override
    public void onFuzzyFindEdgeSuccess(List<HomeSearchEdgeResultItem> list) {
        LogUtils.iTag(TAG, new Object[]{"onFuzzyFindEdgeSuccess: list=" + list});
        handleFuzzyFindEdgeSuccess(list);
    }

    /**
     * Refills the result list only from a non-empty result; the adapter keeps its old data when
     * the result is empty, but the panel is hidden in that case. A null list, as the debounced
     * clear passes, takes the same path.
     */
    private void handleFuzzyFindEdgeSuccess(List<HomeSearchEdgeResultItem> list) {
        updateSearchResultTitle(AppResUtils.getString(R.string.matching_lexical_chain));

        mHomeSearchResultItemList.clear();
        if (ObjectUtils.isNotEmpty(list)) {
            mHomeSearchResultItemList.addAll(list);

            mHomeSearchResultItemAdapter.setNewData(list);
        }

        updateSearchResultVisibility(ObjectUtils.isNotEmpty(mHomeSearchResultItemList));

        // update bottom edit info
        updateSlidingUpPanelLayoutAndBottomEditContainer();
    }

    @Override
    public void onFuzzyFindEdgeFailure(String errorMsg) {
        LogUtils.vTag(TAG, new Object[]{"onFuzzyFindEdgeFailure: errorMsg=" + errorMsg});
    }

    @Override
    public void onFuzzyFindAddressBookSuccess(List<AddressBookSearchResultItem> list) {
        LogUtils.iTag(TAG, new Object[]{"onFuzzyFindAddressBookSuccess: list=" + list});
        handleFuzzyFindAddressBookSuccess(list);
    }

    /**
     * Same as the edge fill, except the entries are sorted by the index bar helper before being
     * shown under the friend title.
     */
    private void handleFuzzyFindAddressBookSuccess(List<AddressBookSearchResultItem> list) {
        updateSearchResultTitle(AppResUtils.getString(R.string.friend));

        mHomeSearchResultItemList.clear();
        if (ObjectUtils.isNotEmpty(list)) {
            mIndexBarDataHelper.sortSourceDatas(list);
            mHomeSearchResultItemList.addAll(list);

            mHomeSearchResultItemAdapter.setNewData(list);
        }

        updateSearchResultVisibility(ObjectUtils.isNotEmpty(mHomeSearchResultItemList));

        // update bottom edit info
        updateSlidingUpPanelLayoutAndBottomEditContainer();
    }

    @Override
    public void onFuzzyFindAddressBookFailure(String errorMsg) {
        LogUtils.vTag(TAG, new Object[]{"onFuzzyFindAddressBookFailure: errorMsg=" + errorMsg});
    }

    @Override
    public void onFuzzyFindVertexSuccess(List<PureVertexEntity> list) {
        LogUtils.iTag(TAG, new Object[]{"onFuzzyFindVertexSuccess: list=" + list});
        handleFuzzyFindVertexSuccess(list);
    }

    /**
     * Same fill pattern for the strip; its container visibility and bottom margin both follow
     * whether the list has entries.
     */
    private void handleFuzzyFindVertexSuccess(List<PureVertexEntity> list) {
        LogUtils.vTag(TAG, new Object[]{"handleFuzzyFindVertexSuccess: list=" + list});

        mPureVertexEntityList.clear();
        if (ObjectUtils.isNotEmpty(list)) {
            mPureVertexEntityList.addAll(list);

            mKeywordSearchResultItemAdapter.replaceEntities(mPureVertexEntityList);
        }

        updateVertexKeywordSearchResultContainerVisibility(ObjectUtils.isNotEmpty(mPureVertexEntityList));
        updateVertexKeywordSearchResultContainerMarginBottom(ObjectUtils.isNotEmpty(mPureVertexEntityList));

        // update bottom edit info
        updateSlidingUpPanelLayoutAndBottomEditContainer();
    }

    @Override
    public void onFuzzyFindVertexFailure(String errorMsg) {
        LogUtils.vTag(TAG, new Object[]{"onFuzzyFindVertexFailure: errorMsg=" + errorMsg});
    }

    /**
     * Either opens the vertex detail or handles the entity as a fresh add; the isReceive value is
     * passed as incoming but is recomputed from ownership inside handleLoadEdgeSuccess because
     * that path is never an expunge.
     */
    @Override
    public void onLoadEdgeSuccess(VertexWrapperEntity entity, boolean isNeedGoToDetail, boolean isReceive, List<PureVertexEntity> batchUpdateList) {
        LogUtils.iTag(TAG, new Object[]{"onLoadEdgeSuccess: entity=" + entity});
        LogUtils.vTag(TAG, new Object[]{"onLoadEdgeSuccess: needGoToVertexDetail=" + isNeedGoToDetail + " isReceive=" + isReceive + " toBatchUpdateList.size()=" + (batchUpdateList == null ? 0 : batchUpdateList.size())});

        if (isNeedGoToDetail) {
            goToVertexDetail(entity);
        } else {
            handleLoadEdgeSuccess(null, isReceive, entity, false, true, false, batchUpdateList);
        }
    }

    /**
     * Three modes: isUpdate edits the row for recordId, isAdd appends a new row with a new record,
     * and the remaining case rebuilds rows from existing records. Rows are only added for a
     * creator found among the friend address book entries, and the wrapper cache is updated or
     * expunged first in every mode.
     */
    private void handleLoadEdgeSuccess(String recordId, boolean isIncoming, VertexWrapperEntity entity,
                                       boolean isUpdate, boolean isAdd, boolean isExpunge,
                                       List<PureVertexEntity> batchUpdateList) {
        LogUtils.vTag(TAG, new Object[]{"handleLoadEdgeSuccess: entity=" + entity});
        LogUtils.dTag(TAG, new Object[]{"handleLoadEdgeSuccess: isExpunge=" + isExpunge});

        AddressBookEntity entityAddressBookEntity = null;
        if (entity.creator != null) {
            entityAddressBookEntity = AddressBookManager.getInstance().getFriendAddressBookById(entity.creator);
        }
        if (!isExpunge) {
            isIncoming = !VertexWrapperHelper.checkIsOwn(entity);
        }

        // update cache
        if (isExpunge) {
            VertexWrapperHelper.expungeVertexWrapperMap(entity);
        } else {
            VertexWrapperHelper.updateVertexWrapperMap(entity, false);
        }

        if (isUpdate) {
            int handledPosition = mMessagesAdapter.getMessagePositionById(recordId);
            LogUtils.iTag(TAG, new Object[]{"handleLoadEdgeSuccess: recordId=" + recordId + " position=" + handledPosition});

            // Example: a record row whose creator has no friend entry counts as needRemove; the
            // row goes, and the record is also deleted when checkIsNotExist reports the creator
            // missing or the entity is being expunged.
            boolean notExist = AddressBookManager.getInstance().checkIsNotExist(entity.creator);
            boolean needRemove = (handledPosition >= 0 && entityAddressBookEntity == null);
            LogUtils.vTag(TAG, new Object[]{"handleLoadEdgeSuccess: isExpunge=" + isExpunge + " needRemove=" + needRemove + " notExist=" + notExist});

            if (isExpunge || needRemove) {
                // remove vertex
                if (handledPosition >= 0) {
                    // remove releases the row's holder and its cache entry before the item goes.
                    mMessagesAdapter.remove(handledPosition);
                }

                if (isExpunge || notExist) {
                    deleteVertexRecordList(new ArrayList<>(Arrays.asList(entity.id)),
                            false, false);
                }
            } else {
                // update vertex
                if (handledPosition >= 0) {
                    // The updated row keeps the user of the row it replaces, so only the vertex
                    // content changes.
                    User entityUser = ((Message) mMessagesAdapter.getItems().get(handledPosition).item).getUser();
                    mMessagesAdapter.update(MessagesFixtures.getTextMessage(recordId, entityUser, entity));
                }

                // update vertex record
                updateVertexRecord(entity);
            }
        } else {
            if (isAdd) {
                // creator is a friend
                if (entityAddressBookEntity != null) {
                    // add vertex
                    long time = System.currentTimeMillis();
                    if (isIncoming) {
                        mMessagesAdapter.addToEnd(MessagesFixtures.getIncomingTextMessage(time, entity));
                    } else {
                        mMessagesAdapter.addToEnd(MessagesFixtures.getOutgoingTextMessage(time, entity));
                    }

                    // add vertex record
                    addVertexRecord(entity.id, entity.childIdList, time, isIncoming);
                }
            } else {
                // remove
                if (isExpunge) {
                    deleteVertexRecordList(new ArrayList<>(Arrays.asList(entity.id)),
                            false, false);
                } else {
                    // creator is a friend
                    if (entityAddressBookEntity != null) {
                        // add
                        if (isIncoming) {
                            mMessagesAdapter.addToEnd(MessagesFixtures.getIncomingTextMessage(recordId, entity));
                        } else {
                            mMessagesAdapter.addToEnd(MessagesFixtures.getOutgoingTextMessage(recordId, entity));
                        }
                    }
                }
            }
        }

        LogUtils.iTag(TAG, new Object[]{"handleLoadEdgeSuccess: toBatchUpdateList.size()=" + (batchUpdateList == null ? 0 : batchUpdateList.size())});
        // post batch update vertex event
        if (ObjectUtils.isNotEmpty(batchUpdateList)) {
            postVertexBatchUpdatedEvent(batchUpdateList);
        }
    }

    private void updateVertexRecord(VertexWrapperEntity entity) {
        // check vertex id same
        Set<String> handledIdSet = new ArraySet<>();
        if (!handledIdSet.contains(entity.id)) {
            handledIdSet.add(entity.id);

            updateVertexRecordList(entity.id, entity.childIdList);
        }
    }


    @Override
    public void onLoadEdgeFailure(String errorMsg) {
        LogUtils.vTag(TAG, new Object[]{"onLoadEdgeFailure: errorMsg=" + errorMsg});
    }

    /**
     * The loading flag is cleared before handling, and an empty result is allowed to fall back to
     * the official edge list.
     */
    @Override
    public void onLoadVertexRecordListSuccess(List<PureVertexRecordEntity> recordList, boolean isUpdate) {
        LogUtils.iTag(TAG, new Object[]{"onLoadVertexRecordListSuccess: isUpdate=" + isUpdate});
        mIsVertexRecordListLoading = false;

        handleLoadVertexRecordListSuccess(recordList, isUpdate, true);
    }

    /**
     * For an update only records whose entity is already in the wrapper cache are reloaded.
     * Example: records for v1 and v2 with only v1 cached give ["v1"]; a full load keeps both ids.
     */
    private void handleLoadVertexRecordListSuccess(List<PureVertexRecordEntity> recordList, boolean isUpdate, boolean isLoadOfficialWhenEmpty) {
        if (ObjectUtils.isNotEmpty(recordList)) {
            Stream.of(recordList).forEach(record -> LogUtils.iTag(TAG, new Object[]{"handleLoadVertexRecordListSuccess: a.entityId=" + record.entityId}));
            // when only update, need check vertex wrapper map first
            List<String> idList;

            if (isUpdate) {
                idList = Stream.of(recordList).filter(new Predicate<PureVertexRecordEntity>() {
                    @Override
                    public boolean test(PureVertexRecordEntity record) {
                        return VertexWrapperHelper.containsVertexWrapperEntity(record.entityId);
                    }
                }).map(new Function<PureVertexRecordEntity, String>() {
                    @Override
                    public String apply(PureVertexRecordEntity record) {
                        return record.entityId;
                    }
                }).collect(Collectors.toList());
            } else {
                idList = Stream.of(recordList).map(new Function<PureVertexRecordEntity, String>() {
                    @Override
                    public String apply(PureVertexRecordEntity record) {
                        return record.entityId;
                    }
                }).collect(Collectors.toList());
            }

            LogUtils.iTag(TAG, new Object[]{"handleLoadVertexRecordListSuccess: idList=" + idList});
            loadEdgeList(idList, recordList, isUpdate, false);
        } else {
            // no record found, load official default edge list
            if (isLoadOfficialWhenEmpty) {
                mIsNeedLoadOfficialEdgeList = true;
                tryToLoadOfficialEdgeList();
            }
        }
    }

    @Override
    public void onLoadVertexRecordListFailure(String errorMsg) {
        LogUtils.vTag(TAG, new Object[]{"onLoadVertexRecordListFailure: errorMsg=" + errorMsg});
        mIsVertexRecordListLoading = false;
    }


    /**
     * Only the official path clears the official loading flag and stores the loaded flag, so later
     * sessions skip that request; the save callback only logs.
     */
    @Override
    public void onLoadEdgeListSuccess(List<VertexWrapperEntity> list, List<PureVertexRecordEntity> recordList, boolean isUpdate, boolean findByName) {
        LogUtils.vTag(TAG, new Object[]{"onLoadEdgeListSuccess: recordList=" + recordList + " isUpdate=" + isUpdate + " findByName=" + findByName});
        // save official edge list loaded flag to cache
        if (findByName) {
            mIsOfficialEdgeListLoading = false;
            VertexOfficialManager.getInstance().saveOfficialEdgeListLoadedToCacheAsync(true, new VertexOfficialManager.SaveOfficialEdgeListLoadedCallback() {
                @Override
                public void onSuccess() {
                    Log.i(TAG, "onLoadEdgeListSuccess saveOfficialEdgeListLoadedToCacheAsync onSuccess: ==");
                }
            });
        }

        handleLoadEdgeListSuccess(list, recordList, isUpdate, findByName);
    }

    /**
     * Every returned wrapper is put in a local id map and in the shared cache first. The official
     * path then appends each as a new row, while the record path walks the records and matches
     * each to its wrapper by entity id.
     */
    private void handleLoadEdgeListSuccess(List<VertexWrapperEntity> list, List<PureVertexRecordEntity> recordList, boolean isUpdate, boolean isFromVertexList) {
        if (list != null) {
            Stream.of(list)
                    .forEach(a -> {
                         LogUtils.wTag(TAG, "handleLoadEdgeListSuccess: 00 a.id=" + a.id);
                    });
        }
        if (ObjectUtils.isNotEmpty(recordList)) {
            Stream.of(recordList)
                    .forEach(a -> {
                        LogUtils.wTag(TAG, "handleLoadEdgeListSuccess: 11 a.recordId=" + a.recordId + " a.entityId=" + a.entityId);
                    });
        }
        if (list != null) {
            ArrayMap<String, VertexWrapperEntity> vertexWrapperMap = new ArrayMap<>(list.size());
            Stream.of(list)
                    .forEach(a -> {
                        vertexWrapperMap.put(a.id, a);
                        VertexWrapperHelper.updateVertexWrapperMap(a, false);
                    });
            if (isFromVertexList) {
                Stream.of(list)
                        .forEach(a -> {
                            handleLoadEdgeSuccess(null, false, a,
                                    false, true,
                                    false, null);
                        });
            } else {
                Stream.of(recordList)
                        .forEach(a -> {
                            boolean isNewEntity = false;
                            VertexWrapperEntity wrapperEntity = vertexWrapperMap.get(a.entityId);
                            // A record whose entity did not come back gets a placeholder wrapper
                            // holding only the id and is handled as expunged, so its row and
                            // record are removed.
                            if (wrapperEntity == null) {
                                isNewEntity = true;
                                wrapperEntity = new VertexWrapperEntity();
                                wrapperEntity.id = a.entityId;
                            }
                            handleLoadEdgeSuccess(a.recordId, a.isReceive, wrapperEntity,
                                    isUpdate, false,
                                    isNewEntity, null);
                        });
            }
        }
    }

    /**
     * Only an official failure clears the official loading flag, so a later try can request it
     * again.
     */
    @Override
    public void onLoadEdgeListFailure(String errorMsg, boolean isFromOfficial) {
        LogUtils.vTag(TAG, "onLoadEdgeListFailure: errorMsg=" + errorMsg + " findByName=" + isFromOfficial);
        if (isFromOfficial) {
            mIsOfficialEdgeListLoading = false;
        }
    }

    @Override
    public void onAddVertexRecordSuccess(PureVertexRecordEntity vertexRecordEntity) {
        LogUtils.iTag(TAG, "onAddVertexRecordSuccess: entity=" + vertexRecordEntity);
    }

    @Override
    public void onAddVertexRecordFailure(String errorMsg) {
        LogUtils.vTag(TAG, "onAddVertexRecordFailure: errorMsg=" + errorMsg);
    }

    @Override
    public void onUpdateVertexRecordSuccess(PureVertexRecordEntity vertexRecordEntity) {
        LogUtils.iTag(TAG, "onUpdateVertexRecordSuccess: entity=" + vertexRecordEntity);
    }

    @Override
    public void onUpdateVertexRecordFailure(String errorMsg) {
        LogUtils.vTag(TAG, "onUpdateVertexRecordFailure: errorMsg=" + errorMsg);
    }

    @Override
    public void onUpdateVertexRecordListSuccess(List<PureVertexRecordEntity> list) {
        LogUtils.iTag(TAG, "onUpdateVertexRecordListSuccess: list=" + list);
    }

    @Override
    public void onUpdateVertexRecordListFailure(String errorMsg) {
        LogUtils.vTag(TAG, "onUpdateVertexRecordListFailure: errorMsg=" + errorMsg);
    }

    /**
     * Shared removal bookkeeping, then a success toast.
     */
    @Override
    public void onRemoveEdgeSuccess(PureVertexEntity entity, List<PureVertexEntity> parentList) {
        LogUtils.iTag(TAG, "onRemoveEdgeSuccess: entity=" + entity + " parentList=" + parentList);

        handleRemoveEdgeSuccess(entity, parentList, false);

        showToastSuccessInfoShort(AppResUtils.getString(R.string.tips_remove_success));
    }

    /**
     * Removes the child's id from the parent's child id list in place; a negative position means
     * it was not there and nothing changes.
     */
    private static void expungeFromParentWhenRemove(VertexWrapperEntity parentEntity, PureVertexEntity entity) {
        List<String> childIdList = parentEntity.childIdList;
        int targetPosition = getTargetPositionForIdList(childIdList, entity.id);
        LogUtils.vTag(TAG, "expungeFromParentWhenRemove: 11 entity=" + entity
                + " targetPositionForIdList=" + targetPosition);
        if (targetPosition >= 0) {
            childIdList.remove(targetPosition);
        }
    }

    /**
     * When the static handler reports the vertex as no longer existing, it is deleted locally as
     * well, without removing edges.
     */
    private void handleRemoveEdgeSuccess(PureVertexEntity entity, List<PureVertexEntity> parentList, boolean isFromClearOwn) {
        if (handleRemoveEdgeSuccess(entity, parentList)) {
            List<String> idList = new ArrayList<>(Arrays.asList(entity.id));
            deleteVertexList(idList, false);
        }
    }

    /**
     * Static so the main screen's answer to the popup's remove ends the same way. True when the
     * vertex is no longer found: the caller deletes it.
     */
    public static boolean handleRemoveEdgeSuccess(PureVertexEntity entity, List<PureVertexEntity> parentList) {
        // The returned entity replaces the cached wrapper before any parent is touched.
        VertexWrapperEntity wrapperEntity = VertexWrapperHelper.generateVertexWrapperEntity(entity);
        VertexWrapperHelper.updateVertexWrapperMap(wrapperEntity);

        VertexWrapperEntity parentVertexWrapperEntity = null;
        /**
         * 更新父积点
         */
        if (ObjectUtils.isNotEmpty(parentList)) {
            parentVertexWrapperEntity = VertexWrapperHelper.getVertexWrapperEntity(parentList.get(0).id);
            Stream.of(parentList)
                    .forEach(a -> {
                        VertexWrapperEntity vertexWrapperEntity = VertexWrapperHelper.getVertexWrapperEntity(a.id);
                        expungeFromParentWhenRemove(vertexWrapperEntity, entity);

                        VertexWrapperHelper.updateVertexWrapperMap(vertexWrapperEntity, false);

                        generateRemoveEdgeCommand(vertexWrapperEntity, entity.id);
                    });
        } else {
            VertexWrapperHelper.expungeVertexWrapperMap(wrapperEntity);
        }
        /**
         * 更新引用积点
         */
        List<PureVertexEntity> list = new ArrayList<>();
        if (ObjectUtils.isNotEmpty(entity.parentIdList)) {
            Stream.of(entity.parentIdList)
                    .forEach(a -> {
                        PureVertexEntity vertexEntity = PureVertexManager.getInstance().getPureVertexEntity(a);
                        list.add(vertexEntity);
                    });
        }
        if (ObjectUtils.isNotEmpty(parentList)) {
            Stream.of(parentList)
                    .forEach(a -> {
                        list.add(a);
                    });
        }
        list.add(entity);
        postVertexBatchUpdatedEvent(list);
        postVertexEdgeRemovedEvent(wrapperEntity, parentVertexWrapperEntity);

        // The result is judged on the wrapper after all the updates above.
        return VertexWrapperHelper.checkIsNotExist(wrapperEntity);
    }

    /**
     * Remove-edge commands are only queued for parents owned by the user.
     */
    private static void generateRemoveEdgeCommand(VertexWrapperEntity parentEntity, String id) {
        if (!VertexWrapperHelper.checkIsOwn(parentEntity)) {
            return;
        }
        generateRemoveEdgeCommand(parentEntity.id, id);
    }

    private static void generateRemoveEdgeCommand(String parentId, String childId) {
        CommandHelper.generateRemoveEdgeCommand(parentId, childId);
    }

    /**
     * Posts the removed vertex and its parent as JSON under this screen's tag.
     */
    private static void postVertexEdgeRemovedEvent(VertexWrapperEntity vertexWrapperEntity, VertexWrapperEntity parentVertexWrapperEntity) {
        LogUtils.dTag(TAG, "postVertexEdgeRemovedEvent: vertexWrapperEntity=" + vertexWrapperEntity
                + " parentVertexWrapperEntity=" + parentVertexWrapperEntity);
        TargetInfo event = new VertexTargetInfo();
        event.target = VertexEvent.TARGET_VERTEX_COMMON;
        event.type = VertexEvent.TYPE_VERTEX_EDGE_REMOVED;
        PopupMenuVertexWrapperEntity entity = new PopupMenuVertexWrapperEntity(getTag(),
                vertexWrapperEntity, parentVertexWrapperEntity);
        event.data = JSON.toJSONString(entity);
        EventBus.getDefault().post(event);
    }


    /**
     * Posts the disbanded vertex as JSON on the common vertex target.
     */
    private void postVertexEdgeDisbandedEvent(VertexWrapperEntity vertexWrapperEntity) {
        LogUtils.dTag(TAG, "postVertexEdgeDisbandedEvent: vertexWrapperEntity=" + vertexWrapperEntity);
        TargetInfo event = new VertexTargetInfo();
        event.target = VertexEvent.TARGET_VERTEX_COMMON;
        event.type = VertexEvent.TYPE_VERTEX_EDGE_DISBANDED;
        event.data = JSON.toJSONString(vertexWrapperEntity);
        EventBus.getDefault().post(event);
    }


    private static int getTargetPositionForIdList(List<String> idList, String entityId) {
        return StringListUtils.getTargetPosition(idList, entityId);
    }

    @Override
    public void onRemoveEdgeFailure(String errorMsg) {
        LogUtils.vTag(TAG, "onRemoveEdgeFailure: errorMsg=" + errorMsg);
    }

    /**
     * The third flag is used as the official fallback switch when the batch result is empty.
     */
    @Override
    public void onBatchLoadVertexRecordListSuccess(List<PureVertexRecordEntity> list, boolean isUpdate, boolean isFromOfficial) {
        LogUtils.iTag(TAG, "onBatchLoadVertexRecordListSuccess: list=" + list + " isUpdate=" + isUpdate + " needLoadOfficialEdgeList=" + isFromOfficial);
        Stream.of(list)
                .forEach(a -> {
                    LogUtils.wTag(TAG, "onBatchLoadVertexRecordListSuccess: 11 a.recordId=" + a.recordId + " a.entityId=" + a.entityId);
                });
        handleLoadVertexRecordListSuccess(list, isUpdate, isFromOfficial);
    }

    @Override
    public void onBatchLoadVertexRecordListFailure(String errorMsg) {
        LogUtils.vTag(TAG, "onBatchLoadVertexRecordListFailure: errorMsg=" + errorMsg);
    }

    /**
     * A home clear empties the rows and reports success to whoever asked; the favorite path
     * empties the rows and reloads favorite edges instead.
     */
    @Override
    public void onDeleteVertexRecordListSuccess(List<PureVertexRecordEntity> list, boolean isFromClearHome, boolean isNeedLoadOwn) {
        LogUtils.iTag(TAG, "onDeleteVertexRecordListSuccess: list=" + list + " isDeleteAll=" + isFromClearHome + " needLoadFavoriteEdgeList=" + isNeedLoadOwn);
        if (isFromClearHome) {
            mMessagesAdapter.clear();
            postVertexHomeHistoryClearResponseEvent(true);
        } else if (isNeedLoadOwn) {
            mMessagesAdapter.clear();
            loadFavoriteEdgeList(false);
        }
    }

    /**
     * The boolean result is posted as its JSON text.
     */
    private void postVertexHomeHistoryClearResponseEvent(boolean success) {
        TargetInfo event = new VertexTargetInfo();
        event.target = VertexEvent.TARGET_VERTEX_COMMON;
        event.type = VertexEvent.TYPE_VERTEX_HOME_HISTORY_CLEAR_RESPONSE;
        event.data = JSON.toJSONString(success);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onDeleteVertexRecordListFailure(String errorMsg) {
        LogUtils.vTag(TAG, "onDeleteVertexRecordListFailure: errorMsg=" + errorMsg);
        postVertexHomeHistoryClearResponseEvent(false);
    }

    @Override
    public void onAddVertexListSuccess(List<PureVertexEntity> list) {
        LogUtils.iTag(TAG, "onAddVertexListSuccess: list=" + list);
        handleAddVertexListSuccess(list);
    }

    /**
     * Assumes a non-empty list: commands are queued for every vertex, edges are chained from the
     * first one, and only the first one's edge is loaded for display.
     */
    private void handleAddVertexListSuccess(List<PureVertexEntity> list) {
        mKeywordStr = null;
        resetEtKeyword();

        generateAddVertexCommandList(list);
        generateAddEdgeCommandList(list);
        loadEdge(list.get(0).id, false, false, null);
    }

    /**
     * 生成添加积点命令列表
     */
    private void generateAddVertexCommandList(List<PureVertexEntity> list) {
        CommandHelper.generateAddVertexCommandList(list);
    }

    /**
     * 生成添加链接命令列表
     */
    private void generateAddEdgeCommandList(List<PureVertexEntity> list) {
        // The first vertex is the parent of every edge command in the list.
        CommandHelper.generateAddEdgeCommandList(list.get(0).id, list,
                null, true);
    }

    @Override
    public void onAddVertexListFailure(String errorMsg) {
        LogUtils.vTag(TAG, "onAddVertexListFailure: errorMsg=" + errorMsg);
        showToastMsgShort(errorMsg);
    }

    /**
     * Commands and record refresh come first in both cases; an isolated-vertex clear then gets a
     * response event, while any other delete shows a toast and saves the removed vertex's children
     * to history.
     */
    @Override
    public void onDeleteVertexListSuccess(List<String> idList, List<PureVertexEntity> list, List<PureVertexEntity> parentList, boolean isFromRemoveParent) {
        LogUtils.iTag(TAG, "onDeleteVertexListSuccess: idList=" + idList + " list=" + list + " childList=" + parentList
                + " isClearIsolated=" + isFromRemoveParent);
        handleDeleteVertexSuccess(idList, list, parentList, true);
        if (isFromRemoveParent) {
            postVertexIsolatedVertexClearResponseEvent(true);
        } else {
            handleDeleteVertexCompletelySuccess(list, parentList);
        }
    }

    /**
     * Static so the main screen's answer to the bottom menu's delete ends the same way.
     */
    public static void handleDeleteVertexCompletelySuccess(List<PureVertexEntity> list, List<PureVertexEntity> parentList) {
        showToastSuccessInfoShort(AppResUtils.getString(R.string.tips_delete_completely_success));
        PureVertexEntity selfEntity = list.get(0);
        if (ObjectUtils.isNotEmpty(selfEntity.children)) {
            handleAddVertexHistoryList(selfEntity, selfEntity.children, parentList);
        }
    }

    private void postVertexIsolatedVertexClearResponseEvent(boolean success) {
        TargetInfo event = new VertexTargetInfo();
        event.target = VertexEvent.TARGET_VERTEX_COMMON;
        event.type = VertexEvent.TYPE_VERTEX_ISOLATED_VERTEX_CLEAR_RESPONSE;
        event.data = JSON.toJSONString(success);
        EventBus.getDefault().post(event);
    }

    /**
     * Commands are generated on the presenter path only; the deleted-vertex event path passes
     * false. Either way the records of the deleted vertices are refreshed.
     */
    private void handleDeleteVertexSuccess(List<String> idList, List<PureVertexEntity> list, List<PureVertexEntity> parentList, boolean needGenerateDeleteVertexCommandList) {
        if (needGenerateDeleteVertexCommandList) {
            tryToGenerateDeleteVertexCommandList(idList, list, parentList);
        }
        if (ObjectUtils.isNotEmpty(list)) {
            List<String> deleteIdList = Stream.of(list)
                    .map(a -> a.id)
                    .collect(Collectors.toList());
            LogUtils.iTag(TAG, "handleDeleteVertexSuccess: deleteIdList=" + deleteIdList);
            handleVertexBatchUpdated(deleteIdList, false);
        }
    }

    /**
     * Works only on entities whose id was asked for. Example: idList ["v1"] and v1 with child c1
     * and parent p1 queue remove edge v1 to c1 and p1 to v1 (each only if that side is the user's
     * own) and then delete v1; all parentList ids get delete commands afterwards.
     */
    public static void tryToGenerateDeleteVertexCommandList(List<String> idList, List<PureVertexEntity> list, List<PureVertexEntity> parentList) {
        LogUtils.vTag(TAG, "handleDeleteVertexSuccess: idList=" + idList + " list=" + list + " childList=" + parentList);
        if (ObjectUtils.isNotEmpty(idList)
                && ObjectUtils.isNotEmpty(list)) {
            Set<String> idSet = Stream.of(idList).collect(Collectors.toSet());
            Stream.of(list)
                    .filter(a -> idSet.contains(a.id))
                    .forEach(a -> {
                        List<String> childIdList = a.children;
                        if (ObjectUtils.isNotEmpty(childIdList)) {
                            VertexWrapperEntity wrapperEntity = VertexWrapperHelper.getVertexWrapperEntity(a.id);
                            generateRemoveEdgeCommandList(wrapperEntity, childIdList);
                        }
                        List<String> parentIdList = a.parentIdList;
                        if (ObjectUtils.isNotEmpty(parentIdList)) {
                            Stream.of(parentIdList)
                                    .forEach(b -> {
                                        VertexWrapperEntity wrapperEntity = VertexWrapperHelper.getVertexWrapperEntity(b);
                                        generateRemoveEdgeCommand(wrapperEntity, a.id);
                                    });
                        }
                        generateDeleteVertexCommand(a.id);
                    });

            if (ObjectUtils.isNotEmpty(parentList)) {
                List<String> parentIdList = Stream.of(parentList)
                        .map(a -> a.id)
                        .collect(Collectors.toList());
                generateDeleteVertexCommandList(parentIdList);
            }

        }

    }

    /**
     * Child edges are only removed for a parent the user owns.
     */
    private static void generateRemoveEdgeCommandList(VertexWrapperEntity parentEntity, List<String> childIdList) {
        if (!VertexWrapperHelper.checkIsOwn(parentEntity)) {
            return;
        }
        generateRemoveEdgeCommandList(parentEntity.id, childIdList);
    }

    private static void generateRemoveEdgeCommandList(String id, List<String> childIdList) {
        CommandHelper.generateRemoveEdgeCommandList(id, childIdList);
    }

    public static void generateDeleteVertexCommand(String id) {
        CommandHelper.generateDeleteVertexCommand(id);
    }

    public static void generateDeleteVertexCommandList(List<String> idList) {
        CommandHelper.generateDeleteVertexCommandList(idList);
    }

    @Override
    public void onDeleteVertexListFailure(String errorMsg, boolean isFromRemoveParent) {
        LogUtils.vTag(TAG, "onDeleteVertexListFailure: errorMsg=" + errorMsg);
        if (isFromRemoveParent) {
            postVertexIsolatedVertexClearResponseEvent(false);
        } else {
            showToastFailureInfoShort(AppResUtils.getString(R.string.tips_delete_completely_failure));
        }
    }

    /**
     * The ids themselves are not used here; only the requester tag is sent back, and the requester
     * retries its own action.
     */
    @Override
    public void onGenerateIdListSuccess(List<String> idList, String from) {
        LogUtils.iTag(TAG, "onGenerateIdListSuccess: list=" + idList + " tag=" + from);
        handleGenerateIdListSuccess(idList, from);
    }

    private void handleGenerateIdListSuccess(List<String> idList, String from) {
        postVertexIdGenerateResponseEvent(from);
    }

    private void postVertexIdGenerateResponseEvent(String from) {
        LogUtils.dTag(TAG, "postVertexIdGenerateResponseEvent: tag=" + from);
        TargetInfo event = new VertexTargetInfo();
        event.target = VertexEvent.TARGET_VERTEX_COMMON;
        event.type = VertexEvent.TYPE_VERTEX_ID_GENERATE_RESPONSE;
        event.data = from;
        EventBus.getDefault().post(event);
    }

    @Override
    public void onGenerateIdListFailure(String errorMsg) {
        LogUtils.vTag(TAG, "onGenerateIdListFailure: errorMsg=" + errorMsg);
    }

    /**
     * Acts only on the final batch: clears loading, marks loaded, then refreshes records for the
     * returned ids or, with nothing to refresh, tries the official list when asked.
     */
    @Override
    public void onLoadOwnVertexListSuccess(List<PureVertexEntity> list, boolean isFromBatchLoad, boolean isNeedBatchLoad, boolean isFromFavorite) {
        String tag = TAG;
        LogUtils.iTag(tag, "onLoadOwnVertexListSuccess: list=" + list + " latest=" + isFromBatchLoad
                + " needBatchUpdate=" + isNeedBatchLoad + " needLoadOfficialEdgeList=" + isFromFavorite);
        if (isFromBatchLoad) {
            mIsOwnVertexListLoading = false;
            mIsOwnVertexListLoaded = true;
            if (isNeedBatchLoad) {
                if (ObjectUtils.isNotEmpty(list)) {
                    List<String> idList = Stream.of(list)
                            .map(a -> a.id)
                            .collect(Collectors.toList());
                    LogUtils.iTag(tag, "onLoadOwnVertexListSuccess: idList=" + idList);
                    handleVertexBatchUpdated(idList, isFromFavorite);
                } else if (isFromFavorite) {
                    tryToLoadOfficialEdgeList();
                }
            } else {
                if (isFromFavorite) {
                    tryToLoadOfficialEdgeList();
                }
            }
        }
    }

    /**
     * The loaded flag stays false after a failure, so the official list keeps waiting until a
     * later own-list load succeeds.
     */
    @Override
    public void onLoadOwnVertexListFailure(String errorMsg) {
        LogUtils.vTag(TAG, "onLoadOwnVertexListFailure: errorMsg=" + errorMsg);
        mIsOwnVertexListLoading = false;
    }

    /**
     * On the final batch, either chains into the foreign edge load with three flags or refreshes
     * records for the returned ids; an empty list with no edge load does nothing more.
     */
    @Override
    public void onLoadForeignVertexListSuccess(List<PureVertexEntity> list, boolean latest,
                                               boolean needShowRedDot, boolean needLoadForeignEdgeList, boolean needBatchUpdate, boolean needLoadOfficialEdgeList) {
        String tag = TAG;
        LogUtils.iTag(tag, "onLoadForeignVertexListSuccess: list=" + list + " latest=" + latest
                + " needShowRedDot=" + needShowRedDot
                + " needLoadForeignEdgeList=" + needLoadForeignEdgeList
                + " needBatchUpdate=" + needBatchUpdate
                + " needLoadOfficialEdgeList=" + needLoadOfficialEdgeList);
        if (latest) {
            mIsForeignVertexListLoading = false;
            mIsForeignVertexListLoaded = true;
            if (needLoadForeignEdgeList) {
                tryToLoadForeignEdgeList(needShowRedDot, needBatchUpdate, needLoadOfficialEdgeList);
            } else {
                if (needBatchUpdate) {
                    if (ObjectUtils.isNotEmpty(list)) {
                        List<String> idList = Stream.of(list)
                                .map(a -> a.id)
                                .collect(Collectors.toList());
                        LogUtils.iTag(tag, "onLoadForeignVertexListSuccess: idList=" + idList);
                        handleVertexBatchUpdated(idList, needLoadOfficialEdgeList);
                    }
                }
            }
        }
    }

    /**
     * The loaded flag stays false, which keeps the official list waiting.
     */
    @Override
    public void onLoadForeignVertexListFailure(String errorMsg) {
        LogUtils.vTag(TAG, "onLoadForeignVertexListFailure: errorMsg=" + errorMsg);
        mIsForeignVertexListLoading = false;
    }

    /**
     * The same bookkeeping runs in every case; a delete-edge origin shows the share dialog in its
     * success state, otherwise a toast appears only when asked for.
     */
    @Override
    public void onUpdateVertexSuccess(PureVertexEntity entity, List<String> doneeList, boolean isRemoveShare, boolean isStopShare, boolean isAddShare, boolean needShowToast, boolean isFromRemoveParent) {
        LogUtils.iTag(TAG, "onUpdateVertexSuccess: entity=" + entity
                + " doneeList=" + doneeList + " isRemoveShare=" + isRemoveShare
                + " isStop=" + isStopShare
                + " isAddShare=" + isAddShare
                + " needShowTips=" + needShowToast
                + " isDeleteEdge=" + isFromRemoveParent);
        handleUpdateVertexSuccess(entity, doneeList, isRemoveShare);
        if (isFromRemoveParent) {
            showBottomShareDialog(VertexWrapperHelper.convertToVertexWrapperEntity(entity), true);
        } else if (needShowToast) {
            showToastSuccessInfoShort(ShareUpdateResponder.successTips(isRemoveShare, isStopShare, isAddShare));
        }
    }

    /**
     * ShareUpdateResponder takes the share result first, then the vertex's records are reloaded
     * with edges.
     */
    private void handleUpdateVertexSuccess(PureVertexEntity entity, List<String> doneeList, boolean isRemoveShare) {
        VertexWrapperEntity wrapperEntity = VertexWrapperHelper.generateVertexWrapperEntity(entity);

        ShareUpdateResponder.updated(entity, doneeList, isRemoveShare);
        handleVertexUpdated(wrapperEntity);
    }

    /**
     * The failure is reported to ShareUpdateResponder first. A delete-edge origin shows the
     * failure dialog for the cached wrapper; otherwise the tip is stop failure for a stop, remove
     * failure for another removal, and share failure for an add.
     */
    @Override
    public void onUpdateVertexFailure(String errorMsg, boolean isRemoveShare, boolean isStop,
                                      boolean needShowTips, boolean isDeleteEdge, String vertexId) {
        LogUtils.vTag(TAG, "onUpdateVertexFailure: errorMsg=" + errorMsg +
                " isRemoveShare=" + isRemoveShare +
                " isStop=" + isStop +
                " needShowTips=" + needShowTips +
                " isDeleteEdge=" + isDeleteEdge +
                " vertexId=" + vertexId);

        ShareUpdateResponder.postResponse(false, null, isRemoveShare);

        if (isDeleteEdge) {
            showBottomShareDialog(VertexWrapperHelper.getVertexWrapperEntity(vertexId), false);
        } else {
            if (needShowTips) {
                String tips = isRemoveShare ? (
                        isStop ? AppResUtils.getString(R.string.tips_stop_share_failure) :
                                AppResUtils.getString(R.string.tips_remove_share_failure)) :
                        AppResUtils.getString(R.string.tips_share_failure);
                showToastFailureInfoShort(tips);
            } else {
                // nothing to do;
            }
        }
    }

    /**
     * Disband bookkeeping, success toast, then the removed children are saved to history.
     */
    @Override
    public void onDisbandEdgeSuccess(PureVertexEntity entity, List<String> imageIdList, boolean isCastSharePop) {
        LogUtils.iTag(TAG, "onDisbandEdgeSuccess: entity=" + entity +
                " childIdList=" + imageIdList +
                " needStopShare=" + isCastSharePop);

        handleDisbandEdgeSuccess(entity, imageIdList);
        showToastSuccessInfoShort(AppResUtils.getString(R.string.tips_delete_edge_success));

        handleAddVertexHistoryList(entity, imageIdList);
    }

    /**
     * Children are looked up locally and sent through the presenter; an empty or null id list
     * sends nothing.
     */
    private void handleAddVertexHistoryList(PureVertexEntity pureVertexEntity, List<String> imageIdList) {
        if (ObjectUtils.isNotEmpty(imageIdList)) {
            List<PureVertexEntity> list = new ArrayList<>(imageIdList.size());
            Stream.of(imageIdList).forEach(id -> {
                list.add(PureVertexManager.getInstance().getPureVertexEntity(id));
            });
            addVertexHistoryList(pureVertexEntity, list);
        }
    }

    /**
     * Each child is looked up locally first, falling back to the moved vertices by id, and the
     * history is written straight through VertexHistoryServiceModel because a static method has no
     * presenter.
     */
    private static void handleAddVertexHistoryList(PureVertexEntity pureVertexEntity, List<String> imageIdList, List<PureVertexEntity> moveList) {
        List<PureVertexEntity> list = new ArrayList<>(imageIdList.size());

        Map<String, PureVertexEntity> moveMap = Stream.of(moveList).collect(Collectors.toMap(PureVertexEntity::getId, entity -> entity));

        Stream.of(imageIdList).forEach(id -> {
            PureVertexEntity childVertexEntity = PureVertexManager.getInstance().getPureVertexEntity(id);
            Log.i(TAG, "handleAddVertexHistoryList: childVertexEntity=" + childVertexEntity);
            // 本地找不到时，从被移动的点中取
            if (childVertexEntity == null) {
                childVertexEntity = moveMap.get(id);
            }
            list.add(childVertexEntity);
        });

        // The model call of the presenter's addVertexHistoryList; the home screen reads nothing from its answer.
        VertexHistoryServiceModel.getInstance().addVertexHistoryList(pureVertexEntity, list, new CommonDataUpdateCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>>() {
            @Override
            public void onDataSuccess(CommonResponse<CommonResponseBody<PureVertexEntity>> response) {
            }
        });
    }

    /**
     * One wrapper built from the returned entity is used for every step: cache expunge when it has
     * no donees, remove-edge commands for the user's own vertex, record reload and both events.
     */
    private void handleDisbandEdgeSuccess(PureVertexEntity entity, List<String> imageIdList) {
        VertexWrapperEntity vertexWrapperEntity = VertexWrapperHelper.generateVertexWrapperEntity(entity);

        if (!VertexWrapperHelper.checkHasDonees(vertexWrapperEntity)) {
            // 没有Donees时，将该点信息从VertexWrapperMap中移除
            VertexWrapperHelper.expungeVertexWrapperMap(vertexWrapperEntity);
        }

        // 生成Command，并更新被移除的边信息
        if (ObjectUtils.isNotEmpty(imageIdList)) {
            Stream.of(imageIdList).forEach(imageId -> {
                generateRemoveEdgeCommand(vertexWrapperEntity, imageId);
            });
        }

        // 触发BatchUpdate，统一处理UI
        handleVertexUpdated(vertexWrapperEntity);

        // 触发RemoveVertexFromEdge，请求解除边后续动作
        postVertexEdgeRemovedEvent(vertexWrapperEntity, null);

        // 触发DisbandEdge事件
        postVertexEdgeDisbandedEvent(vertexWrapperEntity);
    }

    @Override
    public void onDisbandEdgeFailure(String errorMsg) {
        LogUtils.vTag(TAG, "onDisbandEdgeFailure: errorMsg=" + errorMsg);
        showToastFailureInfoShort(AppResUtils.getString(R.string.tips_disband_failure));
    }

    /**
     * Delegates to the static handler shared with the main screen's popup answers.
     */
    @Override
    public void onUpdateVertexExtendDataSuccess(PureVertexEntity entity,
                                                String operateType) {
        LogUtils.iTag(TAG, "onUpdateVertexExtendDataSuccess: entity=" + entity +
                " operateType=" + operateType);

        handleUpdateVertexExtendDataSuccess(entity, operateType);
    }

    /**
     * Static so the main screen's answers to the popup's highlight and complete end the same way.
     */
    public static void handleUpdateVertexExtendDataSuccess(PureVertexEntity entity, String operateType) {
        // Cache update and update command first, then the entity and all its cached parents are
        // refreshed in one batch.
        VertexWrapperEntity vertexWrapperEntity =
                VertexWrapperHelper.generateVertexWrapperEntity(entity);

        VertexWrapperHelper.updateVertexWrapperMap(vertexWrapperEntity, false);

        // 生成Update Command
        generateUpdateVertexCommand(entity);

        List<PureVertexEntity> pureVertexEntityList = new ArrayList<>();
        pureVertexEntityList.add(entity);

        // 将父点加入列表，进行父点更新
        List<String> parentIdList = entity.parentIdList;
        if (ObjectUtils.isNotEmpty(parentIdList)) {
            Stream.of(parentIdList).forEach(
                    parentId -> pureVertexEntityList
                            .add(PureVertexManager.getInstance().getPureVertexEntity(parentId)));
        }

        // 触发BatchUpdated事件
        postVertexBatchUpdatedEvent(pureVertexEntityList);
        // The same vertices are also sent, after an async lookup, to the edge valid display
        // screen's own target.
        updateChangeToOtherActivity(pureVertexEntityList);

        // Only highlight shows a toast, worded by whether the new data marks the vertex as
        // highlighted; complete and other types are silent.
        if (operateType.equals("popup_menu_operation_type_highlight")) {
            showToastSuccessInfoShort(
                    AppResUtils.getString(VertexWrapperHelper.checkIsHighlight(entity.typ, entity.data) ?
                            R.string.tips_highlight_success :
                            R.string.tips_highlight_remove_success));
        } else if (operateType.equals("popup_menu_operation_type_complete")) {
            // nothing to do;
        } else {
            // nothing to do;
        }
    }

    /**
     * Finds the current versions of the vertices asynchronously and posts them to the display
     * screen once converted.
     */
    private static void updateChangeToOtherActivity(List<PureVertexEntity> webEntityList) {
        VertexListHelper.findVertexListAsync(webEntityList, new VertexListHelper.FindVertexListCallback() {
            @Override
            public void onConvert(List<PureVertexEntity> resultList) {
                LogUtils.iTag(TAG, "updateChangeToOtherActivity onDataSuccess: resultList=" + resultList);
                Log.d(TAG, "updateChangeToOtherActivity onDataSuccess == " + 11);
                postVertexBatchUpdatedEventToEvtaTiaDisplayActivity(resultList);
            }
        });
    }

    /**
     * Posts on the display activity's own target rather than the common one, so only that screen
     * picks it up.
     */
    public static void postVertexBatchUpdatedEventToEvtaTiaDisplayActivity(List<PureVertexEntity> pureVertexEntityList) {
        LogUtils.dTag(TAG, "postVertexBatchUpdatedEventToEvtaTiaDisplayActivity: toUpdateList.size()=" + pureVertexEntityList.size());
        TargetInfo event = new VertexTargetInfo();
        event.target = VertexEvent.TARGET_VERTEX_EDGE_VALID_DISPLAY_ACTIVITY;
        event.type = VertexEvent.TYPE_VERTEX_BATCH_UPDATED;
        event.data = JSON.toJSONString(pureVertexEntityList);
        EventBus.getDefault().post(event);
    }

    private static void generateUpdateVertexCommand(PureVertexEntity entity) {
        CommandHelper.generateUpdateVertexCommand(entity);
    }

    @Override
    public void onUpdateVertexExtendDataFailure(String errorMsg) {
        LogUtils.vTag(TAG, "onUpdateVertexExtendDataFailure: errorMsg=" + errorMsg);
    }

    /**
     * Bookkeeping first, then a success toast.
     */
    @Override
    public void onAddVertexToFavoriteSuccess(List<PureVertexEntity> pureVertexEntityList, boolean isExistsFavoriteRecord,
                                             VertexWrapperEntity topicVertexEntity, boolean isSubItemFavorite) {
        LogUtils.iTag(TAG, "onAddVertexToFavoriteSuccess: list=" + pureVertexEntityList +
                " favoriteRecordExist=" + isExistsFavoriteRecord +
                " parentVertexWrapperEntity=" + topicVertexEntity +
                " isSubitem=" + isSubItemFavorite);

        handleAddVertexToFavoriteSuccess(pureVertexEntityList, isExistsFavoriteRecord, topicVertexEntity, isSubItemFavorite);
        showToastSuccessInfoShort(AppResUtils.getString(R.string.tips_favorite_success));
    }

    /**
     * The list from the presenter is changed in place. Example: [v] as a subitem with parent p
     * becomes [v, p]; with an existing record both stay and the size-two branch runs with p at
     * index 1, but without one v is taken off for loadEdge, leaving [p], so no edge-added event is
     * posted.
     */
    private void handleAddVertexToFavoriteSuccess(List<PureVertexEntity> pureVertexEntityList,
                                                  boolean isExistsFavoriteRecord,
                                                  VertexWrapperEntity parentVertexWrapperEntity,
                                                  boolean isSubitem) {
        // 若此点没有收藏记录，则需要生成此点Add Command，若已有收藏记录，则不需要
        if (!isExistsFavoriteRecord) {
            generateAddVertexCommand(pureVertexEntityList.get(0));
        }

        // 生成Add Edge Command
        generateAddEdgeCommandList(pureVertexEntityList);

        VertexWrapperEntity vertexWrapperEntity =
                VertexWrapperHelper.generateVertexWrapperEntity(pureVertexEntityList.get(0));

        VertexWrapperHelper.updateVertexWrapperMap(vertexWrapperEntity);

        if (isSubitem) {
            PureVertexEntity parentVertexEntity = VertexWrapperHelper.generatePureVertexEntity(parentVertexWrapperEntity);
            pureVertexEntityList.add(parentVertexEntity);
        }

        if (isExistsFavoriteRecord) {
            // 触发BatchUpdate，统一处理UI
            postVertexBatchUpdatedEvent(pureVertexEntityList);
        } else {
            loadEdge(pureVertexEntityList.remove(0).id, false, false, pureVertexEntityList);
        }

        if (pureVertexEntityList.size() >= 2) {
            VertexWrapperEntity finalVertexWrapperEntity = vertexWrapperEntity;
            PureVertexEntity childVertexEntity = pureVertexEntityList.get(1);

            vertexWrapperEntity = VertexWrapperHelper.generateVertexWrapperEntity(childVertexEntity);
            VertexWrapperHelper.updateVertexWrapperMap(vertexWrapperEntity);
            postVertexEdgeAddedEventToEvtaTiaDisplayActivity(finalVertexWrapperEntity, vertexWrapperEntity);
        }
    }

    /**
     * This activity's onEvent also handles this target and type, so while it is subscribed each
     * post here also reloads the records of those vertices here.
     */
    private static void postVertexBatchUpdatedEvent(List<PureVertexEntity> pureVertexEntityList) {
        LogUtils.dTag(TAG, "postVertexBatchUpdatedEvent: list=" + pureVertexEntityList);
        TargetInfo event = new VertexTargetInfo();
        event.target = VertexEvent.TARGET_VERTEX_COMMON;
        event.type = VertexEvent.TYPE_VERTEX_BATCH_UPDATED;
        event.data = JSON.toJSONString(pureVertexEntityList);
        EventBus.getDefault().post(event);
    }

    /**
     * Posts to the display activity's target with an empty tag.
     */
    private void postVertexEdgeAddedEventToEvtaTiaDisplayActivity(VertexWrapperEntity vertexWrapperEntity, VertexWrapperEntity parentEntity) {
        LogUtils.dTag(TAG, "postVertexEdgeAddedEventToEvtaTiaDisplayActivity: vertexWrapperEntity=" + vertexWrapperEntity);
        TargetInfo event = new VertexTargetInfo();
        event.target = VertexEvent.TARGET_VERTEX_EDGE_VALID_DISPLAY_ACTIVITY;
        event.type = VertexEvent.TYPE_VERTEX_EDGE_ADDED;
        event.data = JSON.toJSONString(new PopupMenuVertexWrapperEntity(
                "", parentEntity, vertexWrapperEntity));
        EventBus.getDefault().post(event);
    }

    @Override
    public void onAddVertexToFavoriteFailure(String errorMsg) {
        LogUtils.vTag(TAG, "onAddVertexToFavoriteFailure: errorMsg=" + errorMsg);
    }

    /**
     * Reuses the edge removal bookkeeping for the unfavorited vertex, then toasts.
     */
    @Override
    public void onRemoveVertexFromFavoriteSuccess(PureVertexEntity vertexEntity,
                                                  List<PureVertexEntity> parentEntityList) {
        LogUtils.iTag(TAG, "onRemoveVertexFromFavoriteSuccess: entity=" + vertexEntity +
                " parentList=" + parentEntityList);

        handleRemoveEdgeSuccess(vertexEntity, parentEntityList, true);
        showToastSuccessInfoShort(AppResUtils.getString(R.string.tips_unfavorite_success));
    }

    @Override
    public void onRemoveVertexFromFavoriteFailure(String errorMsg) {
        LogUtils.vTag(TAG, "onRemoveVertexFromFavoriteFailure: errorMsg=" + errorMsg);
    }

    /**
     * Every favorite edge is appended as a fresh row; an empty or null result only shows an error
     * toast.
     */
    @Override
    public void onLoadFavoriteEdgeListSuccess(List<VertexWrapperEntity> vertexWrapperEntityList,
                                              boolean needShowErrorTip) {
        if (ObjectUtils.isNotEmpty(vertexWrapperEntityList)) {
            Stream.of(vertexWrapperEntityList).forEach(entity -> handleLoadEdgeSuccess(
                    null, false, entity, false, true, false, null));
        } else {
            showToastErrorInfoShort(AppResUtils.getString(R.string.tips_empty_favorite_edge_list));
        }
    }

    @Override
    public void onLoadFavoriteEdgeListFailure(String errorMsg) {
        LogUtils.vTag(TAG, "onLoadFavoriteEdgeListFailure: errorMsg=" + errorMsg);
    }

    /**
     * Marks the load done, stores the red dot wish and replaces mForeignEdgeList, then refreshes
     * records or tries the official list; the red dot recomputation runs last in every case.
     */
    @Override
    public void onLoadForeignEdgeListSuccess(List<VertexWrapperEntity> vertexWrapperEntityList,
                                             boolean needShowRedDot,
                                             boolean needBatchUpdated,
                                             boolean needLoadOfficialEdgeList) {
        mIsForeignEdgeListLoading = false;
        mIsForeignEdgeListLoaded = true;
        mIsNeedShowRedDot = needShowRedDot;

        mForeignEdgeList.clear();

        if (ObjectUtils.isNotEmpty(vertexWrapperEntityList)) {
            mForeignEdgeList.addAll(vertexWrapperEntityList);

            if (needBatchUpdated) {
                List<String> idList =
                        Stream.of(vertexWrapperEntityList).map(entity -> entity.id).collect(Collectors.toList());
                LogUtils.iTag(TAG, "onLoadForeignEdgeListSuccess: idList=" + idList);
                handleVertexBatchUpdated(idList, needLoadOfficialEdgeList);
            } else if (needLoadOfficialEdgeList) {
                tryToLoadOfficialEdgeList();
            } else {
                // nothing to do;
            }
        } else if (needLoadOfficialEdgeList) {
            tryToLoadOfficialEdgeList();
        }

        tryToHandleForeignEdgeUpdated();
    }

    /**
     * Loaded stays false, so the red dot recomputation keeps waiting.
     */
    @Override
    public void onLoadForeignEdgeListFailure(String errorMsg) {
        LogUtils.vTag(TAG, "onLoadForeignEdgeListFailure: errorMsg=" + errorMsg);
        mIsForeignEdgeListLoading = false;
    }

    /**
     * Answers the requester with the ids only; an empty or null result posts "[]".
     */
    @Override
    public void onLoadIsolatedVertexListSuccess(List<PureVertexEntity> vertexWrapperEntityList) {
        mIsIsolatedVertexListLoading = false;
        postVertexIsolatedVertexListLoadResponseEvent(vertexWrapperEntityList);
    }

    private void postVertexIsolatedVertexListLoadResponseEvent(List<PureVertexEntity> vertexWrapperEntityList) {
        TargetInfo event = new VertexTargetInfo();
        event.target = VertexEvent.TARGET_VERTEX_COMMON;
        event.type = VertexEvent.TYPE_VERTEX_ISOLATED_VERTEX_LIST_LOAD_RESPONSE;
        List<String> idList = new ArrayList<>(0);
        if (ObjectUtils.isNotEmpty(vertexWrapperEntityList)) {
            idList = Stream.of(vertexWrapperEntityList)
                    .map(entity -> entity.id)
                    .collect(Collectors.toList());
        }
        event.data = JSON.toJSONString(idList);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onLoadIsolatedVertexListFailure(String errorMsg) {
        LogUtils.vTag(TAG, "onLoadIsolatedVertexListFailure: errorMsg=" + errorMsg);
        mIsIsolatedVertexListLoading = false;
    }

    @Override
    public void onAddVertexHistoryListFailure(String errorMsg) {
        LogUtils.vTag(TAG, "onAddVertexHistoryListFailure: errorMsg=" + errorMsg);
    }

    /**
     * Only the shared vertex ids go back to the bottom menu.
     */
    @Override
    public void onDeleteVertexHistoryListSuccess(List<String> sharedVertexIdList,
                                                 List<PureVertexEntity> sharedVertexList,
                                                 List<PureVertexEntity> unsharedVertexList) {
        LogUtils.iTag(TAG, "onDeleteVertexHistoryListSuccess: list=" +
                sharedVertexList);
        postBottomMenuClearResponseEvent(sharedVertexIdList);
    }

    /**
     * Posted as a plain TargetInfo on the bottom menu target, unlike the vertex events.
     */
    private void postBottomMenuClearResponseEvent(List<String> vertexIdList) {
        LogUtils.dTag(TAG, "postBottomMenuClearResponseEvent: idList=" + vertexIdList);
        TargetInfo event = new TargetInfo();
        event.target = BottomMenuEvent.TARGET_BOTTOM_MENU_COMMON;
        event.type = BottomMenuEvent.TYPE_BOTTOM_MENU_CLEAR_RESPONSE;
        event.data = JSON.toJSONString(vertexIdList);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onDeleteVertexHistoryListFailure(String errorMsg) {
        LogUtils.vTag(TAG, "onDeleteVertexHistoryListFailure: errorMsg=" + errorMsg);
    }

    /**
     * Sticky and delivered on the main thread, so a request posted before this screen registered
     * is still handled once it does.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(TargetInfo info) {
        // The screens and helpers post their requests as TargetInfo: they take the routes below.
        Event event = new Event();
        event.target = info.target;
        event.type = info.type;
        event.data = info.data;
        onEvent(event);
    }

    /**
     * Dispatch by target, then by type. The address book all-list response and the three
     * notification share events ask EventBus to drop their sticky copy before handling, so a later
     * registration does not replay them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(Event event) {
        // HomeEvent
        if (event.target == HomeEvent.TARGET_HOME_COMMON) {
            if (event.type == HomeEvent.TYPE_HOME_SEARCH_EDGE_RESULT_SELECTED) {
                Log.w(TAG, "onEvent: HomeEvent 00=" + event.data);
                handleHomeSearchEdgeResultSelected(event.data);
            } else if (event.type == HomeEvent.TYPE_HOME_SEARCH_ADDRESS_BOOK_RESULT_SELECTED) {
                Log.w(TAG, "onEvent: HomeEvent 11=" + event.data);
                handleHomeSearchAddressBookResultSelected(event.data);
            }
        }
        // VertexEvent
        else if (event.target == VertexEvent.TARGET_VERTEX_COMMON) {
            if (event.type == VertexEvent.TYPE_VERTEX_CLICKED) {
                Log.w(TAG, "onEvent: VertexEvent 00=" + event.data);
                handleVertexClicked(event.data);
            } else if (event.type == VertexEvent.TYPE_VERTEX_UPDATED) {
                Log.w(TAG, "onEvent: VertexEvent 11=" + event.data);
                handleVertexUpdated(event.data);
            } else if (event.type == VertexEvent.TYPE_VERTEX_EDGE_MORE_OPERATION_REQUEST) {
                Log.w(TAG, "onEvent: VertexEvent 22=" + event.data);
                handleVertexEdgeMoreOperationRequest(event.data);
            } else if (event.type == VertexEvent.TYPE_VERTEX_BATCH_UPDATED) {
                Log.w(TAG, "onEvent: VertexEvent 33=" + event.data);
                handleVertexBatchUpdated(event.data);
            } else if (event.type == VertexEvent.TYPE_VERTEX_ID_GENERATE_REQUEST) {
                Log.w(TAG, "onEvent: VertexEvent 44=" + event.data);
                handleVertexIdGenerateRequest(event.data);
            } else if (event.type == VertexEvent.TYPE_VERTEX_ID_GENERATE_RESPONSE) {
                Log.w(TAG, "onEvent: VertexEvent 55=" + event.data);
                handleVertexIdGenerateResponse(event.data);
            } else if (event.type == VertexEvent.TYPE_VERTEX_DELETED) {
                Log.w(TAG, "onEvent: VertexEvent 66=" + event.data);
                handleVertexDeleted(event.data);
            } else if (event.type == VertexEvent.TYPE_VERTEX_KEYWORD_SEARCH_RESULT_SELECTED) {
                Log.w(TAG, "onEvent: VertexEvent 77=" + event.data);
                handleVertexKeywordSearchResultSelected(event.data);
            } else if (event.type == VertexEvent.TYPE_VERTEX_USER_EDGE_LIST_LOAD_REQUEST) {
                Log.w(TAG, "onEvent: VertexEvent 88=" + event.data);
                handleVertexUserEdgeListLoadRequest(event.data);
            } else if (event.type == VertexEvent.TYPE_VERTEX_HOME_HISTORY_CLEAR_REQUEST) {
                Log.w(TAG, "onEvent: VertexEvent 99=" + event.data);
                handleVertexHomeHistoryClearRequest(event.data);
            } else if (event.type == VertexEvent.TYPE_VERTEX_ISOLATED_VERTEX_LIST_LOAD_REQUEST) {
                Log.w(TAG, "onEvent: VertexEvent AA=" + event.data);
                handleVertexIsolatedVertexListLoadRequest(event.data);
            } else if (event.type == VertexEvent.TYPE_VERTEX_ISOLATED_VERTEX_CLEAR_REQUEST) {
                Log.w(TAG, "onEvent: VertexEvent BB=" + event.data);
                handleVertexIsolatedVertexClearRequest(event.data);
            }
        }
        else if (event.target == VertexEvent.TARGET_VERTEX_HOME_ACTIVITY) {
            if (event.type == VertexEvent.TYPE_VERTEX_UPDATED) {
                Log.w(TAG, "onEvent: VertexEvent 000=" + event.data);
                handleVertexUpdated(event.data);
            }
        }
        // PopupMenuEvent
        else if (event.target == PopupMenuEvent.TARGET_POPUP_MENU_COMMON) {
            if (event.type == PopupMenuEvent.TYPE_POPUP_MENU_EDIT_REQUEST) {
                Log.w(TAG, "onEvent: PopupMenuEvent 00=" + event.data);
                handlePopupMenuEditRequest(event.data);
            } else if (event.type == PopupMenuEvent.TYPE_POPUP_MENU_INSERT_REQUEST) {
                Log.w(TAG, "onEvent: PopupMenuEvent 11=" + event.data);
                handlePopupMenuInsertRequest(event.data);
            } else if (event.type == PopupMenuEvent.TYPE_POPUP_MENU_HIGHLIGHT_REQUEST) {
                Log.w(TAG, "onEvent: PopupMenuEvent 22=" + event.data);
                handlePopupMenuHighlightRequest(event.data);
            } else if (event.type == PopupMenuEvent.TYPE_POPUP_MENU_FAVORITE_REQUEST) {
                Log.w(TAG, "onEvent: PopupMenuEvent 33=" + event.data);
                handlePopupMenuFavoriteRequest(event.data);
            } else if (event.type == PopupMenuEvent.TYPE_POPUP_MENU_SEND_REQUEST) {
                Log.w(TAG, "onEvent: PopupMenuEvent 44=" + event.data);
                handlePopupMenuSendRequest(event.data);
            } else if (event.type == PopupMenuEvent.TYPE_POPUP_MENU_SEARCH_REQUEST) {
                Log.w(TAG, "onEvent: PopupMenuEvent 55=" + event.data);
                handlePopupMenuSearchRequest(event.data);
            } else if (event.type == PopupMenuEvent.TYPE_POPUP_MENU_SEARCH_DEFAULT_REQUEST) {
                Log.w(TAG, "onEvent: PopupMenuEvent 66=" + event.data);
                handlePopupMenuSearchDefaultRequest(event.data);
            } else if (event.type == PopupMenuEvent.TYPE_POPUP_MENU_SEARCH_MORE_REQUEST) {
                Log.w(TAG, "onEvent: PopupMenuEvent 77=" + event.data);
                handlePopupMenuSearchMoreRequest(event.data);
            } else if (event.type == PopupMenuEvent.TYPE_POPUP_MENU_COMPLETE_REQUEST) {
                Log.w(TAG, "onEvent: PopupMenuEvent 88=" + event.data);
                handlePopupMenuCompleteRequest(event.data);
            } else if (event.type == PopupMenuEvent.TYPE_POPUP_MENU_SUBITEM_REQUEST) {
                Log.w(TAG, "onEvent: PopupMenuEvent 99=" + event.data);
                handlePopupMenuSubitemRequest(event.data);
            } else if (event.type == PopupMenuEvent.TYPE_POPUP_MENU_REMOVE_REQUEST) {
                Log.w(TAG, "onEvent: PopupMenuEvent AA=" + event.data);
                handlePopupMenuRemoveRequest(event.data);
            }
        }
        // BottomMenuEvent
        else if (event.target == BottomMenuEvent.TARGET_BOTTOM_MENU_COMMON) {
            if (event.type == BottomMenuEvent.TYPE_BOTTOM_MENU_BATCH_OPERATION_REQUEST) {
                Log.w(TAG, "onEvent: BottomMenuEvent 00=" + event.data);
                handleBottomMenuBatchOperationRequest(event.data);
            } else if (event.type == BottomMenuEvent.TYPE_BOTTOM_MENU_DELETE_REQUEST) {
                Log.w(TAG, "onEvent: BottomMenuEvent 11=" + event.data);
                handleBottomMenuDeleteRequest(event.data);
            } else if (event.type == BottomMenuEvent.TYPE_BOTTOM_MENU_DISBAND_REQUEST) {
                Log.w(TAG, "onEvent: BottomMenuEvent 22=" + event.data);
                handleBottomMenuDisbandRequest(event.data);
            } else if (event.type == BottomMenuEvent.TYPE_BOTTOM_MENU_SEARCH_REQUEST) {
                Log.w(TAG, "onEvent: BottomMenuEvent 33=" + event.data);
                handleBottomMenuSearchRequest(event.data);
            } else if (event.type == BottomMenuEvent.TYPE_BOTTOM_MENU_REPORT_REQUEST) {
                Log.w(TAG, "onEvent: BottomMenuEvent 44=" + event.data);
                handleBottomMenuReportRequest(event.data);
            } else if (event.type == BottomMenuEvent.TYPE_BOTTOM_MENU_DEFAULT_SEARCH_MODIFY_REQUEST) {
                Log.w(TAG, "onEvent: BottomMenuEvent 55=" + event.data);
                handleBottomMenuDefaultSearchModifyRequest(event.data);
            } else if (event.type == BottomMenuEvent.TYPE_BOTTOM_MENU_CLEAR_REQUEST) {
                Log.w(TAG, "onEvent: BottomMenuEvent 66=" + event.data);
                handleBottomMenuClearRequest(event.data);
            }
        }
        // CommonEvent
        else if (event.target == CommonEvent.TARGET_COMMON) {
            if (event.type == CommonEvent.TYPE_COMMON_MINE_PAGE_CLOSED) {
                Log.w(TAG, "onEvent: CommonEvent 00=" + event.data);
                handleCommonMinePageClosed(event.data);
            } else if (event.type == CommonEvent.TYPE_COMMON_LOGIN_STATE_CHANGE) {
                Log.w(TAG, "onEvent: CommonEvent 11=" + event.data);
                handleLoginStateChange(event.data);
            } else if (event.type == CommonEvent.TYPE_COMMON_BACK_FROM_LOGIN_ACTIVITY_WITHOUT_LOGIN) {
                Log.w(TAG, "onEvent: CommonEvent 22=" + event.data);
                handleBackFromLoginActivityWithoutLogin(event.data);
            } else if (event.type == CommonEvent.TYPE_COMMON_NETWORK_STATE_CHANGE) {
                Log.w(TAG, "onEvent: CommonEvent 33=" + event.data);
                handleNetworkStateChange(event.data);
            } else if (event.type == CommonEvent.TYPE_COMMON_BACK_FROM_VERTEX_DETAIL_ACTIVITY) {
                Log.w(TAG, "onEvent: CommonEvent 44=" + event.data);
                handleBackFromVertexDetailActivity(event.data);
            } else if (event.type == CommonEvent.TYPE_COMMON_HIDE_KEYBOARD_REQUEST) {
                Log.w(TAG, "onEvent: CommonEvent 55=" + event.data);
                handleCommonHideKeyboardRequest(event.data);
            }
        }
        // VertexShareEvent
        else if (event.target == VertexShareEvent.TARGET_VERTEX_SHARE_COMMON) {
            if (event.type == VertexShareEvent.TYPE_VERTEX_SHARE_ADD_REQUEST) {
                Log.w(TAG, "onEvent: VertexShareEvent 00=" + event.data);
                handleVertexShareAddRequest(event.data);
            } else if (event.type == VertexShareEvent.TYPE_VERTEX_SHARE_REMOVE_REQUEST) {
                Log.w(TAG, "onEvent: VertexShareEvent 11=" + event.data);
                handleVertexShareRemoveRequest(event.data);
            } else if (event.type == VertexShareEvent.TYPE_VERTEX_SHARE_AUTHORIZATION_REQUEST) {
                Log.w(TAG, "onEvent: VertexShareEvent 22=" + event.data);
                handleVertexShareAuthorizationRequest(event.data);
            } else if (event.type == VertexShareEvent.TYPE_VERTEX_SHARE_ATTRIBUTE_UPDATE) {
                Log.w(TAG, "onEvent: VertexShareEvent 33=" + event.data);
                handleVertexShareAttributeUpdate(event.data);
            } else if (event.type == VertexShareEvent.TYPE_VERTEX_SHARE_ADD_SUBMIT_RESPONSE_SUCCESS) {
                Log.w(TAG, "onEvent: VertexShareEvent 44=" + event.data);
                handleVertexShareAddSubmitResponseSuccess(event.data);
            }
        }
        // AddressBookEvent
        else if (event.target == AddressBookEvent.TARGET_ADDRESS_BOOK_COMMON) {
            if (event.type == AddressBookEvent.TYPE_ADDRESS_BOOK_ALL_LIST_LOAD_RESPONSE) {
                Log.w(TAG, "onEvent: AddressBookEvent 00=" + event.data);
                EventBus.getDefault().removeStickyEvent(event);
                handleAddressBookAllListLoadResponse(event.data);
            } else if (event.type == AddressBookEvent.TYPE_ADDRESS_BOOK_MORE_OPERATION_REQUEST) {
                Log.w(TAG, "onEvent: AddressBookEvent 11=" + event.data);
                handleAddressBookMoreOperationRequest(event.data);
            } else if (event.type == AddressBookEvent.TYPE_ADDRESS_BOOK_DELETE_RESPONSE_SUCCESS) {
                Log.w(TAG, "onEvent: AddressBookEvent 22=" + event.data);
                handleAddressBookDeleteResponseSuccess(event.data);
            } else if (event.type == AddressBookEvent.TYPE_ADDRESS_BOOK_REMOVE) {
                Log.w(TAG, "onEvent: AddressBookEvent 33=" + event.data);
                handleAddressBookRemove(event.data);
            } else if (event.type == AddressBookEvent.TYPE_ADDRESS_BOOK_BLOCK_RESPONSE_SUCCESS) {
                Log.w(TAG, "onEvent: AddressBookEvent 77=" + event.data);
                handleAddressBookBlockResponseSuccess(event.data);
            } else if (event.type == AddressBookEvent.TYPE_ADDRESS_BOOK_UNBLOCK_RESPONSE_SUCCESS) {
                Log.w(TAG, "onEvent: AddressBookEvent 88=" + event.data);
                handleAddressBookUnblockResponseSuccess(event.data);
            }
        }
        // NotificationEvent
        else if (event.target == NotificationEvent.TARGET_NOTIFICATION_COMMON) {
            if (event.type == NotificationEvent.TYPE_NOTIFICATION_NEW_SHARE) {
                Log.w(TAG, "onEvent: NotificationEvent 22=" + event.data);
                EventBus.getDefault().removeStickyEvent(event);
                handleNotificationNewShare(event.data);
            } else if (event.type == NotificationEvent.TYPE_NOTIFICATION_REMOVE_SHARE) {
                Log.w(TAG, "onEvent: NotificationEvent 33=" + event.data);
                EventBus.getDefault().removeStickyEvent(event);
                handleNotificationRemoveShare(event.data);
            } else if (event.type == NotificationEvent.TYPE_NOTIFICATION_SHARED_VERTEX_UPDATE) {
                Log.w(TAG, "onEvent: NotificationEvent 44=" + event.data);
                EventBus.getDefault().removeStickyEvent(event);
                handleNotificationSharedVertexUpdate(event.data);
            }
        }
        // NotificationRecordEvent
        else if (event.target == 168192) {
            if (event.type == 167954) {
                Log.w(TAG, "onEvent: NotificationRecordEvent 00=" + event.data);
                handleNotificationRecordGetNewCountResponse(event.data);
            } else if (event.type == 167953) {
                Log.w(TAG, "onEvent: NotificationRecordEvent 11=" + event.data);
                handleNotificationRecordGetNewCountRequest(event.data);
            } else if (event.type == 167970) {
                Log.w(TAG, "onEvent: NotificationRecordEvent 22=" + event.data);
                handleNotificationRecordAboutShareLoadResponse(event.data);
            } else if (event.type == 167969) {
                Log.w(TAG, "onEvent: NotificationRecordEvent 33=" + event.data);
                handleNotificationRecordAboutShareLoadRequest(event.data);
            }
        }
        // FontSpecEvent
        else if (event.target == FontSpecEvent.TARGET_FONT_SPEC_COMMON) {
            if (event.type == FontSpecEvent.TYPE_FONT_SPEC_SELECTED) {
                Log.w(TAG, "onEvent: FontSpecEvent 00=" + event.data);
                handleFontSpecSelected(event.data);
            }
        }
    }

    /**
     * Only a different spec rebinds the list; the whole adapter is redrawn because every row uses
     * the font.
     */
    private void handleFontSpecSelected(String fontSpec) {
        if (!fontSpec.equals(mFontSpec)) {
            mFontSpec = fontSpec;

            mMessagesAdapter.setFontSpec(mFontSpec);
            mMessagesAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Clearing the flag first makes the red dot wait for the new share list response.
     */
    private void handleNotificationRecordAboutShareLoadRequest(String msg) {
        mIsNotificationRecordAboutShareLoaded = false;
        startLoadMyNotificationListAboutShare();
    }

    private void handleNotificationRecordAboutShareLoadResponse(String msg) {
        mIsNotificationRecordAboutShareLoaded = true;
        List<NotificationEntity> list = JSON.parseArray(msg, NotificationEntity.class);
        NotificationShareHelper.updateNotificationShareMap(list);
        tryToHandleForeignEdgeUpdated();
    }

    /**
     * Runs only after both the foreign edges and the share notifications are in, whichever arrives
     * second; the dot then shows only when the foreign edge load asked for it and the updated set
     * is not empty.
     */
    private void tryToHandleForeignEdgeUpdated() {
        Log.v(TAG, "tryToHandleForeignEdgeUpdated: mIsForeignEdgeListLoaded=" + mIsForeignEdgeListLoaded + " mIsNotificationRecordAboutShareLoaded=" + mIsNotificationRecordAboutShareLoaded);
        if (mIsForeignEdgeListLoaded && mIsNotificationRecordAboutShareLoaded) {
            VertexShareHelper.updateForeignEdgeUpdatedSetAsync(mForeignEdgeList, new VertexShareHelper.UpdateCallback() {
                @Override
                public void onUpdated() {
                    Log.i(TAG, "tryToHandleForeignEdgeUpdated: mIsNeedShowRedDot=" + mIsNeedShowRedDot + " isForeignEdgeUpdatedSetEmpty=" + VertexShareHelper.isForeignEdgeUpdatedSetEmpty());
                    boolean isVisible = mIsNeedShowRedDot && !VertexShareHelper.isForeignEdgeUpdatedSetEmpty();
                    updateMineChainRedDotVisibility(isVisible);
                }
            });
        }
    }

    private void handleNotificationRecordGetNewCountRequest(String msg) {
        startGetNewNotificationCount();
    }

    /**
     * The count arrives as text and is parsed by IntegerUtils before the badge update.
     */
    private void handleNotificationRecordGetNewCountResponse(String msg) {
        int count = IntegerUtils.getValue(msg);
        updateMineNotificationCount(count);
    }

    private void handleNotificationSharedVertexUpdate(String msg) {
        handleNotificationShareChange(msg, true);
    }

    private void handleNotificationRemoveShare(String msg) {
        handleNotificationShareChange(msg, false);
    }

    private void handleNotificationNewShare(String msg) {
        handleNotificationShareChange(msg, true);
    }

    /**
     * A new share or shared vertex update reloads foreign vertices with true as the first flag, a
     * removal with false; the other three flags are true, true and false.
     */
    private void handleNotificationShareChange(String msg, boolean isAdd) {
        tryToLoadForeignVertexList(isAdd, true, true, false);
    }

    /**
     * Empties the rows and reloads every record directly, without the mIsVertexRecordListLoading
     * guard.
     */
    private void refreshVertexRecordList() {
        mMessagesAdapter.clear();
        loadVertexRecordList(null, false);
    }

    /**
     * An unblock rebuilds the rows and reloads both vertex lists; a block only rebuilds the rows.
     */
    private void handleAddressBookUnblockResponseSuccess(String msg) {
        refreshVertexRecordList();

        tryToLoadVertexList(true, false);
    }

    private void handleAddressBookBlockResponseSuccess(String msg) {
        refreshVertexRecordList();
    }

    /**
     * Removing a friend reloads both vertex lists with foreign edges but leaves the rows as they
     * are.
     */
    private void handleAddressBookRemove(String msg) {
        tryToLoadVertexList(true, false);
    }

    private void handleAddressBookMoreOperationRequest(String msg) {
        AddressBookEntity addressBookEntity = JSON.parseObject(msg, AddressBookEntity.class);
        showBottomAddressBookMenuDialog(addressBookEntity);
    }

    private void handleAddressBookAllListLoadResponse(String msg) {
        LogUtils.wTag(TAG, "handleAddressBookAllListLoadResponse: mIsVertexRecordListFirstLoaded=" + mIsVertexRecordListFirstLoaded);

        // 地址簿列表首次加载完成后再加载记录列表
        if (!mIsVertexRecordListFirstLoaded) {
            mIsVertexRecordListFirstLoaded = true;
            tryToLoadVertexRecordList();
        }
    }

    /**
     * Reads and resets the stored add flag first. Only a response with no rejects updates the
     * first vertex, with the inserted users as donees and the arguments false, false, stored flag,
     * true, false.
     */
    private void handleVertexShareAddSubmitResponseSuccess(String msg) {
        boolean willAddShare = mWillAddShare;
        mWillAddShare = false;

        CommonResponseBody<CommandExecuteVertexShareResponseEntity> body = JSON.parseObject(msg, new TypeReference<CommonResponseBody<CommandExecuteVertexShareResponseEntity>>(){});
        CommandExecuteVertexShareResponseEntity entity = body.entity;
        if (ObjectUtils.isEmpty(entity.rejects)) {
            boolean isDeleteEdge = false;
            String id = entity.vertexIds.get(0);
            List<String> donees = entity.inserts;
            updateVertex(id, donees, false, false, willAddShare, true, isDeleteEdge);
        }
    }

    /**
     * The four local booleans are handed in order to the isNeedLoadEdge,
     * isForeignVertexListLoadFirst, isNeedLoadForeignEdge and isLastBatchInfo parameters, giving
     * false, false, true, false.
     */
    private void handleVertexShareAttributeUpdate(String msg) {
        boolean isAdd = false;
        boolean isDelete = false;
        boolean isReset = true;
        boolean isShareCommandAdded = false;
        tryToLoadForeignVertexList(isAdd, isDelete, isReset, isShareCommandAdded);
    }

    private void handleVertexShareAuthorizationRequest(String msg) {
        VertexWrapperEntity vertexWrapperEntity = JSON.parseObject(msg, VertexWrapperEntity.class);
        goToVertexShareAuthorization(vertexWrapperEntity);
    }

    private void goToVertexShareAuthorization(VertexWrapperEntity vertexWrapperEntity) {
        ARouter.getInstance()
                .build("/vertex/share/authorization")
                .withSerializable("data_vertex_wrapper_entity", vertexWrapperEntity)
                .navigation();
    }

    /**
     * Share removal is an updateVertex with true as the third argument and the stop and
     * delete-edge flags from the request.
     */
    private void handleVertexShareRemoveRequest(String msg) {
        VertexShareEntity vertexShareEntity = JSON.parseObject(msg, VertexShareEntity.class);
        updateVertex(vertexShareEntity.id, vertexShareEntity.donees, true, vertexShareEntity.isStop, false, true, vertexShareEntity.isDeleteEdge);
    }

    private void handleVertexShareAddRequest(String msg) {
        VertexShareEntity vertexShareEntity = JSON.parseObject(msg, VertexShareEntity.class);
        addVertexShare(vertexShareEntity.id, vertexShareEntity.donees, vertexShareEntity.isAdd);
    }

    /**
     * The id list comes from the event; an empty list shows a toast instead of the dialog.
     */
    private void handleVertexIsolatedVertexClearRequest(String msg) {
        List<String> vertexIdList = JSON.parseArray(msg, String.class);
        showClearIsolatedVertexConfirmDialog(vertexIdList);
    }

    private void handleVertexIsolatedVertexListLoadRequest(String msg) {
        tryToLoadIsolatedVertexList();
    }

    private void handleVertexHomeHistoryClearRequest(String msg) {
        showClearHistoryConfirmDialog();
    }

    /**
     * Opens the user edge screen for a plain user, not a group command.
     */
    private void handleVertexUserEdgeListLoadRequest(String msg) {
        AddressBookEntity addressBookEntity = JSON.parseObject(msg, AddressBookEntity.class);
        goToEdgeUserDisplay(addressBookEntity, false);
    }

    private void goToEdgeUserDisplay(AddressBookEntity addressBookEntity, boolean isGroupCmd) {
        ARouter.getInstance()
                .build("/edge/user/display")
                .withSerializable("data_address_book_entity", addressBookEntity)
                .withSerializable("data_is_group_cmd", isGroupCmd)
                .navigation();
    }

    /**
     * Only selections from this screen's strip count. The flag makes the next text change clear
     * the strip; the text before the last dot is kept and the VertexHelper builds the new text
     * from the rest and the chosen name.
     */
    private void handleVertexKeywordSearchResultSelected(String msg) {
        KeywordSearchResultWrapperEntity wrapperEntity = JSON.parseObject(msg, KeywordSearchResultWrapperEntity.class);
        if (wrapperEntity.tag.equals(getTag())) {
            mIsKeywordSearchResultSelected = true;

            String insertName = wrapperEntity.pureVertexEntity.name;

            String keywordStr = mEtKeyword.getText().toString();
            int lastIndexOfPoint = keywordStr.lastIndexOf('.');
            if (lastIndexOfPoint >= 0) {
                String pointPart = keywordStr.substring(0, lastIndexOfPoint + 1);
                String newPartKeywordStr = keywordStr.substring(lastIndexOfPoint + 1);
                String newKeywordStr = VertexHelper.getNewStrConsideringSeparatorPercent(newPartKeywordStr, pointPart, insertName);
                updateEtKeyword(newKeywordStr);
            } else {
                String newKeywordStr = VertexHelper.getNewStrConsideringSeparatorPercent(keywordStr, null, insertName);
                updateEtKeyword(newKeywordStr);
            }
        }
    }

    /**
     * Another screen already did the delete, so no commands are generated here; only records are
     * refreshed.
     */
    private void handleVertexDeleted(String msg) {
        VertexDeleteResponseEntity vertexDeleteResponseEntity = JSON.parseObject(msg, VertexDeleteResponseEntity.class);
        handleDeleteVertexSuccess(vertexDeleteResponseEntity.idList, vertexDeleteResponseEntity.entityList, vertexDeleteResponseEntity.childList, false);
    }

    /**
     * Only this screen's id requests retry the add, with the keyword stored at the done action.
     */
    private void handleVertexIdGenerateResponse(String msg) {
        if (msg.equals(getTag())) {
            handleAddVertex(mKeywordStr);
        }
    }

    /**
     * Lets other screens ask for ids; their tag travels with the request and comes back in the
     * response event.
     */
    private void handleVertexIdGenerateRequest(String msg) {
        generateIdList(msg);
    }

    private void handleCommonHideKeyboardRequest(String msg) {
        KeyboardUtils.hideSoftInput(mEtKeyword);
        mEtKeyword.clearFocus();
    }

    /**
     * Reloads without restarting remote command submission.
     */
    private void handleBackFromVertexDetailActivity(String msg) {
        handleStart(false);
    }

    private void handleNetworkStateChange(String msg) {
        boolean isConnected = Boolean.parseBoolean(msg);
        if (isConnected) {
            // 发现网络重新连接好的时候，要主动加载id列表
            IdManager.getInstance().loadIdListAsync();
        }
    }

    private void handleBackFromLoginActivityWithoutLogin(String msg) {
        finishDelayed(500L);
    }

    /**
     * Login closes the drawer, loads vertex lists and asks to go to the home page; logout opens
     * the login screen, empties the rows, resets the first-load gate for records and clears the
     * editor.
     */
    private void handleLoginStateChange(String msg) {
        boolean isLogin = Boolean.parseBoolean(msg);
        if (isLogin) {
            closeDrawerLayout();

            tryToLoadVertexList();

            LoginStateSyncHelper.getInstance().postCommonGoToHomePageEvent();
        } else {
            AppRouter.getInstance().openLoginOnce();

            mMessagesAdapter.clear();

            mIsVertexRecordListFirstLoaded = false;

            resetEtKeyword();
        }
    }

    /**
     * Goes through the menu click handler, which toggles the drawer.
     */
    private void handleCommonMinePageClosed(String msg) {
        handleIvMenuClicked();
    }

    private void goToVertexSearchSettingsSpecial(BottomSearchMenuOperationItem item) {
        ARouter.getInstance()
                .build("/vertex/search/settings/special")
                .navigation();
    }

    @Override
    public List<View> getTouchViews() {
        return new ArrayList<>(Arrays.asList(mBottomEditContainer, mSearchResultContainer, mMessagesList));
    }

    /**
     * This screen's tag for strip labels, id-generation round trips, event payloads and the vertex
     * click switch.
     */
    private static String getTag() {
        return "tag_home_activity";
    }

    private void goToVertexSearchSettingsNormal(BottomSearchMenuOperationItem item) {
        ARouter.getInstance()
                .build("/vertex/search/settings/normal")
                .navigation();
    }

    /**
     * A null entity leaves the id list null, and that null is still passed to the presenter.
     */
    private void handleBottomMenuClearRequest(String message) {
        VertexWrapperEntity vertexWrapperEntity = JSON.parseObject(message, VertexWrapperEntity.class);
        String id = null;
        ArrayList<String> idList = null;
        if (vertexWrapperEntity != null) {
            id = vertexWrapperEntity.id;
            idList = new ArrayList<>(Arrays.asList(id));
        }
        deleteVertexHistoryList(idList);
    }

    /**
     * Every record refresh reloads each vertex with its edge; the flag is passed as the third
     * argument.
     */
    private void handleVertexBatchUpdated(List<String> idList, boolean checkToUpdateEdgeUI) {
        batchLoadVertexRecordList(idList, true, checkToUpdateEdgeUI);

    }

    /**
     * The payload is parsed as a boolean; the normal path also closes the search menu, the special
     * path leaves it open.
     */
    private void handleBottomMenuDefaultSearchModifyRequest(String message) {
        Boolean isSpecialSearch = JSON.parseObject(message, boolean.class);
        if (!isSpecialSearch) {
            goToVertexSearchSettingsNormal(null);

            dismissBottomSearchMenuDialog();
        } else {
            goToVertexSearchSettingsSpecial(null);
        }
    }

    private void goToVertexReport(VertexWrapperEntity vertexWrapperEntity) {
        ARouter.getInstance().build("/vertex/report")
                .withSerializable("data_vertex_wrapper_entity", vertexWrapperEntity)
                .navigation();
    }

    private void handleBottomMenuReportRequest(String message) {
        VertexWrapperEntity vertexWrapperEntity = JSON.parseObject(message, VertexWrapperEntity.class);
        goToVertexReport(vertexWrapperEntity);

    }

    private void goToVertexSearchWithVertexLink(VertexWrapperEntity vertexWrapperEntity, String vertexLink) {
        ARouter.getInstance().build("/vertex/search")
                .withSerializable("data_vertex_wrapper_entity", vertexWrapperEntity)
                .withSerializable("data_vertex_link", vertexLink)
                .navigation();
    }

    private void goToVertexSearchWithSearchType(BottomSearchMenuVertexWrapperEntity bottomSearchMenuVertexWrapperEntity) {
        ARouter.getInstance().build("/vertex/search")
                .withSerializable("data_vertex_wrapper_entity", bottomSearchMenuVertexWrapperEntity.vertexWrapperEntity)
                .withSerializable("data_vertex_search_type", bottomSearchMenuVertexWrapperEntity.searchType)
                .navigation();
    }

    private void handleBottomMenuSearchRequest(String message) {
        BottomSearchMenuVertexWrapperEntity bottomSearchMenuVertexWrapperEntity = JSON.parseObject(message, BottomSearchMenuVertexWrapperEntity.class);
        goToVertexSearchWithSearchType(bottomSearchMenuVertexWrapperEntity);
    }

    /**
     * Disbands the vertex from all its children, with true as the last argument.
     */
    private void handleBottomMenuDisbandRequest(String message) {
        VertexWrapperEntity vertexWrapperEntity = JSON.parseObject(message, VertexWrapperEntity.class);
        disbandEdge(vertexWrapperEntity.id, vertexWrapperEntity.childIdList, true);
    }

    private void handleBottomMenuDeleteRequest(String message) {
        VertexWrapperEntity vertexWrapperEntity = JSON.parseObject(message, VertexWrapperEntity.class);
        ArrayList<String> idList = new ArrayList<>(Arrays.asList(vertexWrapperEntity.id));
        deleteVertexList(idList, false);
    }

    private void handleBottomMenuBatchOperationRequest(String message) {
        VertexWrapperEntity vertexWrapperEntity = JSON.parseObject(message, VertexWrapperEntity.class);
        goToLorsaLinOperation(vertexWrapperEntity);
    }

    private void handleVertexEdgeMoreOperationRequest(String message) {
        BottomMenuVertexWrapperEntity bottomMenuVertexWrapperEntity = JSON.parseObject(message, BottomMenuVertexWrapperEntity.class);
        showBottomMenuDialog(bottomMenuVertexWrapperEntity);

    }

    private void goToLorsaLinOperation(VertexWrapperEntity bottomBatchOperationMenuVertexWrapperEntity) {
        ARouter.getInstance()
                .build("/edge/batch/operation")
                .withSerializable("data_vertex_wrapper_entity", bottomBatchOperationMenuVertexWrapperEntity)
                .navigation();
    }

    /**
     * The parent id goes first and the child id second, so the request must carry a parent.
     */
    private void handlePopupMenuRemoveRequest(String message) {
        PopupMenuVertexWrapperEntity popupMenuVertexWrapperEntity = JSON.parseObject(message, PopupMenuVertexWrapperEntity.class);
        removeEdge(popupMenuVertexWrapperEntity.parentVertexWrapperEntity.id, popupMenuVertexWrapperEntity.vertexWrapperEntity.id);
    }

    private void handlePopupMenuSubitemRequest(String message) {
        PopupMenuVertexWrapperEntity popupMenuVertexWrapperEntity = JSON.parseObject(message, PopupMenuVertexWrapperEntity.class);
        goToVertexSubitemDisplay(popupMenuVertexWrapperEntity.vertexWrapperEntity, popupMenuVertexWrapperEntity.parentVertexWrapperEntity);
    }

    private void goToVertexSubitemDisplay(VertexWrapperEntity vertexWrapperEntity, VertexWrapperEntity parentVertexWrapperEntity) {
        ARouter.getInstance().build("/vertex/subitem/display")
                .withSerializable("data_vertex_wrapper_entity", vertexWrapperEntity)
                .navigation();

    }

    private void handlePopupMenuCompleteRequest(String message) {
        PopupMenuVertexWrapperEntity popupMenuVertexWrapperEntity = JSON.parseObject(message, PopupMenuVertexWrapperEntity.class);
        VertexWrapperEntity vertexWrapperEntity = popupMenuVertexWrapperEntity.vertexWrapperEntity;
        updateVertexComplete(vertexWrapperEntity);
    }

    /**
     * The toggled complete data is sent with the operation type that
     * handleUpdateVertexExtendDataSuccess checks when choosing its toast.
     */
    private void updateVertexComplete(VertexWrapperEntity vertexWrapperEntity) {
        updateVertexExtendData(vertexWrapperEntity.id, null, VertexWrapperHelper.toggleCompleteData(vertexWrapperEntity), "popup_menu_operation_type_complete");
    }

    /**
     * Search more and search both open the search menu with the vertex's full chain.
     */
    private void handlePopupMenuSearchMoreRequest(String message) {
        PopupMenuVertexWrapperEntity popupMenuVertexWrapperEntity = JSON.parseObject(message, PopupMenuVertexWrapperEntity.class);
        String fullVertex = VertexHelper.getPureVertexChain(popupMenuVertexWrapperEntity.vertexWrapperEntity);
        BottomMenuVertexWrapperEntity bottomMenuVertexWrapperEntity = new BottomMenuVertexWrapperEntity(getTag(), popupMenuVertexWrapperEntity.vertexWrapperEntity, fullVertex);
        showBottomSearchMenuDialog(bottomMenuVertexWrapperEntity);
    }

    /**
     * The search type comes from the cached default web search setting.
     */
    private void handlePopupMenuSearchDefaultRequest(String message) {
        PopupMenuVertexWrapperEntity popupMenuVertexWrapperEntity = JSON.parseObject(message, PopupMenuVertexWrapperEntity.class);
        BottomSearchMenuVertexWrapperEntity bottomSearchMenuVertexWrapperEntity = new BottomSearchMenuVertexWrapperEntity(popupMenuVertexWrapperEntity.vertexWrapperEntity, BottomSearchMenuOperationTypeConfig.getBottomSearchMenuOperationTypeDefault(CacheManager.getInstance().getDefaultWebSearchType()));
        goToVertexSearchWithSearchType(bottomSearchMenuVertexWrapperEntity);
    }

    private void handlePopupMenuSearchRequest(String message) {
        PopupMenuVertexWrapperEntity popupMenuVertexWrapperEntity = JSON.parseObject(message, PopupMenuVertexWrapperEntity.class);
        String fullVertex = VertexHelper.getPureVertexChain(popupMenuVertexWrapperEntity.vertexWrapperEntity);
        BottomMenuVertexWrapperEntity bottomMenuVertexWrapperEntity = new BottomMenuVertexWrapperEntity(getTag(), popupMenuVertexWrapperEntity.vertexWrapperEntity, fullVertex);
        showBottomSearchMenuDialog(bottomMenuVertexWrapperEntity);
    }

    /**
     * The third loadEdge argument is true only for a vertex the user does not own.
     */
    private void handlePopupMenuSendRequest(String message) {
        PopupMenuVertexWrapperEntity popupMenuVertexWrapperEntity = JSON.parseObject(message, PopupMenuVertexWrapperEntity.class);
        VertexWrapperEntity vertexWrapperEntity = popupMenuVertexWrapperEntity.vertexWrapperEntity;
        boolean isOwn = VertexWrapperHelper.checkIsOwn(vertexWrapperEntity);
        boolean isOpposite = !isOwn;
        loadEdge(vertexWrapperEntity.id, false, isOpposite, null);
    }

    private void handlePopupMenuFavoriteRequest(String message) {
        PopupMenuVertexWrapperEntity popupMenuVertexWrapperEntity = JSON.parseObject(message, PopupMenuVertexWrapperEntity.class);
        updateVertexFavorite(popupMenuVertexWrapperEntity.vertexWrapperEntity, popupMenuVertexWrapperEntity.parentVertexWrapperEntity, popupMenuVertexWrapperEntity.isSubitem);
    }

    /**
     * Favorite acts as a toggle: a vertex already in favorites is removed, any other is added.
     */
    private void updateVertexFavorite(VertexWrapperEntity vertexWrapperEntity, VertexWrapperEntity parentVertexWrapperEntity, boolean isSubitem) {
        boolean isInFavorites = VertexWrapperHelper.checkIsInFavorites(vertexWrapperEntity);
        if (isInFavorites) {
            removeFromFavorite(vertexWrapperEntity);
        } else {
            addToFavorite(vertexWrapperEntity, parentVertexWrapperEntity, isSubitem);
        }
    }

    /**
     * The parent id is always null here; the parent wrapper and the subitem flag are passed
     * separately.
     */
    private void addToFavorite(VertexWrapperEntity vertexWrapperEntity, VertexWrapperEntity parentVertexWrapperEntity, boolean isSubitem) {
        ArrayList<VertexWrapperEntity> vertexWrapperList = new ArrayList<>(Arrays.asList(vertexWrapperEntity));
        String parentId = null;
        addVertexToFavorite(vertexWrapperList, parentId, parentVertexWrapperEntity, isSubitem);
    }

    private void removeFromFavorite(VertexWrapperEntity vertexWrapperEntity) {
        removeVertexFromFavorite(vertexWrapperEntity.id);

    }

    private void handlePopupMenuHighlightRequest(String message) {
        PopupMenuVertexWrapperEntity popupMenuVertexWrapperEntity = JSON.parseObject(message, PopupMenuVertexWrapperEntity.class);
        VertexWrapperEntity vertexWrapperEntity = popupMenuVertexWrapperEntity.vertexWrapperEntity;
        updateVertexHighlight(vertexWrapperEntity);
    }

    /**
     * Same extend-data path as complete, with the highlight operation type.
     */
    private void updateVertexHighlight(VertexWrapperEntity vertexWrapperEntity) {
        updateVertexExtendData(vertexWrapperEntity.id, null, VertexWrapperHelper.toggleHighlightData(vertexWrapperEntity), "popup_menu_operation_type_highlight");
    }

    private void handlePopupMenuInsertRequest(String message) {
        PopupMenuVertexWrapperEntity popupMenuVertexWrapperEntity = JSON.parseObject(message, PopupMenuVertexWrapperEntity.class);
        goToVertexInsert(popupMenuVertexWrapperEntity.vertexWrapperEntity, popupMenuVertexWrapperEntity.parentVertexWrapperEntity);
    }

    /**
     * The parent is re-read from the cache by id so the edit screen gets the latest cached copy;
     * data_will_insert marks an insert rather than an edit.
     */
    private void goToVertexInsert(VertexWrapperEntity vertexWrapperEntity, VertexWrapperEntity parentVertexWrapperEntity) {
        VertexWrapperEntity parentVertexWrapperEntityInner = null;
        if (parentVertexWrapperEntity != null) {
            parentVertexWrapperEntityInner = VertexWrapperHelper.getVertexWrapperEntity(parentVertexWrapperEntity.id);
        }
        ARouter.getInstance().build("/vertex/edit")
                .withSerializable("data_vertex_wrapper_entity", vertexWrapperEntity)
                .withSerializable("data_parent_vertex_wrapper_entity", parentVertexWrapperEntityInner)
                .withSerializable("data_will_insert", true)
                .navigation();
    }

    private void handlePopupMenuEditRequest(String message) {
        PopupMenuVertexWrapperEntity popupMenuVertexWrapperEntity = JSON.parseObject(message, PopupMenuVertexWrapperEntity.class);
        goToVertexEdit(popupMenuVertexWrapperEntity.vertexWrapperEntity, popupMenuVertexWrapperEntity.parentVertexWrapperEntity, popupMenuVertexWrapperEntity.isSubitem);
    }

    /**
     * Same as insert, but passes the subitem flag instead of data_will_insert.
     */
    private void goToVertexEdit(VertexWrapperEntity vertexWrapperEntity, VertexWrapperEntity parentVertexWrapperEntity, boolean isSubitem) {
        VertexWrapperEntity parentVertexWrapperEntityInner = null;
        if (parentVertexWrapperEntity != null) {
            parentVertexWrapperEntityInner = VertexWrapperHelper.getVertexWrapperEntity(parentVertexWrapperEntity.id);
        }
        ARouter.getInstance().build("/vertex/edit")
                .withSerializable("data_vertex_wrapper_entity", vertexWrapperEntity)
                .withSerializable("data_parent_vertex_wrapper_entity", parentVertexWrapperEntityInner)
                .withSerializable("data_is_sub_item", isSubitem)
                .navigation();
    }

    /**
     * Refreshes the vertex, its parents and its children together. Example: v1 with parent p1 and
     * children c1 and c2 gives [v1, p1, c1, c2].
     */
    private void handleVertexUpdated(String message) {
        VertexWrapperEntity vertexWrapperEntity = JSON.parseObject(message, VertexWrapperEntity.class);
        String firstId = vertexWrapperEntity.id;
        List<String> idList = new ArrayList<>(Arrays.asList(firstId));

        List<String> ids = vertexWrapperEntity.parentIdList;
        if (ObjectUtils.isNotEmpty(ids)) {
            Stream.of(ids).forEach(id -> idList.add(id));
        }

        List<String> childIdList = vertexWrapperEntity.childIdList;
        if (ObjectUtils.isNotEmpty(childIdList)) {
            Stream.of(childIdList).forEach(id -> idList.add(id));
        }
        LogUtils.vTag(TAG, "handleVertexUpdated: idList=" + idList);
        handleVertexBatchUpdated(idList, false);
    }

    /**
     * Reloads the records of the one vertex, with its edge.
     */
    private void handleVertexUpdated(VertexWrapperEntity vertexWrapperEntity) {
        loadVertexRecordList(vertexWrapperEntity.id, true);
    }

    /**
     * A null or empty list does nothing.
     */
    private void handleVertexBatchUpdated(String message) {
        List<PureVertexEntity> pureVertexEntityList = JSON.parseArray(message, PureVertexEntity.class);
        if (ObjectUtils.isNotEmpty(pureVertexEntityList)) {
            List<String> idList = Stream.of(pureVertexEntityList).map(entity -> entity.id).collect(Collectors.toList());
            LogUtils.iTag(TAG, "handleVertexBatchUpdated: idList=" + idList);
            handleVertexBatchUpdated(idList, false);
        }
    }

    @Override
    public void onAddVertexHistoryListSuccess(List<PureVertexEntity> pureVertexEntityList) {

    }

    /**
     * Only clicks tagged by the four screens listed are handled. Checks run in order: missing
     * vertex offers removal, a link opens search, "@" and "%" group commands open their screens,
     * unloaded edges are loaded with needSync true, and anything else opens the detail.
     */
    private void handleVertexClicked(String message) {
        PopupMenuVertexWrapperEntity popupMenuVertexWrapperEntity = JSON.parseObject(message, PopupMenuVertexWrapperEntity.class);
        // clicks can come from the home, edge valid display/search or edge filter display screens
        switch (popupMenuVertexWrapperEntity.tag) {
            case "tag_edge_valid_search_activity":
            case "tag_edge_valid_display_activity":
            case "tag_edge_filter_display_activity":
            case "tag_home_activity": {
                if (VertexWrapperHelper.checkIsNotExist(popupMenuVertexWrapperEntity.vertexWrapperEntity)) {
                    showRemoveConfirmDialog(popupMenuVertexWrapperEntity.vertexWrapperEntity, popupMenuVertexWrapperEntity.parentVertexWrapperEntity);
                } else {
                    VertexWrapperEntity vertexWrapperEntity = VertexWrapperHelper.getVertexWrapperEntity(popupMenuVertexWrapperEntity.vertexWrapperEntity.id);
                    String link = VertexWrapperHelper.getUrl(vertexWrapperEntity);
                    if (!StringUtils.isBlank(link)) {
                        goToVertexSearchWithVertexLink(vertexWrapperEntity, link);
                    } else {
                        boolean isGroupCmdAt = VertexWrapperHelper.checkIsGroupCmdAt(vertexWrapperEntity);
                        if (isGroupCmdAt) {
                            handleClickGroupCmdAt(vertexWrapperEntity);
                        } else {
                            boolean isGroupCmdPercent = VertexWrapperHelper.checkIsGroupCmdPercent(vertexWrapperEntity);
                            if (isGroupCmdPercent) {
                                handleClickGroupCmdPercent(vertexWrapperEntity);
                            } else {
                                LogUtils.vTag(TAG, "handleVertexClicked: vertexWrapperEntity=" + vertexWrapperEntity);
                                List<String> childIdList = vertexWrapperEntity.childIdList;
                                boolean needLoadEdgeChild = VertexWrapperHelper.checkNeedLoadEdge(childIdList);
                                List<String> parentId_list = vertexWrapperEntity.parentIdList;
                                if (needLoadEdgeChild || VertexWrapperHelper.checkNeedLoadEdge(parentId_list)) {
                                    loadEdge(popupMenuVertexWrapperEntity.vertexWrapperEntity.id, true, false, null);
                                } else {
                                    Log.i(TAG, "handleVertexClicked: 00==");
                                    goToVertexDetail(vertexWrapperEntity);
                                }
                            }
                        }
                    }
                }
            }
            // The handled cases fall through to here and stop.
            default: {
                break;
            }
        }
    }

    private void handleClickGroupCmdPercent(VertexWrapperEntity vertexWrapperEntity) {
        goToEdgeFilterDisplay(vertexWrapperEntity);
    }

    private void goToEdgeFilterDisplay(VertexWrapperEntity vertexWrapperEntity) {
        ARouter.getInstance()
                .build("/edge/filter/display")
                .withSerializable("data_vertex_wrapper_entity", vertexWrapperEntity)
                .navigation();
    }

    /**
     * The address book is searched by the name taken from the vertex; no match shows a toast, one
     * match opens that user as a group command, and several matches are only logged.
     */
    private void handleClickGroupCmdAt(VertexWrapperEntity vertexWrapperEntity) {
        String keyword = vertexWrapperEntity.name;
        String name = VertexWrapperHelper.getAddressBookName(keyword);
        List<AddressBookEntity> addressBookList = AddressBookManager.getInstance().getAddressBookListByName(name);
        if (ObjectUtils.isEmpty(addressBookList)) {
            showToastErrorInfoShort(AppResUtils.getString(R.string.address_book_not_exist));
        } else if (addressBookList.size() == 1) {
            goToEdgeUserDisplay(addressBookList.get(0), true);
        } else {
            Log.w(TAG, "handleClickGroupCmdAt: more than one user matched, while " + "addressBookList=" + addressBookList);
        }
    }


    /**
     * The confirm button removes the edge between the parent and vertex stored on the dialog by
     * showRemoveConfirmDialog.
     */
    private void initRemoveConfirmDialog(Context context) {
        mRemoveConfirmDialog = new RemoveConfirmDialog(context, new CommonConfirmDialog.OnCommonConfirmDialogListener() {
            @Override
            public void onConfirmed() {
                removeEdge(mRemoveConfirmDialog.mParentEntity.id, mRemoveConfirmDialog.mEntity.id);
                dismissRemoveConfirmDialog();
            }

            @Override
            public void onCanceled() {
                dismissRemoveConfirmDialog();
            }
        });
        mRemoveConfirmDialog.init(0);
    }

    /**
     * The entities are stored on the freshly built dialog before show so the confirm listener can
     * read them.
     */
    private void showRemoveConfirmDialog(VertexWrapperEntity vertexWrapperEntity, VertexWrapperEntity parentVertexWrapperEntity) {
        Context context = AwesomeUtils.getTopActivityOrApp();
        initRemoveConfirmDialog(context);
        Log.i(TAG, "showRemoveConfirmDialog: mRemoveConfirmDialog=" + mRemoveConfirmDialog);
        if (mRemoveConfirmDialog != null) {
            String content = AppResUtils.getString(R.string.remove_vertex_confirm_title);
            String cancelText = AppResUtils.getString(R.string.tips_cancel);
            String confirmText = AppResUtils.getString(R.string.tips_remove);
            mRemoveConfirmDialog.mEntity = vertexWrapperEntity;
            mRemoveConfirmDialog.mParentEntity = parentVertexWrapperEntity;
            mRemoveConfirmDialog.setConfirmTextColorId(R.color.common_color_tint_green);
            mRemoveConfirmDialog.show(content, cancelText, confirmText);
        }
    }

    private void dismissRemoveConfirmDialog() {
        if (mRemoveConfirmDialog != null) {
            mRemoveConfirmDialog.dismiss();
        }
    }

    /**
     * The keyboard is hidden before leaving for the detail screen.
     */
    private void goToVertexDetail(VertexWrapperEntity vertexWrapperEntity) {
        KeyboardUtils.hideSoftInputUsingToggle(HomeActivity.this);
        ARouter.getInstance().build("/vertex/detail")
                .withSerializable("data_vertex_wrapper_entity", vertexWrapperEntity)
                .navigation();
    }

    /**
     * Sets the flag so the coming text change clears the panel instead of searching, then replaces
     * everything after the last "@". Example: "ab.@jo" with "john" becomes "ab.@john".
     */
    private void handleHomeSearchAddressBookResultSelected(String entityJson) {
        mIsAddressBookSearchResultSelected = true;
        AddressBookSearchResultItem addressBookSearchResultItem = JSON.parseObject(entityJson, AddressBookSearchResultItem.class);
        updateSearchResultVisibility(false);
        String keyword = mEtKeyword.getText().toString();
        int index = keyword.lastIndexOf(ClickableSpanHelper.SEPARATOR_AT);
        if (index >= 0) {
            String keywordReplaced = String.format("%s%s", keyword.substring(0, index + 1), addressBookSearchResultItem.name);
            updateEtKeyword(keywordReplaced);
        }
    }

    /**
     * Closes the panel and keyboard and clears the editor before loading the chosen edge with the
     * third argument true.
     */
    private void handleHomeSearchEdgeResultSelected(String sendVertexId) {
        updateSearchResultVisibility(false);
        KeyboardUtils.hideSoftInputUsingToggle(HomeActivity.this);
        resetEtKeyword();
        loadEdge(sendVertexId, false, true, null);
    }

    private void handleAddressBookDeleteResponseSuccess(String entityJson) {

    }

    private void handleStop() {
    }

    private void startHandleNotification() {
    }

    private void goToNotificationCenter() {
        ARouter.getInstance()
                .build("/mine/center/notification")
                .navigation();

    }

    /**
     * Back closes an open drawer and consumes the key; otherwise the activity finishes and the key
     * still goes to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event != null) {
            int eventKeyCode = event.getKeyCode();
            if (eventKeyCode == KeyEvent.KEYCODE_BACK) {
                LogUtils.vTag(TAG, "onKeyDown: 00==");
                if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
                    mDrawerLayout.closeDrawer(Gravity.START);
                    return true;
                }
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
