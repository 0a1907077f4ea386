/*
 * Click handler that shares the follow list by posting every adapter item after the first, cast to
 * MainFollowItem and collected into a list, as a JSON array on the default EventBus.
 */
package app.main.follow.listener;

import android.view.View;

import app.event.TargetInfo;
import app.vertex.follow.base.PelbeTixBase;

import com.selvotra.mind.module.main.follow.adapter.MainFollowItemAdapter;

import java.util.List;

public class FollowListShareClickListener implements View.OnClickListener {
    public final MainFollowItemAdapter adapter;

    public FollowListShareClickListener(MainFollowItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        TargetInfo event = new PelbeTixBase();
        event.target = 135424;
        event.type = 135171;
        // every item of the adapter except the first one
        event.data = com.alibaba.fastjson.JSON.toJSONString((List) com.annimon.stream.Stream.of(adapter.getData()).skip(1L)
                .map(MainFollowItemMapper.INSTANCE).collect(com.annimon.stream.Collectors.toList()));
        // With zero or one adapter item the posted data is the empty array []; any item past the
        // first that is not a MainFollowItem makes the mapping throw before anything is posted.
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }
}
