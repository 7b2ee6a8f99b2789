/*
 * Implements CourseDao over Room for the course table, turning each CourseDbEntity into bound
 * parameters in the fixed column order of its SQL. The constructor prepares insert, delete-by-id
 * and update-by-id adapters on the shared RoomDatabase. Each public method runs one of these
 * adapters synchronously on the calling thread, inside its own transaction. The transaction
 * commits only after the adapter returns, so a batch insert or update either applies every entity
 * or, on an exception, none.
 */
package com.welrerel.chengyu.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welrerel.chengyu.db.entity.CourseDbEntity;

public final class CourseDao_Impl implements CourseDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<CourseDbEntity> __insertionAdapterOfCourseDbEntity;

    private final EntityDeletionOrUpdateAdapter<CourseDbEntity> __deletionAdapterOfCourseDbEntity;

    private final EntityDeletionOrUpdateAdapter<CourseDbEntity> __updateAdapterOfCourseDbEntity;

    public CourseDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCourseDbEntity = new EntityInsertionAdapter<CourseDbEntity>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT means a constraint violation throws and insertCourse's transaction is
                // rolled back. The twelve placeholders map in order to the twelve columns, with id
                // first.
                return "INSERT OR ABORT INTO `course` (`id`,`courseId`,`courseCourseAlbumId`,`courseDuratio`,`courseCoverImageUrl`,`courseVideoUrl`,`courseName`,`courseNo`,`courseCreateTime`,`courseUpdateTime`,`courseIsDeleted`,`isFree`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CourseDbEntity value) {
                // id is a primitive, so it is always bound and never NULL. The reference fields
                // after it bind NULL when null, and the numeric ones, such as courseDuratio, go
                // through bindLong.
                stmt.bindLong(1, value.id);
                if (value.courseId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.courseId);
                }
                if (value.courseCourseAlbumId == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.courseCourseAlbumId);
                }
                if (value.courseDuratio == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.courseDuratio);
                }
                if (value.courseCoverImageUrl == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.courseCoverImageUrl);
                }
                if (value.courseVideoUrl == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.courseVideoUrl);
                }
                if (value.courseName == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.courseName);
                }
                if (value.courseNo == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.courseNo);
                }
                // The two time fields are primitives, so they are stored even when left at their
                // default of 0.
                stmt.bindLong(9, value.courseCreateTime);
                stmt.bindLong(10, value.courseUpdateTime);
                if (value.courseIsDeleted == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, value.courseIsDeleted);
                }
                if (value.isFree == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, value.isFree);
                }
            }
        };
        this.__deletionAdapterOfCourseDbEntity = new EntityDeletionOrUpdateAdapter<CourseDbEntity>(__db) {
            @Override
            public String createQuery() {
                // Matches by id alone and reads nothing else from the entity, so a copy with only
                // id set deletes the same row.
                return "DELETE FROM `course` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CourseDbEntity value) {
                stmt.bindLong(1, value.id);
            }
        };
        this.__updateAdapterOfCourseDbEntity = new EntityDeletionOrUpdateAdapter<CourseDbEntity>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means a row that would clash with the new values on a unique
                // constraint is deleted so the update succeeds. Parameter 13 repeats id for the
                // WHERE clause.
                return "UPDATE OR REPLACE `course` SET `id` = ?,`courseId` = ?,`courseCourseAlbumId` = ?,`courseDuratio` = ?,`courseCoverImageUrl` = ?,`courseVideoUrl` = ?,`courseName` = ?,`courseNo` = ?,`courseCreateTime` = ?,`courseUpdateTime` = ?,`courseIsDeleted` = ?,`isFree` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CourseDbEntity value) {
                stmt.bindLong(1, value.id);
                if (value.courseId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.courseId);
                }
                if (value.courseCourseAlbumId == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.courseCourseAlbumId);
                }
                if (value.courseDuratio == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.courseDuratio);
                }
                if (value.courseCoverImageUrl == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.courseCoverImageUrl);
                }
                if (value.courseVideoUrl == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.courseVideoUrl);
                }
                if (value.courseName == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.courseName);
                }
                if (value.courseNo == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.courseNo);
                }
                stmt.bindLong(9, value.courseCreateTime);
                stmt.bindLong(10, value.courseUpdateTime);
                if (value.courseIsDeleted == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, value.courseIsDeleted);
                }
                if (value.isFree == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, value.isFree);
                }
                // The WHERE clause uses the entity's own id, the same value written to the id
                // column, so an update never moves a row to a new id. For example, id 7 rewrites
                // only row 7, and an id not in the table changes nothing.
                stmt.bindLong(13, value.id);
            }
        };
    }

    @Override
    public void insertCourse(CourseDbEntity... entity) {
        // Fails before opening the transaction if called from a coroutine context tied to a
        // suspending transaction. Room's beginTransaction also rejects the main thread unless the
        // database allows main-thread queries.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Example: insertCourse(a, b) where b breaks a constraint throws from insert, skips
            // setTransactionSuccessful, and endTransaction rolls back a too.
            __insertionAdapterOfCourseDbEntity.insert(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteCourse(CourseDbEntity entities) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The deleted-row count from handle is dropped, so deleting a course that is not
            // stored does nothing and raises no error.
            __deletionAdapterOfCourseDbEntity.handle(entities);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateCourse(CourseDbEntity... entities) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handleMultiple runs the update once per entity inside this one transaction; an empty
            // array commits with nothing changed.
            __updateAdapterOfCourseDbEntity.handleMultiple(entities);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
