package app.vertex.sync2;

import app.common.AppUtils;
import app.util2.StringUtils;

import com.selvotra.data.center.config.model.entity.RealmConfigEntity;

import g.d.a.i_2;

import io.realm.Case;
import io.realm.RealmFieldType;
import io.realm.RealmQuery;
import io.realm.internal.TableQuery;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Runs a config lookup inside a transaction. Each match is converted and appended to configs, so
 * the caller reads results from the list it passed in. The list is never cleared first.
 */
public class ConfigFindTransaction implements i.b.y.a {
    public final List configs;
    public final boolean fuzzy;
    public final long limit;
    public final String categoryCode;

    public final int configCategory;

    public final String appCode;

    public final String version;

    public final String name;

    public final String key;

    public final ConfigQueryHelper repository;

    /**
     * key, name, version, appCode and categoryCode are optional filters: a blank value adds no
     * condition for that field. A limit of zero or less means no limit.
     */
    public ConfigFindTransaction(ConfigQueryHelper configQueryHelper, String key, String name, String version, String appCode, int configCategory, String categoryCode, long limit, boolean fuzzy, List pureConfigEntityArrayList) {
        this.repository = configQueryHelper;
        this.key = key;
        this.name = name;
        this.version = version;
        this.appCode = appCode;
        this.configCategory = configCategory;
        this.categoryCode = categoryCode;
        this.limit = limit;
        this.fuzzy = fuzzy;
        this.configs = pureConfigEntityArrayList;
    }

    @Override
    public void a(i.b.y realm) {
        ConfigQueryHelper repository = this.repository;
        String key = this.key;
        String name = this.name;
        String version = this.version;
        String appCode = this.appCode;
        Integer configCategory = this.configCategory;
        String categoryCode = this.categoryCode;
        long limit = this.limit;
        boolean fuzzy = this.fuzzy;
        Objects.requireNonNull(repository);
        realm.e();
        RealmQuery<RealmConfigEntity> realmQuery = new RealmQuery<>(realm, RealmConfigEntity.class);
        // fuzzy switches the matching call for every text filter at once, not per field. Both
        // modes compare case-sensitively.
        boolean isBlank = StringUtils.isBlank(key);
        if (!isBlank) {
            if (fuzzy) {
                realmQuery.c("key", key, Case.SENSITIVE);
            } else {
                realmQuery.b.e();
                realmQuery.g("key", key, Case.SENSITIVE);
            }
        }
        if (!StringUtils.isBlank(name)) {
            if (fuzzy) {
                realmQuery.c("name", name, Case.SENSITIVE);
            } else {
                realmQuery.b.e();
                realmQuery.g("name", name, Case.SENSITIVE);
            }
        }
        if (!StringUtils.isBlank(version)) {
            if (fuzzy) {
                realmQuery.c("version", version, Case.SENSITIVE);
            } else {
                realmQuery.b.e();
                realmQuery.g("version", version, Case.SENSITIVE);
            }
        }
        if (!StringUtils.isBlank(appCode)) {
            if (fuzzy) {
                realmQuery.c("appCode", appCode, Case.SENSITIVE);
            } else {
                realmQuery.b.e();
                realmQuery.g("appCode", appCode, Case.SENSITIVE);
            }
        }
        // configCategory is always filtered, directly on the native table query
        realmQuery.b.e();
        i.b.d1.r.c fieldDescriptor = realmQuery.d.g("configCategory", RealmFieldType.INTEGER);
        if (configCategory == null) {
            TableQuery tableQuery = realmQuery.c;
            long[] columnKeys = fieldDescriptor.d();
            long[] tableKeys = fieldDescriptor.e();
            tableQuery.nativeIsNull(tableQuery.b, columnKeys, tableKeys);
            tableQuery.c = false;
        } else {
            TableQuery tableQuery2 = realmQuery.c;
            long[] columnKeys = fieldDescriptor.d();
            long[] tableKeys = fieldDescriptor.e();
            long intValue = configCategory.intValue();
            tableQuery2.nativeEqual(tableQuery2.b, columnKeys, tableKeys, intValue);
            tableQuery2.c = false;
        }
        if (!StringUtils.isBlank(categoryCode)) {
            if (fuzzy) {
                realmQuery.c("categoryCode", categoryCode, Case.SENSITIVE);
            } else {
                realmQuery.b.e();
                realmQuery.g("categoryCode", categoryCode, Case.SENSITIVE);
            }
        }
        // Only a positive limit is applied, so 0 or -1 returns every match.
        if (limit > 0) {
            realmQuery.m(limit);
        }
        List copyFromRealm = realm.v(realmQuery.h());
        // With no match nothing is appended, and configs keeps whatever it already held.
        if (AppUtils.CollectionUtils.isNotEmpty(copyFromRealm)) {
            Iterator it = new i_2<>(copyFromRealm);
            while (it.hasNext()) {
                this.configs.add(AppUtils.CollectionUtils.toPureConfig((RealmConfigEntity) it.next()));
            }
        }
    }
}
