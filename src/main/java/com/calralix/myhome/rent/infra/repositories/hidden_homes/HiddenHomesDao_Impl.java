/*
 * Room data access for hidden-home rows kept in the HiddenHomeEntity table. The constructor builds
 * one shared insert adapter and two reusable delete statements against the given database. Reads
 * map each cursor row back to a HiddenHomeEntity, turning the hidden_at text into a ZonedDateTime
 * through the same converter instance used when binding. The suspend saves run inside Room
 * transactions on a coroutine, while the delete and list methods block the caller. The flow
 * variant re-runs its query whenever the table is written.
 */
package com.calralix.myhome.rent.infra.repositories.hidden_homes;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calralix.myhome.rent.infra.database.converters.ZonedDateTimeConvertor;
import com.calralix.myhome.rent.infra.repositories.hidden_homes.entities.HiddenHomeEntity;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HiddenHomesDao_Impl implements HiddenHomesDao {
  // Database that every statement here runs against; also used to open and close the transaction
  // around each write.
  private final RoomDatabase __db;

  // Built once and reused for every insert; it turns each entity into the statement defined below.
  private final EntityInsertionAdapter<HiddenHomeEntity> __insertionAdapterOfHiddenHomeEntity;

  // One converter shared by bind and both read paths, so stored hidden_at text and parsed values
  // use the same format.
  private final ZonedDateTimeConvertor __zonedDateTimeConvertor = new ZonedDateTimeConvertor();

  // Shared statements are compiled on first acquire; each caller must release the statement
  // afterwards so the next call can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteHiddenHome;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllHiddenHome;

  public HiddenHomesDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHiddenHomeEntity = new EntityInsertionAdapter<HiddenHomeEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // An id of 0 is bound as NULL so SQLite can assign the key. Any other id is inserted as
        // given, and a clash replaces the existing row.
        return "INSERT OR REPLACE INTO `HiddenHomeEntity` (`id`,`groupId`,`psid`,`hidden_at`) VALUES (nullif(?, 0),?,?,?)";
      }

      // Bind order must match the placeholders in createQuery: id, groupId, psid, hidden_at. Each
      // nullable value is checked and bound with bindNull rather than bindString.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final HiddenHomeEntity entity) {
        // The int id is widened to long here; the nullif in the SQL then turns 0 into NULL.
        stmt.bindLong(1, entity.getId());
        if (entity.getGroupId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getGroupId());
        }
        if (entity.getPsid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getPsid());
        }
        // The timestamp is stored as text; when the converter returns null, the column gets NULL.
        final String _tmp = __zonedDateTimeConvertor.offsetDateTimeToString(entity.getHiddenAt());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
      }
    };
    this.__preparedStmtOfDeleteHiddenHome = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM HiddenHomeEntity WHERE groupId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllHiddenHome = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM HiddenHomeEntity";
        return _query;
      }
    };
  }

  // Inserts the whole list in one transaction on Room's write path. If any row throws,
  // setTransactionSuccessful is skipped, and endTransaction rolls back every row from this call.
  // An empty list commits nothing.
  @Override
  public Object saveNewHiddenHomeList(final List<HiddenHomeEntity> hiddenHomeList,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfHiddenHomeEntity.insert(hiddenHomeList);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object saveHiddenHomeList(final List<HiddenHomeEntity> hiddenHomeList,
      final Continuation<? super Unit> $completion) {
    // Runs the interface's default body for this method inside Room's withTransaction, so every
    // DAO call it makes on this instance shares one transaction.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> HiddenHomesDao.DefaultImpls.saveHiddenHomeList(HiddenHomesDao_Impl.this, hiddenHomeList, __cont), $completion);
  }

  @Override
  public void deleteHiddenHome(final String groupId) {
    // Room checks that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteHiddenHome.acquire();
    int _argIndex = 1;
    // A null groupId is bound as NULL, and since groupId = NULL is never true in SQL, such a call
    // removes no rows.
    if (groupId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, groupId);
    }
    try {
      __db.beginTransaction();
      try {
        // The row count from executeUpdateDelete is discarded, so the caller cannot tell whether
        // anything was deleted.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Release runs even when the delete throws, so the shared statement is always returned for
      // the next call.
      __preparedStmtOfDeleteHiddenHome.release(_stmt);
    }
  }

  @Override
  public void deleteAllHiddenHome() {
    // Clears every row in one statement, using the same acquire, transaction and release order as
    // deleteHiddenHome.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllHiddenHome.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllHiddenHome.release(_stmt);
    }
  }

  @Override
  public List<HiddenHomeEntity> getHiddenHomeList() {
    final String _sql = "select `HiddenHomeEntity`.`id` AS `id`, `HiddenHomeEntity`.`groupId` AS `groupId`, `HiddenHomeEntity`.`psid` AS `psid`, `HiddenHomeEntity`.`hidden_at` AS `hidden_at` from HiddenHomeEntity";
    // Zero bind arguments because the query has no placeholders; the pooled query object is
    // released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are fixed because the SELECT lists the columns in exactly this order; changing the
      // query means changing these as well.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfGroupId = 1;
      final int _cursorIndexOfPsid = 2;
      final int _cursorIndexOfHiddenAt = 3;
      // Presized to the row count; an empty table yields an empty list, never null.
      final List<HiddenHomeEntity> _result = new ArrayList<HiddenHomeEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final HiddenHomeEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpGroupId;
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        }
        final String _tmpPsid;
        if (_cursor.isNull(_cursorIndexOfPsid)) {
          _tmpPsid = null;
        } else {
          _tmpPsid = _cursor.getString(_cursorIndexOfPsid);
        }
        final ZonedDateTime _tmpHiddenAt;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfHiddenAt)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfHiddenAt);
        }
        // Null text is passed straight to the converter, so what a missing hidden_at becomes
        // depends on fromString.
        _tmpHiddenAt = __zonedDateTimeConvertor.fromString(_tmp_2);
        _item = new HiddenHomeEntity(_tmpId,_tmpGroupId,_tmpPsid,_tmpHiddenAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, on success and on exception alike.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flow<List<HiddenHomeEntity>> getHiddenHomeListFlow() {
    final String _sql = "select `HiddenHomeEntity`.`id` AS `id`, `HiddenHomeEntity`.`groupId` AS `groupId`, `HiddenHomeEntity`.`psid` AS `psid`, `HiddenHomeEntity`.`hidden_at` AS `hidden_at` from HiddenHomeEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room runs this Callable again each time HiddenHomeEntity is invalidated by a write, emitting
    // a fresh list each time; false means the query is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"HiddenHomeEntity"}, new Callable<List<HiddenHomeEntity>>() {
      @Override
      @NonNull
      public List<HiddenHomeEntity> call() throws Exception {
        // Each emission opens a new cursor over the same statement, so the statement cannot be
        // released inside call.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = 0;
          final int _cursorIndexOfGroupId = 1;
          final int _cursorIndexOfPsid = 2;
          final int _cursorIndexOfHiddenAt = 3;
          final List<HiddenHomeEntity> _result = new ArrayList<HiddenHomeEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final HiddenHomeEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpGroupId;
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            }
            final String _tmpPsid;
            if (_cursor.isNull(_cursorIndexOfPsid)) {
              _tmpPsid = null;
            } else {
              _tmpPsid = _cursor.getString(_cursorIndexOfPsid);
            }
            final ZonedDateTime _tmpHiddenAt;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfHiddenAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfHiddenAt);
            }
            _tmpHiddenAt = __zonedDateTimeConvertor.fromString(_tmp_2);
            _item = new HiddenHomeEntity(_tmpId,_tmpGroupId,_tmpPsid,_tmpHiddenAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the statement stays alive for later emissions.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released only when this Callable is finalized, after the flow can no
        // longer run it.
        _statement.release();
      }
    });
  }

  // This DAO needs no database-level type converters, because it creates its converter directly.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
