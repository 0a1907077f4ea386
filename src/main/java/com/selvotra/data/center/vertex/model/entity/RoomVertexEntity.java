/*
 * Room table row for a vertex with fewer columns than the other vertex records, stored in the
 * table named RoomVertexEntity and keyed by id. Unlike those records it is not Serializable.
 */
package com.selvotra.data.center.vertex.model.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.List;

@Entity(tableName = "RoomVertexEntity")
public class RoomVertexEntity {

    @NonNull
    @PrimaryKey
    public String id;
    public String owner;
    public String env;
    public String name;
    public String typ;
    public String data;
    public long version;
    public long updateTime;
    /**
     * Room can persist the two List<String> columns only through a type converter registered on
     * the database.
     */
    public List<String> children;
    public int sharedCount;
    public List<String> donees;

    @Override
    public String toString() {
        return "RoomVertexEntity{" +
                "\n\tid=" + id +
                "\n\towner=" + owner +
                "\n\tenv=" + env +
                "\n\tname=" + name +
                "\n\ttyp=" + typ +
                "\n\tdata=" + data +
                "\n\tversion=" + version +
                "\n\tupdateTime=" + updateTime +
                "\n\tchildren=" + children +
                "\n\tsharedCount=" + sharedCount +
                "\n\tdonees=" + donees +
                "\n}";
    }
}
