/*
 * Maps the two operation type keys to display names and drawable ids. Both maps are filled once
 * when the class is initialized, and the names are read from string resources at that moment.
 */
package project.member.add.util;

import android.util.ArrayMap;

import com.selvotra.mind.module.R;

import app.util2.ResourceUtils;

public class ProjectMemberOperationTypes {
    public static final String PROJECT_MEMBER_OPERATION_TYPE_ADD = "project_member_operation_type_add";

    public static final ArrayMap<String, String> operationNames;

    static {
        operationNames = new ArrayMap<>();
        operationNames.put(PROJECT_MEMBER_OPERATION_TYPE_ADD, ResourceUtils.getString2(R.string.tips_confirm_invite_member_short));
    }

    public static ArrayMap<String, Integer> operationIcons;

    public static final String PROJECT_MEMBER_OPERATION_TYPE_REMOVE = "project_member_operation_type_remove";

    static {
        // Static blocks run in source order, so this block relies on the first one having created
        // operationNames; putting it first would throw a NullPointerException.
        operationNames.put(PROJECT_MEMBER_OPERATION_TYPE_REMOVE, ResourceUtils.getString2(R.string.tips_remove));
        operationIcons = new ArrayMap<>();
        operationIcons.put(PROJECT_MEMBER_OPERATION_TYPE_ADD, R.drawable.operate_add_black);
        operationIcons.put(PROJECT_MEMBER_OPERATION_TYPE_REMOVE, R.drawable.subtract_black);
    }
}
