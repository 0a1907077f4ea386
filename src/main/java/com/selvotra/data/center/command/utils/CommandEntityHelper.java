/*
 * Converts command records between the in-memory CommandEntity and the storage-side
 * RealmCommandEntity, either one object at a time or as whole lists. id, owner, object and action
 * are copied across unchanged. params is the only field that changes form: it is a map on the
 * plain side and JSON text on the Realm side, read and written with fastjson.
 */
package com.selvotra.data.center.command.utils;

import com.alibaba.fastjson.JSON;
import com.annimon.stream.Stream;
import com.selvotra.data.center.command.model.entity.CommandEntity;
import com.selvotra.data.center.command.model.entity.RealmCommandEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CommandEntityHelper {
    public static CommandEntity generateCommandEntity(RealmCommandEntity realmCommandEntity) {
        CommandEntity commandEntity = new CommandEntity();
        commandEntity.id = realmCommandEntity.id;
        commandEntity.owner = realmCommandEntity.owner;
        commandEntity.object = realmCommandEntity.object;
        commandEntity.action = realmCommandEntity.action;
        // The stored JSON text is parsed back into a raw, untyped Map.
        commandEntity.params = JSON.parseObject(realmCommandEntity.params, Map.class);

        return commandEntity;
    }

    public static RealmCommandEntity generateRealmCommandEntity(CommandEntity commandEntity) {
        RealmCommandEntity realmCommandEntity = new RealmCommandEntity();
        realmCommandEntity.id = commandEntity.id;
        realmCommandEntity.owner = commandEntity.owner;
        realmCommandEntity.object = commandEntity.object;
        realmCommandEntity.action = commandEntity.action;
        realmCommandEntity.params = JSON.toJSONString(commandEntity.params);

        return realmCommandEntity;
    }

    public static List<RealmCommandEntity> convertToRealmCommandEntityList(List<CommandEntity> commandEntityList) {
        // Capacity is preset to the input size. The output has one entry per input in the same
        // order, and a null list fails at size().
        List<RealmCommandEntity> realmEntities = new ArrayList<>(commandEntityList.size());

        Stream.of(commandEntityList)
                .forEach(entity -> realmEntities.add(CommandEntityHelper.generateRealmCommandEntity(entity)));

        return realmEntities;
    }

    public static List<CommandEntity> convertToCommandEntityList(List<RealmCommandEntity> realmCommandEntities) {
        // Same shape as the method above, in the other direction: one converted entity per stored
        // record, in input order.
        List<CommandEntity> commandEntities = new ArrayList<>(realmCommandEntities.size());

        Stream.of(realmCommandEntities)
                .forEach(entity -> commandEntities.add(CommandEntityHelper.generateCommandEntity(entity)));

        return commandEntities;
    }

}
