/*
 * Declares the Room database with one table of RoomVertexEntity rows at schema version 1,
 * RecordPlaceholder as its type converter and roomVertexDao as its only DAO.
 */
package com.selvotra.data.center.database.room;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.selvotra.data.center.vertex.model.entity.RoomVertexEntity;

import app.core.data.store.db.model.RecordPlaceholder;

/**
 * 描述：Room数据库
 * <p>
 */
@Database(entities = {RoomVertexEntity.class}, version = 1)
@TypeConverters(RecordPlaceholder.class)
public abstract class AppDataBase extends RoomDatabase {

    public abstract RoomVertexDao roomVertexDao();
}
