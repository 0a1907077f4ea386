/*
 * Static checks on cached groups: whether a group's owner equals its creator, and whether its
 * syntaxCheck flag is "2". The by-id variants first resolve the group through PureGroupCache.
 */
package app.group.cache;

import android.util.Log;
import com.selvotra.data.center.group.model.entity.PureGroupEntity;
import com.selvotra.utils.LogUtils;

import app.vertex.cache.VertexHelper;

public class GroupPermissionChecker {
    public static final String TAG = "f";

    /**
     * When the entity is non-null, its owner must be non-null too, since equals is called on it.
     */
    public static boolean isOwner(PureGroupEntity entity) {
        boolean isOwner = false;
        // A null entity is logged and yields false rather than throwing.
        if (entity == null) {
            String tag = TAG;
            LogUtils.log(Log.ERROR, tag, "checkIsOwn: pureGroupEntity is null");
        }

        //noinspection SimplifiableIfStatement
        if (entity != null && entity.owner.equals(entity.creator)) {
            isOwner = true;
        }

        return isOwner;
    }

    public static boolean isOwnerById(String id) {
        // Ids that VertexHelper does not treat as project ids count as owned without any lookup.
        // For project ids, a group missing from the cache yields false.
        return !VertexHelper.isProjectId(id) || isOwner(PureGroupCache.getInstance().getPureGroup(id));
    }

    public static boolean isSyntaxChecked(PureGroupEntity entity) {
        boolean checked;
        // The entity itself must be non-null. A null syntaxCheck counts as unchecked.
        if (entity.syntaxCheck != null && entity.syntaxCheck.equals("2")) {
            checked = true;
        } else {
            checked = false;
        }
        return checked;
    }

    public static boolean isSyntaxCheckedById(String id) {
        boolean checked = false;
        PureGroupEntity entity = PureGroupCache.getInstance().getPureGroup(id);
        // A group that is not in the cache counts as unchecked rather than failing.
        if (entity != null) {
            checked = isSyntaxChecked(entity);
        }

        return checked;
    }
}
