/*
 * Contract for turning any object into a CommandEntity.
 */
package com.selvotra.data.center.command.generator;

import com.selvotra.data.center.command.model.entity.CommandEntity;

public interface ICommandGenerator {

    CommandEntity generate(Object obj);
}
