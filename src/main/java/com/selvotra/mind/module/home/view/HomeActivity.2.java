package com.selvotra.mind.module.home.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.stfalcon.chatkit.commons.ImageLoader;
import com.selvotra.awesome.view.widget.textview.AwesomeAlignTextView;
import com.selvotra.common.mvx.GlideApp;
import com.selvotra.common.mvx.mvp.base.BaseActivity;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.data.center.command.utils.CommandExecuteHelper;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.data.center.vertex.utils.VertexOfficialConstants;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.dialog.bottom.share.utils.BottomShareDialogHelper;
import com.selvotra.mind.module.home.adapter.HomeSearchResultItemAdapter;
import com.selvotra.mind.module.home.contract.HomeContract;
import com.selvotra.mind.module.home.model.HomeModel;
import com.selvotra.mind.module.home.presenter.HomePresenter;
import com.selvotra.mind.module.menu.bottom.address.book.utils.BottomAddressBookMenuHelper;
import com.selvotra.mind.module.menu.bottom.model.entity.BottomMenuVertexWrapperEntity;
import com.selvotra.mind.module.menu.bottom.search.utils.BottomSearchMenuHelper;
import com.selvotra.mind.module.menu.bottom.utils.BottomMenuHelper;
import com.selvotra.mind.module.vertex.adapter.KeywordSearchResultItemAdapter;
import com.selvotra.utils.AppResUtils;
import com.selvotra.utils.AwesomeUtils;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ObjectUtils;
import com.selvotra.utils.ViewHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Home screen; list and vertex operations are passed to the presenter, while this class drives the
 * search result panel, the keyword result strip, the bottom edit container and the menu container
 * fragment.
 */
public class HomeActivity extends BaseActivity<HomePresenter, HomeModel> implements HomeContract.View {

    private final static String TAG;

    protected ImageLoader mImageLoader;

    private View mSearchResultMaskView;

    private List<MultiItemEntity> mHomeSearchResultItemList = new ArrayList<>();
    private AwesomeAlignTextView mSearchResultTitle;
    private ImageView mIvCloseIcon;
    private ConstraintLayout mSearchResultContainer;
    private RecyclerView mSearchResultRecyclerView;
    private HomeSearchResultItemAdapter mHomeSearchResultItemAdapter;
    private List<PureVertexEntity> mPureVertexEntityList = new ArrayList<>();
    private KeywordSearchResultItemAdapter mKeywordSearchResultItemAdapter;
    private RecyclerView mKeywordSearchResultRecyclerView;
    private ConstraintLayout mKeywordSearchResultContainer;
    private ConstraintLayout mEtKeywordContainer;
    private View mBottomEditContainerDragIndicator;
    private View mHorizontalDividerTopBottomEditContainer;
    private ConstraintLayout mBottomEditContainer;
    private boolean mKeyboardShow;
    private boolean mWillAddShare;


    private void loadOwnVertexList(long timestamp, boolean refresh, boolean notify) {
        mPresenter.loadOwnVertexList(timestamp, refresh, notify);
    }

    private void loadForeignVertexList(long timestamp, boolean refresh, boolean notify, boolean loadEdges, boolean submit) {
        mPresenter.loadForeignVertexList(timestamp, refresh, notify, loadEdges, submit);
    }

    private void updateVertex(String vertexId, List<String> childIdList, boolean option1, boolean option2, boolean option3, boolean option4, boolean option5) {
        mPresenter.updateVertex(vertexId, childIdList, option1, option2, option3, option4, option5);
    }

    /**
     * The flag is stored before the command is generated and submitted, so it already holds this
     * call's value while the submission runs. The parameter shadows the field of the same name.
     */
    private void addVertexShare(String vertexId, List<String> userIdList, boolean mWillAddShare) {
        this.mWillAddShare = mWillAddShare;
        generateVertexShareOperationCommand(vertexId, userIdList, false);
        CommandExecuteHelper.getInstance().handleSubmitToRemote();
    }

    private void disbandEdge(String vertexId, List<String> idList, boolean notify) {
        mPresenter.disbandEdge(vertexId, idList, notify);
    }

    private void updateVertexExtendData(String vertexId, String key, String value, String extra) {
        mPresenter.updateVertexExtendData(vertexId, key, value, extra);
    }

    private void addVertexToFavorite(List<VertexWrapperEntity> vertexWrapperEntityList, String vertexId, VertexWrapperEntity vertexWrapperEntity, boolean notify) {
        mPresenter.addVertexToFavorite(vertexWrapperEntityList, vertexId, vertexWrapperEntity, notify);
    }

    private void removeVertexFromFavorite(String vertexId) {
        mPresenter.removeVertexFromFavorite(vertexId);
    }

    private void loadFavoriteEdgeList(boolean refresh) {
        mPresenter.loadFavoriteEdgeList(refresh);
    }

    private void loadForeignEdgeList(boolean refresh, boolean notify, boolean submit) {
        mPresenter.loadForeignEdgeList(refresh, notify, submit);
    }

    private void loadIsolatedVertexList() {
        mPresenter.loadIsolatedVertexList();
    }

    private void addVertexHistoryList(PureVertexEntity pureVertexEntity, List<PureVertexEntity> pureVertexEntityList) {
        mPresenter.addVertexHistoryList(pureVertexEntity, pureVertexEntityList);
    }

    private void deleteVertexHistoryList(List<String> idList) {
        mPresenter.deleteVertexHistoryList(idList);
    }

    private void loadOfficialEdgeList() {
        // Arrays.asList returns a fixed-size list; wrapping it in an ArrayList gives loadEdgeList
        // a list that can grow or shrink.
        loadEdgeList(new ArrayList<>(Arrays.asList(VertexOfficialConstants.VERTEX_OFFICIAL_VERTEX_NAME_WELCOME_TO_IDO,
                VertexOfficialConstants.VERTEX_OFFICIAL_VERTEX_NAME_WELCOME_GUIDE)), null, false, true);
    }

    @Override
    protected void updateView() {

        switchViewToFront(true);

    }

    /**
     * updateHorizontalDividerTopBottomEditContainer reads mBottomEditContainer,
     * mHorizontalDividerTopBottomEditContainer, mKeywordSearchResultContainer and
     * mEtKeywordContainer, so it must not run before all four of their init calls below have
     * completed.
     */
    @Override
    protected void initView() {
        LogUtils.d("initView 00");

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

        initMessagesAdapter();

        initSlidingUpPanelLayout();

        initBottomShortcutCardView();

        initBottomShortcutEtKeyword();

        initBottomEditMaskView();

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

        initImageLoader();

        initFragment();

        initStatusBar();

        initToolbarRightIconContainer();

        initMineNotificationCount();
    }

    private FragmentManager mFragmentManager;
    private FragmentTransaction mTransaction;
    private Fragment mMineFragment;
    /**
     * The fragment instance is reused when already set, but every call begins a new transaction
     * that adds it to menu_container, so this is meant to run once per activity instance.
     */
    private void initFragment() {

        if (null == mMineFragment) {
            mMineFragment = (Fragment) ARouter.getInstance().build("/mine/root").navigation();
        }

        mFragmentManager = getSupportFragmentManager();
        mTransaction = mFragmentManager.beginTransaction();
        mTransaction.add(R.id.menu_container, mMineFragment);
        // commit() only schedules the transaction; the fragment is not attached when this method
        // returns.
        mTransaction.commit();

    }

    private BottomMenuHelper mBottomMenuHelper;
    /**
     * Replaces any earlier helper without dismissing it; cancelling the menu dismisses through the
     * current helper.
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
     * A fresh helper is built on every call, so the fields set below never carry over from an
     * earlier menu. The entity and its vertexWrapperEntity must be non-null because name is read
     * for the title.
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

    private BottomSearchMenuHelper mBottomSearchMenuHelper;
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
     * Same pattern as the vertex menu, without the delete-history flag.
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

    private BottomAddressBookMenuHelper mBottomAddressBookMenuHelper;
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
     * Built fresh per call like the other menus; the dialog is shown with no title.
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

    private BottomShareDialogHelper mBottomShareDialogHelper;
    private void initBottomShareDialogHelper() {
        mBottomShareDialogHelper = new BottomShareDialogHelper(AwesomeUtils.getTopActivityOrApp());
        mBottomShareDialogHelper.init(0);
    }
    /**
     * The success flag picks which of the two stop-state keys the dialog shows.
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
     * Glide loads are bound to this activity's lifecycle; the payload argument is not used.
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

    public interface SearchResultMaskViewOpenCallback {
        void onOpen();
    }
    /**
     * Runs only when the mask is GONE. It becomes VISIBLE at once, so a repeated call is a no-op
     * and its callback is never invoked; the callback fires only after the 300 ms fade to alpha
     * 0.25.
     */
    private void showSearchResultMaskView(SearchResultMaskViewOpenCallback callback) {
        if (View.GONE == mSearchResultMaskView.getVisibility()) {
            // Made visible before starting so the alpha updates from 0 upward are drawn.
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
     * Runs only when the mask is VISIBLE. It stays VISIBLE until the fade ends, so a second call
     * during the fade starts another animator, and a show call during the fade does nothing,
     * leaving the mask GONE once this fade finishes.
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

                    // GONE is set only after the fade so the alpha change is seen; ValueAnimator
                    // also calls onAnimationEnd after a cancel, so the mask still ends hidden.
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

    private void updateSearchResultMaskViewVisibility(boolean visible) {
        if (visible) {
            showSearchResultMaskView(null);
        } else {
            dismissSearchResultMaskView(null);
        }
    }

    /**
     * Tapping the mask hides the results and also empties the result list, unlike the close icon,
     * which only hides them.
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

    private void initSearchResultRecyclerView() {

        mSearchResultRecyclerView = findViewById(R.id.search_result_list);

        // The adapter holds this same list instance, so mHomeSearchResultItemList must only be
        // changed in place; assigning a new list would leave the adapter showing the old one.
        mHomeSearchResultItemAdapter = new HomeSearchResultItemAdapter(mHomeSearchResultItemList);
        mSearchResultRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSearchResultRecyclerView.setAdapter(mHomeSearchResultItemAdapter);
        mHomeSearchResultItemAdapter.expandAll();
    }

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


    private void updateSearchResultTitle(String searchText) {
        mSearchResultTitle.setText(searchText);
    }

    private void initSearchResultTitle() {
        mSearchResultTitle = findViewById(R.id.search_result_title);
    }

    private void initIvCloseIcon() {
        mIvCloseIcon = findViewById(R.id.iv_close_icon);
        mIvCloseIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the container and mask but keeps mHomeSearchResultItemList, so the results
                // are still there if shown again.
                updateSearchResultVisibility(false);
            }
        });
    }

    private void initVertexKeywordSearchResultRecyclerView() {
        mKeywordSearchResultRecyclerView = findViewById(R.id.keyword_search_result_list);
        // Keyword results scroll horizontally in a single row.
        mKeywordSearchResultRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Same rule as the search list: the adapter shares mPureVertexEntityList, so that field
        // must be mutated, not replaced.
        mKeywordSearchResultItemAdapter = new KeywordSearchResultItemAdapter(this, mPureVertexEntityList);
        mKeywordSearchResultItemAdapter.setCallerTag(getTag());
        mKeywordSearchResultRecyclerView.setAdapter(mKeywordSearchResultItemAdapter);
    }

    private void updateVertexKeywordSearchResultContainerVisibility(boolean visible) {
        updateViewGone(mKeywordSearchResultContainer, visible);
    }

    /**
     * A 12 bottom margin when requested, otherwise 0.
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

    private void updateBottomEditContainerDragIndicatorVisibility() {
        // The drag indicator shows only when there are no keyword results, no search results and
        // the keyboard is hidden; any one of these hides it.
        updateBottomEditContainerDragIndicatorVisibility(ObjectUtils.isEmpty(mPureVertexEntityList) && ObjectUtils.isEmpty(mHomeSearchResultItemList) && !mKeyboardShow);
    }
    private void updateBottomEditContainerDragIndicatorVisibility(boolean visible) {
        updateViewGone(mBottomEditContainerDragIndicator, visible);
    }
    private void initBottomEditContainerDragIndicator() {
        mBottomEditContainerDragIndicator = findViewById(R.id.bottom_edit_container_drag_indicator);
    }

    private void updateHorizontalDividerTopBottomEditContainer() {
        boolean vertexKeywordSearchResultVisible = ObjectUtils.isNotEmpty(mPureVertexEntityList);
        boolean homeSearchResultItemVisible = ObjectUtils.isNotEmpty(mHomeSearchResultItemList);
        // Worked padding: with keyword results the divider sits 0 above the keyword strip; without
        // them it sits 12 above the keyword field when search results exist or the keyboard is
        // shown, otherwise 25. For example, no keyword results, no search results and the keyboard
        // hidden gives common_size_25.
        int paddingBottomOfHorizontalDividerTopBottomEditContainer = (int) AppResUtils.getDimension(vertexKeywordSearchResultVisible ? R.dimen.common_size_0 : ((homeSearchResultItemVisible || mKeyboardShow) ? R.dimen.common_size_12 : R.dimen.common_size_25));
        ConstraintSet horizontalDividerTopBottomEditContainerConstraintSet = new ConstraintSet();
        // Cloning the live constraints keeps every other child as laid out, so only the divider's
        // bottom anchor changes when the set is applied.
        horizontalDividerTopBottomEditContainerConstraintSet.clone(mBottomEditContainer);
        int horizontalDividerTopBottomEditContainerId = mHorizontalDividerTopBottomEditContainer.getId();
        int bottomViewId = (vertexKeywordSearchResultVisible ? mKeywordSearchResultContainer : mEtKeywordContainer).getId();
        // Clearing first drops the previous bottom anchor and its margin, whichever of the two
        // target views it pointed at.
        horizontalDividerTopBottomEditContainerConstraintSet.clear(horizontalDividerTopBottomEditContainerId, ConstraintSet.BOTTOM);
        horizontalDividerTopBottomEditContainerConstraintSet.connect(horizontalDividerTopBottomEditContainerId, ConstraintSet.BOTTOM, bottomViewId, ConstraintSet.TOP, paddingBottomOfHorizontalDividerTopBottomEditContainer);
        // The divider and both anchor views must be direct children of mBottomEditContainer, since
        // a ConstraintSet only resolves ids of that layout's children.
        horizontalDividerTopBottomEditContainerConstraintSet.applyTo(mBottomEditContainer);
    }
    private void initHorizontalDividerTopBottomEditContainer() {
        mHorizontalDividerTopBottomEditContainer = findViewById(R.id.horizontal_divider_top_bottom_edit_container);
    }

    private void initBottomEditContainer() {
        mBottomEditContainer = findViewById(R.id.bottom_edit_container);
    }

}
