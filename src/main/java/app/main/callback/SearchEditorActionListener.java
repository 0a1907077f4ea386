/*
 * Handles the done or send action of the main search box and turns the typed text into a request
 * to add one or more vertices. Blank input only shows a toast. Otherwise, while the activity's
 * isBackPressedOnce flag is set, the text is validated against the selected vertex and
 * searchInputHelper splits it into a chain. A chain of several names goes through a child validity
 * check and then the model's addTagsToVertex; a single name goes through addVertexIfTopicValid.
 * When fewer ids are in stock than the chain has names, an EventBus event asks for more ids
 * instead, and the box is cleared after an accepted add or an id request.
 */
package app.main.callback;

import android.view.KeyEvent;
import android.widget.TextView;

import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.main.contract.MainContract;
import com.selvotra.mind.module.main.presenter.MainPresenter;
import com.selvotra.mind.module.main.view.MainActivity;
import com.selvotra.utils.LogUtils;

import java.util.List;
import java.util.Objects;

import app.cache.disk.CacheManager;
import app.event.TargetInfo;
import app.main.presenter.callback.VertexMemberListCallback;
import app.ui.tip.ToastUtils;
import app.util2.ResourceUtils;
import app.util2.StringUtils;
import app.vertex.cache.VertexHelper;
import app.vertex.list2.ChildValidityChecker;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final MainActivity activity;

    public SearchEditorActionListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        boolean clearInput = false;
        // 6 is IME_ACTION_DONE, 4 is IME_ACTION_SEND
        if (actionId != 6 && actionId != 4) {
            // Returning false leaves any other action to the default handling.
            return false;
        }
        if (StringUtils.isBlank(this.activity.searchEditText.getTextTrimmed())) {
            MainActivity mainActivity = this.activity;
            String tips = ResourceUtils.getString2(R.string.tips_input_vertex);
            Objects.requireNonNull(mainActivity);
            ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.success_black, tips);
        } else {
            MainActivity mainActivity = this.activity;
            // With the flag unset the action is still consumed, since true is returned below, but
            // nothing happens.
            if (mainActivity.isBackPressedOnce) {
                mainActivity.currentKeyword2 = mainActivity.searchEditText.getTextTrimmed();
                MainActivity addActivity = this.activity;
                String keyword = addActivity.currentKeyword2;
                Objects.requireNonNull(addActivity);
                String uid = CacheManager.getInstance().getUid();
                List<String> idStockList = CacheManager.getInstance().getIdStockList();
                LogUtils.log(4, MainActivity.TAG, "handleAddVertex: list=" + idStockList);
                // The selected vertex is refreshed from its wrapper lookup and stored back on the
                // activity before validation, so later steps read the same value.
                VertexWrapperEntity selectedVertex = addActivity.selectedVertex = VertexHelper.lookupWrapper(addActivity.selectedVertex);
                boolean isValid = addActivity.searchInputHelper.validateAddVertex(keyword, uid, selectedVertex);
                // isCategoryChanged stores the validation result even when nothing is added
                // afterwards.
                addActivity.isCategoryChanged = isValid;
                if (isValid) {
                    List<String> chainList = addActivity.searchInputHelper.chainList;
                    // An empty chain after validation passed is reported with the "already in the
                    // chain" message and adds nothing.
                    if (!app.util.AppUtils.CollectionUtils.isNotEmpty(chainList)) {
                        ToastUtils.showToast(ResourceUtils.getString2(R.string.vertex_exist_in_the_chain_already));
                    } else if (VertexHelper.isAllKeywordLengthValid(chainList)) {
                        String groupKey = VertexHelper.resolveGroupKey(addActivity.selectedVertex);
                        // Each name needs one stocked id: a chain of 3 names needs at least 3 ids,
                        // and a null stock list also leads to the id request.
                        if (idStockList != null && idStockList.size() >= chainList.size()) {
                            if (chainList.size() > 1) {
                                VertexWrapperEntity parentVertex = addActivity.selectedVertex;
                                // Only chains with more than one name reach this check; its result
                                // both gates the model call and decides whether the box is
                                // cleared.
                                clearInput = ChildValidityChecker.isChildrenValid(groupKey, chainList, parentVertex);
                                if (clearInput) {
                                    String vertexId = parentVertex.id;
                                    // The callback receives the group key and the parent vertex's
                                    // id along with the presenter.
                                    MainPresenter mainPresenter = addActivity.presenter;
                                    ((MainContract.Model) mainPresenter.model).addTagsToVertex(groupKey, chainList, null, new VertexMemberListCallback(mainPresenter, groupKey, vertexId));
                                } else {
                                    ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.warning_black, ResourceUtils.getString2(R.string.vertex_invalid_because_of_not_topic));
                                }
                            } else {
                                // A single name is added against the selected vertex, and the
                                // returned flag decides whether the box is cleared.
                                clearInput = addActivity.addVertexIfTopicValid(groupKey, chainList, null, addActivity.selectedVertex);
                            }
                        } else {
                            // not enough generated vertex ids in stock: request new ones
                            LogUtils.log(3, MainActivity.TAG, "postVertexIdGenerateRequestEvent: tag=" + "tag_main_activity");
                            TargetInfo event = new TargetInfo();
                            event.target = 69888;
                            event.type = 69665;
                            event.tag = "tag_main_activity";
                            org.greenrobot.eventbus.EventBus.getDefault().post(event);
                            // isValid is true on this path, so the box is cleared even though only
                            // ids were requested.
                            clearInput = isValid;
                        }
                    } else {
                        ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.warning_black, ResourceUtils.getString2(R.string.vertex_keyword_length_invalid));
                        clearInput = false;
                    }
                } else {
                    clearInput = isValid;
                }
                if (clearInput) {
                    // The text is cleared only after a request went out; failed checks keep the
                    // input so it can be edited.
                    this.activity.searchEditText.setText("");
                }
            }
        }
        return true;
    }
}
