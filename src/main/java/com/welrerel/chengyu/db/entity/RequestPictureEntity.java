/*
 * Room row in table RequestPictureEntity pairing a type label and a json string with a user id and
 * a phone.
 */
package com.welrerel.chengyu.db.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "RequestPictureEntity")
public class RequestPictureEntity {
    /**
     *id
     */
    @PrimaryKey
    public  int id;
    @ColumnInfo(name = "phone")
    public String phone;
    @ColumnInfo(name = "type")
    public String type = "";
    @ColumnInfo(name = "json")
    public String json = "1";

    public RequestPictureEntity(String type, String json, String userId) {
        this.type = type;
        this.json = json;
        this.userId = userId;
    }

    /**
     *用户id
     */
    @ColumnInfo(name = "userId")
    public String userId;

}
