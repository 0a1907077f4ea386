/*
 * Declares the two operations RoomManager uses on RoomVertexEntity rows: a varargs insert, and a
 * lookup by id that returns null when no row matches.
 */
package com.selvotra.data.center.database.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.selvotra.data.center.vertex.model.entity.RoomVertexEntity;

@Dao
public interface RoomVertexDao {

    //===========================Insert================================
    @Insert
    void insert(RoomVertexEntity... entities);

    //===========================Query================================
    /**
     * 避免在UI线程查询
     */
    @Query("SELECT * FROM RoomVertexEntity WHERE id = :id")
    RoomVertexEntity querySingleById(String id);
}
