// Stand-in for UpdateAppUtils (model.UiConfig): how the update dialog looks. uiType "CUSTOM" with a
// customLayoutId inflates the caller's layout; any other type uses the plain built-in dialog.
package model;

public class UiConfig {
    public static final String CUSTOM = "CUSTOM";

    private String uiType = "SIMPLE";
    private Integer customLayoutId;
    private Integer updateLogoImgRes;
    private CharSequence updateBtnText = "Update";
    private CharSequence cancelBtnText = "Later";
    private CharSequence downloadingToastText = "Downloading...";

    public String getUiType() {
        return uiType;
    }

    public void setUiType(String uiType) {
        this.uiType = uiType;
    }

    public Integer getCustomLayoutId() {
        return customLayoutId;
    }

    public void setCustomLayoutId(Integer customLayoutId) {
        this.customLayoutId = customLayoutId;
    }

    public Integer getUpdateLogoImgRes() {
        return updateLogoImgRes;
    }

    public void setUpdateLogoImgRes(Integer updateLogoImgRes) {
        this.updateLogoImgRes = updateLogoImgRes;
    }

    public CharSequence getUpdateBtnText() {
        return updateBtnText;
    }

    public void setUpdateBtnText(CharSequence updateBtnText) {
        this.updateBtnText = updateBtnText;
    }

    public CharSequence getCancelBtnText() {
        return cancelBtnText;
    }

    public void setCancelBtnText(CharSequence cancelBtnText) {
        this.cancelBtnText = cancelBtnText;
    }

    public CharSequence getDownloadingToastText() {
        return downloadingToastText;
    }

    public void setDownloadingToastText(CharSequence downloadingToastText) {
        this.downloadingToastText = downloadingToastText;
    }
}
