/*
 * Stream predicate, shared as one INSTANCE, that keeps only success entries reporting a
 * REMOVE_ITEM action on a VERTEX object. Because equals is called on action and object, an entry
 * with either one null throws NullPointerException.
 */
package app.command.cache;

import com.selvotra.data.center.command.model.response.CommandExecuteResponseSuccessEntity;

import com.annimon.stream.function.Predicate;

public final class SuccessRemoveVertexFilter implements Predicate<CommandExecuteResponseSuccessEntity> {
    public static final SuccessRemoveVertexFilter INSTANCE = new SuccessRemoveVertexFilter();

    @Override // com.annimon.stream.function.Predicate
    public final boolean test(CommandExecuteResponseSuccessEntity commandExecuteResponseSuccessEntity) {
        return commandExecuteResponseSuccessEntity.action.equals("REMOVE_ITEM") && commandExecuteResponseSuccessEntity.object.equals("VERTEX");
    }
}
