/*
 * Shows one vertex in a detail screen: its title, share details and children drawn as clickable
 * spans at the top, a sliding panel of category tabs (quote, route, link, remark, authorization)
 * below, and a bottom input for adding child vertices. vertexWrapperEntity stays the vertex the
 * screen was opened with, while vertexWrapperEntityForChildrenDesc is the vertex currently shown;
 * it moves through the graph by navigateToVertex, which pushes breadcrumb tabs. Adding runs
 * addVertex, then presenter model requests, then the on...Success callbacks; these send commands
 * through CommandRequestFactory, flush CommandPoller, refresh the cache and post EventBus events.
 * onEvent takes events from other screens and refreshes or closes this one. Missing relation data
 * is loaded before navigating or building categories, and loadCategories rebuilds every tab
 * fragment whenever refreshRelatedVertices reaches it.
 */
package com.selvotra.mind.module.vertex.detail.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.util.ArrayMap;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.view.MotionEventCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvotra.awesome.font.utils.FontUtils;
import com.selvotra.awesome.view.widget.cardview.AwesomeCardView;
import com.selvotra.awesome.view.widget.edittext.AwesomeEditText;
import com.selvotra.awesome.view.widget.magicindicator.MagicIndicator;
import com.selvotra.awesome.view.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.selvotra.awesome.view.widget.navigation.BreadcrumbsView;
import com.selvotra.awesome.view.widget.scrollview.ObservableNestedScrollView;
import com.selvotra.awesome.view.widget.slidepanel.SlidingUpPanelLayout;
import com.selvotra.awesome.view.widget.textview.AwesomeAlignTextView;
import com.selvotra.awesome.view.widget.viewpager.WrapContentHeightViewPager;
import com.selvotra.common.mvx.model.entity.CommonCategory;
import com.selvotra.common.mvx.model.event.CommonEvent;
import com.selvotra.common.mvx.mvp.base.BaseActivity;
import com.selvotra.common.mvx.mvp.base.BaseFragment;
import com.selvotra.common.mvx.pager.adapter.CommonPagerAdapter;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.data.center.address.book.model.event.AddressBookEvent;
import com.selvotra.data.center.base.BaseMindModel;
import com.selvotra.data.center.project.vertex.daily.model.entity.DailyVertexUpdateEntity;
import com.selvotra.data.center.vertex.font.model.event.FontSpecEvent;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.RealmVertexEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.data.center.vertex.model.event.VertexEvent;
import com.selvotra.data.center.vertex.share.model.entity.VertexShareResponseEntity;
import com.selvotra.data.center.vertex.share.model.event.VertexShareEvent;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.edge.valid.search.model.entity.AddressBookSearchResultItem;
import com.selvotra.mind.module.home.adapter.HomeSearchResultItemAdapter;
import com.selvotra.mind.module.home.model.event.HomeEvent;
import com.selvotra.mind.module.menu.popup.model.entity.PopupMenuVertexWrapperEntity;
import com.selvotra.mind.module.project.member.model.entity.ProjectMemberItem;
import com.selvotra.mind.module.vertex.adapter.KeywordSearchResultItemAdapter;
import com.selvotra.mind.module.vertex.detail.authorization.view.VertexDetailAuthorizationFragment;
import com.selvotra.mind.module.vertex.detail.contract.VertexDetailContract;
import com.selvotra.mind.module.vertex.detail.link.model.entity.VertexDetailLinkItem;
import com.selvotra.mind.module.vertex.detail.link.view.VertexDetailLinkFragment;
import com.selvotra.mind.module.vertex.detail.model.VertexDetailModel;
import com.selvotra.mind.module.vertex.detail.presenter.VertexDetailPresenter;
import com.selvotra.mind.module.vertex.detail.quote.model.entity.VertexDetailQuoteItem;
import com.selvotra.mind.module.vertex.detail.quote.view.VertexDetailQuoteFragment;
import com.selvotra.mind.module.vertex.detail.remark.view.VertexDetailRemarkFragment;
import com.selvotra.mind.module.vertex.detail.route.view.VertexDetailRouteFragment;
import com.selvotra.mind.module.vertex.model.entity.KeywordSearchResultWrapperEntity;
import com.selvotra.utils.AwesomeUtils;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ViewHelper;

import app.avatar.AvatarHelper;
import app.event.TargetInfo;
import core.app.base.common.helper.KeyboardHelper;
import app.rxutil.Debouncer;
import app.rxutil.RxUtils;
import app.rxutil.task.Step;
import app.model.detail.DetailedTargetInfo;
import app.ui.confirmdialog.ConfirmDialog;
import app.ui.confirmdialog.RemoveConfirmDialog;
import app.ui.tip.ToastUtils;
import app.address.data.AddressBookManager;
import app.cache.disk.CacheManager;
import app.command.cache.CommandPoller;
import app.command.cache.CommandRequestFactory;
import app.group.cache.GroupPermissionChecker;
import app.group.member.MemberCacheManager;
import app.project.event.ProjectEvent;
import app.navigation.AppRouter;
import app.tree.cache.TreeCache;
import app.font.settings.VertexFontSpec;
import app.vertex.cache.DailyVertexUpdateHelper;
import app.vertex.cache.FavoriteChainLabels;
import app.vertex.cache.PathFinder;
import app.vertex.cache.RelationCache;
import app.vertex.cache.VertexHelper;
import app.vertex.cache.VertexWrapperCache;
import app.chat.avatar.GroupAvatarFactory;
import app.menu.bottom.callback.BottomMenu;
import app.menu.operation.ui.PopupMenu;
import project.member.add.util.ProjectMemberUtils;
import app.mind.text.compose.VertexSpanBuilder;
import vertex.detail.presenter.callback.EntityLinkCallback;
import vertex.detail.presenter.callback.ListCallback;
import vertex.detail.presenter.callback.EntityCallback;
import vertex.detail.presenter.callback.ListOnlyCallback;
import vertex.detail.presenter.callback.WrapperCallback;
import vertex.detail.presenter.callback.EdgeListCallback;
import vertex.detail.presenter.callback.MultiEdgeCallback;
import app.vertex.detail.category.CategoryLabels;
import vertex.detail.route.item.RouteKeyB;
import vertex.detail.route.item.RouteItemConsumer;
import vertex.detail.link.util.LinkItemFactory;
import app.mind.vertex.detail.listener.ActivityEventClickListener;
import app.mind.vertex.detail.listener.AlphaAnimatorUpdateListener;
import app.mind.vertex.detail.listener.BottomMenuClickListener;
import app.mind.vertex.detail.listener.BreadcrumbsListener;
import app.mind.vertex.detail.listener.CategoryPageListener;
import app.mind.vertex.detail.listener.CategoryPageNavigator;
import app.mind.vertex.detail.listener.ChildRemovalConsumer;
import app.mind.vertex.detail.listener.ClearSearchClickListener;
import app.mind.vertex.detail.listener.CloseClickListener;
import app.mind.vertex.detail.listener.CreatorClickListener;
import app.mind.vertex.detail.listener.FadeAnimatorUpdateListener;
import app.mind.vertex.detail.listener.FadeInAnimatorListener;
import app.mind.vertex.detail.listener.FadeOutAnimatorListener;
import app.mind.vertex.detail.listener.FinishClickListener;
import app.mind.vertex.detail.listener.FocusEditClickListener;
import app.mind.vertex.detail.listener.HideSearchClickListener;
import app.mind.vertex.detail.listener.MenuCancelListener;
import app.mind.vertex.detail.listener.MenuClickListener;
import app.mind.vertex.detail.listener.NestedScrollListener;
import app.mind.vertex.detail.listener.PanelCollapseClickListener;
import app.mind.vertex.detail.listener.PanelStateListener;
import app.mind.vertex.detail.listener.PopupMenuTask;
import app.mind.vertex.detail.listener.PrimaryTitleClickListener;
import app.mind.vertex.detail.listener.QuaternaryTitleClickListener;
import app.mind.vertex.detail.listener.RefreshClickListener;
import app.mind.vertex.detail.listener.ScrollToBottomRunnable;
import app.mind.vertex.detail.listener.SearchEditorActionListener;
import app.mind.vertex.detail.listener.SearchInputWatcher;
import app.mind.vertex.detail.listener.SecondaryTitleClickListener;
import app.mind.vertex.detail.listener.TabSelectTask;
import app.mind.vertex.detail.listener.TertiaryTitleClickListener;
import app.mind.vertex.detail.listener.VertexDetailCategoryAdapter;
import app.mind.vertex.detail.listener.VertexDetailPagerListener;
import app.mind.vertex.detail.listener.VertexDetailScrollListener;
import app.mind.vertex.detail.listener.VertexLoadTask;
import app.mind.vertex.detail.listener.VertexRelationCallback;
import app.mind.vertex.detail.listener.VertexSaveConsumer;
import app.mind.vertex.detail.listener.VertexUpdateConsumer;
import app.mind.vertex.detail.listener.VertexRefreshConsumer;
import app.mind.vertex.detail.listener.VertexUpdatedConsumer;
import app.vertex.list2.SingleQuoteFixer;
import app.vertex.list2.ChildValidityChecker;
import app.vertex.list2.KeywordSplitter;
import app.vertex.list2.VertexListUtils;
import app.vertex.list2.VertexNameUtils;
import app.text.span.LongClickSpan.LongClickArea;
import app.util2.KeyboardUtils;
import app.util2.ListUtils;
import app.util2.IndexUtils;
import app.util2.ResourceUtils;
import app.util2.StatusBarUtils;
import app.util2.StringUtils;
import app.util.AppUtils;
import app.vertex.sync2.EntityConverter;
import app.index.processor.IndexResult;
import app.index.processor.IndexProcessor;
import app.util.json.JsonUtils;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Stack;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is the View side of the detail contract: requests go out through presenter.model
 * with callback objects that wrap the presenter, and results return through the on...Success and
 * on...Failure methods below. Every failure callback in this class only writes a verbose log line,
 * so a failed request leaves the screen as it was.
 */
@Route(path = "/vertex/detail")
public class VertexDetailActivity extends BaseActivity<VertexDetailPresenter, VertexDetailModel>
        implements VertexDetailContract.View {

    public static final String TAG = VertexDetailActivity.class.getSimpleName();
    public ImageView searchIconView;
    /**
     * Pager index of the tab chosen in the last loadCategories run; scrollToCategoryOffset uses it
     * as the key into scrollOffsets.
     */
    public int targetCategoryIndex;
    public AwesomeEditText keywordEditText;
    public TextView searchCancelView;
    public HomeSearchResultItemAdapter searchResultAdapter;
    /**
     * Holds the IndexProcessor created in initView; showSearchResult casts it back to sort and
     * index address-book results before they reach the adapter.
     */
    public IndexResult selectionManager;
    public KeywordSearchResultItemAdapter keywordSearchResultAdapter;
    public ImageView sendFavoriteView;
    public ConstraintLayout keyboardExtendBar;
    public boolean isKeywordSelected;
    public ImageView dotSymbolView;
    public boolean isAddressBookSelected;
    public ImageView dollarSymbolView;
    /**
     * Read by dispatchTouchEvent: a downward swipe can close the screen only while this is 0.
     */
    public int pagePosition;
    public ImageView atSymbolView;
    /**
     * Position of the last ACTION_DOWN seen while the panel was collapsed; ACTION_MOVE measures
     * swipe distances from here.
     */
    public float touchDownX;
    public ImageView percentSymbolView;
    public float touchDownY;
    public ImageView singleQuoteSymbolView;
    /**
     * Swipe flags are set during ACTION_MOVE and reset when ACTION_UP acts on them.
     */
    public boolean isSwipeRight;
    public ImageView keyboardHideView;
    public boolean isSwipeDown;
    public TextView editCancelView;
    /**
     * Checked by each delayed retry in showChildSpan; when true the pending popup is dismissed
     * instead of shown.
     */
    public boolean isFinishing;
    public ConstraintLayout searchResultContainer;
    /**
     * Last valid pager index: categoryList size minus one, or 0 when no category is visible.
     */
    public int maxCategoryIndex;
    public AwesomeAlignTextView searchResultTitle;
    /**
     * Created on the first setKeyboardMode(false) and reused afterwards; only its enabled flag
     * changes between panel states.
     */
    public KeyboardHelper keyboardHelper;
    public ImageView closeIconView;
    public TextView searchResultEmptyView;
    public RecyclerView searchResultList;
    public View searchResultMaskView;
    public ConstraintLayout keywordSearchContainer;
    public RecyclerView keywordSearchList;
    /**
     * A new dialog is made on each click on a vertex marked for deletion; it carries the vertex as
     * primary data and its parent as secondary data.
     */
    public ConfirmDialog<VertexWrapperEntity> removeConfirmDialog;
    /**
     * Vertex the activity was opened with. It becomes the first breadcrumb and is the vertex sent
     * in update events; later code only re-reads it from the cache by the same id and never swaps
     * in a different vertex.
     */
    public VertexWrapperEntity vertexWrapperEntity;
    /**
     * Vertex currently shown. It starts equal to vertexWrapperEntity and moves with navigation.
     * Children text, categories, add permissions and new edges all work on it, so it is re-read
     * from the cache by id after each change to pick up new child ids.
     */
    public VertexWrapperEntity vertexWrapperEntityForChildrenDesc;
    /**
     * Organisation id from the intent; it is copied into the model as mindId and used as the cache
     * key for every wrapper lookup here.
     */
    public String org;
    /**
     * True when org is a project id. Team members may add children, see the add-link card and edit
     * remarks even for vertices they did not create.
     */
    public boolean isTeamOrg;
    public ImageView toolbarBackView;
    /**
     * Project member record of the opened vertex's creator, filled only in team orgs;
     * updateShareInfo and onCreatorClick read it only in that case.
     */
    public ProjectMemberItem memberItem;
    public ImageView toolbarMoreView;
    /**
     * Key into the VertexFontSpec size tables; loaded from cache in initView with a medium
     * fallback and replaced by font-selection events.
     */
    public String fontName;
    public ObservableNestedScrollView scrollView;
    /**
     * Changed only by the keyboard listener registered in onResume; it drives the add icon and the
     * bottom editor margins.
     */
    public boolean isKeyboardShown;
    public BreadcrumbsView breadcrumbsView;
    public BottomMenu addMenu;
    public TextView titleView;
    public PopupMenu titleSpanHelper;
    public ImageView memberAvatarView;
    public PopupMenu childrenSpanHelper;
    public TextView donorDescView;
    /**
     * Span builders for the title and the children text; initData stores the usable text width in
     * pixels in their depth field.
     */
    public VertexSpanBuilder titleTextHelper;
    public TextView shareTimeView;
    public VertexSpanBuilder childrenTextHelper;
    public TextView childrenDescView;
    /**
     * Both debouncers use a 400 ms window; keyword searches and their clears share
     * vertexSearchSubject so they stay in order.
     */
    public Debouncer vertexSearchSubject;
    public ImageView addIconView;
    public Debouncer addressBookSearchSubject;
    public SlidingUpPanelLayout slidingPanel;
    /**
     * Validates typed keywords against the current vertex; addVertex submits its validatedList.
     */
    public SingleQuoteFixer chainValidator;
    public AwesomeCardView infoCardView;
    public String searchKeyword;
    public String previousText;
    public View infoMaskView;
    /**
     * Keyword text waiting for ids; when an id-generate response for this screen arrives,
     * addVertex is run again with it, and both add-vertex success callbacks clear it.
     */
    public String pendingVertexId;
    public MagicIndicator magicIndicator;
    /**
     * Blocks repeated expandPanel calls; set when expansion starts and cleared once
     * onPanelStateChanged sees a settled COLLAPSED or EXPANDED state.
     */
    public boolean isPanelAnimating;
    public CommonNavigator commonNavigator;
    public FragmentManager fragmentManager;
    public NestedScrollView infoScrollView;
    public WrapContentHeightViewPager infoViewPager;
    public AwesomeCardView addIconCardView;
    public FrameLayout addIconContainer;
    public ConstraintLayout bottomEditContainer;
    public CommonPagerAdapter<CommonCategory> categoryPagerAdapter;
    public View horizontalDivider;
    public View dragIndicator;
    /**
     * Category id requested by the intent; when non-blank it overrides the default tab choice and
     * triggers a delayed TabSelectTask.
     */
    public String targetCategory;
    public ConstraintLayout keywordContainer;
    public boolean isTargetVisible;
    /**
     * Whether the creator still belongs to the team org; it defaults to true and decides the donor
     * avatar opacity and text colour.
     */
    public boolean isDonorHighlighted = true;
    /**
     * fragmentList and categoryList are given to categoryPagerAdapter at construction and passed
     * again through replaceFragments after each rebuild; categoryFragments indexes the same
     * fragments by category id.
     */
    public List<BaseFragment> fragmentList = new ArrayList<>();
    public ArrayMap<String, BaseFragment> categoryFragments = new ArrayMap<>();
    public List<CommonCategory> categoryList = new ArrayList<>();
    /**
     * Maps category id to pager position for visible categories only; refreshVertex uses it to
     * find the link tab.
     */
    public ArrayMap<String, Integer> categoryIndexMap = new ArrayMap<>();
    /**
     * Starts on the quote tab; loadCategories recomputes it and updateLinkAddVisibility compares
     * it with the link id.
     */
    public String selectedCategoryId = "vertex_detail_category_quote";
    /**
     * Saved vertical scroll offset per pager index; every visible page is reset to 0 when
     * categories are rebuilt.
     */
    public SparseArray<Integer> scrollOffsets = new SparseArray<>(4);
    /**
     * Backing list of the address-book result adapter; it is cleared when the keyboard hides.
     */
    public List<MultiItemEntity> searchResultItems = new ArrayList<>();
    public List<PureVertexEntity> keywordSearchResultList = new ArrayList<>();

    /**
     * Resolves the creator of the shown vertex to an address-book entry: in team orgs the cached
     * memberItem is converted, elsewhere the entry is found by
     * vertexWrapperEntityForChildrenDesc.creator. In a project org the entry is turned back into a
     * member item and posted as JSON in a ProjectEvent; otherwise the user display opens without
     * focusing input.
     */
    public static void onCreatorClick(VertexDetailActivity activity) {
        AddressBookEntity entity;
        if (activity.isTeamOrg) {
            entity = ProjectMemberUtils.toAddressBookEntity(activity.memberItem);
        } else {
            entity = AddressBookManager.getInstance().getAddressBookById(activity.vertexWrapperEntityForChildrenDesc.creator);
        }
        // isTeamOrg was also derived from VertexHelper.isProjectId(org), so the project branch
        // here pairs with the member-item path above.
        if (VertexHelper.isProjectId(activity.org)) {
            ProjectMemberItem item = ProjectMemberUtils.toProjectMemberItem(entity, activity.org);
            TargetInfo event = new ProjectEvent();
            event.target = 123136;
            event.type = 122883;
            event.data = JsonUtils.toJSONString(item);
            EventBus.getDefault().post(event);
        } else {
            activity.openChat(entity, false);
        }
    }

    /**
     * Dispatches a tap on a child span by the kind of vertex: a vertex marked deleted opens a
     * removal confirmation, one with an open URL goes to the search screen, an @-group command
     * opens a chat with the single matching contact, a %-group opens the edge filter, and any
     * other vertex is navigated to. keepOpen is only stored on the confirmation dialog.
     */
    public static void handleVertexClick(VertexDetailActivity activity, VertexWrapperEntity vertex,
            VertexWrapperEntity parent, boolean keepOpen) {
        if (VertexHelper.isMarkedDeleteTest(vertex)) {
            Context context = AwesomeUtils.getContext();
            (activity.removeConfirmDialog = new RemoveConfirmDialog(context, new VertexRelationCallback(activity))).showDialog(0);
            String message = "showRemoveConfirmDialog: mRemoveConfirmDialog=" + activity.removeConfirmDialog;
            if (activity.removeConfirmDialog != null) {
                String title = ResourceUtils.getString2(R.string.remove_vertex_confirm_title);
                String cancelText = ResourceUtils.getString2(R.string.tips_cancel);
                String confirmText = ResourceUtils.getString2(R.string.tips_remove);
                ConfirmDialog<VertexWrapperEntity> dialog = activity.removeConfirmDialog;
                dialog.primaryData = vertex;
                dialog.secondaryData = parent;
                dialog.keepOpen = keepOpen;
                dialog.titleColor = R.color.common_color_tint_green;
                dialog.showWithText(title, cancelText, confirmText);
            }
        } else {
            String openUrl = VertexHelper.getOpenUrl(vertex);
            if (!StringUtils.isBlank(openUrl)) {
                AppRouter.getInstance().openVertexSearch(vertex, openUrl, null);
            } else if (VertexHelper.isAtGroupCmd(vertex)) {
                String name = vertex.name;
                // Only the first '@' is removed, so a name such as "@@team" is searched as
                // "@team".
                String atKeyword = name.replaceFirst(String.valueOf('@'), "");
                List<AddressBookEntity> addressBookList = AddressBookManager.getInstance().searchByName(atKeyword);
                // Zero matches show a warning toast and exactly one match opens its chat with
                // input focus; with several matches no chat is opened.
                if (AppUtils.CollectionUtils.isEmpty(addressBookList)) {
                    String errMsg = ResourceUtils.getString2(R.string.address_book_not_exist);
                    ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.warning_black, errMsg);
                } else if (addressBookList.size() == 1) {
                    activity.openChat(addressBookList.get(0), true);
                } else {
                    String message = "handleClickGroupCmdAt: more than one user matched, while addressBookList="
                            + addressBookList;
                }
            } else if (VertexHelper.isPercentGroup(vertex)) {
                AppRouter.getInstance().openEdgeFilter(vertex);
            } else {
                // Before navigating, four relation sets are checked in turn for ids not yet in the
                // org cache: stored child ids, cached children, note children and cached parents.
                // Later checks run only while nothing is missing.
                boolean hasMissingChild = VertexHelper.hasMissingChild(activity.org, vertex.childIdList);
                if (!hasMissingChild) {
                    Set<String> childIdList = RelationCache.getInstance().getChildrenOf(vertex);
                    hasMissingChild = VertexHelper.hasMissingChildInSet(activity.org, childIdList);
                }
                if (!hasMissingChild) {
                    hasMissingChild = VertexHelper.hasMissingChild(activity.org, vertex.noteChildIdList);
                }
                if (!hasMissingChild) {
                    Set<String> parentIdList = RelationCache.getInstance().getParentsOf(vertex);
                    hasMissingChild = VertexHelper.hasMissingChildInSet(activity.org, parentIdList);
                }
                if (hasMissingChild) {
                    // Missing relations are loaded first, the navigation continues in onLoadEdgeSuccess
                    String vertexId = vertex.id;
                    VertexDetailPresenter presenter = activity.presenter;
                    presenter.model.loadEdge(vertexId, new WrapperCallback(presenter, false));
                } else {
                    // Navigation pushes a breadcrumb, then the child popup is pointed at the new
                    // current vertex.
                    activity.navigateToVertex(vertex, true);
                    activity.childrenSpanHelper.parentEntity = activity.vertexWrapperEntityForChildrenDesc;
                }
            }
        }
    }

    /**
     * Restores the info scroll view to the offset saved for the target tab's page; after a rebuild
     * that offset is 0.
     */
    public static void scrollToCategoryOffset(VertexDetailActivity activity) {
        int offset = IndexUtils.toInt(activity.scrollOffsets.get(activity.targetCategoryIndex));
        activity.infoScrollView.scrollTo(0, offset);
    }

    /**
     * Only a collapsed panel that is not already moving is expanded; the flag stays set until the
     * panel settles.
     */
    public static void expandPanel(VertexDetailActivity activity) {
        if (activity.slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED && !activity.isPanelAnimating) {
            activity.isPanelAnimating = true;
            activity.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        }
    }

    /**
     * Submits a daily-update task linking the parent to the target vertex in the parent's org;
     * noteName and noteVertexWrapperEntity may be null, as handleEdgeAdded passes them, and the
     * outcome goes to callback.
     */
    public final void syncVertexUpdate(String noteName, VertexWrapperEntity noteVertexWrapperEntity,
            VertexWrapperEntity parentVertexWrapperEntity, VertexWrapperEntity targetVertexWrapperEntity,
            boolean updateNote, long currentTime, boolean shouldFocus,
            DailyVertexUpdateHelper.EntityCallback callback) {
        DailyVertexUpdateHelper.submitUpdateTask(noteName, parentVertexWrapperEntity.org, noteVertexWrapperEntity,
                parentVertexWrapperEntity.id, targetVertexWrapperEntity.id, currentTime, null, updateNote, shouldFocus,
                callback);
    }

    /**
     * Turns typed text into a debounced vertex search. Text starting with the at sign is left to
     * the address-book path; a leading percent sign is passed on as a flag. Example: for "%abc "
     * the task gets the keyword returned by stripPercent, startsWith true and the trimmed text
     * "%abc".
     */
    public final void handleSearchInputTextChanged(String editable) {
        String keyword = editable.trim();
        if (!keyword.startsWith(VertexSpanBuilder.AT_SIGN)) {
            String pureKeyword = VertexHelper.stripPercent(keyword);
            if (!StringUtils.isBlank(pureKeyword)) {
                boolean startsWith = keyword.startsWith(VertexSpanBuilder.PERCENT);
                Debouncer debouncer = vertexSearchSubject;
                VertexLoadTask task = new VertexLoadTask(this, pureKeyword, startsWith, keyword);
                debouncer.subject.onNext(task);
            } else {
                // Clearing goes through the same debouncer subject as searches, so it is queued
                // behind search tasks already sent rather than applied at once.
                clearKeywordResults(null);
            }
        }
    }

    /**
     * true is used while the panel is expanded: KeyboardHelper is switched off and the window pans
     * for the keyboard. false, used while collapsed and at creation, switches the helper on,
     * creating it the first time, and lets the window resize.
     */
    public final void setKeyboardMode(boolean isEnabled) {
        if (isEnabled) {
            KeyboardHelper helper = keyboardHelper;
            if (helper != null) {
                helper.enabled = false;
            }
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } else {
            if (keyboardHelper == null) {
                keyboardHelper = new KeyboardHelper(this);
            }
            keyboardHelper.enabled = true;
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    @Override
    public void onRemoveEdgeFailure(String errMsg) {
        LogUtils.log(Log.VERBOSE, TAG, "onRemoveEdgeFailure: errorMsg=" + errMsg);
    }

    /**
     * Each bringToFront raises a view above its siblings, so call order sets the stacking: the
     * base layer is the content scroll view when collapsed, or the dim mask then the panel when
     * expanded, followed by the bottom editor, the add-link card, the search mask and, on top, the
     * search results.
     */
    public final void bringViewsToFront(boolean isCollapsed) {
        if (isCollapsed) {
            scrollView.bringToFront();
        } else {
            infoMaskView.bringToFront();
            slidingPanel.bringToFront();
        }
        bottomEditContainer.bringToFront();
        addIconCardView.bringToFront();
        searchResultMaskView.bringToFront();
        searchResultContainer.bringToFront();
    }

    /**
     * Collapses the panel unless it is already collapsed; used before opening a popup from an
     * event and when sharing state flips.
     */
    public final void collapsePanelOnEvent(EmptyCallback callback) {
        if (slidingPanel.getPanelState() != SlidingUpPanelLayout.PanelState.COLLAPSED) {
            collapsePanel();
        }
    }

    /**
     * The add-link card appears only on the link tab of an expanded panel, and only for the
     * vertex's owner-creator or in a team org; it is re-checked on every panel state change.
     */
    public final void updateLinkAddVisibility() {
        boolean panelExpanded = slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED;
        boolean isCurrentLink = selectedCategoryId.equals("vertex_detail_category_link");
        boolean isOwnerCreator = VertexHelper.isOwnerCreator(vertexWrapperEntityForChildrenDesc);
        boolean showAddIcon = panelExpanded && isCurrentLink && (isOwnerCreator || isTeamOrg);
        ViewHelper.setVisible(addIconCardView, showAddIcon);
    }

    /**
     * The inline add icon needs a non-reserved name, creator or team rights and a hidden keyboard;
     * it is re-checked when the keyboard toggles and after navigation.
     */
    public final void updateAddIconVisibility() {
        boolean isCreator = VertexHelper.isOwnerCreator(vertexWrapperEntityForChildrenDesc);
        boolean visible = !VertexHelper.isNameReserved(vertexWrapperEntityForChildrenDesc)
                && (isCreator || isTeamOrg) && !isKeyboardShown;
        ViewHelper.setVisible(addIconView, visible);
    }

    /**
     * Re-anchors the divider on top of the uppermost row of the bottom editor: the keyword
     * suggestion strip when it has items, else the keyword input. Margin is 0 with suggestions, 12
     * dims with the keyboard up and 25 dims otherwise. The set is cloned from the live container
     * so its other constraints survive, and clearing BOTTOM first drops the old anchor.
     */
    public final void updateBottomEditLayout() {
        boolean hasResult = AppUtils.CollectionUtils.isNotEmpty(keywordSearchResultList);
        int dividerMarginBottom = (int) ResourceUtils.getDimension2(hasResult ? R.dimen.common_size_0
                : isKeyboardShown ? R.dimen.common_size_12 : R.dimen.common_size_25);
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(bottomEditContainer);
        int viewId = horizontalDivider.getId();
        int anchorId = (hasResult ? keywordSearchContainer : keywordContainer).getId();
        constraintSet.clear(viewId, ConstraintSet.BOTTOM);
        constraintSet.connect(viewId, ConstraintSet.BOTTOM, anchorId, ConstraintSet.TOP, dividerMarginBottom);
        constraintSet.applyTo(bottomEditContainer);
    }

    /**
     * Completes a multi-keyword add: sends one add-edges command for the current vertex and
     * flushes, saves each new child through VertexSaveConsumer, then reloads both tracked wrappers
     * by id so the posted update and edge-added events carry the cached state after the saves.
     */
    @Override
    public void onAddEdgeListSuccess(List<PureVertexEntity> itemEntities) {
        LogUtils.log(Log.INFO, TAG, "onAddEdgeListSuccess: list=" + itemEntities);
        CommandRequestFactory.sendAddEdges(org, vertexWrapperEntityForChildrenDesc.id, itemEntities, null, false, "0");
        CommandPoller.getInstance().flush();
        VertexWrapperEntity parentEntity = vertexWrapperEntityForChildrenDesc;
        VertexSaveConsumer consumer = new VertexSaveConsumer(this, parentEntity);
        for (PureVertexEntity itemEntity : itemEntities) {
            consumer.accept(itemEntity);
        }
        vertexWrapperEntityForChildrenDesc = VertexHelper.lookupWrapperById(org, vertexWrapperEntityForChildrenDesc.id);
        String tag = TAG;
        LogUtils.log(Log.VERBOSE, tag,
                "handleAddEdgeListSuccess: mVertexWrapperEntityForChildrenDesc=" + vertexWrapperEntityForChildrenDesc);
        vertexWrapperEntity = VertexHelper.lookupWrapperById(org, vertexWrapperEntity.id);
        LogUtils.log(Log.VERBOSE, tag, "handleAddEdgeListSuccess: mVertexWrapperEntity=" + vertexWrapperEntity);
        postVertexUpdatedEvent(vertexWrapperEntity);
        postEdgeAddedEvent(vertexWrapperEntity);
    }

    /**
     * Collapsed, the bottom editor and search results are reported; expanded, only the remark
     * tab's edit bar and container, or an empty list when no remark tab is built.
     */
    @Override
    public List<View> getTouchViews() {
        if (slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            return new ArrayList<>(Arrays.asList(bottomEditContainer, searchResultContainer));
        }
        List<View> list = new ArrayList<>();
        BaseFragment fragment = categoryFragments.get("vertex_detail_category_remark");
        if (fragment != null) {
            VertexDetailRemarkFragment remarkFragment = (VertexDetailRemarkFragment) fragment;
            list = new ArrayList<>(Arrays.asList(remarkFragment.editBar, remarkFragment.containerLayout));
        }
        return list;
    }

    /**
     * The breadcrumb bar is hidden only when the opened vertex is shown at index 0 or below. With
     * shouldAddBreadcrumb a tab is appended whose id is currentIndex + 1, e.g. 1 when currentIndex
     * is 0. Title, share details and children text are rebound either way.
     */
    public final void updateBreadcrumbs(VertexWrapperEntity vertexWrapperEntity, boolean shouldAddBreadcrumb) {
        breadcrumbsView.getCurrentIndex();
        boolean visible = !(vertexWrapperEntity.id.equals(this.vertexWrapperEntity.id)
                && breadcrumbsView.getCurrentIndex() <= 0);
        ViewHelper.setVisible(breadcrumbsView, visible);
        if (shouldAddBreadcrumb) {
            String title = VertexHelper.cleanName(vertexWrapperEntity.name, true, true);
            HashMap<String, Object> data = new HashMap<>();
            data.put("data_vertex_wrapper_entity", vertexWrapperEntity);
            BreadcrumbsView view = breadcrumbsView;
            BreadcrumbsView.Tab tab = new BreadcrumbsView.Tab();
            tab.title = title;
            tab.data = data;
            // Exactly one tab stays selected: the previous last tab is cleared before the new tab
            // is added as selected.
            if (!view.tabs.isEmpty()) {
                view.tabs.getLast().selected = false;
            }
            tab.id = view.getCurrentIndex() + 1;
            tab.selected = true;
            view.tabs.add(tab);
            view.adapter.notifyDataSetChanged();
        }
        bindTitle(vertexWrapperEntity);
        updateShareInfo(vertexWrapperEntity);
        bindChildrenDesc(false);
    }

    /**
     * First stage of a single add: the new vertex is announced by command, then linked under the
     * vertex current at this moment; EntityLinkCallback is built with that parentId.
     */
    @Override
    public void onAddVertexSuccess(PureVertexEntity entity) {
        LogUtils.log(Log.INFO, TAG, "onAddVertexSuccess: entity=" + entity);
        pendingVertexId = null;
        CommandRequestFactory.sendAddVertex(entity);
        RealmVertexEntity vertexEntity = EntityConverter.toRealmVertex(entity);
        String parentId = vertexWrapperEntityForChildrenDesc.id;
        VertexDetailPresenter presenter = this.presenter;
        presenter.model.addEdge(parentId, vertexEntity, null,
                new EntityLinkCallback(presenter, parentId));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vertex_detail;
    }

    /**
     * A tinted letter avatar (20 dims, 10-dim text) is set first so something shows at once; when
     * headUrl is present Glide then loads the circle-cropped picture into the same view. Both
     * avatar and name open the creator, and a non-highlighted donor is drawn at half opacity.
     */
    public final void bindAvatar(ImageView imageView, TextView textView, String colorString, String name,
            String headUrl, boolean isHighlighted) {
        int avatarSize = (int) ResourceUtils.getDimension2(R.dimen.common_size_20);
        int textSize = (int) ResourceUtils.getDimension2(R.dimen.common_size_10);
        int slotSize = GroupAvatarFactory.SLOT_SIZE_FULL;
        imageView.setImageDrawable(AvatarHelper.createTintedAvatar(colorString, name, avatarSize, textSize));
        if (!StringUtils.isBlank(headUrl)) {
            Uri headUri = Uri.parse(headUrl);
            AppUtils.CollectionUtils.glideWith(this).load(headUri).circleCrop().into(imageView);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VertexDetailActivity.onCreatorClick(VertexDetailActivity.this);
            }
        });
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VertexDetailActivity.onCreatorClick(VertexDetailActivity.this);
            }
        });
        imageView.setAlpha(isHighlighted ? 1.0F : 0.5F);
    }

    /**
     * The dim mask fades between 0 and 0.25 over 300 ms, but only on a real change: fade-in starts
     * only when the mask is GONE and fade-out only when it is VISIBLE, so repeated calls do not
     * restart the animation.
     */
    public final void setSearchResultVisible(boolean isShown) {
        ViewHelper.setVisible(searchResultContainer, isShown);
        if (isShown) {
            if (searchResultMaskView.getVisibility() == View.GONE) {
                searchResultMaskView.setVisibility(View.VISIBLE);
                ValueAnimator searchMaskAnimator = ValueAnimator.ofFloat(0.0F, 0.25F);
                searchMaskAnimator.addListener(new FadeInAnimatorListener(this, null));
                searchMaskAnimator.addUpdateListener(new AlphaAnimatorUpdateListener(this));
                searchMaskAnimator.setDuration(300L);
                searchMaskAnimator.start();
            }
        } else if (searchResultMaskView.getVisibility() == View.VISIBLE) {
            ValueAnimator searchMaskAnimator = ValueAnimator.ofFloat(0.25F, 0.0F);
            searchMaskAnimator.addListener(new FadeOutAnimatorListener(this, null));
            searchMaskAnimator.addUpdateListener(new FadeAnimatorUpdateListener(this));
            searchMaskAnimator.setDuration(300L);
            searchMaskAnimator.start();
        }
    }

    /**
     * Second stage of a single add, after the edge is stored: sends the add-edge command and
     * flushes, applies daily handling for foreign parents, caches the child, then reloads the
     * current and opened wrappers by id before posting the update and edge-added events.
     */
    @Override
    public void onAddEdgeSuccess(String parentId, PureVertexEntity itemEntity) {
        String tag = TAG;
        LogUtils.log(Log.INFO, tag, "onAddEdgeSuccess: parentId=" + parentId + " entity=" + itemEntity);
        CommandRequestFactory.sendAddEdge(org, parentId, itemEntity.id, null, "0");
        CommandPoller.getInstance().flush();
        VertexWrapperEntity parentVertexWrapperEntity = VertexHelper.lookupWrapperById(org, parentId);
        VertexWrapperEntity childVertexWrapper = VertexHelper.fromPureVertexWithNames(itemEntity);
        handleEdgeAdded(parentVertexWrapperEntity, childVertexWrapper);
        VertexHelper.saveWrapperToCache(childVertexWrapper, false);
        vertexWrapperEntityForChildrenDesc = VertexHelper.lookupWrapperById(org, parentId);
        LogUtils.log(Log.VERBOSE, tag,
                "handleAddEdgeSuccess: mVertexWrapperEntityForChildrenDesc=" + vertexWrapperEntityForChildrenDesc);
        vertexWrapperEntity = VertexHelper.lookupWrapperById(org, vertexWrapperEntity.id);
        LogUtils.log(Log.VERBOSE, tag, "handleAddEdgeSuccess: mVertexWrapperEntity=" + vertexWrapperEntity);
        postVertexUpdatedEvent(vertexWrapperEntity);
        postEdgeAddedEvent(vertexWrapperEntity);
    }

    /**
     * Reads the intent (vertex, org, requested category), works out team state and creator
     * membership, caches the vertex and builds the helpers. It has to run before initData, which
     * writes widths into the two span builders created here.
     */
    @Override
    public void initView() {
        vertexWrapperEntity = (VertexWrapperEntity) getIntent().getSerializableExtra("data_vertex_wrapper_entity");
        org = getIntent().getStringExtra("data_org");
        targetCategory = getIntent().getStringExtra("data_vertex_detail_category");
        String tag = TAG;
        LogUtils.log(Log.VERBOSE, tag, "initData: mOrg=" + org + " mTargetVertexDetailCategory=" + targetCategory);
        ((BaseMindModel) presenter.model).mindId = org;
        // Membership is checked for the opened vertex's creator; a creator who is no longer a
        // member leaves isDonorHighlighted false, which dims the donor row.
        if (isTeamOrg = VertexHelper.isProjectId(org)) {
            GroupPermissionChecker.isOwnerById(org);
            isDonorHighlighted = MemberCacheManager.isMember(org, vertexWrapperEntity.creator);
            memberItem = ProjectMemberUtils.findProjectMemberItem(org, vertexWrapperEntity.creator);
        }
        VertexHelper.saveWrapperToCache(vertexWrapperEntity, false);
        // Without a cached font spec the medium spec is used, so the size tables get a key.
        if ((fontName = CacheManager.getInstance().loadVertexFontSpec()) == null) {
            fontName = "vertex_font_spec_medium";
        }
        titleSpanHelper = new PopupMenu();
        childrenSpanHelper = new PopupMenu();
        titleTextHelper = new VertexSpanBuilder.Factory(this).create();
        childrenTextHelper = new VertexSpanBuilder.Factory(this).create();
        vertexWrapperEntityForChildrenDesc = vertexWrapperEntity;
        vertexSearchSubject = new Debouncer<>(400L, TimeUnit.MILLISECONDS);
        addressBookSearchSubject = new Debouncer<>(400L, TimeUnit.MILLISECONDS);
        selectionManager = new IndexProcessor();
        LogUtils.log(Log.INFO, tag, "initData: mVertexWrapperEntity=" + vertexWrapperEntity);
    }

    /**
     * Applies pixel sizes from the font spec: table 5 for the title, table 6 for the children
     * text, and table 8 as extra line spacing with multiplier 1.0. textSizeSet8 must hold an entry
     * for fontName, otherwise intValue() has nothing to unbox.
     */
    public final void applyFontSize() {
        int titleTextSize = VertexFontSpec.getTextSizeSet5(fontName);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        int contentTextSize = VertexFontSpec.getTextSizeSet6(fontName);
        childrenDescView.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize);
        String font = fontName;
        int contentLineSpacing = VertexFontSpec.textSizeSet8.get(font).intValue();
        childrenDescView.setLineSpacing(contentLineSpacing, 1.0F);
    }

    /**
     * Finds every view, attaches listeners and sizes views from the display metrics; it relies on
     * org, fontName and both span builders already set by initView.
     */
    @Override
    public void initData() {
        LogUtils.debug("initView 00");
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.setStatusBarDarkMode(this, true);
        toolbarBackView = findViewById(R.id.toolbar_left_back);
        toolbarBackView.setOnClickListener(new FinishClickListener(this));
        toolbarMoreView = findViewById(R.id.toolbar_more_icon);
        toolbarMoreView.setOnClickListener(new BottomMenuClickListener(this));
        scrollView = findViewById(R.id.scroll_view);
        scrollView.setOnScrollStateChangedListener(new NestedScrollListener(this));
        breadcrumbsView = findViewById(R.id.breadcrumbs_view);
        breadcrumbsView.setOnTabListener(new BreadcrumbsListener(this));

        titleView = findViewById(R.id.tv_title);
        titleView.setTypeface(FontUtils.getInstance().loadIconTypeface(this));
        // Span text width is the screen width minus 26 dp of padding, e.g. 1080 px at density 3
        // gives 1080 - 78 = 1002 px.
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        float horizontalPadding = 26;
        int titleWidth = widthPixels - AppUtils.CollectionUtils.dp2px(this, horizontalPadding);
        String tag = TAG;
        LogUtils.log(Log.VERBOSE, tag, "initTvTitle: totalWidth=" + titleWidth);
        titleTextHelper.depth = titleWidth;

        memberAvatarView = findViewById(R.id.member_avatar);
        donorDescView = findViewById(R.id.tv_donor_desc);
        donorDescView.setOnClickListener(new CreatorClickListener(this));
        shareTimeView = findViewById(R.id.tv_share_time);

        childrenDescView = findViewById(R.id.tv_children_desc);
        childrenDescView.setTypeface(FontUtils.getInstance().loadIconTypeface(this));
        int childrenWidth = getResources().getDisplayMetrics().widthPixels
                - AppUtils.CollectionUtils.dp2px(this, horizontalPadding);
        LogUtils.log(Log.VERBOSE, tag, "initTvChildrenDesc: totalWidth=" + childrenWidth);
        childrenTextHelper.depth = childrenWidth;

        applyFontSize();

        addIconView = findViewById(R.id.add_icon);
        updateAddIconVisibility();
        addIconView.setOnClickListener(new FocusEditClickListener(this));

        slidingPanel = findViewById(R.id.vertex_detail_info_sliding_layout);
        slidingPanel.setHorizontalOffsetFixed(true);
        // Panel height is the screen height minus common_size_44 plus 10 dp.
        int panelHeight = (int) (getResources().getDisplayMetrics().heightPixels
                - ResourceUtils.getDimension2(R.dimen.common_size_44)
                + AppUtils.CollectionUtils.dp2px(this, 10));
        ViewHelper.setHeight(slidingPanel, panelHeight);
        slidingPanel.addPanelSlideListener(new PanelStateListener(this));
        infoCardView = findViewById(R.id.vertex_detail_info_card_view);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // The info card is 24 dp wider than the screen and moved left by the negative 12-size
        // margin.
        int infoCardWidth = AppUtils.CollectionUtils.dp2px(this, 24) + screenWidth;
        ViewHelper.setWidth(infoCardView, infoCardWidth);
        int infoCardMargin = (int) ResourceUtils.getDimension2(R.dimen.common_size_negative_12);
        ViewHelper.setLeftMargin(infoCardView, infoCardMargin);
        infoMaskView = findViewById(R.id.vertex_detail_info_mask_view);
        infoMaskView.setOnClickListener(new PanelCollapseClickListener(this));

        bottomEditContainer = findViewById(R.id.bottom_edit_container);
        horizontalDivider = findViewById(R.id.horizontal_divider_top_bottom_edit_container);
        // The divider starts hidden; updateBottomEditLayout only moves its constraints.
        setViewVisible(horizontalDivider, false);
        dragIndicator = findViewById(R.id.bottom_edit_container_drag_indicator);
        keywordContainer = findViewById(R.id.et_keyword_container);
        ViewHelper.alignToParent(keywordContainer, 2, (int) ResourceUtils.getDimension2(R.dimen.common_size_16));

        searchIconView = findViewById(R.id.iv_search);
        keywordEditText = findViewById(R.id.et_keyword);
        keywordEditText.setHint(R.string.hints_input_vertex);
        // Unlimited lines with horizontal scrolling off make long keyword chains wrap instead of
        // scrolling sideways.
        keywordEditText.setMaxLines(Integer.MAX_VALUE);
        keywordEditText.setHorizontallyScrolling(false);
        keywordEditText.addTextChangedListener(new SearchInputWatcher(this));
        keywordEditText.setOnEditorActionListener(new SearchEditorActionListener(this));
        searchCancelView = findViewById(R.id.tv_search_cancel);
        ViewHelper.setVisible(searchCancelView, false);
        searchCancelView.setOnClickListener(new RefreshClickListener(this));
        sendFavoriteView = findViewById(R.id.iv_send_favorite);
        ViewHelper.setVisible(sendFavoriteView, false);
        keyboardExtendBar = findViewById(R.id.keyboard_extend_bar);
        dotSymbolView = findViewById(R.id.dot_symbol_input);
        dotSymbolView.setOnClickListener(new PrimaryTitleClickListener(this));
        dollarSymbolView = findViewById(R.id.dollar_symbol_input);
        dollarSymbolView.setOnClickListener(new SecondaryTitleClickListener(this));
        atSymbolView = findViewById(R.id.at_symbol_input);
        atSymbolView.setOnClickListener(new TertiaryTitleClickListener(this));
        percentSymbolView = findViewById(R.id.percent_symbol_input);
        percentSymbolView.setOnClickListener(new QuaternaryTitleClickListener(this));
        singleQuoteSymbolView = findViewById(R.id.single_quote_symbol_input);
        singleQuoteSymbolView.setOnClickListener(new MenuClickListener(this));
        keyboardHideView = findViewById(R.id.keyboard_hide_icon);
        keyboardHideView.setOnClickListener(new CloseClickListener(this));
        editCancelView = findViewById(R.id.edit_cancel);
        ViewHelper.setVisible(editCancelView, false);

        searchResultContainer = findViewById(R.id.search_result_container);
        searchResultTitle = findViewById(R.id.search_result_title);
        searchResultEmptyView = findViewById(R.id.search_result_empty_text_view);
        searchResultList = findViewById(R.id.search_result_list);
        // The adapter is built over searchResultItems; showSearchResult refills that list and also
        // passes the new data through setNewData.
        searchResultAdapter = new HomeSearchResultItemAdapter<>(searchResultItems);
        searchResultAdapter.orgId = org;
        searchResultList.setLayoutManager(new LinearLayoutManager(this));
        searchResultList.setAdapter(searchResultAdapter);
        searchResultAdapter.expandAll();
        searchResultMaskView = findViewById(R.id.search_result_mask_view);
        searchResultMaskView.setOnClickListener(new ClearSearchClickListener(this));
        closeIconView = findViewById(R.id.iv_close_icon);
        closeIconView.setOnClickListener(new HideSearchClickListener(this));

        fragmentManager = getSupportFragmentManager();
        categoryPagerAdapter = new CommonPagerAdapter<>(fragmentManager, fragmentList, categoryList);
        infoScrollView = findViewById(R.id.vertex_detail_info_scrollview);
        infoScrollView.setOnScrollChangeListener(new VertexDetailScrollListener(this));
        infoViewPager = findViewById(R.id.vertex_detail_info_viewpager);
        infoViewPager.setAdapter(categoryPagerAdapter);
        // The pager is at least the screen height minus 103 dp, so a short page still fills the
        // panel.
        int infoViewPagerHeight = getResources().getDisplayMetrics().heightPixels
                - AppUtils.CollectionUtils.dp2px(this, 103);
        infoViewPager.setMinimumHeight(infoViewPagerHeight);
        infoViewPager.setOnFinishDrawCallback(new VertexDetailPagerListener(this));
        magicIndicator = findViewById(R.id.magic_indicator);
        commonNavigator = new CategoryPageNavigator(this, this);
        commonNavigator.setOnLayoutCallback(new CategoryPageListener(this));
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new VertexDetailCategoryAdapter(this));
        magicIndicator.setNavigator(commonNavigator);
        AppUtils.CollectionUtils.bindViewPager(magicIndicator, infoViewPager);

        addIconCardView = findViewById(R.id.add_icon_card_view);
        addIconContainer = findViewById(R.id.add_icon_container);
        addIconContainer.setOnClickListener(new ActivityEventClickListener(this));
        addMenu = new BottomMenu(this, new MenuCancelListener(this));
        addMenu.showDialog(0);

        keywordSearchContainer = findViewById(R.id.keyword_search_result_container);
        keywordSearchList = findViewById(R.id.keyword_search_result_list);
        // Keyword suggestions are laid out in one horizontally scrolling row.
        keywordSearchList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        KeywordSearchResultItemAdapter adapter = new KeywordSearchResultItemAdapter(this, keywordSearchResultList);
        keywordSearchResultAdapter = adapter;
        adapter.label = "tag_vertex_detail_activity";
        keywordSearchList.setAdapter(adapter);

        // The validator is bound to the org and the input field, so addVertex passes it only the
        // keyword, uid and current vertex.
        chainValidator = new SingleQuoteFixer(org, keywordEditText);
    }

    /**
     * Redraws the children of the current vertex into childrenDescView; the vertex itself is
     * skipped and items are marked as subitems. paddingStart receives the children text size and
     * paddingEnd the value from table 7, and org goes into originalName. A long press opens the
     * child popup through showChildSpan starting at retry 0; a tap goes to handleVertexClick with
     * the span's clickable flag as keepOpen.
     */
    public final void bindChildrenDesc(boolean expanded) {
        int contentTextSize = VertexFontSpec.getTextSizeSet6(fontName);
        String font = fontName;
        int contentLetterSpacing = VertexFontSpec.textSizeSet7.get(font).intValue();
        childrenSpanHelper.show(childrenDescView);
        VertexSpanBuilder builder = childrenTextHelper;
        builder.textView = childrenDescView;
        builder.rootEntity = vertexWrapperEntityForChildrenDesc;
        builder.skipRoot = true;
        builder.anchorView = addIconView;
        builder.isSubitem = true;
        builder.expanded = expanded;
        builder.paddingStart = contentTextSize;
        builder.paddingEnd = contentLetterSpacing;
        builder.originalName = org;
        builder.listener = new VertexSpanBuilder.SpanListener() {
            @Override
            public void onLongClick(VertexWrapperEntity vertexEntity, VertexWrapperEntity parentEntity,
                    Spannable spannable, LongClickArea longClickArea, boolean isChildrenVisible, boolean isSelected,
                    boolean isTitle) {
                VertexDetailActivity activity = VertexDetailActivity.this;
                activity.showChildSpan(vertexEntity, parentEntity, spannable, longClickArea, isSelected, isTitle,
                        activity.childrenSpanHelper, 0);
            }

            @Override
            public void onClick2(VertexWrapperEntity vertexEntity, VertexWrapperEntity parentEntity,
                    Spannable spannable, boolean isClickable) {
                VertexDetailActivity.handleVertexClick(VertexDetailActivity.this, vertexEntity, parentEntity,
                        isClickable);
            }
        };
        builder.buildSpannedText();
    }

    /**
     * List form of onAddVertexSuccess: all new vertices are announced in one command and linked
     * under the current vertex in one addEdgeList request.
     */
    @Override
    public void onAddVertexListSuccess(List<PureVertexEntity> itemEntities) {
        LogUtils.log(Log.INFO, TAG, "onAddVertexListSuccess: list=" + itemEntities);
        pendingVertexId = null;
        CommandRequestFactory.sendAddVertices(itemEntities);
        List<RealmVertexEntity> vertexEntities = EntityConverter.toRealmVertexList(itemEntities);
        String parentId = vertexWrapperEntityForChildrenDesc.id;
        VertexDetailPresenter presenter = this.presenter;
        presenter.model.addEdgeList(parentId, vertexEntities, null,
                new ListCallback(presenter, parentId));
    }

    /**
     * Chooses which creator and share rows appear. Cases: personal org, own unshared vertex:
     * avatar, donor and time hidden, margins 18 and 20; personal org, vertex created by someone
     * else: donor and time shown; team org, ordinary name: avatar, donor and time shown; team org,
     * special name, unshared: only time shown. Children text and add icon move down to 48 and 50
     * dims whenever the time row shows.
     */
    public final void updateShareInfo(VertexWrapperEntity vertexWrapperEntity) {
        boolean isShared = VertexHelper.isShared(vertexWrapperEntity);
        boolean isCreator = vertexWrapperEntity.owner.equals(vertexWrapperEntity.creator);
        boolean isSpecialName = VertexHelper.isSpecialName(vertexWrapperEntity);
        boolean teamOrg = isTeamOrg;
        boolean showMemberAvatar = teamOrg && !isSpecialName;
        boolean showDonor = teamOrg && !isSpecialName || isShared || !teamOrg && !isCreator;
        boolean showShareTime = teamOrg || isShared || !isCreator;
        ViewHelper.setVisible(memberAvatarView, showMemberAvatar);
        ViewHelper.setVisible(donorDescView, showDonor);
        ViewHelper.setVisible(shareTimeView, showShareTime);
        int topMargin = (int) ResourceUtils.getDimension2(showShareTime ? R.dimen.common_size_48 : R.dimen.common_size_18);
        ViewHelper.setTopMargin(childrenDescView, topMargin);
        int addIconTopMargin = (int) ResourceUtils.getDimension2(showShareTime ? R.dimen.common_size_50 : R.dimen.common_size_20);
        ViewHelper.setTopMargin(addIconView, addIconTopMargin);
        // showDonor implies showShareTime, because every donor case is also a team, shared or
        // not-created-by-owner case, so nesting the donor block here skips no donor.
        if (showShareTime) {
            if (showDonor) {
                String donorName;
                if (isTeamOrg) {
                    ProjectMemberItem member = memberItem;
                    bindAvatar(memberAvatarView, donorDescView, member.color, member.name, member.headUrl,
                            isDonorHighlighted);
                    donorName = memberItem.name;
                    int textColor = isDonorHighlighted ? R.color.common_color_label_medium_grey
                            : R.color.common_color_label_placeholder;
                    donorDescView.setTextColor(ResourceUtils.getColor(textColor));
                } else {
                    // Outside team orgs the contact is found in the address book by creator id,
                    // and bindAvatar reads its colour, name and picture.
                    AddressBookEntity entity = AddressBookManager.getInstance().getAddressBookById(vertexWrapperEntity.creator);
                    LogUtils.log(Log.DEBUG, TAG, "updateTvShareInfo: addressBookEntity=" + entity
                            + " vertexWrapperEntity.creator=" + vertexWrapperEntity.creator);
                    bindAvatar(memberAvatarView, donorDescView, entity.color, entity.name, entity.headUrl, true);
                    donorName = AppUtils.CollectionUtils.getDisplayName(entity);
                }
                donorDescView.setText(donorName);
                // In team orgs the name moves right by 26 dims, leaving room for the member avatar
                // shown there.
                int leftMargin = isTeamOrg ? R.dimen.common_size_26 : R.dimen.common_size_0;
                ViewHelper.setLeftMargin(donorDescView, (int) ResourceUtils.getDimension2(leftMargin));
            }
            int leftMargin = (int) ResourceUtils.getDimension2(showDonor ? R.dimen.common_size_5 : R.dimen.common_size_3);
            ViewHelper.setLeftMargin(shareTimeView, leftMargin);
            String shareTimeText = AppUtils.CollectionUtils.formatTime(vertexWrapperEntity.updateTime);
            shareTimeView.setText(shareTimeText);
            if (showDonor) {
                // Donor width is the screen width minus a reserved 60 dp in team orgs or 34 dp
                // otherwise, minus the measured time text, rounded up. Example: 1080 px at density
                // 3 in a team org with a 200 px time text gives 1080 - 180 - 200 = 700 px.
                float shareTimeWidth = shareTimeText == null ? 0.0F : shareTimeView.getPaint().measureText(shareTimeText);
                int reservedWidth = isTeamOrg ? 60 : 34;
                int donorMaxWidth = (int) Math.ceil(getResources().getDisplayMetrics().widthPixels
                        - AppUtils.CollectionUtils.dp2px(this, reservedWidth) - shareTimeWidth);
                donorDescView.setMaxWidth(donorMaxWidth);
            }
        }
    }

    @Override
    public void onLoadEdgeFailure(String errMsg) {
        LogUtils.log(Log.VERBOSE, TAG, "onLoadEdgeFailure: errorMsg=" + errMsg);
    }

    /**
     * Draws the given vertex alone, with children hidden and a top padding of 1, into the title
     * view; a long press opens the title popup and a tap opens its first URL.
     */
    public final void bindTitle(VertexWrapperEntity vertexWrapperEntity) {
        int titleTextSize = VertexFontSpec.getTextSizeSet5(fontName);
        String font = fontName;
        int contentLetterSpacing = VertexFontSpec.textSizeSet7.get(font).intValue();
        titleSpanHelper.show(titleView);
        VertexSpanBuilder builder = titleTextHelper;
        builder.textView = titleView;
        builder.rootEntity = vertexWrapperEntity;
        builder.hideChildren = true;
        builder.paddingTop = 1;
        builder.paddingStart = titleTextSize;
        builder.paddingEnd = contentLetterSpacing;
        builder.originalName = org;
        builder.listener = new VertexSpanBuilder.SpanListener() {
            @Override
            public void onLongClick(VertexWrapperEntity vertexEntity, VertexWrapperEntity parentEntity,
                    Spannable spannable, LongClickArea longClickArea, boolean isChildrenVisible, boolean isSelected,
                    boolean isTitle) {
                showTitleSpan(vertexEntity, spannable, longClickArea);
            }

            @Override
            public void onClick2(VertexWrapperEntity vertexEntity, VertexWrapperEntity parentEntity,
                    Spannable spannable, boolean isClickable) {
                onTitleSpanClick(vertexEntity);
            }
        };
        builder.buildSpannedText();
    }

    /**
     * Points the child popup at the starting vertex; click and scroll listeners were already
     * attached in initData.
     */
    @Override
    public void initObservers() {
        childrenSpanHelper.parentEntity = vertexWrapperEntityForChildrenDesc;
    }

    /**
     * Before building categories, checks whether the first child of the current vertex has
     * relations missing from the org cache, using the same four checks as handleVertexClick. If
     * so, all child ids are loaded and onLoadEdgeListSuccess builds the categories; otherwise
     * loadCategories runs now. Only the first id from the set's iteration order is probed. The
     * argument is stored as isTargetVisible: false at start, true after navigation or a share
     * change.
     */
    public final void refreshRelatedVertices(boolean isTargetVisible) {
        this.isTargetVisible = isTargetVisible;
        String vertexName = vertexWrapperEntityForChildrenDesc.name;
        Set childIdList = RelationCache.getInstance().getChildrenOf(vertexWrapperEntityForChildrenDesc);
        if (AppUtils.CollectionUtils.isNotEmpty(childIdList)) {
            String childId = (String) Stream.of(childIdList).findFirst().get();
            VertexWrapperEntity entity = VertexHelper.lookupWrapperById(org, childId);
            boolean isRefreshing = VertexHelper.hasMissingChild(org, entity.childIdList);
            if (!isRefreshing) {
                Set<String> grandChildIdList = RelationCache.getInstance().getChildrenOf(entity);
                isRefreshing = VertexHelper.hasMissingChildInSet(org, grandChildIdList);
            }
            if (!isRefreshing) {
                isRefreshing = VertexHelper.hasMissingChild(org, entity.noteChildIdList);
            }
            if (!isRefreshing) {
                Set<String> grandParentIdList = RelationCache.getInstance().getParentsOf(entity);
                isRefreshing = VertexHelper.hasMissingChildInSet(org, grandParentIdList);
            }
            if (isRefreshing) {
                List idList = (List) Stream.of(childIdList).collect(Collectors.toList());
                VertexDetailPresenter presenter = this.presenter;
                presenter.model.loadEdgeList(idList, new EdgeListCallback(presenter));
            } else {
                loadCategories();
            }
        } else {
            loadCategories();
        }
    }

    /**
     * Last setup pass: hides the search icon and drag indicator, layers the views for a collapsed
     * panel, pushes the opened vertex as the first breadcrumb and starts category loading. It
     * needs the views from initData and the vertex from initView.
     */
    @Override
    public void initListeners() {
        ViewHelper.setVisible(searchIconView, false);
        int paddingSize = R.dimen.common_size_16;
        ViewHelper.alignToParent(keywordEditText, 1, (int) ResourceUtils.getDimension2(paddingSize));
        bringViewsToFront(true);
        ViewHelper.setVisible(dragIndicator, false);
        updateBreadcrumbs(vertexWrapperEntity, true);
        refreshRelatedVertices(false);
        updateLinkAddVisibility();
    }

    /**
     * Replaces the current vertex with the cached copy of the same id, so changes saved to the
     * cache show on the next bind.
     */
    public final void reloadCurrentVertex(VertexWrapperEntity vertex) {
        vertexWrapperEntityForChildrenDesc = VertexHelper.lookupWrapperById(org, vertex.id);
    }

    /**
     * Validation covers the whole keyword list, but only its first keyword is sent to the model,
     * with empty strings for the other text fields. A failed check shows the not-a-topic warning;
     * the result says whether a request was sent.
     */
    public final boolean validateAndAddChain(List<String> keywordList, String uid, VertexWrapperEntity vertexWrapperEntity) {
        boolean valid = ChildValidityChecker.isChildrenValid(org, keywordList, vertexWrapperEntity);
        if (valid) {
            String keyword = keywordList.get(0);
            VertexDetailPresenter presenter = this.presenter;
            presenter.model.addVertex("", keyword, "", "", uid,
                    new EntityCallback(presenter));
        } else {
            String msg = ResourceUtils.getString2(R.string.vertex_invalid_because_of_not_topic);
            ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.warning_black, msg);
        }
        return valid;
    }

    /**
     * Finishes the deferred navigation started in handleVertexClick: the loaded wrapper is cached
     * first because navigateToVertex looks the vertex up by id, then both branches push a
     * breadcrumb.
     */
    @Override
    public void onLoadEdgeSuccess(VertexWrapperEntity vertexWrapper, boolean isParent) {
        LogUtils.log(Log.INFO, TAG, "onLoadEdgeSuccess: entity=" + vertexWrapper + " isParent=" + isParent);
        VertexHelper.saveWrapperToCache(vertexWrapper, false);
        if (isParent) {
            navigateToVertex(vertexWrapper, true);
        } else {
            navigateToVertex(vertexWrapper, true);
            childrenSpanHelper.parentEntity = vertexWrapperEntityForChildrenDesc;
        }
    }

    public final void collapsePanel() {
        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }

    /**
     * Sends a remove-edge command carrying the field name and value, but only for a vertex that is
     * editable or whose owner created it; nothing changes locally.
     */
    public final void updateVertexField(VertexWrapperEntity vertexWrapperEntity, String fieldName, String value) {
        boolean isEditable = VertexHelper.isEditable(vertexWrapperEntity);
        boolean isCreator = vertexWrapperEntity.owner.equals(vertexWrapperEntity.creator);
        if (isEditable || isCreator) {
            String vertexId = vertexWrapperEntity.id;
            CommandRequestFactory.sendRemoveEdge(org, vertexId, fieldName, value);
        }
    }

    @Override
    public void onFuzzyFindAddressBookFailure(String errMsg) {
        LogUtils.log(Log.VERBOSE, TAG, "onFuzzyFindAddressBookFailure: errorMsg=" + errMsg);
    }

    /**
     * Link tab badge: the number of URLs stored on the current vertex.
     */
    public final int countLinks() {
        return VertexHelper.countVertexUrls(vertexWrapperEntityForChildrenDesc);
    }

    @Override
    public void onFuzzyFindVertexSuccess(List<PureVertexEntity> itemEntities) {
        LogUtils.log(Log.INFO, TAG, "onFuzzyFindVertexSuccess: list=" + itemEntities);
        showKeywordResults(itemEntities);
    }

    /**
     * Quote count is the size of the cached child set, or 0 when the cache holds none; it hides
     * the quote tab at 0 and picks the default tab.
     */
    public final int countQuotes() {
        VertexWrapperEntity vertexWrapperEntity = vertexWrapperEntityForChildrenDesc;
        Set<String> childrenOfVertex = RelationCache.getInstance().getChildrenOf(vertexWrapperEntity);
        return childrenOfVertex != null ? childrenOfVertex.size() : 0;
    }

    @Override
    public void onFuzzyFindVertexFailure(String errMsg) {
        LogUtils.log(Log.VERBOSE, TAG, "onFuzzyFindVertexFailure: errorMsg=" + errMsg);
    }

    /**
     * Opens the user display for a contact within this org; shouldFocus is passed through and the
     * last flag is false for every call from here.
     */
    public final void openChat(AddressBookEntity addressBookEntity, boolean shouldFocus) {
        AppRouter.getInstance().openEdgeUserDisplay(addressBookEntity, org, shouldFocus, false);
    }

    @Override
    public void onFuzzyFindAddressBookSuccess(String originalKeyword, String keyword,
            List<AddressBookSearchResultItem> itemEntities) {
        LogUtils.log(Log.INFO, TAG, "onFuzzyFindAddressBookSuccess: list=" + itemEntities + " keyword=" + keyword
                + " originalKeyword=" + originalKeyword);
        showSearchResult(originalKeyword, itemEntities);
    }

    /**
     * Validates the typed keyword against the current vertex, first refreshed from cache, and
     * picks a path. It returns false for invalid input, an empty validated list or a bad keyword
     * length. isDirect sends at once. Otherwise the stocked pre-generated ids must cover every
     * keyword: with 3 keywords and 2 ids, an id-generate request tagged for this screen is posted
     * and true is returned, and onEvent later runs addVertex again with pendingVertexId.
     */
    public final boolean addVertex(String keyword, boolean isDirect, String uid) {
        List<String> idList = CacheManager.getInstance().getIdStockList();
        String tag = TAG;
        LogUtils.log(Log.INFO, tag, "handleAddVertex: list=" + idList);
        boolean added = false;
        VertexWrapperEntity entity = vertexWrapperEntityForChildrenDesc =
                VertexHelper.lookupWrapperById2(vertexWrapperEntityForChildrenDesc);
        boolean isValidInput = chainValidator.fixInvalidStr(keyword, uid, entity);
        if (isValidInput) {
            List<String> keywordList = chainValidator.validatedList;
            // An empty list after validation means every keyword is already in the chain.
            if (!AppUtils.CollectionUtils.isNotEmpty(keywordList)) {
                ToastUtils.showToast(ResourceUtils.getString2(R.string.vertex_exist_in_the_chain_already));
                return added;
            }
            if (VertexHelper.isAllKeywordLengthValid(keywordList)) {
                if (isDirect) {
                    return validateAndAddChain(keywordList, uid, vertexWrapperEntityForChildrenDesc);
                }
                // With enough ids, several keywords go to addVertexList after a child check, and a
                // single keyword goes through validateAndAddChain without a uid.
                if (idList != null && idList.size() >= keywordList.size()) {
                    if (keywordList.size() > 1) {
                        VertexWrapperEntity parentEntity = vertexWrapperEntityForChildrenDesc;
                        added = ChildValidityChecker.isChildrenValid(org, keywordList, parentEntity);
                        if (added) {
                            VertexDetailPresenter presenter = this.presenter;
                            presenter.model.addVertexList(keywordList, null,
                                    new ListOnlyCallback(presenter));
                            return added;
                        }
                        String msg = ResourceUtils.getString2(R.string.vertex_invalid_because_of_not_topic);
                        ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.warning_black, msg);
                        return added;
                    }
                    return validateAndAddChain(keywordList, null, vertexWrapperEntityForChildrenDesc);
                }
                // Not enough pre-generated ids, ask for new ones first
                LogUtils.log(Log.DEBUG, tag, "postVertexIdGenerateRequestEvent: tag=" + "tag_vertex_detail_activity");
                TargetInfo event = new TargetInfo();
                event.target = VertexEvent.TARGET_VERTEX_COMMON;
                event.type = VertexEvent.TYPE_VERTEX_ID_GENERATE_REQUEST;
                event.data = "tag_vertex_detail_activity";
                EventBus.getDefault().post(event);
            } else {
                String msg = ResourceUtils.getString2(R.string.vertex_keyword_length_invalid);
                ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.warning_black, msg);
                return false;
            }
        }
        added = isValidInput;
        return added;
    }

    /**
     * Gestures are tracked only while the panel is collapsed. A mostly horizontal rightward move
     * of at least 80 px marks a back swipe; a mostly vertical downward move of at least 240 px on
     * page 0 marks a close swipe. Marked moves go to onTouchEvent. Example: down at (100, 500),
     * move to (190, 520): diffX 90 beats diffY 20 and reaches 80, so isSwipeRight is set.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        new StringBuilder("dispatchTouchEvent: mSlidingUpPanelLayout.getPanelState()=")
                .append(slidingPanel.getPanelState()).toString();
        SlidingUpPanelLayout.PanelState panelState = slidingPanel.getPanelState();
        SlidingUpPanelLayout.PanelState collapsed = SlidingUpPanelLayout.PanelState.COLLAPSED;
        if (panelState == collapsed) {
            int action = MotionEventCompat.getActionMasked(motionEvent);
            float eventX = motionEvent.getX();
            float eventY = motionEvent.getY();
            // Each new gesture starts from fresh coordinates and cleared flags.
            if (action == MotionEvent.ACTION_DOWN) {
                touchDownX = eventX;
                touchDownY = eventY;
                isSwipeDown = false;
                isSwipeRight = false;
            } else if (action == MotionEvent.ACTION_MOVE) {
                float diffX = eventX - touchDownX;
                float diffY = eventY - touchDownY;
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) >= 80.0F && eventX > touchDownX) {
                        isSwipeRight = true;
                        return onTouchEvent(motionEvent);
                    }
                    // Horizontal moves that are too short or leftward take normal dispatch without
                    // marking anything.
                    return super.dispatchTouchEvent(motionEvent);
                }
                if (Math.abs(diffY) >= 240.0F && eventY > touchDownY && pagePosition == 0) {
                    isSwipeDown = true;
                    return onTouchEvent(motionEvent);
                }
            } else if (action == MotionEvent.ACTION_UP) {
                // On release a back swipe steps to the previous breadcrumb, doing nothing at the
                // first one; a close swipe collapses the panel if it is open, else finishes.
                if (isSwipeRight) {
                    isSwipeRight = false;
                    if (breadcrumbsView.getCurrentIndex() > 0) {
                        breadcrumbsView.selectTab(breadcrumbsView.getCurrentIndex() - 1);
                    }
                } else if (isSwipeDown) {
                    isSwipeDown = false;
                    new StringBuilder("handleFlingDown: mSlidingUpPanelLayout.getPanelState()=")
                            .append(slidingPanel.getPanelState()).toString();
                    if (slidingPanel.getPanelState() != collapsed) {
                        collapsePanel();
                    } else {
                        finish();
                    }
                }
            }
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    public final void closeSelf() {
        finish();
    }

    /**
     * Completes the refresh started by refreshRelatedVertices: every loaded wrapper is saved
     * before loadCategories, so counts and quote items read the loaded data.
     */
    @Override
    public void onLoadEdgeListSuccess(List<VertexWrapperEntity> wrapperList) {
        for (VertexWrapperEntity entity : wrapperList) {
            LogUtils.log(Log.WARN, TAG, "handleLoadEdgeListSuccess: 00 a.id=" + entity.id);
            VertexHelper.saveWrapper(entity);
        }
        loadCategories();
    }

    /**
     * Inserts text at the input's cursor through KeywordSplitter, passing statusText along.
     */
    public final void insertKeywordText(String text, String statusText, boolean needScroll) {
        KeywordSplitter.insertAtSelection(keywordEditText, text, statusText, false);
    }

    /**
     * super.finish() runs first, then the close animation is set, the remark tab saves its text if
     * it exists, queued commands are flushed and other screens are told the detail screen was
     * left. Back, swipe and event exits all go through here, so the remark save and flush happen
     * for each of them.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.activity_close_bottom_out);
        BaseFragment remarkFragment = categoryFragments.get("vertex_detail_category_remark");
        if (remarkFragment != null) {
            ((VertexDetailRemarkFragment) remarkFragment).saveRemark();
        }
        CommandPoller.getInstance().flush();
        TargetInfo requestTargetInfo = new DetailedTargetInfo();
        requestTargetInfo.target = CommonEvent.TARGET_COMMON;
        requestTargetInfo.type = CommonEvent.TYPE_COMMON_BACK_FROM_VERTEX_DETAIL_ACTIVITY;
        EventBus.getDefault().post(requestTargetInfo);
    }

    /**
     * Removes the child id from the current vertex's list in place, first match only, with a
     * negative index meaning it was not listed. ChildRemovalConsumer then handles each former
     * parent, the child and the current vertex are saved, the children text is redrawn and an
     * update for the opened vertex is posted.
     */
    @Override
    public void onRemoveEdgeSuccess(PureVertexEntity entity, List<PureVertexEntity> parentList, boolean aboutNote) {
        String tag = TAG;
        LogUtils.log(Log.INFO, tag, "onRemoveEdgeSuccess: entity=" + entity + " parentList=" + parentList
                + " aboutNote=" + aboutNote);
        List<String> childIdList = vertexWrapperEntityForChildrenDesc.childIdList;
        String id = entity.id;
        int targetPositionForIdList = ListUtils.indexOfString(childIdList, id);
        LogUtils.log(Log.VERBOSE, tag, "handleRemoveEdgeSuccess: 11 entity=" + entity + " targetPositionForIdList="
                + targetPositionForIdList);
        if (targetPositionForIdList >= 0) {
            childIdList.remove(targetPositionForIdList);
        }
        if (AppUtils.CollectionUtils.isNotEmpty(parentList)) {
            ChildRemovalConsumer consumer = new ChildRemovalConsumer(this, entity, aboutNote);
            for (PureVertexEntity parent : parentList) {
                consumer.accept(parent);
            }
        }
        VertexHelper.saveWrapper(VertexHelper.fromPureVertexWithNames(entity));
        VertexHelper.saveWrapper(vertexWrapperEntityForChildrenDesc);
        bindChildrenDesc(false);
        postVertexUpdatedEvent(vertexWrapperEntity);
        String message = ResourceUtils.getString2(R.string.tips_remove_out_success);
        ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.success_black, message);
    }

    /**
     * Fills the address-book result panel; the title and empty text say member in team orgs and
     * friend otherwise. Results are sorted and indexed before display. The panel becomes visible
     * only with at least one item and a non-blank keyword, so the (null, null) call from
     * searchAddressBook hides it and sets the empty text.
     */
    public final void showSearchResult(String keyword, List newData) {
        String tipText = ResourceUtils.getString2(isTeamOrg ? R.string.member : R.string.friend);
        searchResultTitle.setText(tipText);
        searchResultItems.clear();
        boolean hasResult = AppUtils.CollectionUtils.isNotEmpty(newData);
        if (hasResult) {
            ((IndexProcessor) selectionManager).sortAndIndex(newData);
            searchResultItems.addAll(newData);
            HomeSearchResultItemAdapter adapter = searchResultAdapter;
            adapter.setNewData(newData);
            adapter.expandAll();
        } else {
            String message = ResourceUtils.getString2(isTeamOrg ? R.string.member_search_result_empty
                    : R.string.friend_search_result_empty);
            searchResultEmptyView.setText(message);
        }
        ViewHelper.setVisible(searchResultList, hasResult);
        ViewHelper.setVisible(searchResultEmptyView, !hasResult);
        setSearchResultVisible(AppUtils.CollectionUtils.isNotEmptyList(searchResultItems)
                && StringUtils.isNotBlank(keyword));
    }

    /**
     * Queues on the address-book debouncer a step that empties and hides the result panel.
     */
    public final void searchAddressBook(String originalKeyword, String keyword,
            List<AddressBookSearchResultItem> list) {
        Debouncer debouncer = addressBookSearchSubject;
        Step step = new Step<Void>() {
            @Override
            public void execute() {
                showSearchResult(null, null);
            }
        };
        debouncer.subject.onNext(step);
    }

    /**
     * Handles a child removed from several parents. The child is cached; with parents each is
     * updated through ChildRemovalConsumer and commands are flushed, without parents the child is
     * dropped from cache. One batch-updated event carries the related entities, every parent and
     * the child, then one edge-removed event follows per parent. The success toast is skipped when
     * removeFromDaily is true.
     */
    @Override
    public void onRemoveEdgeListSuccess(PureVertexEntity edge, List<PureVertexEntity> parentList, boolean isNote,
            boolean removeFromDaily) {
        String tag = TAG;
        LogUtils.log(Log.INFO, tag, "onRemoveEdgeListSuccess: entity=" + edge + " parentList=" + parentList
                + " aboutNote=" + isNote + " removeFromDaily=" + removeFromDaily);
        VertexWrapperEntity childVertexWrapper = VertexHelper.fromPureVertexWithNames(edge);
        VertexHelper.saveWrapper(childVertexWrapper);
        // Holds the wrapper of the parent being announced; it is overwritten for each parent in
        // the loop below.
        AtomicReference<VertexWrapperEntity> referenceOfParentVertexWrapper = new AtomicReference<>();
        if (AppUtils.CollectionUtils.isNotEmpty(parentList)) {
            LogUtils.log(Log.VERBOSE, tag, "handleRemoveEdgeListSuccess: parentList=" + parentList);
            ChildRemovalConsumer consumer = new ChildRemovalConsumer(this, edge, isNote);
            for (PureVertexEntity parent : parentList) {
                consumer.accept(parent);
            }
            CommandPoller.getInstance().flush();
        } else {
            VertexHelper.removeFromCache(childVertexWrapper);
        }
        // Related entities are collected with the note flags following isNote, one true and the
        // other its negation.
        List<PureVertexEntity> list = VertexHelper.collectRelatedEntities(edge, true, isNote, !isNote);
        if (AppUtils.CollectionUtils.isNotEmpty(parentList)) {
            for (PureVertexEntity parent : parentList) {
                list.add(parent);
            }
        }
        list.add(edge);
        LogUtils.log(Log.DEBUG, TAG, "postVertexBatchUpdatedEvent: list=" + list);
        TargetInfo batchUpdatedEvent = new TargetInfo();
        batchUpdatedEvent.target = VertexEvent.TARGET_VERTEX_COMMON;
        batchUpdatedEvent.type = VertexEvent.TYPE_VERTEX_BATCH_UPDATED;
        batchUpdatedEvent.data = JsonUtils.toJSONString(list);
        EventBus.getDefault().post(batchUpdatedEvent);
        if (AppUtils.CollectionUtils.isNotEmpty(parentList)) {
            for (PureVertexEntity parentVertex : parentList) {
                referenceOfParentVertexWrapper.set(VertexHelper.lookupPureWrapper(parentVertex));
                VertexWrapperEntity parentVertexWrapper = referenceOfParentVertexWrapper.get();
                LogUtils.log(Log.DEBUG, TAG, "postVertexEdgeRemovedEvent: vertexWrapperEntity=" + childVertexWrapper
                        + " parentVertexWrapperEntity=" + parentVertexWrapper + " aboutNote=" + isNote);
                TargetInfo edgeRemovedEvent = new TargetInfo();
                edgeRemovedEvent.target = VertexEvent.TARGET_VERTEX_COMMON;
                edgeRemovedEvent.type = VertexEvent.TYPE_VERTEX_EDGE_REMOVED;
                PopupMenuVertexWrapperEntity menuVertexWrapperEntity = new PopupMenuVertexWrapperEntity(
                        "tag_vertex_detail_activity", childVertexWrapper, parentVertexWrapper);
                menuVertexWrapperEntity.isNote = isNote;
                edgeRemovedEvent.data = JsonUtils.toJSONString(menuVertexWrapperEntity);
                EventBus.getDefault().post(edgeRemovedEvent);
            }
        }
        if (!removeFromDaily) {
            String message = ResourceUtils.getString2(R.string.tips_remove_out_success);
            ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.success_black, message);
        }
    }

    /**
     * The adapter receives the list only when there are results; with none the strip is just
     * hidden. The strip gets a 12-dim bottom margin when shown, and the divider above it is
     * re-anchored.
     */
    public final void showKeywordResults(List<PureVertexEntity> newData) {
        keywordSearchResultList.clear();
        if (AppUtils.CollectionUtils.isNotEmpty(newData)) {
            keywordSearchResultList.addAll(newData);
            keywordSearchResultAdapter.replaceEntities(keywordSearchResultList);
        }
        boolean hasResult = AppUtils.CollectionUtils.isNotEmpty(keywordSearchResultList);
        ViewHelper.setVisible(keywordSearchContainer, hasResult);
        int marginBottom = (int) ResourceUtils.getDimension2(AppUtils.CollectionUtils.isNotEmpty(keywordSearchResultList)
                ? R.dimen.common_size_12 : R.dimen.common_size_0);
        ViewHelper.setBottomMargin(keywordSearchContainer, marginBottom);
        updateBottomEditLayout();
    }

    /**
     * Queues showKeywordResults(null) on the keyword debouncer, after any search tasks typed
     * before it.
     */
    public final void clearKeywordResults(List<PureVertexEntity> list) {
        Debouncer debouncer = vertexSearchSubject;
        Step step = new Step<Void>() {
            @Override
            public void execute() {
                showKeywordResults(null);
            }
        };
        debouncer.subject.onNext(step);
    }

    /**
     * Settled states only: COLLAPSED raises the editor layer, returns to resize mode and hides the
     * dim mask; EXPANDED raises mask and panel and switches to pan mode. Both clear
     * isPanelAnimating. Sliding states only re-check the add-link card.
     */
    public final void onPanelStateChanged(SlidingUpPanelLayout.PanelState newState) {
        if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            isPanelAnimating = false;
            bringViewsToFront(true);
            setKeyboardMode(false);
            infoMaskView.setVisibility(View.GONE);
        } else if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
            isPanelAnimating = false;
            bringViewsToFront(false);
            setKeyboardMode(true);
        }
        updateLinkAddVisibility();
    }

    @Override
    public void onRemoveEdgeListFailure(String errMsg) {
        LogUtils.log(Log.VERBOSE, TAG, "onRemoveEdgeListFailure: errorMsg=" + errMsg);
    }

    /**
     * Makes a vertex current: its cached copy by id becomes vertexWrapperEntityForChildrenDesc
     * before updateBreadcrumbs, which redraws the children from it. Then the keyboard is hidden,
     * the child popup retargeted, categories rebuilt through refreshRelatedVertices and the add
     * icon re-checked. The breadcrumb and title use the given wrapper, not the cached copy.
     */
    public final void navigateToVertex(VertexWrapperEntity vertexWrapperEntity, boolean shouldAddBreadcrumb) {
        String tag = TAG;
        LogUtils.log(Log.VERBOSE, tag, "handleSpanClick: vertexWrapperEntity=" + vertexWrapperEntity);
        vertexWrapperEntityForChildrenDesc = VertexHelper.lookupWrapperById(org, vertexWrapperEntity.id);
        LogUtils.log(Log.INFO, tag,
                "handleSpanClick: mVertexWrapperEntityForChildrenDesc=" + vertexWrapperEntityForChildrenDesc);
        updateBreadcrumbs(vertexWrapperEntity, shouldAddBreadcrumb);
        KeyboardUtils.hideKeyboard(keywordEditText);
        childrenSpanHelper.parentEntity = vertexWrapperEntityForChildrenDesc;
        refreshRelatedVertices(true);
        updateAddIconVisibility();
    }

    /**
     * Choosing an existing breadcrumb navigates without pushing another tab.
     */
    public final void onBreadcrumbSpanClick(VertexWrapperEntity vertexWrapperEntity) {
        LogUtils.log(Log.VERBOSE, TAG, "handleSpanClickForBreadcrumbsView: vertexWrapperEntity=" + vertexWrapperEntity);
        navigateToVertex(vertexWrapperEntity, false);
    }

    /**
     * A title tap opens the vertex's first URL; a vertex without URLs ignores the tap.
     */
    public final void onTitleSpanClick(VertexWrapperEntity vertexWrapperEntity) {
        LogUtils.log(Log.INFO, TAG, "handleSpanClickForTitle: vertexWrapperEntity=" + vertexWrapperEntity);
        if (AppUtils.CollectionUtils.isNotEmpty(vertexWrapperEntity.vertexUrls)) {
            String openUrl = vertexWrapperEntity.vertexUrls.get(0).url;
            AppRouter.getInstance().openVertexSearch(vertexWrapperEntity, openUrl, null);
        }
    }

    /**
     * A first call at retry 0 reschedules itself until retryCount reaches 8, about 400 ms in
     * total, checking isFinishing before each step. The menu finally built is childrenSpanHelper,
     * while the popupMenu argument is only used for dismissal when finishing.
     */
    public final void showChildSpan(VertexWrapperEntity vertexEntity, VertexWrapperEntity parentEntity,
            Spannable spannable, LongClickArea longClickArea, boolean isSubitem, boolean isNote, PopupMenu popupMenu,
            int retryCount) {
        hashCode();
        // The popup is shown after up to 8 delayed retries of 50 ms each
        if (retryCount < 8L) {
            RxUtils.runDelayed(new Step<Void>() {
                @Override
                public void execute() {
                    VertexDetailActivity activity = VertexDetailActivity.this;
                    if (!activity.isFinishing) {
                        activity.showChildSpan(vertexEntity, parentEntity, spannable, longClickArea, isSubitem, isNote,
                                popupMenu, retryCount + 1);
                    } else {
                        popupMenu.dismissPopup();
                    }
                }
            }, 50L, TimeUnit.MILLISECONDS);
        } else if (!isFinishing) {
            // Unlike showTitleSpan, the child popup gets a parent, is not subitem-locked, and
            // carries the subitem and note flags.
            PopupMenu menu = childrenSpanHelper;
            menu.vertexEntity = vertexEntity;
            menu.parentEntity = parentEntity;
            menu.isSubitemLocked = false;
            menu.isMultiSelect = true;
            menu.isSubitem = isSubitem;
            menu.isNote = isNote;
            menu.sourceId = "tag_vertex_detail_activity";
            menu.updateOperationList(longClickArea);
        } else {
            popupMenu.dismissPopup();
        }
    }

    /**
     * Back unwinds one level at a time: an open panel collapses, then breadcrumbs step back, and
     * only at the first breadcrumb does the activity finish.
     */
    @Override
    public void onBackPressed() {
        if (slidingPanel.getPanelState() != SlidingUpPanelLayout.PanelState.COLLAPSED) {
            collapsePanel();
        } else if (breadcrumbsView.getCurrentIndex() > 0) {
            breadcrumbsView.selectTab(breadcrumbsView.getCurrentIndex() - 1);
        } else {
            finish();
        }
    }

    /**
     * The open animation is set before super.onCreate; afterwards setKeyboardMode(false) puts the
     * window in resize mode and creates the KeyboardHelper.
     */
    @Override
    public void onCreate(Bundle bundle) {
        LogUtils.log(Log.WARN, TAG, "onCreate: =======");
        overridePendingTransition(R.anim.activity_open_bottom_in, 0);
        super.onCreate(bundle);
        setKeyboardMode(false);
    }

    /**
     * Main-thread EventBus handler that dispatches on target, then type. Payloads are JSON in
     * data; a tag equal to tag_vertex_detail_activity marks an event meant for this screen.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TargetInfo targetInfo) {
        int target = targetInfo.target;
        if (target == HomeEvent.TARGET_HOME_COMMON) {
            if (targetInfo.type == HomeEvent.TYPE_HOME_SEARCH_ADDRESS_BOOK_RESULT_SELECTED) {
                String data = targetInfo.data;
                isAddressBookSelected = true;
                AddressBookSearchResultItem searchResultItem = JsonUtils.parseObject(data, AddressBookSearchResultItem.class);
                setSearchResultVisible(false);
                String text = keywordEditText.getText().toString();
                // The chosen contact replaces whatever follows the last at sign: "hi @ab" with
                // name X becomes "hi @X". Text without an at sign is left unchanged.
                int delimPosition = text.lastIndexOf(VertexSpanBuilder.AT_SIGN);
                if (delimPosition >= 0) {
                    String newText = text.substring(0, delimPosition + 1) + searchResultItem.name;
                    keywordEditText.setText(newText);
                }
            }
        } else if (target == VertexEvent.TARGET_VERTEX_COMMON) {
            int type = targetInfo.type;
            if (type == VertexEvent.TYPE_VERTEX_CLICKED) {
                String data = targetInfo.data;
                new StringBuilder("handleVertexClicked: mSlidingUpPanelLayout.getPanelState()=")
                        .append(slidingPanel.getPanelState()).toString();
                // Vertex clicks are acted on only while the panel is expanded and the tag matches
                // this screen; the panel is collapsed first and the popup task runs 200 ms later.
                if (slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    PopupMenuVertexWrapperEntity entity = JsonUtils.parseObject(data, PopupMenuVertexWrapperEntity.class);
                    if (entity.tag.equals("tag_vertex_detail_activity")) {
                        collapsePanelOnEvent(null);
                        RxUtils.runDelayed(new PopupMenuTask(this, entity), 200L, TimeUnit.MILLISECONDS);
                    }
                }
            } else if (type == VertexEvent.TYPE_VERTEX_UPDATED) {
                refreshVertex(JsonUtils.parseObject(targetInfo.data, VertexWrapperEntity.class));
            } else if (type == VertexEvent.TYPE_VERTEX_EDGE_REMOVED) {
                VertexWrapperEntity parentVertexWrapperEntity = JsonUtils.parseObject(targetInfo.data,
                        PopupMenuVertexWrapperEntity.class).parentVertexWrapperEntity;
                // A removal event without a parent wrapper ends the screen; otherwise the parent
                // is refreshed.
                if (parentVertexWrapperEntity != null) {
                    refreshVertex(parentVertexWrapperEntity);
                } else {
                    finish();
                }
            } else if (type == VertexEvent.TYPE_VERTEX_SEARCH_SETTINGS_SELECT) {
                exitOnVertexRemoved();
            } else if (type == VertexEvent.TYPE_VERTEX_ID_GENERATE_RESPONSE) {
                // Only the id-generate response tagged for this screen runs the pending add again,
                // using the cached uid.
                if (targetInfo.data.equals("tag_vertex_detail_activity")) {
                    addVertex(pendingVertexId, false, CacheManager.getInstance().getUid());
                }
            } else if (type == VertexEvent.TYPE_VERTEX_EDGE_DISBANDED) {
                KeywordSearchResultWrapperEntity entity = JsonUtils.parseObject(targetInfo.data,
                        KeywordSearchResultWrapperEntity.class);
                if (entity.tag.equals("tag_vertex_detail_activity")) {
                    isKeywordSelected = true;
                    String displayName = entity.pureVertexEntity.name;
                    String text = keywordEditText.getText().toString();
                    // The picked suggestion replaces the part after the last dot: for "a.b.c" the
                    // prefix is "a.b." and "c" goes to joinPath with the display name; without a
                    // dot the whole text is the typed part.
                    int delimPosition = text.lastIndexOf('.');
                    if (delimPosition >= 0) {
                        int start = delimPosition + 1;
                        String firstPath = text.substring(0, start);
                        String joined = VertexNameUtils.joinPath(text.substring(start), firstPath, displayName);
                        keywordEditText.setText(joined);
                    } else {
                        String joined = VertexNameUtils.joinPath(text, null, displayName);
                        keywordEditText.setText(joined);
                    }
                }
            } else if (type == VertexEvent.TYPE_VERTEX_DELETED) {
                exitOnSpanRemoved();
            } else if (type == VertexEvent.TYPE_VERTEX_BATCH_UPDATED) {
                processVertexList(targetInfo.data);
            }
        } else if (target == CommonEvent.TARGET_COMMON) {
            if (targetInfo.type == CommonEvent.TYPE_COMMON_BACK_FROM_EDGE_BATCH_OPERATION_ACTIVITY_WITH_CHANGE) {
                refreshVertex(JsonUtils.parseObject(targetInfo.data, VertexWrapperEntity.class));
            }
        } else if (target == VertexEvent.TARGET_VERTEX_EDGE_VALID_DISPLAY_ACTIVITY) {
            int type = targetInfo.type;
            // Edge-added events carry either a child or, as postEdgeAddedEvent sends them, only a
            // parent; the child is refreshed when present, else the parent.
            if (type == VertexEvent.TYPE_VERTEX_EDGE_ADDED) {
                PopupMenuVertexWrapperEntity popupEntity = JsonUtils.parseObject(targetInfo.data,
                        PopupMenuVertexWrapperEntity.class);
                VertexWrapperEntity vertexWrapperEntity = popupEntity.vertexWrapperEntity;
                if (vertexWrapperEntity != null) {
                    refreshVertex(vertexWrapperEntity);
                } else {
                    refreshVertex(popupEntity.parentVertexWrapperEntity);
                }
            } else if (type == VertexEvent.TYPE_VERTEX_BATCH_UPDATED) {
                processVertexList(targetInfo.data);
            }
        } else if (target == FontSpecEvent.TARGET_FONT_SPEC_COMMON) {
            if (targetInfo.type == FontSpecEvent.TYPE_FONT_SPEC_SELECTED) {
                String newFontName = targetInfo.data;
                // Sizes are applied again only when the font key actually changes.
                if (!newFontName.equals(fontName)) {
                    fontName = newFontName;
                    applyFontSize();
                }
            }
        } else if (target == VertexShareEvent.TARGET_VERTEX_SHARE_COMMON) {
            int type = targetInfo.type;
            if (type == VertexShareEvent.TYPE_VERTEX_SHARE_ADD_RESPONSE) {
                // Add responses pass false and remove responses pass true as isAction.
                applyShareResponse(targetInfo.data, false);
            } else if (type == VertexShareEvent.TYPE_VERTEX_SHARE_REMOVE_RESPONSE) {
                applyShareResponse(targetInfo.data, true);
            }
        } else if (target == AddressBookEvent.TARGET_ADDRESS_BOOK_COMMON && targetInfo.type == AddressBookEvent.TYPE_ADDRESS_BOOK_DELETE_RESPONSE_SUCCESS) {
            closeSelf();
        }
    }

    /**
     * Registers a keyboard visibility listener. A change updates isKeyboardShown in any panel
     * state, but the layout reacts only while collapsed: showing the keyboard reveals the
     * extension bar, blocks panel dragging, raises the input margin to 52 dims and slides the
     * bottom editor in over 200 ms; hiding reverses this and clears address-book results.
     */
    @Override
    public void onResume() {
        super.onResume();
        KeyboardUtils.addKeyboardListener(this, new KeyboardUtils.OnKeyboardListener() {
            @Override
            public void onVisibilityChanged(boolean isShown) {
                VertexDetailActivity activity = VertexDetailActivity.this;
                if (activity.isKeyboardShown != isShown) {
                    activity.isKeyboardShown = isShown;
                    String message = "handleKeyboardStateChange: mSlidingUpPanelLayout.getPanelState()="
                            + activity.slidingPanel.getPanelState();
                    if (activity.slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                        activity.updateAddIconVisibility();
                        ViewHelper.setVisible(activity.keyboardExtendBar, activity.isKeyboardShown);
                        activity.slidingPanel.setTouchEnabled(!activity.isKeyboardShown);
                        int keywordContainerMargin = (int) ResourceUtils.getDimension2(activity.isKeyboardShown
                                ? R.dimen.common_size_52 : R.dimen.common_size_16);
                        ViewHelper.setBottomMargin(activity.keywordContainer, keywordContainerMargin);
                        activity.updateBottomEditLayout();
                        if (activity.isKeyboardShown) {
                            // Slides in from one full own height below to its resting place.
                            TranslateAnimation translateAnimation = new TranslateAnimation(
                                    TranslateAnimation.RELATIVE_TO_SELF, 0.0F, TranslateAnimation.RELATIVE_TO_SELF, 0.0F,
                                    TranslateAnimation.RELATIVE_TO_SELF, 1.0F, TranslateAnimation.RELATIVE_TO_SELF, 0.0F);
                            translateAnimation.setDuration(200L);
                            activity.bottomEditContainer.setVisibility(View.VISIBLE);
                            activity.bottomEditContainer.startAnimation(translateAnimation);
                            // The scroll is posted so it runs on a later pass of the main loop,
                            // after the margin and visibility changes above.
                            activity.scrollView.post(new ScrollToBottomRunnable(activity));
                        } else {
                            TranslateAnimation translateAnimation = new TranslateAnimation(
                                    TranslateAnimation.RELATIVE_TO_SELF, 0.0F, TranslateAnimation.RELATIVE_TO_SELF, 0.0F,
                                    TranslateAnimation.RELATIVE_TO_SELF, 0.0F, TranslateAnimation.RELATIVE_TO_SELF, 1.0F);
                            translateAnimation.setDuration(200L);
                            // The editor is set GONE before its slide-out animation starts.
                            activity.bottomEditContainer.setVisibility(View.GONE);
                            activity.bottomEditContainer.startAnimation(translateAnimation);
                            activity.setSearchResultVisible(false);
                            activity.searchResultItems.clear();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Unlike showChildSpan, the title popup opens at once without delayed retries and sets no
     * parent, subitem or note flags.
     */
    public final void showTitleSpan(VertexWrapperEntity vertexWrapperEntity, Spannable spannable,
            LongClickArea longClickArea) {
        PopupMenu menu = titleSpanHelper;
        menu.vertexEntity = vertexWrapperEntity;
        menu.isSubitemLocked = true;
        menu.isMultiSelect = true;
        PopupMenu titleMenu = titleSpanHelper;
        titleMenu.sourceId = "tag_vertex_detail_activity";
        titleMenu.updateOperationList(longClickArea);
    }

    /**
     * Parses a JSON array of vertices from a batch event and hands each one to
     * VertexRefreshConsumer; an empty list does nothing.
     */
    public final void processVertexList(String data) {
        List itemEntities = JsonUtils.parseArray(data, PureVertexEntity.class);
        if (AppUtils.CollectionUtils.isNotEmpty(itemEntities)) {
            Stream.of(itemEntities).forEach(new VertexRefreshConsumer(this));
        }
    }

    public final void exitOnSpanRemoved() {
        finish();
    }

    /**
     * Rebuilds the tabs and fragments for the current vertex. Names come from the tree loaded just
     * above and are filtered: quote needs a child, route is hidden, link and remark are hidden for
     * users who are neither owner-creator nor in a team org when there are no links or no remark,
     * and authorization needs an owned, shared vertex. Example: personal owner-creator, 3
     * children, no links, blank remark, unshared gives quote 0, link 1, remark 2, maxCategoryIndex
     * 2.
     */
    public final void loadCategories() {
        this.categoryList.clear();
        categoryIndexMap.clear();
        // Category tree of the detail page
        TreeCache.getInstance()
                .loadTree("{\n  \"code\": 200,\n  \"data\": {\n    \"message\": \"success\",\n    \"entity\": {\n      \"root\": {\n        \"nodeName\": \"vertex_detail_category\",\n        \"id\": \"10404\",\n        \"order\": 1,\n        \"extra\": \"\",\n        \"visible\": true,\n        \"enable\": true,\n        \"children\": [\n          {\n            \"nodeName\": \"vertex_detail_category_quote\",\n            \"id\": \"24104\",\n            \"order\": 1,\n            \"extra\": \"\",\n            \"visible\": true,\n            \"enable\": true,\n            \"children\": []\n          },\n          {\n            \"nodeName\": \"vertex_detail_category_route\",\n            \"id\": \"24204\",\n            \"order\": 1,\n            \"extra\": \"\",\n            \"visible\": false,\n            \"enable\": true,\n            \"children\": []\n          },\n          {\n            \"nodeName\": \"vertex_detail_category_link\",\n            \"id\": \"24304\",\n            \"order\": 1,\n            \"extra\": \"\",\n            \"visible\": true,\n            \"enable\": true,\n            \"children\": []\n          },\n          {\n            \"nodeName\": \"vertex_detail_category_remark\",\n            \"id\": \"24404\",\n            \"order\": 1,\n            \"extra\": \"\",\n            \"visible\": true,\n            \"enable\": true,\n            \"children\": []\n          },\n          {\n            \"nodeName\": \"vertex_detail_category_authorization\",\n            \"id\": \"24504\",\n            \"order\": 1,\n            \"extra\": \"\",\n            \"visible\": false,\n            \"enable\": true,\n            \"children\": []\n          }\n        ]\n      }\n    }\n  }\n}");
        // Indices count only categories that pass the filter, so categoryIndexMap holds pager
        // positions.
        Iterator<String> iterator = TreeCache.getInstance().getVisibleNames("vertex_detail_category").iterator();
        int categoryIndex = 0;
        while (iterator.hasNext()) {
            boolean isVisible = true;
            String categoryId = iterator.next();
            CommonCategory category = new CommonCategory();
            category.categoryId = categoryId;
            category.name = CategoryLabels.categoryLabels.get(categoryId);
            if (categoryId.equals("vertex_detail_category_quote")) {
                if ((category.count = countQuotes()) <= 0) {
                    isVisible = false;
                }
            } else if (categoryId.equals("vertex_detail_category_route")) {
                category.count = 0;
                isVisible = false;
            } else if (categoryId.equals("vertex_detail_category_link")) {
                category.count = countLinks();
                if (!VertexHelper.isOwnerCreator(vertexWrapperEntityForChildrenDesc) && !isTeamOrg
                        && category.count <= 0) {
                    isVisible = false;
                }
            } else if (!categoryId.equals("vertex_detail_category_remark")) {
                if (categoryId.equals("vertex_detail_category_authorization")) {
                    isVisible = VertexHelper.isOwnedAndShared(vertexWrapperEntityForChildrenDesc);
                }
            } else if (!VertexHelper.isOwnerCreator(vertexWrapperEntityForChildrenDesc) && !isTeamOrg
                    && StringUtils.isBlank(vertexWrapperEntityForChildrenDesc.remark)) {
                isVisible = false;
            }
            if (isVisible) {
                this.categoryList.add(category);
                categoryIndexMap.put(categoryId, categoryIndex);
                categoryIndex++;
            }
        }
        // The intent's category wins; otherwise quotes are preferred when present, else the link
        // tab. If the chosen id has no visible tab, targetIndex stays 0 below.
        if (StringUtils.isNotBlank(targetCategory)) {
            selectedCategoryId = targetCategory;
        } else {
            selectedCategoryId = countQuotes() > 0 ? "vertex_detail_category_quote" : "vertex_detail_category_link";
        }
        new StringBuilder("initVertexDetailCategoryList: mCategoryList=").append(this.categoryList).toString();
        int maxIndex;
        if (AppUtils.CollectionUtils.isNotEmpty(this.categoryList)) {
            maxIndex = this.categoryList.size() - 1;
        } else {
            maxIndex = 0;
        }
        maxCategoryIndex = maxIndex;
        // A limit of size - 1 keeps every page alive beside the current one, e.g. 2 for three
        // tabs.
        infoViewPager.setOffscreenPageLimit(maxIndex);
        ViewHelper.setVisible(slidingPanel, AppUtils.CollectionUtils.isNotEmpty(this.categoryList));
        List<CommonCategory> categoryList = this.categoryList;
        fragmentList.clear();
        categoryFragments.clear();
        scrollOffsets.clear();
        int targetIndex = 0;
        for (int i = 0; i < categoryList.size(); i++) {
            CommonCategory category = categoryList.get(i);
            BaseFragment fragment = null;
            if (category.categoryId.equals("vertex_detail_category_quote")) {
                category.count = countQuotes();
                VertexDetailQuoteFragment quoteFragment = new VertexDetailQuoteFragment();
                fragment = quoteFragment;
                quoteFragment.themeName = fontName;
                quoteFragment.vertexId = "tag_vertex_detail_activity";
                VertexWrapperEntity wrapperForQuote = vertexWrapperEntityForChildrenDesc;
                quoteFragment.vertexWrapperEntity = wrapperForQuote;
                ArrayList itemList = new ArrayList<>();
                Set<String> childIdList = RelationCache.getInstance().getChildrenOf(wrapperForQuote);
                if (AppUtils.CollectionUtils.isNotEmpty(childIdList)) {
                    String orgKey = VertexHelper.resolveGroupKey(wrapperForQuote);
                    Stream childStream = Stream.of(childIdList);
                    // Each cached child becomes a quote item with its formatted update time; the
                    // list is then sorted in the items' natural order.
                    while (childStream.iterator().hasNext()) {
                        VertexWrapperEntity entity = VertexHelper.lookupWrapperById(orgKey,
                                (String) childStream.iterator().next());
                        LogUtils.log(Log.VERBOSE, RouteKeyB.KEY,
                                "generateVertexDetailQuoteItem: vertexWrapperEntity=" + entity);
                        VertexDetailQuoteItem item = new VertexDetailQuoteItem();
                        item.id = entity.id;
                        item.updateTimeDesc = AppUtils.CollectionUtils.formatTime(entity.updateTime);
                        item.vertexWrapperEntity = entity;
                        itemList.add(item);
                    }
                    Collections.sort(itemList);
                }
                quoteFragment.items.clear();
                quoteFragment.items.addAll(itemList);
                quoteFragment.keyword = org;
            } else if (category.categoryId.equals("vertex_detail_category_route")) {
                category.count = 0;
                VertexDetailRouteFragment routeFragment = new VertexDetailRouteFragment();
                fragment = routeFragment;
                routeFragment.themeKey = fontName;
                routeFragment.selectedId = "tag_vertex_detail_activity";
                VertexWrapperEntity wrapperForRoute = vertexWrapperEntityForChildrenDesc;
                routeFragment.vertex = wrapperForRoute;
                ArrayList routeItems = new ArrayList<>();
                // Paths to this vertex in its group become route items; the favourite-chain vertex
                // is looked up and passed to RouteItemConsumer.
                List<Stack<String>> paths = PathFinder.findPaths(VertexHelper.resolveGroupKey(wrapperForRoute),
                        wrapperForRoute.id);
                if (AppUtils.CollectionUtils.isNotEmpty(paths)) {
                    String orgKey = VertexHelper.resolveGroupKey(wrapperForRoute);
                    VertexWrapperEntity chain = VertexWrapperCache.getInstance().findWrapperById(orgKey,
                            FavoriteChainLabels.favoriteChainKeyword);
                    Stream.of(paths).forEach(new RouteItemConsumer(true, chain, orgKey, wrapperForRoute, routeItems));
                }
                routeFragment.routeItems.clear();
                routeFragment.routeItems.addAll(routeItems);
                routeFragment.linkKeyword = org;
            } else if (category.categoryId.equals("vertex_detail_category_link")) {
                category.count = countLinks();
                VertexDetailLinkFragment linkFragment = new VertexDetailLinkFragment();
                fragment = linkFragment;
                List<VertexDetailLinkItem> detailItems = LinkItemFactory.toLinkItems(
                        (linkFragment.wrapperEntity = vertexWrapperEntityForChildrenDesc).vertexUrls);
                linkFragment.items.clear();
                linkFragment.items.addAll(detailItems);
                linkFragment.vertexId = org;
            } else if (category.categoryId.equals("vertex_detail_category_remark")) {
                VertexDetailRemarkFragment remarkFragment = new VertexDetailRemarkFragment();
                fragment = remarkFragment;
                remarkFragment.vertexWrapperEntity = vertexWrapperEntityForChildrenDesc;
                remarkFragment.vertexId = org;
                // Remarks are editable here only in team orgs.
                remarkFragment.editable = isTeamOrg;
            } else if (category.categoryId.equals("vertex_detail_category_authorization")) {
                VertexDetailAuthorizationFragment authorizationFragment = new VertexDetailAuthorizationFragment();
                fragment = authorizationFragment;
                authorizationFragment.vertexEntity = vertexWrapperEntityForChildrenDesc;
                authorizationFragment.vertexId = org;
            }
            fragmentList.add(fragment);
            categoryFragments.put(category.categoryId, fragment);
            // Every rebuilt page starts at scroll offset 0.
            scrollOffsets.put(i, 0);
            if (category.categoryId.equals(selectedCategoryId)) {
                targetIndex = i;
            }
        }
        List<CommonCategory> list = this.categoryList = categoryList;
        commonNavigator.setReselectWhenLayout(true);
        commonNavigator.notifyDataSetChanged();
        targetCategoryIndex = targetIndex;
        categoryPagerAdapter.replaceFragments(fragmentList, list);
        if (StringUtils.isNotBlank(targetCategory)) {
            // The requested tab is selected by TabSelectTask 250 ms after the fragments are
            // replaced.
            RxUtils.runDelayed(new TabSelectTask(this), 250L, TimeUnit.MILLISECONDS);
        }
    }

    public final void exitOnVertexRemoved() {
        finish();
    }

    /**
     * On a successful response the cached vertex is replaced and the current vertex reloaded.
     * shareChanged is true when donees flip between empty and non-empty, e.g. none before and one
     * after. A flip rebuilds the categories, because the authorization tab depends on shared
     * state; on a remove response it also collapses the panel first.
     */
    public final void applyShareResponse(String jsonData, boolean isAction) {
        VertexShareResponseEntity responseEntity = JsonUtils.parseObject(jsonData, VertexShareResponseEntity.class);
        if (responseEntity.success) {
            VertexWrapperEntity updatedVertex = VertexHelper.fromPureVertexWithNames(responseEntity.vertexEntity);
            boolean shareChanged = AppUtils.CollectionUtils.isEmpty(vertexWrapperEntityForChildrenDesc.donees)
                    && AppUtils.CollectionUtils.isNotEmpty(updatedVertex.donees)
                    || AppUtils.CollectionUtils.isNotEmpty(vertexWrapperEntityForChildrenDesc.donees)
                    && AppUtils.CollectionUtils.isEmpty(updatedVertex.donees);
            if (isAction && shareChanged) {
                collapsePanelOnEvent(null);
            }
            VertexHelper.saveWrapper(updatedVertex);
            reloadCurrentVertex(vertexWrapperEntityForChildrenDesc);
            if (shareChanged) {
                refreshRelatedVertices(true);
            }
        }
    }

    @Override
    public void onAddEdgeListFailure(String errMsg) {
        LogUtils.log(Log.VERBOSE, TAG, "onAddEdgeListFailure: errorMsg=" + errMsg);
    }

    /**
     * Saves an updated vertex and refreshes what shows it: the header if it is the current vertex,
     * otherwise the consumers over the current vertex's child and note-child ids. The link tab
     * badge and items are then recomputed from the reloaded current vertex, and the children text
     * is redrawn expanded.
     */
    public final void refreshVertex(VertexWrapperEntity vertexWrapperEntity) {
        VertexHelper.saveWrapper(vertexWrapperEntity);
        reloadCurrentVertex(vertexWrapperEntityForChildrenDesc);
        if (vertexWrapperEntityForChildrenDesc.id.equals(vertexWrapperEntity.id)) {
            bindTitle(vertexWrapperEntity);
            updateShareInfo(vertexWrapperEntity);
        } else {
            List<String> childIdList = vertexWrapperEntityForChildrenDesc.childIdList;
            if (AppUtils.CollectionUtils.isNotEmpty(childIdList)) {
                Stream.of(childIdList).forEach(new VertexUpdatedConsumer(this, vertexWrapperEntity));
            }
            List<String> noteChildIdList = vertexWrapperEntityForChildrenDesc.noteChildIdList;
            if (AppUtils.CollectionUtils.isNotEmpty(noteChildIdList)) {
                Stream.of(noteChildIdList).forEach(new VertexUpdateConsumer(this, vertexWrapperEntity));
            }
        }
        Integer linkIndex = categoryIndexMap.get("vertex_detail_category_link");
        // The link tab may be missing; its index comes from the last loadCategories run.
        if (linkIndex != null && linkIndex.intValue() >= 0) {
            CommonCategory category = categoryList.get(linkIndex);
            if (category != null) {
                category.count = countLinks();
                commonNavigator.setReselectWhenLayout(true);
                commonNavigator.notifyDataSetChanged();
            }
            // categoryIndexMap and categoryFragments are filled for the same visible categories,
            // so a link index means a link fragment exists.
            VertexDetailLinkFragment linkFragment = (VertexDetailLinkFragment) categoryFragments.get("vertex_detail_category_link");
            List<VertexDetailLinkItem> detailItems = LinkItemFactory.toLinkItems(
                    (linkFragment.wrapperEntity = vertexWrapperEntityForChildrenDesc).vertexUrls);
            linkFragment.items.clear();
            linkFragment.items.addAll(detailItems);
        }
        bindChildrenDesc(true);
    }

    @Override
    public void onAddVertexFailure(String errMsg) {
        LogUtils.log(Log.VERBOSE, TAG, "onAddVertexFailure: errorMsg=" + errMsg);
    }

    /**
     * Runs only for a foreign parent: the link is submitted as a daily update with focus, then the
     * ids loadRelatedIds returns for this child and parent are detached from the child in one
     * removeEdgeList request.
     */
    public final void handleEdgeAdded(VertexWrapperEntity parentVertexWrapperEntity,
            VertexWrapperEntity childrenVertexWrapper) {
        if (VertexHelper.isForeignParent(parentVertexWrapperEntity)) {
            long currentTime = System.currentTimeMillis();
            VertexHelper.cleanName(childrenVertexWrapper.name, true, true);
            syncVertexUpdate(null, null, parentVertexWrapperEntity, childrenVertexWrapper, false, currentTime, true,
                    new DailyVertexUpdateHelper.EntityCallback() {
                        @Override
                        public void onEntity(DailyVertexUpdateEntity entity) {
                        }
                    });
            VertexListUtils.loadRelatedIds(org, childrenVertexWrapper.id, parentVertexWrapperEntity.id,
                    new VertexListUtils.IdListCallback() {
                        @Override
                        public void onIdsLoaded(List<String> idList) {
                            // No other daily parent holds the child: nothing to remove it from.
                            if (AppUtils.CollectionUtils.isEmpty(idList)) {
                                return;
                            }
                            String childId = childrenVertexWrapper.id;
                            VertexDetailPresenter presenter = VertexDetailActivity.this.presenter;
                            presenter.model.removeEdgeList(idList, childId, false,
                                    new MultiEdgeCallback(presenter, idList, false, true));
                        }
                    });
        }
    }

    @Override
    public void onAddVertexListFailure(String errMsg) {
        LogUtils.log(Log.VERBOSE, TAG, "onAddVertexListFailure: errorMsg=" + errMsg);
    }

    @Override
    public void onLoadEdgeListFailure(String errMsg) {
        LogUtils.log(Log.VERBOSE, TAG, "onLoadEdgeListFailure: errorMsg=" + errMsg);
    }

    /**
     * Tells the edge display screen about an added edge; the payload has an empty tag, no child
     * and the vertex as parent, which the edge-added branch of onEvent accepts by falling back to
     * the parent.
     */
    public final void postEdgeAddedEvent(VertexWrapperEntity vertexWrapperEntity) {
        LogUtils.log(Log.DEBUG, TAG,
                "postVertexEdgeAddedEventToEvtaTiaDisplayActivity: vertexWrapperEntity=" + vertexWrapperEntity);
        TargetInfo edgeAddedEvent = new TargetInfo();
        edgeAddedEvent.target = VertexEvent.TARGET_VERTEX_EDGE_VALID_DISPLAY_ACTIVITY;
        edgeAddedEvent.type = VertexEvent.TYPE_VERTEX_EDGE_ADDED;
        edgeAddedEvent.data = JsonUtils.toJSONString(new PopupMenuVertexWrapperEntity("", null, vertexWrapperEntity));
        EventBus.getDefault().post(edgeAddedEvent);
    }

    /**
     * Sends the vertex as JSON to the home activity target with the updated type.
     */
    public final void postVertexUpdatedEvent(VertexWrapperEntity vertexWrapperEntity) {
        LogUtils.log(Log.DEBUG, TAG, "postVertexUpdatedEventToHomeActivity: vertexWrapperEntity=" + vertexWrapperEntity);
        TargetInfo vertexUpdatedEvent = new TargetInfo();
        vertexUpdatedEvent.target = VertexEvent.TARGET_VERTEX_HOME_ACTIVITY;
        vertexUpdatedEvent.type = VertexEvent.TYPE_VERTEX_UPDATED;
        vertexUpdatedEvent.data = JsonUtils.toJSONString(vertexWrapperEntity);
        EventBus.getDefault().post(vertexUpdatedEvent);
    }

    @Override
    public void onAddEdgeFailure(String errMsg) {
        LogUtils.log(Log.VERBOSE, TAG, "onAddEdgeFailure: errorMsg=" + errMsg);
    }

    public final void resetKeywordInput() {
        keywordEditText.setText("");
    }

    /**
     * Marker type with no methods; it only types the parameter of collapsePanelOnEvent.
     */
    public interface EmptyCallback {
    }

    public interface OnCloseListener {

        void onClose();
    }

    public interface OnActionListener {

        void onAction();
    }
}
