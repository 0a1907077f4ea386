/*
 * Opens the stop-sharing confirmation when its view is clicked, using the sharePicker dialog held
 * by the fragment, the same dialog that ShareStopCallback closes. The dialog texts are looked up
 * from resources on every click, so they follow the current locale. If the fragment has no picker
 * yet, the click does nothing.
 */
package app.vertex.detail.authorization.listener;

import android.view.View;

import app.ui.confirmdialog.ConfirmDialog;
import app.util2.ResourceUtils;

import com.selvotra.mind.module.R;
import com.selvotra.mind.module.vertex.detail.authorization.view.VertexDetailAuthorizationFragment;

/**
 * 停止分享点击监听器
 */
public class StopShareClickListener implements View.OnClickListener {

    public final VertexDetailAuthorizationFragment fragment;

    // 构造函数，初始化Fragment的引用
    public StopShareClickListener(VertexDetailAuthorizationFragment fragment) {
        this.fragment = fragment; // 保存传入的Fragment实例
    }

    // 点击事件处理
    @Override
    public void onClick(View v) {
        ConfirmDialog sharePicker = this.fragment.sharePicker; // 获取分享选择器实例
        if (sharePicker != null) { // 如果分享选择器不为空
            // 显示确认停止分享对话框
            String title = ResourceUtils.getString(R.string.stop_share_vertex_confirm_title);
            String cancel = ResourceUtils.getString(R.string.tips_cancel);
            String desc = ResourceUtils.getString(R.string.tips_confirm_stop);
            sharePicker.showWithText(title, cancel, desc); // 显示对话框
        }
    }
}
