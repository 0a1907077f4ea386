/*
 * Handles the two buttons of the stop-sharing confirmation dialog held by the fragment. Confirm
 * builds a share-removal request from the fragment's current vertex, sends it as JSON inside an
 * event on the default EventBus, and then closes the dialog. Cancel only closes it. Both paths
 * read the fragment's sharePicker at call time and allow it to be null.
 */
package app.vertex.detail.authorization.listener;

import app.event.TargetInfo;
import app.share.stub.g.EmptyShareModelC;
import app.ui.confirmdialog.ConfirmDialog;

import com.selvotra.data.center.vertex.share.model.entity.VertexShareEntity;
import com.selvotra.data.center.vertex.share.model.event.VertexShareEvent;
import com.selvotra.mind.module.vertex.detail.authorization.view.VertexDetailAuthorizationFragment;

/**
 * 分享停止回调实现类
 */
public class ShareStopCallback implements ConfirmDialog.ConfirmCallback {

    public final VertexDetailAuthorizationFragment fragment;

    public ShareStopCallback(VertexDetailAuthorizationFragment fragment) {
        this.fragment = fragment; // 保存传入的Fragment实例
    }

    @Override
    public void onConfirm() {
        // 创建分享数据模型
        TargetInfo data = new EmptyShareModelC();
        data.target = VertexShareEvent.TARGET_VERTEX_SHARE_COMMON;
        data.type = VertexShareEvent.TYPE_VERTEX_SHARE_REMOVE_REQUEST;
        // fragment.vertexEntity must be set before confirm is pressed; its id and donees are
        // copied into a fresh entity whose isStop flag marks this as a stop request rather than an
        // update.
        VertexShareEntity entity = new VertexShareEntity();
        entity.id = fragment.vertexEntity.id; // 设置分享实体的ID
        entity.donees = fragment.vertexEntity.donees; // 设置分享实体的接收者
        entity.isStop = true; // 设置为停止分享
        data.data = com.alibaba.fastjson.JSON.toJSONString(entity); // 将实体转换为JSON字符串并设置为数据
        org.greenrobot.eventbus.EventBus.getDefault().post(data); // 发送分享事件

        // 隐藏分享选择器对话框
        ConfirmDialog sharePicker = fragment.sharePicker;
        if (null != sharePicker) {
            sharePicker.dismissDialog(); // 关闭对话框
        }
    }

    @Override
    public void onCanceled() {
        // 隐藏分享选择器对话框
        ConfirmDialog sharePicker = fragment.sharePicker;
        if (null != sharePicker) {
            sharePicker.dismissDialog(); // 关闭对话框
        }
    }
}
