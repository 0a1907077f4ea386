package com.selvotra.ido.background;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import app.command.cache.CommandCache;
import app.command.cache.CommandRequestFactory;
import app.id.delete.remote.PendingDeleteIds;
import backend.Users;

/**
 * Job: a command queued in the app (kept while it cannot be sent) is sent by the poller to
 * api/command/v1/execute, and its result is applied.
 */
public class CommandPollerJobTest extends BackgroundJobBase {

    @Test
    public void queuedRemoveIsSent() throws Exception {
        Users.User me = loginAs("13800001901");
        listen();
        String token = token(me);
        JSONObject vertex = entity("api/vertex/v1/addVertex", token, "{\"name\":\"Old note\"}");
        String vid = vertex.getString("id");

        // the app stocks ids from the server after sign-in; commands take theirs from that stock
        assertTrue(await(10000, () -> !PendingDeleteIds.ids.isEmpty()));
        // queued: kept in the command cache (and saved with the server) until the poller sends it
        CommandRequestFactory.sendRemoveVertex(vertex.getString("org"), vid);
        assertTrue(CommandCache.getInstance().mCommandMap.size() > 0);

        // within one poll interval (10 s) the queue is executed
        wait(10500);
        assertTrue(await(10000, () -> CommandCache.getInstance().mCommandMap.isEmpty()));
        // the result is applied: the vertex the server removed is announced to the screens
        assertTrue(await(5000, () -> posted.find(69888, 69811) != null));
        assertNotNull(posted.find(69888, 69811).data);
        assertTrue(posted.find(69888, 69811).data.contains(vid));
    }
}
