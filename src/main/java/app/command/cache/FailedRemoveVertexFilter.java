/*
 * Stream predicate, shared as one INSTANCE, that keeps only failure entries reporting a
 * REMOVE_ITEM action on a VERTEX object. Because equals is called on action and object, an entry
 * with either one null throws NullPointerException.
 */
package app.command.cache;

import com.selvotra.data.center.command.model.response.CommandExecuteResponseFailureEntity;

import com.annimon.stream.function.Predicate;

public final class FailedRemoveVertexFilter implements Predicate<CommandExecuteResponseFailureEntity> {
    public static final FailedRemoveVertexFilter INSTANCE = new FailedRemoveVertexFilter();

    @Override // com.annimon.stream.function.Predicate
    public final boolean test(CommandExecuteResponseFailureEntity commandExecuteResponseFailureEntity) {
        return commandExecuteResponseFailureEntity.action.equals("REMOVE_ITEM") && commandExecuteResponseFailureEntity.object.equals("VERTEX");
    }
}
