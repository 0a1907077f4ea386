/*
 * An abstract bottom-anchored dialog that lists options of type T, each identified by a key of
 * type E, in a RecyclerView. The constructor builds the view, adapter and dialog once, and
 * subclasses supply each option's text and key, the handling of a selection, and loadData. show
 * displays the stored list directly. If the list is empty, show instead sets a pending flag and
 * calls loadData, and the next updateOptionList then sizes the container, marks the current option
 * and fills the adapter. The dialog's height grows with the item count, up to ten rows, and is
 * reduced until it fits within the screen height minus a fixed dimension.
 */
package com.selvotra.common.widget.bottomoptionlistdialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvotra.awesomedialog.BaseDialog;
import com.selvotra.common.widget.R;
import com.selvotra.common.widget.bottomoptionlistdialog.adapter.CommonBottomOptionItemAdapter;
import com.selvotra.utils.AppResUtils;
import com.selvotra.utils.DensityUtils;
import com.selvotra.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonBottomOptionListDialog<T, E> {
    private static final String TAG = CommonBottomOptionListDialog.class.getSimpleName();

    private Context mContext;
    /**
     * The dialog's own list. updateBottomOptionList clears it and copies the new items into it,
     * and show checks it for emptiness.
     */
    private List<T> mBottomOptionList = new ArrayList<>();
    private BaseDialog mBottomOptionListSwitchDialog;
    private RelativeLayout mBottomOptionListSwitchContainer;
    private RecyclerView mBottomOptionListSwitchRecyclerView;
    private CommonBottomOptionItemAdapter mCommonBottomOptionItemAdapter;
    private T mCurrentOptionItem;
    private E mCurrentOptionKey;
    /**
     * Set by show when it has no items to display, and consumed by the next non-null
     * updateOptionList, which then populates the already visible dialog.
     */
    private boolean mNeedShowBottomOptionList;

    public CommonBottomOptionListDialog(Context context) {
        mContext = context;
        // init runs from this constructor, so overrides of getLayoutResId and
        // updateUnavailableOptionKeySet execute before a subclass's constructor body or field
        // initialisers run.
        init();
    }

    protected int getLayoutResId() {
        return R.layout.layout_bottom_option_list_switch_dialog;
    }

    public void setCurrentOptionItem(T currentOptionItem) {
        mCurrentOptionItem = currentOptionItem;
    }

    public void setCurrentOptionKey(E currentOptionKey) {
        mCurrentOptionKey = currentOptionKey;
    }

    /**
     * A null list is ignored. Otherwise the list is stored, and the visible dialog is refreshed
     * only if show is waiting for data.
     */
    public void updateOptionList(List<T> list) {
        updateBottomOptionList(list);
    }

    public void notifyDataSetChanged() {
        mCommonBottomOptionItemAdapter.notifyDataSetChanged();
    }

    private void init() {
        initBottomOptionListSwitchDialog();
    }

    /**
     * 加入不可用的Key
     */
    protected void addUnavailableOptionKey(E unavailableOptionKey) {
        // The adapter exists once the constructor has run, and updateUnavailableOptionKeySet runs
        // right after it is created, so subclasses can call this from that hook.
        mCommonBottomOptionItemAdapter.addUnavailableOptionKey(unavailableOptionKey);
    }

    private void initBottomOptionListSwitchDialog() {
        // The guard keeps the view, adapter and dialog to a single build per instance.
        if (null == mBottomOptionListSwitchDialog) {
            View root = View.inflate(mContext, getLayoutResId(), null);
            mBottomOptionListSwitchContainer = root.findViewById(R.id.bottom_option_list_switch_container);
            TextView cancelButton = root.findViewById(R.id.btn_bottom_option_list_switch_cancel);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            mBottomOptionListSwitchRecyclerView = root.findViewById(R.id.bottom_option_list);

            mCommonBottomOptionItemAdapter = new CommonBottomOptionItemAdapter<T, E>(mContext, mBottomOptionList) {
                @Override
                public void onOptionClicked(T optionItem) {
                    handleOptionSelected(optionItem);
                }

                @Override
                public String getOptionText(T optionItem) {
                    return getOptionDesc(optionItem);
                }

                @Override
                public E getOptionKey(T optionItem) {
                    return CommonBottomOptionListDialog.this.getOptionKey(optionItem);
                }
            };
            // This hook runs after the adapter is created but before it is attached, so subclasses
            // can register unavailable keys here.
            updateUnavailableOptionKeySet();

            mBottomOptionListSwitchRecyclerView.setAdapter(mCommonBottomOptionItemAdapter);
            // Vertical scrolling is on, so rows beyond the height set by
            // checkBottomOptionListSizeAndResize() can be scrolled to.
            mBottomOptionListSwitchRecyclerView.setLayoutManager(new LinearLayoutManager(mContext) {
                @Override
                public boolean canScrollVertically() {
                    return true;
                }
            });
            mBottomOptionListSwitchDialog = new BaseDialog.Builder(mContext)
                    .setGravity(Gravity.BOTTOM)
                    .setMargin(0, 0, 0, 0)
                    .setFillWidth(true)
                    .setContentView(root)
                    .setDimAmount(0.25f)
                    .create();
        }
    }

    protected void updateUnavailableOptionKeySet() {

    }

    public void show() {
        // Calling show while the dialog is already showing does nothing.
        if ((null != mBottomOptionListSwitchDialog) && !mBottomOptionListSwitchDialog.isShowing()) {
            if (ObjectUtils.isNotEmpty(mBottomOptionList)) {
                checkBottomOptionListSizeAndResize(mBottomOptionList);
                // An explicit current item takes precedence over a current key; the item is turned
                // into its key through getOptionKey.
                if (ObjectUtils.isNotEmpty(mCurrentOptionItem)) {
                    mCommonBottomOptionItemAdapter.setCurrentOptionKey(getOptionKey(mCurrentOptionItem));
                } else if (ObjectUtils.isNotEmpty(mCurrentOptionKey)) {
                    mCommonBottomOptionItemAdapter.setCurrentOptionKey(mCurrentOptionKey);
                }
                mCommonBottomOptionItemAdapter.setList(mBottomOptionList);
                scrollToOptimumPosition(mBottomOptionList);
            } else {
                // The dialog is still shown, empty, and updateOptionList fills it once loadData
                // delivers a list.
                mNeedShowBottomOptionList = true;
                loadData();
            }
            mBottomOptionListSwitchDialog.show();
        }
    }

    protected abstract void loadData();

    public void dismiss() {
        if ((null != mBottomOptionListSwitchDialog) && mBottomOptionListSwitchDialog.isShowing()) {
            mBottomOptionListSwitchDialog.dismiss();
        }
    }

    private void updateBottomOptionList(List<T> bottomOptionItemList) {
        if (null != bottomOptionItemList) {
            mBottomOptionList.clear();
            mBottomOptionList.addAll(bottomOptionItemList);
            // Without a pending show, the items are only stored for the next show.
            if (mNeedShowBottomOptionList) {
                mNeedShowBottomOptionList = false;
                checkBottomOptionListSizeAndResize(bottomOptionItemList);
                if (ObjectUtils.isNotEmpty(mCurrentOptionItem)) {
                    mCommonBottomOptionItemAdapter.setCurrentOptionKey(getOptionKey(mCurrentOptionItem));
                } else if (ObjectUtils.isNotEmpty(mCurrentOptionKey)) {
                    mCommonBottomOptionItemAdapter.setCurrentOptionKey(mCurrentOptionKey);
                }
                mCommonBottomOptionItemAdapter.setList(bottomOptionItemList);

                scrollToOptimumPosition(bottomOptionItemList);
            }
        }
    }

    protected abstract String getOptionDesc(T optionItem);

    protected abstract E getOptionKey(T optionItem);

    private void scrollToOptimumPosition(List<T> list) {
        int matchPosition = getPositionInMatchList(list);
        mBottomOptionListSwitchRecyclerView.getLayoutManager().scrollToPosition(matchPosition);
    }

    protected abstract void handleOptionSelected(T optionItem);

    private void checkBottomOptionListSizeAndResize(List<T> bottomOptionItemList) {
        // At most ten rows count toward the height; more items are reached by scrolling. A null or
        // empty list leaves the container height unchanged.
        int bottomOptionListSize = (bottomOptionItemList != null) ? Math.min(bottomOptionItemList.size(), 10) : 0;
        if (bottomOptionListSize > 0) {
            int bottomOptionListSwitchDialogHeight = getOptimumDialogHeight(bottomOptionListSize);
            ViewGroup.LayoutParams containerParams = mBottomOptionListSwitchContainer.getLayoutParams();
            containerParams.height = bottomOptionListSwitchDialogHeight;
            mBottomOptionListSwitchContainer.setLayoutParams(containerParams);
        }
    }

    // items + list padding + cancel container + extra space, in dp
    private int calculateDialogHeight(int itemCount) {
        // For example, three items give 3 * 50 + 20 + 50 + 25 = 245 dp, converted to pixels.
        return DensityUtils.dp2px(mContext, itemCount * 50 + 2 * 10 + 50
                + 25);
    }

    /**
     * The loop tries the requested count first and then one row fewer each time until the height
     * fits. For example, ten items need 595 dp; if that exceeds the limit it tries 545 dp for
     * nine, and so on. If even one row (145 dp) is too tall, the one-row height is returned
     * anyway, and an itemCount of 0 returns 0.
     */
    private int getOptimumDialogHeight(int itemCount) {
        // The maximum height is the display height minus the common_size_240 dimension.
        int maxDialogHeight = (int) (DensityUtils.getDisplayHeight(mContext) - AppResUtils.getDimension(R.dimen.common_size_240));
        int dialogHeight = 0, index;
        for (index = itemCount; index > 0; index--) {
            dialogHeight = calculateDialogHeight(index);
            if (dialogHeight <= maxDialogHeight) {
                break;
            }
        }

        return dialogHeight;
    }

    /**
     * This always returns 0, so scrollToOptimumPosition scrolls the list to its top.
     */
    private int getPositionInMatchList(List<T> list) {
        int position = 0;
        return position;
    }
}
