/*
 * Search page for address book entries. The search field accepts only filtered characters, and
 * listeners attached to it start the search. The presenter's success and failure results both end
 * in `refreshResults`, which shows the result list, an empty-result view, or neither. Taps on rows
 * come back as EventBus requests, and `onEvent` turns them into navigation, page close or keyword
 * reset. `finish` always posts a request to reload the full address book list before the page
 * closes.
 */
package com.selvotra.user.module.address.book.find.view;

import android.util.Log;
import app.addressbook.find.listener.FindClearTask;
import app.addressbook.find.listener.RefreshListener;
import app.addressbook.find.listener.LoadMoreListener;
import app.addressbook.find.listener.FindCloseClickListener;
import app.addressbook.find.listener.FindEditorActionListener;
import app.addressbook.find.listener.FindSearchTextWatcher;
import app.addressbook.find.listener.FindNoOpCallback;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import app.util2.CollectionUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import app.util.text.StringHelper;
import com.selvotra.awesome.view.widget.edittext.AwesomeEditText;
import com.selvotra.common.mvx.mvp.base.BaseActivity;
import app.event.TargetInfo;
import app.common.support.BlankCheckFilter;
import app.rxutil.Debouncer;
import app.rxutil.RxUtils;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.data.center.address.book.model.event.AddressBookEvent;
import app.address.event.AddressBookBaseRequest;
import app.navigation.AppRouter;
import com.selvotra.user.module.R;
import com.selvotra.user.module.address.book.find.adapter.AddressBookFindResultItemAdapter;
import com.selvotra.user.module.address.book.find.contract.AddressBookFindContract;
import com.selvotra.user.module.address.book.find.model.AddressBookFindModel;
import com.selvotra.user.module.address.book.find.presenter.AddressBookFindPresenter;
import com.selvotra.user.module.address.book.model.entity.AddressBookItem;
import com.selvotra.user.module.address.book.model.entity.AddressBookWrapItem;
import app.address.converter.AddressBookConverter;
import com.selvotra.utils.LogUtils;
import app.util2.ResourceUtils;
import app.util2.StatusBarUtils;
import app.util2.StringUtils;
import com.selvotra.utils.ViewHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/mine/address/book/find")
public class AddressBookFindActivity extends BaseActivity<AddressBookFindPresenter, AddressBookFindModel>
        implements AddressBookFindContract.View {

    public final static String TAG = AddressBookFindActivity.class.getSimpleName();

    static {
        String.valueOf('.');
    }

    public AwesomeEditText searchEdit;

    public TextView toolbarRightTitle;

    public SmartRefreshLayout refreshLayout;
    public RecyclerView resultList;

    public ViewStub emptyViewStub;

    public View emptyView;

    /**
     * Records that the stub has been inflated, because a `ViewStub` can be inflated only once.
     */
    public boolean emptyInflated;

    public List<AddressBookItem> resultItems
            = new ArrayList<AddressBookItem>();

    public ArrayList<MultiItemEntity> resultEntities
            = new ArrayList<MultiItemEntity>();

    public AddressBookFindResultItemAdapter resultAdapter;

    /**
     * A field that no shown method reads or writes.
     */
    public String lastContact;

    public Debouncer throttle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_book_find;
    }

    @Override
    public void initView() {
        // Debouncer with a 400 ms window.
        throttle = new Debouncer<>(400L, TimeUnit.MILLISECONDS);
    }

    @Override
    public void initData() {
        LogUtils.d("initView 00");

        searchEdit
                = findViewById(R.id.et_keyword);

        searchEdit.requestFocus();

        ArrayList<InputFilter> searchFilters = new ArrayList<>();

        BlankCheckFilter whitespaceFilter
                = new BlankCheckFilter("[a-zA-Z0-9|\u4e00-\u9fa5 _@%]+");
        whitespaceFilter.listener = new FindNoOpCallback(this);
        searchFilters.add(whitespaceFilter);

        searchEdit.setFilters(searchFilters.toArray(new InputFilter[searchFilters.size()]));

        searchEdit.addTextChangedListener(new FindSearchTextWatcher(this));
        searchEdit.setOnEditorActionListener(new FindEditorActionListener(this));

        toolbarRightTitle = findViewById(R.id.toolbar_right_title);
        toolbarRightTitle.setOnClickListener(new FindCloseClickListener(this));

        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.setStatusBarDarkMode(this, true);

        refreshLayout = findViewById(R.id.address_book_find_result_list_refresh);
        // Pull-to-refresh is switched off here even though a refresh listener is still attached.
        StringHelper.configureRefreshLayout(refreshLayout, true, true, false, false)
                .setEnableRefresh(false)
                .setOnRefreshListener(RefreshListener.INSTANCE)
                .setOnLoadMoreListener(LoadMoreListener.INSTANCE);

        resultList = findViewById(R.id.address_book_find_result_list);
        resultAdapter = new AddressBookFindResultItemAdapter(resultEntities);
        // This value must equal the tag that `onEvent` checks for detail requests. Otherwise
        // tapping a row would not open the detail page.
        resultAdapter.tag = "tag_address_book_find_activity";
        resultList.setLayoutManager(new LinearLayoutManager(this));
        resultAdapter.bindToRecyclerView(resultList);
        resultAdapter.expandAll();

        emptyViewStub = findViewById(R.id.view_stub_empty_address_book_find_result_list);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initObservers() {

    }

    @Override
    public void onFindAddressBookSuccess(String contact, List<AddressBookItem> list) {
        LogUtils.log(Log.INFO, TAG, "onFindAddressBookSuccess: contact=" + contact + " list=" + list);
        // Drops stale responses. If the user searched "ab" and then typed "abc", the reply for
        // "ab" no longer matches the trimmed field and is ignored. A null contact skips the check.
        if (contact != null && !contact.trim().equals(searchEdit.getTextTrimmed())) {
            return;
        }
        refreshResults(contact, list);
    }

    @Override
    public void onFindAddressBookFailure(String contact, String msg) {
        LogUtils.log(Log.VERBOSE, TAG, "onFindAddressBookFailure: contact=" + contact + " errorMsg=" + msg);
        // A failure clears the results. If the field is not blank, the empty view is shown.
        refreshResults(contact, null);
    }

    public final void closePage() {
        this.finish();
    }

    public final void clearKeyword() {
        searchEdit.setText("");
        // The field was just emptied, so `refreshResults` hides both the list and the empty view.
        refreshResults(null, null);
        searchEdit.requestFocus();

        // `FindClearTask` is scheduled to run 150 ms after the reset.
        RxUtils.runDelayed(new FindClearTask(this), 150L, TimeUnit.MILLISECONDS);
    }

    /**
     * The result list always starts cleared and is then refilled with a copy of the non-empty
     * incoming items. A null or empty input leaves no results.
     */
    public final void refreshResults(String contact, List<AddressBookItem> addressBookItems) {
        resultItems.clear();

        if (CollectionUtils.isNotEmpty(addressBookItems)) {
            resultItems.addAll(addressBookItems);
        }

        if (CollectionUtils.isEmpty(resultItems)) {
            ViewHelper.setVisible(refreshLayout, false);

            // With no results, a blank field means nothing has been searched yet, so no empty
            // message is shown. Calling `setVisibility` on the stub still works after inflation,
            // because `ViewStub` forwards visibility to the inflated view.
            if (StringUtils.isBlank(searchEdit.getTextTrimmed())) {
                emptyViewStub.setVisibility(View.GONE);
            } else {
                showEmptyView();
            }
        } else {
            ViewHelper.setVisible(refreshLayout, true);
            emptyViewStub.setVisibility(View.GONE);

            // `contact` is set before `setNewData`. The rebinding that `setNewData` triggers then
            // reads the current search text in `convert`.
            resultAdapter.contact = contact;
            resultAdapter.setNewData(resultItems);
        }
    }

    @Override
    public void finish() {
        // Every way of closing the page, including `closePage`, posts the full-list load request
        // first.
        postNavigateEvent();
        super.finish();
    }

    public final void postNavigateEvent() {
        TargetInfo req = new AddressBookBaseRequest();
        req.target = AddressBookEvent.TARGET_ADDRESS_BOOK_COMMON;
        req.type = AddressBookEvent.TYPE_ADDRESS_BOOK_ALL_LIST_LOAD_REQUEST;

        EventBus.getDefault().post(req);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before `super.onCreate` so that it applies to the views inflated
        // afterwards.
        setTheme(R.style.common_AppTheme);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TargetInfo info) {
        // Events for other targets are ignored.
        if (info.target == AddressBookEvent.TARGET_ADDRESS_BOOK_COMMON) {
            int type = info.type;
            // The add request posted by the adapter's `postAddAddressEvent` is parsed back into an
            // item, converted to an entity, and passed to the add page.
            if (type == AddressBookEvent.TYPE_ADDRESS_BOOK_GO_TO_ADD) {
                AddressBookItem item = JSON.parseObject(info.data, AddressBookItem.class);
                AddressBookEntity entity = AddressBookConverter.toEntity(item);

                // the router singleton is obtained before navigating to the add page
                AppRouter.getInstance();
                ARouter.getInstance().build("/mine/address/book/add")
                        .withSerializable("data_address_book_entity", entity)
                        .navigation();
            } else if (type == AddressBookEvent.TYPE_ADDRESS_BOOK_ITEM_DETAIL_SHOW) {
                AddressBookWrapItem waitem = JSON.parseObject(info.data, AddressBookWrapItem.class);
                // Only detail requests carrying this activity's adapter tag open the detail page
                // here.
                if (waitem.tag.equals("tag_address_book_find_activity")) {
                    AddressBookEntity entity = AddressBookConverter.toEntity(waitem.addressBookItem);

                    AppRouter.getInstance().openAddressBookDetail(entity);
                }
            } else if (type == AddressBookEvent.TYPE_ADDRESS_BOOK_BACK_FROM_ADD_RESULT) {
                // A result coming back from the add page closes this page, and `finish` then posts
                // the reload request.
                closePage();
            } else if (type == AddressBookEvent.TYPE_ADDRESS_BOOK_CONTINUE_ADD) {
                // "Continue add" resets the search so that another contact can be looked up.
                clearKeyword();
            }
        }
    }

    public final void showEmptyView() {
        // The first call inflates the stub. Later calls show the existing view again, because
        // inflating the same stub a second time would throw.
        if (!emptyInflated) {
            emptyInflated = true;
            emptyView = emptyViewStub.inflate();
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }

        ConstraintLayout clContainer = emptyView.findViewById(R.id.empty_list_container);
        ImageView emptyImage = emptyView.findViewById(R.id.iv_empty_list);
        // The image sits one third of the way down the screen height, measured after subtracting
        // size_52. The difference is cast to `int` before the division. With a 2000 px screen and
        // size_52 of 156 px, the margin is (2000 − 156) / 3 = 614.
        int topMargin = (int) (getResources().getDisplayMetrics().heightPixels -
                ResourceUtils.getDimension2(R.dimen.common_size_52)) / 3;
        ViewHelper.setTopMargin(emptyImage, topMargin);

        TextView emptyText = emptyView.findViewById(R.id.tv_empty_list);
        Button emptyBtn = emptyView.findViewById(R.id.btn_empty_list);
        emptyBtn.setTypeface(Typeface.DEFAULT_BOLD);

        final int imgId = R.drawable.logo;
        final int textId = R.string.address_book_find_result_list_empty;

        emptyImage.setImageResource(imgId);

        int colorId = R.color.common_color_fill_02;

        // Icon, text, button and colour resources are all passed to `applyStyleToViews` together,
        // along with a `false` flag.
        StringHelper.applyStyleToViews(colorId, emptyImage, emptyText, textId, emptyBtn, false);
    }
}
