/*
 * Passes each String it receives, with the list held since construction, to
 * StringHelper.addHeaderItem; updateVertex builds the request's children this way.
 */
package vertex.cache;

import io.realm.RealmList;

import app.util.text.StringHelper;

public final class ChildNameCollector implements com.annimon.stream.function.Consumer {
    public final RealmList names;

    public ChildNameCollector(RealmList names) {
        this.names = names;
    }

    @Override
    public final void accept(Object it) {
        StringHelper.addHeaderItem((String) it, this.names);
    }
}
