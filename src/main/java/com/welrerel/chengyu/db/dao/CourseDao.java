/*
 * Room DAO for CourseDbEntity rows. It provides inserts that abort on constraint conflicts,
 * deletes of a single entity, and updates that replace conflicting rows.
 */
package com.welrerel.chengyu.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Update;

import com.welrerel.chengyu.db.entity.CourseDbEntity;

@Dao
public interface CourseDao {

    @Insert
    void insertCourse(CourseDbEntity... entity);

    @Delete
    void deleteCourse(CourseDbEntity entities);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateCourse(CourseDbEntity... entities);
}
