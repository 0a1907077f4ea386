/*
 * Decides whether every child id of a parent vertex resolves, within the parent's group, to a
 * wrapper that is a group command or has a dollar-titled child. The check applies only when the
 * group is syntax-checked and the parent is a sys-daily vertex without a dollar name; in every
 * other case the input passes. The group key comes from the caller when given, otherwise from the
 * parent wrapper, and children are looked up in that group's cached wrappers. The other two public
 * methods forward to the same logic.
 */
package app.vertex.list2;

import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;

import app.group.cache.GroupPermissionChecker;
import app.util2.StringUtils;
import app.vertex.cache.VertexHelper;
import app.vertex.cache.VertexWrapperCache;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ChildValidityChecker {
    public static boolean isChildrenValid(
        String groupNum,
        List<String> childList,
        VertexWrapperEntity parentWrapper
    ) {
        String groupAlphaNum;
        // A blank group number falls back to the key derived from the parent wrapper, so
        // parentWrapper must be usable in that case.
        if (!StringUtils.isBlank(groupNum)) {
            groupAlphaNum = groupNum;
        } else {
            groupAlphaNum = VertexHelper.resolveGroupKey(parentWrapper);
        }

        if (GroupPermissionChecker.isSyntaxCheckedById(groupAlphaNum)
            && VertexHelper.isSysDaily(parentWrapper)
            && !VertexHelper.isDollarNamed(parentWrapper)) {
            // The group's cached wrappers are copied into a map so each child id becomes a single
            // lookup.
            Map wrapperById = com.annimon.stream.Stream.of(VertexWrapperCache.getInstance().getOrgWrappers(groupAlphaNum))
                .collect(com.annimon.stream.Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue));

            // With no cached wrappers for the group no child can resolve, so the result is false
            // even for an empty child list.
            if ( ! app.util2.CollectionUtils.isNotEmpty(wrapperById)) {
                return false;
            } else {
                // An empty child list counts as invalid.
                boolean allValid = false;
                Iterator iterator = childList.iterator();
                VertexWrapperEntity childWrapper;

                // The loop stops at the first invalid child. Example: for children [a, b] where b
                // is missing, a sets allValid true, b sets it false, the loop exits and false is
                // returned.
                do {
                    if ( ! iterator.hasNext()) {
                        return allValid;
                    }
                    String childId = (String) iterator.next();
                    childWrapper = (VertexWrapperEntity) wrapperById.get(childId);
                    // A child is valid when it exists and is a group command or has a dollar-titled child.
                    if ( ! (childWrapper == null || !VertexHelper.isGroupCmd(childWrapper) && !VertexHelper.hasDollarTitledChild(childWrapper))) {
                        allValid = true;
                    } else {
                        allValid = false;
                    }
                } while(  allValid );

                return allValid;
            }
        } else {
            // Groups without syntax checking, non-sys-daily parents and dollar-named parents skip
            // the check entirely.
            return true;
        }
    }

    /** Same as {@link #isChildrenValid}. */
    public static boolean isValid(String groupNum, List<String> childList, VertexWrapperEntity parentWrapper) {
        return isChildrenValid(groupNum, childList, parentWrapper);
    }

    /** Same as {@link #isChildrenValid}. */
    public static boolean check(String groupNum, List<String> childList, VertexWrapperEntity parentWrapper) {
        return isChildrenValid(groupNum, childList, parentWrapper);
    }
}
