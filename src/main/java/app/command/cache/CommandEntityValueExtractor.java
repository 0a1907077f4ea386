/*
 * Stream function that turns a string-keyed map entry into its CommandEntity value; the stateless
 * shared INSTANCE lets streams over a command map yield only the commands.
 */
package app.command.cache;

import com.selvotra.data.center.command.model.entity.CommandEntity;

import java.util.Map;

import com.annimon.stream.function.Function;

public final class CommandEntityValueExtractor implements Function<Map.Entry<String, CommandEntity>, CommandEntity> {
    public static final CommandEntityValueExtractor INSTANCE = new CommandEntityValueExtractor();

    @Override // com.annimon.stream.function.Function
    public final CommandEntity apply(Map.Entry<String, CommandEntity> entry) {
        return entry.getValue();
    }
}
