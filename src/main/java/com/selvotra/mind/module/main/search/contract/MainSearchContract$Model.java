package com.selvotra.mind.module.main.search.contract;

import com.selvotra.common.mvx.mvp.base.BaseModel;

import net.rentarex.callback.ResponseCallback;

import java.util.List;

/**
 * Search requests for the search screen. Nothing is returned; results and errors arrive later
 * through the ResponseCallback. searchInGroup is scoped to one groupId, while searchByName
 * searches all address books.
 */
public abstract class MainSearchContract$Model extends BaseModel {

    /**
     * 根据搜索关键字获取群组列表
     *
     * @param groupNameList
     * @param responseCallback
     * @param <T>
     */
    abstract public <T> void searchGroups(List<String> groupNameList, ResponseCallback<T> responseCallback);

    /**
     * 根据搜索关键字获取顶点列表
     *
     * @param parentVertexId
     * @param keyword
     * @param responseCallback
     * @param <T>
     */
    abstract public <T> void searchWithFilter(String parentVertexId, String keyword, boolean excludeDescendant, ResponseCallback<T> responseCallback);

    /**
     * 根据搜索关键字获取顶点列表
     *
     * @param keywordList
     * @param responseCallback
     * @param <T>
     */
    abstract public <T> void searchByKeyword(List<String> keywordList, ResponseCallback<T> responseCallback);

    /**
     * 根据搜索关键字获取地址薄列表
     *
     * @param groupId
     * @param name
     * @param responseCallback
     * @param <T>
     */
    abstract public <T> void searchInGroup(String groupId, String name, ResponseCallback<T> responseCallback);

    /**
     * 根据搜索关键字获取地址薄列表（全部地址薄中查找）
     *
     * @param keyword
     * @param responseCallback
     */
    abstract public <T> void searchByName(String keyword, ResponseCallback<T> responseCallback);
}
