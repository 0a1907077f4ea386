/*
 * Implements RoomVertexDao on top of RoomDatabase with explicit SQL. An insertion adapter maps
 * each RoomVertexEntity field to one of eleven statement parameters, and the query maps cursor
 * columns back onto a new entity. The list fields children and donees pass through Converters as
 * JSON text in both directions, so the write and read sides must stay symmetric. insert and
 * querySingleById share only the database handle.
 */
package com.selvotra.data.center.database.room;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selvotra.data.center.vertex.model.entity.RoomVertexEntity;

@SuppressWarnings("unchecked")
public final class RoomVertexDao_Impl implements RoomVertexDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfRoomVertexEntity;

  public RoomVertexDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter calls bind once for each entity passed to insert.
    this.__insertionAdapterOfRoomVertexEntity = new EntityInsertionAdapter<RoomVertexEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail the statement with an exception and undo that
        // statement's changes. The column order here fixes the parameter numbers 1 to 11 used in
        // bind.
        return "INSERT OR ABORT INTO `RoomVertexEntity`(`id`,`owner`,`env`,`name`,`typ`,`data`,`version`,`updateTime`,`children`,`sharedCount`,`donees`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoomVertexEntity value) {
        // Nullable String fields need an explicit bindNull, because bindString does not accept
        // null.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.owner == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.owner);
        }
        if (value.env == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.env);
        }
        if (value.name == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.name);
        }
        if (value.typ == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.typ);
        }
        if (value.data == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.data);
        }
        // Primitive fields cannot be null, so they are bound directly.
        stmt.bindLong(7, value.version);
        stmt.bindLong(8, value.updateTime);
        final String _tmp;
        // children is stored as JSON text, and a null result from the converter is stored as SQL
        // NULL.
        _tmp = Converters.fromList(value.children);
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        stmt.bindLong(10, value.sharedCount);
        final String _tmp_1;
        _tmp_1 = Converters.fromList(value.donees);
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
      }
    };
  }

  @Override
  public void insert(RoomVertexEntity... entities) {
    __db.beginTransaction();
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls back
    // every entity in the batch.
    try {
      __insertionAdapterOfRoomVertexEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public RoomVertexEntity querySingleById(String id) {
    final String _sql = "SELECT * FROM RoomVertexEntity WHERE id = ?";
    // acquire takes a pooled query object sized for one argument, and the release in the finally
    // block returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds SQL NULL. The comparison id = NULL never matches in SQL, so the method then
    // returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are resolved by name, so SELECT * works whatever the table's column order;
      // a missing column throws.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfOwner = _cursor.getColumnIndexOrThrow("owner");
      final int _cursorIndexOfEnv = _cursor.getColumnIndexOrThrow("env");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfTyp = _cursor.getColumnIndexOrThrow("typ");
      final int _cursorIndexOfData = _cursor.getColumnIndexOrThrow("data");
      final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("version");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfChildren = _cursor.getColumnIndexOrThrow("children");
      final int _cursorIndexOfSharedCount = _cursor.getColumnIndexOrThrow("sharedCount");
      final int _cursorIndexOfDonees = _cursor.getColumnIndexOrThrow("donees");
      final RoomVertexEntity _result;
      // Only the first row is read, and a query with no rows gives null.
      if(_cursor.moveToFirst()) {
        _result = new RoomVertexEntity();
        _result.id = _cursor.getString(_cursorIndexOfId);
        _result.owner = _cursor.getString(_cursorIndexOfOwner);
        _result.env = _cursor.getString(_cursorIndexOfEnv);
        _result.name = _cursor.getString(_cursorIndexOfName);
        _result.typ = _cursor.getString(_cursorIndexOfTyp);
        _result.data = _cursor.getString(_cursorIndexOfData);
        _result.version = _cursor.getLong(_cursorIndexOfVersion);
        _result.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        // Reverses the JSON conversion done in bind.
        _result.children = Converters.fromString(_cursor.getString(_cursorIndexOfChildren));
        _result.sharedCount = _cursor.getInt(_cursorIndexOfSharedCount);
        _result.donees = Converters.fromString(_cursor.getString(_cursorIndexOfDonees));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement in finally keeps both from leaking when the
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
