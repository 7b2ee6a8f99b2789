/*
 * Room row in table t_permission_user holding one user's profile, including phone, school year,
 * sex, nickname, portrait URL, application id, VIP and coupon conversion flags, validity time, wx
 * union id, deletion flag and timestamps.
 */
package com.welrerel.chengyu.db.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 功能描述：用户信息
 */
@Entity(tableName = "t_permission_user")
public class PermissionUserEntitiy {
    /**
     * user_id is the key and is marked NonNull, so a row must carry a user id before it is stored.
     */
    @PrimaryKey
    @ColumnInfo(name = "user_id")
    @NonNull
    public String userId;
    /**
     * Boxed columns such as userIsDeleted and userSex can be NULL, while the primitive boolean and
     * long columns default to false and 0.
     */
    @ColumnInfo(name = "user_is_deleted")
    public Boolean userIsDeleted;
    @ColumnInfo(name = "user_create_time")
    public long userCreateTime;
    @ColumnInfo(name = "user_update_time")
    public long userUpdateTime;
    @ColumnInfo(name = "user_phone")
    public String userPhone;
    @ColumnInfo(name = "user_school_year")
    public String userSchoolYear;
    @ColumnInfo(name = "user_sex")
    public Integer userSex;
    @ColumnInfo(name = "user_nick_name")
    public String userNickName;
    @ColumnInfo(name = "user_portrait_url")
    public String userPortraitUrl;
    @ColumnInfo(name = "user_application_id")
    public String userApplicationId;
    @ColumnInfo(name = "is_convertvip")
    public boolean isConvertVip;
    @ColumnInfo(name = "is_convertcoupon")
    public boolean isConvertCoupon;
    @ColumnInfo(name = "user_validity_time")
    public long userValidityTime;
    @ColumnInfo(name = "wx_unionId")
    public String wxUnionId;
}
