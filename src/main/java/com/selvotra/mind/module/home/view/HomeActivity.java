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
import com.selvotra.common.mvx.utils.rxjava.RxjavaHelper;
import com.selvotra.common.widget.dialog.CommonConfirmDialog;
import com.selvotra.common.widget.dialog.RemoveConfirmDialog;
import com.selvotra.data.center.cache.AwesomeCacheManager;
import com.selvotra.data.center.command.utils.CommandExecuteHelper;
import com.selvotra.data.center.config.model.event.AppConfigEvent;
import com.selvotra.data.center.config.model.event.ConfigCenterEvent;
import com.selvotra.data.center.notification.handler.INotificationHandler;
import com.selvotra.data.center.notification.handler.NotificationHandlerBus;
import com.selvotra.data.center.notification.handler.NotifyCommonNotificationHandler;
import com.selvotra.data.center.notification.model.event.NotificationConfigEvent;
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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Home screen view. All data work is handed to mPresenter, and this class keeps only loading and
 * UI state flags.
 */
public class HomeActivity extends BaseActivity<HomePresenter, HomeModel> implements HomeContract.View {
    private static final String TAG = HomeActivity.class.getSimpleName();

    /**
     * True only between onResume and onPause. It decides whether a keyboard change may collapse
     * the panel and give focus to the keyword input.
     */
    private boolean mActivityOnTop;
    private ImageView mAtSymbolInput;
    private BottomAddressBookMenuHelper mBottomAddressBookMenuHelper;
    private ConstraintLayout mBottomEditContainer;
    private View mBottomEditContainerDragIndicator;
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
    private List<MultiItemEntity> mHomeSearchResultItemList = new ArrayList<>();
    private List<MenuOperationEntity> mMenuOperationEntityList = new ArrayList<>();

    private boolean mIsNewLogin;
    private String mFontSpec;

    private boolean mWillAddShare;

    private boolean mIsNeedShowRedDot;

    private boolean mIsAddressBookSearchResultSelected;
    private boolean mIsKeywordInputDisabled;
    private String mKeywordStr;
    private String mOldKeywordStr;
    private boolean mKeyboardShow;

    private List<PureVertexEntity> mPureVertexEntityList = new ArrayList<>();
    private List<VertexWrapperEntity> mForeignEdgeList = new ArrayList<>();

    /**
     * Cleared by loadVertexRecordList. tryToLoadOfficialEdgeList requires it to be true before it
     * requests anything.
     */
    private boolean mIsNeedLoadOfficialEdgeList;

    /**
     * The loading flag guards against duplicate requests. The loaded flag tells
     * tryToLoadOfficialEdgeList that the own list has finished.
     */
    private boolean mIsOwnVertexListLoading;
    private boolean mIsOwnVertexListLoaded;

    private boolean mIsNotificationRecordAboutShareLoaded;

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
     * Started from every onStart through handleStart(true). stopToSubmitToRemote calls stop on the
     * same CommandExecuteHelper instance.
     */
    private void startToSubmitToRemote() {
        CommandExecuteHelper.getInstance().submitToRemote(1000L);
    }

    private void stopToSubmitToRemote() {
        CommandExecuteHelper.getInstance().stop();
    }

    /**
     * The handler is looked up by the event type "NOTIFY". checkNotNull fails with the given
     * message when no handler is registered for it. The cast then requires the registered handler
     * to be a NotifyCommonNotificationHandler, or a ClassCastException is thrown.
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
     * Same lookup and cast as startGetNewNotificationCount, with the same requirement that a
     * NotifyCommonNotificationHandler is registered for "NOTIFY".
     */
    private void startLoadMyNotificationListAboutShare() {
        INotificationHandler iNotificationHandler = NotificationHandlerBus.getInstance()
                .getNotificationHandlerByEventType("NOTIFY");
        CheckUtils.checkNotNull(iNotificationHandler, String.format(
                "The corresponding NotificationHandler must be registered for eventType \"%s\" first!",
                "NOTIFY"));
        ((NotifyCommonNotificationHandler) iNotificationHandler).startLoadMyNotificationListAboutShare();
    }

    @Override
    protected void onStart() {
        Log.v(TAG, "onStart: ==");
        super.onStart();
        handleStart(true);
    }

    /**
     * Remote submission is started only when called from onStart. The vertex loads and the three
     * config requests run on every call. The vertex loads are guarded by their loading flags, so
     * calling this again does not duplicate requests that are still in flight.
     */
    private void handleStart(boolean isFromOnStart) {
        Log.w(TAG, "handleStart: needSubmit=" + isFromOnStart);
        if (isFromOnStart) {
            startToSubmitToRemote();
        }
        tryToLoadVertexList();
        // Each config request is posted on the default EventBus with its target and type set
        // before posting. If no subscriber is registered for the event class, nothing handles it.
        postAppConfigLoadRequestEvent();
        postConfigCenterLoadRequestEvent();
        postNotificationConfigLoadHostInfoRequestEvent();
    }

    private void postAppConfigLoadRequestEvent() {
        Log.v(TAG, "postAppConfigLoadRequestEvent: ==");
        AppConfigEvent event = new AppConfigEvent();
        event.target = 151808;
        event.type = 151553;
        EventBus.getDefault().post(event);
    }

    private void postConfigCenterLoadRequestEvent() {
        Log.v(TAG, "postConfigCenterLoadRequestEvent: ==");
        ConfigCenterEvent event = new ConfigCenterEvent();
        event.target = 200960;
        event.type = 200705;
        EventBus.getDefault().post(event);
    }

    private void postNotificationConfigLoadHostInfoRequestEvent() {
        Log.v(TAG, "postNotificationConfigLoadHostInfoRequestEvent: ==");
        NotificationConfigEvent event = new NotificationConfigEvent();
        event.target = 172288;
        event.type = 172033;
        EventBus.getDefault().post(event);
    }

    @Override
    protected void onResume() {
        Log.v(TAG, "onResume: ==");
        super.onResume();
        mActivityOnTop = true;

        // The mKeyboardShow comparison filters out callbacks that report the state already
        // recorded. handleKeyboardStateChange therefore runs only when the keyboard actually
        // changes between shown and hidden.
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
     * The bottom margin of the keyword input depends on the keyboard state: common_size_52 while
     * it is shown, common_size_16 otherwise. The extension bar and the drag indicator are toggled
     * in opposite directions.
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

        // Runs after the margins and visibility change above, so the panel and bottom container
        // are updated from the new keyboard state.
        updateSlidingUpPanelLayoutAndBottomEditContainer();

        // The panel is collapsed and focus requested only while the activity is between onResume
        // and onPause. A keyboard change seen while it is not on top only clears the focus.
        if (mKeyboardShow && mActivityOnTop) {
            tryToCollapseSlidingUpPanelLayout(null);
            mEtKeyword.requestFocus();
        } else {
            mEtKeyword.clearFocus();
        }
    }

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
    protected int getLayoutResId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Defaults to false when the intent carries no "data_new_login" extra.
        mIsNewLogin = intent.getBooleanExtra("data_new_login", false);
        LogUtils.vTag(TAG, "initData: mIsNewLogin=" + mIsNewLogin);

        loadVertexFontSpecFromCache();
        initRxjavaHelper();
        initIndexBarDataHelper();
        initBottomShortcutMenuOperationList();
    }

    private void initIndexBarDataHelper() {
        mIndexBarDataHelper = new IndexBarDataHelperImpl();
    }

    private void initRxjavaHelper() {
        // Vertex finds and edge finds each get their own RxjavaHelper built with 400 milliseconds,
        // so the two lookups do not share one helper.
        mRxjavaHelperForFindVertex = new RxjavaHelper<>(400L, TimeUnit.MILLISECONDS);
        mRxjavaHelperForFindEdge = new RxjavaHelper<>(400L, TimeUnit.MILLISECONDS);
    }

    /**
     * When the cache holds no font spec, "vertex_font_spec_medium" is used, so mFontSpec is never
     * null after initData.
     */
    private void loadVertexFontSpecFromCache() {
        mFontSpec = AwesomeCacheManager.getInstance().loadVertexFontSpecFromCache();
        if (mFontSpec == null) {
            mFontSpec = "vertex_font_spec_medium";
        }
    }

    @Override
    protected void updateData() {
        tryToLoadVertexList();
    }

    private RxjavaHelper mRxjavaHelperForFindVertex;
    private RxjavaHelper mRxjavaHelperForFindEdge;

    private boolean mIsVertexRecordListLoading;
    private boolean mIsVertexRecordListFirstLoaded;

    private boolean mIsOfficialEdgeListLoading;

    private boolean mIsForeignVertexListLoading;
    private boolean mIsForeignEdgeListLoading;

    private boolean mIsForeignVertexListLoaded;
    private boolean mIsForeignEdgeListLoaded;

    private boolean mIsIsolatedVertexListLoading;

    /**
     * Every tryTo* loader follows the same pattern. It returns early when its load is already in
     * flight or no uid is cached, and otherwise sets the loading flag before calling the
     * presenter. Because of this, repeated calls from onStart and updateData send at most one
     * request per list.
     */
    private void tryToLoadVertexRecordList() {
        String uidFromCache = AwesomeCacheManager.getInstance().loadUidFromCache();
        Log.i(TAG, "tryToLoadVertexRecordList: uidFromCache=" + uidFromCache);
        Log.i(TAG, "tryToLoadVertexRecordList: 00 mIsVertexRecordListLoading=" + mIsVertexRecordListLoading);
        if (mIsVertexRecordListLoading || StringUtils.isBlank(uidFromCache)) {
            return;
        }
        Log.i(TAG, "tryToLoadVertexRecordList: 11 mIsVertexRecordListLoading=" + mIsVertexRecordListLoading);
        mIsVertexRecordListLoading = true;
        loadVertexRecordList(null, false);
    }

    private void tryToLoadVertexList() {
        tryToLoadVertexList(false, true);
    }

    /**
     * Own and foreign vertex lists are loaded independently. Each has its own guard, so one list
     * being in flight does not stop the other from starting.
     */
    private void tryToLoadVertexList(boolean isNeedLoadForeignEdge, boolean isLastBatchInfo) {
        tryToLoadOwnVertexList(isNeedLoadForeignEdge, isLastBatchInfo);
        tryToLoadForeignVertexList(true, true, isNeedLoadForeignEdge, isLastBatchInfo);
    }

    private void tryToLoadOwnVertexList(boolean isNeedLoadForeignEdge, boolean isLastBatchInfo) {
        String uidFromCache = AwesomeCacheManager.getInstance().loadUidFromCache();
        Log.i(TAG, "tryToLoadOwnVertexList: uidFromCache=" + uidFromCache);
        Log.i(TAG, "tryToLoadOwnVertexList: 00 mIsOwnVertexListLoading=" + mIsOwnVertexListLoading);
        if (mIsOwnVertexListLoading || StringUtils.isBlank(uidFromCache)) {
            return;
        }
        Log.i(TAG, "tryToLoadOwnVertexList: 11 mIsOwnVertexListLoading=" + mIsOwnVertexListLoading);
        mIsOwnVertexListLoading = true;
        // The loaded flag is reset along with the loading flag, so anything that waits on
        // mIsOwnVertexListLoaded waits for this new load rather than a previous one.
        mIsOwnVertexListLoaded = false;
        long vertexVersion = AwesomeCacheManager.getInstance()
                .loadVertexVersionFromCache("vertex_category_own");
        loadOwnVertexList(vertexVersion, isNeedLoadForeignEdge, isLastBatchInfo);
    }

    private void tryToLoadForeignVertexList(boolean isNeedLoadEdge, boolean isForeignVertexListLoadFirst,
                                            boolean isNeedLoadForeignEdge, boolean isLastBatchInfo) {
        String uidFromCache = AwesomeCacheManager.getInstance().loadUidFromCache();
        Log.i(TAG, "tryToLoadForeignVertexList: uidFromCache=" + uidFromCache);
        Log.i(TAG, "tryToLoadForeignVertexList: 00 mIsForeignVertexListLoading=" + mIsForeignVertexListLoading);
        if (mIsForeignVertexListLoading || StringUtils.isBlank(uidFromCache)) {
            return;
        }
        Log.i(TAG, "tryToLoadForeignVertexList: 11 mIsForeignVertexListLoading=" + mIsForeignVertexListLoading);
        mIsForeignVertexListLoading = true;
        // Same reset as for the own list. The official edge load waits until both lists are marked
        // loaded.
        mIsForeignVertexListLoaded = false;
        long vertexVersion = AwesomeCacheManager.getInstance()
                .loadVertexVersionFromCache("vertex_category_foreign");
        loadForeignVertexList(vertexVersion, isNeedLoadEdge, isForeignVertexListLoadFirst, isNeedLoadForeignEdge,
                isLastBatchInfo);
    }

    /**
     * Official edges load only after both the own and the foreign vertex lists have finished
     * loading and a load has been requested. After that, the same guard as the other loaders
     * applies. When the cache reports the official edge list as already loaded, no request is
     * sent.
     */
    private void tryToLoadOfficialEdgeList() {
        Log.v(TAG, "tryToLoadOfficialEdgeList: mIsOwnVertexListLoaded=" + mIsOwnVertexListLoaded
                + " mIsForeignVertexListLoaded=" + mIsForeignVertexListLoaded + " mIsNeedLoadOfficialEdgeList=" + mIsNeedLoadOfficialEdgeList);
        // All three flags must be true. The two loaded flags are cleared at the start of each own
        // or foreign vertex load, so a reload in progress holds this back until both finish again.
        if (!mIsOwnVertexListLoaded || !mIsForeignVertexListLoaded || !mIsNeedLoadOfficialEdgeList) {
            return;
        }
        String uidFromCache = AwesomeCacheManager.getInstance().loadUidFromCache();
        Log.i(TAG, "tryToLoadOfficialEdgeList: uidFromCache=" + uidFromCache);
        Log.i(TAG, "tryToLoadOfficialEdgeList: 00 mIsOfficialEdgeListLoading=" + mIsOfficialEdgeListLoading);
        if (mIsOfficialEdgeListLoading || StringUtils.isBlank(uidFromCache)) {
            return;
        }
        Log.i(TAG, "tryToLoadOfficialEdgeList: 11 mIsOfficialEdgeListLoading=" + mIsOfficialEdgeListLoading);
        mIsOfficialEdgeListLoading = true;

        boolean officialEdgeListLoaded = AwesomeCacheManager.getInstance().loadOfficialEdgeListLoadedFromCache();
        if (!officialEdgeListLoaded) {
            loadOfficialEdgeList();
        }
    }

    private void tryToLoadForeignEdgeList(boolean isShowProgressDialog, boolean isShowStateView,
                                          boolean isNeedLoadVertexRecordList) {
        String uidFromCache = AwesomeCacheManager.getInstance().loadUidFromCache();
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

    private void tryToLoadIsolatedVertexList() {
        String uidFromCache = AwesomeCacheManager.getInstance().loadUidFromCache();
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
        mPresenter.addVertex(id, name, uid, type, groupId);
    }

    private void fuzzyFindEdge(List<String> keywordList) {
        Log.v(TAG, "fuzzyFindEdge: keywordList=" + keywordList);
        mPresenter.fuzzyFindEdge(keywordList);
    }

    private void fuzzyFindAddressBook(String keywordStr) {
        mPresenter.fuzzyFindAddressBook(keywordStr);
    }

    private void fuzzyFindVertex(String keywordStr, String uid) {
        mPresenter.fuzzyFindVertex(keywordStr, uid);
    }

    private void loadEdge(String uid, boolean needSync, boolean needSave,
                          List<PureVertexEntity> pureVertexList) {
        mPresenter.loadEdge(uid, needSync, needSave, pureVertexList);
    }

    private void loadVertexRecordList(String uid, boolean needLoadEdge) {
        // A vertex record load clears the request for official edges, so tryToLoadOfficialEdgeList
        // does nothing until the flag is set to true again.
        mIsNeedLoadOfficialEdgeList = false;
        mPresenter.loadVertexRecordList(uid, needLoadEdge);
    }

    private void loadEdgeList(List<String> uidList, List<PureVertexRecordEntity> pureVertexRecordList,
                              boolean needSync, boolean needSave) {
        LogUtils.vTag(true, TAG, "loadEdgeList: idList=" + uidList + " recordList=" + pureVertexRecordList
                + " isUpdate=" + needSync + " findByName=" + needSave);
        mPresenter.loadEdgeList(uidList, pureVertexRecordList, needSync, needSave);
    }

    private void addVertexRecord(String uid, List<String> uidList, long expiredTime, boolean shouldExecuteLogicalDeletion) {
        mPresenter.addVertexRecord(uid, uidList, expiredTime, shouldExecuteLogicalDeletion);
    }

    private void updateVertexRecord(String fromUid, String toId, List<String> shareIdList) {
        mPresenter.updateVertexRecord(fromUid, toId, shareIdList);
    }

    private void updateVertexRecordList(String fromUid, List<String> shareIdList) {
        mPresenter.updateVertexRecordList(fromUid, shareIdList);
    }

    private void removeEdge(String operationId, String fromOrToId) {
        mPresenter.removeEdge(operationId, fromOrToId);
    }

    private void batchLoadVertexRecordList(List<String> uidList, boolean isEachVertexLoadWithEdge,
                                           boolean isNeedLoadForeignVertex) {
        LogUtils.vTag(true, TAG, "batchLoadVertexRecordList: idList=" + uidList + " isUpdate=" + isEachVertexLoadWithEdge + " needLoadOfficialEdgeList=" + isNeedLoadForeignVertex);

        mPresenter.batchLoadVertexRecordList(uidList, isEachVertexLoadWithEdge, isNeedLoadForeignVertex);
    }

    private void deleteVertexRecordList(List<String> uidList, boolean shouldExecuteLogicalDeletion, boolean isNeedRemoveForeignEdge) {
        mPresenter.deleteVertexRecordList(uidList, shouldExecuteLogicalDeletion, isNeedRemoveForeignEdge);
    }

    private void addVertexList(List<String> uidList, String tag) {
        mPresenter.addVertexList(uidList, tag);
    }

    private void deleteVertexList(List<String> uidList, boolean isNeedRemoveEdge) {
        mPresenter.deleteVertexList(uidList, isNeedRemoveEdge);
    }

    /**
     * Default batch size is 200 ids.
     */
    private void generateIdList(String type) {
        int size = 200;
        generateIdList(size, type);
    }

    private void generateIdList(int size, String type) {
        mPresenter.generateIdList(size, type);
    }
}
