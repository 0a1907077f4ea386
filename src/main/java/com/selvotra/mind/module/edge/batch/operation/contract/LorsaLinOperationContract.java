/*
 * Declares the model, view and presenter roles for changing one vertex's child list or note list.
 */
package com.selvotra.mind.module.edge.batch.operation.contract;

import com.selvotra.common.mvx.mvp.base.BaseView;
import com.selvotra.data.center.base.BaseMindModel;
import com.selvotra.data.center.base.BaseMindPresenter;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;

import net.rentarex.callback.ResponseCallback;

import java.util.List;

/**
 * MVP contract for updating the child or note-child list of a single vertex.
 */
public interface LorsaLinOperationContract {
    abstract class Model extends BaseMindModel {
        /**
         * Each list comes with a flag saying whether it changed, so one call can update the
         * children, the notes or both. The result goes to callback.
         */
        public abstract <T> void updateVertex(String id, List<String> subChildrenIdList, boolean isChildrenChanged,
                                              List<String> noteIdList, boolean isNoteChanged, ResponseCallback<T> callback);
    }

    interface View extends BaseView {
        /**
         * Both callbacks pass isRemoveOperation and isAboutNote back, so the screen can tell which
         * list changed and whether items were removed.
         */
        void onUpdateVertexSuccess(PureVertexEntity pureVertexEntity, boolean isRemoveOperation, boolean isAboutNote);

        void onUpdateVertexFailure(String errMsg, boolean isRemoveOperation, boolean isAboutNote);
    }

    /**
     * The screen calls the model directly. onViewAttached does nothing here.
     */
    abstract class Presenter extends BaseMindPresenter<Model, View> {
        @Override
        public void onViewAttached() {
        }
    }
}
