/*
 * Stream consumer that removes each given key from the mCommandMap of the CommandCache it was
 * built with; the containsKey check skips keys that are not in the map.
 */
package app.command.cache;

import com.annimon.stream.function.Consumer;

public final class EntryRemovalConsumer implements Consumer<String> {
    public final CommandCache manager;

    public EntryRemovalConsumer(CommandCache commandCache) {
        this.manager = commandCache;
    }

    @Override // com.annimon.stream.function.Consumer
    public final void accept(String str) {
        CommandCache commandCache = this.manager;
        if (commandCache.mCommandMap.containsKey(str)) {
            commandCache.mCommandMap.remove(str);
            commandCache.mCommandMap.size();
        }
    }
}
