// Stand-in for EasyPhotos (com.huantansheng.easyphotos.ui.EasyPhotosActivity).
package com.huantansheng.easyphotos.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.TypedValue;
import android.view.Gravity;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.setting.Setting;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * A plain picker: it lists the pictures in the app's own Pictures folder (see pictureFolder),
 * newest first, and hands the one tapped back to the caller as the result. Going back picks
 * nothing (RESULT_CANCELED). The camera mode lists the same folder, where a shot would be saved.
 */
public class EasyPhotosActivity extends Activity {

    public static final String EXTRA_STARTUP_TYPE = "keyOfEasyPhotosStartupType";

    private static final String[] PICTURE_EXTENSIONS = {"jpg", "jpeg", "png", "gif", "webp", "bmp"};

    /** The folder whose pictures can be picked. */
    public static File pictureFolder(Context context) {
        return context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(list);
        setContentView(scrollView);

        File[] pictures = listPictures(pictureFolder(this));
        if (pictures.length == 0) {
            list.addView(row("No pictures in " + pictureFolder(this), null));
        }
        for (final File picture : pictures) {
            LinearLayout row = row(picture.getName(), Uri.fromFile(picture));
            row.setOnClickListener(v -> finishWithPhoto(picture));
            list.addView(row);
        }
    }

    private static File[] listPictures(File folder) {
        File[] files = folder == null ? null : folder.listFiles(file -> file.isFile() && extension(file) != null);
        if (files == null) {
            return new File[0];
        }
        Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        return files;
    }

    private static String extension(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String extension = dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
        return Arrays.asList(PICTURE_EXTENSIONS).contains(extension) ? extension : null;
    }

    private LinearLayout row(String title, Uri uri) {
        int padding = dp(12);
        LinearLayout row = new LinearLayout(this);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(padding, padding, padding, padding);
        if (uri != null && Setting.imageEngine != null) {
            ImageView thumbnail = new ImageView(this);
            thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(64), dp(64));
            params.rightMargin = padding;
            row.addView(thumbnail, params);
            Setting.imageEngine.loadPhoto(this, uri, thumbnail);
        }
        TextView text = new TextView(this);
        text.setText(title);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.addView(text);
        return row;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private void finishWithPhoto(File picture) {
        String extension = extension(picture);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Photo photo = new Photo(picture.getName(), Uri.fromFile(picture), picture.getAbsolutePath(),
                picture.lastModified(), picture.length(), type != null ? type : "image/" + extension);
        photo.selectedOriginal = Setting.selectedOriginal;
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(photo);
        Intent data = new Intent();
        data.putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, photos);
        setResult(RESULT_OK, data);
        finish();
    }
}
