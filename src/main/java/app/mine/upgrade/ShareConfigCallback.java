/*
 * Receives the "shareAddress" config response for ShareCenterDialog. consume uses the
 * ConfigEntity's value as the share URL, or a fixed fallback page when the entity is missing or
 * the value is blank; onErrorFallback uses the same fallback. Both store the URL in
 * shareCenter.shareUrl and then redraw the QR code.
 */
package app.mine.upgrade;

import app.net.errors.ErrorInterceptCallback;
import app.util2.StringUtils;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.config.model.entity.ConfigEntity;
import com.selvotra.network.operation.helper.response.ErrorInfo;
import com.selvotra.user.module.mine.model.entity.ApkShareUrlConfigEntity;

/**
 * 获取分享配置
 */
public class ShareConfigCallback extends ErrorInterceptCallback<CommonResponse<CommonResponseBody<ConfigEntity>>> {

    public final ShareCenterDialog shareCenter;

    public ShareConfigCallback(ShareCenterDialog shareCenter) {
        this.shareCenter = shareCenter;
    }

    @Override
    public void consume(CommonResponse<CommonResponseBody<ConfigEntity>> obj) {
        CommonResponse response = (CommonResponse) obj;
        // Raw casts; a null data field throws NullPointerException here, before any fallback is
        // applied.
        ConfigEntity configEntity = (ConfigEntity) ((CommonResponseBody) response.data).entity;
        String message = "convertToApkShareUrlConfigEntity: configEntity=" + configEntity;
        ApkShareUrlConfigEntity entity = new ApkShareUrlConfigEntity();
        String value = configEntity != null ? configEntity.value : null;
        entity.apkShareUrl = value;
        // A null entity or a blank value gives the fallback page; otherwise the server value is
        // used as given.
        shareCenter.shareUrl = !(StringUtils.isBlank(value)) ? entity.apkShareUrl : "http://share.example/index_m.html";
        ShareCenterDialog.renderQrCode(shareCenter, shareCenter.shareUrl);
    }

    @Override
    public void onErrorFallback(ErrorInfo errorInfo) {
        shareCenter.shareUrl = "http://share.example/index_m.html";
        ShareCenterDialog.renderQrCode(shareCenter, "http://share.example/index_m.html");
    }

    @Override
    public void onFinish() {
    }
}
