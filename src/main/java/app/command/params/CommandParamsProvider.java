/*
 * Turns a command object into a CommandEntity; AbstractCommandBuilder implements it.
 */
package app.command.params;

import com.selvotra.data.center.command.model.entity.CommandEntity;

public interface CommandParamsProvider {

    CommandEntity createEntity(Object command);
}
