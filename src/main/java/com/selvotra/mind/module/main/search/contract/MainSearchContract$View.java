package com.selvotra.mind.module.main.search.contract;

import com.selvotra.common.mvx.mvp.base.BaseView;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.mind.module.edge.valid.search.model.entity.AddressBookSearchResultItem;
import com.selvotra.mind.module.edge.valid.search.model.entity.EvtaTiaSearchResultItem;
import com.selvotra.mind.module.main.search.model.entity.ProjectSearchResultItem;

import java.util.List;

/**
 * What the search presenter drives: title and hint, one method per result kind, and three message
 * levels. Only showAddressBookResults also carries the project name and id.
 */
public interface MainSearchContract$View extends BaseView {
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
