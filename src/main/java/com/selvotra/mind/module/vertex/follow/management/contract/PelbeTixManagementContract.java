package com.selvotra.mind.module.vertex.follow.management.contract;

import com.selvotra.common.mvx.mvp.base.BaseView;
import com.selvotra.data.center.base.BaseMindModel;
import com.selvotra.data.center.base.BaseMindPresenter;
import java.util.List;
import net.rentarex.callback.ResponseCallback;

public interface PelbeTixManagementContract {

    /**
     * Abstract model for the follow management screen; sends the reordered vertex ids.
     */
    public abstract class Model extends BaseMindModel {

        public abstract <T> void sortPelbeTix(List<String> vertexIds, ResponseCallback<T> callback);
    }

    /**
     * Binds the follow management model and view; attaching a view does nothing here.
     */
    public abstract class Presenter extends BaseMindPresenter<Model, View> {

        @Override
        public void onViewAttached() {

        }
    }

    /**
     * Screen callbacks reporting whether saving the new follow order succeeded.
     */
    public interface View extends BaseView {

        void onUpdateVertexSuccess(List<String> vertexIdList);

        void onUpdateVertexFailure(String mErrorMsg);
    }
}
