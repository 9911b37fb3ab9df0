/*
 * Stores favorites in two Room tables: NewFavoriteEntity, holding only a psid, and FavoriteEntity,
 * holding psid, groupId, userRegDate and keepPropertyKey. The constructor builds reusable insert,
 * delete and shared statements against the given RoomDatabase. Each write binds values into one of
 * these statements and runs it inside a transaction that commits only if setTransactionSuccessful
 * is reached. The NewFavoriteEntity writes suspend through Room's coroutine helper, while the
 * FavoriteEntity writes and getFavorite block the calling thread. The two Flow readers re-run
 * their SELECT whenever Room reports a change to their table.
 */
package com.calralix.myhome.rent.infra.repositories.favorite;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calralix.myhome.rent.infra.database.converters.ZonedDateTimeConvertor;
import com.calralix.myhome.rent.infra.repositories.favorite.entities.FavoriteEntity;
import com.calralix.myhome.rent.infra.repositories.favorite.entities.NewFavoriteEntity;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class FavoriteDao_Impl implements FavoriteDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<NewFavoriteEntity> __insertionAdapterOfNewFavoriteEntity;

  private final EntityInsertionAdapter<FavoriteEntity> __insertionAdapterOfFavoriteEntity;

  private final EntityDeletionOrUpdateAdapter<NewFavoriteEntity> __deletionAdapterOfNewFavoriteEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllNewFavorite;

  private final SharedSQLiteStatement __preparedStmtOfDeleteFavorite;

  /**
   * One converter instance serves both the FavoriteEntity insert binding and the two readers, so
   * the text written for userRegDate is the text they parse back.
   */
  private final ZonedDateTimeConvertor __zonedDateTimeConvertor = new ZonedDateTimeConvertor();

  public FavoriteDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // With INSERT OR REPLACE, saving a row that conflicts on a key with an existing row replaces
    // that row instead of throwing.
    this.__insertionAdapterOfNewFavoriteEntity = new EntityInsertionAdapter<NewFavoriteEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `NewFavoriteEntity` (`psid`) VALUES (?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, NewFavoriteEntity value) {
        // bindString does not accept null, so a null psid is bound as SQL NULL instead.
        if (value.getPsid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPsid());
        }
      }
    };
    // Parameters are bound by position 1 to 4 in the order of the column list in createQuery, so
    // any change to the columns must update that list and this bind method together.
    this.__insertionAdapterOfFavoriteEntity = new EntityInsertionAdapter<FavoriteEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `FavoriteEntity` (`psid`,`groupId`,`userRegDate`,`keepPropertyKey`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, FavoriteEntity value) {
        if (value.getPsid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPsid());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGroupId());
        }
        // userRegDate is stored as text produced by the converter; when the converter yields null,
        // the column gets NULL.
        final String _tmp = __zonedDateTimeConvertor.offsetDateTimeToString(value.getUserRegDate());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.getKeepPropertyKey() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getKeepPropertyKey());
        }
      }
    };
    // Deletes match on psid only, and the entity's other fields are ignored. A null psid gives
    // `psid = NULL`, which is never true in SQL, so nothing is deleted.
    this.__deletionAdapterOfNewFavoriteEntity = new EntityDeletionOrUpdateAdapter<NewFavoriteEntity>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `NewFavoriteEntity` WHERE `psid` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, NewFavoriteEntity value) {
        if (value.getPsid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPsid());
        }
      }
    };
    // Shared statements are compiled once and reused: acquire lends the cached statement and
    // release hands it back for the next call.
    this.__preparedStmtOfDeleteAllNewFavorite = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM NewFavoriteEntity";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFavorite = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM FavoriteEntity WHERE psid = ?";
        return _query;
      }
    };
  }

  /**
   * Suspends the caller while Room runs the insert on its transaction executor. $completion
   * resumes with Unit after the commit, or with the exception if the insert throws.
   */
  @Override
  public Object saveNewFavorite(final NewFavoriteEntity newFavoriteEntity,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
        // block rolls the insert back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfNewFavoriteEntity.insert(newFavoriteEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Blocking write on the calling thread that inserts the whole list in one transaction. If the
   * second of three inserts throws, the first is rolled back too, because endTransaction runs
   * without the success flag. An empty list commits an empty transaction.
   */
  @Override
  public void saveFavorite(final List<FavoriteEntity> favoriteEntityList) {
    // Room rejects this blocking call when it is made from inside a suspending Room transaction on
    // this thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFavoriteEntity.insert(favoriteEntityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Suspending delete of the NewFavoriteEntity row whose psid matches; it completes with Unit even
   * when no row matched.
   */
  @Override
  public Object deleteNewFavorite(final NewFavoriteEntity newFavoriteEntity,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfNewFavoriteEntity.handle(newFavoriteEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAllNewFavorite(Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is taken before the transaction and released in the outer finally, so it
        // returns for reuse even if the delete or the commit throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllNewFavorite.acquire();
        try {
          __db.beginTransaction();
          try {
            // Empties the NewFavoriteEntity table; on an empty table zero rows are deleted and the
            // transaction still commits.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAllNewFavorite.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Blocking removal of the FavoriteEntity row with the given psid. A null psid binds NULL, and
   * because `psid = NULL` is never true, no row is removed.
   */
  @Override
  public void deleteFavorite(final String psid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFavorite.acquire();
    if (psid == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, psid);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteFavorite.release(_stmt);
    }
  }

  /**
   * Emits the current list of NewFavoriteEntity rows and emits again each time Room marks that
   * table changed. An empty table emits an empty list.
   */
  @Override
  public Flow<List<NewFavoriteEntity>> getAllNewFavoriteEntity() {
    final String _sql = "SELECT `NewFavoriteEntity`.`psid` AS `psid` FROM NewFavoriteEntity";
    // The query has no placeholders, hence zero arguments. The same query object serves every
    // re-run of the flow, so it cannot be released after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"NewFavoriteEntity"}, new Callable<List<NewFavoriteEntity>>() {
      @Override
      public List<NewFavoriteEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is sized from the cursor's row count, and column 0 is psid as fixed by the
          // SELECT alias.
          final List<NewFavoriteEntity> _result = new ArrayList<NewFavoriteEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NewFavoriteEntity _item;
            final String _tmpPsid;
            if (_cursor.isNull(0)) {
              _tmpPsid = null;
            } else {
              _tmpPsid = _cursor.getString(0);
            }
            _item = new NewFavoriteEntity(_tmpPsid);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Release waits for finalize because the flow may still re-run the query; it goes back to
      // Room's pool only when this callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Flow form of getFavorite, with the same columns and mapping, re-queried whenever the
   * FavoriteEntity table changes.
   */
  @Override
  public Flow<List<FavoriteEntity>> getFavoriteFlow() {
    // Column order here fixes the cursor indices read below: 0 psid, 1 groupId, 2 userRegDate, 3
    // keepPropertyKey. Reordering the SELECT without changing those indices would put values into
    // the wrong fields.
    final String _sql = "SELECT `FavoriteEntity`.`psid` AS `psid`, `FavoriteEntity`.`groupId` AS `groupId`, `FavoriteEntity`.`userRegDate` AS `userRegDate`, `FavoriteEntity`.`keepPropertyKey` AS `keepPropertyKey` FROM FavoriteEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"FavoriteEntity"}, new Callable<List<FavoriteEntity>>() {
      @Override
      public List<FavoriteEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<FavoriteEntity> _result = new ArrayList<FavoriteEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FavoriteEntity _item;
            final String _tmpPsid;
            if (_cursor.isNull(0)) {
              _tmpPsid = null;
            } else {
              _tmpPsid = _cursor.getString(0);
            }
            final String _tmpGroupId;
            if (_cursor.isNull(1)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getString(1);
            }
            final ZonedDateTime _tmpUserRegDate;
            final String _tmp;
            if (_cursor.isNull(2)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(2);
            }
            // The converter receives null when the column is NULL, and whatever it returns for
            // null becomes the entity's userRegDate.
            _tmpUserRegDate = __zonedDateTimeConvertor.fromString(_tmp);
            final String _tmpKeepPropertyKey;
            if (_cursor.isNull(3)) {
              _tmpKeepPropertyKey = null;
            } else {
              _tmpKeepPropertyKey = _cursor.getString(3);
            }
            _item = new FavoriteEntity(_tmpPsid,_tmpGroupId,_tmpUserRegDate,_tmpKeepPropertyKey);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking one-time read on the calling thread; it returns an empty list, not null, when the
   * table has no rows.
   */
  @Override
  public List<FavoriteEntity> getFavorite() {
    final String _sql = "SELECT `FavoriteEntity`.`psid` AS `psid`, `FavoriteEntity`.`groupId` AS `groupId`, `FavoriteEntity`.`userRegDate` AS `userRegDate`, `FavoriteEntity`.`keepPropertyKey` AS `keepPropertyKey` FROM FavoriteEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<FavoriteEntity> _result = new ArrayList<FavoriteEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FavoriteEntity _item;
        final String _tmpPsid;
        if (_cursor.isNull(0)) {
          _tmpPsid = null;
        } else {
          _tmpPsid = _cursor.getString(0);
        }
        final String _tmpGroupId;
        if (_cursor.isNull(1)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getString(1);
        }
        final ZonedDateTime _tmpUserRegDate;
        final String _tmp;
        if (_cursor.isNull(2)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(2);
        }
        _tmpUserRegDate = __zonedDateTimeConvertor.fromString(_tmp);
        final String _tmpKeepPropertyKey;
        if (_cursor.isNull(3)) {
          _tmpKeepPropertyKey = null;
        } else {
          _tmpKeepPropertyKey = _cursor.getString(3);
        }
        _item = new FavoriteEntity(_tmpPsid,_tmpGroupId,_tmpUserRegDate,_tmpKeepPropertyKey);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Unlike in the flow readers, this query is used only once, so it is released here together
      // with the cursor.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The converter used above is created inside this class, so the list of converters the database
   * must supply for this DAO is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
