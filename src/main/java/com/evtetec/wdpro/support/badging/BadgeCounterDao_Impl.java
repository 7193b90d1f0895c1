package com.evtetec.wdpro.support.badging;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import android.database.Cursor;

import java.util.Set;

public class BadgeCounterDao_Impl implements BadgeCounterDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfBadgeCounterEntity;

  public BadgeCounterDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBadgeCounterEntity = new EntityInsertionAdapter<BadgeCounterEntity>(__db) {
      public String createQuery() {
        // OR REPLACE means inserting an existing subscriber overwrites its message count instead
        // of failing.
        return "INSERT OR REPLACE INTO `badge_counter`(`subscriber`,`messages`) VALUES (?,?)";
      }

      public void bind(SupportSQLiteStatement stmt, BadgeCounterEntity value) {
        // A null subscriber is bound as NULL, but the column is declared NOT NULL with no default,
        // so SQLite rejects the row.
        if (value.getSubscriber() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSubscriber());
        }
        stmt.bindLong(2, value.getMessages());
      }
    };
  }

  @Override
  public void insertBadgeCounter(BadgeCounterEntity entity) {
    // Each insert runs in its own transaction. The finally block always ends it, and the insert is
    // rolled back if setTransactionSuccessful was not reached.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBadgeCounterEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<BadgeCounterEntity> getBadgeCounterById(String subscriber) {
    // The returned LiveData re-runs this query on the IO executor whenever badge_counter changes.
    final String _sql = "SELECT * FROM badge_counter WHERE subscriber = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding NULL makes `subscriber = ?` match no row, so the result is null.
    if (subscriber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subscriber);
    }
    return new ComputableLiveData<BadgeCounterEntity>(ArchTaskExecutor.getIOThreadExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected BadgeCounterEntity compute() {
        // The observer is registered once, on the first compute, so each later change to
        // badge_counter triggers a recompute.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("badge_counter") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfSubscriber = _cursor.getColumnIndexOrThrow("subscriber");
          final int _cursorIndexOfMessages = _cursor.getColumnIndexOrThrow("messages");
          final BadgeCounterEntity _result;
          // If there is no row for the subscriber, the result is null rather than an entity.
          if(_cursor.moveToFirst()) {
            final String _tmpSubscriber;
            _tmpSubscriber = _cursor.getString(_cursorIndexOfSubscriber);
            final int _tmpMessages;
            _tmpMessages = _cursor.getInt(_cursorIndexOfMessages);
            _result = new BadgeCounterEntity(_tmpSubscriber,_tmpMessages);
          } else {
            _result = null;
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
    }.getLiveData();
  }

  @Override
  public BadgeCounterEntity getBadgeCounter(String subscriber) {
    final String _sql = "SELECT * FROM badge_counter WHERE subscriber = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (subscriber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subscriber);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfSubscriber = _cursor.getColumnIndexOrThrow("subscriber");
      final int _cursorIndexOfMessages = _cursor.getColumnIndexOrThrow("messages");
      final BadgeCounterEntity _result;
      if(_cursor.moveToFirst()) {
        final String _tmpSubscriber;
        _tmpSubscriber = _cursor.getString(_cursorIndexOfSubscriber);
        final int _tmpMessages;
        _tmpMessages = _cursor.getInt(_cursorIndexOfMessages);
        _result = new BadgeCounterEntity(_tmpSubscriber,_tmpMessages);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released only after the cursor closes. The LiveData variant keeps its
      // statement so it can re-run the query.
      _statement.release();
    }
  }
}
