package app.edge.batch.operation.listener;

import android.util.Log;
import android.view.View;

import com.selvotra.awesome.view.widget.textview.AwesomeVerticalIconTextView;
import com.selvotra.mind.module.edge.batch.operation.view.LorsaLinOperationActivity;
import com.selvotra.utils.LogUtils;

import app.navigation.AppRouter;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import java.util.ArrayList;

/**
 * Opens the edge move screen with the ids of the selected items.
 */
public class MoveClickListener implements AwesomeVerticalIconTextView.OnRootClickListener {

    public final LorsaLinOperationActivity activity;

    public MoveClickListener(LorsaLinOperationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRootClick(View view) {
        LogUtils.log(Log.INFO, LorsaLinOperationActivity.TAG, "initMoveView onClick: mLorsaLinOperationItemList=" + activity.items);
        // The ids stay in list order. They are collected into an ArrayList because openDalvaDex
        // takes that type. An empty selection still opens the screen, with an empty list.
        ArrayList<String> idList = (ArrayList<String>) Stream.of(activity.items)
                .filter(new IsItemSelectedPredicate(activity))
                .map(ItemIdFunction.INSTANCE)
                .collect(Collectors.toCollection(ArrayList::new));
        AppRouter.getInstance().openDalvaDex(activity.vertexWrapper.id, idList, activity.org, activity.aboutNote);
    }
}
