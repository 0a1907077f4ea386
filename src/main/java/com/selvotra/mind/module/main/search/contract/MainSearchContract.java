package com.selvotra.mind.module.main.search.contract;

import com.selvotra.common.mvx.mvp.base.BaseModel;
import com.selvotra.common.mvx.mvp.base.BasePresenter;
import com.selvotra.common.mvx.mvp.base.BaseView;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.mind.module.edge.valid.search.model.entity.AddressBookSearchResultItem;
import com.selvotra.mind.module.edge.valid.search.model.entity.EvtaTiaSearchResultItem;
import com.selvotra.mind.module.main.search.model.entity.ProjectSearchResultItem;
import java.util.List;
import net.rentarex.callback.ResponseCallback;

/**
 * MVP contract of the main search screen.
 */
public interface MainSearchContract {

    /**
     * Search requests for the search screen. Nothing is returned; results and errors arrive later
     * through the ResponseCallback. searchInGroup is scoped to one groupId, while searchByName
     * searches all address books.
     */
    abstract class Model extends BaseModel {

        /**
         * 根据搜索关键字获取群组列表
         *
         * @param groupNameList
         * @param responseCallback
         * @param <T>
         */
        abstract public <T> void fuzzyFindProject(List<String> groupNameList, ResponseCallback<T> responseCallback);

        /**
         * 根据搜索关键字获取顶点列表
         *
         * @param parentVertexId
         * @param keyword
         * @param responseCallback
         * @param <T>
         */
        abstract public <T> void searchVertex(String parentVertexId, String keyword, boolean excludeDescendant, ResponseCallback<T> responseCallback);

        /**
         * 根据搜索关键字获取顶点列表
         *
         * @param keywordList
         * @param responseCallback
         * @param <T>
         */
        abstract public <T> void fuzzyFindEdge(List<String> keywordList, ResponseCallback<T> responseCallback);

        /**
         * 根据搜索关键字获取地址薄列表
         *
         * @param groupId
         * @param name
         * @param responseCallback
         * @param <T>
         */
        abstract public <T> void searchAddressBook(String groupId, String name, ResponseCallback<T> responseCallback);

        /**
         * 根据搜索关键字获取地址薄列表（全部地址薄中查找）
         *
         * @param keyword
         * @param responseCallback
         */
        abstract public <T> void fuzzyFindAddressBook(String keyword, ResponseCallback<T> responseCallback);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        /**
         * Left empty, so a subclass needing setup when the view attaches must override it.
         */
        @Override
        public void onViewAttached() {

        }
    }

    /**
     * What the search presenter drives: title and hint, one method per result kind, and three message
     * levels. Only showAddressBookResults also carries the project name and id.
     */
    interface View extends BaseView {
        /**
         * 设置页面标题
         *
         * @param title
         */
        void showTitle(String title);

        /**
         * 默认提示内容
         *
         * @param hint
         */
        void showHint(String hint);

        /**
         * 顶点表查询结果
         *
         * @param vertexList
         */
        void showVertexResults(List<PureVertexEntity> vertexList);

        /**
         * 项目表查询结果
         *
         * @param results
         */
        void showProjectResults(List<ProjectSearchResultItem> results);

        /**
         * 示例地址薄列表
         *
         * @param projectName
         * @param projectId
         * @param results
         */
        void showAddressBookResults(String projectName, String projectId, List<AddressBookSearchResultItem> results);

        /**
         * 示例结果
         *
         * @param results
         */
        void showEvtaTiaResults(List<EvtaTiaSearchResultItem> results);

        /**
         * 显示地址簿列表
         *
         * @param results
         */
        void showAddressBookList(List<AddressBookSearchResultItem> results);

        /**
         * 显示结果内容
         *
         * @param message
         */
        void showMessage(String message);

        /**
         * 显示警告
         *
         * @param message
         */
        void showWarning(String message);

        /**
         * 显示错误
         *
         * @param message
         */
        void showError(String message);
    }
}
