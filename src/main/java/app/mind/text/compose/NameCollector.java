/*
 * Turns vertex ids into display names. Each id passed to accept is resolved through VertexHelper
 * for the fixed owner key, optionally reformatted, and appended to the list given at construction,
 * so the list fills in the order the ids arrive.
 */
package app.mind.text.compose;

import app.vertex.cache.VertexHelper;

import com.annimon.stream.function.Consumer;

import java.util.List;

public final class NameCollector implements Consumer<String> {
    public final String ownerKey;
    public final boolean includeDeleted;
    public final boolean formatEnabled;
    public final boolean formatPrimary;
    public final boolean formatSecondary;
    public final List names;

    @Override
    public final void accept(String str) {
        String name = VertexHelper.loadOrCreateWrapper(this.ownerKey, str, this.includeDeleted).name;
        List list = this.names;
        // formatPrimary and formatSecondary only matter when formatEnabled is set; otherwise the
        // loaded name is added unchanged.
        if (this.formatEnabled) {
            name = VertexHelper.formatName(name, this.formatPrimary, this.formatSecondary);
        }
        list.add(name);
    }

    public NameCollector(String ownerKey, boolean includeDeleted, boolean formatEnabled, boolean formatPrimary,
            boolean formatSecondary, List names) {
        this.ownerKey = ownerKey;
        this.includeDeleted = includeDeleted;
        this.formatEnabled = formatEnabled;
        this.formatPrimary = formatPrimary;
        this.formatSecondary = formatSecondary;
        this.names = names;
    }
}
