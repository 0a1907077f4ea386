/*
 * Copies the names of the selected batch-operation items to the clipboard when the root view is
 * clicked. The click filters the activity's items with SelectedItemPredicate and strips each name
 * with VertexHelper.stripNamePattern. It then joins the names in list order with " . ", writes the
 * text to the clipboard and shows a success toast.
 */
package app.edge.batch.operation.listener;

import android.util.Log;
import android.view.View;

import com.selvotra.awesome.view.widget.textview.AwesomeVerticalIconTextView;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.edge.batch.operation.model.entity.LorsaLinOperationItem;
import com.selvotra.mind.module.edge.batch.operation.view.LorsaLinOperationActivity;
import com.selvotra.utils.LogUtils;

import app.util.AppUtils;
import app.util2.ClipboardUtils;
import app.util2.ResourceUtils;
import app.ui.tip.ToastUtils;
import app.vertex.cache.VertexHelper;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import java.util.List;

public class CopyClickListener implements AwesomeVerticalIconTextView.OnRootClickListener {

    public final LorsaLinOperationActivity activity;

    public CopyClickListener(LorsaLinOperationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRootClick(View view) {
        LogUtils.log(Log.INFO, LorsaLinOperationActivity.TAG, "initCopyView onClick: mLorsaLinOperationItemList=" + activity.items);
        // SelectedItemPredicate decides selection against the activity, and filtering keeps the
        // order of activity.items, so the copied names follow the on-screen list.
        List<LorsaLinOperationItem> selected = (List<LorsaLinOperationItem>) Stream.of(activity.items)
                .filter(new SelectedItemPredicate(activity))
                .collect(Collectors.toList());
        StringBuilder builder = new StringBuilder();
        if (AppUtils.CollectionUtils.isNotEmpty(selected)) {
            for (int i = 0; i < selected.size(); i++) {
                LorsaLinOperationItem item = selected.get(i);
                builder.append(VertexHelper.stripNamePattern(item.name));
                int size = selected.size();
                // The separator goes only between names: three selected names a, b and c give "a .
                // b . c", with nothing after the last one.
                if (i != size - 1) {
                    builder.append(" . ");
                }
            }
        }
        // With nothing selected the builder stays empty, but an empty string is still copied and
        // the success toast is still shown.
        ClipboardUtils.setText(activity, builder.toString());
        String content = ResourceUtils.getString2(R.string.tips_copy_success);
        ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.success_black, content);
    }
}
