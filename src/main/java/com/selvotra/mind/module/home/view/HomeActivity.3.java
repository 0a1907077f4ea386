package com.selvotra.mind.module.home.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.stfalcon.chatkit.messages.MessagesList;
import com.selvotra.awesome.view.widget.cardview.AwesomeCardView;
import com.selvotra.awesome.view.widget.edittext.AwesomeEditText;
import com.selvotra.awesome.view.widget.slidepanel.SlidingUpPanelLayout;
import com.selvotra.awesome.view.widget.textview.AwesomeAlignTextView;
import com.selvotra.common.mvx.event.Event;
import com.selvotra.common.mvx.model.event.CommonEvent;
import com.selvotra.common.mvx.mvp.base.BaseActivity;
import com.selvotra.common.mvx.utils.CustomKeyboardUtils;
import com.selvotra.data.center.command.utils.CommandManager;
import com.selvotra.data.center.dynamic.utils.CommonTreeNodeBuilder;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.home.contract.HomeContract;
import com.selvotra.mind.module.home.model.HomeModel;
import com.selvotra.mind.module.home.presenter.HomePresenter;
import com.selvotra.mind.module.menu.bottom.adapter.BottomMenuOperationItemAdapter;
import com.selvotra.mind.module.menu.bottom.shortcut.utils.BottomShortcutMenuOperationTypeConfig;
import com.selvotra.mind.module.menu.model.entity.MenuOperationEntity;
import com.selvotra.utils.AppResUtils;
import com.selvotra.utils.DensityUtils;
import com.selvotra.utils.ObjectUtils;
import app.util2.StatusBarUtils;
import app.util2.StringUtils;
import com.selvotra.utils.ViewHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Home screen, acting as the MVP view for HomePresenter and HomeModel. It hosts the drawer menu,
 * the toolbar, the sliding shortcut panel and the masks that dim content behind it.
 */
public class HomeActivity extends BaseActivity<HomePresenter, HomeModel> implements HomeContract.View {

    private static final String TAG = HomeActivity.class.getSimpleName();

    private RecyclerView mBottomShortcutRecyclerView;
    private AwesomeCardView mBottomShortcutCardView;
    /**
     * Set when an expand is requested. It is cleared only when the panel reports COLLAPSED or
     * EXPANDED.
     */
    private boolean mIsPanelExpanding;
    private Toolbar mToolbar;
    private ConstraintLayout mToolbarRightIconContainer;
    private ConstraintLayout mMainContainer;
    private DrawerLayout mDrawerLayout;
    private ImageView mIvMenu;
    private ImageView mIvSearch;
    private AwesomeEditText mEtKeyword;
    private TextView mTvTitle;
    private FrameLayout mMenuContainer;
    private ConstraintLayout mIvChainContainer;
    private View mMineChainRedDot;
    private AwesomeAlignTextView mMineNotificationCount;
    private ConstraintLayout mSearchResultContainer;
    private SlidingUpPanelLayout mSlidingUpPanelLayout;
    private View mSearchResultMaskView;
    /**
     * Emptiness of this list and of mPureVertexEntityList decides whether the shortcut panel can
     * be dragged.
     */
    private List<MultiItemEntity> mHomeSearchResultItemList = new ArrayList<>();
    private List<PureVertexEntity> mPureVertexEntityList = new ArrayList<>();
    /**
     * While true, the shortcut panel cannot be dragged.
     */
    private boolean mKeyboardShow;
    private View mBottomEditMaskView;
    private BottomMenuOperationItemAdapter mBottomMenuOperationItemAdapter;
    private List<MenuOperationEntity> mMenuOperationEntityList = new ArrayList<>();
    private ImageView mIvSubmitTest;
    private ConstraintLayout mBottomEditContainer;
    private ImageView mIvFetchTest;
    private MessagesList mMessagesList;

    private void initBottomShortcutMenuOperationList() {
        // The list is cleared and refilled, not replaced, because this same instance is handed to
        // the adapter in initBottomShortcutRecyclerView. Clearing first also keeps a second call
        // from adding duplicate entries.
        mMenuOperationEntityList.clear();

        // The tree has to be built before the child lookup below, which searches by the root
        // nodeName. The child nodeNames here must match the switch cases in
        // handleBottomShortcutMenuOperationItemClicked, or their clicks do nothing except collapse
        // the panel.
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

        // Each child name becomes one menu entry, in the order this lookup returns them. Its
        // display name and icon are resolved from the same name.
        List<String> bottomShortcutMenuTypeOperationChildNameList = CommonTreeNodeBuilder.getInstance()
                .getChildNameListByParentNodeName("bottom_shortcut_menu_operation_type");

        for (String bottomShortcutMenuTypeOperation : bottomShortcutMenuTypeOperationChildNameList) {
            MenuOperationEntity menuOperationEntity = new MenuOperationEntity();
            menuOperationEntity.operationType = bottomShortcutMenuTypeOperation;
            menuOperationEntity.operationName = BottomShortcutMenuOperationTypeConfig.getBottomShortcutMenuOperationTypeName(bottomShortcutMenuTypeOperation);
            menuOperationEntity.iconId = BottomShortcutMenuOperationTypeConfig.getBottomShortcutMenuOperationTypeIconId(bottomShortcutMenuTypeOperation);
            mMenuOperationEntityList.add(menuOperationEntity);
        }

        Log.v(TAG, "initBottomShortcutMenuOperationList: mMenuOperationEntityList=" + mMenuOperationEntityList);
    }

    private void handleBottomShortcutMenuOperationItemClicked(MenuOperationEntity menuOperationEntity) {
        String operationType = menuOperationEntity.operationType;

        // A null operationType throws here. A type that matches no case is ignored.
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

        // This runs after every item click, including unmatched types, so the panel is always
        // asked to collapse once an item is picked.
        tryToCollapseSlidingUpPanelLayout(null);
    }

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

    private void handleBottomShortcutMenuHistoryClear() {
        showClearHistoryConfirmDialog();
    }

    private void initBottomShortcutRecyclerView() {
        mBottomShortcutRecyclerView = findViewById(R.id.bottom_shortcut_list);

        final int count = 4;
        final int gap = DensityUtils.dp2px(this, 30);
        // Each of the 4 shortcut items gets a quarter of the display width minus a 30dp gap,
        // rounded up. For example, a 1080px display at density 3 gives (1080 - 90) / 4 = 247.5,
        // rounded to 248px. Because of the rounding, the 4 items together can exceed the available
        // width by up to 3px.
        final int itemWidth = (int) Math.ceil(1.0f * (DensityUtils.getDisplayWidth(this) - gap) / count);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mBottomShortcutRecyclerView.setLayoutManager(linearLayoutManager);
        mBottomMenuOperationItemAdapter = new BottomMenuOperationItemAdapter(this, mMenuOperationEntityList);
        mBottomMenuOperationItemAdapter.setLayoutResId(R.layout.item_bottom_shortcut_menu_operation);
        mBottomMenuOperationItemAdapter.setItemIconPadding((int) AppResUtils.getDimension(R.dimen.common_size_0));
        mBottomMenuOperationItemAdapter.setItemWidth(itemWidth);
        mBottomMenuOperationItemAdapter.setListenClickOnRoot(true);
        // A click on any item goes through the type switch and then collapses the panel.
        mBottomMenuOperationItemAdapter.setOnItemClickListener(new BottomMenuOperationItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MenuOperationEntity operation) {
                handleBottomShortcutMenuOperationItemClicked(operation);
            }
        });
        mBottomShortcutRecyclerView.setAdapter(mBottomMenuOperationItemAdapter);
    }

    /**
     * Invoked once the mask fade-in animation has finished.
     */
    public interface BottomEditMaskViewOpenCallback {
        void onOpen();
    }

    private void showBottomEditMaskView(final BottomEditMaskViewOpenCallback callback) {
        // This only runs while the mask is GONE, so calling it again on a visible mask does
        // nothing and never invokes the callback. The view is made visible before the fade starts,
        // so the fade from alpha 0 is seen.
        if (mBottomEditMaskView.getVisibility() == View.GONE) {
            mBottomEditMaskView.setVisibility(View.VISIBLE);
            ValueAnimator showAnimator = ValueAnimator.ofFloat(0, 0.25f);
            showAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(@NonNull Animator animator) {

                }

                @Override
                public void onAnimationEnd(@NonNull Animator animator) {
                    // The callback fires only when the animation ends, which the framework also
                    // reports after a cancel.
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

    /**
     * Invoked after the mask has faded out and been set to GONE.
     */
    public interface BottomEditMaskViewCloseCallback {
        void onClose();
    }

    private void dismissBottomEditMaskView(final BottomEditMaskViewCloseCallback callback) {
        // This only runs while the mask is VISIBLE. On a mask that is already gone, the callback
        // is never invoked.
        if (mBottomEditMaskView.getVisibility() == View.VISIBLE) {
            ValueAnimator hideAnimator = ValueAnimator.ofFloat(0.25f, 0);
            hideAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(@NonNull Animator animator) {

                }

                @Override
                public void onAnimationEnd(@NonNull Animator animator) {
                    // The mask is set to GONE only after it has faded out, so it stays visible and
                    // still takes clicks for the whole 300ms.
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

    /**
     * Shows or hides the mask without a completion callback.
     */
    private void updateBottomEditMaskViewVisibility(boolean visible) {
        if (visible) {
            showBottomEditMaskView(null);
        } else {
            dismissBottomEditMaskView(null);
        }
    }

    private void initBottomEditMaskView() {
        mBottomEditMaskView = findViewById(R.id.bottom_edit_mask_view);
        // Tapping the dimmed area collapses the shortcut panel.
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
        // mIsPanelExpanding blocks repeated expand requests while the panel is still moving toward
        // EXPANDED. Only a COLLAPSED or EXPANDED state change clears it, so if the panel settles
        // in any other state, every later expand request is ignored.
        if (mSlidingUpPanelLayout.getPanelState() != SlidingUpPanelLayout.PanelState.EXPANDED &&
                !mIsPanelExpanding) {
            expandSlidingUpPanelLayout();
            // Two things set the mask alpha during an expand: this fade animation and the slide
            // callback in handlePanelSlide.
            showBottomEditMaskView(null);
        }
    }

    /**
     * The flag is set before the state request so that repeat calls are blocked right away.
     */
    private void expandSlidingUpPanelLayout() {
        mIsPanelExpanding = true;
        mSlidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
    }

    private void tryToCollapseSlidingUpPanelLayout(final BottomEditMaskViewCloseCallback callback) {
        // Skips the request when the panel already reports COLLAPSED.
        if (mSlidingUpPanelLayout.getPanelState() != SlidingUpPanelLayout.PanelState.COLLAPSED) {
            collapseSlidingUpPanelLayout(callback);
        }
    }

    private void collapseSlidingUpPanelLayout(final BottomEditMaskViewCloseCallback callback) {
        mSlidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }

    private void updateSlidingUpPanelLayoutAndBottomEditContainer() {
        updateHorizontalDividerTopBottomEditContainer();
        updateBottomEditContainerDragIndicatorVisibility();
        updateSlidingUpPanelLayoutVisibility();
        updateSlidingUpPanelLayoutEnabled();
    }

    private void updateSlidingUpPanelLayoutVisibility() {
        String keyword = mEtKeyword.getTextEx();
        // The panel is shown only while the keyword is null or empty.
        updateViewVisible(mSlidingUpPanelLayout, StringUtils.isNullOrEmpty(keyword));
    }

    private void updateSlidingUpPanelLayoutEnabled() {
        // The panel can be dragged only when there are no vertices and no search results, and the
        // keyboard is hidden.
        mSlidingUpPanelLayout.setTouchEnabled(
                ObjectUtils.isEmpty(mPureVertexEntityList)
                        && ObjectUtils.isEmpty(mHomeSearchResultItemList)
                        && !mKeyboardShow);
    }

    private void initSlidingUpPanelLayout() {
        mSlidingUpPanelLayout = (SlidingUpPanelLayout) findViewById(R.id.bottom_shortcut_sliding_layout);
        mSlidingUpPanelLayout.setHorizontalOffsetFixed(true);
        mSlidingUpPanelLayout.setNeedHandleClick(false);
        // The panel height is the common_size_151 dimension plus 10dp. At density 3 that extra
        // amounts to 30px.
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
     * bringToFront puts each view above the ones before it, so the last call wins. The search
     * result container is raised last in both branches and always ends up on top.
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

    private void handlePanelSlide(float slideOffset) {
        Log.i(TAG, "handlePanelSlide slideOffset=" + slideOffset);
        // The mask alpha tracks the slide offset linearly, from 0 up to 0.25. For example, an
        // offset of 0.5 gives 0.125. The 0.25 peak matches the fade animations, so a fully
        // expanded panel and an animated mask end at the same alpha.
        mBottomEditMaskView.setAlpha(0 + (slideOffset * 0.25f));
        // The check is an exact float comparison. Only a fully collapsed panel hides the mask and
        // shows the bottom edit container. Any nonzero offset hides the container.
        if (slideOffset == 0) {
            mBottomEditMaskView.setVisibility(View.GONE);
        } else {
            mBottomEditMaskView.setVisibility(View.VISIBLE);
        }
        ViewHelper.updateViewVisible(mBottomEditContainer, slideOffset == 0);
        switchViewToFront(slideOffset == 0);
    }

    private void handlePanelStateChanged(SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
        if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            Log.v(TAG, "handlePanelStateChanged onDismiss: ==");
            // Both settled states reset the expanding flag. Collapsed brings the messages and
            // bottom edit container to the front. Expanded brings the masks and the panel to the
            // front.
            mIsPanelExpanding = false;
            switchViewToFront(true);
        } else if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
            Log.v(TAG, "handlePanelStateChanged onShow: ==");
            mIsPanelExpanding = false;
            switchViewToFront(false);
        }
    }

    private void initBottomShortcutCardView() {
        mBottomShortcutCardView = (AwesomeCardView) findViewById(R.id.bottom_shortcut_card_view);
        // The card is 24dp wider than the display. The left margin below shifts it so part of that
        // overhang sits past the left edge.
        final int cardViewWidth = DensityUtils.getDisplayWidth(this) + DensityUtils.dp2px(this, 24);
        ViewHelper.updateViewWidth(mBottomShortcutCardView, cardViewWidth);
        final int marginLeft = (int) AppResUtils.getDimension(R.dimen.common_size_negative_12);
        ViewHelper.updateMarginLeft(mBottomShortcutCardView, marginLeft);
    }

    private void initToolbar() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        final int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        // initStatusBar makes the window draw behind the status bar. This top margin keeps the
        // toolbar below it.
        ViewHelper.updateMarginTop(mToolbar, statusBarHeight);
    }

    private void initMenuContainer() {
        mMenuContainer = (FrameLayout) findViewById(R.id.menu_container);
        // The drawer menu takes 85% of the display width. For example, a 1080px display gives
        // 918px.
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

    private void initDrawerLayout() {
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerLayout.setDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // onDrawerSlide fires for every slide step, so toggleKeyboard runs many times per
                // drag, not once per open or close.
                CustomKeyboardUtils.toggleKeyboard(mEtKeyword);
            }
        });
        // Ensures the drawer starts closed when the screen is set up.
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

    private void updateMineNotificationCount(int unreadCount) {
        // This is skipped until initMineNotificationCount has found the view.
        if (mMineNotificationCount != null) {
            // Counts above 99 are shown as "99+". For example, 150 shows "99+" and 42 shows "42".
            // A count of 0 or less hides the badge.
            updateMineNotificationCount(unreadCount > 99 ? String.format("%s+", 99) : String.valueOf(unreadCount));
            updateMineNotificationCountVisibility(unreadCount > 0);
        }
    }

    private void updateMineNotificationCountVisibility(boolean visible) {
        updateViewVisible(mMineNotificationCount, visible);
    }

    /**
     * Sets the badge text as given. The caller must check that the view exists.
     */
    private void updateMineNotificationCount(String notificationCount) {
        mMineNotificationCount.setText(notificationCount);
    }

    private void initMineNotificationCount() {
        mMineNotificationCount = (AwesomeAlignTextView) findViewById(R.id.mine_notification_count);
    }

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

    private void handleIvSubmitTestClicked() {
        // Runs the queued command list through CommandManager without waiting for it to finish.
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
        event.target = 4352;
        event.type = 69632;
        // Posts to the default EventBus, so only subscribers registered on that bus receive the
        // event.
        EventBus.getDefault().post(event);
    }

}
