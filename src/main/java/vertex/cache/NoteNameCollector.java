/*
 * Passes each String it receives, with the list held since construction, to
 * StringHelper.addHeaderItem; updateVertex fills the request's noteChildren this way.
 */
package vertex.cache;

import io.realm.RealmList;

import app.util.text.StringHelper;

public final class NoteNameCollector implements com.annimon.stream.function.Consumer {
    public final RealmList names;

    public NoteNameCollector( RealmList names) {
        this.names = names;
    }

    @Override
    public final void accept(Object it) {
        StringHelper.addHeaderItem((String) it, this.names);
    }
}
