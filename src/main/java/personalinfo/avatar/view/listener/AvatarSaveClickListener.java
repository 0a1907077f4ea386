/*
 * Commits the avatar chosen on the activity when the save control is tapped. It first disables the
 * save text, then picks what to send: a preset option's id, or, for the custom option, a local
 * file path resolved from the picked photo's URI. The path is found by URI scheme. A URI with no
 * scheme gives its path as is, a file URI is matched against the media store, and a content URI is
 * read through its data column. If none of these yields a path, it falls back to a file of the
 * same name in a pictures directory. The result goes to the model with a fresh random UUID string
 * and an AvatarCommitCallback.
 */
package personalinfo.avatar.view.listener;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selvotra.user.module.personalinfo.avatar.presenter.PersonalInfoAvatarPresenter;
import com.selvotra.user.module.personalinfo.avatar.view.PersonalInfoAvatarActivity;
import personalinfo.avatar.presenter.callback.AvatarCommitCallback;

import app.util2.StorageUtils;

import java.io.File;
import java.util.Objects;
import java.util.UUID;

public class AvatarSaveClickListener implements View.OnClickListener {
    public final PersonalInfoAvatarActivity activity;

    public AvatarSaveClickListener(PersonalInfoAvatarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TextView textView = this.activity.rightTitle;
        // Disabling the save text blocks repeat taps while the commit runs. Nothing in this
        // listener enables it again.
        textView.setEnabled(false);

        Objects.requireNonNull(this.activity);
        // Random UUID string, passed as the first argument to commitAvatar.
        String str = UUID.randomUUID().toString();


        // Only the custom option needs a file, and every other option sends its own optionId. A
        // custom option with no selected photo leaves str2 null, and the commit still runs with
        // that null value.
        boolean equals = this.activity.currentOption.optionId.equals("avatar_option_custom");
        File resolvedFile = null;
        String str2 = null;
        if (!equals) {
            str2 = this.activity.currentOption.optionId;
        } else {
            if (this.activity.selectedPhoto != null) {
                StorageUtils storageUtils = StorageUtils.getInstance(this.activity);
                Uri uri = this.activity.selectedPhoto.uri;
                Objects.requireNonNull(storageUtils);
                // Resolve the picked image's local file path from its URI
                if (uri != null) {
                    String str3 = null;
                    String scheme = uri.getScheme();
                    // A URI with no scheme is taken as a plain path.
                    if (scheme == null) {
                        str3 = uri.getPath();
                    } else if ("file".equals(scheme)) {
                        str3 = uri.getEncodedPath();
                        if (str3 != null) {
                            // The encoded path is decoded so it can match the path stored in the
                            // media store; for example, %20 becomes a space.
                            str3 = Uri.decode(str3);
                            ContentResolver cr = storageUtils.appContext.getContentResolver();

                            // The selection binds the decoded path to the data column as a query
                            // argument.
                            String selection = "(" + "_data" + "=?" + ")";
                            Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                    new String[]{MediaStore.Images.Media._ID, MediaStore.Images.ImageColumns.DATA}, selection, new String[]{str3}, null);

                            int index = 0;

                            cursor.moveToFirst();
                            // If several rows match, the id and path of the last row win. With no
                            // rows, index stays 0 and str3 keeps the decoded path.
                            while (!cursor.isAfterLast()) {
                                index = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                                str3 = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                                cursor.moveToNext();
                            }
                            cursor.close();

                            // A nonzero id only produces a media content URI that is printed; str3
                            // is not changed.
                            if (index != 0) {
                                Uri uri2 = Uri.parse("content://media/external/images/media/" +
                                        index);
                                System.out.println("temp uri is :" +
                                        uri2);
                            }
                        }
                    } else if ("content".equals(uri.getScheme())) {
                        ContentResolver cr = storageUtils.appContext.getContentResolver();
                        String[] projection = new String[]{MediaStore.Images.Media.DATA};
                        Cursor cursor = cr.query(uri, projection, null, null, null);
                        if (cursor != null) {
                            int columnIndex;
                            // The path is read only if a first row exists and the provider exposes
                            // the data column. Otherwise str3 stays null and the fallback below
                            // applies.
                            if (cursor.moveToFirst() && (columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA)) > -1) {
                                str3 = cursor.getString(columnIndex);
                            }
                            cursor.close();
                        }
                    } else {
                        uri.getScheme();
                    }
                    // Fall back to a file of the same name in the pictures directories
                    if (TextUtils.isEmpty(str3)) {
                        String path = uri.toString();
                        int index = path.lastIndexOf("/");
                        path = path.substring(index);
                        File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                        File file2 = new File(file, path);
                        if (file2.exists()) {
                            str3 = file2.getAbsolutePath();
                        } else {
                            file = storageUtils.appContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                            str3 = new File(file, path).getAbsolutePath();
                        }
                    }
                    if (str3 != null) {
                        resolvedFile = new File(str3);
                    }
                }
                // With a non-null URI the fallback always yields a path, so here only a null URI
                // leaves str2 null.
                str2 = resolvedFile != null ? resolvedFile.getAbsolutePath() : null;
            }
        }

        PersonalInfoAvatarPresenter presenter = this.activity.presenter;
        // With no view attached nothing is committed, and the save text stays disabled.
        if (presenter.view != null) {
            presenter.view.logVerbose();
            presenter.model.commitAvatar(str, str2, new AvatarCommitCallback(presenter));
        }
    }
}
