/*
 * Stream function that maps a CommandEntity to its id field, shared as one stateless INSTANCE, for
 * example to collect the ids of a command list.
 */
package app.command.cache;

import com.selvotra.data.center.command.model.entity.CommandEntity;

import com.annimon.stream.function.Function;

public final class CommandIdExtractor implements Function<CommandEntity, String> {
    public static final CommandIdExtractor INSTANCE = new CommandIdExtractor();

    @Override // com.annimon.stream.function.Function
    public final String apply(CommandEntity commandEntity) {
        return commandEntity.id;
    }
}
