/*
 * Room row in table course describing one course: its ids, cover image and video URLs, duration,
 * deletion and free flags, ordering number, and create and update times.
 */
package com.welrerel.chengyu.db.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 功能描述：课程Entity
 */
@Entity(tableName = "course")
public class CourseDbEntity {
    @PrimaryKey
    public int id;
    @ColumnInfo(name = "courseId")
    public String courseId = "";

    @ColumnInfo(name = "courseCourseAlbumId")
    public String courseCourseAlbumId = "";
    @ColumnInfo(name = "courseCoverImageUrl")
    public String courseCoverImageUrl = "";
    @ColumnInfo(name = "courseVideoUrl")
    public String courseVideoUrl = "";
    /**
     * Boxed Integer columns here and below can be stored as NULL, whereas the String columns start
     * as empty strings and the long times default to 0.
     */
    @ColumnInfo(name = "courseDuratio")
    public Integer courseDuratio;

    @ColumnInfo(name = "courseIsDeleted")
    public Integer courseIsDeleted;

    @ColumnInfo(name = "courseName")
    public String courseName = "";

    @ColumnInfo(name = "courseNo")
    public Integer courseNo;

    @ColumnInfo(name = "isFree")
    public Integer isFree;


    @ColumnInfo(name = "courseCreateTime")
    public long courseCreateTime ;

    @ColumnInfo(name = "courseUpdateTime")
    public long courseUpdateTime ;
}
