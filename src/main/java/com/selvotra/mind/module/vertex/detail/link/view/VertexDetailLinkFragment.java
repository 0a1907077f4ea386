/*
 * Shows a node's links in a swipe-menu RecyclerView and switches to an inflated empty state when
 * there are none. It reacts to link events that EventBus delivers on the main thread. Add and edit
 * share one EditDialog, and delete uses a RemoveConfirmDialog; showEditDialog and showDeleteDialog
 * record selectedItem, and the success callbacks use its position to change the row. Each success
 * rebuilds wrapperEntity from the returned entity, caches it, sends and flushes an update command,
 * then posts a vertex-updated event. initData must run first, because the list and dialog methods
 * use the views, adapter and dialogs it sets up.
 */
package com.selvotra.mind.module.vertex.detail.link.view;

import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvotra.awesome.view.widget.recyclerview.superrecyclerview.swipemenu.SuperSwipeMenuRecyclerView;
import com.selvotra.common.mvx.mvp.base.BaseFragment;
import com.selvotra.common.mvx.recyclerview.decoration.CommonPinnedHeaderItemDecoration;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.data.center.vertex.model.event.VertexEvent;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.vertex.detail.link.adapter.VertexDetailLinkItemAdapter;
import com.selvotra.mind.module.vertex.detail.link.contract.VertexDetailLinkFragmentContract;
import com.selvotra.mind.module.vertex.detail.link.model.VertexDetailLinkFragmentModel;
import com.selvotra.mind.module.vertex.detail.link.model.entity.VertexDetailLinkItem;
import com.selvotra.mind.module.vertex.detail.link.model.event.VertexDetailLinkEvent;
import com.selvotra.mind.module.vertex.detail.link.presenter.VertexDetailLinkFragmentPresenter;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ViewHelper;

import app.common.util.CommonUtils;
import app.event.TargetInfo;
import app.common.support.UrlUtils;
import app.ui.confirmdialog.ConfirmDialog;
import app.ui.confirmdialog.RemoveConfirmDialog;
import app.ui.dialog.edit.EditDialog;
import app.ui.tip.ToastUtils;
import app.command.cache.CommandPoller;
import app.command.cache.CommandRequestFactory;
import app.vertex.cache.VertexHelper;
import app.navigation.AppRouter;
import vertex.detail.link.listener.LoadMoreListener;
import vertex.detail.link.listener.RefreshListener;
import vertex.detail.link.listener.SnapToStartScroller;
import vertex.detail.link.listener.VertexUrlDeleteListener;
import vertex.detail.link.listener.VertexUrlEditListener;
import app.util2.ClipboardUtils;
import app.util2.ResourceUtils;
import app.util2.StringUtils;
import app.util.text.StringHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VertexDetailLinkFragment extends BaseFragment<VertexDetailLinkFragmentPresenter, VertexDetailLinkFragmentModel> implements VertexDetailLinkFragmentContract.View {

    public static final String TAG = VertexDetailLinkFragment.class.getSimpleName();
    public int layoutId = R.layout.fragment_vertex_detail_link;
    public SmartRefreshLayout refreshLayout;
    public SuperSwipeMenuRecyclerView recyclerView;
    public VertexDetailLinkItemAdapter adapter;
    public RecyclerView.ItemDecoration decoration;
    /**
     * Must be set before initData. It becomes the presenter's mindId, and isProjectId on it
     * decides whether delete is shown.
     */
    public String vertexId;
    /**
     * Backing list of link rows; the positions stored in VertexDetailLinkItem index into it in
     * onDeleteSuccess and updateLinkItem.
     */
    public List<VertexDetailLinkItem> items = new ArrayList<>();
    public View emptyView;
    /**
     * A ViewStub can be inflated only once, so showEmptyView checks this flag and afterwards just
     * makes the stored emptyView visible again.
     */
    public boolean emptyViewInflated;
    public ViewStub emptyViewStub;
    /**
     * Stops initData from stacking a second divider decoration on the RecyclerView if it runs
     * again on the same fragment.
     */
    public boolean decorationAdded;
    public ConfirmDialog<VertexDetailLinkItem> deleteDialog;
    public EditDialog editDialog;
    /**
     * Must be set before initData because isOwnerCreator reads it. It is replaced with a wrapper
     * built from the server's entity after each successful add, edit or delete.
     */
    public VertexWrapperEntity wrapperEntity;
    /**
     * The adapter starts with this list. showLinkList and appendItems later hand it items through
     * setNewData.
     */
    public ArrayList<MultiItemEntity> data = new ArrayList<>();
    /**
     * showEditDialog sets this (null in add mode) and so does showDeleteDialog. It must be
     * non-null when onDeleteSuccess or updateLinkItem reads its position.
     */
    public VertexDetailLinkItem selectedItem;

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {

        // The node id goes to the presenter before any dialog exists that could trigger a request.
        presenter.setMindId(vertexId);

        // 列表刷新
        refreshLayout = rootView.findViewById(R.id.vertex_detail_link_list_refresh);
        // Pull-to-refresh is switched off after configuration, but the refresh and load-more
        // listeners stay attached.
        StringHelper.configureRefreshLayout(refreshLayout, true, true, false, false)
                .setEnableRefresh(false)
                .setOnRefreshListener(RefreshListener.INSTANCE)
                .setOnLoadMoreListener(LoadMoreListener.INSTANCE);

        // 列表
        recyclerView = rootView.findViewById(R.id.vertex_detail_link_list);

        // 设置adapter
        adapter = new VertexDetailLinkItemAdapter<>(data);
        // Edit controls appear only for an owner/creator of wrapperEntity; delete controls follow
        // isProjectId on vertexId; swiping is off for all rows.
        boolean isEditor = VertexHelper.isOwnerCreator(wrapperEntity);
        boolean isPreset = VertexHelper.isProjectId(vertexId);
        adapter.showEdit = isEditor;
        adapter.showDelete = isPreset;
        adapter.swipeEnabled = false;
        if (decorationAdded == false) {
            CommonPinnedHeaderItemDecoration.Builder dividerWrapper = new CommonPinnedHeaderItemDecoration.Builder(-1);
            dividerWrapper.lineColoredRound = false;
            dividerWrapper.drawableRes = R.drawable.divider_item_transparent_8;
            dividerWrapper.lineVisible = true;
            decoration = new CommonPinnedHeaderItemDecoration(dividerWrapper);
            recyclerView.addItemDecoration(decoration);
            decorationAdded = true;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.expandAll();
        emptyViewStub = rootView.findViewById(R.id.view_stub_empty_vertex_detail_link_list);

        // Both dialogs are built once here and reused; showEditDialog and showDeleteDialog do
        // nothing while these fields are still null.
        editDialog = new EditDialog<>(context, new VertexUrlEditListener(this));
        editDialog.create(0);

        deleteDialog = new RemoveConfirmDialog(context, new VertexUrlDeleteListener(this));
        deleteDialog.showDialog(0);
    }

    @Override
    public void initObservers() {

        showLinkList();
    }

    @Override
    public void onDeleteSuccess(PureVertexEntity entity) {

        // The delete path must run in this order: sync cache and commands from the returned
        // entity, remove the row, then post the update. A negative position skips only the list
        // change. Example: removing the one item at position 0 empties items, hides the list and
        // shows the empty view.
        LogUtils.log(Log.INFO, TAG, StringHelper.concatVertex("onDeleteVertexDetailLinkSuccess: entity=", entity));
        wrapperEntity = VertexHelper.fromPureVertexWithNames(entity);
        VertexHelper.saveWrapperToCache(wrapperEntity, false);
        CommandRequestFactory.sendUpdateVertex(entity);
        CommandPoller.getInstance().flush();
        int position = selectedItem.position;
        if (position >= 0) {
            items.remove(position);
            adapter.notifyItemRemoved(position);
            if (CommonUtils.isEmpty(items)) {
                ViewHelper.setVisible(refreshLayout, false);
                showEmptyView();
            }
        }
        postVertexUpdatedEvent(wrapperEntity);
        String content = ResourceUtils.getString(R.string.tips_delete_success);
        ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.success_black, content);
    }

    @Override
    public void onDeleteFailure(String errorMsg) {
        // Failure only logs; the list, the cache and selectedItem stay as they were, and the user
        // gets no toast.
        LogUtils.log(Log.VERBOSE, TAG, StringHelper.concat("onDeleteVertexDetailLinkFailure: errorMsg=", errorMsg));
    }

    @Override
    public void onAddSuccess(PureVertexEntity entity, List<VertexDetailLinkItem> itemList) {

        // Same sync steps as a delete. appendItems then flushes the poller once more before it
        // adds the rows.
        LogUtils.log(Log.INFO, TAG, "onAddVertexDetailLinkSuccess: entity=" + entity + " list=" + itemList);
        wrapperEntity = VertexHelper.fromPureVertexWithNames(entity);
        VertexHelper.saveWrapperToCache(wrapperEntity, false);
        CommandRequestFactory.sendUpdateVertex(entity);
        CommandPoller.getInstance().flush();
        appendItems(itemList);
        postVertexUpdatedEvent(wrapperEntity);
        String content = ResourceUtils.getString(R.string.tips_add_success);
        ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.success_black, content);
    }

    @Override
    public void onAddFailure(String errorMsg) {
        LogUtils.log(Log.VERBOSE, TAG, StringHelper.concat("onAddVertexDetailLinkFailure: errorMsg=", errorMsg));
    }

    @Override
    public void onModifySuccess(PureVertexEntity entity, String oldUrl, VertexDetailLinkItem item, List<VertexDetailLinkItem> list) {

        LogUtils.log(Log.INFO, TAG,
                "onModifyVertexDetailLinkSuccess: entity=" + entity + " oldUrl=" + oldUrl + " item=" + item + " list=" + list);
        // All of the list and cache work happens in updateLinkItem; this method adds only the log
        // line and the toast.
        updateLinkItem(entity, item);
        String content = ResourceUtils.getString(R.string.tips_edit_success);
        ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.success_black, content);
    }

    @Override
    public void onModifyFailure(String errorMsg) {
        LogUtils.log(Log.VERBOSE, TAG, StringHelper.concat("onModifyVertexDetailLinkFailure: errorMsg=", errorMsg));
    }

    /**
     * Copies url and urlName into the existing row instead of swapping the object, so the row's id
     * and position are kept. It then smooth-scrolls to that row. The cast is valid because
     * initData installs a LinearLayoutManager.
     */
    public final void updateLinkItem(PureVertexEntity entity, VertexDetailLinkItem item) {

        wrapperEntity = VertexHelper.fromPureVertexWithNames(entity);
        VertexHelper.saveWrapperToCache(wrapperEntity, false);
        CommandRequestFactory.sendUpdateVertex(entity);
        CommandPoller.getInstance().flush();
        int position = selectedItem.position;
        if (position >= 0) {
            VertexDetailLinkItem target = items.get(position);
            target.pureVertexUrlEntity.url = item.pureVertexUrlEntity.url;
            target.pureVertexUrlEntity.urlName = item.pureVertexUrlEntity.urlName;
            adapter.notifyItemChanged(position);
            RecyclerView.SmoothScroller scroller = new SnapToStartScroller(this, context);
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            scroller.setTargetPosition(position);
            layoutManager.startSmoothScroll(scroller);
        }
        postVertexUpdatedEvent(wrapperEntity);
    }

    public final void showAddDialog() {

        // A null item puts showEditDialog into add mode.
        showEditDialog(null);
    }

    public final void postVertexUpdatedEvent(VertexWrapperEntity vertexWrapperEntity) {

        // The whole wrapper is serialized to JSON in the event's data field and posted on the
        // default EventBus for subscribers of TARGET_VERTEX_COMMON.
        String msg = StringHelper.concatVertexWrapper("postVertexUpdatedEvent: vertexWrapperEntity=", vertexWrapperEntity);
        TargetInfo data = StringHelper.logAndCreateRequest(3, TAG, new Object[]{msg});
        data.target = VertexEvent.TARGET_VERTEX_COMMON;
        data.type = VertexEvent.TYPE_VERTEX_UPDATED;
        data.data = JSON.toJSONString(vertexWrapperEntity);
        EventBus.getDefault().post(data);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TargetInfo data) {

        // Events for any other target are ignored. Each payload in data.data is JSON, parsed into
        // one VertexDetailLinkItem or into a list of them. The add-response branch only appends
        // rows and skips the cache and command steps of onAddSuccess. The detail branch opens
        // search using the link's url as the key.
        if (data.target == VertexDetailLinkEvent.TARGET_VERTEX_DETAIL_LINK_COMMON) {
            int eventType = data.type;
            // 添加常见链接
            if (eventType == VertexDetailLinkEvent.TYPE_VERTEX_DETAIL_LINK_GO_TO_ADD) {
                showAddDialog();
            }
            // 追加链接
            else if (eventType == VertexDetailLinkEvent.TYPE_VERTEX_DETAIL_LINK_ADD_RESPONSE_SUCCESS) {
                List<VertexDetailLinkItem> itemList = JSON.parseArray(data.data, VertexDetailLinkItem.class);
                appendItems(itemList);
            }
            // 编辑链接
            else if (eventType == VertexDetailLinkEvent.TYPE_VERTEX_DETAIL_LINK_GO_TO_MODIFY) {
                VertexDetailLinkItem item = JSON.parseObject(data.data, VertexDetailLinkItem.class);
                showEditDialog(item);
            }
            // 删除链接
            else if (eventType == VertexDetailLinkEvent.TYPE_VERTEX_DETAIL_LINK_DELETE_REQUEST_SHOW_DIALOG) {
                VertexDetailLinkItem item = JSON.parseObject(data.data, VertexDetailLinkItem.class);
                showDeleteDialog(item);
            }
            else if (eventType == VertexDetailLinkEvent.TYPE_VERTEX_DETAIL_LINK_ITEM_DETAIL_SHOW) {
                VertexDetailLinkItem item = JSON.parseObject(data.data, VertexDetailLinkItem.class);
                String key = item.pureVertexUrlEntity.url;
                AppRouter.getInstance().openVertexSearch(wrapperEntity, key, null);
            }
        }
    }

    public final void appendItems(List<VertexDetailLinkItem> itemList) {

        // itemList must be non-null. When the list was empty, the list view is shown, the stub is
        // hidden and the adapter is rebound with setNewData. Otherwise only the new range is
        // announced and the view scrolls to the last row. Example: with 3 items and 2 appended,
        // rows 3 and 4 are inserted and the scroll goes to the adapter's last position.
        CommandPoller.getInstance().flush();
        int originCount = items.size();
        items.addAll(itemList);
        if (originCount == 0) {
            ViewHelper.setVisible(refreshLayout, true);
            emptyViewStub.setVisibility(View.GONE);
            adapter.setNewData(items);
        } else {
            adapter.notifyItemRangeInserted(originCount, itemList.size());
            int toPosition = adapter.getData().size() - 1;
            RecyclerView.SmoothScroller smoothScroller = new SnapToStartScroller(this, context);
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            smoothScroller.setTargetPosition(toPosition);
            layoutManager.startSmoothScroll(smoothScroller);
        }
    }

    public final void showEditDialog(VertexDetailLinkItem item) {

        if (editDialog == null) {
            return;
        }

        selectedItem = item;
        boolean isModify = (item != null);
        String name = "";
        String url = "";
        if (isModify == false) {
            String paste = ClipboardUtils.getText(context);
            if (StringUtils.isBlank(paste) == false) {
                String[] split = paste.split(String.valueOf(' '));
                if (split.length > 1) {
                    LogUtils.log(Log.VERBOSE, TAG,
                            StringHelper.newStringBuilderOf("showCommonEditDialog: split[0]=").append(split[0])
                                    .append(" split[1]=").append(split[1]).toString());
                    url = split[split.length - 1];
                    int index = paste.indexOf(url);
                    name = paste.substring(0, index);
                } else {
                    url = split[0];
                }
            }
        }
        // The title and confirm label depend on the mode. Only add mode shows a description, built
        // from the prefix, the node's plain name and the formatted suffix; modify mode passes
        // null.
        int title_res = isModify ? R.string.modify_vertex_link_title : R.string.add_vertex_link_title;
        String title = ResourceUtils.getString(title_res);
        String plainName = VertexHelper.getPlainName(wrapperEntity);
        String text;
        if (isModify) {
            text = null;
        } else {
            StringBuilder builder = new StringBuilder(ResourceUtils.getString(R.string.add_vertex_link_desc_prefix)).append(plainName);
            text = StringHelper.appendFormattedInt(R.string.add_vertex_link_desc_suffix, builder);
        }
        // In modify mode the clipboard is never read, and the item's own url and name fill the
        // fields.
        if (isModify) {
            url = item.pureVertexUrlEntity.url;
            name = item.pureVertexUrlEntity.urlName;
        }
        String cancel = ResourceUtils.getString(R.string.tips_cancel);
        int confirm_res = isModify ? R.string.tips_confirm_save : R.string.tips_confirm_add;
        String confirm = ResourceUtils.getString(confirm_res);
        editDialog.show(title, text, url, name, cancel, confirm);
        // In add mode with no name but a valid url, a name is fetched asynchronously and written
        // into the name field only on success; on failure the field is left as it was.
        if (isModify == false && StringUtils.isBlank(name) && UrlUtils.isValidUrl(url)) {
            UrlUtils.loadAsync(url, new UrlUtils.Callback2() {
                @Override
                public void onResult(boolean success, String result) {
                    if (success) {
                        editDialog.setNameText(result);
                    }
                }
            });
        }
    }

    public final void showEmptyView() {

        // After the first inflate the stored view is reused, and its image margin and styling are
        // reapplied on every call.
        if (emptyViewInflated == false) {
            emptyViewInflated = true;
            emptyView = emptyViewStub.inflate();
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
        ImageView imageView = emptyView.findViewById(R.id.iv_empty_list);
        // 让 iv 显示在偏上位置
        int screenHeight = CommonUtils.getScreenHeight(context);
        int dip = CommonUtils.dp2px(context, 103);
        ViewHelper.setTopMargin(imageView, (screenHeight - dip) / 3);
        TextView tvHint = emptyView.findViewById(R.id.tv_empty_list);
        Button btnAdd = emptyView.findViewById(R.id.btn_empty_list);
        btnAdd.setTypeface(Typeface.DEFAULT_BOLD);
        int hint = R.string.vertex_detail_link_list_empty;
        imageView.setImageResource(R.drawable.logo);
        int color = R.color.common_color_fill_02;
        StringHelper.applyStyleToViews(color, imageView, tvHint, hint, btnAdd, false);
    }

    private void showDeleteDialog(VertexDetailLinkItem item) {
        // Records the item for onDeleteSuccess and colors the dialog title red; the call does
        // nothing while the dialog is null.
        if (deleteDialog != null) {
            selectedItem = item;
            String title = ResourceUtils.getString(R.string.delete_vertex_link_confirm_title);
            String cancel = ResourceUtils.getString(R.string.tips_cancel);
            String delete = ResourceUtils.getString(R.string.tips_delete);
            ConfirmDialog<VertexDetailLinkItem> dialog = deleteDialog;
            dialog.titleColor = R.color.common_color_tint_red;
            dialog.showWithText(title, cancel, delete);
        }
    }

    public final void showLinkList() {

        List list = items;
        String msg = "showVertexDetailLinkList: list=" + list + " isNetworkError=false";
        // Shows either the list, with the stub hidden and the adapter rebound to items, or the
        // empty view, with the list hidden.
        if (CommonUtils.isNotEmpty(list)) {
            ViewHelper.setVisible(refreshLayout, true);
            emptyViewStub.setVisibility(View.GONE);
            adapter.setNewData(list);
        } else {
            ViewHelper.setVisible(refreshLayout, false);
            showEmptyView();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fails fast with a NullPointerException if the base fragment has not created the
        // presenter or the model by the time the fragment starts.
        Objects.requireNonNull(presenter);
        Objects.requireNonNull(model);
    }
}
