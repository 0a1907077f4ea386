package app.items;

import app.http.WebClient;
import com.selvotra.sdk.metadata.model.Item;
import com.selvotra.sdk.metadata.model.QueryResult;
import com.selvotra.sdk.metadata.model.QuerySpec;

// 项目元数据接口, 用来查询项目元数据列表
public interface ItemSource {

    // 根据查询参数对象, 构造查询请求, 并返回查询结果
    QueryResult<Item> query(QuerySpec spec);

    // 设置 http client
    void setHttpClient(WebClient httpClient);

}
