/*
 * Static helpers for the vertex layer. They convert between the plain vertex form
 * (PureVertexEntity), the in-memory wrapper (VertexWrapperEntity), edges and Realm rows, and they
 * rework display names by adding or removing status markers and by mapping the favorite vertex to
 * a fixed title. They also read flags, sub-items and URLs from each vertex's JSON `data` string
 * through fastjson. Ownership and sharing checks compare owner, creator and donee ids with the
 * current uid from CacheManager. Lookups and updates go to one of two singleton maps, live or
 * history, chosen by an `isHistory` flag. An id missing from a map can be replaced by a "not
 * exist" placeholder, which is then stored in that map.
 */
package com.selvotra.data.center.vertex.utils;

import android.util.ArrayMap;
import android.util.ArraySet;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.selvotra.data.center.R;
import app.cache.disk.CacheManager;
import app.core.data.store.db.realm.migration.StringValueEntity;
import com.selvotra.data.center.vertex.history.utils.VertexHistoryWrapperManager;
import com.selvotra.data.center.vertex.model.entity.EdgeEntity;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.PureVertexUrlEntity;
import com.selvotra.data.center.vertex.model.entity.RealmVertexEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.utils.AppResUtils;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ObjectUtils;
import com.selvotra.utils.StringListUtils;
import app.util2.StringUtils;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 皮毛顶点帮助类
 *
 */
public class VertexWrapperHelper {
    /**
     * Private so the class cannot be instantiated; every member is static.
     */
    private VertexWrapperHelper() {
    }

    private static final String TAG = "VertexWrapperHelper";

    /**
     * Inclusive upper bound on a single keyword's `length()` in UTF-16 chars: 60 passes and 61
     * fails.
     */
    private static final int MAX_SINGLE_KEYWORD_LENGTH = 60;

    /**
     * Regex for one character of the class [@|%] that does not follow a '.'. In "a@b" it matches
     * at index 1; in "a.@b" it finds nothing, because the lookbehind rejects the '@'.
     */
    private static final String GROUP_CMD_FORMAT = "(?<!\\.)[@|%]";

    /**
     * Maps each wrapper to a new plain entity with `hideStatus` true. A null or empty input gives
     * a new empty list, never null.
     */
    public static List<PureVertexEntity> convertToPureVertexEntityList(List<VertexWrapperEntity> vertexWrapperEntityList) {
        List<PureVertexEntity> pureVertexEntityList = new ArrayList<>();
        if (ObjectUtils.isNotEmpty(vertexWrapperEntityList)) {
            Stream.of(vertexWrapperEntityList).forEach(vertexWrapperEntity -> pureVertexEntityList.add(generatePureVertexEntity(vertexWrapperEntity)));
        }

        return pureVertexEntityList;
    }

    /**
     * Same as the two-argument form with `hideStatus` true, so the name is stripped of status
     * markers.
     */
    public static PureVertexEntity generatePureVertexEntity(VertexWrapperEntity vertexWrapperEntity) {
        return generatePureVertexEntity(vertexWrapperEntity, true);
    }

    /**
     * Builds a new plain entity field by field. The four lists are copied into new ArrayLists and
     * each URL entry becomes a new PureVertexUrlEntity, so later edits to these lists do not reach
     * the source. Strings and scalars are assigned directly.
     */
    public static PureVertexEntity generatePureVertexEntity(VertexWrapperEntity vertexWrapperEntity, boolean hideStatus) {
        PureVertexEntity pureVertexEntity = new PureVertexEntity();
        pureVertexEntity.id = vertexWrapperEntity.id;
        pureVertexEntity.owner = vertexWrapperEntity.owner;
        pureVertexEntity.creator = vertexWrapperEntity.creator;
        pureVertexEntity.env = vertexWrapperEntity.env;
        // With `hideStatus` the name goes through getPureVertexName(name, false, true): quote,
        // share and warning markers are removed and the favorite keyword is replaced by the
        // favorite title. Without it, the decorated wrapper name is kept as is.
        pureVertexEntity.name = hideStatus ? VertexWrapperHelper.getPureVertexName(vertexWrapperEntity, false) : vertexWrapperEntity.name;
        pureVertexEntity.typ = vertexWrapperEntity.typ;
        pureVertexEntity.data = vertexWrapperEntity.data;
        pureVertexEntity.sharedCount = vertexWrapperEntity.sharedCount;

        // A null or empty list is skipped, so the target field keeps whatever value the new entity
        // starts with. The same holds for children, parents and URLs below.
        List<String> doneeList = vertexWrapperEntity.donees;
        if (ObjectUtils.isNotEmpty(doneeList)) {
            pureVertexEntity.donees = new ArrayList<>(doneeList.size());
            Stream.of(doneeList).forEach(donee -> pureVertexEntity.donees.add(donee));
        }

        pureVertexEntity.version = vertexWrapperEntity.version;
        pureVertexEntity.createTime = vertexWrapperEntity.createTime;
        pureVertexEntity.updateTime = vertexWrapperEntity.updateTime;
        pureVertexEntity.sharedTime = vertexWrapperEntity.sharedTime;

        List<String> childIdList = vertexWrapperEntity.childIdList;
        if (ObjectUtils.isNotEmpty(childIdList)) {
            pureVertexEntity.children = new ArrayList<>(childIdList.size());
            Stream.of(childIdList).forEach(childId -> pureVertexEntity.children.add(childId));
        }

        List<String> parentIdList = vertexWrapperEntity.parentIdList;
        if (ObjectUtils.isNotEmpty(parentIdList)) {
            pureVertexEntity.parentIdList = new ArrayList<>(parentIdList.size());
            Stream.of(parentIdList).forEach(parentId -> pureVertexEntity.parentIdList.add(parentId));
        }

        // URL entries are rebuilt from url and urlName only, so any other field of the source
        // entry is not carried over.
        List<PureVertexUrlEntity> vertexUrlList = vertexWrapperEntity.vertexUrls;
        if (ObjectUtils.isNotEmpty(vertexUrlList)) {
            pureVertexEntity.vertexUrls = new ArrayList<>(vertexUrlList.size());
            Stream.of(vertexUrlList).forEach(pureVertexUrlEntity -> {
                PureVertexUrlEntity vertexUrlEntity = new PureVertexUrlEntity(pureVertexUrlEntity.url, pureVertexUrlEntity.urlName);
                pureVertexEntity.vertexUrls.add(vertexUrlEntity);
            });
        }

        pureVertexEntity.remark = vertexWrapperEntity.remark;
        pureVertexEntity.remarkUpdateTime = vertexWrapperEntity.remarkUpdateTime;

        return pureVertexEntity;
    }

    /**
     * Maps each plain entity through generateVertexWrapperEntity. A null or empty input gives an
     * empty list.
     */
    public static List<VertexWrapperEntity> convertToVertexWrapperEntityList(List<PureVertexEntity> pureVertexEntityList) {
        List<VertexWrapperEntity> vertexWrapperEntityList = new ArrayList<>();
        if (ObjectUtils.isNotEmpty(pureVertexEntityList)) {
            Stream.of(pureVertexEntityList).forEach(pureVertexEntity -> vertexWrapperEntityList.add(generateVertexWrapperEntity(pureVertexEntity)));
        }

        return vertexWrapperEntityList;
    }

    /**
     * Copies a plain entity into a new wrapper and then decorates its name in a fixed order: share
     * (only when there are donees), quote, not-exist warning, and finally the favorite mapping.
     */
    public static VertexWrapperEntity generateVertexWrapperEntity(PureVertexEntity pureVertexEntity) {
        VertexWrapperEntity vertexWrapperEntity = new VertexWrapperEntity();
        vertexWrapperEntity.id = pureVertexEntity.id;
        vertexWrapperEntity.owner = pureVertexEntity.owner;
        vertexWrapperEntity.creator = pureVertexEntity.creator;
        vertexWrapperEntity.env = pureVertexEntity.env;
        vertexWrapperEntity.name = pureVertexEntity.name;
        vertexWrapperEntity.typ = pureVertexEntity.typ;
        vertexWrapperEntity.data = pureVertexEntity.data;
        vertexWrapperEntity.sharedCount = pureVertexEntity.sharedCount;

        List<String> doneeList = pureVertexEntity.donees;
        if (ObjectUtils.isNotEmpty(doneeList)) {
            vertexWrapperEntity.donees = new ArrayList<>(doneeList.size());
            Stream.of(doneeList).forEach(donee -> vertexWrapperEntity.donees.add(donee));
            // The share revision runs only for vertices with donees; it returns the entity's own
            // name when no explicit name is passed.
            vertexWrapperEntity.name = VertexWrapperHelper.getRevisedVertexNameForShare(vertexWrapperEntity);
        }

        vertexWrapperEntity.version = pureVertexEntity.version;
        vertexWrapperEntity.createTime = pureVertexEntity.createTime;
        vertexWrapperEntity.updateTime = pureVertexEntity.updateTime;
        vertexWrapperEntity.sharedTime = pureVertexEntity.sharedTime;

        List<String> children = pureVertexEntity.children;
        if (ObjectUtils.isNotEmpty(children)) {
            vertexWrapperEntity.childIdList = new ArrayList<>(children.size());
            Stream.of(children).forEach(childId -> vertexWrapperEntity.childIdList.add(childId));
        }

        List<String> parentIdList = pureVertexEntity.parentIdList;
        if (ObjectUtils.isNotEmpty(parentIdList)) {
            vertexWrapperEntity.parentIdList = new ArrayList<>(parentIdList.size());
            Stream.of(parentIdList).forEach(parentId -> vertexWrapperEntity.parentIdList.add(parentId));
        }

        List<PureVertexUrlEntity> vertexUrlList = pureVertexEntity.vertexUrls;
        if (ObjectUtils.isNotEmpty(vertexUrlList)) {
            vertexWrapperEntity.vertexUrls = new ArrayList<>(vertexUrlList.size());
            Stream.of(vertexUrlList).forEach(pureVertexUrlEntity -> {
                PureVertexUrlEntity vertexUrlEntity = new PureVertexUrlEntity(pureVertexUrlEntity.url, pureVertexUrlEntity.urlName);
                vertexWrapperEntity.vertexUrls.add(vertexUrlEntity);
            });
        }

        vertexWrapperEntity.remark = pureVertexEntity.remark;
        vertexWrapperEntity.remarkUpdateTime = pureVertexEntity.remarkUpdateTime;

        // Order matters here. The not-exist step reads the flags in `data` and may prefix the
        // warning marker. The last call uses `needPrefix` true, so it only swaps a favorite
        // keyword or title name for the favorite title. A favorite name is therefore the same
        // title whatever ran before.
        vertexWrapperEntity.name = VertexWrapperHelper.getRevisedVertexNameForQuote(vertexWrapperEntity);
        vertexWrapperEntity.name = VertexWrapperHelper.getRevisedVertexNameForNotExist(vertexWrapperEntity);
        vertexWrapperEntity.name = VertexWrapperHelper.getRevisedVertexName(vertexWrapperEntity);

        return vertexWrapperEntity;
    }

    /**
     * True when the keyword is at most MAX_SINGLE_KEYWORD_LENGTH chars. Example: a 60-char keyword
     * is valid, a 61-char one is not.
     */
    public static boolean checkIsKeywordLengthValid(String keyword) {
        return keyword.length() <= MAX_SINGLE_KEYWORD_LENGTH;
    }

    /**
     * A null or empty list counts as valid. Otherwise the list is scanned in order and the method
     * returns false at the first keyword over the limit, without checking the rest.
     */
    public static boolean checkIsAllKeywordLengthValid(List<String> keywordList) {
        if (ObjectUtils.isNotEmpty(keywordList)) {
            for (int i = 0; i < keywordList.size(); i++) {
                String keyword = keywordList.get(i);

                LogUtils.iTag(TAG, "checkIsAllKeywordLengthValid: "
                        + "keyword=" + keyword
                        + " keyword.length()=" + keyword.length());

                // Same limit as checkIsKeywordLengthValid: strictly longer than 60 fails.
                if (keyword.length() > MAX_SINGLE_KEYWORD_LENGTH) {
                    LogUtils.dTag(TAG, "getTargetPosition: "
                            + "keyword=" + keyword
                            + " keyword.length()=" + keyword.length());

                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Null entities are not favorites; otherwise the decision rests only on the name.
     */
    public static boolean checkIsFavorite(PureVertexEntity pureVertexEntity) {
        return pureVertexEntity != null && checkIsFavorite(pureVertexEntity.name);
    }

    public static boolean checkIsFavorite(VertexWrapperEntity vertexWrapperEntity) {
        return vertexWrapperEntity != null && checkIsFavorite(vertexWrapperEntity.name);
    }

    /**
     * Exact, case-sensitive match against either the favorite keyword or the favorite title. Both
     * forms count because wrappers may carry the title after revision while plain entities carry
     * the keyword.
     */
    public static boolean checkIsFavorite(String vertexName) {
        Log.i(TAG, "checkIsFavorite: "
                + "name=" + vertexName);

        return vertexName.equals(VertexStatusConstants.VERTEX_STATUS_FAVORITE_KEYWORD)
                || vertexName.equals(VertexStatusConstants.VERTEX_STATUS_FAVORITE_TITLE);
    }

    /**
     * True as soon as one parent, looked up by id in PureVertexManager, is the favorite vertex. A
     * null entity, no parents, or parents that cannot be found all give false, because
     * checkIsFavorite rejects a null parent.
     */
    public static boolean checkIsInFavorites(PureVertexEntity pureVertexEntity) {
        if (pureVertexEntity != null) {
            List<String> parentIdList = pureVertexEntity.parentIdList;
            if (ObjectUtils.isNotEmpty(parentIdList)) {
                for (String parentId : parentIdList) {
                    // The lookup goes to the plain vertex manager, not to the wrapper maps used by
                    // the wrapper overload.
                    PureVertexEntity parentPureVertexEntity = PureVertexManager.getInstance().getPureVertexEntity(parentId);

                    LogUtils.iTag(TAG, "checkIsInFavorites: "
                            + "pureVertexEntity.name=" + pureVertexEntity.name
                            + " parentId=" + parentId
                            + " vertexEntity.name=" + safeGetName(parentPureVertexEntity));

                    if (checkIsFavorite(parentPureVertexEntity)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Same test as the plain overload, but each parent is looked up in the live wrapper map, never
     * the history map.
     */
    public static boolean checkIsInFavorites(VertexWrapperEntity vertexWrapperEntity) {
        if (vertexWrapperEntity != null) {
            List<String> parentIdList = vertexWrapperEntity.parentIdList;
            if (ObjectUtils.isNotEmpty(parentIdList)) {
                for (String parentId : parentIdList) {
                    // A parent missing from the live map comes back null here, which
                    // checkIsFavorite treats as not favorite.
                    VertexWrapperEntity parentVertexWrapperEntity = VertexWrapperHelper.getVertexWrapperEntity(parentId);

                    LogUtils.iTag(TAG, "checkIsInFavorites: "
                            + "vertexWrapperEntity.name=" + vertexWrapperEntity.name
                            + " parentId=" + parentId
                            + " wrapperEntity.name=" + safeGetName(parentVertexWrapperEntity));

                    if (checkIsFavorite(parentVertexWrapperEntity)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Reads the UI flag from `vertexExt`, which must be non-null for this call.
     */
    public static boolean checkIsSubitemShowing(VertexWrapperEntity vertexWrapperEntity) {
        return vertexWrapperEntity.vertexExt.isSubitemShowing;
    }

    /**
     * Returns the ids listed under the sub-item key as a set. A missing or empty list gives a new
     * empty ArraySet, so callers can call contains() on it without a null check.
     */
    public static Set<String> getSubitemSet(VertexWrapperEntity vertexWrapperEntity) {
        List<String> subitemList = VertexWrapperHelper.getSubitemList(vertexWrapperEntity);

        Set<String> subitemSet = new ArraySet<>();

        if (ObjectUtils.isNotEmpty(subitemList)) {
            // Collecting into a set drops duplicate ids.
            subitemSet = Stream.of(subitemList).collect(Collectors.toSet());
        }

        return subitemSet;
    }

    /**
     * Keeps only children that are also listed as sub-items, in the order of `childIdList`.
     * Example: children [a, b, c] with sub-items [c, a, x] give [a, c]; x is dropped because it is
     * not a child.
     */
    public static List<String> getActualSubitemList(VertexWrapperEntity vertexWrapperEntity) {
        Log.i(TAG, "getActualSubitemList: "
                + "vertexWrapperEntity=" + vertexWrapperEntity);

        Set<String> subitemSet = getSubitemSet(vertexWrapperEntity);

        List<String> actualSubitemList = new ArrayList<>(0);
        List<String> childIdList = vertexWrapperEntity.childIdList;
        if (ObjectUtils.isNotEmpty(childIdList)) {
            // The lambda captures `subitemSet`, which is assigned once here, so it is effectively
            // final.
            actualSubitemList = Stream.of(childIdList).filter(childId -> subitemSet.contains(childId)).collect(Collectors.toList());
        }

        return actualSubitemList;
    }

    /**
     * Reads the "s.2nd" id list from `data`, but only for vertices whose `typ` is exactly "fun
     * setSecondary()" and whose type and data are both non-blank. Any other case returns null, as
     * does a data object without that key.
     */
    @SuppressWarnings("unchecked")
    public static List<String> getSubitemList(VertexWrapperEntity vertexWrapperEntity) {
        List<String> subitemList = null;

        String type = vertexWrapperEntity.typ;
        String data = vertexWrapperEntity.data;

        if (!(StringUtils.isBlank(type)
                || StringUtils.isBlank(data))
                && type.equals("fun setSecondary()")) {

            // `data` is parsed as a JSON object, and the value under "s.2nd" is cast without
            // checks to a list of strings; fastjson returns JSON arrays as List instances.
            subitemList = (List<String>) JSON.parseObject(data, new TypeReference<Map<String, Object>>() {
            }).get("s.2nd");
        }

        return subitemList;
    }

    /**
     * Same pattern as getSubitemList, for the "fun openUrl()" type and the "s.url" key; null when
     * the type differs, a field is blank, or the key is absent.
     */
    public static String getUrl(VertexWrapperEntity vertexWrapperEntity) {
        String url = null;

        String type = vertexWrapperEntity.typ;
        String data = vertexWrapperEntity.data;
        if (!(StringUtils.isBlank(type)
                || StringUtils.isBlank(data))
                && type.equals("fun openUrl()")) {

            // The cast expects the "s.url" value to be a JSON string.
            url = (String) JSON.parseObject(data, new TypeReference<Map<String, Object>>() {
            }).get("s.url");
        }

        return url;
    }

    /**
     * A vertex counts as a URL vertex only if getUrl yields a non-blank string, so the type alone
     * is not enough.
     */
    public static boolean checkIsUrl(VertexWrapperEntity vertexWrapperEntity) {
        String url = getUrl(vertexWrapperEntity);

        return !StringUtils.isBlank(url);
    }

    /**
     * Decided from the name alone by VertexOfficialHelper.
     */
    public static boolean checkIsOfficial(VertexWrapperEntity vertexWrapperEntity) {
        return VertexOfficialHelper.isOfficialVertex(vertexWrapperEntity.name);
    }

    /**
     * A name beginning with '@' or '%' forces the group command type whatever `type` says; a null
     * name or any other first character returns `type` unchanged.
     */
    public static String getVertexType(String name, String type) {
        if (name != null
                && (name.startsWith(String.valueOf('@'))
                || name.startsWith(String.valueOf('%')))) {
            return "fun groupCmd()";
        }

        return type;
    }

    /**
     * Tests the stored `typ`, not the name; getVertexType is where a name prefix turns into this
     * type.
     */
    public static boolean checkIsGroupCmd(VertexWrapperEntity vertexWrapperEntity) {
        String type = vertexWrapperEntity.typ;

        return !StringUtils.isBlank(type)
                && type.equals("fun groupCmd()");
    }

    /**
     * Requires both the group command type and a leading '@'. A group command named with '%' is
     * matched by checkIsGroupCmdPercent instead.
     */
    public static boolean checkIsGroupCmdAt(VertexWrapperEntity vertexWrapperEntity) {
        String name = vertexWrapperEntity.name;

        return checkIsGroupCmd(vertexWrapperEntity) && name.startsWith(String.valueOf('@'));
    }

    public static boolean checkIsGroupCmdPercent(VertexWrapperEntity vertexWrapperEntity) {
        String name = vertexWrapperEntity.name;

        return checkIsGroupCmd(vertexWrapperEntity) && name.startsWith(String.valueOf('%'));
    }

    /**
     * Scans from index 0, so a leading '@' or '%' itself counts as a match at index 0.
     */
    public static int getInvalidGroupCmdIndex(String vertexName) {
        return VertexWrapperHelper.getInvalidGroupCmdIndex(vertexName, false);
    }

    public static int getInvalidGroupCmdIndex(String vertexName, boolean exceptHeader) {
        int invalidGroupCmdIndex = -1;
        int beginIndex = exceptHeader ? 1 : 0;
        // With `exceptHeader` true, a one-char name such as "@" has no index 1 to start from, so
        // -1 comes back without running the regex.
        if (beginIndex < vertexName.length()) {
            Pattern pattern = Pattern.compile(GROUP_CMD_FORMAT);
            Matcher matcher = pattern.matcher(vertexName);
            // find(int) resets the matcher but still searches the whole input, so the lookbehind
            // can see the character before `beginIndex`. Example: in ".%" with `exceptHeader`
            // true, the '%' at index 1 follows a '.' and is rejected.
            if (matcher.find(beginIndex)) {
                invalidGroupCmdIndex = matcher.start();
            }
        }

        return invalidGroupCmdIndex;
    }

    public static boolean checkHasInvalidGroupCmd(String vertexName) {
        return VertexWrapperHelper.checkHasInvalidGroupCmd(vertexName, false);
    }

    /**
     * Any match index is at least `beginIndex`, since the search starts there, while a miss is -1;
     * so this is true exactly when a match was found.
     */
    public static boolean checkHasInvalidGroupCmd(String vertexName, boolean exceptHeader) {
        int invalidGroupCmdIndex = getInvalidGroupCmdIndex(vertexName, exceptHeader);
        int beginIndex = exceptHeader ? 1 : 0;
        // Example: "@a%b" with `exceptHeader` true gives index 2, and 2 >= 1 is true.
        return invalidGroupCmdIndex >= beginIndex;
    }

    /**
     * Returns true at the first parent, looked up in the live wrapper map, that counts as foreign
     * under checkHasForeignParent. Parents that cannot be found only log an error and are skipped.
     */
    private static boolean checkHasForeignParentAdvanced(VertexWrapperEntity vertexWrapperEntity, List<String> parentIdList) {
        if (ObjectUtils.isNotEmpty(parentIdList)) {
            for (String parentId : parentIdList) {
                VertexWrapperEntity parentVertexWrapperEntity = getVertexWrapperEntity(parentId);

                if (checkHasForeignParent(vertexWrapperEntity, parentVertexWrapperEntity)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * A parent is foreign when its creator differs from the child's creator while the parent is
     * owned by the current uid. Example: child creator "u2", parent creator "u1", parent owner
     * equal to the cached uid gives true.
     */
    public static boolean checkHasForeignParent(VertexWrapperEntity vertexWrapperEntity,
                                                VertexWrapperEntity parentVertexWrapperEntity) {
        if (parentVertexWrapperEntity != null
                && parentVertexWrapperEntity.creator != null) {

            LogUtils.vTag(TAG, "checkHasForeignParent: "
                    + "parentVertexWrapperEntity.creator=" + parentVertexWrapperEntity.creator
                    + " vertexWrapperEntity.creator=" + vertexWrapperEntity.creator
                    + " parentVertexWrapperEntity.owner=" + parentVertexWrapperEntity.owner
                    + " uid=" + CacheManager.getInstance().getUid());

            // Both conditions must hold. A parent created by the same creator, or owned by someone
            // other than the current user, is not foreign.
            if (!(parentVertexWrapperEntity.creator.equals(vertexWrapperEntity.creator))
                    && parentVertexWrapperEntity.owner.equals(CacheManager.getInstance().getUid())) {
                return true;
            }
        } else {
            // A missing parent, or one without a creator, is logged at error level and ends in
            // false.
            LogUtils.eTag(TAG, "checkHasForeignParent: "
                    + "parentVertexWrapperEntity=" + parentVertexWrapperEntity);
        }

        return false;
    }

    /**
     * Checks every id in the entity's own parent list against the live map.
     */
    public static boolean checkHasForeignParent(VertexWrapperEntity vertexWrapperEntity) {
        List<String> parentIdList = vertexWrapperEntity.parentIdList;
        return checkHasForeignParentAdvanced(vertexWrapperEntity, parentIdList);
    }

    /**
     * Logs at warn level on every call, then decides from `typ` and `data` via the string
     * overload.
     */
    public static boolean checkIsHighlight(VertexWrapperEntity vertexWrapperEntity) {
        Log.w(TAG, "checkIsHighlight: vertexWrapperEntity.name=" + vertexWrapperEntity.name
                + " vertexWrapperEntity.data=" + vertexWrapperEntity.data);

        return checkIsHighlight(vertexWrapperEntity.typ,  vertexWrapperEntity.data);
    }

    /**
     * True when the JSON in `data` has a "g.flag" list containing "hl". Blank data, a missing key
     * or an empty list give false.
     */
    @SuppressWarnings("unchecked")
    public static boolean checkIsHighlight(String typ, String data) {
        if (!StringUtils.isBlank(data)) {
            // The flag list is read fresh from `data` on each call; nothing is cached.
            List<String> flagList = (List<String>) JSON.parseObject(data, new TypeReference<Map<String, Object>>() {
            }).get("g.flag");
            if (ObjectUtils.isNotEmpty(flagList)) {
                for (String flag : flagList) {
                    if (flag.equals("hl")) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Same shape as checkIsHighlight, looking for the "c" flag instead.
     */
    public static boolean checkIsComplete(VertexWrapperEntity vertexWrapperEntity) {
        Log.w(TAG, "checkIsComplete: vertexWrapperEntity.name=" + vertexWrapperEntity.name
                + " vertexWrapperEntity.data=" + vertexWrapperEntity.data);

        return checkIsComplete(vertexWrapperEntity.typ, vertexWrapperEntity.data);
    }

    /**
     * Scans "g.flag" for an exact "c" entry and returns false for blank data or a missing or empty
     * list.
     */
    @SuppressWarnings("unchecked")
    public static boolean checkIsComplete(String typ, String data) {
        if (!StringUtils.isBlank(data)) {
            List<String> flagList = (List<String>) JSON.parseObject(data, new TypeReference<Map<String, Object>>() {
            }).get("g.flag");
            if (ObjectUtils.isNotEmpty(flagList)) {
                for (String flag : flagList) {
                    if (flag.equals("c")) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * The vertex's extend data with the "c" entry of its "g.flag" list toggled, as the whole map.
     * Other keys already in the data are kept because the full map is re-serialized.
     */
    public static String toggleCompleteData(VertexWrapperEntity vertexWrapperEntity) {
        // The current state is read before parsing, and it decides whether "c" is added or removed
        // below.
        boolean isComplete = checkIsComplete(vertexWrapperEntity);
        Map<String, Object> extendDataMap = new HashMap<>();
        String data = vertexWrapperEntity.data;
        if (!StringUtils.isBlank(data)) {
            extendDataMap = JSON.parseObject(data, new TypeReference<Map<String, Object>>() {
            });
        }
        // The value is cast without checks; when the key is absent a new list is used, so the
        // toggle also works on vertices that have no flags yet.
        List<String> gFlagList = (List<String>) extendDataMap.get("g.flag");
        if (gFlagList == null) {
            gFlagList = new ArrayList<>();
        }
        // toggle the "complete" flag
        if (!isComplete) {
            // Adds one "c". Example: {"g.flag":["hl"]} becomes {"g.flag":["hl","c"]}.
            gFlagList.add("c");
        } else {
            // Only the first "c" is removed. If the list held two, checkIsComplete would still
            // report true afterwards.
            int index = StringListUtils.getTargetPosition(gFlagList, "c");
            if (index >= 0) {
                gFlagList.remove(index);
            }
        }
        // Writing the list back is needed when it was newly created; for a list that came from the
        // map it replaces the entry with the same object.
        extendDataMap.put("g.flag", gFlagList);
        return JSON.toJSONString(extendDataMap);
    }

    /**
     * The vertex's extend data with its highlight toggled, as the whole map. The two "g.format"
     * colors and the "hl" entry in "g.flag" are added or removed together, so they stay in step
     * for data changed only here.
     */
    public static String toggleHighlightData(VertexWrapperEntity vertexWrapperEntity) {
        // The current state is read before parsing and decides which way both the colors and the
        // flag move.
        boolean isHighlight = checkIsHighlight(vertexWrapperEntity);
        Map<String, Object> extendDataMap = new HashMap<>();
        String data = vertexWrapperEntity.data;
        if (!StringUtils.isBlank(data)) {
            extendDataMap = JSON.parseObject(data, new TypeReference<Map<String, Object>>() {
            });
        }
        // "g.format" is cast without checks to a string map; when absent, a new ArrayMap is used
        // so the colors can still be written.
        Map<String, String> gFormatMap = (Map<String, String>) extendDataMap.get("g.format");
        if (gFormatMap == null) {
            gFormatMap = new ArrayMap<>();
        }
        // Handled like the format map: a missing flag list is replaced by a new one.
        List<String> gFlagList = (List<String>) extendDataMap.get("g.flag");
        if (gFlagList == null) {
            gFlagList = new ArrayList<>();
        }
        // toggle highlight colors (background / font) together with the "highlight" flag
        if (!isHighlight) {
            gFormatMap.put("c.b", "#FFCDFFE1");
            gFormatMap.put("c.f", "#FF3CD290");
            gFlagList.add("hl");
        } else {
            gFormatMap.remove("c.b");
            gFormatMap.remove("c.f");
            int index = StringListUtils.getTargetPosition(gFlagList, "hl");
            if (index >= 0) {
                gFlagList.remove(index);
            }
        }
        // Both keys are written back, so data that had neither ends with an empty "g.format" and
        // "g.flag" after a toggle off.
        extendDataMap.put("g.format", gFormatMap);
        extendDataMap.put("g.flag", gFlagList);
        return JSON.toJSONString(extendDataMap);
    }

    /**
     * Whitespace-only remarks count as no remark.
     */
    public static boolean checkHasRemark(VertexWrapperEntity vertexWrapperEntity) {
        return !StringUtils.isBlank(vertexWrapperEntity.remark);
    }

    /**
     * True only for a non-null, non-empty URL list.
     */
    public static boolean checkHasLink(VertexWrapperEntity vertexWrapperEntity) {
        return ObjectUtils.isNotEmpty(vertexWrapperEntity.vertexUrls);
    }

    /**
     * Plain entities keep child ids in `children`; wrappers keep them in `childIdList`.
     */
    public static boolean checkHasChild(PureVertexEntity pureVertexEntity) {
        return ObjectUtils.isNotEmpty(pureVertexEntity.children);
    }

    public static boolean checkHasChild(VertexWrapperEntity vertexWrapperEntity) {
        return ObjectUtils.isNotEmpty(vertexWrapperEntity.childIdList);
    }

    /**
     * A donee is a vertex that has donees and is not owned by its creator (owner differs from
     * creator).
     */
    public static boolean checkIsDonee(PureVertexEntity pureVertexEntity) {
        List<String> doneeList = pureVertexEntity.donees;
        boolean isOwn = VertexWrapperHelper.checkIsOwn(pureVertexEntity);
        return ObjectUtils.isNotEmpty(doneeList) && !isOwn;
    }

    public static boolean checkIsDonee(VertexWrapperEntity vertexWrapperEntity) {
        List<String> doneeList = vertexWrapperEntity.donees;
        boolean isOwn = VertexWrapperHelper.checkIsOwn(vertexWrapperEntity);
        return ObjectUtils.isNotEmpty(doneeList) && !isOwn;
    }

    /**
     * Same rule as the other overloads, read through the Realm accessors; `donees` holds
     * StringValueEntity rows rather than strings.
     */
    public static boolean checkIsDonee(RealmVertexEntity realmVertexEntity) {
        RealmList<StringValueEntity> doneeList = realmVertexEntity.realmGet$donees();
        boolean isOwn = VertexWrapperHelper.checkIsOwn(realmVertexEntity);
        return ObjectUtils.isNotEmpty(doneeList) && !isOwn;
    }

    /**
     * Compares only owner and creator. Unlike checkIsDonee, it does not require any donees.
     */
    public static boolean checkIsForeign(VertexWrapperEntity vertexWrapperEntity) {
        return !vertexWrapperEntity.owner.equals(vertexWrapperEntity.creator);
    }

    public static boolean checkHasDonees(VertexWrapperEntity vertexWrapperEntity) {
        return ObjectUtils.isNotEmpty(vertexWrapperEntity.donees);
    }

    /**
     * The mirror of checkIsDonee: donees present and owner equal to creator. For a vertex with
     * donees exactly one of the two is true.
     */
    public static boolean checkIsDonor(PureVertexEntity pureVertexEntity) {
        List<String> doneeList = pureVertexEntity.donees;
        boolean isOwn = VertexWrapperHelper.checkIsOwn(pureVertexEntity);
        return ObjectUtils.isNotEmpty(doneeList) && isOwn;
    }

    public static boolean checkIsDonor(VertexWrapperEntity vertexWrapperEntity) {
        List<String> doneeList = vertexWrapperEntity.donees;
        boolean isOwn = VertexWrapperHelper.checkIsOwn(vertexWrapperEntity);
        return ObjectUtils.isNotEmpty(doneeList) && isOwn;
    }

    /**
     * Looks in the live map.
     */
    public static boolean checkNeedLoadEdge(List<String> idList) {
        return checkNeedLoadEdge(idList, false);
    }

    public static boolean checkNeedLoadEdge(List<String> idList, boolean isHistory) {
        // Returns true at the first id that is not in the chosen map, meaning edges still have to
        // be loaded; a null or empty id list needs nothing and gives false.
        if (ObjectUtils.isNotEmpty(idList)) {
            for (int i = 0; i < idList.size(); i++) {
                String id = idList.get(i);

                // This uses the plain lookup (needDeal = false), so a missing id yields null and
                // leaves the matching map untouched.
                VertexWrapperEntity vertexWrapperEntity = getVertexWrapperEntitySmart(id, isHistory, false);

                if (vertexWrapperEntity == null) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Index of the first equal string, as computed by StringListUtils.
     */
    public static int getTargetPosition(List<String> stringList, String targetString) {
        return StringListUtils.getTargetPosition(stringList, targetString);
    }

    /**
     * Index of the first Realm row whose value equals `targetString`. An empty list or a blank
     * target gives -1 without scanning.
     */
    public static int getTargetPosition(RealmList<StringValueEntity> realmStringList, String targetString) {
        if (ObjectUtils.isNotEmpty(realmStringList) && !StringUtils.isBlank(targetString)) {
            for (int i = 0; i < realmStringList.size(); i++) {
                String currentString = realmStringList.get(i).realmGet$value();

                if (targetString.equals(currentString)) {
                    return i;
                }
            }
        }

        return -1;
    }

    /**
     * Matches by vertex id, not by name, and returns the first matching index or -1. Every
     * compared id is logged at info level.
     */
    public static int getTargetPositionForVertexList(List<VertexWrapperEntity> vertexWrapperList, String targetString) {
        if (ObjectUtils.isNotEmpty(vertexWrapperList) && !StringUtils.isBlank(targetString)) {
            for (int i = 0; i < vertexWrapperList.size(); i++) {
                String id = vertexWrapperList.get(i).id;

                Log.i(TAG, "getTargetPosition: "
                        + "id=" + id
                        + " target=" + targetString);

                if (targetString.equals(id)) {
                    Log.d(TAG, "getTargetPosition: "
                            + "id=" + id
                            + " target=" + targetString);

                    return i;
                }
            }
        }

        return -1;
    }

    /**
     * 检查是否捐赠给自己
     *
     * @param pureVertexEntity 要检查的皮毛顶点
     * @return 是否捐赠给自己
     */
    public static boolean checkIsDonateToMe(PureVertexEntity pureVertexEntity) {
        // All three conditions must hold; the donee-list search runs only after the first two
        // pass, because && stops at the first false.
        List<String> doneeList = pureVertexEntity.donees;

        if (checkIsDonee(pureVertexEntity)
                && checkIsSelf(pureVertexEntity.owner)
                && getTargetPosition(doneeList, pureVertexEntity.owner) >= 0) {
            return true;
        }

        return false;
    }

    public static boolean checkIsDonateToMe(VertexWrapperEntity vertexWrapperEntity) {
        List<String> doneeList = vertexWrapperEntity.donees;

        // Requires the entity to be a donee, its owner to be the current uid, and that owner to
        // appear in the donee list.
        if (checkIsDonee(vertexWrapperEntity)
                && checkIsSelf(vertexWrapperEntity.owner)
                && getTargetPosition(doneeList, vertexWrapperEntity.owner) >= 0) {
            return true;
        }

        return false;
    }

    /**
     * Realm counterpart of the wrapper overload, using the RealmList index search.
     */
    public static boolean checkIsDonateToMe(RealmVertexEntity realmVertexEntity) {
        RealmList<StringValueEntity> doneeList = realmVertexEntity.realmGet$donees();

        return checkIsDonee(realmVertexEntity)
                && checkIsSelf(realmVertexEntity.realmGet$owner())
                && getTargetPosition(doneeList, realmVertexEntity.realmGet$owner()) >= 0;
    }

    /**
     * A blank uid never counts as the current user, even when the cached uid is blank too.
     */
    public static boolean checkIsSelf(String uid) {
        return !StringUtils.isBlank(uid)
                && uid.equals(CacheManager.getInstance().getUid());
    }

    /**
     * Exact equality of owner and creator; this is the "own" test used by the donee and donor
     * checks.
     */
    public static boolean checkIsOwn(PureVertexEntity pureVertexEntity) {
        return pureVertexEntity.owner.equals(pureVertexEntity.creator);
    }

    public static boolean checkIsOwn(VertexWrapperEntity vertexWrapperEntity) {
        return vertexWrapperEntity.owner.equals(vertexWrapperEntity.creator);
    }

    public static boolean checkIsOwn(RealmVertexEntity realmVertexEntity) {
        return realmVertexEntity.realmGet$owner().equals(realmVertexEntity.realmGet$creator());
    }

    /**
     * A vertex is marked as not existing when its "g.flag" list contains
     * "vertex_status_delete_test", the flag that dealVertexWrapperEntity writes into placeholders.
     */
    @SuppressWarnings("unchecked")
    public static boolean checkIsNotExist(PureVertexEntity pureVertexEntity) {
        String data = pureVertexEntity.data;
        if (!StringUtils.isBlank(data)) {
            List<String> flagList = (List<String>) JSON.parseObject(data, new TypeReference<Map<String, Object>>() {
            }).get("g.flag");
            if (ObjectUtils.isNotEmpty(flagList)) {
                for (String flag : flagList) {
                    if (flag.equals("vertex_status_delete_test")) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Same flag test as the plain overload, reading the wrapper's `data`.
     */
    @SuppressWarnings("unchecked")
    public static boolean checkIsNotExist(VertexWrapperEntity vertexWrapperEntity) {
        String data = vertexWrapperEntity.data;
        if (!StringUtils.isBlank(data)) {
            List<String> flagList = (List<String>) JSON.parseObject(data, new TypeReference<Map<String, Object>>() {
            }).get("g.flag");
            if (ObjectUtils.isNotEmpty(flagList)) {
                for (String flag : flagList) {
                    if (flag.equals("vertex_status_delete_test")) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Uses `needPrefix` true, so only the favorite mapping runs and the other revisions are
     * skipped.
     */
    public static String getRevisedVertexName(VertexWrapperEntity vertexWrapperEntity) {
        return getRevisedVertexName(vertexWrapperEntity, true);
    }

    /**
     * Passes no explicit name, so the entity's own name is revised.
     */
    public static String getRevisedVertexNameForNotExist(VertexWrapperEntity vertexWrapperEntity) {
        return getRevisedVertexNameForNotExist(vertexWrapperEntity, null);
    }

    /**
     * Adds the warning marker to vertices flagged as not existing; other vertices keep the name
     * unchanged.
     */
    public static String getRevisedVertexNameForNotExist(VertexWrapperEntity vertexWrapperEntity, String vertexName) {
        if (StringUtils.isBlank(vertexName)) {
            vertexName = vertexWrapperEntity.name;
        }

        // The flag check reads the entity's `data`, not the name passed in, so the explicit name
        // only changes which text gets the prefix.
        if (VertexWrapperHelper.checkIsNotExist(vertexWrapperEntity)) {
            if (StringUtils.isBlank(vertexName)) {
                vertexName = AppResUtils.getString(R.string.vertex_not_exist);
            }

            // The startsWith test keeps the prefix from being added twice when an already revised
            // name is passed through again.
            if (!vertexName.startsWith(VertexStatusConstants.VERTEX_STATUS_WARNING)) {
                vertexName = String.format("%s%s", VertexStatusConstants.VERTEX_STATUS_WARNING, vertexName);
            }
        }

        return vertexName;
    }

    /**
     * Delegates with no explicit name, so the result is the entity's current name.
     */
    public static String getRevisedVertexNameForShare(VertexWrapperEntity vertexWrapperEntity) {
        return VertexWrapperHelper.getRevisedVertexNameForShare(vertexWrapperEntity, null);
    }

    /**
     * A blank `vertexName` falls back to the entity's name; otherwise the given name is returned
     * as is.
     */
    public static String getRevisedVertexNameForShare(VertexWrapperEntity vertexWrapperEntity, String vertexName) {
        if (StringUtils.isBlank(vertexName)) {
            vertexName = vertexWrapperEntity.name;
        }

        return vertexName;
    }

    /**
     * Delegates with no explicit name.
     */
    public static String getRevisedVertexNameForQuote(VertexWrapperEntity vertexWrapperEntity) {
        return getRevisedVertexNameForQuote(vertexWrapperEntity, null);
    }

    /**
     * Same fallback rule as the share form: a blank argument is replaced by the entity's name.
     */
    public static String getRevisedVertexNameForQuote(VertexWrapperEntity vertexWrapperEntity, String vertexName) {
        if (StringUtils.isBlank(vertexName)) {
            vertexName = vertexWrapperEntity.name;
        }

        return vertexName;
    }

    /**
     * Starts from the entity's stored name. Example: with `needPrefix` false and the not-exist
     * flag set, the name gains the warning prefix before the favorite check.
     */
    public static String getRevisedVertexName(VertexWrapperEntity vertexWrapperEntity, boolean needPrefix) {
        String vertexName = vertexWrapperEntity.name;

        // the full revision chain only runs when needPrefix is false
        if (!needPrefix) {
            vertexName = VertexWrapperHelper.getRevisedVertexNameForNotExist(vertexWrapperEntity,
                    VertexWrapperHelper.getRevisedVertexNameForQuote(vertexWrapperEntity,
                            VertexWrapperHelper.getRevisedVertexNameForShare(vertexWrapperEntity, vertexName)));
        }

        // The favorite test reads `vertexWrapperEntity.name`, not the revised `vertexName`, so a
        // favorite always ends as the favorite title regardless of the revisions above.
        if (VertexWrapperHelper.checkIsFavorite(vertexWrapperEntity)) {
            vertexName = VertexStatusConstants.VERTEX_STATUS_FAVORITE_TITLE;
        }

        return vertexName;
    }

    /**
     * Maps the exact favorite name constant to the favorite keyword; any other string, with any
     * differing character, is returned unchanged.
     */
    public static String getRevisedVertexName(String vertexName) {
        if (vertexName.equals(VertexStatusConstants.VERTEX_STATUS_FAVORITE_NAME)) {
            return VertexStatusConstants.VERTEX_STATUS_FAVORITE_KEYWORD;
        }

        return vertexName;
    }

    /**
     * Defaults: `changeFavorite` false and `checkIsFavorite` true.
     */
    public static String getPureVertexName(VertexWrapperEntity vertexWrapperEntity) {
        return getPureVertexName(vertexWrapperEntity.name);
    }

    public static String getPureVertexName(VertexWrapperEntity vertexWrapperEntity, boolean changeFavorite) {
        return getPureVertexName(vertexWrapperEntity.name, changeFavorite);
    }

    /**
     * Keeps the favorite marker and maps the favorite keyword to the title.
     */
    public static String getPureVertexName(String vertexName) {
        return VertexWrapperHelper.getPureVertexName(vertexName, false);
    }

    public static String getPureVertexName(String vertexName, boolean changeFavorite) {
        return VertexWrapperHelper.getPureVertexName(vertexName, changeFavorite, true);
    }

    /**
     * Strips status markers. A null or blank name becomes "" first, so the replacements never see
     * null.
     */
    public static String getPureVertexName(String vertexName, boolean changeFavorite,
                                           boolean checkIsFavorite) {
        if (StringUtils.isBlank(vertexName)) {
            vertexName = "";
        } else {
            // replaceAll treats each marker constant as a regular expression and removes every
            // occurrence, not just a leading one.
            vertexName = vertexName.replaceAll(VertexStatusConstants.VERTEX_STATUS_QUOTE, "")
                    .replaceAll(VertexStatusConstants.VERTEX_STATUS_SHARE, "")
                    .replaceAll(VertexStatusConstants.VERTEX_STATUS_WARNING, "");
        }

        // Runs before the `changeFavorite` step, so any favorite keyword has already become the
        // title when that removal runs.
        if (checkIsFavorite) {
            vertexName = vertexName.replaceAll(VertexStatusConstants.VERTEX_STATUS_FAVORITE_KEYWORD,
                    VertexStatusConstants.VERTEX_STATUS_FAVORITE_TITLE);
        }

        // Removes every match of the favorite marker, again treated as a regex.
        if (changeFavorite) {
            vertexName = vertexName.replaceAll(VertexStatusConstants.VERTEX_STATUS_FAVORITE,
                    "");
        }

        return vertexName;
    }

    /**
     * Picks between two naming routes. If `needPrefix` is set or the vertex is currently shown as
     * a title, markers are stripped; otherwise the full revision chain adds them.
     */
    public static String getVertexName(VertexWrapperEntity vertexWrapperEntity, boolean needPrefix,
                                       boolean isRevise) {
        String vertexName = vertexWrapperEntity.name;

        // `vertexExt` must be non-null when `needPrefix` is false, because its flag is read only
        // in that case.
        if (needPrefix || vertexWrapperEntity.vertexExt.isTitleNow) {
            vertexName = VertexWrapperHelper.getPureVertexName(vertexName, isRevise);
        } else {
            vertexName = VertexWrapperHelper.getRevisedVertexName(vertexWrapperEntity, false);
        }

        return vertexName;
    }

    public static String getAddressBookName(String vertexName) {
        return vertexName.replaceFirst(String.valueOf('@'), "");
    }

    /**
     * Removes the first '%' in the string. Example: "%abc" gives "abc".
     */
    public static String getFilterKeyword(String filterKeywordLowerCase) {
        return filterKeywordLowerCase.replaceFirst(String.valueOf('%'), "");
    }

    public static String getTrimmed(String vertexNameAfterFilter) {
        return vertexNameAfterFilter.trim();
    }

    /**
     * A null parent list counts as zero parents.
     */
    public static int getParentCount(VertexWrapperEntity vertexWrapperEntity) {
        if (vertexWrapperEntity.parentIdList != null) {
            return vertexWrapperEntity.parentIdList.size();
        }

        return 0;
    }

    /**
     * A null URL list counts as zero links.
     */
    public static int getLinkCount(VertexWrapperEntity vertexWrapperEntity) {
        if (vertexWrapperEntity.vertexUrls != null) {
            return vertexWrapperEntity.vertexUrls.size();
        }

        return 0;
    }

    /**
     * Uses `isCopy` true and fills a new wrapper.
     */
    public static VertexWrapperEntity copyVertexWrapperEntity(VertexWrapperEntity vertexWrapperEntity) {
        return VertexWrapperHelper.copyVertexWrapperEntity(vertexWrapperEntity, true);
    }

    /**
     * Always fills a fresh target, so the two entities share no lists afterwards; strings are
     * shared.
     */
    public static VertexWrapperEntity copyVertexWrapperEntity(VertexWrapperEntity vertexWrapperEntity,
                                                              boolean isCopy) {
        VertexWrapperEntity copiedVertexWrapperEntity = new VertexWrapperEntity();

        return shallowCopyVertexWrapperEntity(copiedVertexWrapperEntity, vertexWrapperEntity, isCopy);
    }

    /**
     * Defaults: `needRevisedName` false, so the name is copied as is.
     */
    public static VertexWrapperEntity shallowCopyVertexWrapperEntity(VertexWrapperEntity targetVertexWrapperEntity,
                                                                     VertexWrapperEntity sourceVertexWrapperEntity,
                                                                     boolean isCopy) {
        return shallowCopyVertexWrapperEntity(targetVertexWrapperEntity, sourceVertexWrapperEntity, isCopy, false);
    }

    /**
     * Defaults: `excludeCollection` false, so the four lists are replaced.
     */
    public static VertexWrapperEntity shallowCopyVertexWrapperEntity(VertexWrapperEntity targetVertexWrapperEntity,
                                                                     VertexWrapperEntity sourceVertexWrapperEntity,
                                                                     boolean isCopy,
                                                                     boolean needRevisedName) {
        return shallowCopyVertexWrapperEntity(targetVertexWrapperEntity, sourceVertexWrapperEntity,
                isCopy, needRevisedName, false);
    }

    /**
     * Copies the source's fields into an existing target and returns that target. `vertexExt` is
     * not assigned, so the target keeps its own.
     */
    public static VertexWrapperEntity shallowCopyVertexWrapperEntity(VertexWrapperEntity targetVertexWrapperEntity,
                                                                     VertexWrapperEntity sourceVertexWrapperEntity,
                                                                     boolean isCopy,
                                                                     boolean needRevisedName,
                                                                     boolean excludeCollection) {
        targetVertexWrapperEntity.id = sourceVertexWrapperEntity.id;
        targetVertexWrapperEntity.owner = sourceVertexWrapperEntity.owner;
        targetVertexWrapperEntity.creator = sourceVertexWrapperEntity.creator;
        targetVertexWrapperEntity.env = sourceVertexWrapperEntity.env;
        // `needRevisedName` applies only the favorite mapping (needPrefix true), so a favorite
        // source yields the favorite title in the target.
        targetVertexWrapperEntity.name = needRevisedName ? VertexWrapperHelper.getRevisedVertexName(sourceVertexWrapperEntity) : sourceVertexWrapperEntity.name;
        targetVertexWrapperEntity.typ = sourceVertexWrapperEntity.typ;
        targetVertexWrapperEntity.data = sourceVertexWrapperEntity.data;
        targetVertexWrapperEntity.sharedCount = sourceVertexWrapperEntity.sharedCount;

        targetVertexWrapperEntity.version = sourceVertexWrapperEntity.version;
        targetVertexWrapperEntity.createTime = sourceVertexWrapperEntity.createTime;
        targetVertexWrapperEntity.updateTime = sourceVertexWrapperEntity.updateTime;
        targetVertexWrapperEntity.sharedTime = sourceVertexWrapperEntity.sharedTime;

        // With `excludeCollection` true, the target keeps its own donee, child, parent and URL
        // lists untouched.
        if (!excludeCollection) {
            // Each list is replaced by a new one even when the source list is null or empty, so
            // after this branch the target never has null lists.
            targetVertexWrapperEntity.donees = new ArrayList<>();
            List<String> doneeList = sourceVertexWrapperEntity.donees;
            if (ObjectUtils.isNotEmpty(doneeList)) {
                Stream.of(doneeList).forEach(donee -> targetVertexWrapperEntity.donees.add(donee));
            }

            targetVertexWrapperEntity.childIdList = new ArrayList<>();
            List<String> childIdList = sourceVertexWrapperEntity.childIdList;
            if (ObjectUtils.isNotEmpty(childIdList)) {
                Stream.of(childIdList).forEach(childId -> targetVertexWrapperEntity.childIdList.add(childId));
            }

            targetVertexWrapperEntity.parentIdList = new ArrayList<>();
            List<String> parentIdList = sourceVertexWrapperEntity.parentIdList;
            if (ObjectUtils.isNotEmpty(parentIdList)) {
                Stream.of(parentIdList).forEach(parentId -> targetVertexWrapperEntity.parentIdList.add(parentId));
            }

            // URL entries are recreated from url and urlName, so editing the target's entries
            // leaves the source unchanged.
            targetVertexWrapperEntity.vertexUrls = new ArrayList<>();
            List<PureVertexUrlEntity> vertexUrlList = sourceVertexWrapperEntity.vertexUrls;
            if (ObjectUtils.isNotEmpty(vertexUrlList)) {
                Stream.of(vertexUrlList).forEach(vertexUrlEntity -> {
                    PureVertexUrlEntity vertexUrl = new PureVertexUrlEntity(vertexUrlEntity.url, vertexUrlEntity.urlName);
                    targetVertexWrapperEntity.vertexUrls.add(vertexUrl);
                });
            }
        }

        // Remark fields are copied whether or not collections are excluded.
        targetVertexWrapperEntity.remark = sourceVertexWrapperEntity.remark;
        targetVertexWrapperEntity.remarkUpdateTime = sourceVertexWrapperEntity.remarkUpdateTime;

        return targetVertexWrapperEntity;
    }

    /**
     * Forwards to the singleton live map; the overloads differ only in which flags are passed on.
     */
    public static void updateVertexWrapperMap(VertexWrapperEntity vertexWrapperEntity) {
        VertexWrapperManager.getInstance().updateVertexWrapperMap(vertexWrapperEntity);
    }

    public static void updateVertexWrapperMap(VertexWrapperEntity vertexWrapperEntity, boolean removeIfAny) {
        VertexWrapperManager.getInstance().updateVertexWrapperMap(vertexWrapperEntity, removeIfAny);
    }

    public static void updateVertexWrapperMap(VertexWrapperEntity vertexWrapperEntity, boolean removeIfAny, boolean needUpdateRelation) {
        VertexWrapperManager.getInstance().updateVertexWrapperMap(vertexWrapperEntity, removeIfAny, needUpdateRelation);
    }

    /**
     * Forwards removal to the live map by entity.
     */
    public static void expungeVertexWrapperMap(VertexWrapperEntity vertexWrapperEntity) {
        VertexWrapperManager.getInstance().expungeVertexWrapperMap(vertexWrapperEntity);
    }

    /**
     * Forwards removal to the live map by id.
     */
    public static void expungeVertexWrapperMap(String childId) {
        VertexWrapperManager.getInstance().expungeVertexWrapperMap(childId);
    }

    /**
     * Reads from the live map; the null checks in this class treat a null result as a missing id.
     */
    public static VertexWrapperEntity getVertexWrapperEntity(String vertexId) {
        return VertexWrapperManager.getInstance().getVertexWrapperEntity(vertexId);
    }

    /**
     * Defaults `removeIfAny` to true.
     */
    public static void updateVertexWrapperMapSmart(VertexWrapperEntity vertexWrapperEntity,
                                                   boolean isHistory) {
        VertexWrapperHelper.updateVertexWrapperMapSmart(vertexWrapperEntity, isHistory, true);
    }

    /**
     * Sends the update to the history map or the live map, never both.
     */
    public static void updateVertexWrapperMapSmart(VertexWrapperEntity vertexWrapperEntity,
                                                   boolean isHistory, boolean removeIfAny) {
        if (isHistory) {
            updateVertexHistoryWrapperMap(vertexWrapperEntity, removeIfAny);
        } else {
            updateVertexWrapperMap(vertexWrapperEntity, removeIfAny);
        }
    }

    /**
     * Removes from exactly one of the two maps, chosen by `isHistory`.
     */
    public static void expungeVertexWrapperMapSmart(VertexWrapperEntity vertexWrapperEntity,
                                                    boolean isHistory) {
        if (isHistory) {
            expungeVertexHistoryWrapperMap(vertexWrapperEntity);
        } else {
            expungeVertexWrapperMap(vertexWrapperEntity);
        }
    }

    /**
     * Defaults `needDeal` to true, so a missing id produces and stores a placeholder.
     */
    public static VertexWrapperEntity getVertexWrapperEntitySmart(String vertexId, boolean isHistory) {
        return VertexWrapperHelper.getVertexWrapperEntitySmart(vertexId, isHistory, true);
    }

    /**
     * Reads from the map chosen by `isHistory`.
     */
    public static VertexWrapperEntity getVertexWrapperEntitySmart(String vertexId, boolean isHistory,
                                                                  boolean needDeal) {
        VertexWrapperEntity vertexWrapperEntity;
        if (isHistory) {
            vertexWrapperEntity = getVertexHistoryWrapperEntity(vertexId);
        } else {
            vertexWrapperEntity = getVertexWrapperEntity(vertexId);
        }

        // With `needDeal` true, a missing entry is replaced by a placeholder that is also stored
        // in the same map, so the next lookup of that id finds it. With false, the raw result,
        // possibly null, is returned.
        return needDeal ? dealVertexWrapperEntity(vertexWrapperEntity, vertexId, isHistory) : vertexWrapperEntity;
    }

    /**
     * Checks membership in the chosen map without creating anything.
     */
    public static boolean containsVertexWrapperEntitySmart(String vertexId, boolean isHistory) {
        return isHistory ? containsVertexHistoryWrapperEntity(vertexId) : containsVertexWrapperEntity(vertexId);
    }

    public static boolean containsVertexWrapperEntity(String vertexId) {
        return VertexWrapperManager.getInstance().containsVertexWrapperEntity(vertexId);
    }

    /**
     * Returns the live manager's map object itself.
     */
    public static Map<String, VertexWrapperEntity> getVertexWrapperMap() {
        return VertexWrapperManager.getInstance().getVertexWrapperMap();
    }

    public static void clearVertexWrapperMap() {
        VertexWrapperManager.getInstance().clearVertexWrapperMap();
    }

    /**
     * The history methods mirror the live ones and go to the history manager's map instead.
     */
    public static void updateVertexHistoryWrapperMap(VertexWrapperEntity vertexWrapperEntity) {
        VertexHistoryWrapperManager.getInstance().updateVertexWrapperMap(vertexWrapperEntity);
    }

    public static void updateVertexHistoryWrapperMap(VertexWrapperEntity vertexWrapperEntity, boolean removeIfAny) {
        VertexHistoryWrapperManager.getInstance().updateVertexWrapperMap(vertexWrapperEntity, removeIfAny);
    }

    public static void updateVertexHistoryWrapperMap(VertexWrapperEntity vertexWrapperEntity, boolean removeIfAny, boolean needUpdateRelation) {
        VertexHistoryWrapperManager.getInstance().updateVertexWrapperMap(vertexWrapperEntity, removeIfAny, needUpdateRelation);
    }

    public static void expungeVertexHistoryWrapperMap(VertexWrapperEntity vertexWrapperEntity) {
        VertexHistoryWrapperManager.getInstance().expungeVertexWrapperMap(vertexWrapperEntity);
    }

    public static void expungeVertexHistoryWrapperMap(String childId) {
        VertexHistoryWrapperManager.getInstance().expungeVertexWrapperMap(childId);
    }

    public static VertexWrapperEntity getVertexHistoryWrapperEntity(String vertexId) {
        return VertexHistoryWrapperManager.getInstance().getVertexWrapperEntity(vertexId);
    }

    public static boolean containsVertexHistoryWrapperEntity(String vertexId) {
        return VertexHistoryWrapperManager.getInstance().containsVertexWrapperEntity(vertexId);
    }

    public static Map<String, VertexWrapperEntity> getVertexHistoryWrapperMap() {
        return VertexHistoryWrapperManager.getInstance().getVertexWrapperMap();
    }

    public static void clearVertexHistoryWrapperMap() {
        VertexHistoryWrapperManager.getInstance().clearVertexWrapperMap();
    }

    /**
     * Returns null for a null input; otherwise builds a wrapper with copied lists and decorates
     * its name.
     */
    public static VertexWrapperEntity convertToVertexWrapperEntity(PureVertexEntity pureVertexEntity) {
        VertexWrapperEntity vertexWrapperEntity = null;

        if (pureVertexEntity != null) {
            // A second variable is used because `vertexWrapperEntity` is reassigned and so cannot
            // be captured by the lambdas below; `newVertexWrapperEntity` is effectively final.
            VertexWrapperEntity newVertexWrapperEntity = new VertexWrapperEntity();
            vertexWrapperEntity = newVertexWrapperEntity;

            vertexWrapperEntity.id = pureVertexEntity.id;
            vertexWrapperEntity.owner = pureVertexEntity.owner;
            vertexWrapperEntity.creator = pureVertexEntity.creator;
            vertexWrapperEntity.env = pureVertexEntity.env;
            vertexWrapperEntity.name = pureVertexEntity.name;
            vertexWrapperEntity.typ = pureVertexEntity.typ;
            vertexWrapperEntity.data = pureVertexEntity.data;
            vertexWrapperEntity.sharedCount = pureVertexEntity.sharedCount;

            List<String> doneeList = pureVertexEntity.donees;
            if (ObjectUtils.isNotEmpty(doneeList)) {
                vertexWrapperEntity.donees = new ArrayList<>(doneeList.size());
                Stream.of(doneeList).forEach(donee -> newVertexWrapperEntity.donees.add(donee));
                // The share revision runs only when donees are present.
                vertexWrapperEntity.name = VertexWrapperHelper.getRevisedVertexNameForShare(vertexWrapperEntity);
            }

            vertexWrapperEntity.version = pureVertexEntity.version;
            vertexWrapperEntity.createTime = pureVertexEntity.createTime;
            vertexWrapperEntity.updateTime = pureVertexEntity.updateTime;
            vertexWrapperEntity.sharedTime = pureVertexEntity.sharedTime;

            List<String> children = pureVertexEntity.children;
            if (ObjectUtils.isNotEmpty(children)) {
                vertexWrapperEntity.childIdList = new ArrayList<>(children.size());
                Stream.of(children).forEach(childId -> newVertexWrapperEntity.childIdList.add(childId));
            }

            List<String> parentIdList = pureVertexEntity.parentIdList;
            if (ObjectUtils.isNotEmpty(parentIdList)) {
                vertexWrapperEntity.parentIdList = new ArrayList<>(parentIdList.size());
                Stream.of(parentIdList).forEach(parentId -> newVertexWrapperEntity.parentIdList.add(parentId));
            }

            List<PureVertexUrlEntity> vertexUrlList = pureVertexEntity.vertexUrls;
            if (ObjectUtils.isNotEmpty(vertexUrlList)) {
                vertexWrapperEntity.vertexUrls = new ArrayList<>(vertexUrlList.size());
                Stream.of(vertexUrlList).forEach(pureVertexUrlEntity -> {
                    PureVertexUrlEntity vertexUrlEntity = new PureVertexUrlEntity(pureVertexUrlEntity.url, pureVertexUrlEntity.urlName);
                    newVertexWrapperEntity.vertexUrls.add(vertexUrlEntity);
                });
            }

            vertexWrapperEntity.remark = pureVertexEntity.remark;
            vertexWrapperEntity.remarkUpdateTime = pureVertexEntity.remarkUpdateTime;

            // Adds the warning prefix when the data carries the not-exist flag.
            vertexWrapperEntity.name = VertexWrapperHelper.getRevisedVertexNameForNotExist(vertexWrapperEntity);

            // Runs after the warning step, so a favorite vertex always ends with the favorite
            // title even if it was also prefixed.
            if (checkIsFavorite(vertexWrapperEntity)) {
                vertexWrapperEntity.name = VertexStatusConstants.VERTEX_STATUS_FAVORITE_TITLE;
            }
        }

        return vertexWrapperEntity;
    }

    /**
     * Builds a wrapper from an edge with the same field copies and name steps as the plain-entity
     * conversion; the edge must not be null.
     */
    public static VertexWrapperEntity convertToVertexWrapperEntity(EdgeEntity edgeEntity) {
        VertexWrapperEntity vertexWrapperEntity = new VertexWrapperEntity();

        vertexWrapperEntity.id = edgeEntity.id;
        vertexWrapperEntity.owner = edgeEntity.owner;
        vertexWrapperEntity.creator = edgeEntity.creator;
        vertexWrapperEntity.env = edgeEntity.env;
        vertexWrapperEntity.name = edgeEntity.name;
        vertexWrapperEntity.typ = edgeEntity.typ;
        vertexWrapperEntity.data = edgeEntity.data;
        vertexWrapperEntity.sharedCount = edgeEntity.sharedCount;

        List<String> doneeList = edgeEntity.donees;
        if (ObjectUtils.isNotEmpty(doneeList)) {
            vertexWrapperEntity.donees = new ArrayList<>(doneeList.size());
            Stream.of(doneeList).forEach(donee -> vertexWrapperEntity.donees.add(donee));
            // Only vertices with donees go through the share revision.
            vertexWrapperEntity.name = VertexWrapperHelper.getRevisedVertexNameForShare(vertexWrapperEntity);
        }

        vertexWrapperEntity.version = edgeEntity.version;
        vertexWrapperEntity.createTime = edgeEntity.createTime;
        vertexWrapperEntity.updateTime = edgeEntity.updateTime;
        vertexWrapperEntity.sharedTime = edgeEntity.sharedTime;

        List<String> childIdList = edgeEntity.childIdList;
        if (ObjectUtils.isNotEmpty(childIdList)) {
            vertexWrapperEntity.childIdList = new ArrayList<>(childIdList.size());
            Stream.of(childIdList).forEach(childId -> vertexWrapperEntity.childIdList.add(childId));
        }

        List<String> parentIdList = edgeEntity.parentIdList;
        if (ObjectUtils.isNotEmpty(parentIdList)) {
            vertexWrapperEntity.parentIdList = new ArrayList<>(parentIdList.size());
            Stream.of(parentIdList).forEach(parentId -> vertexWrapperEntity.parentIdList.add(parentId));
        }

        List<PureVertexUrlEntity> vertexUrlList = edgeEntity.vertexUrls;
        if (ObjectUtils.isNotEmpty(vertexUrlList)) {
            vertexWrapperEntity.vertexUrls = new ArrayList<>(vertexUrlList.size());
            Stream.of(vertexUrlList).forEach(pureVertexUrlEntity -> {
                PureVertexUrlEntity vertexUrlEntity = new PureVertexUrlEntity(pureVertexUrlEntity.url, pureVertexUrlEntity.urlName);
                vertexWrapperEntity.vertexUrls.add(vertexUrlEntity);
            });
        }

        vertexWrapperEntity.remark = edgeEntity.remark;
        vertexWrapperEntity.remarkUpdateTime = edgeEntity.remarkUpdateTime;

        // Not-exist prefix first, favorite title last, as in the plain-entity conversion.
        vertexWrapperEntity.name = VertexWrapperHelper.getRevisedVertexNameForNotExist(vertexWrapperEntity);

        if (checkIsFavorite(vertexWrapperEntity)) {
            vertexWrapperEntity.name = VertexStatusConstants.VERTEX_STATUS_FAVORITE_TITLE;
        }

        return vertexWrapperEntity;
    }

    /**
     * Returns null instead of reading the name when the entity is null; used here when logging
     * lookups that may have missed.
     */
    public static String safeGetName(PureVertexEntity pureVertexEntity) {
        return pureVertexEntity != null ? pureVertexEntity.name : null;
    }

    public static String safeGetName(VertexWrapperEntity vertexWrapperEntity) {
        return vertexWrapperEntity != null ? vertexWrapperEntity.name : null;
    }

    /**
     * Parents are resolved in the live map only.
     */
    public static List<VertexWrapperEntity> getParentList(VertexWrapperEntity vertexWrapperEntity) {
        return getVertexWrapperEntityList(vertexWrapperEntity.parentIdList);
    }

    /**
     * Children are resolved in the live map only.
     */
    public static List<VertexWrapperEntity> getChildren(VertexWrapperEntity vertexWrapperEntity) {
        return getVertexWrapperEntityList(vertexWrapperEntity.childIdList);
    }

    /**
     * Resolves ids in order from the live map. Whatever the lookup returns, null included, is
     * added, so the result has the same size and order as `idList`.
     */
    public static List<VertexWrapperEntity> getVertexWrapperEntityList(List<String> idList) {
        List<VertexWrapperEntity> vertexWrapperEntityList = new ArrayList<>();
        if (ObjectUtils.isNotEmpty(idList)) {
            Stream.of(idList).forEach(id -> vertexWrapperEntityList.add(getVertexWrapperEntity(id)));
        }

        return vertexWrapperEntityList;
    }

    /**
     * Turns a missing lookup result into a placeholder vertex; a non-null entity is returned
     * unchanged. `isDeleteHistory` selects which map receives the placeholder.
     */
    public static VertexWrapperEntity dealVertexWrapperEntity(VertexWrapperEntity vertexWrapperEntity,
                                                              String vertexId,
                                                              boolean isDeleteHistory) {
        LogUtils.vTag(TAG, "dealVertexWrapperEntity: "
                + "vertexId=" + vertexId
                + " isDeleteHistory=" + isDeleteHistory
                + " vertexWrapperEntity=" + vertexWrapperEntity);

        // The placeholder takes the requested id and the current uid as owner; creator and the
        // lists are not set.
        if (vertexWrapperEntity == null) {
            vertexWrapperEntity = new VertexWrapperEntity();
            vertexWrapperEntity.id = vertexId;
            vertexWrapperEntity.owner = CacheManager.getInstance().getUid();
            // The name already carries the warning prefix, so getRevisedVertexNameForNotExist
            // leaves it unchanged.
            vertexWrapperEntity.name = String.format("%s%s", VertexStatusConstants.VERTEX_STATUS_WARNING,
                    AppResUtils.getString(R.string.vertex_not_exist));
            // Data is {"g.flag":["vertex_status_delete_test"]}, so checkIsNotExist reports true
            // for the placeholder.
            Map<String, List<String>> dataMap = new HashMap<>();
            List<String> flagList = new ArrayList<>();
            flagList.add("vertex_status_delete_test");
            dataMap.put("g.flag", flagList);
            vertexWrapperEntity.data = JSON.toJSONString(dataMap);

            // Stored through the two-argument smart update, so `removeIfAny` is true.
            VertexWrapperHelper.updateVertexWrapperMapSmart(vertexWrapperEntity, isDeleteHistory);
        }

        // The caller gets the same instance that was put in the map.
        return vertexWrapperEntity;
    }
}
