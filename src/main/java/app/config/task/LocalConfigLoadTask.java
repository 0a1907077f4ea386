/*
 * Loads config entries from a named ItemSource over a WebClient that uses static credentials. The
 * source name comes from the category and codes. Each returned Item becomes a ConfigEntity tagged
 * with this task's application name and category values, and the list is delivered through
 * ConfigLoadTask.
 */
package app.config.task;

import com.selvotra.data.center.config.model.entity.ConfigEntity;
import com.selvotra.sdk.metadata.model.Item;
import com.selvotra.sdk.metadata.model.QuerySpec;

import app.util.AppUtils.CollectionUtils;
import app.credentials.ProviderChain;
import app.credentials.provider.StaticCredentialsProvider;
import app.http.WebClient;
import app.http.model.WebClientConfig;
import app.items.ItemSource;
import app.items.ItemSourceRegistry;

import java.util.ArrayList;
import java.util.List;

public class LocalConfigLoadTask extends ConfigLoadTask<List<ConfigEntity>, List<ConfigEntity>> {

    public final ConfigServiceHolder serviceHolder;
    public final String applicationName;
    public final int configCategory;
    public final String categoryCode;

    public LocalConfigLoadTask(ConfigServiceHolder serviceHolder, ResultCallback<List<ConfigEntity>> callback,
                               String applicationName, int category, String categoryCode) {
        super(callback);
        this.serviceHolder = serviceHolder;
        this.applicationName = applicationName;
        this.configCategory = category;
        this.categoryCode = categoryCode;
    }

    @Override
    public List<ConfigEntity> computeResult() {
        // A new client is built on every call, using SERVICE_NAME and SERVICE_VERSION from
        // ConfigConstants as static credentials.
        WebClient webClient = new WebClient(new WebClientConfig(new ProviderChain(
                new StaticCredentialsProvider(ConfigConstants.SERVICE_NAME, ConfigConstants.SERVICE_VERSION))));
        List<ConfigEntity> configEntities = null;
        ItemSource itemSource;
        // Category 0 names the source by app only. Category 1 appends categoryCode, and category 2
        // uses the AppCategory prefix. Example: applicationName "shop", category 1, categoryCode
        // "home" gives "$$ConfigService-App-shop-home".
        if (configCategory == 0) {
            itemSource = ItemSourceRegistry.getSource("$$ConfigService-App-" + applicationName, webClient);
        } else if (configCategory == 1) {
            itemSource = ItemSourceRegistry.getSource("$$ConfigService-App-" + applicationName + "-" + categoryCode, webClient);
        } else if (configCategory == 2) {
            itemSource = ItemSourceRegistry.getSource("$$ConfigService-AppCategory-" + applicationName + "-" + categoryCode, webClient);
        } else {
            // Any other category, including the -1 sent when the request body was not a
            // GetConfigRequestBody, leaves the source null.
            itemSource = null;
        }
        // A default QuerySpec with no settings is passed, and the results are then read from the
        // response.
        List<Item> configs = itemSource.query(new QuerySpec()).getResults();
        // A null or empty result returns null rather than an empty list.
        if (CollectionUtils.isNotEmpty(configs)) {
            configEntities = new ArrayList<>(configs.size());
            for (Item item : configs) {
                ConfigEntity entity = new ConfigEntity();
                entity.key = item.getKey();
                entity.name = item.getName();
                entity.value = item.getValue();
                entity.data = item.getData();
                entity.createTimestamp = item.getCreateTimestamp();
                entity.version = item.getVersion();
                // appCode, configCategory and categoryCode come from this task's fields, not from
                // the item.
                entity.appCode = applicationName;
                entity.configCategory = configCategory;
                entity.categoryCode = categoryCode;
                configEntities.add(entity);
            }
        }
        return configEntities;
    }
}
