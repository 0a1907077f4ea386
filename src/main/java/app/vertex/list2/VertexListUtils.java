package app.vertex.list2;

import android.util.Log;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.selvotra.data.center.vertex.follow.model.entity.PurePelbeTixEntity;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.utils.LogUtils;

import app.util2.CollectionUtils;
import app.mind.text.compose.VertexSpanBuilder;
import app.rxutil.RxUtils;
import app.rxutil.task.Task;
import app.util.text.StringHelper;
import app.vertex.cache.FavoriteChainLabels;
import app.vertex.cache.RelationCache;
import app.vertex.cache.VertexWrapperCache;
import app.vertex.follow.cache.OrgFollowPredicate;
import app.vertex.follow.cache.PelbeTixCache;
import vertex.cache.VertexApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Utility class for vertex list operations.
 * <p>
 * This class provides various static helper methods for filtering, loading, and sorting lists of
 * vertices (nodes in the knowledge graph).
 * It supports operations like filtering by prefix, loading related IDs, fetching followed
 * vertices, and sorting based on time.
 * </p>
 */
public class VertexListUtils
{
    /**
     * Public so that helpers such as VertexValidEdgeLoader log under this same tag.
     */
    public static final String TAG = VertexListUtils.class.getSimpleName();

    /**
     * Filters a list of vertices based on a keyword prefix.
     * <p>
     * If the trimmed keyword starts with {@link VertexSpanBuilder#PERCENT}, vertices whose name starts with
     * {@link VertexSpanBuilder#AT_SIGN} are filtered out; otherwise the source list is returned unchanged.
     * </p>
     *
     * @param keyword    The search keyword
     * @param sourceList The list to filter
     * @return The filtered list
     */
    public static List<PureVertexEntity> filterVertexListByPrefix(final String keyword, final List<PureVertexEntity> sourceList)
    {
        // Returned only when the keyword has the prefix and sourceList is null or empty. In that
        // case the caller gets a fresh empty list instead of what it passed in.
        final List<PureVertexEntity> emptyList = new ArrayList<>(0);
        // Without the prefix the caller's own list instance is returned, null included, not a
        // copy.
        List<PureVertexEntity> resultList = sourceList;
        // keyword must not be null. Leading and trailing spaces are ignored when the prefix is
        // checked.
        final String trimmedKeyword = keyword.trim();
        if (trimmedKeyword.startsWith(VertexSpanBuilder.PERCENT))
        {
            if (CollectionUtils.isNotEmpty(sourceList))
            {
                final Stream wrapper = Stream.of(sourceList);
                final Stream stream = wrapper.filter(UnprefixedNameFilter.INSTANCE);
                // A new list is built here, and sourceList itself is left unchanged.
                resultList = (List<PureVertexEntity>) stream.collect(Collectors.toList());
            }
            else
            {
                resultList = emptyList;
            }
        }
        return resultList;
    }

    /**
     * Loads IDs of vertices related to a specific vertex.
     * <p>
     * The daily vertices listed for {@code org} are kept if the relation cache holds them as
     * parents of {@code vertexId} and their ID differs from {@code keyword}.
     * </p>
     *
     * @param org      The organization context
     * @param vertexId The ID of the central vertex
     * @param keyword  The ID to leave out of the result
     * @param callback Callback to receive the list of IDs
     */
    public static void loadRelatedIds(final String org, final String vertexId, final String keyword, final IdListCallback callback)
    {
        // resultList starts empty, so the callback always receives a non-null list, even when no
        // vertices arrive.
        final ValidVertexListCallback listCallback = new ValidVertexListCallback()
        {

            public List<String> resultList = new ArrayList<>();

            @Override
            public void onValidVerticesLoaded(final List<VertexWrapperEntity> vertexList)
            {
                if (CollectionUtils.isNotEmpty(vertexList))
                {
                    final RelationCache cacheInstance = RelationCache.getInstance();
                    // The children are read when the vertices arrive, not when the request is
                    // made, so the filter uses the relation cache as it is at delivery.
                    final Set<String> existingIds = cacheInstance.getChildrenById(org, vertexId);
                    final Stream wrapper = Stream.of(vertexList);
                    final VertexExcludeFilter filter = new VertexExcludeFilter(keyword, existingIds);
                    final Stream filteredStream = wrapper.filter(filter);
                    // Only the IDs survive. They keep the order in which the loader delivered the
                    // vertices.
                    resultList = (List<String>) filteredStream.map(VertexIdMapper.INSTANCE).collect(Collectors.toList());
                }
                // callback may be null. The request still runs, but its result is dropped.
                if (callback != null)
                {
                    callback.onIdsLoaded(resultList);
                }
            }
        };
        final VertexApi api = VertexApi.getInstance();
        // The loader is what receives the listSysVertex response. Filtering happens only when it
        // calls listCallback.
        final TodayDailyVertexLoader loader = new TodayDailyVertexLoader(true, org, listCallback);
        api.listSysVertex(org, loader);
    }

    /**
     * Asynchronously collects the vertices of the follow entries matching the specified vertex.
     *
     * @param vertexId    The source vertex ID
     * @param sortByKey   If true, sorts by the follow sort key; otherwise sorts by creation time.
     * @param includeSelf If true, includes the cached wrapper of the source vertex in the result list.
     * @param callback    Callback to receive the list of followed vertices
     */
    public static void loadPelbeTixList(final String vertexId, final boolean sortByKey, final boolean includeSelf, final VertexListCallback callback)
    {
        final Task<Void> task = new Task<Void>()
        {

            // Filled in execute and read in cancel. Both run on this one task object, so the list
            // carries the result between them.
            public List<VertexWrapperEntity> resultList = new ArrayList<>();

            @Override
            public void execute()
            {
                final VertexWrapperCache cacheInstance = VertexWrapperCache.getInstance();
                final String followPlainName = FavoriteChainLabels.favoriteChainKeyword;
                // Looked up even when includeSelf is false. It is added only when it is requested
                // and present in the cache.
                final VertexWrapperEntity wrapperEntity = cacheInstance.findWrapperById(vertexId, followPlainName);
                if (includeSelf && wrapperEntity != null)
                {
                    resultList.add(wrapperEntity);
                }
                LogUtils.log(Log.VERBOSE, TAG, "findPelbeTixListAsync: 00 resultList=" + resultList);
                // obtains the follow cache instance before its entries are read
                PelbeTixCache.getInstance();
                final OrgFollowPredicate filterPredicate = new OrgFollowPredicate(vertexId);
                final Stream filteredStream = Stream.of(PelbeTixCache.entries).filter(filterPredicate);
                // Each cache entry maps to its follow record.
                final com.annimon.stream.function.Function<Object, Object> mapFunction = entry -> ((java.util.Map.Entry) entry).getValue();
                final Stream mappedStream = filteredStream.map(mapFunction);
                // Raw list of the follow records. The comparator below casts each
                // element to PurePelbeTixEntity.
                final List followEntityList = (List) mappedStream.collect(Collectors.toList());
                LogUtils.log(Log.VERBOSE, TAG, StringHelper.concatList("findPelbeTixListAsync: 00 followEntityList=", followEntityList));
                final Comparator comparator = new Comparator()
                {

                    @Override
                    public int compare(final Object obj1, final Object obj2)
                    {
                        final PurePelbeTixEntity follow1 = (PurePelbeTixEntity) obj1;
                        final PurePelbeTixEntity follow2 = (PurePelbeTixEntity) obj2;
                        int rsl;
                        if (sortByKey)
                        {
                            // When sorting by key, every entry's sortKey must be non-null, or
                            // calling compareTo on it throws.
                            rsl = follow1.sortKey.compareTo(follow2.sortKey);
                        }
                        else
                        {
                            // Ascending creation time, so the oldest follow comes first.
                            rsl = Long.compare(follow1.createTime, follow2.createTime);
                        }
                        // reports ties as equal: the stable sort keeps their list order
                        if (rsl < 0)
                        {
                            rsl = - 1;
                        }
                        else if (rsl > 0)
                        {
                            rsl = 1;
                        }
                        return rsl;
                    }
                };
                // Sorted before mapping, so the wrappers keep the follow order. The self wrapper,
                // if it was added, stays ahead of all followed vertices.
                Collections.sort(followEntityList, comparator);
                if (CollectionUtils.isNotEmpty(followEntityList))
                {
                    final Stream listStream = Stream.of(followEntityList);
                    final FollowVertexIdMapper idMapper = FollowVertexIdMapper.INSTANCE;
                    final Stream wrapperStream = listStream.map(idMapper);
                    final List followList = (List) wrapperStream.collect(Collectors.toList());
                    // No null check follows the lookup, so each sorted follow entry adds exactly
                    // one element after the optional self entry.
                    resultList.addAll(followList);
                }
                LogUtils.log(Log.INFO, TAG, "findPelbeTixListAsync: 11 resultList=" + resultList);
            }

            @Override
            public void cancel()
            {
                // The callback fires from cancel rather than execute. It gets whatever execute has
                // added to resultList by then.
                if (callback != null)
                {
                    callback.onVerticesLoaded(resultList);
                }
            }
        };
        // A zero delay still schedules the task through RxUtils instead of running it inline.
        final long delayTime = 0L;
        RxUtils.runTaskDelayed(task, delayTime, TimeUnit.MILLISECONDS);
    }

    /**
     * Same as {@link #sortVertices}: the list ordered newest first (forward time first when
     * isEvtaTia).
     */
    public static List<VertexWrapperEntity> filterVertexWrapperList(final List<VertexWrapperEntity> vertexList, final boolean isEvtaTia)
    {
        return sortVertices(vertexList, isEvtaTia);
    }

    /**
     * Sorts a list of vertices, newest first.
     * <p>
     * When {@code isEvtaTia} is true the forward time is compared first; then update time and
     * finally creation time are compared.
     * </p>
     *
     * @param vertexList  The list to sort
     * @param isEvtaTia If true, the forward time decides first
     * @return The sorted list
     */
    public static List<VertexWrapperEntity> sortVertices(final List<VertexWrapperEntity> vertexList, final boolean isEvtaTia)
    {
        final Stream wrapper = Stream.of(vertexList);
        // Newest first on every key: the larger time gives -1 and the smaller gives 1. Example
        // with isEvtaTia true: forward times 5 and 5, then update times 9 and 7, give -1, so the
        // vertex updated at 9 sorts ahead.
        final Stream stream = wrapper.sorted(new Comparator()
        {
            @Override
            public int compare(final Object obj1, final Object obj2)
            {
                final VertexWrapperEntity wrapper1 = (VertexWrapperEntity) obj1;
                final VertexWrapperEntity wrapper2 = (VertexWrapperEntity) obj2;
                final int defaultOrder = -1;
                final int revertOrder = 1;
                // Stays 0 only when every compared time is equal.
                int compare = 0;
                if (isEvtaTia)
                {
                    // Every wrapper must have a non-null vertexExt when isEvtaTia is true.
                    final long forwardTime1 = wrapper1.vertexExt.forwardTime;
                    final long forwardTime2 = wrapper2.vertexExt.forwardTime;
                    final long forwardDiff = forwardTime1 - forwardTime2;
                    if (forwardDiff <= 0)
                    {
                        if (forwardDiff < 0)
                        {
                            compare = revertOrder;
                        }
                        else
                        {
                            final long updateTime1 = wrapper1.updateTime;
                            final long updateTime2 = wrapper2.updateTime;
                            final long updateDiff = updateTime1 - updateTime2;
                            if (updateDiff <= 0)
                            {
                                if (updateDiff < 0)
                                {
                                    compare = revertOrder;
                                }
                                else
                                {
                                    final long createTime1 = wrapper1.createTime;
                                    final long createTime2 = wrapper2.createTime;
                                    final long createDiff = createTime1 - createTime2;
                                    if (createDiff <= 0)
                                    {
                                        if (createDiff < 0)
                                        {
                                            compare = revertOrder;
                                        }
                                    }
                                    else
                                    {
                                        compare = defaultOrder;
                                    }
                                }
                            }
                            else
                            {
                                compare = defaultOrder;
                            }
                        }
                    }
                    else
                    {
                        compare = defaultOrder;
                    }
                }
                else
                {
                    // Without isEvtaTia the forward time is ignored. Update time decides, and
                    // creation time breaks ties.
                    final long updateTime1 = wrapper1.updateTime;
                    final long updateTime2 = wrapper2.updateTime;
                    final long updateDiff = updateTime1 - updateTime2;
                    if (updateDiff <= 0)
                    {
                        if (updateDiff < 0)
                        {
                            compare = revertOrder;
                        }
                        else
                        {
                            final long createTime1 = wrapper1.createTime;
                            final long createTime2 = wrapper2.createTime;
                            final long createDiff = createTime1 - createTime2;
                            if (createDiff <= 0)
                            {
                                if (createDiff < 0)
                                {
                                    compare = revertOrder;
                                }
                            }
                            else
                            {
                                compare = defaultOrder;
                            }
                        }
                    }
                    else
                    {
                        compare = defaultOrder;
                    }
                }
                return compare;
            }
        });
        // The sorted result is a new list, and the input list keeps its order.
        final List<VertexWrapperEntity> result = (List<VertexWrapperEntity>) stream.collect(Collectors.toList());
        return result;
    }

    /**
     * Callback for loading valid edges.
     *
     * @see VertexValidEdgeLoader
     */
    /**
     * Receiver of VertexValidEdgeLoader's result, called on the main thread.
     */
    public interface ValidEdgeCallback
    {
        /** True when the receiving screen is gone and the result should be dropped. */
        boolean isTaskCancelled();

        /** The wrappers of the cached id set that have child lists; never null. */
        void onComplete(List<VertexWrapperEntity> list);
    }

    /**
     * Callback for loading a list of vertices.
     *
     * @see #loadPelbeTixList(String, boolean, boolean, VertexListCallback)
     */
    public interface VertexListCallback
    {

        /**
         * Called when vertices are loaded.
         *
         * @param vertexList List of loaded vertices
         */
        void onVerticesLoaded(List<VertexWrapperEntity> vertexList);
    }

    /**
     * Receives the first vertex found, or null.
     *
     * @see FirstVertexLoader
     */
    public interface PlaceholderCallback
    {

        void addVertex(PureVertexEntity vertex);
    }

    /**
     * Callback for loading a list of valid vertices.
     *
     * @see #loadRelatedIds(String, String, String, IdListCallback)
     */
    public interface ValidVertexListCallback
    {

        /**
         * Called when valid vertices are loaded.
         *
         * @param vertexList List of vertices
         */
        void onValidVerticesLoaded(List<VertexWrapperEntity> vertexList);
    }

    /**
     * Callback for loading a list of IDs.
     *
     * @see #loadRelatedIds(String, String, String, IdListCallback)
     */
    public interface IdListCallback
    {

        /**
         * Called when IDs are loaded.
         *
         * @param idList List of IDs
         */
        void onIdsLoaded(List<String> idList);
    }

    /**
     * Callback for loading a list of pure vertices.
     *
     * @see PureVertexListAdapter
     * @see DeleteVertexRequestCallback
     */
    public interface PureVertexListCallback
    {

        /**
         * Called when pure vertices are loaded.
         *
         * @param vertexList List of loaded pure vertices
         */
        void onPureVerticesLoaded(List<PureVertexEntity> vertexList);
    }

    /**
     * Callback for loading followed pure vertices.
     *
     * @see PurePelbeTixLoader
     */
    public interface LoadedPureVertexCallback
    {

        /**
         * Called when followed vertices are loaded.
         *
         * @param vertexList List of loaded pure vertices
         */
        void onFollowVerticesLoaded(List<PureVertexEntity> vertexList);
    }
}
