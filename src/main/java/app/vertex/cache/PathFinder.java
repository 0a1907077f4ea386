/*
 * Builds, per org and start id, the list of paths from that id down to nodes with no entries in
 * RelationCache.getChildrenById, and memoizes the lists in PendingStackCache.cacheMap.
 * SearchPathTask runs this for each key of an org's childMap.
 */
package app.vertex.cache;

import app.util.AppUtils;
import app.util2.CollectionUtils;
import app.util2.IndexUtils;
import com.annimon.stream.Stream;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

public class PathFinder {

    /**
     * Method-less marker type; SearchPathTask only tests it against null.
     */
    public interface PathCallback {
    }

    // 深度优先搜索 org 下从 id 出发到各叶子节点的全部路径，并缓存结果
    //使用双端堆栈（Deque ；继承自Queue）
    public static List<Stack<String>> findPaths(String org, String id) {
        PendingStackCache.getInstance();
        // A non-empty cached list is returned as-is; an empty or newly created list triggers a new
        // search.
        List<Stack<String>> paths = CollectionUtils.getOrCreateList(CollectionUtils.getOrCreateMap(PendingStackCache.cacheMap, org), id);
        if (AppUtils.CollectionUtils.isEmpty(paths)) {
          ArrayList<Stack<String>> found = new ArrayList<>();
          paths = found;
          ArrayDeque<String> path = new ArrayDeque<>();
          // s holds ids still to visit, path is the chain being walked, temp mirrors that chain as
          // the Stack copied into results, and visitedAdj counts finished children per node.
          ArrayDeque<String> s = new ArrayDeque<>();
            s.addLast(id);
          HashMap<String, Integer> visitedAdj = new HashMap<>();
          Stack<String> temp = new Stack<>();
            search:
            while (!s.isEmpty()) {
              String remove = s.pollLast();
              path.addLast(remove);
              temp.push(remove);
              // The count is reset so that a node reached again through another parent starts from
              // zero.
              visitedAdj.remove(remove);
                Set<String> adjList = RelationCache.getInstance().getChildrenById(org, remove);
                if (AppUtils.CollectionUtils.isNotEmpty(adjList)) {
                    Iterator<? extends String> it = Stream.of(adjList).iterator();
                    while (it.hasNext()) {
                        s.addLast(it.next());
                    }
                }
              String l = path.peekLast();
                Set<String> adjList2 = RelationCache.getInstance().getChildrenById(org, l);
              // Unwinds finished nodes. Example: A has leaf children B and C. C is popped first
              // and is a leaf, so [A, C] is saved and A's count becomes 1. Then B gives [A, B] and
              // the count becomes 2, equal to A's child count, so A is popped from temp and path,
              // and the search ends.
              while (true) {
                    // 当前节点还有未走完的子节点时，继续向下搜索
                    if (!AppUtils.CollectionUtils.isEmpty(adjList2)
                            && (visitedAdj.get(l) == null || !visitedAdj.get(l).equals(adjList2.size()))) {
                        continue search;
                    }
                    String r = path.pollLast();
                        l = path.peekLast();
                        // An empty path means the start node itself was unwound, and the outer
                        // loop stops too. A start id with no children reaches this point at once
                        // and yields an empty list.
                        if (l == null) {
                            break;
                        }
                        if (visitedAdj.get(l) == null) {
                            visitedAdj.put(l, 1);
                        } else {
                            visitedAdj.put(l, IndexUtils.parseIndex(visitedAdj.get(l).toString()) + 1);
                        }
                    Set<String> adjList3 = RelationCache.getInstance().getChildrenById(org, r);
                        if (AppUtils.CollectionUtils.isEmpty(adjList3)) {
                            // The clone keeps later pops on temp from changing the saved path.
                            found.add((Stack<String>) temp.clone());
                            temp.pop();
                        }
                    Set<String> adjList4 = RelationCache.getInstance().getChildrenById(org, l);
                        // All of l's children are done, so l leaves temp as well.
                        if (visitedAdj.get(l) != null && visitedAdj.get(l).equals(adjList4.size())) {
                            temp.pop();
                        }
                    Set<String> adjList5 = RelationCache.getInstance().getChildrenById(org, l);
                        adjList2 = adjList5;
                }
                break;
            }
            PendingStackCache.getInstance();
            Map<String, Map<String, List<Stack<String>>>> pathsByOrg = PendingStackCache.cacheMap;
            Map<String, List<Stack<String>>> pathsById = CollectionUtils.getOrCreateMap(pathsByOrg, org);
            // Empty results are stored too, but the emptiness check at the top reruns the search
            // for them on the next call.
            pathsById.put(id, paths);
            pathsByOrg.put(org, pathsById);
            return paths;
        }
        return paths;
      }
}
