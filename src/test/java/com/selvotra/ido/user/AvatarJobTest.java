package com.selvotra.ido.user;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** Jobs: change the avatar to a preset one, or to a photo picked from the album, which is uploaded. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AvatarJobTest extends UserJobBase {

    @Test
    public void changesAvatar() throws Exception {
        loginAs("13800000102");
        driver.step("tap:mine_header_container");
        driver.step("tap:tv_personal_avatar");
        assertEquals("PersonalInfoAvatarActivity", screen());

        click(row("avatar_list", 0));
        driver.step("tap:toolbar_right_title");
        wait(600);

        assertEquals("PersonalInfoActivity", screen());
        assertTrue(driver.backend.users.byPhone("13800000102").headUrl.startsWith("local/"));
    }

    @Test
    public void uploadsPickedPhoto() throws Exception {
        loginAs("13800000103");
        Bitmap photo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        File folder = EasyPhotosActivity.pictureFolder(driver.current());
        folder.mkdirs();
        Files.write(new File(folder, "lake.png").toPath(), png.toByteArray());

        driver.step("tap:mine_header_container");
        driver.step("tap:tv_personal_avatar");
        click(row("avatar_list", rows("avatar_list") - 1));
        driver.step("tap:Album");
        driver.step("tap:lake.png");
        driver.step("tap:toolbar_right_title");
        wait(600);

        assertEquals("PersonalInfoActivity", screen());
        assertArrayEquals(png.toByteArray(), driver.backend.uploads.bytes("uploads/profile_photo/lake.png"));
        assertTrue(driver.backend.users.byPhone("13800000103").headUrl.endsWith("profile_photo/lake.png"));
        ImageView avatar = (ImageView) driver.find("iv_personal_avatar");
        for (int i = 0; i < 25 && !(avatar.getDrawable() instanceof BitmapDrawable); i++) wait(200);
        Drawable shown = avatar.getDrawable();
        assertTrue(String.valueOf(shown), shown instanceof BitmapDrawable);
        Bitmap b = ((BitmapDrawable) shown).getBitmap();
        assertEquals(Color.BLUE, b.getPixel(b.getWidth() / 2, b.getHeight() / 2));
    }
}
