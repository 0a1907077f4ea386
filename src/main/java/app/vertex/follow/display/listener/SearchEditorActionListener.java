/*
 * Handles the done or send key in the search field by trying to add the typed keyword chain under
 * the activity's edit target. Blank text only shows a prompt toast. Otherwise, when an edit target
 * is set, singleQuoteFixer validates the text, keyword lengths are checked, and the chain is
 * posted as a single child, sent as one edge-add EventBus event, or replaced by an id-generation
 * request when too few ids are cached. The field is reset only while addVertex stays true, and
 * both handled actions are reported as consumed.
 */
package app.vertex.follow.display.listener;

import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.selvotra.data.center.vertex.model.entity.VertexEdgeAddWrapperEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.data.center.vertex.model.event.VertexEvent;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.vertex.follow.display.view.PelbeTixDisplayActivity;
import com.selvotra.utils.LogUtils;

import app.cache.disk.CacheManager;
import app.share.stub.e.EmptyShareModelA;
import app.ui.tip.ToastUtils;
import app.util.AppUtils;
import app.util.text.StringHelper;
import app.util2.ResourceUtils;
import app.util2.StringUtils;
import app.vertex.cache.VertexHelper;
import app.vertex.list2.ChildValidityChecker;

import java.util.List;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final PelbeTixDisplayActivity activity;

    public SearchEditorActionListener(PelbeTixDisplayActivity pelbeTixDisplayActivity) {
        this.activity = pelbeTixDisplayActivity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        boolean flag;
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND) {

            PelbeTixDisplayActivity activity = this.activity;

            String text = activity.searchEditText.getTextTrimmed();
            boolean blank = StringUtils.isBlank(text);

            if (blank) {
                String msg = ResourceUtils.getString(R.string.tips_input_vertex);
                ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.success_black, msg);
            } else {
                activity = this.activity;
                // Without an edit target nothing is added and no toast is shown, yet the action is
                // still consumed below.
                if (activity.hasEditTarget) {
                    // The trimmed text is kept on the activity first, so pendingKeyword holds the
                    // last submitted keyword even when the add is later refused.
                    activity.pendingKeyword = activity.searchEditText.getTextTrimmed();
                    activity = this.activity;
                    String keyword = activity.pendingKeyword;

                    CacheManager cacheManager = CacheManager.getInstance();
                    String uid = cacheManager.getUid();

                    cacheManager = CacheManager.getInstance();
                    List<String> idStockList = cacheManager.getIdStockList();
                    String tag = PelbeTixDisplayActivity.TAG;

                    LogUtils.log(Log.INFO, tag, StringHelper.concatList("handleAddVertex: list=", idStockList));
                    // editTarget is replaced with the wrapper returned by lookupWrapper, and every
                    // later step reads that replacement.
                    VertexWrapperEntity w1 = VertexHelper.lookupWrapper(activity.editTarget);
                    activity.editTarget = w1;

                    // fixInvalidStr decides whether the add may go on and leaves the processed id
                    // chain in validatedList; vertexAdded records only this first result, not the
                    // outcome of the checks below.
                    boolean addVertex = activity.singleQuoteFixer.fixInvalidStr(keyword, uid, w1);
                    activity.vertexAdded = addVertex;

                    if (addVertex) {
                        List<String> chainIds = activity.singleQuoteFixer.validatedList;
                        // An empty or missing validated list refuses the add with the
                        // already-in-the-chain message.
                        if (!AppUtils.isNotEmpty(chainIds)) {
                            ToastUtils.showToast(ResourceUtils.getString(R.string.vertex_exist_in_the_chain_already));
                            addVertex = false;
                        } else if (VertexHelper.isAllKeywordLengthValid(chainIds)) {
                            // Each chain entry needs one cached id: with 3 chain entries and 2
                            // cached ids, or no id list at all, the id-generation request below is
                            // posted instead of adding.
                            if (idStockList != null && idStockList.size() >= chainIds.size()) {
                                // A one-entry chain is posted through checkAndPostChild with the
                                // edit target; longer chains are checked against the org and sent
                                // as a single edge-add event.
                                if (chainIds.size() <= 1) {
                                    addVertex = activity.checkAndPostChild(chainIds, null, activity.editTarget);

                                } else {
                                    w1 = activity.editTarget;
                                    addVertex = ChildValidityChecker.isChildrenValid(activity.org, chainIds, w1);

                                    // A chain that ChildValidityChecker rejects under the edit
                                    // target is refused with the warning toast.
                                    if (!addVertex) {
                                        keyword = ResourceUtils.getString(R.string.vertex_invalid_because_of_not_topic);
                                        ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.warning_black, keyword);
                                    } else {
                                        EmptyShareModelA emptyShareModelA = new EmptyShareModelA();
                                        emptyShareModelA.target = VertexEvent.TARGET_VERTEX_COMMON;
                                        emptyShareModelA.type = 69841;

                                        // The event carries the listener tag, the org, the id
                                        // chain and the edit target's id, serialised to JSON with
                                        // fastjson into the event's data.
                                        VertexEdgeAddWrapperEntity wrappedEntity = new VertexEdgeAddWrapperEntity("tag_vertex_follow_display_activity", activity.org, chainIds, null, w1.id);
                                        emptyShareModelA.data = com.alibaba.fastjson.JSON.toJSONString(wrappedEntity);
                                        org.greenrobot.eventbus.EventBus.getDefault().post(emptyShareModelA);
                                        addVertex = true;
                                    }
                                }
                            } else {
                                // Not enough pre-generated ids: request more before adding
                                keyword = "tag_vertex_follow_display_activity";
                                // logAndCreateRequest receives the log message for the request and
                                // returns the event object filled in below.
                                app.event.TargetInfo emptyShareModelA = StringHelper.logAndCreateRequest(3, tag,
                                        new Object[]{StringHelper.concatStrings("postVertexIdGenerateRequestEvent: tag=", keyword)});
                                emptyShareModelA.target = VertexEvent.TARGET_VERTEX_COMMON;
                                emptyShareModelA.type = VertexEvent.TYPE_VERTEX_ID_GENERATE_REQUEST;
                                // Here data is the plain tag string rather than JSON, unlike the
                                // edge-add event above.
                                emptyShareModelA.data = keyword;
                                org.greenrobot.eventbus.EventBus.getDefault().post(emptyShareModelA);
                            }
                        } else {
                            keyword = ResourceUtils.getString(R.string.vertex_keyword_length_invalid);
                            ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.warning_black, keyword);
                            // One keyword of invalid length rejects the whole chain.
                            addVertex = false;
                        }
                    }
                    // Runs for every path that leaves addVertex true, including the id-generation
                    // branch, which does not change it.
                    if (addVertex) {
                        this.activity.resetSearchInput();
                    }
                }
            }
            // Both handled actions return true whatever the outcome, so the editor skips its own
            // done or send handling.
            flag = true;
        } else {
            flag = false;
        }
        return flag;
    }
}
