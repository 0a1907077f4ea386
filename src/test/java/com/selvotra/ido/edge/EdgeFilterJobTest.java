package com.selvotra.ido.edge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;

import org.junit.Test;

/**
 * Job: a percent group command ("%trees") filters the edges of its space by name. The app opens
 * the filter from a vertex's detail when such a command is tapped; after the project is open it is
 * opened through the same router call with the command vertex.
 */
public class EdgeFilterJobTest extends EdgeJobBase {

    @Test
    public void filtersRelationsByPercentGroup() throws Exception {
        String phone = "13900001181";
        String token = token(phone);
        String org = addProject(token, "Grove");
        vertex(token, org, "Apple trees", vertex(token, org, "Fuji"));
        vertex(token, org, "Pear trees", vertex(token, org, "Conference"));
        vertex(token, org, "Roses", vertex(token, org, "Red"));
        String cmd = vertex(token, org, "%trees");

        openProject(phone, "Grove");
        VertexWrapperEntity v = new VertexWrapperEntity();
        v.id = cmd;
        v.org = org;
        v.owner = uid(phone);
        v.creator = uid(phone);
        v.name = "%trees";
        v.typ = app.vertex.cache.VertexHelper.TYPE_GROUP_CMD;
        app.navigation.AppRouter.getInstance().openEdgeFilter(v);
        driver.settle();
        assertTrue(waitUntil(() -> "EdgeFilterDisplayActivity".equals(screen())));

        assertEquals("%trees", ((TextView) driver.find("tv_title")).getText().toString());
        assertTrue(waitUntil(() -> shows("Apple trees")));
        assertTrue(shows("Pear trees"));
        assertFalse(shows("Roses"));
    }
}
