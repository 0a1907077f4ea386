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

import com.tamsiree.rxfeature.tool.RxQRCode;
import com.selvotra.awesome.view.widget.textview.AwesomeAlignTextView;
import com.selvotra.awesomedialog.BaseDialog;
import com.selvotra.common.widget.toast.ToastHelper;
import com.selvotra.user.module.R;
import com.selvotra.utils.AppResUtils;
import com.selvotra.utils.AwesomeUtils;
import com.selvotra.utils.BitmapUtils;
import com.selvotra.utils.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.concurrent.TimeUnit;

/**
 * Shows a dialog with a caller-given QR code and agreement text, plus an entrance that saves the
 * card as a picture. showShareDialog builds the dialog only when none is held, then shows it. The
 * save path snapshots the card, writes a PNG named by the current second under external storage,
 * and registers it in the media store. Dismissing, including through cancel, clears mShareDialog,
 * so the next call builds with new arguments.
 */
public class ShareUsdtAddressHelper {

    private static final String TAG = ShareUsdtAddressHelper.class.getSimpleName();

    /**
     * Double-checked singleton: every caller shares one helper and its held dialog.
     */
    private static volatile ShareUsdtAddressHelper sInstance = null;

    private String mApkDownloadUrl;

    public static ShareUsdtAddressHelper getInstance() {
        if (sInstance == null) {
            synchronized (ShareUsdtAddressHelper.class) {
                if (sInstance == null) {
                    sInstance = new ShareUsdtAddressHelper();
                }
            }
        }
        return sInstance;
    }

    private BaseDialog mShareDialog;

    private ShareUsdtAddressHelper() {

    }

    /**
     * The arguments take effect only when a new dialog is built. While mShareDialog is non-null
     * they are ignored.
     */
    public void showShareDialog(String agreement, String qrCodeString) {
        initShareDialog(agreement, qrCodeString);
        if (mShareDialog != null && !mShareDialog.isShowing()) {
            mShareDialog.show();
        }
    }

    private void initShareDialog(String agreement, String qrCodeString) {
        if (mShareDialog == null) {
            View view = View.inflate(AwesomeUtils.getTopActivityOrApp(), R.layout.layout_share_usdt_address_for_dialog, null);
            // Fixed size from the common_size_300 and common_size_444 dimension resources, centred
            // with a light dim.
            mShareDialog = new BaseDialog.Builder(AwesomeUtils.getTopActivityOrApp())
                    .setGravity(Gravity.CENTER)
                    .setWidth((int) AppResUtils.getDimension(R.dimen.common_size_300))
                    .setHeight((int) AppResUtils.getDimension(R.dimen.common_size_444))
                    .setContentView(view)
                    .setDimAmount(0.25f)
                    .create();

            // The whole container is captured on save, so the picture includes the QR code and the
            // agreement text.
            ConstraintLayout downloadContainer = (ConstraintLayout) view.findViewById(R.id.share_usdt_address_download_container);

            ImageView ivQrCode = (ImageView) view.findViewById(R.id.iv_qr_code);
            AwesomeAlignTextView txtUsdtAgreement = (AwesomeAlignTextView) view.findViewById(R.id.share_usdt_agreement);
            txtUsdtAgreement.setText(agreement);
            FrameLayout downloadEntrance = view.findViewById(R.id.share_usdt_address_download_entrance);

            // Encodes qrCodeString exactly as given, square at the common_size_200 dimension with
            // no border.
            new RxQRCode.Builder(qrCodeString)
                    .backColor(Color.WHITE)
                    .codeColor(Color.BLACK)
                    .codeSide((int) AppResUtils.getDimension(R.dimen.common_size_200))
                    .codeBorder(0)
                    .into(ivQrCode);

            downloadEntrance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The snapshot is taken synchronously, before the dismiss, while the views are
                    // still attached.
                    savePicture(downloadContainer);
                    dismissShareDialog();
                }
            });

            // Cancels go through dismissShareDialog so the held dialog is cleared as well.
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
        // Cleared unconditionally, so the next showShareDialog inflates a new dialog with the new
        // arguments.
        mShareDialog = null;
    }

    private void savePicture(View view) {
        getBitmapFromView((Activity) AwesomeUtils.getTopActivityOrApp(), view, new GetBitmapCallback() {
            @Override
            public void onResult(Bitmap bitmap) {
                Log.i(TAG, "onResult: bitmap=" + bitmap);

                String dirName = "ten";
                // The name uses whole seconds, truncated. For example, 12345 ms gives 12, so the
                // file is "share_usdt_address_12.png". Two saves within the same second reuse one
                // name.
                String fileName = String.format("share_usdt_address_%s.png", TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()));
                String fileNameSdCard = String.format("%s/%s", dirName, fileName);
                FileUtils.getInstance(AwesomeUtils.getApp()).saveToSdCardFile(fileNameSdCard, bitmap);
                // The relative path is "ten/<name>". Its last '/'-separated segment is the name
                // itself, which becomes the media store title.
                String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + fileNameSdCard;
                String[] filePathArray = filePath.split("/");
                fileName = filePathArray[filePathArray.length - 1];
                try {
                    // A missing file is only logged; the success toast shows only when the insert succeeds.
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
     * Calls back synchronously, so the save finishes before savePicture returns.
     */
    private static void getBitmapFromView(Activity activity, View view, final GetBitmapCallback callback) {
        Bitmap bitmap = BitmapUtils.getBitmapFromView(view);
        callback.onResult(bitmap);
    }

    private interface GetBitmapCallback {
        void onResult(Bitmap bitmap);
    }

}
