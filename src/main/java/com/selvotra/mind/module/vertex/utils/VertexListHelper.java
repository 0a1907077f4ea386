/*
 * Converts and filters vertex lists for display. findVertexListAsync turns each PureVertexEntity
 * into a RealmVertexEntity and back through VertexRealmManager in an IO-thread step, then passes
 * the results to a callback in a UI-thread step. reorganizeFavoriteEdgeList picks out a favorite
 * root followed by its children in childIdList order. filterVertexList drops vertices named with
 * the at separator when the typed text starts with the percent separator.
 */
package com.selvotra.mind.module.vertex.utils;

import android.util.ArrayMap;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Predicate;
import com.selvotra.common.mvx.utils.rxjava.RxjavaUtil;
import com.selvotra.common.mvx.utils.rxjava.bean.CommonRxTask;
import com.selvotra.data.center.database.realm.manager.VertexRealmManager;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.RealmVertexEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.data.center.vertex.utils.VertexEntityHelper;
import com.selvotra.data.center.vertex.utils.VertexWrapperHelper;
import com.selvotra.mind.module.utils.ClickableSpanHelper;
import com.selvotra.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VertexListHelper {
    private static final String TAG = VertexListHelper.class.getSimpleName();

    private VertexListHelper() {
    }

    public static void findVertexListAsync(List<PureVertexEntity> pureVertexEntityList, VertexListHelper.FindVertexListCallback findVertexListCallback) {
        RxjavaUtil.executeRxTask(new CommonRxTask<Void>() {
            // Belongs to this task instance, so separate calls never share results; the callback
            // gets an empty list for null or empty input.
            List<PureVertexEntity> resultList = new ArrayList<>();

            @Override
            public void doInIOThread() {

                if (ObjectUtils.isNotEmpty(pureVertexEntityList)) {
                    Stream.of(pureVertexEntityList).forEach(pureVertexEntity -> {
                        RealmVertexEntity vertexEntity = VertexEntityHelper.generateRealmVertexEntity(pureVertexEntity);
                        PureVertexEntity vertexEntityItem = VertexRealmManager.getInstance().generatePureVertexEntity(vertexEntity);
                        resultList.add(vertexEntityItem);
                    });
                }

            }

            @Override
            public void doInUIThread() {
                // A null callback is allowed; the conversion still runs and its result is simply
                // dropped.
                if (findVertexListCallback != null) {
                    findVertexListCallback.onConvert(resultList);

                }
            }

        });
    }


    public interface FindVertexListCallback {
        void onConvert(List<PureVertexEntity> rootIdList);
    }

    /**
     * Keeps entities that pass the predicate, registers each in VertexWrapperHelper's wrapper map
     * without updating the explicit list, and separates the favorite itself from the rest, which
     * are keyed by id. The result is the favorite, then those of its childIdList entries found
     * among the rest; children absent from the input are skipped. With several favorites the last
     * one processed wins; with none, or with empty input, the result is empty. Example: favorite F
     * with children [a, b, c] and input F, c, a give [F, a, c].
     */
    public static List<VertexWrapperEntity> reorganizeFavoriteEdgeList(List<PureVertexEntity> originalVertexEntityList, boolean isFavoriteSelfOnly) {
        List<VertexWrapperEntity> retList = new ArrayList<>();

        if (ObjectUtils.isNotEmpty(originalVertexEntityList)) {
            // One-element array so the lambda below can assign the favorite.
            VertexWrapperEntity[] favoriteVertexWrapperEntityHolder = {null};
            Map<String, VertexWrapperEntity> vertexWrapperEntityMap = new ArrayMap<>(originalVertexEntityList.size());

            Predicate<PureVertexEntity> predicate = new Predicate<PureVertexEntity>() {
                @Override
                public boolean test(PureVertexEntity pureVertexEntity) {
                    boolean isFavorite;
                    // When true, only the favorite passes, so no children are found and the result
                    // is at most [F]; otherwise vertices inside favorites pass too.
                    if (isFavoriteSelfOnly) {
                        isFavorite = VertexWrapperHelper.checkIsFavorite(pureVertexEntity);
                    } else {
                        isFavorite = VertexWrapperHelper.checkIsFavorite(pureVertexEntity) || VertexWrapperHelper.checkIsInFavorites(pureVertexEntity);
                    }
                    return isFavorite;
                }
            };

            Stream.of(originalVertexEntityList).filter(predicate).forEach(pureVertexEntity -> {
                VertexWrapperEntity vertexWrapperEntityItem = VertexWrapperHelper.generateVertexWrapperEntity(pureVertexEntity);
                boolean updateExplicitList = false;
                VertexWrapperHelper.updateVertexWrapperMap(vertexWrapperEntityItem, updateExplicitList);

                boolean isFavorite = VertexWrapperHelper.checkIsFavorite(pureVertexEntity);
                if (isFavorite) {
                    favoriteVertexWrapperEntityHolder[0] = vertexWrapperEntityItem;
                } else {
                    vertexWrapperEntityMap.put(vertexWrapperEntityItem.id, vertexWrapperEntityItem);
                }
            });

            if (favoriteVertexWrapperEntityHolder[0] != null) {
                retList.add(favoriteVertexWrapperEntityHolder[0]);

                List<String> vertexIdList = favoriteVertexWrapperEntityHolder[0].childIdList;
                if (ObjectUtils.isNotEmpty(vertexIdList)) {
                    Stream.of(vertexIdList).forEach(vertexId -> {
                        if (vertexWrapperEntityMap.containsKey(vertexId)) {
                            VertexWrapperEntity vertexWrapperEntity = vertexWrapperEntityMap.get(vertexId);
                            retList.add(vertexWrapperEntity);
                        }
                    });
                }
            }
        }

        return retList;
    }

    /**
     * oldStr must be non-null. If its trimmed form starts with the percent separator, returns a
     * new list without vertices whose name starts with the at separator, or an empty list for null
     * or empty input. Otherwise returns vertexList itself, which may be null.
     */
    public static List<PureVertexEntity> filterVertexList(String oldStr, List<PureVertexEntity> vertexList) {
        List<PureVertexEntity> retList = new ArrayList<>(0);

        if (oldStr.trim().startsWith(ClickableSpanHelper.SEPARATOR_PERCENT)) {
            if (ObjectUtils.isNotEmpty(vertexList)) {
                retList = Stream.of(vertexList).filter(pureVertexEntity -> {
                    String edgeName = pureVertexEntity.name;
                    return !edgeName.startsWith(ClickableSpanHelper.SEPARATOR_AT);
                }).collect(Collectors.toList());
            }
        } else {
            retList = vertexList;
        }

        return retList;
    }

}
