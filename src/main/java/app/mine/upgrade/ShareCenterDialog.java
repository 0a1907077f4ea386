/*
 * Shows a share dialog with a QR code of the share URL, a save-image entry and a copy-link entry.
 * show() inflates the layout once and keeps its views in fields. It starts with the QR code
 * hidden, a loading animation showing and both entries disabled, then shows the dialog and
 * requests the "shareAddress" config. ShareConfigCallback stores the returned or fallback URL in
 * shareUrl and calls renderQrCode, which draws and reveals the QR code and enables the entries.
 * dismissDialog closes the dialog and nulls every view field, so the next show() rebuilds all of
 * it.
 */
package app.mine.upgrade;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.selvotra.awesome.view.widget.textview.AwesomeAlignTextView;
import com.selvotra.data.center.config.model.request.GetConfigRequestBody;
import com.selvotra.user.module.R;
import com.selvotra.utils.AwesomeUtils;

import app.common.support.AppConfig;
import app.dialog.CustomDialog;
import app.data.center.DataManager;
import app.util2.ResourceUtils;
import user.config.api.AppConfigRepository;

import java.util.Hashtable;
import java.util.Objects;

/**
 * 分享中心对话框
 */
public class ShareCenterDialog {
    public static final String TAG = "i";
    public static volatile ShareCenterDialog instance;
    /**
     * Written by ShareConfigCallback just before renderQrCode and read by CopyLinkClickListener.
     * dismissDialog leaves it as it is.
     */
    public String shareUrl;
    /**
     * Null until show() builds the dialog and null again after dismissDialog; show() takes null as
     * the sign to rebuild.
     */
    public CustomDialog dialog;
    public ImageView qrCodeView;
    public LottieAnimationView loadingView;
    public FrameLayout downloadEntrance;
    public FrameLayout linkEntrance;

    /**
     * Returns at once if qrCodeView is null, as it is when the dialog was dismissed before the
     * config response arrived. Otherwise it hides the loading view, shows the QR view, enables
     * both entries and stops the animation. It then encodes qrContent into a square bitmap and
     * sets it; an empty string or a WriterException leaves the bitmap null, which clears the
     * image.
     */
    public static void renderQrCode(ShareCenterDialog shareCenter, String qrContent) {
        if (shareCenter.qrCodeView == null) return;
        shareCenter.qrCodeView.setVisibility(View.VISIBLE);
        shareCenter.loadingView.setVisibility(View.INVISIBLE);
        shareCenter.downloadEntrance.setEnabled(true);
        shareCenter.linkEntrance.setEnabled(true);
        if (shareCenter.loadingView.isAnimating()) shareCenter.loadingView.cancelAnimation();
        String qrContentText = qrContent;
        Bitmap mBitmap = null;
        // Side length in pixels comes from a dimension resource; the height equals the width, so
        // the code is square.
        int QR_WIDTH = (int) ResourceUtils.getDimension2(R.dimen.common_size_200);
        int QR_HEIGHT = QR_WIDTH;
        ImageView imageView = shareCenter.qrCodeView;
        try {
            // 判断URL合法性
            if (!"".equals(qrContentText) && qrContentText.length() >= 1) {
                Hashtable<EncodeHintType, Object> hst = new Hashtable<>();
                // UTF-8 covers non-ASCII URLs, margin 0 drops the quiet-zone border so the code
                // fills the bitmap, and level H is the highest QR error-correction level,
                // recovering about 30% damage.
                hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
                hst.put(EncodeHintType.MARGIN, Defaults.ZERO);
                hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
                // 图像数据转换，使用了矩阵转换
                BitMatrix bitMatrix = new QRCodeWriter().encode(qrContentText, BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hst);
                int[] pixels = new int[QR_WIDTH * QR_HEIGHT];

                // Zero logo size makes the logo rectangle empty. With a width of 200, leftOffsets
                // is 100 - 0 = 100, and x >= 100 && x < 100 is never true, so the throw below
                // never runs.
                int logoWidth = Defaults.ZERO;
                int logoHeight = Defaults.ZERO;
                int leftOffsets = (QR_WIDTH / 2) - (logoWidth / 2);
                int topOffsets = (QR_HEIGHT / 2) - (logoHeight / 2);
                for (int y = 0; y < QR_HEIGHT; y++) {
                    for (int x = 0; x < QR_WIDTH; x++) {
                        // the logo area is empty, since no logo is set
                        if (x >= leftOffsets && x < leftOffsets + logoWidth && y >= topOffsets && y < topOffsets + logoHeight) {
                            throw new NullPointerException();
                        }
                        // Pixel (x, y) is stored at index y * QR_WIDTH + x in row-major order; the
                        // colours are fully opaque.
                        if (bitMatrix.get(x, y)) {
                            pixels[y * QR_WIDTH + x] = 0xff000000;// 设置二维码图像中有效点的颜色
                        } else {
                            pixels[y * QR_WIDTH + x] = 0xffffffff;// 空点颜色
                        }
                    }
                }

                Bitmap bitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT, Bitmap.Config.ARGB_8888);
                // Offset 0 and stride QR_WIDTH read the array row by row into the whole bitmap.
                bitmap.setPixels(pixels, Defaults.ZERO, QR_WIDTH, Defaults.ZERO, Defaults.ZERO, QR_WIDTH, QR_HEIGHT);

                mBitmap = bitmap;
            }
        } catch (WriterException e) {
            e.printStackTrace();
        }
        if (imageView != null) {
            imageView.setImageBitmap(mBitmap);
        }
    }

    /**
     * Stops the animation, dismisses the dialog if it is showing, then nulls every view field so
     * show() rebuilds them and renderQrCode returns early. A second call finds the fields null and
     * only repeats the nulling.
     */
    public static void dismissDialog(ShareCenterDialog shareCenter) {
        Dialog dialog = shareCenter.dialog;
        if (shareCenter.loadingView != null && shareCenter.loadingView.isAnimating()) shareCenter.loadingView.cancelAnimation();
        if (dialog != null && dialog.isShowing()) {
            shareCenter.dialog.dismiss();
        }
        shareCenter.dialog = null;
        shareCenter.qrCodeView = null;
        shareCenter.loadingView = null;
        shareCenter.downloadEntrance = null;
        shareCenter.linkEntrance = null;
    }

    /**
     * Same double-checked lazy singleton as in AppUpdateChecker; every listener and the callback
     * hold this one instance.
     */
    public static ShareCenterDialog getInstance() {
        if (instance == null) {
            synchronized (ShareCenterDialog.class) {
                if (instance == null) {
                    instance = new ShareCenterDialog();
                }
            }
        }
        return instance;
    }

    /**
     * Builds the dialog only when dialog is null and otherwise reuses it. Every call sends a new
     * config request, even while the dialog is already showing, so renderQrCode can run more than
     * once.
     */
    public void show() {
        if (dialog == null) {
            View view = View.inflate(AwesomeUtils.getTopActivityOrApp(), R.layout.layout_share_center_for_dialog, null);
            CustomDialog.Builder builder = new CustomDialog.Builder(AwesomeUtils.getTopActivityOrApp());
            builder.gravity = Gravity.CENTER;
            builder.width = (int) ResourceUtils.getDimension2(R.dimen.common_size_300);
            builder.height = (int) ResourceUtils.getDimension2(R.dimen.common_size_452);
            builder.contentView = view;
            // Darkens the screen behind the dialog by a quarter.
            builder.dimAmount = 0.25f;

            dialog = builder.create();

            ConstraintLayout layout = view.findViewById(R.id.share_center_download_container);
            AwesomeAlignTextView title = view.findViewById(R.id.share_center_title);
            qrCodeView = view.findViewById(R.id.iv_qr_code);
            downloadEntrance = view.findViewById(R.id.share_center_download_entrance);
            linkEntrance = view.findViewById(R.id.share_center_link_entrance);
            loadingView = view.findViewById(R.id.loading_lottie_view);

            qrCodeView.setVisibility(View.INVISIBLE);
            loadingView.setVisibility(View.VISIBLE);
            // Both entries stay disabled until renderQrCode runs, so saving and copying cannot
            // happen before shareUrl is set.
            downloadEntrance.setEnabled(false);
            linkEntrance.setEnabled(false);


            String shareCenterTitle = new StringBuilder(ResourceUtils.getString2(R.string.share_center_title_prefix))
                    .append(AppConfig.sdkVersion).toString();
            title.setText(shareCenterTitle);

            downloadEntrance.setOnClickListener(new SaveImageClickListener(this, layout));

            linkEntrance.setOnClickListener(new CopyLinkClickListener(this));

            dialog.setOnShowListener(new DialogShowListener(this));

            dialog.setOnCancelListener(new DialogCancelListener(this));

        }
        Dialog currentDialog = dialog;
        // show() is called only when the dialog is not already visible.
        if (currentDialog != null && !currentDialog.isShowing()) {
            dialog.show();
        }
        // 请求分享配置
        AppConfigRepository appConfigRepository = AppConfigRepository.getInstance();
        ShareConfigCallback callback = new ShareConfigCallback(this);
        Objects.requireNonNull(appConfigRepository);
        // Asks for the config named "shareAddress"; the result reaches consume, or onErrorFallback
        // on failure.
        GetConfigRequestBody body = new GetConfigRequestBody();
        body.configCategory = 2;
        body.categoryCode = "1";
        body.name = "shareAddress";
        DataManager.getInstance().request("get_config", body, callback);
    }

}
