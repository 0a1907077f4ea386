/*
 * Holds the member bottom sheet's context, its dialog, its view references and the member it
 * shows. The listeners in this package read memberItem from it and call dismiss after they act.
 * All fields are public and filled from outside; the constructor only stores the context.
 */
package address.book.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selvotra.awesome.view.widget.textview.AwesomeAlignTextView;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.project.member.model.entity.ProjectMemberItem;

import app.dialog.CustomDialog;

/**
 * 项目成员底部弹框
 */
public class BottomMemberDialog {

    public static final String TAG = "d";

    public static final int LAYOUT_ID = R.layout.layout_bottom_member_dialog;

    public Context context;
    public CustomDialog dialog;

    public ConstraintLayout container;
    public ImageView icon;                  // 图标
    public FrameLayout frame;
    public TextView title;                  // 主标题
    public TextView roleText;
    public AwesomeAlignTextView nameText;   // 名称
    public AwesomeAlignTextView descText;
    public ProjectMemberItem memberItem;    // 项目成员

    public BottomMemberDialog(Context context) {
        this.context = context;
    }

    /**
     * 关闭弹框
     */
    public void dismiss() {
        // A local copy keeps the null check and the dismiss on the same reference, and returning
        // early makes dismiss a no-op when the dialog was never built or is already hidden, so
        // listeners can call it unconditionally.
        Dialog dialog = this.dialog;
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        dialog.dismiss();
    }
}
