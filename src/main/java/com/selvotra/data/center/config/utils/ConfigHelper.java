/*
 * Wraps every remote configuration operation (add, update, get, delete, find, list, batch
 * add/update/delete, incremental list, prefix filter) as an asynchronous task with a callback.
 * Each operation has three scope wrappers, which pass category 0 (app), 1 (user) or 2 (app
 * category), and an int-category overload that adds ConfigConstants.APP_ID as appCode; all of
 * these end in one full overload. That full overload wraps the remote call in an anonymous
 * ConfigRxTask and hands it to RxjavaUtil.executeRxTask. Inside the task, getConfigClientInstance
 * builds a new ConfigClient for the request's scope, and the SDK Item results are turned into
 * ConfigEntity objects tagged with that scope. The class holds no state besides the singleton
 * reference, so calls share nothing between them.
 */
package com.selvotra.data.center.config.utils;

import android.util.Log;

import com.selvotra.common.mvx.utils.CommonError;
import com.selvotra.common.mvx.utils.rxjava.RxjavaUtil;
import com.selvotra.data.center.config.model.entity.ConfigEntity;
import com.selvotra.sdk.auth.CredentialsProviderChain;
import com.selvotra.sdk.auth.provider.ParamCredentialsProvider;
import com.selvotra.sdk.config.ConfigClient;
import com.selvotra.sdk.config.ConfigClientFactory;
import com.selvotra.sdk.exception.SdkBaseException;
import com.selvotra.sdk.metadata.model.IncrementList;
import com.selvotra.sdk.metadata.model.Item;
import com.selvotra.sdk.metadata.model.QueryResult;
import com.selvotra.sdk.metadata.model.QuerySpec;
import com.selvotra.sdk.web.WebClient;
import com.selvotra.sdk.web.model.WebClientConfig;
import com.selvotra.utils.ObjectUtils;
import app.config.task.ConfigConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc: 配置辅助类
 */
public class ConfigHelper {
    /**
     * Log tag used only by the warning in getConfigClientInstance.
     */
    private static final String TAG = ConfigHelper.class.getSimpleName();

    /**
     * volatile makes a thread that sees a non-null reference in the unlocked first check also see
     * a fully constructed object; the double-checked locking below depends on it.
     */
    private volatile static ConfigHelper sInstance = null;

    private ConfigHelper() {
    }

    /**
     * Lazily creates the single instance, and takes the class lock only while the reference is
     * still null.
     */
    public static ConfigHelper getInstance() {
        if (ConfigHelper.sInstance == null) {
            synchronized (ConfigHelper.class) {
                // The check is repeated under the lock because two threads can both pass the outer
                // check; without it each would construct its own instance.
                if (ConfigHelper.sInstance == null) {
                    ConfigHelper.sInstance = new ConfigHelper();
                }
            }
        }
        return ConfigHelper.sInstance;
    }

    // configCategory: 0 = app, 1 = user, 2 = app category
    private ConfigClient getConfigClientInstance(String appCode, int configCategory, String categoryCode) {
        // Stays null when configCategory is not 0, 1 or 2, and that null is what the method
        // returns.
        ConfigClient configClient = null;

        // A new WebClient is built on every call, using credentials from ConfigConstants.APP_ID
        // and APP_SECRET, so no connection or client object is reused between requests.
        WebClient webClient = new WebClient(new WebClientConfig(
                new CredentialsProviderChain(new ParamCredentialsProvider(ConfigConstants.APP_ID, ConfigConstants.APP_SECRET)),
                null
        ));

        // Category 0 builds the client from appCode alone; categories 1 and 2 also pass
        // categoryCode, which the wrappers fill with a user id or an app category code.
        if (configCategory == 0) {
            configClient = ConfigClientFactory.provideInstanceForApp(webClient, appCode);
        } else if (configCategory == 1) {
            configClient = ConfigClientFactory.provideInstanceForUser(webClient, appCode, categoryCode);
        } else if (configCategory == 2) {
            configClient = ConfigClientFactory.provideInstanceForAppCategory(webClient, appCode, categoryCode);
        } else {
            // Any other value is only logged and null is returned; every caller here calls a
            // method on the result at once, so configCategory must be 0, 1 or 2.
            Log.w(TAG, "getConfigClientInstance: configCategory is invalid for " + configCategory);
        }
        return configClient;
    }

    /**
     * Scope wrapper: app scope uses category 0 with a null categoryCode, while the user and
     * app-category wrappers below pass 1 or 2 with their id. Every operation group in this class
     * follows the same pattern.
     */
    public void addAppConfigAsync(String key, String value, String data, CommonConfigCallback<String> commonConfigCallback) {
        addConfigAsync(0, null, key, value, data, commonConfigCallback);
    }

    public void addUserConfigAsync(String userId, String key, String value, String data, CommonConfigCallback<String> commonConfigCallback) {
        addConfigAsync(1, userId, key, value, data, commonConfigCallback);
    }

    public void addAppCategoryConfigAsync(String appCategoryCode, String key, String value, String data, CommonConfigCallback<String> commonConfigCallback) {
        addConfigAsync(2, appCategoryCode, key, value, data, commonConfigCallback);
    }

    /**
     * Fills appCode with ConfigConstants.APP_ID, the same id used for the request credentials.
     */
    public void addConfigAsync(int configCategory, String categoryCode, String key, String value, String data, CommonConfigCallback<String> commonConfigCallback) {
        addConfigAsync(ConfigConstants.APP_ID, configCategory, categoryCode, key, value, data, commonConfigCallback);
    }

    /**
     * The anonymous task captures the arguments. Its handleInIOThread runs the remote call, and
     * ConfigRxTask passes the returned String to onSuccess, or passes code 5000 to onFailure if an
     * SdkBaseException is thrown.
     */
    public void addConfigAsync(String appCode, int configCategory, String categoryCode, String key, String value, String data, CommonConfigCallback<String> commonConfigCallback) {
        RxjavaUtil.executeRxTask(new ConfigRxTask<Void, String>(commonConfigCallback) {
            @Override
            public String handleInIOThread() {
                // The client is built inside handleInIOThread, so creating it and making the
                // request both happen in the task's IO step.
                return getConfigClientInstance(appCode, configCategory, categoryCode).add(key, value, data);
            }
        });
    }

    public void updateAppConfigAsync(String key, String value, String data, CommonConfigCallback<Boolean> commonConfigCallback) {
        updateConfigAsync(0, null, key, value, data, commonConfigCallback);
    }

    public void updateUserConfigAsync(String userId, String key, String value, String data, CommonConfigCallback<Boolean> commonConfigCallback) {
        updateConfigAsync(1, userId, key, value, data, commonConfigCallback);
    }

    public void updateAppCategoryConfigAsync(String appCategoryCode, String key, String value, String data, CommonConfigCallback<Boolean> commonConfigCallback) {
        updateConfigAsync(2, appCategoryCode, key, value, data, commonConfigCallback);
    }

    public void updateConfigAsync(int configCategory, String categoryCode, String key, String value, String data, CommonConfigCallback<Boolean> commonConfigCallback) {
        updateConfigAsync(ConfigConstants.APP_ID, configCategory, categoryCode, key, value, data, commonConfigCallback);
    }

    /**
     * The Boolean from ConfigClient.update goes to onSuccess unchanged, so a false result still
     * counts as success; only an SdkBaseException reaches onFailure.
     */
    public void updateConfigAsync(String appCode, int configCategory, String categoryCode, String key, String value, String data, CommonConfigCallback<Boolean> commonConfigCallback) {
        RxjavaUtil.executeRxTask(new ConfigRxTask<Void, Boolean>(commonConfigCallback) {
            @Override
            public Boolean handleInIOThread() {
                return getConfigClientInstance(appCode, configCategory, categoryCode).update(key, value, data);
            }
        });
    }

    public void getAppConfigAsync(String key, CommonConfigCallback<ConfigEntity> commonConfigCallback) {
        getConfigAsync(0, null, key, commonConfigCallback);
    }

    public void getUserConfigAsync(String userId, String key, CommonConfigCallback<ConfigEntity> commonConfigCallback) {
        getConfigAsync(1, userId, key, commonConfigCallback);
    }

    public void getAppCategoryConfigAsync(String appCategoryCode, String key, CommonConfigCallback<ConfigEntity> commonConfigCallback) {
        getConfigAsync(2, appCategoryCode, key, commonConfigCallback);
    }

    public void getConfigAsync(int configCategory, String categoryCode, String key, CommonConfigCallback<ConfigEntity> commonConfigCallback) {
        getConfigAsync(ConfigConstants.APP_ID, configCategory, categoryCode, key, commonConfigCallback);
    }

    public void getConfigAsync(String appCode, int configCategory, String categoryCode, String key, CommonConfigCallback<ConfigEntity> commonConfigCallback) {
        RxjavaUtil.executeRxTask(new ConfigRxTask<Void, ConfigEntity>(commonConfigCallback) {
            @Override
            public ConfigEntity handleInIOThread() {
                // Looks the item up by key in the scope chosen by appCode, configCategory and
                // categoryCode.
                Item item = getConfigClientInstance(appCode, configCategory, categoryCode).get(key);
                // The entity is tagged with the scope of the request, so the callback knows where
                // the item was read from.
                return convertToConfigEntity(item, appCode, configCategory, categoryCode);
            }
        });
    }

    /**
     * Copies key, name, value, data, createTimestamp and version from the Item and adds the three
     * scope fields; item must not be null, because its getters are called directly.
     */
    private ConfigEntity convertToConfigEntity(Item item, String appCode, int configCategory, String categoryCode) {
        ConfigEntity configEntity = new ConfigEntity();
        configEntity.key = item.getKey();
        configEntity.name = item.getName();
        configEntity.value = item.getValue();
        configEntity.data = item.getData();
        configEntity.createTimestamp = item.getCreateTimestamp();
        configEntity.version = item.getVersion();

        // These come from the request arguments, not from the server response.
        configEntity.appCode = appCode;
        configEntity.configCategory = configCategory;
        configEntity.categoryCode = categoryCode;

        return configEntity;
    }

    public void deleteAppConfigAsync(String key, CommonConfigCallback<Boolean> commonConfigCallback) {
        deleteConfigAsync(0, null, key, commonConfigCallback);
    }

    public void deleteUserConfigAsync(String userId, String key, CommonConfigCallback<Boolean> commonConfigCallback) {
        deleteConfigAsync(1, userId, key, commonConfigCallback);
    }

    public void deleteAppCategoryConfigAsync(String appCategoryCode, String key, CommonConfigCallback<Boolean> commonConfigCallback) {
        deleteConfigAsync(2, appCategoryCode, key, commonConfigCallback);
    }

    public void deleteConfigAsync(int configCategory, String categoryCode, String key, CommonConfigCallback<Boolean> commonConfigCallback) {
        deleteConfigAsync(ConfigConstants.APP_ID, configCategory, categoryCode, key, commonConfigCallback);
    }

    public void deleteConfigAsync(String appCode, int configCategory, String categoryCode, String key, CommonConfigCallback<Boolean> commonConfigCallback) {
        RxjavaUtil.executeRxTask(new ConfigRxTask<Void, Boolean>(commonConfigCallback) {
            @Override
            public Boolean handleInIOThread() {
                // The delete result is passed through like the update result: false still reaches
                // onSuccess.
                return getConfigClientInstance(appCode, configCategory, categoryCode).delete(key);
            }
        });
    }

    public void findAppConfigAsync(String name, CommonConfigCallback<ConfigEntity> commonConfigCallback) {
        findConfigAsync(0, null, name, commonConfigCallback);
    }

    public void findUserConfigAsync(String userId, String name, CommonConfigCallback<ConfigEntity> commonConfigCallback) {
        findConfigAsync(1, userId, name, commonConfigCallback);
    }

    public void findAppCategoryConfigAsync(String appCategoryCode, String name, CommonConfigCallback<ConfigEntity> commonConfigCallback) {
        findConfigAsync(2, appCategoryCode, name, commonConfigCallback);
    }

    public void findConfigAsync(int configCategory, String categoryCode, String name, CommonConfigCallback<ConfigEntity> commonConfigCallback) {
        findConfigAsync(ConfigConstants.APP_ID, configCategory, categoryCode, name, commonConfigCallback);
    }

    public void findConfigAsync(String appCode, int configCategory, String categoryCode, String name, CommonConfigCallback<ConfigEntity> commonConfigCallback) {
        RxjavaUtil.executeRxTask(new ConfigRxTask<Void, ConfigEntity>(commonConfigCallback) {
            @Override
            public ConfigEntity handleInIOThread() {
                // Looks the item up by name instead of by key; the conversion is the same as in
                // getConfigAsync.
                Item item = getConfigClientInstance(appCode, configCategory, categoryCode).find(name);
                return convertToConfigEntity(item, appCode, configCategory, categoryCode);
            }
        });
    }

    public void listAppConfigsAsync(CommonConfigCallback<List<ConfigEntity>> commonConfigCallback) {
        listConfigsAsync(0, null, commonConfigCallback);
    }

    public void listUserConfigsAsync(String userId, CommonConfigCallback<List<ConfigEntity>> commonConfigCallback) {
        listConfigsAsync(1, userId, commonConfigCallback);
    }

    public void listAppCategoryConfigsAsync(String appCategoryCode, CommonConfigCallback<List<ConfigEntity>> commonConfigCallback) {
        listConfigsAsync(2, appCategoryCode, commonConfigCallback);
    }

    public void listConfigsAsync(int configCategory, String categoryCode, CommonConfigCallback<List<ConfigEntity>> commonConfigCallback) {
        listConfigsAsync(ConfigConstants.APP_ID, configCategory, categoryCode, commonConfigCallback);
    }

    public void listConfigsAsync(String appCode, int configCategory, String categoryCode, CommonConfigCallback<List<ConfigEntity>> commonConfigCallback) {
        RxjavaUtil.executeRxTask(new ConfigRxTask<Void, List<ConfigEntity>>(commonConfigCallback) {
            @Override
            public List<ConfigEntity> handleInIOThread() {
                // A default QuerySpec is used, and only getResults() from the QueryResult is kept;
                // everything else in the result is dropped.
                QueryResult<Item> queryResult = getConfigClientInstance(appCode, configCategory, categoryCode).list(new QuerySpec());
                // An empty result reaches onSuccess as null, not as an empty list (see
                // convertToConfigEntityList).
                return convertToConfigEntityList(queryResult.getResults(), appCode, configCategory, categoryCode);
            }
        });

    }

    /**
     * Converts each Item in order with convertToConfigEntity, so all entities carry the same scope
     * fields.
     */
    private List<ConfigEntity> convertToConfigEntityList(List<Item> itemList, String appCode, int configCategory, String categoryCode) {
        List<ConfigEntity> configEntityList = null;

        // When ObjectUtils.isNotEmpty rejects the list, the method returns null, so callers of
        // list, filter and incremental list must handle a null list.
        if (ObjectUtils.isNotEmpty(itemList)) {
            // Sized to the input so that adding every converted item never grows the backing
            // array.
            configEntityList = new ArrayList<>(itemList.size());
            for (Item item : itemList) {
                configEntityList.add(convertToConfigEntity(item, appCode, configCategory, categoryCode));
            }
        }
        return configEntityList;
    }

    public void batchAddAppConfigsAsync(List<Item> itemList, CommonConfigCallback<Boolean> commonConfigCallback) {
        batchAddConfigsAsync(0, null, itemList, commonConfigCallback);
    }

    public void batchAddUserConfigsAsync(String userId, List<Item> itemList, CommonConfigCallback<Boolean> commonConfigCallback) {
        batchAddConfigsAsync(1, userId, itemList, commonConfigCallback);
    }

    public void batchAddAppCategoryConfigsAsync(String appCategoryCode, List<Item> itemList, CommonConfigCallback<Boolean> commonConfigCallback) {
        batchAddConfigsAsync(2, appCategoryCode, itemList, commonConfigCallback);
    }

    public void batchAddConfigsAsync(int configCategory, String categoryCode, List<Item> itemList, CommonConfigCallback<Boolean> commonConfigCallback) {
        batchAddConfigsAsync(ConfigConstants.APP_ID, configCategory, categoryCode, itemList, commonConfigCallback);
    }

    /**
     * Batch add puts the caller's list in the first batchWrite slot and null in the other two;
     * batch update uses the second slot and batch delete the third.
     */
    public void batchAddConfigsAsync(String appCode, int configCategory, String categoryCode, List<Item> itemList, CommonConfigCallback<Boolean> commonConfigCallback) {
        RxjavaUtil.executeRxTask(new ConfigRxTask<Void, Boolean>(commonConfigCallback) {
            @Override
            public Boolean handleInIOThread() {
                boolean isOK = false;
                // Success is judged only by the batch result's getException() string being empty;
                // any non-empty text counts as failure.
                if (getConfigClientInstance(appCode, configCategory, categoryCode).batchWrite(itemList, null, null)
                        .getException().length() == 0) {
                    isOK = true;
                }
                // Failure is raised as an SdkBaseException rather than returned, so ConfigRxTask
                // turns it into onFailure with code 5000, and onSuccess only ever receives true.
                if (!isOK) {
                    // 5000: unknown error
                    throw new SdkBaseException(String.format(CommonError.ErrorMessage.COMMON_ERROR_UNKNOWN, 5000));
                }
                return isOK;
            }
        });
    }

    public void batchUpdateAppConfigsAsync(String name, String value, String data, CommonConfigCallback<Boolean> commonConfigCallback) {
        batchUpdateConfigsAsync(0, null, name, value, data, commonConfigCallback);
    }

    public void batchUpdateUserConfigsAsync(String userId, String name, String value, String data, CommonConfigCallback<Boolean> commonConfigCallback) {
        batchUpdateConfigsAsync(1, userId, name, value, data, commonConfigCallback);
    }

    public void batchUpdateAppCategoryConfigsAsync(String appCategoryCode, String name, String value, String data, CommonConfigCallback<Boolean> commonConfigCallback) {
        batchUpdateConfigsAsync(2, appCategoryCode, name, value, data, commonConfigCallback);
    }

    public void batchUpdateConfigsAsync(int configCategory, String categoryCode, String name, String value, String data, CommonConfigCallback<Boolean> commonConfigCallback) {
        batchUpdateConfigsAsync(ConfigConstants.APP_ID, configCategory, categoryCode, name, value, data, commonConfigCallback);
    }

    /**
     * Read-modify-write: fetches the items that filter returns for name, overwrites value and data
     * on each one, then writes them all back in one batch.
     */
    public void batchUpdateConfigsAsync(String appCode, int configCategory, String categoryCode, String name, String value, String data, CommonConfigCallback<Boolean> commonConfigCallback) {
        RxjavaUtil.executeRxTask(new ConfigRxTask<Void, Boolean>(commonConfigCallback) {
            @Override
            public Boolean handleInIOThread() {
                boolean isOK = false;
                final ConfigClient configClient = getConfigClientInstance(appCode, configCategory, categoryCode);
                // Uses the same filter call as filterConfigsAsync, where the argument is a key or
                // name prefix, so every item that filter returns for name is changed.
                QueryResult<Item> queryResult = configClient.filter(name, new QuerySpec());
                // The items are changed in place, and the same results list is what gets passed to
                // batchWrite. Example: with three matches, all three are sent with the new value
                // and data, and their keys and names stay unchanged.
                for (Item item : queryResult.getResults()) {
                    item.setValue(value);
                    item.setData(data);
                }
                // The changed items go in the second slot, with null for the add and delete slots.
                if (configClient.batchWrite(null, queryResult.getResults(), null).getException().length() == 0) {
                    isOK = true;
                }

                if (!isOK) {
                    throw new SdkBaseException(String.format(CommonError.ErrorMessage.COMMON_ERROR_UNKNOWN, 5000));
                }

                return isOK;
            }
        });
    }

    public void batchDeleteAppConfigsAsync(CommonConfigCallback<Boolean> commonConfigCallback) {
        batchDeleteConfigsAsync(0, null, commonConfigCallback);
    }

    public void batchDeleteUserConfigsAsync(String userId, CommonConfigCallback<Boolean> commonConfigCallback) {
        batchDeleteConfigsAsync(1, userId, commonConfigCallback);
    }

    public void batchDeleteAppCategoryConfigsAsync(String appCategoryCode, CommonConfigCallback<Boolean> commonConfigCallback) {
        batchDeleteConfigsAsync(2, appCategoryCode, commonConfigCallback);
    }

    public void batchDeleteConfigsAsync(int configCategory, String categoryCode, CommonConfigCallback<Boolean> commonConfigCallback) {
        batchDeleteConfigsAsync(ConfigConstants.APP_ID, configCategory, categoryCode, commonConfigCallback);
    }

    /**
     * Deletes exactly the items that list returns for a default QuerySpec in this scope, passing
     * them in the third batchWrite slot.
     */
    public void batchDeleteConfigsAsync(String appCode, int configCategory, String categoryCode, CommonConfigCallback<Boolean> commonConfigCallback) {
        RxjavaUtil.executeRxTask(new ConfigRxTask<Void, Boolean>(commonConfigCallback) {
            @Override
            public Boolean handleInIOThread() {
                boolean isOK = false;
                final ConfigClient configClient = getConfigClientInstance(appCode, configCategory, categoryCode);
                // Uses the same default QuerySpec as listConfigsAsync, so the deleted set matches
                // what that method would return.
                QueryResult<Item> queryResult = configClient.list(new QuerySpec());
                if (configClient.batchWrite(null, null, queryResult.getResults()).getException().length() == 0) {
                    isOK = true;
                }

                if (!isOK) {
                    throw new SdkBaseException(String.format(CommonError.ErrorMessage.COMMON_ERROR_UNKNOWN, 5000));
                }

                return isOK;
            }
        });
    }

    public void listIncrementAppConfigsAsync(String queryVersion, CommonConfigCallback<IncrementList<ConfigEntity>> commonConfigCallback) {
        listIncrementConfigsAsync(0, null, queryVersion, commonConfigCallback);
    }

    public void listIncrementUserConfigsAsync(String userId, String queryVersion, CommonConfigCallback<IncrementList<ConfigEntity>> commonConfigCallback) {
        listIncrementConfigsAsync(1, userId, queryVersion, commonConfigCallback);
    }

    public void listIncrementAppCategoryConfigsAsync(String appCategoryCode, String queryVersion, CommonConfigCallback<IncrementList<ConfigEntity>> commonConfigCallback) {
        listIncrementConfigsAsync(2, appCategoryCode, queryVersion, commonConfigCallback);
    }

    public void listIncrementConfigsAsync(int configCategory, String categoryCode, String queryVersion, CommonConfigCallback<IncrementList<ConfigEntity>> commonConfigCallback) {
        listIncrementConfigsAsync(ConfigConstants.APP_ID, configCategory, categoryCode, queryVersion, commonConfigCallback);
    }

    public void listIncrementConfigsAsync(String appCode, int configCategory, String categoryCode, String queryVersion, CommonConfigCallback<IncrementList<ConfigEntity>> commonConfigCallback) {
        RxjavaUtil.executeRxTask(new ConfigRxTask<Void, IncrementList<ConfigEntity>>(commonConfigCallback) {
            @Override
            public IncrementList<ConfigEntity> handleInIOThread() {
                // queryVersion is passed to listIncrements unchanged; the SDK result is then
                // rebuilt with ConfigEntity elements.
                IncrementList<Item> incrementList = getConfigClientInstance(appCode, configCategory, categoryCode).listIncrements(queryVersion);

                // Only the updated items are converted to entities; the removed entries are copied
                // across below without conversion.
                List<Item> itemList = incrementList.getUpdated();

                List<ConfigEntity> configEntityList = convertToConfigEntityList(itemList, appCode, configCategory, categoryCode);
                // The removed list, updateToVersion, latest flag and queryVersion are copied one
                // to one. If there are no updated items, the updated list is set to null.
                IncrementList<ConfigEntity> result = new IncrementList<>();
                result.setUpdated(configEntityList);
                result.setRemoved(incrementList.getRemoved());
                result.setUpdateToVersion(incrementList.getUpdateToVersion());
                result.setLatest(incrementList.isLatest());
                result.setQueryVersion(incrementList.getQueryVersion());

                return result;
            }
        });

    }

    public void filterAppConfigsAsync(String keyNamePrefix, CommonConfigCallback<List<ConfigEntity>> commonConfigCallback) {
        filterConfigsAsync(0, null, keyNamePrefix, commonConfigCallback);
    }

    public void filterUserConfigsAsync(String userId, String keyNamePrefix, CommonConfigCallback<List<ConfigEntity>> commonConfigCallback) {
        filterConfigsAsync(1, userId, keyNamePrefix, commonConfigCallback);
    }

    public void filterAppCategoryConfigsAsync(String appCategoryCode, String keyNamePrefix, CommonConfigCallback<List<ConfigEntity>> commonConfigCallback) {
        filterConfigsAsync(2, appCategoryCode, keyNamePrefix, commonConfigCallback);
    }

    public void filterConfigsAsync(int configCategory, String categoryCode, String keyNamePrefix, CommonConfigCallback<List<ConfigEntity>> commonConfigCallback) {
        filterConfigsAsync(ConfigConstants.APP_ID, configCategory, categoryCode, keyNamePrefix, commonConfigCallback);
    }

    public void filterConfigsAsync(String appCode, int configCategory, String categoryCode, String keyNamePrefix, CommonConfigCallback<List<ConfigEntity>> commonConfigCallback) {
        RxjavaUtil.executeRxTask(new ConfigRxTask<Void, List<ConfigEntity>>(commonConfigCallback) {
            @Override
            public List<ConfigEntity> handleInIOThread() {
                // Filters by keyNamePrefix with a default QuerySpec; results are converted, and an
                // empty result becomes null, as in listConfigsAsync.
                QueryResult<Item> queryResult = getConfigClientInstance(appCode, configCategory, categoryCode).filter(keyNamePrefix, new QuerySpec());
                return convertToConfigEntityList(queryResult.getResults(), appCode, configCategory, categoryCode);
            }
        });
    }

}
