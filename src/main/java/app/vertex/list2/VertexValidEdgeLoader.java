package app.vertex.list2;

import com.annimon.stream.Stream;
import com.selvotra.common.mvx.model.entity.CommonCategory;
import com.selvotra.common.mvx.pager.adapter.CommonPagerAdapter;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.edge.valid.display.common.view.EvtaTiaDisplayCommonFragment;
import com.selvotra.mind.module.edge.valid.display.view.EvtaTiaDisplayActivity;
import com.selvotra.utils.LogUtils;

import app.util2.CollectionUtils;
import app.event.TargetInfo;
import app.rxutil.task.Task;
import app.util.text.StringHelper;
import app.vertex.cache.StringSetCache;
import edge.valid.display.listener.PagerSelectListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Task for loading valid edges of a vertex.
 * <p>
 * The cached ID set of the vertex is resolved to wrappers, and only wrappers that have a child ID
 * list are kept. The result is handed to the edge display activity behind the callback.
 * </p>
 */
public class VertexValidEdgeLoader extends Task<Void> {

    /**
     * ID of the parent vertex whose edges are being loaded.
     */
    public final String vertexId;

    /**
     * Callback to receive the filtered edge list.
     */
    public final VertexListUtils.ValidEdgeCallback callback;

    /**
     * List of valid edge vertices.
     */
    public List<VertexWrapperEntity> resultList = new ArrayList<>();

    /**
     * Creates a new VertexValidEdgeLoader.
     *
     * @param vertexId The ID of the parent vertex
     * @param callback Callback to receive the filtered edge list
     */
    public VertexValidEdgeLoader(final String vertexId, final VertexListUtils.ValidEdgeCallback callback) {
        super();
        this.vertexId = vertexId;
        this.callback = callback;
    }

    /**
     * Collects the wrappers of the cached ID set that have their own child ID lists.
     */
    @Override
    public void execute() {
        final String targetVertexId = this.vertexId;
        final List<VertexWrapperEntity> rsl = new ArrayList<>();
        // The vertex ID is the key of the cached set. A null or empty set leaves the result empty.
        final Set vertexIdSet = StringSetCache.getInstance().getSet(targetVertexId);
        LogUtils.log(2, VertexListUtils.TAG, "findValidEdgeList: vertexIdSet=" + vertexIdSet);
        // Nothing is collected in this branch, but resultList is still replaced below with the new
        // empty list.
        if (! CollectionUtils.isNotEmpty(vertexIdSet)) {
        } else {
            final Stream stream = Stream.of(vertexIdSet);
            // The target vertex ID is passed as the collector's org argument, and each wrapper is
            // loaded under it.
            final ValidVertexCollector idListCollector = new ValidVertexCollector(targetVertexId, rsl);
            stream.forEach(idListCollector);
        }
        // Assigned only once collection has finished, so cancel never reads a list that is still
        // being filled.
        resultList = rsl;
    }

    /**
     * Called after execution completes.
     * <p>
     * Hands the filtered edge list to the activity: either posts a load event and refreshes the
     * fragments, or rebuilds one fragment per category.
     * </p>
     */
    @Override
    public void cancel() {
        final VertexListUtils.ValidEdgeCallback targetCallback = callback;
        if (targetCallback != null) {
            final List<VertexWrapperEntity> targetList = resultList;
            // This cast ties the loader to EvtaTiaDisplayActivity. Any other ValidEdgeCallback
            // implementation throws ClassCastException here.
            final EvtaTiaDisplayActivity.ActivityEdgeCallback callback = (EvtaTiaDisplayActivity.ActivityEdgeCallback) targetCallback;
            final EvtaTiaDisplayActivity targetActivity = callback.activity;
            final boolean isTeam = callback.isTeam;
            // The activity's list is refilled in place, not replaced, so anything holding a
            // reference to it sees the new edges.
            targetActivity.vertexWrapperEntities.clear();
            targetActivity.vertexWrapperEntities.addAll(targetList);
            int targetPosition = 0;
            if (isTeam) {
                final String tag = StringHelper.concatStrings("postVertexValidEdgeListLoadResponseEvent: tag=", "tag_edge_valid_display_activity");
                final TargetInfo targetInfo = StringHelper.logAndCreateRequest(3, EvtaTiaDisplayActivity.TAG, new Object[]{tag});
                targetInfo.target = 69888;
                targetInfo.type = 69682;
                targetInfo.data = "tag_edge_valid_display_activity";
                org.greenrobot.eventbus.EventBus.getDefault().post(targetInfo);
                targetActivity.refreshFragmentList();
            } else {
                final List<CommonCategory> categories = targetActivity.categories;
                // Both collections are cleared first. They end up with exactly one fragment per
                // category, in category order.
                targetActivity.fragments.clear();
                targetActivity.fragmentMap.clear();
                // Stays on the first page when no category equals selectedCategory.
                int selectedPosition = 0;
                while (targetPosition < categories.size()) {
                    final CommonCategory category = categories.get(targetPosition);
                    final EvtaTiaDisplayCommonFragment fragment = new EvtaTiaDisplayCommonFragment();
                    fragment.rootVertexId = "tag_edge_valid_display_activity";
                    fragment.categoryId = category.categoryId;
                    final String categoryId = category.categoryId;
                    // Each fragment is given only the list the activity returns for its own
                    // category ID.
                    final List<VertexWrapperEntity> categoryVertexList = targetActivity.getVertexListByCategory(categoryId);
                    fragment.displayMode = targetActivity.pageId;
                    fragment.themeName = targetActivity.fontSpec;
                    fragment.spaceId = targetActivity.org;
                    fragment.setVertexList(categoryVertexList);
                    targetActivity.fragments.add(fragment);
                    targetActivity.fragmentMap.put(category.categoryId, fragment);
                    if (category.categoryId.equals(targetActivity.selectedCategory)) {
                        selectedPosition = targetPosition;
                    }
                    targetPosition ++;
                }
                targetActivity.categories = categories;
                targetActivity.navigator.setReselectWhenLayout(true);
                targetActivity.navigator.c();
                targetActivity.selectedIndex = selectedPosition;
                CommonPagerAdapter targetAdapter = targetActivity.pagerAdapter;
                // Installed on the adapter before replaceFragments, so the listener is in place
                // when the new fragments are applied.
                PagerSelectListener selectListener = new PagerSelectListener(targetActivity, selectedPosition);
                targetAdapter.updateListener = selectListener;
                targetAdapter.replaceFragments(targetActivity.fragments, categories);
            }
        }
    }
}
