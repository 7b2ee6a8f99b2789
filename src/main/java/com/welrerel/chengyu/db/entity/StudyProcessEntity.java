/*
 * Room row in table studyprocess recording video watch progress for a grade and album: the video
 * URL, current and total watch time, and a progress string.
 */
package com.welrerel.chengyu.db.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 功能描述：观看视频时长
 */
@Entity(tableName = "studyprocess")
public class StudyProcessEntity {

    @PrimaryKey
    public int uid;
    @ColumnInfo(name = "gradeId")
    public String gradeId = "";//年级 id
    @ColumnInfo(name = "albumId")
    public String albumId = "1";//专辑id
    @ColumnInfo(name = "albumName")
    public String albumName = "专辑";//专辑名称
    @ColumnInfo(name = "videoUrl")
    public String videoUrl = "";//视频链接

    /**
     * The watch times are primitives defaulting to 0; studyProcess has no default and starts null.
     */
    @ColumnInfo(name = "studyTime")
    public long studyTime;//当前观看时长
    @ColumnInfo(name = "totalTime")
    public long totalTime;//总观看时长
    @ColumnInfo(name = "studyProcess")
    public String studyProcess;//视频播放进度
}
