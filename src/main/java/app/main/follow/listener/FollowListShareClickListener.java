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
        // The event carries every item after the first, so with zero or one item the list is
        // empty. Each item must be a MainFollowItem.
        event.target = 135424;
        event.type = 135171;
        // every item of the adapter except the first one
        event.data = g.b.b.a.toJSONString((List) g.d.a.o_2.h(adapter.getData()).j(1L)
                .f(MainFollowItemMapper.INSTANCE).a(g.d.a.c.b()));
        q.d.a.c.b().f(event);
    }
}
