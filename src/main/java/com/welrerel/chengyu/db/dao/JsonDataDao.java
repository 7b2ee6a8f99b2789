/*
 * Declares Room queries over the RequestPictureEntity table, which holds json strings found by
 * type and narrowed by phone or userId. Reads return a Single that fails, rather than emitting
 * null, when no row matches. The Completable deletes and inserts run only when subscribed.
 */
package com.welrerel.chengyu.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.welrerel.chengyu.db.entity.RequestPictureEntity;

import io.reactivex.Completable;
import io.reactivex.Single;

@Dao
public interface JsonDataDao {
    /**
     * If several rows share the type, the Single gets the first row the query returns.
     */
    @Query("select json from RequestPictureEntity where type=:type")
    Single<String> getJson(String type);

    @Query("select json from RequestPictureEntity where type=:type and phone=:phone")
    Single<String> getJsonByPhone(String type, String phone);

    @Query("select json from RequestPictureEntity where type=:type and userId=:userId")
    Single<String> getJsonByUserId(String type, String userId);

    @Query("delete from RequestPictureEntity where type=:type")
    Completable delJsonByType(String type);

    @Query("delete from RequestPictureEntity where type=:type and userId=:userId")
    Completable delJsonByType(String type, String userId);

    /**
     * With REPLACE, a row that conflicts with an existing row on a unique key replaces that row
     * instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertJson(RequestPictureEntity... entity);

    @Update
    void updateJson(RequestPictureEntity... entity);

    /**
     * Returns the number of stored rows that matched the given entities and were removed.
     */
    @Delete
    int delJson(RequestPictureEntity... entity);
}
