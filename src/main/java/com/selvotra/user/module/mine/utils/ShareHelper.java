/*
 * Shows a share dialog with a QR code for a download address taken from remote config.
 * showShareDialog builds the dialog lazily, shows it, then requests the config. Success and
 * failure both store an address in mApkDownloadUrl and call handleResult, which swaps the loading
 * animation for the QR code and enables both entrances. The download entrance snapshots the card
 * into a PNG on external storage and registers it in the media store. The link entrance copies the
 * address to the clipboard. Dismissing clears mShareDialog, so the next show inflates fresh views
 * and repoints the view fields at them.
 */
package com.selvotra.user.module.mine.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.tamsiree.rxfeature.tool.RxQRCode;
import com.selvotra.awesome.view.widget.textview.AwesomeAlignTextView;
import com.selvotra.awesomedialog.BaseDialog;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.common.mvx.utils.CommonConstants;
import com.selvotra.common.widget.toast.ToastHelper;
import com.selvotra.data.center.callback.CommonDataFetchCallback;
import com.selvotra.data.center.config.model.entity.ConfigEntity;
import com.selvotra.network.operation.helper.response.ErrorInfo;
import com.selvotra.user.module.R;
import com.selvotra.user.module.config.model.ConfigServiceModel;
import com.selvotra.user.module.mine.model.entity.ApkShareUrlConfigEntity;
import com.selvotra.utils.AppResUtils;
import com.selvotra.utils.AwesomeUtils;
import com.selvotra.utils.BitmapUtils;
import app.util2.ClipboardUtils;
import com.selvotra.utils.FileUtils;
import app.util2.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;

public class ShareHelper {

    private static final String TAG = ShareHelper.class.getSimpleName();

    /**
     * Together with the double-checked lock in getInstance, this gives all callers one helper,
     * sharing its dialog, views and address.
     */
    private static volatile ShareHelper sInstance = null;

    /**
     * Written by both config callbacks before the entrances are enabled. The link entrance reads
     * it, so it is set before a click can reach it.
     */
    private String mApkDownloadUrl;

    public static ShareHelper getInstance() {
        if (sInstance == null) {
            synchronized (ShareHelper.class) {
                if (sInstance == null) {
                    sInstance = new ShareHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * A null value means the next showShareDialog inflates and wires a new dialog. The view fields
     * below always belong to the most recently built dialog.
     */
    private BaseDialog mShareDialog;
    private ImageView mIvQrCode;

    private FrameLayout mDownloadEntrance;
    private FrameLayout mLinkEntrance;
    private LottieAnimationView mLottieAnimationView;

    private ShareHelper() {

    }

    /**
     * Runs on every showShareDialog, even when the dialog is reused. Either outcome ends in
     * handleResult, so the loading state is replaced once the request answers.
     */
    private void loadAppShareUrlConfig() {
        ConfigServiceModel.getInstance().getAppShareUrlConfig(new CommonDataFetchCallback<CommonResponse<CommonResponseBody<ConfigEntity>>>() {
            @Override
            public void onDataSuccess(CommonResponse<CommonResponseBody<ConfigEntity>> response) {
                Log.d(TAG, "loadAppShareUrlConfig onDataSuccess == onRefresh");
                ApkShareUrlConfigEntity entity = ApkShareUrlConfigHelper.convertToApkShareUrlConfigEntity(response.data.entity);
                // A blank value, including the null the converter yields for a missing record,
                // falls back to the fixed default address that the failure branch also uses.
                mApkDownloadUrl = !StringUtils.isBlank(entity.apkShareUrl) ? entity.apkShareUrl : "http://share.example/index_m.html";
                handleResult(mApkDownloadUrl);
            }

            @Override
            public void onDataFailure(ErrorInfo errorInfo) {
                Log.d(TAG, "loadAppShareUrlConfig onDataFailure == onRefresh");
                mApkDownloadUrl = "http://share.example/index_m.html";
                handleResult(mApkDownloadUrl);
            }

            @Override
            public void onFinish() {
                Log.d(TAG, "loadAppShareUrlConfig onFinish == onRefresh");
            }
        });
    }

    /**
     * Reverses the loading state set in initShareDialog. The QR code becomes visible, the
     * animation is hidden and paused, and both entrances accept clicks. The code is drawn square
     * at the common_size_200 dimension with no border.
     */
    private void handleResult(String apkDownloadUrl) {
        mIvQrCode.setVisibility(View.VISIBLE);
        mLottieAnimationView.setVisibility(View.INVISIBLE);
        mDownloadEntrance.setEnabled(true);
        mLinkEntrance.setEnabled(true);

        pauseLottieAnimation();
        new RxQRCode.Builder(apkDownloadUrl)
                .backColor(Color.WHITE)
                .codeColor(Color.BLACK)
                .codeSide((int) AppResUtils.getDimension(R.dimen.common_size_200))
                .codeBorder(0)
                .into(mIvQrCode);
    }

    /**
     * The order matters. The dialog must exist before show, and the request starts after show, so
     * the loading animation is visible while it is pending.
     */
    public void showShareDialog() {
        initShareDialog();
        if (mShareDialog != null && !mShareDialog.isShowing()) {
            mShareDialog.show();
        }

        loadAppShareUrlConfig();
    }

    private void initShareDialog() {
        // Builds only when no dialog is held. After a dismiss the field is null, so a fresh layout
        // and fresh views are created here.
        if (mShareDialog == null) {
            View view = View.inflate(AwesomeUtils.getTopActivityOrApp(), R.layout.layout_share_center_for_dialog, null);
            mShareDialog = new BaseDialog.Builder(AwesomeUtils.getTopActivityOrApp())
                    .setGravity(Gravity.CENTER)
                    .setWidth((int) AppResUtils.getDimension(R.dimen.common_size_300))
                    .setHeight((int) AppResUtils.getDimension(R.dimen.common_size_452))
                    .setContentView(view)
                    .setDimAmount(0.25f)
                    .create();

            ConstraintLayout downloadContainer = (ConstraintLayout) view.findViewById(R.id.share_center_download_container);
            AwesomeAlignTextView shareTitle = (AwesomeAlignTextView) view.findViewById(R.id.share_center_title);

            mIvQrCode = (ImageView) view.findViewById(R.id.iv_qr_code);

            mDownloadEntrance = view.findViewById(R.id.share_center_download_entrance);
            mLinkEntrance = view.findViewById(R.id.share_center_link_entrance);
            mLottieAnimationView = view.findViewById(R.id.loading_lottie_view);

            // Starting state: the QR code is hidden, the animation is shown, and the entrances are
            // disabled until handleResult runs.
            mIvQrCode.setVisibility(View.INVISIBLE);
            mLottieAnimationView.setVisibility(View.VISIBLE);
            mDownloadEntrance.setEnabled(false);
            mLinkEntrance.setEnabled(false);

            // Fills the app version name into the title's format string.
            shareTitle.setText(String.format(AppResUtils.getString(R.string.share_center_title), CommonConstants.APP_VERSION_NAME));

            mDownloadEntrance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Saves the whole container, so the picture holds the card around the QR code
                    // too. The bitmap is taken synchronously, before the dismiss, while the views
                    // are still attached.
                    savePicture(downloadContainer);
                    dismissShareDialog();
                }
            });

            mLinkEntrance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setClipboard(mApkDownloadUrl);
                    showToastMsg(AppResUtils.getString(R.string.tips_copy_success));
                    dismissShareDialog();
                }
            });

            // The animation runs only while the dialog is visible: it resumes on show and pauses
            // on dismiss.
            mShareDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    resumeLottieAnimation();
                }
            });
            mShareDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    pauseLottieAnimation();
                }
            });
            // Routing back-press or outside-tap cancels through dismissShareDialog also clears the
            // field, forcing a rebuild on the next show.
            mShareDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    Log.i(TAG, "onCancel: 00==");
                    dismissShareDialog();
                }
            });
        }
    }

    private void dismissShareDialog() {
        if (mShareDialog != null && mShareDialog.isShowing()) {
            Log.v(TAG, "dismissShareDialog: 00==");
            mShareDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so the next showShareDialog always builds
        // a new dialog.
        mShareDialog = null;
    }

    private void setClipboard(String text) {
        ClipboardUtils.setTextClipboard(AwesomeUtils.getApp(), text);
    }

    private void savePicture(View view) {
        getBitmapFromView((Activity) AwesomeUtils.getTopActivityOrApp(), view, new GetBitmapCallback() {
            @Override
            public void onResult(Bitmap bitmap) {
                Log.i(TAG, "onResult: bitmap=" + bitmap);

                String fileName = "share_download.png";
                // The relative path is "<APP_NAME>/share_download.png". Each save writes to the
                // same name.
                String fileNameSdCard = String.format("%s/%s", CommonConstants.APP_NAME, fileName);
                FileUtils.getInstance(AwesomeUtils.getApp()).saveToSdCardFile(fileNameSdCard, bitmap);
                String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + fileNameSdCard;
                // fileName contains no '/', so the last '/'-separated segment of the full path is
                // again "share_download.png". It is used as the media store title.
                String[] filePathArray = filePath.split("/");
                fileName = filePathArray[filePathArray.length - 1];
                try {
                    // Registers a copy in the media store. A missing file is only logged; the
                    // success toast shows only when the insert succeeds.
                    if (MediaStore.Images.Media.insertImage(AwesomeUtils.getApp().getContentResolver(), filePath, fileName, null) != null) {
                        showToastMsg(AppResUtils.getString(R.string.tips_save_success));
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void showToastMsg(String tips) {
        ToastHelper.showToastMsgShort(tips);
    }

    /**
     * Calls back synchronously on the caller's thread, before returning. Callers can therefore
     * dismiss the dialog right after savePicture.
     */
    private static void getBitmapFromView(Activity activity, View view, final GetBitmapCallback callback) {
        Bitmap bitmap = BitmapUtils.getBitmapFromView(view);
        callback.onResult(bitmap);
    }

    /**
     * The guards keep pause and resume from acting on an animation already in that state.
     */
    private void pauseLottieAnimation() {
        if (mLottieAnimationView.isAnimating()) {
            mLottieAnimationView.pauseAnimation();
        }
    }

    private void resumeLottieAnimation() {
        if (!mLottieAnimationView.isAnimating()) {
            mLottieAnimationView.resumeAnimation();
        }
    }

    private interface GetBitmapCallback {
        void onResult(Bitmap bitmap);
    }

}
