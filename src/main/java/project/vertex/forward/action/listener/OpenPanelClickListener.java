/*
 * Enters search mode on click and makes the title view visible.
 */
package project.vertex.forward.action.listener;

import android.view.View;

import com.selvotra.mind.module.project.vertex.forward.action.view.ProjectVertexForwardActionFragment;
import com.selvotra.utils.ViewHelper;

/**
 * 开启搜索模式并显示标题
 */
public class OpenPanelClickListener implements View.OnClickListener {
    public final ProjectVertexForwardActionFragment fragment;

    public OpenPanelClickListener(ProjectVertexForwardActionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        //开启搜索模式.
        fragment.setSearchMode(true);
        // The title is shown after the mode switch, so this visibility wins over anything
        // setSearchMode does to the title.
        ViewHelper.setVisible(fragment.titleView,true);
    }
}
