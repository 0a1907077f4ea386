package com.selvotra.mind.module.home.view;

import android.util.ArraySet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mcxtzhang.indexlib.IndexBar.helper.IIndexBarDataHelper;
import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.messages.MessageHolders;
import com.stfalcon.chatkit.messages.MessagesList;
import com.stfalcon.chatkit.messages.MessagesListAdapter;
import com.selvotra.awesome.view.widget.edittext.AwesomeEditText;
import com.selvotra.common.mvx.mvp.base.BaseActivity;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.data.center.address.book.utils.AddressBookManager;
import com.selvotra.data.center.cache.AwesomeCacheManager;
import com.selvotra.data.center.command.utils.CommandHelper;
import com.selvotra.data.center.record.vertex.model.entity.PureVertexRecordEntity;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.data.center.vertex.utils.VertexWrapperHelper;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.chat.model.entity.Message;
import com.selvotra.mind.module.chat.model.entity.User;
import com.selvotra.mind.module.chat.model.fixtures.MessagesFixtures;
import com.selvotra.mind.module.edge.valid.search.model.entity.AddressBookSearchResultItem;
import com.selvotra.mind.module.home.adapter.CustomMessageListAdapter;
import com.selvotra.mind.module.home.adapter.HomeSearchResultItemAdapter;
import com.selvotra.mind.module.home.contract.HomeContract;
import com.selvotra.mind.module.home.holder.CustomIncomingTextMessageViewHolder;
import com.selvotra.mind.module.home.holder.CustomOutgoingTextMessageViewHolder;
import com.selvotra.mind.module.home.holder.CustomTextMessageViewHolderHelper;
import com.selvotra.mind.module.home.model.HomeModel;
import com.selvotra.mind.module.home.model.entity.HomeSearchEdgeResultItem;
import com.selvotra.mind.module.home.presenter.HomePresenter;
import com.selvotra.mind.module.utils.ClickableSpanHelper;
import com.selvotra.mind.module.vertex.adapter.KeywordSearchResultItemAdapter;
import com.selvotra.utils.AppResUtils;
import app.util2.KeyboardUtils;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class HomeActivity extends BaseActivity<HomePresenter, HomeModel> implements
        HomeContract.View {

    private static final String TAG;

    private ImageView mKeyboardHideIcon;
    private TextView mEditCancel;
    private AwesomeEditText mEtKeyword;
    private ImageView mAtSymbolInput;
    private ImageView mPercentSymbolInput;
    private String mKeywordStr;

    private String mFontSpec;

    private List<MultiItemEntity> mHomeSearchResultItemList = new ArrayList<>();

    private boolean mIsNeedLoadOfficialEdgeList;
    private boolean mIsOfficialEdgeListLoading;
    private boolean mIsVertexRecordListLoading;


    /**
     * Inserts insertStr at the cursor, keeping separators apart. Nothing is inserted when the
     * character just before or after the cursor already equals insertStr. For legal input (@ or
     * %), nothing is inserted next to an @ or % separator, and a dot separator is put in front
     * unless one precedes the cursor. Only a single character is compared, so the self-adjacent
     * check can match only one-character insert strings. Example: text "ab" with the cursor at 2
     * and SEPARATOR_AT inserts SEPARATOR_DOT_NORMAL followed by SEPARATOR_AT.
     */
    private void handleEtKeywordInsert(String keywordStr, String insertStr, boolean isLegalInput) {
        // content info
        int selectionStart = mEtKeyword.getSelectionStart();
        int selectionEnd = mEtKeyword.getSelectionEnd();

        // A cursor at 0 has no previous character, and a negative selection (no cursor) inserts
        // nothing at all.
        if (selectionStart > 0) {
            String previousContent = keywordStr.substring(selectionStart - 1, selectionStart);
            boolean isSelfPreviousLegal = previousContent.equals(insertStr);
            String nextContent = "null";
            boolean isSelfNextLegal = false;
            // At the end of the text there is no next character, so isSelfNextLegal stays false
            // and only the previous character decides.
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
                        insertStr = String.format("%s%s", ClickableSpanHelper.SEPARATOR_DOT_NORMAL, insertStr);
                    }

                    // The original selection is passed on, so a selected range is handled by the
                    // four-argument overload.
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


    protected ImageLoader mImageLoader;
    protected CustomMessageListAdapter<Message> mMessagesAdapter;
    private MessagesList mMessagesList;

    private void scrollMessagesListToEnd() {
        // Posting defers the scroll until after the pending layout. The count check avoids
        // scrolling to position -1 on an empty list.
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
        mMessagesList.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                Log.i(TAG, "onLayoutChange: bottom=" + bottom + " oldBottom=" + oldBottom);
                // When the list's bottom edge moves up and the view shrinks, the newest message is
                // kept in view.
                if (bottom < oldBottom) {
                    scrollMessagesListToEnd();
                }
            }
        });

        mMessagesList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                Log.i(TAG, "onScrollStateChanged: newState=" + newState);
                // The adapter is told about any non-idle state, which covers both dragging and
                // settling.
                mMessagesAdapter.setIsMessageListScrolling(newState != RecyclerView.SCROLL_STATE_IDLE);
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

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

        mMessagesAdapter = new CustomMessageListAdapter<>("0", holdersConfig, mImageLoader);
        mMessagesAdapter.setCallerTag(getTag());
        mMessagesAdapter.setFontSpec(mFontSpec);

        mMessagesAdapter.registerViewClickListener(R.id.messageUserAvatar,
                new MessagesListAdapter.OnMessageViewClickListener<Message>() {
                    @Override
                    public void onMessageViewClick(View view, Message message) {
                    }
                });
        // false keeps the layout non-reversed, so the last item is the newest one, which
        // scrollMessagesListToEnd relies on.
        mMessagesList.setAdapter(mMessagesAdapter, false);
    }

    private HomeSearchResultItemAdapter mHomeSearchResultItemAdapter;
    private KeywordSearchResultItemAdapter mKeywordSearchResultItemAdapter;
    private IIndexBarDataHelper mIndexBarDataHelper;

    private List<PureVertexEntity> mPureVertexEntityList = new ArrayList<>();

    @Override
    public void onAddVertexSuccess(PureVertexEntity entity) {
        LogUtils.iTag(TAG, new Object[]{"onAddVertexSuccess: entity=" + entity});
        handleAddVertexSuccess(entity);
    }

    private void handleAddVertexSuccess(PureVertexEntity entity) {
        // The keyword is cleared before the field is reset, so both stay empty together.
        mKeywordStr = null;
        resetEtKeyword();

        generateAddVertexCommand(entity);

        // The new vertex is loaded without opening its detail and without a batch list. It arrives
        // in onLoadEdgeSuccess and is appended as an add.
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

    private void handleFuzzyFindEdgeSuccess(List<HomeSearchEdgeResultItem> list) {
        updateSearchResultTitle(AppResUtils.getString(R.string.matching_lexical_chain));

        mHomeSearchResultItemList.clear();
        // A null or empty result keeps the adapter's previous list, but the clear below hides the
        // section.
        if (ObjectUtils.isNotEmpty(list)) {
            mHomeSearchResultItemList.addAll(list);

            mHomeSearchResultItemAdapter.setList(list);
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

    private void handleFuzzyFindAddressBookSuccess(List<AddressBookSearchResultItem> list) {
        updateSearchResultTitle(AppResUtils.getString(R.string.friend));

        mHomeSearchResultItemList.clear();
        if (ObjectUtils.isNotEmpty(list)) {
            // Sorting happens in place before copying, so the backing list and the adapter share
            // the index-bar order.
            mIndexBarDataHelper.sortSourceDatas(list);
            mHomeSearchResultItemList.addAll(list);

            mHomeSearchResultItemAdapter.setList(list);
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

    private void handleFuzzyFindVertexSuccess(List<PureVertexEntity> list) {
        LogUtils.vTag(TAG, new Object[]{"handleFuzzyFindVertexSuccess: list=" + list});

        mPureVertexEntityList.clear();
        // An empty result leaves the adapter's old items in place. The container is hidden and its
        // margin is reset instead.
        if (ObjectUtils.isNotEmpty(list)) {
            mPureVertexEntityList.addAll(list);

            mKeywordSearchResultItemAdapter.setList(mPureVertexEntityList);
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

    @Override
    public void onLoadEdgeSuccess(VertexWrapperEntity entity, boolean isNeedGoToDetail, boolean isReceive, List<PureVertexEntity> batchUpdateList) {
        LogUtils.iTag(TAG, new Object[]{"onLoadEdgeSuccess: entity=" + entity});
        LogUtils.vTag(TAG, new Object[]{"onLoadEdgeSuccess: needGoToVertexDetail=" + isNeedGoToDetail + " isReceive=" + isReceive + " toBatchUpdateList.size()=" + (batchUpdateList == null ? 0 : batchUpdateList.size())});

        // Opening the detail skips the cache update and every message list change.
        if (isNeedGoToDetail) {
            goToVertexDetail(entity);
        } else {
            // A fresh load is always applied as an add: no recordId, no update, no expunge.
            handleLoadEdgeSuccess(null, isReceive, entity, false, true, false, batchUpdateList);
        }
    }

    /**
     * Applies a loaded vertex to the message list and the records in one of three modes. isUpdate
     * replaces or removes the message found by recordId. isAdd appends a new message stamped with
     * the current time and adds a record. Otherwise a message is re-added under the existing
     * recordId, or the record is deleted on expunge. A message is only ever added when the creator
     * is found in the friend address book.
     */
    private void handleLoadEdgeSuccess(String recordId, boolean isIncoming, VertexWrapperEntity entity,
                                       boolean isUpdate, boolean isAdd, boolean isExpunge,
                                       List<PureVertexEntity> batchUpdateList) {
        LogUtils.vTag(TAG, new Object[]{"handleLoadEdgeSuccess: entity=" + entity});
        LogUtils.dTag(TAG, new Object[]{"handleLoadEdgeSuccess: isExpunge=" + isExpunge});

        AddressBookEntity entityAddressBookEntity = null;
        // A null creator is treated as a non-friend. No message is added for it, and in update
        // mode its shown message is removed.
        if (entity.creator != null) {
            entityAddressBookEntity = AddressBookManager.getInstance().getFriendAddressBookById(entity.creator);
        }
        if (!isExpunge) {
            // Direction comes from ownership, not from the caller, except when expunging.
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

            boolean notExist = AddressBookManager.getInstance().checkIsNotExist(entity.creator);
            // The message is on screen, but its creator is no longer a friend.
            boolean needRemove = (handledPosition >= 0 && entityAddressBookEntity == null);
            LogUtils.vTag(TAG, new Object[]{"handleLoadEdgeSuccess: isExpunge=" + isExpunge + " needRemove=" + needRemove + " notExist=" + notExist});

            if (isExpunge || needRemove) {
                // remove vertex
                if (handledPosition >= 0) {
                    // prepareItemRemoved must run while the item is still in the list, before it
                    // is removed and the removal is notified.
                    mMessagesAdapter.prepareItemRemoved(handledPosition);
                    mMessagesAdapter.getItems().remove(handledPosition);
                    mMessagesAdapter.notifyItemRemoved(handledPosition);
                }

                // The stored record is dropped only on expunge or when the creator is confirmed
                // gone. A creator that merely isn't a friend keeps its record.
                if (isExpunge || notExist) {
                    deleteVertexRecordList(new ArrayList<>(Arrays.asList(entity.id)),
                            false, false);
                }
            } else {
                // update vertex
                if (handledPosition >= 0) {
                    // The existing message's user is reused, so the message stays on the same
                    // side. This assumes the item at that position wraps a Message.
                    User entityUser = ((Message) (((MessagesListAdapter.Wrapper) mMessagesAdapter.getItems().get(handledPosition)).item)).getUser();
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
                            // recordId becomes the message id, so a later update finds it through
                            // getMessagePositionById.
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

    @Override
    public void onLoadVertexRecordListSuccess(List<PureVertexRecordEntity> recordList, boolean isUpdate) {
        LogUtils.iTag(TAG, new Object[]{"onLoadVertexRecordListSuccess: isUpdate=" + isUpdate});
        // The flag is cleared on success and on failure, so a later load is never blocked.
        mIsVertexRecordListLoading = false;

        handleLoadVertexRecordListSuccess(recordList, isUpdate, true);
    }

    private void handleLoadVertexRecordListSuccess(List<PureVertexRecordEntity> recordList, boolean isUpdate, boolean isLoadOfficialWhenEmpty) {
        if (ObjectUtils.isNotEmpty(recordList)) {
            Stream.of(recordList).forEach(record -> LogUtils.iTag(TAG, new Object[]{"handleLoadVertexRecordListSuccess: a.entityId=" + record.entityId}));
            // when only update, need check vertex wrapper map first
            List<String> idList;

            // An update reloads only vertices already in the wrapper cache. With records A and B
            // and only A cached, idList is [A]. The full recordList is still passed on.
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
                // The flag is set before the attempt, so the need stays recorded if the load
                // cannot start yet.
                mIsNeedLoadOfficialEdgeList = true;
                tryToLoadOfficialEdgeList();
            }
        }
    }

    @Override
    public void onLoadVertexRecordListFailure(String errorMsg) {
        LogUtils.vTag(TAG, new Object[]{"onLoadVertexRecordListFailure: errorMsg=" + errorMsg});
        // No retry happens here. Only the loading flag is released.
        mIsVertexRecordListLoading = false;
    }


    @Override
    public void onLoadEdgeListSuccess(List<VertexWrapperEntity> list, List<PureVertexRecordEntity> recordList, boolean isUpdate, boolean findByName) {
        LogUtils.vTag(TAG, new Object[]{"onLoadEdgeListSuccess: recordList=" + recordList + " isUpdate=" + isUpdate + " findByName=" + findByName});
        // save official edge list loaded flag to cache
        if (findByName) {
            mIsOfficialEdgeListLoading = false;
            // The cache write runs asynchronously and its callback only logs, so the list is
            // handled without waiting for it.
            AwesomeCacheManager.getInstance().saveOfficialEdgeListLoadedToCacheAsync(true, new AwesomeCacheManager.SaveOfficialEdgeListLoadedCallback() {
                @Override
                public void onSuccess() {
                    Log.i(TAG, "onLoadEdgeListSuccess saveOfficialEdgeListLoadedToCacheAsync onSuccess: ==");
                }
            });
        }

        handleLoadEdgeListSuccess(list, recordList, isUpdate, findByName);
    }
}
