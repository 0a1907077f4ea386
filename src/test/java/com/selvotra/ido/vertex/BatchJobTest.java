package com.selvotra.ido.vertex;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Job: delete vertices of one's own space in a batch (pick them, remove, confirm). The app opens
 * this page from the sign-out steps of the home screen's mine page with the person's own space; the
 * home screen (which brings that space to the device) is opened through its route, then the page.
 */
public class BatchJobTest extends VertexJobBase {

    @Test
    public void pickedVertexIsDeleted() throws Exception {
        String token = token("13900002001");
        String[] ids = openBatch("13900002001");
        String slate = ids[0];

        // A tap on the row only shows the name; its select icon picks it.
        android.view.View row = (android.view.View) driver.find("slate¥" + slate).getParent();
        click(row.findViewById(id("item_vertex_batch_operation_select_icon")));
        driver.step("tap:remove_container");
        confirmDialog();
        // The removal reaches the backend when the page is left and the changes are confirmed.
        driver.step("back");
        confirmDialog();
        waitUntil(() -> gone(token, slate));

        assertNull(vertexOnBackend(token, slate));
    }

    private boolean gone(String token, String id) {
        try {
            return vertexOnBackend(token, id) == null;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Job: reorder vertices of one's own space (long press a row, drag it above the other); the
     * new order is shown, done is enabled and leaving asks whether to save the change.
     */
    @Test
    public void draggedRowMovesUp() throws Exception {
        String[] ids = openBatch("13900002002");
        String slate = ids[0];
        String chalk = ids[1];
        assertFalse(driver.find("tv_complete").isEnabled());

        android.view.View a = row("slate¥" + slate);
        android.view.View b = row("chalk¥" + chalk);
        android.view.View lower = a.getTop() > b.getTop() ? a : b;
        String lowerText = lower == a ? "slate¥" + slate : "chalk¥" + chalk;
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) lower.getParent();
        float x = lower.getWidth() / 2f;
        float y = lower.getTop() + lower.getHeight() / 2f;
        long down = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        wait(800);
        for (int i = 1; i <= 4; i++) {
            layout();
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(),
                    android.view.MotionEvent.ACTION_MOVE, x, y - i * lower.getHeight() / 2f - 1, 0));
        }
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(),
                android.view.MotionEvent.ACTION_UP, x, y - 2f * lower.getHeight() - 1, 0));
        wait(500);
        layout();

        assertTrue(tree(), row(lowerText).getTop() < (lower == a ? row("chalk¥" + chalk) : row("slate¥" + slate)).getTop());
        assertTrue(driver.find("tv_complete").isEnabled());
        driver.step("back");
        assertTrue(tree(), shows(driver.current().getString(com.selvotra.mind.module.R.string.save_confirm_title_for_change)));
    }

    /**
     * Puts "slate" and "chalk" in the own space of the phone's user, signs in, opens the home screen
     * (which brings that space to the device) and then the batch page of the space; their ids.
     */
    private String[] openBatch(String phone) throws Exception {
        String token = token(phone);
        String uid = driver.backend.users.byPhone(phone).uid;
        String slate = vertex(token, "ID#" + uid, "slate");
        String chalk = vertex(token, "ID#" + uid, "chalk");
        signIn(phone);
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/home/root").navigation(driver.current());
        assertTrue(tree(), waitUntil(() -> "HomeActivity".equals(screen())));
        wait(1500);
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/vertex/batch/operation")
                .withString("data_org", uid)
                .navigation(driver.current());
        driver.settle();
        // A row reads name, then '¥', then the vertex id.
        assertTrue(tree(), waitUntil(() -> shows("slate¥" + slate) && shows("chalk¥" + chalk)));
        return new String[] {slate, chalk};
    }

    private android.view.View row(String text) {
        android.view.View v = driver.find(text);
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            v = (android.view.View) v.getParent();
        }
        return v;
    }
}
