/*
 * Room DAO for t_permission_user rows. Insert and update return RxJava Completables and the lookup
 * returns a Single, so nothing runs until a caller subscribes. Delete runs synchronously on the
 * calling thread.
 */
package com.welrerel.chengyu.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.welrerel.chengyu.db.entity.PermissionUserEntitiy;

import io.reactivex.Completable;
import io.reactivex.Single;

@Dao
public interface AccountDao {
    /**
     * The default conflict strategy aborts, so inserting an existing key fails the Completable.
     */
    @Insert
    Completable insertAccount(PermissionUserEntitiy... userEntitiys);

    /**
     * A user id with no row ends in EmptyResultSetException.
     */
    @Query("SELECT * FROM t_permission_user where user_id = :account")
    Single<PermissionUserEntitiy> queryUserInfo(String account);

    /**
     * REPLACE turns a constraint clash during the update into replacing the clashing row instead
     * of failing.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    Completable updateAccount(PermissionUserEntitiy... userEntitiys);

    @Delete
    void delete(PermissionUserEntitiy account);
}
