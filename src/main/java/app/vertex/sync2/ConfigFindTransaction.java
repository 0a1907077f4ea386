/*
 * Realm transaction that runs a filtered query over RealmConfigEntity rows and appends each match,
 * converted by EntityConverter.toConfig, to a caller-supplied list. Each non-blank string field
 * adds one case-sensitive condition, either a substring or an exact match depending on fuzzy. The
 * category number is always matched exactly, and a positive limit caps the rows. All conditions
 * are chained on one RealmQuery, so a row must satisfy every one of them.
 */
package app.vertex.sync2;

import app.util.AppUtils;
import app.util2.StringUtils;

import com.selvotra.data.center.config.model.entity.RealmConfigEntity;

import com.annimon.stream.iterator.LazyIterator;

import io.realm.Case;
import io.realm.RealmQuery;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class ConfigFindTransaction implements io.realm.Realm.Transaction {
    /**
     * Output list owned by the caller; matches are appended and the list is never cleared, so
     * earlier entries stay.
     */
    public final List configs;
    public final boolean fuzzy;
    /**
     * Row cap; zero or negative means no cap.
     */
    public final long limit;
    public final String categoryCode;

    public final int configCategory;

    public final String appCode;

    public final String version;

    public final String name;

    public final String key;

    public final ConfigQueryHelper repository;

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
    public void execute(io.realm.Realm realm) {
        ConfigQueryHelper repository = this.repository;
        String key = this.key;
        String name = this.name;
        String version = this.version;
        String appCode = this.appCode;
        Integer configCategory = this.configCategory;
        String categoryCode = this.categoryCode;
        long limit = this.limit;
        boolean fuzzy = this.fuzzy;
        // A null helper throws NullPointerException before any query starts.
        Objects.requireNonNull(repository);
        RealmQuery<RealmConfigEntity> realmQuery = realm.where(RealmConfigEntity.class);
        // A key that StringUtils.isBlank accepts adds no condition, so every key matches.
        boolean isBlank = StringUtils.isBlank(key);
        if (!isBlank) {
            if (fuzzy) {
                // Substring match: key "net" finds "network.timeout", which the exact branch would
                // skip.
                realmQuery.contains("key", key, Case.SENSITIVE);
            } else {
                realmQuery.equalTo("key", key, Case.SENSITIVE);
            }
        }
        if (!StringUtils.isBlank(name)) {
            if (fuzzy) {
                realmQuery.contains("name", name, Case.SENSITIVE);
            } else {
                realmQuery.equalTo("name", name, Case.SENSITIVE);
            }
        }
        if (!StringUtils.isBlank(version)) {
            if (fuzzy) {
                realmQuery.contains("version", version, Case.SENSITIVE);
            } else {
                realmQuery.equalTo("version", version, Case.SENSITIVE);
            }
        }
        if (!StringUtils.isBlank(appCode)) {
            if (fuzzy) {
                realmQuery.contains("appCode", appCode, Case.SENSITIVE);
            } else {
                realmQuery.equalTo("appCode", appCode, Case.SENSITIVE);
            }
        }
        // configCategory is always filtered
        if (configCategory == null) {
            realmQuery.isNull("configCategory");
        } else {
            // Applied even when fuzzy is set, and 0 is matched as category 0 rather than skipped.
            realmQuery.equalTo("configCategory", configCategory);
        }
        if (!StringUtils.isBlank(categoryCode)) {
            if (fuzzy) {
                realmQuery.contains("categoryCode", categoryCode, Case.SENSITIVE);
            } else {
                realmQuery.equalTo("categoryCode", categoryCode, Case.SENSITIVE);
            }
        }
        if (limit > 0) {
            // With limit 5 and 12 matching rows, findAll yields at most 5.
            realmQuery.limit(limit);
        }
        // copyFromRealm makes unmanaged copies, so the converted configs stay readable after the
        // transaction ends.
        List copyFromRealm = realm.copyFromRealm(realmQuery.findAll());
        // No matches leaves configs as it was.
        if (AppUtils.CollectionUtils.isNotEmpty(copyFromRealm)) {
            Iterator it = new LazyIterator<>(copyFromRealm);
            while (it.hasNext()) {
                this.configs.add(EntityConverter.toConfig((RealmConfigEntity) it.next()));
            }
        }
    }
}
