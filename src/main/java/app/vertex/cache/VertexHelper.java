package app.vertex.cache;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selvotra.data.center.R;
import com.selvotra.data.center.vertex.model.entity.EdgeEntity;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.PureVertexUrlEntity;
import com.selvotra.data.center.vertex.model.entity.RealmVertexEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.utils.LogUtils;

import app.cache.disk.CacheManager;
import app.util2.CollectionUtils;
import app.util2.ResourceUtils;
import app.util2.StringUtils;
import app.vertex.follow.cache.PelbeTixCache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Vertex rules of the org-keyed caches: org keys ("PJ#..." is a project, any other space is keyed
 * by its owner), wrappers built from pure vertices and kept in VertexWrapperCache (deleted-history
 * wrappers in the g.r.e.a caches), the "g.flag" data flags, the favorite chain name, the system
 * daily vertex (env "sys:daily") and donee/donor sharing.
 */
public class VertexHelper {
    public static final String TAG = VertexHelper.class.getSimpleName();
    public static final String logTag = TAG;
    public static final String DEFAULT_VALUE = "";

    public static final String TYPE_GROUP_CMD = "fun groupCmd()";
    public static final String TYPE_OPEN_URL = "fun openUrl()";
    public static final String TYPE_SECONDARY = "fun setSecondary()";
    public static final String TYPE_EXTERNAL = "ext";
    public static final String ENV_SYS_DAILY = "sys:daily";
    public static final String FLAG_DELETED = "vertex_status_delete_test";
    public static final String FLAG_HIGHLIGHT = "hl";
    public static final String FLAG_COMPLETE = "c";
    public static final int MAX_KEYWORD_LENGTH = 60;
    public static final String GROUP_CMD_PATTERN = "(?<!\\.)[@|%]";

    private VertexHelper() {
    }

    // region org keys and users

    public static boolean isProjectId(String id) {
        return id != null && id.startsWith(PrefixTypeMap.typeToPrefix.get("project"));
    }

    public static boolean isProjectOrg(String org) {
        return isProjectId(org);
    }

    public static boolean isGroupKey(String key) {
        return isProjectId(key);
    }

    public static boolean isOrgValid(String org) {
        return isProjectId(org);
    }

    /**
     * A key that is no project id names a user's own space.
     */
    public static boolean isOwnerKey(String key) {
        return !isProjectId(key);
    }

    public static boolean isUserIdPrefix(String id) {
        return id != null && id.startsWith(PrefixTypeMap.typeToPrefix.get("personal"));
    }

    /**
     * A blank uid is never the current user.
     */
    public static boolean isCurrentUser(String uid) {
        return !StringUtils.isBlank(uid) && uid.equals(CacheManager.getInstance().getUid());
    }

    public static boolean isSelfKey(String key) {
        return isCurrentUser(key);
    }

    public static boolean isSelfOwned(String owner) {
        return isCurrentUser(owner);
    }

    /**
     * Project vertices live under their org, all others under their owner.
     */
    public static String resolveGroupKey(VertexWrapperEntity vertex) {
        if (vertex == null) {
            return null;
        }
        return isProjectId(vertex.org) ? vertex.org : vertex.owner;
    }

    public static String resolveOrgKey(PureVertexEntity vertex) {
        if (vertex == null) {
            return null;
        }
        return isProjectId(vertex.org) ? vertex.org : vertex.owner;
    }

    public static String resolveRealmOrgKey(RealmVertexEntity vertex) {
        return isProjectId(vertex.realmGet$org()) ? vertex.realmGet$org() : vertex.realmGet$owner();
    }

    public static String resolveOwnerKey(RealmVertexEntity vertex) {
        return resolveRealmOrgKey(vertex);
    }

    public static String getVertexOwner(PureVertexEntity vertex) {
        return resolveOrgKey(vertex);
    }

    public static String getOwnerKey(VertexWrapperEntity vertex) {
        return resolveGroupKey(vertex);
    }

    public static String getOwnerId(VertexWrapperEntity vertex) {
        return resolveGroupKey(vertex);
    }

    public static String getWrapperKey(VertexWrapperEntity vertex) {
        return resolveGroupKey(vertex);
    }

    public static String getWrapperOwner(VertexWrapperEntity vertex) {
        return resolveGroupKey(vertex);
    }

    public static String getMindIdForProject(VertexWrapperEntity vertex) {
        return resolveGroupKey(vertex);
    }

    public static String getUid(VertexWrapperEntity vertex) {
        return resolveGroupKey(vertex);
    }

    public static String getEventName(VertexWrapperEntity vertex) {
        return resolveGroupKey(vertex);
    }

    // endregion

    // region ownership and sharing

    public static boolean isProjectGroup(VertexWrapperEntity vertex) {
        return vertex != null && isProjectId(vertex.org);
    }

    public static boolean isProjectOrgPure(PureVertexEntity vertex) {
        return vertex != null && isProjectId(vertex.org);
    }

    public static boolean isProject(RealmVertexEntity vertex) {
        return vertex != null && isProjectId(vertex.realmGet$org());
    }

    public static boolean isEditable(VertexWrapperEntity vertex) {
        return isProjectGroup(vertex);
    }

    public static boolean isOwned(VertexWrapperEntity vertex) {
        return vertex != null && vertex.owner != null && vertex.owner.equals(vertex.creator);
    }

    /**
     * Owned by its creator, and that creator is the current user.
     */
    public static boolean isOwnerCreator(VertexWrapperEntity vertex) {
        return isOwned(vertex) && isCurrentUser(vertex.creator);
    }

    public static boolean isCreatedByMe(VertexWrapperEntity vertex) {
        return vertex != null && isCurrentUser(vertex.creator);
    }

    public static boolean isOwner(VertexWrapperEntity vertex) {
        return vertex != null && isCurrentUser(vertex.owner);
    }

    public static boolean isDeletable(VertexWrapperEntity vertex) {
        return isOwner(vertex);
    }

    public static boolean isRemovable(VertexWrapperEntity vertex) {
        return isOwner(vertex);
    }

    /**
     * Donee: the vertex has donees and its owner is not its creator.
     */
    public static boolean isWrapperSharedToOthers(VertexWrapperEntity vertex) {
        return vertex != null && CollectionUtils.isNotEmpty(vertex.donees) && !isOwned(vertex);
    }

    public static boolean isShared(VertexWrapperEntity vertex) {
        return isWrapperSharedToOthers(vertex);
    }

    public static boolean isSharedToOthersPure(PureVertexEntity vertex) {
        return vertex != null && CollectionUtils.isNotEmpty(vertex.donees)
                && !(vertex.owner != null && vertex.owner.equals(vertex.creator));
    }

    public static boolean isDonee(RealmVertexEntity vertex) {
        String owner = vertex.realmGet$owner();
        return CollectionUtils.isNotEmpty(vertex.realmGet$donees()) && !(owner != null && owner.equals(vertex.realmGet$creator()));
    }

    /**
     * Donor: the vertex has donees and its owner is its creator.
     */
    public static boolean isOwnedAndShared(VertexWrapperEntity vertex) {
        return vertex != null && CollectionUtils.isNotEmpty(vertex.donees) && isOwned(vertex);
    }

    public static boolean needGreenTint(VertexWrapperEntity vertex) {
        return isOwnedAndShared(vertex);
    }

    /**
     * A vertex the system provides: the daily vertex or the favorite chain.
     */
    public static boolean isDefault(VertexWrapperEntity vertex) {
        return isSysDaily(vertex) || isSpecialName(vertex);
    }

    /**
     * True when the parent was made by someone else and is owned by the current user.
     */
    public static boolean isForeignParentOf(VertexWrapperEntity vertex, VertexWrapperEntity parent) {
        if (vertex == null || parent == null || parent.creator == null) {
            LogUtils.log(Log.DEBUG, TAG, "isForeignParentOf: parent=" + parent);
            return false;
        }
        return !parent.creator.equals(vertex.creator) && isCurrentUser(parent.owner);
    }

    public static boolean isForeignParent(VertexWrapperEntity vertex, VertexWrapperEntity parent, String groupKey,
                                          boolean includeDeleted) {
        return isForeignParentOf(vertex, parent);
    }

    /**
     * Any parent in the vertex's group (from RelationCache) that is a foreign parent of it.
     */
    public static boolean hasAnyForeignParent(VertexWrapperEntity vertex) {
        if (vertex == null) {
            return false;
        }
        String groupKey = resolveGroupKey(vertex);
        Set<String> parentIds = new HashSet<>(RelationCache.getInstance().getChildrenOf(vertex));
        parentIds.addAll(RelationCache.getInstance().getParentsOf(vertex));
        for (String parentId : parentIds) {
            if (isForeignParentOf(vertex, lookupWrapperById(groupKey, parentId))) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasForeignParent(VertexWrapperEntity vertex) {
        return hasAnyForeignParent(vertex);
    }

    /**
     * Same as {@link #hasAnyForeignParent}; the flag (include deleted parents) does not change the
     * answer, since parents are looked up from the cache as they are.
     */
    public static boolean hasAnyForeignParentWith(VertexWrapperEntity vertex, boolean includeDeleted) {
        return hasAnyForeignParent(vertex);
    }

    /**
     * Any child of the vertex for which the vertex is a foreign parent.
     */
    public static boolean hasForeignChild(VertexWrapperEntity vertex) {
        if (vertex == null || CollectionUtils.isEmpty(vertex.childIdList)) {
            return false;
        }
        String groupKey = resolveGroupKey(vertex);
        for (String childId : vertex.childIdList) {
            if (isForeignParentOf(lookupWrapperById(groupKey, childId), vertex)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isInLocalIndex(VertexWrapperEntity vertex) {
        return vertex != null && PelbeTixCache.getInstance().containsVertex(vertex.id);
    }

    public static boolean isWrapperFollowed(VertexWrapperEntity vertex) {
        return isInLocalIndex(vertex);
    }

    /**
     * Already among the current user's own cached vertices.
     */
    public static boolean isAdded(VertexWrapperEntity vertex) {
        String uid = CacheManager.getInstance().getUid();
        return vertex != null && !StringUtils.isBlank(uid)
                && PureVertexCache.getInstance().getVertex(uid, vertex.id) != null;
    }

    // endregion

    // region names

    public static boolean isSpecialNameValue(String name) {
        return name != null && (name.equals(FavoriteChainLabels.favoriteChainKeyword)
                || name.equals(FavoriteChainLabels.favoriteChainLabel));
    }

    public static boolean isFavoriteName(String name) {
        return isSpecialNameValue(name);
    }

    /**
     * The favorite chain, by its keyword or its title.
     */
    public static boolean isSpecialName(VertexWrapperEntity vertex) {
        return vertex != null && isSpecialNameValue(vertex.name);
    }

    public static boolean hasSpecialNamePure(PureVertexEntity vertex) {
        return vertex != null && isSpecialNameValue(vertex.name);
    }

    public static boolean isIconVertex(VertexWrapperEntity vertex) {
        return isSpecialName(vertex);
    }

    public static boolean isNameReserved(VertexWrapperEntity vertex) {
        return vertex != null && (WelcomeNames.names.contains(vertex.name) || isSpecialName(vertex));
    }

    /**
     * Any parent in the vertex's group that carries the favorite chain name.
     */
    public static boolean checkIsInFavorites(VertexWrapperEntity vertex) {
        if (vertex == null) {
            return false;
        }
        String groupKey = resolveGroupKey(vertex);
        Set<String> parentIds = new HashSet<>(RelationCache.getInstance().getChildrenOf(vertex));
        parentIds.addAll(RelationCache.getInstance().getParentsOf(vertex));
        for (String parentId : parentIds) {
            if (hasSpecialNamePure(PureVertexCache.getInstance().getVertex(groupKey, parentId))) {
                return true;
            }
        }
        return false;
    }

    public static boolean isDollarNamed(VertexWrapperEntity vertex) {
        return vertex != null && vertex.name != null && vertex.name.startsWith("$");
    }

    public static boolean hasDollarTitledChild(VertexWrapperEntity vertex) {
        if (vertex == null || CollectionUtils.isEmpty(vertex.childIdList)) {
            return false;
        }
        String groupKey = resolveGroupKey(vertex);
        for (String childId : vertex.childIdList) {
            PureVertexEntity child = PureVertexCache.getInstance().getVertex(groupKey, childId);
            if (child != null && child.name != null && child.name.startsWith("$")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Strips the warning, quote and share markers; withTitle swaps the favorite keyword for its
     * title, and dropFavorite then removes the favorite symbol. Blank input gives "".
     */
    public static String cleanName(String name, boolean dropFavorite, boolean withTitle) {
        String result = StringUtils.isBlank(name) ? "" : name
                .replace(FavoriteChainLabels.quoteText, "")
                .replace(FavoriteChainLabels.shareText, "")
                .replace(FavoriteChainLabels.warningText, "");
        if (withTitle) {
            result = result.replace(FavoriteChainLabels.favoriteChainKeyword, FavoriteChainLabels.favoriteChainLabel);
        }
        if (dropFavorite) {
            result = result.replace(FavoriteChainLabels.favoriteText, "");
        }
        return result;
    }

    public static String formatName(String name, boolean dropFavorite, boolean withTitle) {
        return cleanName(name, dropFavorite, withTitle);
    }

    public static String stripNamePattern(String name) {
        return cleanName(name, false, true);
    }

    public static String getPlainName(VertexWrapperEntity vertex) {
        return stripNamePattern(vertex.name);
    }

    public static String getEntityName(VertexWrapperEntity vertex) {
        return vertex != null ? vertex.name : null;
    }

    /**
     * The title form (or a title now) is the cleaned name; otherwise the stored name, with a
     * favorite shown by its title.
     */
    public static String getDisplayName(VertexWrapperEntity vertex, boolean plain, boolean dropFavorite) {
        if (plain || vertex.vertexExt != null && vertex.vertexExt.isTitleNow) {
            return cleanName(vertex.name, dropFavorite, true);
        }
        return isSpecialName(vertex) ? FavoriteChainLabels.favoriteChainLabel : vertex.name;
    }

    /**
     * As the three-argument form; dropQuestion also removes the question marker.
     */
    public static String getDisplayName(VertexWrapperEntity vertex, boolean plain, boolean dropFavorite,
                                        boolean dropQuestion) {
        String name = getDisplayName(vertex, plain, dropFavorite);
        return dropQuestion && name != null ? name.replace(FavoriteChainLabels.questionText, "") : name;
    }

    public static String buildDisplayName(VertexWrapperEntity vertex, boolean plain, boolean dropFavorite,
                                          boolean dropQuestion) {
        return getDisplayName(vertex, plain, dropFavorite, dropQuestion);
    }

    public static String getNoteDisplayName(String org, String id, boolean includeDeleted) {
        return stripNamePattern(loadOrCreateWrapper(org, id, includeDeleted).name);
    }

    /**
     * Removes the first '%' of a keyword.
     */
    public static String stripPercent(String keyword) {
        return keyword.replaceFirst("%", "");
    }

    public static String removePercentSymbols(String keyword) {
        return stripPercent(keyword);
    }

    public static String formatKeyword(String keyword) {
        return stripPercent(keyword);
    }

    public static String parseKeyword(String keyword) {
        return stripPercent(keyword);
    }

    /**
     * The search form of a typed keyword, as the other keyword searches build it.
     */
    public static String toPinyin(String keyword) {
        return stripPercent(keyword);
    }

    /**
     * A null or empty list passes; each keyword may have at most MAX_KEYWORD_LENGTH characters.
     */
    public static boolean isAllKeywordLengthValid(List<String> keywords) {
        if (CollectionUtils.isNotEmpty(keywords)) {
            for (String keyword : keywords) {
                if (keyword.length() > MAX_KEYWORD_LENGTH) {
                    LogUtils.log(Log.DEBUG, TAG, "isAllKeywordLengthValid: keyword=" + keyword);
                    return false;
                }
            }
        }
        return true;
    }

    public static boolean isKeywordLengthValid(List<String> keywords) {
        return isAllKeywordLengthValid(keywords);
    }

    /**
     * Index of the first '@' or '%' not right after a '.', or -1.
     */
    public static int indexOfSpecialPrefix(String text) {
        java.util.regex.Matcher matcher = java.util.regex.Pattern.compile(GROUP_CMD_PATTERN).matcher(text);
        return matcher.find() ? matcher.start() : -1;
    }

    // endregion

    // region types and data flags

    public static boolean isGroupCmd(VertexWrapperEntity vertex) {
        return vertex != null && TYPE_GROUP_CMD.equals(vertex.typ);
    }

    public static boolean isAtGroupCmd(VertexWrapperEntity vertex) {
        return isGroupCmd(vertex) && vertex.name != null && vertex.name.startsWith("@");
    }

    public static boolean isPercentGroup(VertexWrapperEntity vertex) {
        return isGroupCmd(vertex) && vertex.name != null && vertex.name.startsWith("%");
    }

    public static boolean isVariantName(VertexWrapperEntity vertex) {
        return isGroupCmd(vertex);
    }

    /**
     * A name starting with '@' or '%' is a group command whatever type is given.
     */
    public static String resolveCmdType(String name, String type) {
        if (name != null && (name.startsWith("@") || name.startsWith("%"))) {
            return TYPE_GROUP_CMD;
        }
        return type;
    }

    public static boolean isImage(VertexWrapperEntity vertex) {
        return vertex != null && vertex.typ != null && vertex.typ.startsWith(TYPE_EXTERNAL);
    }

    public static boolean isSecondaryVertex(VertexWrapperEntity vertex) {
        return vertex != null && TYPE_SECONDARY.equals(vertex.typ);
    }

    public static boolean isRecordType(String typ) {
        return typ != null && RecordTypeMap.idToType.containsValue(typ);
    }

    public static boolean isSystemRecordType(String typ) {
        return typ != null && RecordTypeMap.typeToDefault.containsKey(typ);
    }

    /**
     * True when the "g.flag" list of the JSON data holds flag. Blank data holds no flag.
     */
    public static boolean containsDataFlag(String data, String flag) {
        if (StringUtils.isBlank(data)) {
            return false;
        }
        JSONArray flags = JSON.parseObject(data).getJSONArray("g.flag");
        return flags != null && flags.contains(flag);
    }

    public static boolean hasHighlightFlag(VertexWrapperEntity vertex) {
        return containsDataFlag(vertex.data, FLAG_HIGHLIGHT);
    }

    public static boolean hasCollectFlag(VertexWrapperEntity vertex) {
        return containsDataFlag(vertex.data, FLAG_COMPLETE);
    }

    public static boolean isMarkedDeleteTest(VertexWrapperEntity vertex) {
        return vertex != null && containsDataFlag(vertex.data, FLAG_DELETED);
    }

    public static boolean isPlaceholder(VertexWrapperEntity vertex) {
        return isMarkedDeleteTest(vertex);
    }

    public static boolean hasDeleteTestFlagPure(PureVertexEntity vertex) {
        return vertex != null && containsDataFlag(vertex.data, FLAG_DELETED);
    }

    public static boolean isValidWrapper(VertexWrapperEntity vertex) {
        return vertex != null && !isMarkedDeleteTest(vertex);
    }

    /**
     * "s.url" of an openUrl vertex, or null.
     */
    public static String getOpenUrl(VertexWrapperEntity vertex) {
        if (!TYPE_OPEN_URL.equals(vertex.typ) || StringUtils.isBlank(vertex.data)) {
            return null;
        }
        return JSON.parseObject(vertex.data).getString("s.url");
    }

    public static boolean hasUrl(VertexWrapperEntity vertex) {
        return vertex != null && CollectionUtils.isNotEmpty(vertex.vertexUrls);
    }

    public static int countVertexUrls(VertexWrapperEntity vertex) {
        return vertex != null && vertex.vertexUrls != null ? vertex.vertexUrls.size() : 0;
    }

    /**
     * The children named in the "s.2nd" list of a setSecondary vertex, in child order.
     */
    public static List<String> getSecondaryChildIds(VertexWrapperEntity vertex) {
        List<String> result = new ArrayList<>();
        if (TYPE_SECONDARY.equals(vertex.typ) && !StringUtils.isBlank(vertex.data)
                && CollectionUtils.isNotEmpty(vertex.childIdList)) {
            JSONArray secondary = JSON.parseObject(vertex.data).getJSONArray("s.2nd");
            if (secondary != null) {
                for (String childId : vertex.childIdList) {
                    if (secondary.contains(childId)) {
                        result.add(childId);
                    }
                }
            }
        }
        return result;
    }

    public static boolean hasChildIdList(VertexWrapperEntity vertex) {
        return vertex != null && CollectionUtils.isNotEmpty(vertex.childIdList);
    }

    public static boolean hasContent(VertexWrapperEntity vertex) {
        return hasChildIdList(vertex);
    }

    public static boolean hasChildren(PureVertexEntity vertex) {
        return vertex != null && CollectionUtils.isNotEmpty(vertex.children);
    }

    public static List<String> getNoteChildIdList(VertexWrapperEntity vertex) {
        return vertex.noteChildIdList != null ? new ArrayList<>(vertex.noteChildIdList) : new ArrayList<>();
    }

    public static List<String> getNoteChildIds(VertexWrapperEntity vertex) {
        return getNoteChildIdList(vertex);
    }

    public static Set<String> toSet(List<String> list) {
        return list != null ? new HashSet<>(list) : new HashSet<>();
    }

    /**
     * True when any id has no cached vertex in org.
     */
    public static boolean hasMissingChild(String org, List<String> ids) {
        return hasMissingIn(org, ids);
    }

    public static boolean hasMissingChildInSet(String org, Set<String> ids) {
        return hasMissingIn(org, ids);
    }

    private static boolean hasMissingIn(String org, Collection<String> ids) {
        if (CollectionUtils.isNotEmpty(ids)) {
            Map<String, PureVertexEntity> vertices = PureVertexCache.getInstance().getGroupMap(org);
            for (String id : ids) {
                if (!vertices.containsKey(id)) {
                    return true;
                }
            }
        }
        return false;
    }

    // endregion

    // region daily

    public static boolean isSysDaily(VertexWrapperEntity vertex) {
        return vertex != null && ENV_SYS_DAILY.equals(vertex.env);
    }

    public static boolean isPureSysDaily(PureVertexEntity vertex) {
        return vertex != null && ENV_SYS_DAILY.equals(vertex.env);
    }

    public static boolean isDaily(VertexWrapperEntity vertex) {
        return isSysDaily(vertex);
    }

    /**
     * The one-argument form asks whether the parent is a system daily vertex, which takes the
     * daily updates of its new children.
     */
    public static boolean isForeignParent(VertexWrapperEntity vertex) {
        return isSysDaily(vertex);
    }

    /**
     * Today by the app's clock, the one the daily vertex takes its name from (loadDailySys).
     */
    public static boolean isWrapperCreatedToday(VertexWrapperEntity vertex) {
        return vertex != null && new org.joda.time.LocalDate(vertex.createTime).equals(org.joda.time.LocalDate.now());
    }

    public static boolean isPureCreatedToday(PureVertexEntity vertex) {
        return vertex != null && new org.joda.time.LocalDate(vertex.createTime).equals(org.joda.time.LocalDate.now());
    }

    /**
     * Today's system daily vertex.
     */
    public static boolean isDailyEditable(VertexWrapperEntity vertex) {
        return isSysDaily(vertex) && isWrapperCreatedToday(vertex);
    }

    /**
     * True when id is a child of the latest system daily vertex cached in the group.
     */
    public static boolean isLatestDailyChild(String groupKey, String id) {
        PureVertexEntity latest = null;
        for (PureVertexEntity vertex : PureVertexCache.getInstance().getGroupMap(groupKey).values()) {
            if (isPureSysDaily(vertex) && (latest == null || vertex.createTime > latest.createTime)) {
                latest = vertex;
            }
        }
        return latest != null && latest.children != null && latest.children.contains(id);
    }

    // endregion

    // region conversion

    /**
     * Null gives null. Lists are copied; a vertex flagged deleted gets the warning prefix and a
     * favorite chain its title.
     */
    public static VertexWrapperEntity fromPureVertexWithNames(PureVertexEntity vertex) {
        if (vertex == null) {
            return null;
        }
        VertexWrapperEntity wrapper = new VertexWrapperEntity();
        wrapper.id = vertex.id;
        wrapper.owner = vertex.owner;
        wrapper.org = vertex.org;
        wrapper.creator = vertex.creator;
        wrapper.env = vertex.env;
        wrapper.name = vertex.name;
        wrapper.typ = vertex.typ;
        wrapper.data = vertex.data;
        wrapper.sharedCount = vertex.sharedCount;
        wrapper.donees = copyList(vertex.donees);
        wrapper.version = vertex.version;
        wrapper.createTime = vertex.createTime;
        wrapper.updateTime = vertex.updateTime;
        wrapper.sharedTime = vertex.sharedTime;
        wrapper.childIdList = copyList(vertex.children);
        wrapper.noteChildIdList = copyList(vertex.noteChildren);
        wrapper.vertexUrls = copyUrls(vertex.vertexUrls);
        wrapper.remark = vertex.remark;
        wrapper.remarkUpdateTime = vertex.remarkUpdateTime;
        reviseName(wrapper);
        return wrapper;
    }

    public static VertexWrapperEntity fromPureVertex(PureVertexEntity vertex) {
        return fromPureVertexWithNames(vertex);
    }

    public static VertexWrapperEntity toWrapperEntity(PureVertexEntity vertex) {
        return fromPureVertexWithNames(vertex);
    }

    public static VertexWrapperEntity toVertexWrapper(PureVertexEntity vertex) {
        return fromPureVertexWithNames(vertex);
    }

    public static VertexWrapperEntity toVertexWrapperEntity(PureVertexEntity vertex) {
        return fromPureVertexWithNames(vertex);
    }

    public static VertexWrapperEntity convertToWrapper(PureVertexEntity vertex) {
        return fromPureVertexWithNames(vertex);
    }

    public static VertexWrapperEntity convert(PureVertexEntity vertex) {
        return fromPureVertexWithNames(vertex);
    }

    public static VertexWrapperEntity createWrapper(PureVertexEntity vertex) {
        return fromPureVertexWithNames(vertex);
    }

    public static VertexWrapperEntity fromEdgeEntity(EdgeEntity edge) {
        VertexWrapperEntity wrapper = new VertexWrapperEntity();
        wrapper.id = edge.id;
        wrapper.owner = edge.owner;
        wrapper.org = edge.org;
        wrapper.creator = edge.creator;
        wrapper.env = edge.env;
        wrapper.name = edge.name;
        wrapper.typ = edge.typ;
        wrapper.data = edge.data;
        wrapper.sharedCount = edge.sharedCount;
        wrapper.donees = copyList(edge.donees);
        wrapper.version = edge.version;
        wrapper.createTime = edge.createTime;
        wrapper.updateTime = edge.updateTime;
        wrapper.sharedTime = edge.sharedTime;
        wrapper.childIdList = copyList(edge.childIdList);
        wrapper.noteChildIdList = copyList(edge.noteChildIdList);
        wrapper.vertexUrls = copyUrls(edge.vertexUrls);
        wrapper.remark = edge.remark;
        wrapper.remarkUpdateTime = edge.remarkUpdateTime;
        reviseName(wrapper);
        return wrapper;
    }

    /**
     * The stored form: status markers are removed from the name again.
     */
    public static PureVertexEntity toPureVertex(VertexWrapperEntity wrapper) {
        PureVertexEntity vertex = new PureVertexEntity();
        vertex.id = wrapper.id;
        vertex.owner = wrapper.owner;
        vertex.org = wrapper.org;
        vertex.creator = wrapper.creator;
        vertex.env = wrapper.env;
        vertex.name = isSpecialName(wrapper) ? FavoriteChainLabels.favoriteChainKeyword
                : StringUtils.isBlank(wrapper.name) ? wrapper.name : wrapper.name.replace(FavoriteChainLabels.warningText, "");
        vertex.typ = wrapper.typ;
        vertex.data = wrapper.data;
        vertex.sharedCount = wrapper.sharedCount;
        vertex.donees = copyList(wrapper.donees);
        vertex.version = wrapper.version;
        vertex.createTime = wrapper.createTime;
        vertex.updateTime = wrapper.updateTime;
        vertex.sharedTime = wrapper.sharedTime;
        vertex.children = copyList(wrapper.childIdList);
        vertex.noteChildren = copyList(wrapper.noteChildIdList);
        vertex.vertexUrls = copyUrls(wrapper.vertexUrls);
        vertex.remark = wrapper.remark;
        vertex.remarkUpdateTime = wrapper.remarkUpdateTime;
        return vertex;
    }

    /**
     * Copies source into target and returns target. revisedName shows a favorite chain by its
     * title; excludeNotes leaves the target's note children as they were.
     */
    public static VertexWrapperEntity copyWrapperFields(VertexWrapperEntity target, VertexWrapperEntity source,
                                                        boolean isCopy, boolean revisedName, boolean excludeNotes) {
        target.id = source.id;
        target.owner = source.owner;
        target.org = source.org;
        target.creator = source.creator;
        target.env = source.env;
        target.name = revisedName && isSpecialName(source) ? FavoriteChainLabels.favoriteChainLabel : source.name;
        target.typ = source.typ;
        target.data = source.data;
        target.sharedCount = source.sharedCount;
        target.donees = nonNullCopy(source.donees);
        target.version = source.version;
        target.createTime = source.createTime;
        target.updateTime = source.updateTime;
        target.sharedTime = source.sharedTime;
        target.childIdList = nonNullCopy(source.childIdList);
        if (!excludeNotes) {
            target.noteChildIdList = nonNullCopy(source.noteChildIdList);
        }
        List<PureVertexUrlEntity> urls = copyUrls(source.vertexUrls);
        target.vertexUrls = urls != null ? urls : new ArrayList<>();
        target.remark = source.remark;
        target.remarkUpdateTime = source.remarkUpdateTime;
        return target;
    }

    public static VertexWrapperEntity copyVertexWrapperEntity(VertexWrapperEntity target, VertexWrapperEntity source,
                                                              boolean isCopy, boolean revisedName, boolean excludeNotes) {
        return copyWrapperFields(target, source, isCopy, revisedName, excludeNotes);
    }

    public static VertexWrapperEntity copyWrapper(VertexWrapperEntity target, VertexWrapperEntity source,
                                                  boolean isCopy, boolean revisedName, boolean excludeNotes) {
        return copyWrapperFields(target, source, isCopy, revisedName, excludeNotes);
    }

    public static VertexWrapperEntity cloneVertex(VertexWrapperEntity vertex) {
        return copyWrapperFields(new VertexWrapperEntity(), vertex, true, false, false);
    }

    private static void reviseName(VertexWrapperEntity wrapper) {
        if (containsDataFlag(wrapper.data, FLAG_DELETED)) {
            if (StringUtils.isBlank(wrapper.name)) {
                wrapper.name = ResourceUtils.getString2(R.string.vertex_not_exist);
            }
            if (!wrapper.name.startsWith(FavoriteChainLabels.warningText)) {
                wrapper.name = FavoriteChainLabels.warningText + wrapper.name;
            }
        } else if (FavoriteChainLabels.favoriteChainKeyword.equals(wrapper.name)) {
            wrapper.name = FavoriteChainLabels.favoriteChainLabel;
        }
    }

    private static List<String> copyList(List<String> list) {
        return CollectionUtils.isNotEmpty(list) ? new ArrayList<>(list) : null;
    }

    private static List<String> nonNullCopy(List<String> list) {
        return list != null ? new ArrayList<>(list) : new ArrayList<>();
    }

    private static List<PureVertexUrlEntity> copyUrls(List<PureVertexUrlEntity> urls) {
        if (CollectionUtils.isEmpty(urls)) {
            return null;
        }
        List<PureVertexUrlEntity> copies = new ArrayList<>(urls.size());
        for (PureVertexUrlEntity url : urls) {
            copies.add(new PureVertexUrlEntity(url.url, url.urlName));
        }
        return copies;
    }

    /**
     * Pure vertices referring to vertex: withReferrers must be set; viaNotes takes those holding it
     * as a note child, viaChildren those holding it as a child. Always a new mutable list.
     */
    public static List<PureVertexEntity> collectRelatedEntities(PureVertexEntity vertex, boolean withReferrers,
                                                                boolean viaNotes, boolean viaChildren) {
        List<PureVertexEntity> result = new ArrayList<>();
        if (withReferrers && vertex != null) {
            String orgKey = resolveOrgKey(vertex);
            Set<String> ids = new java.util.LinkedHashSet<>();
            if (viaChildren) {
                ids.addAll(RelationCache.getInstance().getChildren(vertex));
            }
            if (viaNotes) {
                ids.addAll(RelationCache.getInstance().getParents(vertex));
            }
            for (String id : ids) {
                PureVertexEntity related = PureVertexCache.getInstance().getVertex(orgKey, id);
                if (related != null) {
                    result.add(related);
                }
            }
        }
        return result;
    }

    public static List<PureVertexEntity> collectRelatedVertices(PureVertexEntity vertex, boolean withReferrers,
                                                                boolean viaNotes, boolean viaChildren) {
        return collectRelatedEntities(vertex, withReferrers, viaNotes, viaChildren);
    }

    // endregion

    // region wrapper cache

    /**
     * Cached wrapper of id in org, else one built from the cached pure vertex, else a placeholder
     * flagged deleted; the latter two are cached. includeDeleted reads and writes the
     * deleted-history caches instead.
     */
    public static VertexWrapperEntity loadOrCreateWrapper(String org, String id, boolean includeDeleted) {
        Map<String, VertexWrapperEntity> wrappers = includeDeleted
                ? g.r.e.a.vertex.cache.VertexWrapperCache.getInstance().getWrapperMap(org)
                : VertexWrapperCache.getInstance().getOrgWrappers(org);
        VertexWrapperEntity wrapper = wrappers.get(id);
        if (wrapper == null) {
            PureVertexEntity vertex = includeDeleted
                    ? g.r.e.a.vertex.cache.VertexCache.getInstance().getEntity(org, id)
                    : PureVertexCache.getInstance().getVertex(org, id);
            wrapper = fromPureVertexWithNames(vertex);
            if (wrapper == null) {
                LogUtils.log(Log.DEBUG, TAG, "loadOrCreateWrapper: placeholder org=" + org + " id=" + id);
                wrapper = new VertexWrapperEntity();
                wrapper.id = id;
                wrapper.owner = CacheManager.getInstance().getUid();
                wrapper.org = org;
                wrapper.name = FavoriteChainLabels.warningText + ResourceUtils.getString2(R.string.vertex_not_exist);
                JSONObject data = new JSONObject();
                JSONArray flags = new JSONArray();
                flags.add(FLAG_DELETED);
                data.put("g.flag", flags);
                wrapper.data = data.toJSONString();
            }
            saveWrapperToCache(org, wrapper, includeDeleted);
        }
        return wrapper;
    }

    public static VertexWrapperEntity findVertexWrapper(String org, String id, boolean includeDeleted) {
        return loadOrCreateWrapper(org, id, includeDeleted);
    }

    public static VertexWrapperEntity findWrapper(String org, String id, boolean includeDeleted) {
        return loadOrCreateWrapper(org, id, includeDeleted);
    }

    public static VertexWrapperEntity findVertex(String org, String id, boolean includeDeleted) {
        return loadOrCreateWrapper(org, id, includeDeleted);
    }

    public static VertexWrapperEntity getVertexWrapperEntity(String org, String id) {
        return loadOrCreateWrapper(org, id, false);
    }

    public static VertexWrapperEntity buildEvent(String org, String id, boolean includeDeleted) {
        return loadOrCreateWrapper(org, id, includeDeleted);
    }

    public static VertexWrapperEntity buildVertexKey(String org, String id) {
        return loadOrCreateWrapper(org, id, false);
    }

    public static VertexWrapperEntity buildGroupVertexKey(String groupId, String id) {
        return loadOrCreateWrapper(groupId, id, false);
    }

    /**
     * Cached or built from the cached pure vertex; null when org holds no such vertex.
     */
    public static VertexWrapperEntity lookupWrapperById(String org, String id) {
        return VertexWrapperCache.getInstance().getWrapperOrLoad(org, id);
    }

    /**
     * The current cached form of the vertex, in its own group.
     */
    public static VertexWrapperEntity lookupWrapper(VertexWrapperEntity vertex) {
        return vertex != null ? loadOrCreateWrapper(resolveGroupKey(vertex), vertex.id, false) : null;
    }

    public static VertexWrapperEntity lookupWrapperById2(VertexWrapperEntity vertex) {
        return lookupWrapper(vertex);
    }

    public static VertexWrapperEntity ensureWrapper(VertexWrapperEntity vertex) {
        return lookupWrapper(vertex);
    }

    public static VertexWrapperEntity lookupPureWrapper(PureVertexEntity vertex) {
        return loadOrCreateWrapper(resolveOrgKey(vertex), vertex.id, false);
    }

    public static void cacheWrapper(String org, VertexWrapperEntity wrapper) {
        VertexWrapperCache.getInstance().updateWrapperMap(org, wrapper);
    }

    public static void postEvent(String org, VertexWrapperEntity wrapper) {
        cacheWrapper(org, wrapper);
    }

    public static void saveWrapper(VertexWrapperEntity wrapper) {
        if (wrapper != null) {
            cacheWrapper(resolveGroupKey(wrapper), wrapper);
        }
    }

    public static void update(VertexWrapperEntity wrapper) {
        saveWrapper(wrapper);
    }

    public static void prepareWrapper(VertexWrapperEntity wrapper) {
        saveWrapper(wrapper);
    }

    private static void saveWrapperToCache(String org, VertexWrapperEntity wrapper, boolean includeDeleted) {
        if (includeDeleted) {
            g.r.e.a.vertex.cache.VertexWrapperCache.getInstance().update(org, wrapper);
        } else {
            cacheWrapper(org, wrapper);
        }
    }

    /**
     * Caches the wrapper in its own group; includeDeleted uses the deleted-history cache.
     */
    public static void saveWrapperToCache(VertexWrapperEntity wrapper, boolean includeDeleted) {
        if (wrapper != null) {
            saveWrapperToCache(resolveGroupKey(wrapper), wrapper, includeDeleted);
        }
    }

    public static void putInCache(VertexWrapperEntity wrapper, boolean includeDeleted) {
        saveWrapperToCache(wrapper, includeDeleted);
    }

    public static void saveVertex(VertexWrapperEntity wrapper, boolean includeDeleted) {
        saveWrapperToCache(wrapper, includeDeleted);
    }

    public static void updateLocalVertex(VertexWrapperEntity wrapper, boolean includeDeleted) {
        saveWrapperToCache(wrapper, includeDeleted);
    }

    public static void setWrapperFlag(VertexWrapperEntity wrapper, boolean includeDeleted) {
        saveWrapperToCache(wrapper, includeDeleted);
    }

    /**
     * Rebuilds the cached wrapper from the cached pure vertex, or drops it when there is none.
     */
    public static void refreshWrapper(String org, String id) {
        VertexWrapperEntity wrapper = fromPureVertexWithNames(PureVertexCache.getInstance().getVertex(org, id));
        if (wrapper != null) {
            cacheWrapper(org, wrapper);
        } else {
            removeFromCacheById(org, id);
        }
    }

    public static void removeFromCacheById(String org, String id) {
        VertexWrapperCache.getInstance().getOrgWrappers(org).remove(id);
    }

    /**
     * Drops the vertex from the pure and the wrapper caches of org.
     */
    public static void removeVertex(String org, String id) {
        PureVertexCache.getInstance().removeVertex(org, id);
        removeFromCacheById(org, id);
    }

    public static void removeFromCache(VertexWrapperEntity wrapper) {
        removeVertex(resolveGroupKey(wrapper), wrapper.id);
    }

    public static void removeOrphan(VertexWrapperEntity wrapper) {
        removeFromCache(wrapper);
    }

    // endregion
}
