/*
 * Keeps, per org, two static maps from an id to a copy-on-write set of ids, built from each
 * vertex's children and noteChildren lists. In childMap the key is the child id and the set is
 * updated with the parent's id; in parentMap the key is the note-child id and the set is updated
 * with the vertex id. addRelations and removeRelations walk the same lists with mirrored calls.
 * The getters read the sets by id, by vertex or by wrapper, and PathFinder walks childMap through
 * getChildrenById.
 */
package app.vertex.cache;

import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;

import app.util.AppUtils;
import app.util2.CollectionUtils;
import app.util2.SetUtils;
import com.annimon.stream.Stream;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class RelationCache {
    /**
     * org, then note-child id, then the set updated with the ids of the vertices listing it.
     */
    public static final Map<String, Map<String, Set<String>>> parentMap = new ConcurrentHashMap<>();
    /**
     * org, then child id, then the set updated with the ids of the parents listing it.
     */
    public static final Map<String, Map<String, Set<String>>> childMap = new ConcurrentHashMap<>();

    public volatile static RelationCache instance;

    public static RelationCache getInstance() {
        if (null == instance) {
            synchronized (RelationCache.class) {
                if (null == instance) {
                    instance = new RelationCache();
                }
            }
        }
        return instance;
    }

    //清空 传入的 全部缓存
    public void clearAll(Map<String, Map<String, Set<String>>> groups) {
        if (AppUtils.CollectionUtils.isNotEmpty(groups)) {
            Stream.of(groups.entrySet()).forEach(MapEntryClearer.INSTANCE);
        }
        groups.clear();
    }

    /**
     * The org key comes from VertexHelper.resolveOrgKey; null or empty lists are skipped. Example:
     * vertex P with children [C1, C2] touches childMap[org][C1] and childMap[org][C2] with P.
     */
    public void addRelations(PureVertexEntity vertex) {
        String orgName = VertexHelper.resolveOrgKey(vertex);
        String vertexName = vertex.id;

        List<String> children = vertex.children;
        String noteId = vertex.id;
        List<String> notes = vertex.noteChildren;
        ChildLinkConsumer consumer = new ChildLinkConsumer(this, orgName, vertexName);
        if (AppUtils.CollectionUtils.isNotEmpty(children)) {
            Stream.of(children).forEach(consumer);
        }

        NoteChildLinkConsumer consumer2 = new NoteChildLinkConsumer(this, orgName, noteId);
        if (AppUtils.CollectionUtils.isNotEmpty(notes)) {
            Stream.of(notes).forEach(consumer2);
        }
    }

    /**
     * The set is keyed by parentId, which is the note-child id; the set and the org map are
     * written back only when SetUtils.removeIfPresent returns true.
     */
    public void addParent(String org, String id, String parentId) {
        Map<String, Set<String>> parentsMap = parentMapOf(org);
        Set<String> parentsById = CollectionUtils.getOrCreateCopyOnWriteSet(parentsMap, parentId);
        if (SetUtils.removeIfPresent(parentsById, id)) {
            parentsMap.put(parentId, parentsById);
            parentMap.put(org, parentsMap);
        }
    }

    /**
     * The set is keyed by childId and updated with the parent id in id; the write-back happens
     * only when SetUtils.removeIfPresent returns true.
     */
    public void addChild(String org, String id, String childId) {
        Map<String, Set<String>> childrenMap = childMapOf(org);
        Set<String> childrenById = CollectionUtils.getOrCreateCopyOnWriteSet(childrenMap, childId);
        if (SetUtils.removeIfPresent(childrenById, id)) {
            childrenMap.put(childId, childrenById);
            childMap.put(org, childrenMap);
        }
    }

    /**
     * Reads the parentMap set keyed by this vertex's own id.
     */
    public Set<String> getParents(PureVertexEntity vertex) {
        String org = VertexHelper.resolveOrgKey(vertex);
        String id = vertex.id;
        return getParentsById(org, id);
    }

    /**
     * The org key comes from resolveGroupKey, not resolveOrgKey.
     */
    public Set<String> getParentsOf(VertexWrapperEntity vertexW) {
        String orgName = VertexHelper.resolveGroupKey(vertexW);
        String id = vertexW.id;
        return getParentsById(orgName, id);
    }

    /**
     * Goes through getOrCreateCopyOnWriteSet, so the caller gets the set stored under this id
     * rather than a plain lookup result.
     */
    public Set<String> getParentsById(String org, String id) {
        Map<String, Set<String>> parentsMap = parentMapOf(org);
        return CollectionUtils.getOrCreateCopyOnWriteSet(parentsMap, id);
    }

    public Set<String> getChildren(PureVertexEntity vertex) {
        String org = VertexHelper.resolveOrgKey(vertex);
        String id = vertex.id;
        return getChildrenById(org, id);
    }

    public Set<String> getChildrenOf(VertexWrapperEntity vertexW) {
        String orgName = VertexHelper.resolveGroupKey(vertexW);
        String id = vertexW.id;
        return getChildrenById(orgName, id);
    }

    /**
     * PathFinder treats this set as the next step of each path.
     */
    public Set<String> getChildrenById(String org, String id) {
        Map<String, Set<String>> childrenMap = childMapOf(org);
        return CollectionUtils.getOrCreateCopyOnWriteSet(childrenMap, id);
    }

    /**
     * Ids of the vertices holding this one in their children, as getChildren reads them.
     */
    public Set<String> getParentIds(PureVertexEntity vertex) {
        return getChildren(vertex);
    }

    /**
     * Same result as getChildren: the childMap set, not the parentMap set.
     */
    public Set<String> getParentIdSet(PureVertexEntity vertex) {
        return getChildren(vertex);
    }

    public Set<String> getChildSet(PureVertexEntity vertex) {
        return getChildren(vertex);
    }

    /**
     * Reads childMap, despite the name.
     */
    public Set<String> getParentIds(String org, String id) {
        return getChildrenById(org, id);
    }

    /**
     * Ids of the vertices holding this one in their note children, as getParents reads them.
     */
    public Set<String> getNoteParentIds(PureVertexEntity vertex) {
        return getParents(vertex);
    }

    /**
     * Same result as getParents: the parentMap set.
     */
    public Set<String> getParentSet(PureVertexEntity vertex) {
        return getParents(vertex);
    }

    /**
     * Reads parentMap for the given org and id.
     */
    public Set<String> getLinkedIds(String org, String id) {
        return getParentsById(org, id);
    }

    /**
     * Fetches the org's inner map through CollectionUtils.getOrCreateMap.
     */
    public final Map<String, Set<String>> parentMapOf(String org) {
        return CollectionUtils.getOrCreateMap(parentMap, org);
    }

    public Map<String, Set<String>> childMapOf(String org) {
        return CollectionUtils.getOrCreateMap(childMap, org);
    }

    /**
     * Mirrors addRelations but visits only the ids in the vertex's current lists, so links for ids
     * no longer listed stay in the maps.
     */
    public void removeRelations(PureVertexEntity vertex) {
        String org = VertexHelper.resolveOrgKey(vertex);
        String id = vertex.id;
        List<String> children = vertex.children;
        String noteId = vertex.id;
        List<String> notes = vertex.noteChildren;
        if (AppUtils.CollectionUtils.isNotEmpty(children)) {
            Iterator<String> childrenIterator = children.iterator();
            while (childrenIterator.hasNext()) {
                String child = childrenIterator.next();
                removeChild(org, id, child);
            }
        }

        if (AppUtils.CollectionUtils.isNotEmpty(notes)) {
            Iterator<String> notesIterator = notes.iterator();
            while (notesIterator.hasNext()) {
                String notesChild = notesIterator.next();
                removeParent(org, noteId, notesChild);
            }
        }
    }

    /**
     * Mirror of addParent: it uses SetUtils.addIfAbsent and writes back only when that returns
     * true.
     */
    public void removeParent(String org, String id, String parentId) {
        Map<String, Set<String>> parentsMap = parentMapOf(org);
        Set<String> parentsById = CollectionUtils.getOrCreateCopyOnWriteSet(parentsMap, parentId);
        if (SetUtils.addIfAbsent(parentsById, id)) {
            parentsMap.put(parentId, parentsById);
            parentMap.put(org, parentsMap);
        }
    }

    /**
     * Mirror of addChild: it uses SetUtils.addIfAbsent and writes back only when that returns
     * true.
     */
    public void removeChild(String org, String id, String childId) {
        Map<String, Set<String>> childrenMap = childMapOf(org);
        Set<String> childrenById = CollectionUtils.getOrCreateCopyOnWriteSet(childrenMap, childId);
        if (SetUtils.addIfAbsent(childrenById, id)) {
            childrenMap.put(childId, childrenById);
            childMap.put(org, childrenMap);
        }
    }
}
