/*
 * Saves the share dialog's download panel as a PNG when its entry is tapped. onClick draws the
 * panel into a bitmap and writes it to StorageUtils.externalDir plus
 * "<appName>/share_download.png". It then inserts the file at the same relative path under the
 * external storage root into the media gallery, and shows a toast if that succeeds. The dialog is
 * dismissed only at the end: if storage is not mounted or the file cannot be written, the method
 * returns early and the dialog stays open.
 */
package app.mine.upgrade;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selvotra.user.module.R;
import com.selvotra.utils.AwesomeUtils;

import app.common.support.AppConfig;
import app.ui.tip.ToastUtils;
import app.util.text.StringHelper;
import app.util2.ResourceUtils;
import app.util2.StorageUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

public class SaveImageClickListener implements android.view.View.OnClickListener {
    public final ShareCenterDialog shareCenter;
    /**
     * The panel to capture, found by id in the inflated share layout and passed in by
     * ShareCenterDialog.show.
     */
    public final ConstraintLayout layout;

    public SaveImageClickListener(ShareCenterDialog shareCenter, ConstraintLayout layout) {
        this.shareCenter = shareCenter;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        Objects.requireNonNull(shareCenter);
        Activity activity = (Activity) AwesomeUtils.getTopActivityOrApp();
        // draw the download container into a bitmap
        Bitmap bitmap;
        if (layout == null) {
            bitmap = null;
        } else {
            // The bitmap takes the panel's current size; a panel not yet laid out has width or
            // height 0, and createBitmap throws IllegalArgumentException for a zero size.
            bitmap = Bitmap.createBitmap(layout.getWidth(), layout.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Reapplies the panel's current bounds just before it is drawn onto the bitmap's
            // canvas.
            layout.layout(layout.getLeft(), layout.getTop(), layout.getRight(), layout.getBottom());
            layout.draw(canvas);
        }
        String bitmapMessage = "onResult: bitmap=" + bitmap;
        // A relative path, resolved twice below: under StorageUtils.externalDir for writing, and
        // under the external storage root for the gallery insert.
        String imageSavePath = new StringBuilder(AppConfig.appName).append('/').append("share_download.png").toString();
        StorageUtils storageUtils = StorageUtils.getInstance(AwesomeUtils.getApp());
        Objects.requireNonNull(storageUtils);
        // When external storage is not mounted, a short toast is shown and the method returns, so
        // the dialog stays open.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(storageUtils.appContext, "SD卡未就绪", Toast.LENGTH_SHORT).show();
            return;
        } else {
            String absoluteFileName = StringHelper.appendAndBuild(new StringBuilder().append(StorageUtils.externalDir),
                    File.separator, imageSavePath);
            FileOutputStream outputStream = null;
            try {
                File file = new File(absoluteFileName);
                boolean exist = file.exists();
                String absolutePath = file.getAbsolutePath();
                File parentFile = file.getParentFile();
                boolean directory = parentFile.isDirectory();
                exist = parentFile.exists();
                absolutePath = parentFile.getAbsolutePath();
                // Creates any missing parent folders; if that fails, the IOException is caught
                // below, which ends the method without dismissing the dialog.
                if (!parentFile.exists()) {
                    boolean mkdirs = parentFile.mkdirs();
                    if (!mkdirs) {
                        throw new IOException("SD卡目录下创建文件夹失败...path = " + parentFile.getAbsolutePath());
                    }
                }
                // Deletes any earlier image first, because createNewFile returns false when the
                // file already exists.
                if (file.exists()) {
                    boolean deleted = file.delete();
                }
                boolean newFile = file.createNewFile();
                if (!newFile) {
                    throw new IOException("SD卡目录下创建文件失败...path = " + absoluteFileName);
                }
                outputStream = new FileOutputStream(file);
                // PNG is lossless, so the quality value 100 does not change the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);

            } catch (IOException e) {
                e.printStackTrace();
                return;
            } finally {
                // Closes the stream after both success and failure; the stream is still null when
                // an exception came before it was opened.
                StorageUtils.closeQuietly(outputStream);
            }
        }
        String path2 = StringHelper.appendAndBuild(new StringBuilder()
                .append(Environment.getExternalStorageDirectory().getAbsolutePath()), File.separator, imageSavePath);
        String[] split = path2.split("/");
        // The last path segment, "share_download.png", is passed as the gallery title.
        String fileName = split[split.length - 1];
        // insertImage throws FileNotFoundException when path2 cannot be opened; then no toast
        // appears, but the dialog is still dismissed below.
        try {
            // The success toast shows only when the gallery insert succeeds.
            if (MediaStore.Images.Media.insertImage(AwesomeUtils.getApp().getContentResolver(), path2, fileName, null) != null) {
                ToastUtils.showToast(ResourceUtils.getString2(R.string.tips_save_success));
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        ShareCenterDialog.dismissDialog(shareCenter);
    }
}
