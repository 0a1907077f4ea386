package com.selvotra.ido.vertex;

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
        String uid = driver.backend.users.byPhone("13900002001").uid;
        String slate = vertex(token, "ID#" + uid, "slate");
        String chalk = vertex(token, "ID#" + uid, "chalk");
        signIn("13900002001");
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/home/root").navigation(driver.current());
        assertTrue(tree(), waitUntil(() -> "HomeActivity".equals(screen())));
        wait(1500);

        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/vertex/batch/operation")
                .withString("data_org", uid)
                .navigation(driver.current());
        driver.settle();
        // A row reads name, then '¥', then the vertex id.
        assertTrue(tree(), waitUntil(() -> shows("slate¥" + slate) && shows("chalk¥" + chalk)));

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
}
