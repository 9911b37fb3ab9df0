/*
 * Stores and reads feature search options in Room. Two insertion adapters write rows into
 * FeatureSearchOptionMasterEntity and FeatureSearchOptionQueryMaster with INSERT OR REPLACE, and
 * each save runs in its own transaction. getFeatureSearchOption runs a join as a coroutine inside
 * a transaction and collects the distinct option ids from the cursor. It batch-loads their query
 * rows through the private relationship helper into an id-keyed map, then rewinds the cursor and
 * pairs each master entity with its list. The categories list lives in one string column,
 * converted both ways by StringListTypeConverter.
 */
package com.calralix.myhome.rent.infra.repositories.home_search_condition;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calralix.myhome.rent.infra.database.converters.StringListTypeConverter;
import com.calralix.myhome.rent.infra.repositories.home_search_condition.entities.FeatureSearchOptionMasterEntity;
import com.calralix.myhome.rent.infra.repositories.home_search_condition.entities.FeatureSearchOptionQueryMaster;
import com.calralix.myhome.rent.infra.repositories.home_search_condition.entities.FeatureSearchOptionWithQueryMaster;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class FeatureOptionsDao_Impl implements FeatureOptionsDao {
  /**
   * Room database shared by the adapters, the save methods and the query; every transaction here
   * begins and ends on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FeatureSearchOptionMasterEntity> __insertionAdapterOfFeatureSearchOptionMasterEntity;

  private final EntityInsertionAdapter<FeatureSearchOptionQueryMaster> __insertionAdapterOfFeatureSearchOptionQueryMaster;

  /**
   * Instantiated directly; this one instance encodes categories on insert and decodes them on
   * read.
   */
  private final StringListTypeConverter __stringListTypeConverter = new StringListTypeConverter();

  public FeatureOptionsDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFeatureSearchOptionMasterEntity = new EntityInsertionAdapter<FeatureSearchOptionMasterEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE means a row that collides on a unique or primary-key constraint replaces the
        // existing row instead of raising a conflict error.
        return "INSERT OR REPLACE INTO `FeatureSearchOptionMasterEntity` (`id`,`name`,`categories`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final FeatureSearchOptionMasterEntity entity) {
        // Parameters are 1-based and follow the column order id, name, categories; a null field is
        // bound as SQL NULL rather than passed to bindString.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        // The converter turns the category list into one string; if it returns null the column is
        // stored as NULL.
        final String _tmp = __stringListTypeConverter.fromStringList(entity.getCategories());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
      }
    };
    this.__insertionAdapterOfFeatureSearchOptionQueryMaster = new EntityInsertionAdapter<FeatureSearchOptionQueryMaster>(__db) {
      @Override
      protected String createQuery() {
        // Same replace-on-conflict behaviour for query rows; which columns decide a conflict
        // depends on the table's constraints.
        return "INSERT OR REPLACE INTO `FeatureSearchOptionQueryMaster` (`featureSearchOptionId`,`key`,`value`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final FeatureSearchOptionQueryMaster entity) {
        // Binds featureSearchOptionId, key and value at positions 1, 2 and 3, mapping nulls to SQL
        // NULL.
        if (entity.getFeatureSearchOptionId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getFeatureSearchOptionId());
        }
        if (entity.getKey() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getKey());
        }
        if (entity.getValue() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getValue());
        }
      }
    };
  }

  @Override
  public void saveFeatureSearchOptionEntity(final FeatureSearchOptionMasterEntity entity) {
    // Blocking write guarded against use inside a suspending transaction; the insert commits only
    // if setTransactionSuccessful is reached, otherwise endTransaction rolls it back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFeatureSearchOptionMasterEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveFeatureSearchOptionQuery(final FeatureSearchOptionQueryMaster entity) {
    // Mirrors saveFeatureSearchOptionEntity for one query row; each of the two save methods
    // commits independently of the other.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFeatureSearchOptionQueryMaster.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object getFeatureSearchOption(
      final Continuation<? super List<FeatureSearchOptionWithQueryMaster>> $completion) {
    // The inner join yields one row per matching query row, so an option with three query rows
    // appears three times and an option with none is left out; only the three master columns are
    // selected, at cursor positions 0, 1 and 2.
    final String _sql = "\n"
            + "        select `FeatureSearchOptionMasterEntity`.`id` AS `id`, `FeatureSearchOptionMasterEntity`.`name` AS `name`, `FeatureSearchOptionMasterEntity`.`categories` AS `categories` from FeatureSearchOptionMasterEntity \n"
            + "        INNER JOIN FeatureSearchOptionQueryMaster \n"
            + "        ON FeatureSearchOptionMasterEntity.id = FeatureSearchOptionQueryMaster.featureSearchOptionId\n"
            + "        ";
    // Zero bind arguments, because the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Handed to Room so that cancelling the calling coroutine can cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The true flag runs the callable as a transaction and suspends until it finishes; the
    // returned Object is the coroutine result delivered through the continuation.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<FeatureSearchOptionWithQueryMaster>>() {
      @Override
      public List<FeatureSearchOptionWithQueryMaster> call() throws Exception {
        // One transaction keeps the join and the relationship query reading the same database
        // state.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // Keys are option ids; each value is the list the helper fills with that option's
            // query rows.
            final ArrayMap<String, ArrayList<FeatureSearchOptionQueryMaster>> _collectionLocalQueryMasterList = new ArrayMap<String, ArrayList<FeatureSearchOptionQueryMaster>>();
            // First pass registers each non-null id once, so duplicate join rows share one map
            // entry; for example, ids a, a, b give two keys.
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (_cursor.isNull(0)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(0);
              }
              if (_tmpKey != null) {
                if (!_collectionLocalQueryMasterList.containsKey(_tmpKey)) {
                  _collectionLocalQueryMasterList.put(_tmpKey, new ArrayList<FeatureSearchOptionQueryMaster>());
                }
              }
            }
            // Rewinds before the second pass; position -1 makes the next moveToNext land on the
            // first row.
            _cursor.moveToPosition(-1);
            // Fills the lists in place with one batched query instead of one query per option.
            __fetchRelationshipFeatureSearchOptionQueryMasterAscomNiftyMyhomeRentInfraRepositoriesHomeSearchConditionEntitiesFeatureSearchOptionQueryMaster(_collectionLocalQueryMasterList);
            // Sized to the row count, so the result holds one entry per joined row, duplicates
            // included.
            final List<FeatureSearchOptionWithQueryMaster> _result = new ArrayList<FeatureSearchOptionWithQueryMaster>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final FeatureSearchOptionWithQueryMaster _item;
              final FeatureSearchOptionMasterEntity _tmpMasterEntity;
              final String _tmpId;
              if (_cursor.isNull(0)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(0);
              }
              final String _tmpName;
              if (_cursor.isNull(1)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(1);
              }
              final List<String> _tmpCategories;
              final String _tmp;
              if (_cursor.isNull(2)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(2);
              }
              // The converter decodes the stored string; a NULL column reaches it as null.
              _tmpCategories = __stringListTypeConverter.toStringList(_tmp);
              _tmpMasterEntity = new FeatureSearchOptionMasterEntity(_tmpId,_tmpName,_tmpCategories);
              final ArrayList<FeatureSearchOptionQueryMaster> _tmpQueryMastersCollection;
              final String _tmpKey_1;
              if (_cursor.isNull(0)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getString(0);
              }
              // A non-null id always has a map entry from the first pass, so rows with the same id
              // receive the very same list object; a null id gets a fresh empty list because the
              // helper only fills keyed entries.
              if (_tmpKey_1 != null) {
                _tmpQueryMastersCollection = _collectionLocalQueryMasterList.get(_tmpKey_1);
              } else {
                _tmpQueryMastersCollection = new ArrayList<FeatureSearchOptionQueryMaster>();
              }
              final ArrayList<FeatureSearchOptionQueryMaster> _tmpQueryMastersInitCollection = _tmpQueryMastersCollection;
              _item = new FeatureSearchOptionWithQueryMaster(_tmpMasterEntity,_tmpQueryMastersInitCollection);
              _result.add(_item);
            }
            // Marked successful only after every row is mapped; an exception leaves it unset so
            // endTransaction rolls back.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is closed and the pooled statement released before the transaction ends,
            // whether or not mapping succeeded.
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Empty, since the one converter this DAO uses is constructed in the class itself.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  private void __fetchRelationshipFeatureSearchOptionQueryMasterAscomNiftyMyhomeRentInfraRepositoriesHomeSearchConditionEntitiesFeatureSearchOptionQueryMaster(
      final ArrayMap<String, ArrayList<FeatureSearchOptionQueryMaster>> _map) {
    // Returns early when the join gave no rows or only null ids, so an empty IN () query is never
    // built.
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Above the bind-parameter limit in MAX_BIND_PARAMETER_CNT, RelationUtil splits the map into
    // smaller maps and re-enters this method for each; the true flag marks the values as
    // collections.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipFeatureSearchOptionQueryMasterAscomNiftyMyhomeRentInfraRepositoriesHomeSearchConditionEntitiesFeatureSearchOptionQueryMaster(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // For three ids this yields "... IN (?,?,?)": appendPlaceholders writes one comma-separated
    // question mark per key.
    _stringBuilder.append("SELECT `featureSearchOptionId`,`key`,`value` FROM `FeatureSearchOptionQueryMaster` WHERE `featureSearchOptionId` IN (");
    final int _inputSize = __mapKeySet == null ? 1 : __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the placeholder count, so every placeholder gets a binding.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Bind indices start at 1 and advance in key-set iteration order, matching the placeholder
    // positions.
    int _argIndex = 1;
    if (__mapKeySet == null) {
      _stmt.bindNull(_argIndex);
    } else {
      for (String _item : __mapKeySet) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If the result lacks the featureSearchOptionId column the method returns, leaving every
      // list empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "featureSearchOptionId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed positions match the SELECT order: featureSearchOptionId, key, value.
      final int _cursorIndexOfFeatureSearchOptionId = 0;
      final int _cursorIndexOfKey = 1;
      final int _cursorIndexOfValue = 2;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          // Rows whose id has no map entry are skipped; otherwise a new
          // FeatureSearchOptionQueryMaster is filled through its setters and appended to that id's
          // list, which is the same list the caller reads.
          final ArrayList<FeatureSearchOptionQueryMaster> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final FeatureSearchOptionQueryMaster _item_1;
            _item_1 = new FeatureSearchOptionQueryMaster();
            final String _tmpFeatureSearchOptionId;
            if (_cursor.isNull(_cursorIndexOfFeatureSearchOptionId)) {
              _tmpFeatureSearchOptionId = null;
            } else {
              _tmpFeatureSearchOptionId = _cursor.getString(_cursorIndexOfFeatureSearchOptionId);
            }
            _item_1.setFeatureSearchOptionId(_tmpFeatureSearchOptionId);
            final String _tmpKey_1;
            if (_cursor.isNull(_cursorIndexOfKey)) {
              _tmpKey_1 = null;
            } else {
              _tmpKey_1 = _cursor.getString(_cursorIndexOfKey);
            }
            _item_1.setKey(_tmpKey_1);
            final String _tmpValue;
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmpValue = null;
            } else {
              _tmpValue = _cursor.getString(_cursorIndexOfValue);
            }
            _item_1.setValue(_tmpValue);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      // Closed in finally so an exception while mapping does not leave the cursor open.
      _cursor.close();
    }
  }
}
