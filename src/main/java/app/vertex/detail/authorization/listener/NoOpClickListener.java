package app.vertex.detail.authorization.listener;

import android.view.View;

import com.selvotra.mind.module.vertex.detail.authorization.view.VertexDetailAuthorizationFragment;

/**
 * 空操作点击监听器
 */
public class NoOpClickListener implements View.OnClickListener {

    // 构造函数，不保存传入的Fragment
    public NoOpClickListener(VertexDetailAuthorizationFragment fragment) {
    }

    // 点击事件处理，不做任何操作
    @Override
    public void onClick(View v) {

    }
}
