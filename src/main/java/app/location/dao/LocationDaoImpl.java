/*
 * Reads City, Site and Road rows through Room and returns them to Kotlin coroutine callers. Every
 * method follows the same path: it acquires a pooled RoomSQLiteQuery sized to its argument count,
 * binds the arguments, wraps the cursor-to-entity mapping in a Callable, and passes that Callable
 * and the caller's Continuation to CoroutinesRoom.execute, which runs it and resumes the caller
 * with its return value. Single-row lookups use LIMIT 1 and yield null when no row matches, while
 * list queries yield a list that may be empty. Site rows carry a city_id and Road rows a site_id,
 * and the filtered queries match on those columns.
 */
package app.location.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.privovio.realestate.model.persistence.db.CityEntity;
import com.privovio.realestate.model.persistence.db.RoadEntity;
import com.privovio.realestate.model.persistence.db.SiteEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class LocationDaoImpl implements RealEstateDao {
    /**
     * The one database every query runs against; each Callable below reaches it through the
     * enclosing instance.
     */
    public final RoomDatabase db;

    /**
     * Only stores the database; no query runs until a method's Callable executes.
     */
    public LocationDaoImpl(RoomDatabase database) {
        this.db = database;
    }

    /**
     * Returns at most one Site whose name equals name and whose city_id equals city_id, or null if
     * none matches. A Kotlin suspend function seen from Java takes a Continuation and returns
     * Object, which holds either the result or a suspension marker.
     */
    @Override
    public Object findSiteByRoadAndNumber(final String name, final int city_id,
            Continuation<? super SiteEntity> $completion) {
        // Arguments bind by 1-based index in the order of the ? placeholders, so name is 1 and
        // city_id is 2. The count passed to acquire sizes the binding slots, so it has to match
        // the number of placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `Site` WHERE name = ? AND city_id = ? LIMIT 1", 2);
        // A null name is bound as SQL NULL, and name = NULL is never true in SQL, so a null name
        // finds no row and the method returns null rather than failing.
        if (name == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, name);
        }
        // bindLong is the only integer binder, so the int is widened with no loss.
        _statement.bindLong(2, city_id);
        // The Callable is built now but runs later inside CoroutinesRoom.execute, and it uses the
        // statement already bound above.
        final Callable<SiteEntity> _callable = new Callable<SiteEntity>() {
            @Override
            public SiteEntity call() throws Exception {
                // The false argument tells Room not to copy the cursor into memory first. No
                // cancellation signal is passed.
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    // Column positions are looked up once by name before any row is read.
                    // getColumnIndexOrThrow throws if id, name or city_id is absent, so a table of
                    // a different shape surfaces as an exception from the suspended call.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
                    final SiteEntity _result;
                    // moveToFirst returns false on an empty result, which selects the null branch.
                    // With LIMIT 1 there is never a second row to consider.
                    if (_cursor.moveToFirst()) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpName;
                        // getString can return null when the stored name is NULL, and that value
                        // is passed to the entity unchecked.
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final int _tmpCityId;
                        _tmpCityId = _cursor.getInt(_cursorIndexOfCityId);
                        _result = new SiteEntity(_tmpId,_tmpName,_tmpCityId);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Cleanup runs whether the mapping succeeds or throws: the cursor is closed
                    // and the statement goes back to Room's pool, so the statement object must not
                    // be used again after this.
                    _cursor.close();
                    _statement.release();
                }
            }
        };
        // The false argument means this read does not ask for a transaction.
        return CoroutinesRoom.execute(db, false, _callable, $completion);
    }

    /**
     * Looks up at most one City by exact name. As with the Site lookup, a null name binds SQL
     * NULL, matches nothing and yields null.
     */
    @Override
    public Object getCityByName(final String name, Continuation<? super CityEntity> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `City` WHERE name = ? LIMIT 1", 1);
        if (name == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, name);
        }
        final Callable<CityEntity> _callable = new Callable<CityEntity>() {
            @Override
            public CityEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final CityEntity _result;
                    if (_cursor.moveToFirst()) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        // Only the id and name columns are mapped; any other column that SELECT *
                        // returns is not read.
                        _result = new CityEntity(_tmpId,_tmpName);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        };
        return CoroutinesRoom.execute(db, false, _callable, $completion);
    }

    /**
     * Looks up a City by its id column; an id with no matching row returns null rather than
     * throwing.
     */
    @Override
    public Object getCityById(final int city_id, Continuation<? super CityEntity> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `City` WHERE id = ? LIMIT 1", 1);
        _statement.bindLong(1, city_id);
        final Callable<CityEntity> _callable = new Callable<CityEntity>() {
            @Override
            public CityEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final CityEntity _result;
                    if (_cursor.moveToFirst()) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        _result = new CityEntity(_tmpId,_tmpName);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        };
        return CoroutinesRoom.execute(db, false, _callable, $completion);
    }

    /**
     * Returns every Road whose site_id equals the given site_id. The query has no ORDER BY, so
     * rows come in whatever order SQLite yields, and an unmatched id gives an empty list, never
     * null.
     */
    @Override
    public Object roadsByCity(final int site_id,
            Continuation<? super List<RoadEntity>> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `Road` WHERE site_id = ?", 1);
        _statement.bindLong(1, site_id);
        final Callable<List<RoadEntity>> _callable = new Callable<List<RoadEntity>>() {
            @Override
            public List<RoadEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "site_id");
                    // getCount sizes the list up front: for 3 matching rows the list starts with
                    // capacity 3 and does not need to grow while it fills.
                    final List<RoadEntity> _result = new ArrayList<RoadEntity>(_cursor.getCount());
                    // The cursor starts before the first row, so moveToNext visits each row
                    // exactly once, and the loop body is skipped entirely on an empty cursor.
                    while (_cursor.moveToNext()) {
                        final RoadEntity _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final int _tmpSiteId;
                        _tmpSiteId = _cursor.getInt(_cursorIndexOfSiteId);
                        _item = new RoadEntity(_tmpId,_tmpName,_tmpSiteId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        };
        return CoroutinesRoom.execute(db, false, _callable, $completion);
    }

    /**
     * Loads the whole City table. With no WHERE clause and no LIMIT, the list grows with the
     * table, and its order is whatever SQLite returns.
     */
    @Override
    public Object getAllCities(Continuation<? super List<CityEntity>> $completion) {
        // The count is 0 because this query has no placeholders to bind.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `City`", 0);
        final Callable<List<CityEntity>> _callable = new Callable<List<CityEntity>>() {
            @Override
            public List<CityEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final List<CityEntity> _result = new ArrayList<CityEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final CityEntity _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        _item = new CityEntity(_tmpId,_tmpName);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        };
        return CoroutinesRoom.execute(db, false, _callable, $completion);
    }

    /**
     * Returns at most one Road whose name and site_id both match, or null. A road with the right
     * name under a different site_id is not returned.
     */
    @Override
    public Object findRoadByNameAndCity(final String name, final int site_id,
            Continuation<? super RoadEntity> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `Road` WHERE name = ? AND site_id = ? LIMIT 1", 2);
        // As in the Site lookup, a null name binds SQL NULL, and the method then returns null.
        if (name == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, name);
        }
        _statement.bindLong(2, site_id);
        final Callable<RoadEntity> _callable = new Callable<RoadEntity>() {
            @Override
            public RoadEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "site_id");
                    final RoadEntity _result;
                    if (_cursor.moveToFirst()) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final int _tmpSiteId;
                        _tmpSiteId = _cursor.getInt(_cursorIndexOfSiteId);
                        _result = new RoadEntity(_tmpId,_tmpName,_tmpSiteId);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        };
        return CoroutinesRoom.execute(db, false, _callable, $completion);
    }

    /**
     * Fetches a Site by its id column, reading id, name and city_id, or returns null when no row
     * has that id.
     */
    @Override
    public Object getSiteById(final int site_id, Continuation<? super SiteEntity> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `Site` WHERE id = ? LIMIT 1", 1);
        _statement.bindLong(1, site_id);
        final Callable<SiteEntity> _callable = new Callable<SiteEntity>() {
            @Override
            public SiteEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
                    final SiteEntity _result;
                    if (_cursor.moveToFirst()) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final int _tmpCityId;
                        _tmpCityId = _cursor.getInt(_cursorIndexOfCityId);
                        _result = new SiteEntity(_tmpId,_tmpName,_tmpCityId);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        };
        return CoroutinesRoom.execute(db, false, _callable, $completion);
    }

    /**
     * Fetches one Road by id, or null if none exists. The mapping reads the same three columns,
     * id, name and site_id, as the Road list query.
     */
    @Override
    public Object getRoadById(final int road_id, Continuation<? super RoadEntity> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `Road` WHERE id = ? LIMIT 1", 1);
        _statement.bindLong(1, road_id);
        final Callable<RoadEntity> _callable = new Callable<RoadEntity>() {
            @Override
            public RoadEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "site_id");
                    final RoadEntity _result;
                    if (_cursor.moveToFirst()) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final int _tmpSiteId;
                        _tmpSiteId = _cursor.getInt(_cursorIndexOfSiteId);
                        _result = new RoadEntity(_tmpId,_tmpName,_tmpSiteId);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        };
        return CoroutinesRoom.execute(db, false, _callable, $completion);
    }

    /**
     * Returns every Site whose city_id equals the given value. The list is empty, not null, when
     * nothing matches, and rows come in SQLite's unspecified order.
     */
    @Override
    public Object sitesByRoad(final int city_id,
            Continuation<? super List<SiteEntity>> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `Site` WHERE city_id = ?", 1);
        _statement.bindLong(1, city_id);
        final Callable<List<SiteEntity>> _callable = new Callable<List<SiteEntity>>() {
            @Override
            public List<SiteEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
                    final List<SiteEntity> _result = new ArrayList<SiteEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final SiteEntity _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final int _tmpCityId;
                        _tmpCityId = _cursor.getInt(_cursorIndexOfCityId);
                        _item = new SiteEntity(_tmpId,_tmpName,_tmpCityId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        };
        // Once the Callable finishes, the caller's Continuation is resumed with the list, or with
        // the exception the Callable threw.
        return CoroutinesRoom.execute(db, false, _callable, $completion);
    }
}
