/*
 * Converts raw search results into list rows for the search screen. Vertex hits are expanded on an
 * IO thread into their stored parents and themselves. They are kept only when VertexWrapperHelper
 * reports children plus either own or donated-to-me status, and are then delivered on the UI
 * thread. Address book entries are matched the same way against every keyword, with
 * case-insensitive highlight ranges. convertToMultiItemEntityList then lays both lists out as a
 * friend group, an optional placeholder and a lexical chain group for a multi-type adapter.
 */
package com.selvotra.mind.module.edge.valid.search.utils;

import android.util.Pair;

import com.annimon.stream.Stream;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvotra.common.mvx.utils.rxjava.RxjavaUtil;
import com.selvotra.common.mvx.utils.rxjava.bean.CommonRxTask;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.data.center.vertex.history.utils.PureVertexHistoryManager;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.data.center.vertex.utils.PureVertexManager;
import com.selvotra.data.center.vertex.utils.VertexWrapperHelper;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.edge.valid.search.model.entity.AddressBookSearchResultItem;
import com.selvotra.mind.module.edge.valid.search.model.entity.EvtaTiaSearchResultGroupItem;
import com.selvotra.mind.module.edge.valid.search.model.entity.EvtaTiaSearchResultItem;
import com.selvotra.mind.module.edge.valid.search.model.entity.EvtaTiaSearchResultPlaceholderItem;
import com.selvotra.utils.AppResUtils;
import app.util2.DateUtils;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EvtaTiaSearchResultListHelper {
    private static final String TAG = "EvtaTiaSearchResultListHelper";

    private EvtaTiaSearchResultListHelper() {
    }

    /**
     * Uses the current vertex store, not the history store, to resolve parents.
     */
    public static void convertToEvtaTiaSearchResultListAsync(List<String> keywordList, List<PureVertexEntity> pureVertexEntityList, ConvertToEvtaTiaSearchResultListCallback callback) {
        convertToEvtaTiaSearchResultListAsync(keywordList, pureVertexEntityList, false, callback);
    }

    /**
     * deleteHistory chooses where parents are looked up: PureVertexHistoryManager when true,
     * PureVertexManager otherwise.
     */
    public static void convertToEvtaTiaSearchResultListAsync(List<String> keywordList, List<PureVertexEntity> pureVertexEntityList, boolean deleteHistory, ConvertToEvtaTiaSearchResultListCallback callback) {
        RxjavaUtil.executeRxTask(new CommonRxTask<Void>() {
            // Field of the anonymous task, so the list filled in doInIOThread is the one handed to
            // the callback in doInUIThread.
            List<EvtaTiaSearchResultItem> resultList = new ArrayList<>();

            @Override
            public void doInIOThread() {
                // Keyed by vertex id, so a parent shared by several hits, or a hit that is also
                // another hit's parent, appears once at its first insertion position. For example,
                // hits A and B that both have parent P, with only B having children, leave P then
                // B.
                Map<String, PureVertexEntity> pureVertexEntityMap = new LinkedHashMap<>();

                if (ObjectUtils.isNotEmpty(pureVertexEntityList)) {
                    Stream.of(pureVertexEntityList).forEach(
                            (pureVertexEntity) -> {
                                LogUtils.vTag(TAG, "convertToEvtaTiaSearchResultListAsync: a=" + pureVertexEntity);
                                if (ObjectUtils.isNotEmpty(pureVertexEntity.parentIdList)) {
                                    for (String parentId : pureVertexEntity.parentIdList) {
                                        PureVertexEntity parentPureVertexEntity;

                                        if (deleteHistory) {
                                            parentPureVertexEntity = PureVertexHistoryManager.getInstance().getPureVertexEntity(parentId);
                                        } else {
                                            parentPureVertexEntity = PureVertexManager.getInstance().getPureVertexEntity(parentId);
                                        }

                                        // A parent missing from the chosen store is logged and
                                        // skipped rather than stored as null.
                                        if (parentPureVertexEntity == null) {
                                            LogUtils.eTag(TAG, "convertToEvtaTiaSearchResultListAsync: parentPureVertexEntity=" + parentPureVertexEntity + " parentId=" + parentId);
                                            continue;
                                        }

                                        pureVertexEntityMap.put(parentId, parentPureVertexEntity);
                                    }
                                }

                                // The hit itself is added only when it has children; a leaf hit
                                // contributes only its parents.
                                if (ObjectUtils.isNotEmpty(pureVertexEntity.children)) {
                                    pureVertexEntityMap.put(pureVertexEntity.id, pureVertexEntity);
                                }
                            }
                    );
                }

                // Parents pass through the same filter as hits. An entry is kept only when
                // checkHasChild is true and either checkIsOwn or checkIsDonateToMe is true. For
                // example, child present and not own but donated gives a kept row, while no child
                // drops the entry whatever the other flags are. Each return skips only that entry.
                Stream.of(pureVertexEntityMap).forEach(
                        (entry) -> {
                            PureVertexEntity pureVertexEntity = entry.getValue();
                            boolean hasChild = VertexWrapperHelper.checkHasChild(pureVertexEntity);
                            boolean isMine = VertexWrapperHelper.checkIsOwn(pureVertexEntity);
                            boolean isDonateToMe = VertexWrapperHelper.checkIsDonateToMe(pureVertexEntity);

                            if (hasChild) {
                                if (!(isMine || isDonateToMe)) {
                                    return;
                                }
                            } else {
                                return;
                            }

                            EvtaTiaSearchResultItem resultItem = generateEvtaTiaSearchResultItem(pureVertexEntity);
                            resultList.add(resultItem);
                        }
                );
            }

            @Override
            public void doInUIThread() {
                // With a null callback the conversion still runs, but its result is dropped.
                if (callback != null) {
                    callback.onConvert(resultList);
                }
            }
        });
    }

    /**
     * Builds a row from the vertex: id, formatted update time, and a freshly generated wrapper
     * that is also registered through updateVertexWrapperMap before being attached to the row.
     */
    private static EvtaTiaSearchResultItem generateEvtaTiaSearchResultItem(PureVertexEntity pureVertexEntity) {
        EvtaTiaSearchResultItem item = new EvtaTiaSearchResultItem();
        item.id = pureVertexEntity.id;

        item.updateTimeDesc = formatTimeDesc(pureVertexEntity.updateTime);
        VertexWrapperEntity vertexWrapperEntity = VertexWrapperHelper.generateVertexWrapperEntity(pureVertexEntity);
        VertexWrapperHelper.updateVertexWrapperMap(vertexWrapperEntity, false);
        item.vertexWrapperEntity = vertexWrapperEntity;
        return item;
    }

    /**
     * Same "yyyy-MM-dd HH:mm" formatting as the display helper.
     */
    private static String formatTimeDesc(long timestamp) {
        String dateStr = DateUtils.millis2String(timestamp, "yyyy-MM-dd HH:mm");
        return dateStr;
    }


    /**
     * Passes filterOfficial as false, so no entry is filtered by idoId.
     */
    public static void convertToAddressBookSearchResultListAsync(List<String> keywordList, List<AddressBookEntity> addressBookEntityList, ConvertToAddressBookSearchResultListCallback callback) {
        convertToAddressBookSearchResultListAsync(keywordList, addressBookEntityList, false, callback);
    }

    /**
     * When filterOfficial is true, entries whose idoId equals the fixed id string are dropped
     * before matching; otherwise all entries are matched.
     */
    public static void convertToAddressBookSearchResultListAsync(List<String> keywordList, List<AddressBookEntity> addressBookEntityList, boolean filterOfficial, ConvertToAddressBookSearchResultListCallback callback) {
        RxjavaUtil.executeRxTask(new CommonRxTask<Void>() {
            // Shared between the IO and UI steps in the same way as the vertex conversion.
            List<AddressBookSearchResultItem> resultList = new ArrayList<>();

            @Override
            public void doInIOThread() {
                if (ObjectUtils.isNotEmpty(addressBookEntityList)) {
                    Stream.of(addressBookEntityList)
                            .filter(addressBookEntity -> !filterOfficial || !addressBookEntity.idoId.equals("IDO001"))
                            .forEach(
                                    (addressBookEntity) -> {
                                        LogUtils.vTag(TAG, "convertToAddressBookSearchResultListAsync: a=" + addressBookEntity);
                                        AddressBookSearchResultItem item = generateAddressBookSearchResultItem(addressBookEntity);

                                        // Records which keywords matched the name at least once;
                                        // the entry is kept only if this set covers the whole
                                        // keyword list.
                                        Set<String> hitKeywordSet = new HashSet<>();
                                        // keywordList must be non-null. An empty list keeps every
                                        // entry with no highlight ranges, because containsAll of
                                        // an empty list is true.
                                        for (String keyword : keywordList) {
                                            //指定Pattern.CASE_INSENSITIVE标志表示匹配时忽略大小写
                                            Pattern pattern = Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE);
                                            Matcher matcher = pattern.matcher(addressBookEntity.name);

                                            // Each non-overlapping occurrence adds a start/end
                                            // pair, end exclusive. For example, "an" in "banana"
                                            // yields (1,3) and then (3,5), and the search stops at
                                            // the trailing "a".
                                            while (matcher.find()) {
                                                if (!hitKeywordSet.contains(keyword)) {
                                                    hitKeywordSet.add(keyword);
                                                }

                                                int start = matcher.start();
                                                int end = matcher.end();
                                                Pair<Integer, Integer> indexPair = new Pair<>(start, end);
                                                item.indexPairList.add(indexPair);
                                            }

                                            // Stops at the first keyword with no hit, since the
                                            // entry can no longer pass the containsAll check.
                                            // Ranges from earlier keywords stay on the item, but
                                            // the item is not added.
                                            if (!hitKeywordSet.contains(keyword)) {
                                                break;
                                            }
                                        }

                                        // Duplicate keywords collapse in the set, so the entry is
                                        // added when every keyword of the list is in the set.
                                        if (hitKeywordSet.containsAll(keywordList)) {
                                            resultList.add(item);
                                        }
                                    }
                            );
                }
            }

            @Override
            public void doInUIThread() {
                if (callback != null) {
                    callback.onConvert(resultList);
                }
            }
        });
    }

    /**
     * Copies the contact fields and starts an empty indexPairList, which the matching loop then
     * appends highlight ranges to.
     */
    private static AddressBookSearchResultItem generateAddressBookSearchResultItem(AddressBookEntity addressBookEntity) {
        AddressBookSearchResultItem item = new AddressBookSearchResultItem();
        item.uid = addressBookEntity.uid;
        item.remark = addressBookEntity.remark;
        item.name = addressBookEntity.name;
        item.headUrl = addressBookEntity.headUrl;
        item.color = addressBookEntity.color;
        item.idoId = addressBookEntity.idoId;
        item.phone = addressBookEntity.phone;
        item.state = addressBookEntity.state;
        item.onBlacklist = addressBookEntity.onBlacklist;
        item.owner = addressBookEntity.owner;

        item.indexPairList = new ArrayList<>();
        return item;
    }

    /**
     * Builds the rows in a fixed order: friend header and contacts, then a placeholder, then the
     * lexical chain header and edges. For example, 2 contacts and 3 edges give 1+2+1+1+3 = 8 rows,
     * and 0 contacts with 3 edges give 4 rows with no placeholder. Null or empty inputs for both
     * give an empty list.
     */
    public static List<MultiItemEntity> convertToMultiItemEntityList(List<EvtaTiaSearchResultItem> edgeResultList, List<AddressBookSearchResultItem> addressBookResultList) {
        List<MultiItemEntity> resultList = new ArrayList<>();

        if (ObjectUtils.isNotEmpty(addressBookResultList)) {
            EvtaTiaSearchResultGroupItem groupItem = new EvtaTiaSearchResultGroupItem();
            groupItem.categoryName = AppResUtils.getString(R.string.friend);
            resultList.add(groupItem);

            Stream.of(addressBookResultList)
                    .forEach(
                            (item) -> {
                                resultList.add(item);
                            }
                    );
        }

        // The placeholder separates the two groups, so it is added only when both lists are
        // non-empty.
        if (addressBookResultList != null && addressBookResultList.size() > 0) {
            if (edgeResultList != null && edgeResultList.size() > 0) {
                resultList.add(new EvtaTiaSearchResultPlaceholderItem());
            }
        }

        if (ObjectUtils.isNotEmpty(edgeResultList)) {
            EvtaTiaSearchResultGroupItem groupItem = new EvtaTiaSearchResultGroupItem();
            groupItem.categoryName = AppResUtils.getString(R.string.lexical_chain);
            resultList.add(groupItem);

            Stream.of(edgeResultList)
                    .forEach(
                            (item) -> {
                                resultList.add(item);
                            }
                    );
        }

        return resultList;
    }

    /**
     * Receives the converted list on the UI thread; the list is empty rather than null when
     * nothing matched.
     */
    public interface ConvertToEvtaTiaSearchResultListCallback {
        void onConvert(List<EvtaTiaSearchResultItem> resultList);
    }

    /**
     * Same delivery as the vertex callback, carrying the address book rows with their highlight
     * ranges.
     */
    public interface ConvertToAddressBookSearchResultListCallback {
        void onConvert(List<AddressBookSearchResultItem> resultList);
    }
}
