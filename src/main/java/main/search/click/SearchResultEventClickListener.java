/*
 * Click handler that posts a DetailedTargetInfo event with fixed target and type codes on the
 * default EventBus. The event carries no data, so subscribers act on the codes alone.
 */
package main.search.click;

import android.view.View;

import com.selvotra.mind.module.main.search.adapter.MainSearchResultItemAdapter;

import app.event.TargetInfo;
import app.model.detail.DetailedTargetInfo;

import java.util.Objects;

public final class SearchResultEventClickListener implements View.OnClickListener {
    public final MainSearchResultItemAdapter adapter;

    public SearchResultEventClickListener(MainSearchResultItemAdapter mainSearchResultItemAdapter) {
        this.adapter = mainSearchResultItemAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // A listener built with a null adapter throws NullPointerException here and posts nothing.
        Objects.requireNonNull(this.adapter);
        TargetInfo DetailDataEvent = new DetailedTargetInfo();
        DetailDataEvent.target = 0x00001100;
        DetailDataEvent.type = 0x00001001;
        org.greenrobot.eventbus.EventBus.getDefault().post(DetailDataEvent);
    }
}
