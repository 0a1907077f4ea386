/*
 * Static lookup tables, keyed by operation type, that give the label and icon for the add and
 * remove rows of the authorization list. Both maps are filled once when the class loads, and the
 * labels are resolved from string resources at that moment. A new operation type needs an entry in
 * both maps, or createOperationItem yields a null label and a zero icon.
 */
package vertex.share.authorization.data;

import android.util.ArrayMap;

import app.util2.ResourceUtils;
import com.selvotra.mind.module.R;

public class VertexShareAuthorizationOperationLabels {
    public static final ArrayMap<String, String> operationNames;
    public static ArrayMap<String, Integer> operationIcons;

    static {
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        operationNames = arrayMap;
        arrayMap.put("vertex_share_authorization_operation_type_add", ResourceUtils.getString2(R.string.tips_confirm_add));
        operationNames.put("vertex_share_authorization_operation_type_remove", ResourceUtils.getString2(R.string.tips_remove));

        ArrayMap<String, Integer> arrayMap2 = new ArrayMap<>();
        operationIcons = arrayMap2;
        arrayMap2.put("vertex_share_authorization_operation_type_add", R.drawable.operate_add_black);
        operationIcons.put("vertex_share_authorization_operation_type_remove", R.drawable.subtract_black);
    }
}
