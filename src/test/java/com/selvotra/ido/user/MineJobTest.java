package com.selvotra.ido.user;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.Users;

/** Job: the mine page shows the signed-in person (name, Ido id) and copies the id. */
public class MineJobTest extends UserJobBase {

    @Test
    public void showsThePersonAndCopiesTheId() throws Exception {
        Users.User me = loginAs("13800000821");
        assertEquals(me.idoId, text("tv_mine_ido_id"));
        assertEquals(me.name == null || me.name.isEmpty() ? me.phone : me.name, text("tv_mine_name"));

        driver.step("tap:iv_mine_copy");
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(me.idoId, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
