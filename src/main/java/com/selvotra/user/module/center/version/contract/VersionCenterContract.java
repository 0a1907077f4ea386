package com.selvotra.user.module.center.version.contract;

import com.selvotra.common.mvx.mvp.base.BaseModel;
import com.selvotra.common.mvx.mvp.base.BasePresenter;
import com.selvotra.common.mvx.mvp.base.BaseView;
import net.rentarex.callback.ResponseCallback;
import com.selvotra.user.module.center.version.model.entity.AppConfigItem;

import java.util.List;

/**
 * 我的页面-版本中心的MVP协议接口
 */
public interface VersionCenterContract {

    /**
     * Load and refresh report through separate success and failure callbacks, so the view can tell
     * which of the two requests a result or error message belongs to.
     */
    interface View extends BaseView {

        /**
         * 加载指定分页的App配置列表成功
         *
         * @param appConfigItemList 指定分页的App配置列表
         */
        void onLoadAppConfigListSuccess(List<AppConfigItem> appConfigItemList);

        /**
         * 加载指定分页的App配置列表失败
         *
         * @param errorMsg 错误提示信息
         */
        void onLoadAppConfigListFailed(String errorMsg);

        /**
         * 刷新App配置列表成功
         *
         * @param newAppConfigListItemList 新的指定分页的App配置列表
         */
        void onRefreshAppConfigListSuccess(List<AppConfigItem> newAppConfigListItemList);

        /**
         * 刷新App配置列表失败
         *
         * @param errorMsg 错误提示信息
         */
        void onRefreshAppConfigListFailed(String errorMsg);
    }

    /**
     * Both calls take the page as a start offset plus a page size and return nothing; results come
     * back only through the given HttpCallback.
     */
    abstract class Model extends BaseModel {

        /**
         * 加载指定分页的App配置列表
         *
         * @param start  分页起点
         * @param count  分页每页条数
         * @param helper 网络回调辅助类
         * @param <T>    对应网络回调辅助类定义的类型
         */
        public abstract <T> void requestAppConfigList(int start,
                                   int count,
                                   ResponseCallback<T> helper);

        /**
         * 刷新App配置列表
         *
         * @param start  分页起点
         * @param count  分页每页条数
         * @param helper 网络回调辅助类
         * @param <T>    对应网络回调辅助类定义的类型
         */
        public abstract <T> void requestCachedAppConfigList(int start,
                                      int count,
                                      ResponseCallback<T> helper);
    }

    /**
     * onStart makes no request, so no list is fetched until the view calls loadAppConfigList or
     * refreshAppConfigList.
     */
    abstract class Presenter extends BasePresenter<Model, View> {

        /**
         * 开始做请求逻辑的地方
         */
        @Override
        public void onViewAttached() {
            // do nothing yet.
        }

        /**
         * 加载指定分页的App配置列表
         *
         * @param start 分页起点
         * @param count 分页每页条数
         */
        public abstract void loadAppConfigList(int start, int count);

        /**
         * 刷新App配置列表
         *
         * @param start 分页起点
         * @param count 分页每页条数
         */
        public abstract void refreshAppConfigList(int start, int count);
    }
}
