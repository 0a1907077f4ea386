/*
 * Turns keyword search hits on vertices into display rows for the home search list, doing the work
 * in a background task and delivering the rows on the UI thread. The async method first groups
 * hits by parent. Each hit is filed under every parent it lists, and each hit with children gets
 * its own entry holding the children whose names contain a later keyword, while a map caches every
 * vertex needed for rendering. Each group the user owns or was donated then becomes one row whose
 * text joins the vertex name with its matched children, and the row is kept only if every distinct
 * keyword occurs in that text.
 */
package com.selvotra.mind.module.home.utils;

import android.util.ArrayMap;
import android.util.ArraySet;
import android.util.Pair;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.selvotra.common.mvx.utils.rxjava.RxjavaUtil;
import com.selvotra.common.mvx.utils.rxjava.bean.CommonRxTask;
import com.selvotra.data.center.address.book.utils.AddressBookManager;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.RealmVertexEntity;
import com.selvotra.data.center.vertex.utils.PureVertexManager;
import com.selvotra.data.center.vertex.utils.VertexEntityHelper;
import com.selvotra.data.center.vertex.utils.VertexStatusConstants;
import com.selvotra.data.center.vertex.utils.VertexWrapperHelper;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.home.model.entity.HomeSearchEdgeResultItem;
import com.selvotra.utils.AppResUtils;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ObjectUtils;
import app.util2.StringUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HomeSearchEdgeResultListHelper {

    private static final String TAG = HomeSearchEdgeResultListHelper.class.getSimpleName();

    /**
     * Receives only the rows that passed every keyword check.
     */
    public interface ConvertToHomeSearchResultListCallback{
        void onConvert(List<HomeSearchEdgeResultItem> items);
    }

    private HomeSearchEdgeResultListHelper() {
    }

    /**
     * Keyword order matters: only keywords after the first select children, and matching stops at
     * the first keyword missing from a row's text. An empty keyword list keeps every owned or
     * donated group, because zero matched keywords equals zero distinct keywords.
     */
    public static void convertToHomeSearchResultListAsync(List<String> keywordList, List<PureVertexEntity> inputVertexEntityList,
                                                          ConvertToHomeSearchResultListCallback callback) {
        LogUtils.iTag(TAG, "convertToHomeSearchResultListAsync: keywordList=" + keywordList + " list=" + inputVertexEntityList);
        RxjavaUtil.executeRxTask(new CommonRxTask<Void>() {
            // Filled in doInIOThread and read in doInUIThread, so the two phases share their
            // result through this field.
            List<HomeSearchEdgeResultItem> resultList = new ArrayList<>();
            @Override
            public void doInIOThread() {
                //parent id -> child id set
                Map<String, Set<String>> idToSet = new LinkedHashMap<>();
                //vertex id -> realm vertex entity
                ArrayMap<String, RealmVertexEntity> vertexMap = new ArrayMap<>();
                // With no input vertices both maps stay empty and the callback receives an empty
                // list.
                if (ObjectUtils.isNotEmpty(inputVertexEntityList)){
                    Stream.of(inputVertexEntityList)
                            .forEach(inputEntity->{
                                LogUtils.vTag(TAG, "convertToHomeSearchResultListAsync: a=" + inputEntity );
                                RealmVertexEntity realmInputEntity = VertexEntityHelper.generateRealmVertexEntity(inputEntity);
                                if (ObjectUtils.isNotEmpty(inputEntity.parentIdList)){
                                    // Files this hit under each of its parents and caches the
                                    // parent vertex so the grouping pass can render it as a row.
                                    inputEntity.parentIdList.forEach(parentId->{
                                        PureVertexEntity parentEntity = PureVertexManager.getInstance().getPureVertexEntity(parentId);
                                        RealmVertexEntity realmParentEntity = VertexEntityHelper.generateRealmVertexEntity(parentEntity);
                                        vertexMap.put(realmParentEntity.id, realmParentEntity);
                                        // Reuses an existing set so that several hits under the
                                        // same parent end up in one row.
                                        Set<String> childIdSet = idToSet.containsKey(parentId) ? idToSet.get(parentId) : new ArraySet<>();
                                        childIdSet.add(inputEntity.id);
                                        idToSet.put(parentId, childIdSet);
                                    });
                                }
                                if (ObjectUtils.isNotEmpty(inputEntity.children)){
                                    Set<String> newChildIdSet = new ArraySet<>();
                                    // children are matched against every keyword except the first one
                                    for (int i = 1; i < keywordList.size(); i++) {
                                        String keyword = keywordList.get(i);
                                        // A child already accepted by an earlier keyword is not
                                        // tested again, while children not yet accepted are
                                        // retested against each remaining keyword.
                                        Stream.of(inputEntity.children)
                                                .filter(childId->!newChildIdSet.contains(childId))
                                                .forEach(childId->{
                                                    PureVertexEntity vertexEntity = PureVertexManager.getInstance().getPureVertexEntity(childId);
                                                    // Quoting the keyword makes regex metacharacters
                                                    // match literally, and CASE_INSENSITIVE lets "Plan"
                                                    // match "plan".
                                                    if (vertexEntity != null && Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE).matcher(vertexEntity.name).find()){
                                                        newChildIdSet.add(childId);
                                                        vertexMap.put(childId, VertexEntityHelper.generateRealmVertexEntity(vertexEntity));
                                                    }
                                                } );
                                    }
                                    // Stored even when empty, so a hit with children still gets
                                    // its own row; this put replaces any set built earlier for
                                    // this id when the vertex was another hit's parent.
                                    idToSet.put(inputEntity.id, newChildIdSet);

                                }

                                // Runs after the parent and child lookups, so the entity converted
                                // from the input replaces any copy of the same vertex cached by
                                // those lookups.
                                vertexMap.put(inputEntity.id, realmInputEntity);
                            });

                }

                // LinkedHashMap iteration yields rows in the order their group ids were first
                // inserted.
                Stream.of(idToSet).forEach(entry->{
                    RealmVertexEntity realmVertexEntity = vertexMap.get(entry.getKey());
                    boolean isOwn = VertexWrapperHelper.checkIsOwn(realmVertexEntity);
                    boolean isDonated = VertexWrapperHelper.checkIsDonateToMe(realmVertexEntity);
                    // Groups whose vertex is neither owned nor donated to the user produce no row.
                    if (isOwn || isDonated) {
                        HomeSearchEdgeResultItem homeSearchResultItem = generateHomeSearchResultItem(realmVertexEntity);
                        StringBuilder prefix = new StringBuilder();
                        // A favorite row shows the favorite title as its prefix instead of its
                        // name, so the name itself is never searched for keywords.
                        if (homeSearchResultItem.isFavorite) {
                            prefix.append(VertexStatusConstants.VERTEX_STATUS_FAVORITE_TITLE);
                        }
                        StringBuilder content = new StringBuilder();
                        if (!homeSearchResultItem.isFavorite) {
                            content.append(realmVertexEntity.name);
                        }
                        Set<String> childIdSet = entry.getValue();
                        // Children follow the order of the vertex's own children list, not the
                        // set's order, and set ids that are not among its children are dropped.
                        List<String> childList = Stream.of(realmVertexEntity.children)
                                .filter(realmString->childIdSet.contains(realmString.value))
                                .map(realmString->realmString.value)
                                .collect(Collectors.toList());
                        if (ObjectUtils.isNotEmpty(childList)){
                            Stream.of(childList)
                                    .forEach(childId->{
                                        content.append(VertexStatusConstants.VERTEX_STATUS_DOT);
                                        // Every id in a group's set was cached in vertexMap when
                                        // it was added, either as a matched child or as an input
                                        // hit.
                                        RealmVertexEntity childVertexEntity = vertexMap.get(childId);
                                        content.append(childVertexEntity.name);
                                        LogUtils.vTag(TAG, "convertToHomeSearchResultListAsync: childVertexEntity.name=" + childVertexEntity.name + " content=" + content );
                                    });
                        }
                        StringBuilder suffix = new StringBuilder();

                        // Donee rows get a suffix naming the creator from the address book; with a
                        // blank creator the suffix stays empty and the item is only logged.
                        if (homeSearchResultItem.isDonee) {
                            if (StringUtils.isNotBlank(homeSearchResultItem.creator)) {
                                String ownerName = AddressBookManager.getInstance().getAddressBookNameById(homeSearchResultItem.creator);
                                suffix.append(String.format(AppResUtils.getString(R.string.tips_donor_desc), ownerName));
                            }else{
                                LogUtils.iTag(TAG, "convertToHomeSearchResultListAsync: homeSearchResultItem=" + homeSearchResultItem );
                            }
                        }
                        LogUtils.iTag(TAG, "convertToHomeSearchResultListAsync: prefix=" + prefix + " content=" + content + " suffix=" + suffix );
                        Set<String> matchKeywordSet = new HashSet<>();
                        // Only content is searched, and each hit is shifted by the prefix length
                        // so the pairs index into fullName. Example: with a prefix of length 2,
                        // "plan" found at 5 to 9 in content gives the pair (7, 11). A keyword
                        // listed twice adds its pairs twice.
                        for (String k: keywordList){
                            Pattern patternK = Pattern.compile(Pattern.quote(k), Pattern.CASE_INSENSITIVE);
                            Matcher matcherK = patternK.matcher(content);
                            while (matcherK.find()) {
                                if (!matchKeywordSet.contains(k)){
                                    matchKeywordSet.add(k);
                                }
                                int start = prefix.length() + matcherK.start();
                                int end =  prefix.length() + matcherK.end();
                                Pair<Integer, Integer> pair3 = new Pair<>(start, end);
                                homeSearchResultItem.indexPairList.add(pair3);
                            }
                            // The first keyword with no hit ends the loop, and the size check
                            // below then drops the row.
                            if (!matchKeywordSet.contains(k)){
                                break;
                            }
                        }
                        // The suffix is appended after matching, so a keyword that appears only in
                        // the donor text does not count.
                        StringBuilder fullName = new StringBuilder().append(prefix).append(content).append(suffix);
                        homeSearchResultItem.prefix = prefix.toString();
                        homeSearchResultItem.suffix = suffix.toString();
                        homeSearchResultItem.fullName = fullName.toString();
                        // matchKeywordSet holds distinct keywords, so the item is kept only when
                        // the set size equals the number of distinct keywords.
                        if (matchKeywordSet.size() == new HashSet<>(keywordList).size()){
                            resultList.add(homeSearchResultItem);
                        }
                    }
                });

            }

            @Override
            public void doInUIThread() {
                // With no callback the computed rows are discarded.
                if (callback !=null){
                    callback.onConvert(resultList);
                }
            }
        });
    }


    /**
     * Copies the stored fields into a new row, presets fullName to the plain name, and starts an
     * empty indexPairList that the caller appends highlight ranges to. isFavorite is derived from
     * the name alone.
     */
    private static HomeSearchEdgeResultItem generateHomeSearchResultItem(RealmVertexEntity realmVertexEntity) {
        HomeSearchEdgeResultItem item = new HomeSearchEdgeResultItem();
        item.id = realmVertexEntity.id;
        item.owner = realmVertexEntity.owner;
        item.creator = realmVertexEntity.creator;
        item.env = realmVertexEntity.env;
        item.name = realmVertexEntity.name;
        item.typ = realmVertexEntity.typ;
        item.data = realmVertexEntity.data;
        item.sharedCount = realmVertexEntity.sharedCount;
        item.version = realmVertexEntity.version;
        item.updateTime = realmVertexEntity.updateTime;
        item.sharedTime = realmVertexEntity.sharedTime;
        item.createTime = realmVertexEntity.createTime;

        item.fullName = realmVertexEntity.name;
        item.indexPairList = new ArrayList<>();
        item.isDonee = VertexWrapperHelper.checkIsDonee(realmVertexEntity);
        item.isFavorite = VertexWrapperHelper.checkIsFavorite(realmVertexEntity.name);

        return item;
    }

}
