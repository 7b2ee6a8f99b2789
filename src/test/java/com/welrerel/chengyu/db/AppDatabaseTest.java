/*
 * Exercises the three Room DAOs against a database opened before each test and closed after it.
 * The helpers push every Completable, Single and plain action onto the io scheduler and block the
 * test thread until it finishes. Errors therefore come back as exceptions from the helpers, where
 * assertThrows can catch them. Course rows are read back through raw SQL on the database itself.
 */
package com.welrerel.chengyu.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;

import androidx.room.EmptyResultSetException;

import com.welrerel.chengyu.db.dao.AccountDao;
import com.welrerel.chengyu.db.dao.CourseDao;
import com.welrerel.chengyu.db.dao.JsonDataDao;
import com.welrerel.chengyu.db.entity.CourseDbEntity;
import com.welrerel.chengyu.db.entity.PermissionUserEntitiy;
import com.welrerel.chengyu.db.entity.RequestPictureEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

/** Room keeps queries off the main thread, which is the test thread here: each call runs on io(). */
@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {
    private AppDatabase db;

    @Before
    public void open() {
        // Each test opens its own AppDatabase on the Robolectric application, and close in @After
        // releases it.
        db = AppDatabase.open(RuntimeEnvironment.getApplication());
    }

    @After
    public void close() {
        db.close();
    }

    /**
     * blockingAwait rethrows the Completable's error, which is how SQLiteConstraintException
     * reaches assertThrows.
     */
    private static void await(Completable work) {
        work.subscribeOn(Schedulers.io()).blockingAwait();
    }

    /**
     * Lets DAO methods that return void or a plain value also run on io(), away from the main
     * thread.
     */
    private static void run(Action work) {
        await(Completable.fromAction(work));
    }

    /**
     * blockingGet rethrows the Single's error. A Room Single over no rows fails with
     * EmptyResultSetException instead of emitting null.
     */
    private static <T> T get(Single<T> query) {
        return query.subscribeOn(Schedulers.io()).blockingGet();
    }

    /**
     * Reads every courseName in id order. The query runs inside get, so it is off the main thread,
     * and try-with-resources closes the cursor even if reading fails.
     */
    private List<String> courseNames() {
        return get(Single.fromCallable(() -> {
            List<String> names = new ArrayList<>();
            try (Cursor cursor = db.query("SELECT courseName FROM course ORDER BY id", null)) {
                while (cursor.moveToNext()) {
                    names.add(cursor.getString(0));
                }
            }
            return names;
        }));
    }

    /**
     * Sets only id and name; every other field keeps its default.
     */
    private static CourseDbEntity course(int id, String name) {
        CourseDbEntity course = new CourseDbEntity();
        course.id = id;
        course.courseName = name;
        return course;
    }

    /**
     * The constructor takes type, json and userId. id and phone are set afterwards, and phone may
     * be null.
     */
    private static RequestPictureEntity json(int id, String type, String json, String userId, String phone) {
        RequestPictureEntity entity = new RequestPictureEntity(type, json, userId);
        entity.id = id;
        entity.phone = phone;
        return entity;
    }

    @Test
    public void accountsInsertLookUpUpdateDelete() {
        AccountDao dao = db.accountDao();
        PermissionUserEntitiy user = new PermissionUserEntitiy();
        user.userId = "u1";
        user.userNickName = "小明";
        await(dao.insertAccount(user));
        assertEquals("小明", get(dao.queryUserInfo("u1")).userNickName);

        // The same object is changed and passed to update, which rewrites the stored row.
        user.userNickName = "小红";
        user.isConvertVip = true;
        await(dao.updateAccount(user));
        PermissionUserEntitiy stored = get(dao.queryUserInfo("u1"));
        assertEquals("小红", stored.userNickName);
        assertEquals(true, stored.isConvertVip);

        // delete returns void, so run wraps it to get it onto io().
        run(() -> dao.delete(user));
        // After the delete, the lookup fails instead of yielding an empty result.
        assertThrows(EmptyResultSetException.class, () -> get(dao.queryUserInfo("u1")));
    }

    @Test
    public void coursesInsertUpdateDeleteAndClashAbortsBatch() {
        CourseDao dao = db.courseDao();
        run(() -> dao.insertCourse(course(1, "画蛇添足"), course(2, "守株待兔")));
        run(() -> dao.updateCourse(course(2, "亡羊补牢")));
        // The name is empty, yet row 1 is removed, so the delete matches by id.
        run(() -> dao.deleteCourse(course(1, "")));
        assertEquals(Arrays.asList("亡羊补牢"), courseNames());

        // Course 3 is new but course 2 already exists. The clash throws, and the next assertion
        // shows course 3 was not kept either, so the batch insert is all or nothing.
        assertThrows(SQLiteConstraintException.class,
                () -> run(() -> dao.insertCourse(course(3, "对牛弹琴"), course(2, "重复"))));
        assertEquals(Arrays.asList("亡羊补牢"), courseNames());
    }

    @Test
    public void cachedJsonReadUpdateAndDelete() {
        JsonDataDao dao = db.jsonDataDao();
        await(dao.insertJson(json(1, "home", "{a}", "u1", "138"), json(2, "mine", "{b}", "u2", "139")));
        // A clashing id replaces the row.
        await(dao.insertJson(json(1, "home", "{a2}", "u1", "138")));
        // getJson finds the row by type alone.
        assertEquals("{a2}", get(dao.getJson("home")));
        assertEquals("{b}", get(dao.getJsonByPhone("mine", "139")));
        assertEquals("{b}", get(dao.getJsonByUserId("mine", "u2")));

        run(() -> dao.updateJson(json(2, "mine", "{b2}", "u2", "139")));
        assertEquals("{b2}", get(dao.getJson("mine")));

        // With a user id, only rows matching both type and user are deleted. "u9" matches nothing,
        // so the "mine" row survives.
        await(dao.delJsonByType("mine", "u9"));
        assertEquals("{b2}", get(dao.getJson("mine")));
        await(dao.delJsonByType("mine", "u2"));
        assertThrows(EmptyResultSetException.class, () -> get(dao.getJson("mine")));
        // The one-argument form deletes by type alone.
        await(dao.delJsonByType("home"));
        assertThrows(EmptyResultSetException.class, () -> get(dao.getJson("home")));

        await(dao.insertJson(json(3, "news", "{c}", "u3", null)));
        // delJson returns how many rows it removed: id 3 exists and id 4 does not, giving 1.
        // fromCallable moves the call off the main thread.
        assertEquals(1, (int) get(Single.fromCallable(() -> dao.delJson(json(3, "", "", "", null), json(4, "", "", "", null)))));
        assertThrows(EmptyResultSetException.class, () -> get(dao.getJson("news")));
    }
}
