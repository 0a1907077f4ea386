package com.selvotra.mind.module.home.view;
import android.content.Context;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.selvotra.awesome.view.widget.edittext.AwesomeEditText;
import com.selvotra.common.mvx.event.Event;
import com.selvotra.common.mvx.model.event.CommonEvent;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.common.mvx.mvp.base.BaseActivity;
import com.selvotra.common.mvx.utils.JumpHelper;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.data.center.cache.AwesomeCacheManager;
import com.selvotra.data.center.command.model.response.CommandExecuteVertexShareResponseEntity;
import com.selvotra.data.center.notification.model.entity.NotificationEntity;
import com.selvotra.data.center.notification.utils.NotificationShareHelper;
import com.selvotra.data.center.vertex.model.entity.VertexDeleteResponseEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.data.center.vertex.share.model.entity.VertexShareEntity;
import com.selvotra.data.center.vertex.share.utils.VertexShareHelper;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.chat.model.entity.Message;
import com.selvotra.mind.module.home.adapter.CustomMessageListAdapter;
import com.selvotra.mind.module.home.contract.HomeContract;
import com.selvotra.mind.module.home.model.HomeModel;
import com.selvotra.mind.module.home.presenter.HomePresenter;
import com.selvotra.mind.module.menu.bottom.search.model.entity.BottomSearchMenuOperationItem;
import com.selvotra.mind.module.vertex.model.entity.KeywordSearchResultWrapperEntity;
import com.selvotra.mind.module.vertex.utils.VertexHelper;
import com.selvotra.utils.AwesomeUtils;
import com.selvotra.utils.IntegerUtils;
import app.util2.KeyboardUtils;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends BaseActivity<HomePresenter, HomeModel> implements HomeContract.View {

    private static final String TAG;

    private AwesomeEditText mEtKeyword;
    private String mKeywordStr;
    private boolean mIsKeywordSearchResultSelected;
    private String mFontSpec;
    protected CustomMessageListAdapter<Message> mMessagesAdapter; // 记录消息
    /**
     * Set by the first address-book list response and cleared on logout, so the record list loads
     * once per login.
     */
    private boolean mIsVertexRecordListFirstLoaded;
    private List<VertexWrapperEntity> mForeignEdgeList = new ArrayList<>();
    /**
     * This flag and the next must both be true before the red dot is recomputed.
     */
    private boolean mIsForeignEdgeListLoaded;
    private boolean mIsNotificationRecordAboutShareLoaded;
    private boolean mIsNeedShowRedDot;
    /**
     * One-shot flag read and cleared by handleVertexShareAddSubmitResponseSuccess.
     */
    private boolean mWillAddShare;

    /**
     * Sticky subscription on the main thread, so an event posted before this activity registers is
     * still delivered once it does. Events are routed first by target, then by type, and any pair
     * not listed here is ignored. Sticky events stay cached until removed, so handlers that must
     * run only once remove them first.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(Event event) {
        // HomeEvent
        if (event.target == 65792) {
            if (event.type == 65553) {
                Log.w(TAG, "onEvent: HomeEvent 00=" + event.data);
                handleHomeSearchEdgeResultSelected(event.data);
            } else if (event.type == 65554) {
                Log.w(TAG, "onEvent: HomeEvent 11=" + event.data);
                handleHomeSearchAddressBookResultSelected(event.data);
            }
        }
        // VertexEvent
        else if (event.target == 69888) {
            if (event.type == 69633) {
                Log.w(TAG, "onEvent: VertexEvent 00=" + event.data);
                handleVertexClicked(event.data);
            } else if (event.type == 69634) {
                Log.w(TAG, "onEvent: VertexEvent 11=" + event.data);
                handleVertexUpdated(event.data);
            } else if (event.type == 69649) {
                Log.w(TAG, "onEvent: VertexEvent 22=" + event.data);
                handleVertexEdgeMoreOperationRequest(event.data);
            } else if (event.type == 69638) {
                Log.w(TAG, "onEvent: VertexEvent 33=" + event.data);
                handleVertexBatchUpdated(event.data);
            } else if (event.type == 69665) {
                Log.w(TAG, "onEvent: VertexEvent 44=" + event.data);
                handleVertexIdGenerateRequest(event.data);
            } else if (event.type == 69666) {
                Log.w(TAG, "onEvent: VertexEvent 55=" + event.data);
                handleVertexIdGenerateResponse(event.data);
            } else if (event.type == 69641) {
                Log.w(TAG, "onEvent: VertexEvent 66=" + event.data);
                handleVertexDeleted(event.data);
            } else if (event.type == 69642) {
                Log.w(TAG, "onEvent: VertexEvent 77=" + event.data);
                handleVertexKeywordSearchResultSelected(event.data);
            } else if (event.type == 69697) {
                Log.w(TAG, "onEvent: VertexEvent 88=" + event.data);
                handleVertexUserEdgeListLoadRequest(event.data);
            } else if (event.type == 69713) {
                Log.w(TAG, "onEvent: VertexEvent 99=" + event.data);
                handleVertexHomeHistoryClearRequest(event.data);
            } else if (event.type == 69745) {
                Log.w(TAG, "onEvent: VertexEvent AA=" + event.data);
                handleVertexIsolatedVertexListLoadRequest(event.data);
            } else if (event.type == 69729) {
                Log.w(TAG, "onEvent: VertexEvent BB=" + event.data);
                handleVertexIsolatedVertexClearRequest(event.data);
            }
        }
        else if (event.target == 70144) {
            // A second target also leads to handleVertexUpdated for the same type value, so
            // updates from either source refresh this screen the same way.
            if (event.type == 69634) {
                Log.w(TAG, "onEvent: VertexEvent 000=" + event.data);
                handleVertexUpdated(event.data);
            }
        }
        // PopupMenuEvent
        else if (event.target == 73984) {
            if (event.type == 73745) {
                Log.w(TAG, "onEvent: PopupMenuEvent 00=" + event.data);
                handlePopupMenuEditRequest(event.data);
            } else if (event.type == 73761) {
                Log.w(TAG, "onEvent: PopupMenuEvent 11=" + event.data);
                handlePopupMenuInsertRequest(event.data);
            } else if (event.type == 73777) {
                Log.w(TAG, "onEvent: PopupMenuEvent 22=" + event.data);
                handlePopupMenuHighlightRequest(event.data);
            } else if (event.type == 73793) {
                Log.w(TAG, "onEvent: PopupMenuEvent 33=" + event.data);
                handlePopupMenuFavoriteRequest(event.data);
            } else if (event.type == 73809) {
                Log.w(TAG, "onEvent: PopupMenuEvent 44=" + event.data);
                handlePopupMenuSendRequest(event.data);
            } else if (event.type == 73841) {
                Log.w(TAG, "onEvent: PopupMenuEvent 55=" + event.data);
                handlePopupMenuSearchRequest(event.data);
            } else if (event.type == 73843) {
                Log.w(TAG, "onEvent: PopupMenuEvent 66=" + event.data);
                handlePopupMenuSearchDefaultRequest(event.data);
            } else if (event.type == 73845) {
                Log.w(TAG, "onEvent: PopupMenuEvent 77=" + event.data);
                handlePopupMenuSearchMoreRequest(event.data);
            } else if (event.type == 73825) {
                Log.w(TAG, "onEvent: PopupMenuEvent 88=" + event.data);
                handlePopupMenuCompleteRequest(event.data);
            } else if (event.type == 73873) {
                Log.w(TAG, "onEvent: PopupMenuEvent 99=" + event.data);
                handlePopupMenuSubitemRequest(event.data);
            } else if (event.type == 73889) {
                Log.w(TAG, "onEvent: PopupMenuEvent AA=" + event.data);
                handlePopupMenuRemoveRequest(event.data);
            }
        }
        // BottomMenuEvent
        else if (event.target == 78080) {
            if (event.type == 77841) {
                Log.w(TAG, "onEvent: BottomMenuEvent 00=" + event.data);
                handleBottomMenuBatchOperationRequest(event.data);
            } else if (event.type == 77857) {
                Log.w(TAG, "onEvent: BottomMenuEvent 11=" + event.data);
                handleBottomMenuDeleteRequest(event.data);
            } else if (event.type == 77873) {
                Log.w(TAG, "onEvent: BottomMenuEvent 22=" + event.data);
                handleBottomMenuDisbandRequest(event.data);
            } else if (event.type == 77889) {
                Log.w(TAG, "onEvent: BottomMenuEvent 33=" + event.data);
                handleBottomMenuSearchRequest(event.data);
            } else if (event.type == 77905) {
                Log.w(TAG, "onEvent: BottomMenuEvent 44=" + event.data);
                handleBottomMenuReportRequest(event.data);
            } else if (event.type == 77921) {
                Log.w(TAG, "onEvent: BottomMenuEvent 55=" + event.data);
                handleBottomMenuDefaultSearchModifyRequest(event.data);
            } else if (event.type == 77937) {
                Log.w(TAG, "onEvent: BottomMenuEvent 66=" + event.data);
                handleBottomMenuClearRequest(event.data);
            }
        }
        // CommonEvent
        else if (event.target == 4352) {
            if (event.type == 4097) {
                Log.w(TAG, "onEvent: CommonEvent 00=" + event.data);
                handleCommonMinePageClosed(event.data);
            } else if (event.type == 4098) {
                Log.w(TAG, "onEvent: CommonEvent 11=" + event.data);
                handleLoginStateChange(event.data);
            } else if (event.type == 4100) {
                Log.w(TAG, "onEvent: CommonEvent 22=" + event.data);
                handleBackFromLoginActivityWithoutLogin(event.data);
            } else if (event.type == 4102) {
                Log.w(TAG, "onEvent: CommonEvent 33=" + event.data);
                handleNetworkStateChange(event.data);
            } else if (event.type == 4103) {
                Log.w(TAG, "onEvent: CommonEvent 44=" + event.data);
                handleBackFromVertexDetailActivity(event.data);
            } else if (event.type == 4105) {
                Log.w(TAG, "onEvent: CommonEvent 55=" + event.data);
                handleCommonHideKeyboardRequest(event.data);
            }
        }
        // VertexShareEvent
        else if (event.target == 86272) {
            if (event.type == 86033) {
                Log.w(TAG, "onEvent: VertexShareEvent 00=" + event.data);
                handleVertexShareAddRequest(event.data);
            } else if (event.type == 86049) {
                Log.w(TAG, "onEvent: VertexShareEvent 11=" + event.data);
                handleVertexShareRemoveRequest(event.data);
            } else if (event.type == 86017) {
                Log.w(TAG, "onEvent: VertexShareEvent 22=" + event.data);
                handleVertexShareAuthorizationRequest(event.data);
            } else if (event.type == 86019) {
                Log.w(TAG, "onEvent: VertexShareEvent 33=" + event.data);
                handleVertexShareAttributeUpdate(event.data);
            } else if (event.type == 86036) {
                Log.w(TAG, "onEvent: VertexShareEvent 44=" + event.data);
                handleVertexShareAddSubmitResponseSuccess(event.data);
            }
        }
        // AddressBookEvent
        else if (event.target == 82176) {
            if (event.type == 82003) {
                Log.w(TAG, "onEvent: AddressBookEvent 00=" + event.data);
                // Removed before handling so the cached list response is not delivered again when
                // the activity registers again. Replaying it would re-run the first-load check
                // below.
                EventBus.getDefault().removeStickyEvent(event);
                handleAddressBookAllListLoadResponse(event.data);
            } else if (event.type == 82033) {
                Log.w(TAG, "onEvent: AddressBookEvent 11=" + event.data);
                handleAddressBookMoreOperationRequest(event.data);
            } else if (event.type == 81987) {
                Log.w(TAG, "onEvent: AddressBookEvent 22=" + event.data);
                handleAddressBookDeleteResponseSuccess(event.data);
            } else if (event.type == 81928) {
                Log.w(TAG, "onEvent: AddressBookEvent 33=" + event.data);
                handleAddressBookRemove(event.data);
            } else if (event.type == 82051) {
                Log.w(TAG, "onEvent: AddressBookEvent 77=" + event.data);
                handleAddressBookBlockResponseSuccess(event.data);
            } else if (event.type == 82067) {
                Log.w(TAG, "onEvent: AddressBookEvent 88=" + event.data);
                handleAddressBookUnblockResponseSuccess(event.data);
            }
        }
        // NotificationEvent
        else if (event.target == 160000) {
            if (event.type == 159777) {
                Log.w(TAG, "onEvent: NotificationEvent 22=" + event.data);
                // Share notifications are removed from the sticky cache so each one triggers a
                // single foreign-list reload, even if the activity registers again later.
                EventBus.getDefault().removeStickyEvent(event);
                handleNotificationNewShare(event.data);
            } else if (event.type == 159778) {
                Log.w(TAG, "onEvent: NotificationEvent 33=" + event.data);
                EventBus.getDefault().removeStickyEvent(event);
                handleNotificationRemoveShare(event.data);
            } else if (event.type == 159779) {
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
        else if (event.target == 102656) {
            if (event.type == 102401) {
                Log.w(TAG, "onEvent: FontSpecEvent 00=" + event.data);
                handleFontSpecSelected(event.data);
            }
        }
    }

    /**
     * Only a changed spec is applied, so picking the current one again does not redraw the whole
     * list.
     */
    private void handleFontSpecSelected(String fontSpec) {
        if (!fontSpec.equals(mFontSpec)) {
            mFontSpec = fontSpec;

            mMessagesAdapter.setFontSpec(mFontSpec);
            mMessagesAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Clears the loaded flag first, so the red dot is not recomputed from stale share data until
     * the new response arrives.
     */
    private void handleNotificationRecordAboutShareLoadRequest(String msg) {
        mIsNotificationRecordAboutShareLoaded = false;
        startLoadMyNotificationListAboutShare();
    }

    /**
     * The share map is updated before the combined check, so the foreign-edge update below sees
     * the new notifications.
     */
    private void handleNotificationRecordAboutShareLoadResponse(String msg) {
        mIsNotificationRecordAboutShareLoaded = true;
        List<NotificationEntity> list = JSON.parseArray(msg, NotificationEntity.class);
        NotificationShareHelper.updateNotificationShareMap(list);
        tryToHandleForeignEdgeUpdated();
    }

    /**
     * The foreign edge list and the share notifications load independently. Whichever finishes
     * second passes this check and starts the update. The dot shows only when mIsNeedShowRedDot is
     * set and the updated set is non-empty.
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
     * The message text is not read. Every share change reloads the foreign list. Removal passes
     * false as the first argument, while a new share and an update of a shared vertex both pass
     * true.
     */
    private void handleNotificationShareChange(String msg, boolean isAdd) {
        tryToLoadForeignVertexList(isAdd, true, true, false);
    }

    /**
     * Clearing first keeps reloaded records from being appended to the old ones.
     */
    private void refreshVertexRecordList() {
        mMessagesAdapter.clear();
        loadVertexRecordList(null, false);
    }

    /**
     * Unblocking reloads both the record list and the vertex list. Blocking, below, reloads only
     * the record list.
     */
    private void handleAddressBookUnblockResponseSuccess(String msg) {
        refreshVertexRecordList();

        tryToLoadVertexList(true, false);
    }

    private void handleAddressBookBlockResponseSuccess(String msg) {
        refreshVertexRecordList();
    }

    private void handleAddressBookRemove(String msg) {
        tryToLoadVertexList(true, false);
    }

    private void handleAddressBookMoreOperationRequest(String msg) {
        AddressBookEntity addressBookEntity = JSON.parseObject(msg, AddressBookEntity.class);
        showBottomAddressBookMenuDialog(addressBookEntity);
    }

    /**
     * Only the first response after login loads the record list. Later responses are ignored until
     * logout clears the flag.
     */
    private void handleAddressBookAllListLoadResponse(String msg) {
        LogUtils.wTag(TAG, "handleAddressBookAllListLoadResponse: mIsVertexRecordListFirstLoaded=" + mIsVertexRecordListFirstLoaded);

        // 地址簿列表首次加载完成后再加载记录列表
        if (!mIsVertexRecordListFirstLoaded) {
            mIsVertexRecordListFirstLoaded = true;
            tryToLoadVertexRecordList();
        }
    }

    /**
     * The flag is copied and cleared before parsing, so it is used by one response at most, even
     * if parsing fails. The vertex is updated only when the response lists no rejects. Only the
     * first vertex id is used, with the inserted ids as donees.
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
     * A full reset reload, with no add, delete or share-command change.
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

    /**
     * The route path and extra key must match what the receiving page reads.
     */
    private void goToVertexShareAuthorization(VertexWrapperEntity vertexWrapperEntity) {
        ARouter.getInstance()
                .build("/vertex/share/authorization")
                .withSerializable("data_vertex_wrapper_entity", vertexWrapperEntity)
                .navigation();
    }

    /**
     * The third argument is true here, while the add-submit response passes false. Stop and edge
     * deletion follow the values in the request.
     */
    private void handleVertexShareRemoveRequest(String msg) {
        VertexShareEntity vertexShareEntity = JSON.parseObject(msg, VertexShareEntity.class);
        updateVertex(vertexShareEntity.id, vertexShareEntity.donees, true, vertexShareEntity.isStop, false, true, vertexShareEntity.isDeleteEdge);
    }

    private void handleVertexShareAddRequest(String msg) {
        VertexShareEntity vertexShareEntity = JSON.parseObject(msg, VertexShareEntity.class);
        addVertexShare(vertexShareEntity.id, vertexShareEntity.donees, vertexShareEntity.isAdd);
    }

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

    private void handleVertexUserEdgeListLoadRequest(String msg) {
        AddressBookEntity addressBookEntity = JSON.parseObject(msg, AddressBookEntity.class);
        goToEdgeUserDisplay(addressBookEntity, false);
    }

    /**
     * The boolean is passed as a serializable extra under its own key.
     */
    private void goToEdgeUserDisplay(AddressBookEntity addressBookEntity, boolean isGroupCmd) {
        ARouter.getInstance()
                .build("/edge/user/display")
                .withSerializable("data_address_book_entity", addressBookEntity)
                .withSerializable("data_is_group_cmd", isGroupCmd)
                .navigation();
    }

    /**
     * Search results carry the tag of the screen that asked for them. Results for other screens
     * are ignored.
     */
    private void handleVertexKeywordSearchResultSelected(String msg) {
        KeywordSearchResultWrapperEntity wrapperEntity = JSON.parseObject(msg, KeywordSearchResultWrapperEntity.class);
        if (wrapperEntity.tag.equals(getTag())) {
            mIsKeywordSearchResultSelected = true;

            String insertName = wrapperEntity.pureVertexEntity.name;

            String keywordStr = mEtKeyword.getText().toString();
            // Only the text after the last '.' is replaced. For "a.b.cd", pointPart is "a.b." and
            // newPartKeywordStr is "cd". Without a dot, the whole text is replaced and no prefix
            // is passed.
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

    private void handleVertexDeleted(String msg) {
        VertexDeleteResponseEntity vertexDeleteResponseEntity = JSON.parseObject(msg, VertexDeleteResponseEntity.class);
        handleDeleteVertexSuccess(vertexDeleteResponseEntity.idList, vertexDeleteResponseEntity.entityList, vertexDeleteResponseEntity.childList, false);
    }

    /**
     * Only a response carrying this screen's tag adds a vertex. It uses mKeywordStr, which was
     * kept when the request was made.
     */
    private void handleVertexIdGenerateResponse(String msg) {
        if (msg.equals(getTag())) {
            handleAddVertex(mKeywordStr);
        }
    }

    private void handleVertexIdGenerateRequest(String msg) {
        generateIdList(msg);
    }

    private void handleCommonHideKeyboardRequest(String msg) {
        // Focus is cleared after hiding the keyboard so the field does not keep its cursor.
        KeyboardUtils.hideSoftInput(mEtKeyword);
        mEtKeyword.clearFocus();
    }

    private void handleBackFromVertexDetailActivity(String msg) {
        handleStart(false);
    }

    /**
     * Boolean.parseBoolean yields true only for "true" in any letter case. Any other text,
     * including null, counts as disconnected, and nothing is reloaded.
     */
    private void handleNetworkStateChange(String msg) {
        boolean isConnected = Boolean.parseBoolean(msg);
        if (isConnected) {
            // 发现网络重新连接好的时候，要主动加载id列表
            AwesomeCacheManager.getInstance().loadIdListAsync();
        }
    }

    private void handleBackFromLoginActivityWithoutLogin(String msg) {
        finishWithDelay();
    }

    /**
     * The same parsing rule applies: anything but "true" is treated as a logout.
     */
    private void handleLoginStateChange(String msg) {
        boolean isLogin = Boolean.parseBoolean(msg);
        if (isLogin) {
            closeDrawerLayout();

            tryToLoadVertexList();

            postCommonGoToHomePageEvent();
        } else {
            goToLogin();

            // Clears the shown records and resets the first-load flag, so the next address-book
            // response after login loads the record list again.
            mMessagesAdapter.clear();

            mIsVertexRecordListFirstLoaded = false;

            resetEtKeyword();
        }
    }

    /**
     * Posts a plain, non-sticky event to the common target with type 4099. onEvent has no branch
     * for that type, so this activity does not react to its own post.
     */
    public void postCommonGoToHomePageEvent() {
        Log.i(TAG, "postCommonGoToHomePageEvent: 00==");
        Event event = new CommonEvent();
        event.target = 4352;
        event.type = 4099;
        EventBus.getDefault().post(event);
    }

    private void goToLogin() {
        Context context = AwesomeUtils.getTopActivityOrApp();
        JumpHelper.getInstance().jumpWithAnim(context, "/mine/login", R.anim.activity_open_bottom_in, 0);
    }

    /**
     * Closing the mine page reuses the menu-button handling.
     */
    private void handleCommonMinePageClosed(String msg) {
        handleIvMenuClicked();
    }

    private void goToVertexSearchSettingsSpecial(BottomSearchMenuOperationItem item) {
        ARouter.getInstance()
                .build("/vertex/search/settings/special")
                .navigation();
    }

}
