/*
 * Implements AccountDao over Room for the t_permission_user table, mapping each
 * PermissionUserEntitiy field to a column by fixed parameter position. The constructor builds
 * three statement adapters on the shared RoomDatabase: insert, delete by user_id and update by
 * user_id. Every call reuses these adapters. delete runs at once on the calling thread.
 * insertAccount, updateAccount and queryUserInfo return RxJava sources whose database work happens
 * only when they are subscribed. Each write runs inside its own transaction, so a failure partway
 * through a batch leaves none of that batch's rows changed.
 */
package com.welrerel.chengyu.db.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welrerel.chengyu.db.entity.PermissionUserEntitiy;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.concurrent.Callable;

public final class AccountDao_Impl implements AccountDao {
    /**
     * Database that owns the connection and the transactions; all three adapters are built against
     * it.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<PermissionUserEntitiy> __insertionAdapterOfPermissionUserEntitiy;

    private final EntityDeletionOrUpdateAdapter<PermissionUserEntitiy> __deletionAdapterOfPermissionUserEntitiy;

    private final EntityDeletionOrUpdateAdapter<PermissionUserEntitiy> __updateAdapterOfPermissionUserEntitiy;

    /**
     * The parameter order in each bind below must match the column order in that adapter's SQL,
     * because placeholders are matched by position, not by name.
     */
    public AccountDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPermissionUserEntitiy = new EntityInsertionAdapter<PermissionUserEntitiy>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT means a row that breaks a table constraint, such as a unique key,
                // throws and stops the statement. The 14 placeholders line up in order with the 14
                // listed columns.
                return "INSERT OR ABORT INTO `t_permission_user` (`user_id`,`user_portrait_url`,`user_phone`,`user_application_id`,`user_is_deleted`,`user_nick_name`,`user_school_year`,`user_sex`,`user_validity_time`,`user_create_time`,`user_update_time`,`wx_unionId`,`is_convertvip`,`is_convertcoupon`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PermissionUserEntitiy value) {
                // Placeholders are 1-based: 1 is user_id and 14 is is_convertcoupon. Each
                // reference field that is null binds SQL NULL instead of being passed to
                // bindString.
                if (value.userId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.userId);
                }
                if (value.userPortraitUrl == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.userPortraitUrl);
                }
                if (value.userPhone == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.userPhone);
                }
                if (value.userApplicationId == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.userApplicationId);
                }
                final Integer _tmp;
                // The nullable Boolean becomes three states: null stays NULL, true is 1 and false
                // is 0, so NULL stays distinct from false.
                _tmp = value.userIsDeleted == null ? null : (value.userIsDeleted ? 1 : 0);
                if (_tmp == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, _tmp);
                }
                if (value.userNickName == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.userNickName);
                }
                if (value.userSchoolYear == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.userSchoolYear);
                }
                if (value.userSex == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.userSex);
                }
                // The three time fields are primitives, so they are always bound and never NULL in
                // a row written here; a field left at its default is stored as 0.
                stmt.bindLong(9, value.userValidityTime);
                stmt.bindLong(10, value.userCreateTime);
                stmt.bindLong(11, value.userUpdateTime);
                if (value.wxUnionId == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.wxUnionId);
                }
                final int _tmp_1;
                // Primitive booleans have no null case and are stored as 1 or 0.
                _tmp_1 = value.isConvertVip ? 1 : 0;
                stmt.bindLong(13, _tmp_1);
                final int _tmp_2;
                _tmp_2 = value.isConvertCoupon ? 1 : 0;
                stmt.bindLong(14, _tmp_2);
            }
        };
        this.__deletionAdapterOfPermissionUserEntitiy = new EntityDeletionOrUpdateAdapter<PermissionUserEntitiy>(__db) {
            @Override
            public String createQuery() {
                // Only user_id is bound, so the other fields of the passed entity are ignored. A
                // null userId binds NULL, and because = NULL is never true in SQL, that deletes
                // nothing.
                return "DELETE FROM `t_permission_user` WHERE `user_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PermissionUserEntitiy value) {
                if (value.userId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.userId);
                }
            }
        };
        this.__updateAdapterOfPermissionUserEntitiy = new EntityDeletionOrUpdateAdapter<PermissionUserEntitiy>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means that if the new values collide with another row on a unique
                // constraint, that other row is removed so the update can go through. The 15th
                // placeholder repeats user_id for the WHERE clause.
                return "UPDATE OR REPLACE `t_permission_user` SET `user_id` = ?,`user_portrait_url` = ?,`user_phone` = ?,`user_application_id` = ?,`user_is_deleted` = ?,`user_nick_name` = ?,`user_school_year` = ?,`user_sex` = ?,`user_validity_time` = ?,`user_create_time` = ?,`user_update_time` = ?,`wx_unionId` = ?,`is_convertvip` = ?,`is_convertcoupon` = ? WHERE `user_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PermissionUserEntitiy value) {
                if (value.userId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.userId);
                }
                if (value.userPortraitUrl == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.userPortraitUrl);
                }
                if (value.userPhone == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.userPhone);
                }
                if (value.userApplicationId == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.userApplicationId);
                }
                final Integer _tmp;
                _tmp = value.userIsDeleted == null ? null : (value.userIsDeleted ? 1 : 0);
                if (_tmp == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, _tmp);
                }
                if (value.userNickName == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.userNickName);
                }
                if (value.userSchoolYear == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.userSchoolYear);
                }
                if (value.userSex == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.userSex);
                }
                stmt.bindLong(9, value.userValidityTime);
                stmt.bindLong(10, value.userCreateTime);
                stmt.bindLong(11, value.userUpdateTime);
                if (value.wxUnionId == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.wxUnionId);
                }
                final int _tmp_1;
                _tmp_1 = value.isConvertVip ? 1 : 0;
                stmt.bindLong(13, _tmp_1);
                final int _tmp_2;
                _tmp_2 = value.isConvertCoupon ? 1 : 0;
                stmt.bindLong(14, _tmp_2);
                // The WHERE clause uses the same userId as the SET, so this update never changes a
                // row's id. For example, an entity with userId u1 rewrites only the row whose
                // user_id is u1, and an entity with an id not in the table changes no row.
                if (value.userId == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.userId);
                }
            }
        };
    }

    @Override
    public void delete(final PermissionUserEntitiy account) {
        // Fails before the transaction opens if this blocking call is made from a coroutine
        // context that belongs to a suspending transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // setTransactionSuccessful is reached only if handle returns; if handle throws,
            // endTransaction in finally rolls back. The deleted-row count from handle is
            // discarded, so deleting a row that is not stored raises no error.
            __deletionAdapterOfPermissionUserEntitiy.handle(account);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Completable insertAccount(final PermissionUserEntitiy... userEntitiys) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                __db.beginTransaction();
                try {
                    // All entities go into one transaction. If the third of three rows aborts, the
                    // exception skips setTransactionSuccessful and the first two rows are rolled
                    // back too. An empty array commits an empty transaction.
                    __insertionAdapterOfPermissionUserEntitiy.insert(userEntitiys);
                    __db.setTransactionSuccessful();
                    return null;
                } finally {
                    __db.endTransaction();
                }
            }
        });
    }

    @Override
    public Single<PermissionUserEntitiy> queryUserInfo(String account) {
        final String _sql = "SELECT * FROM t_permission_user where user_id = ?";
        // The argument is bound here, on the calling thread, into a pooled statement sized for one
        // argument; the query itself runs only when the Single is subscribed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (account == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, account);
        }
        return RxRoom.createSingle(new Callable<PermissionUserEntitiy>() {
            @Override
            public PermissionUserEntitiy call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Columns are found by name, so SELECT * works whatever the table's column
                    // order. A missing column throws instead of letting the code read the wrong
                    // one.
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                    final int _cursorIndexOfUserPortraitUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "user_portrait_url");
                    final int _cursorIndexOfUserPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "user_phone");
                    final int _cursorIndexOfUserApplicationId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_application_id");
                    final int _cursorIndexOfUserIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "user_is_deleted");
                    final int _cursorIndexOfUserNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_nick_name");
                    final int _cursorIndexOfUserSchoolYear = CursorUtil.getColumnIndexOrThrow(_cursor, "user_school_year");
                    final int _cursorIndexOfUserSex = CursorUtil.getColumnIndexOrThrow(_cursor, "user_sex");
                    final int _cursorIndexOfUserValidityTime = CursorUtil.getColumnIndexOrThrow(_cursor, "user_validity_time");
                    final int _cursorIndexOfUserCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "user_create_time");
                    final int _cursorIndexOfUserUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "user_update_time");
                    final int _cursorIndexOfWxUnionId = CursorUtil.getColumnIndexOrThrow(_cursor, "wx_unionId");
                    final int _cursorIndexOfIsConvertVip = CursorUtil.getColumnIndexOrThrow(_cursor, "is_convertvip");
                    final int _cursorIndexOfIsConvertCoupon = CursorUtil.getColumnIndexOrThrow(_cursor, "is_convertcoupon");
                    final PermissionUserEntitiy _result;
                    // Only the first row is read; if user_id matched several rows, the rest are
                    // ignored.
                    if(_cursor.moveToFirst()) {
                        _result = new PermissionUserEntitiy();
                        _result.userId = _cursor.getString(_cursorIndexOfUserId);
                        _result.userPortraitUrl = _cursor.getString(_cursorIndexOfUserPortraitUrl);
                        _result.userPhone = _cursor.getString(_cursorIndexOfUserPhone);
                        _result.userApplicationId = _cursor.getString(_cursorIndexOfUserApplicationId);
                        final Integer _tmp;
                        // isNull is checked first because getInt cannot report NULL; without the
                        // check, a missing value would come back as a number.
                        if (_cursor.isNull(_cursorIndexOfUserIsDeleted)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfUserIsDeleted);
                        }
                        // Any nonzero value reads as true, so a stored 2 becomes true, not only a
                        // stored 1.
                        _result.userIsDeleted = _tmp == null ? null : _tmp != 0;
                        _result.userNickName = _cursor.getString(_cursorIndexOfUserNickName);
                        _result.userSchoolYear = _cursor.getString(_cursorIndexOfUserSchoolYear);
                        if (_cursor.isNull(_cursorIndexOfUserSex)) {
                            _result.userSex = null;
                        } else {
                            _result.userSex = _cursor.getInt(_cursorIndexOfUserSex);
                        }
                        _result.userValidityTime = _cursor.getLong(_cursorIndexOfUserValidityTime);
                        _result.userCreateTime = _cursor.getLong(_cursorIndexOfUserCreateTime);
                        _result.userUpdateTime = _cursor.getLong(_cursorIndexOfUserUpdateTime);
                        _result.wxUnionId = _cursor.getString(_cursorIndexOfWxUnionId);
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsConvertVip);
                        _result.isConvertVip = _tmp_1 != 0;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsConvertCoupon);
                        _result.isConvertCoupon = _tmp_2 != 0;
                    } else {
                        _result = null;
                    }
                    // A Single cannot emit null, so finding no row becomes an
                    // EmptyResultSetException that carries the SQL text. Subscribers receive it
                    // through onError.
                    if(_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    // The cursor is closed on every path, including the throw above.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Completable updateAccount(final PermissionUserEntitiy... userEntitiys) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                __db.beginTransaction();
                try {
                    __updateAdapterOfPermissionUserEntitiy.handleMultiple(userEntitiys);
                    __db.setTransactionSuccessful();
                    return null;
                } finally {
                    __db.endTransaction();
                }
            }
        });
    }
}
