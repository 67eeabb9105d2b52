/*
 * Stores and reads play-history rows in a Room database. Each row holds a user id (uid), a movie,
 * an episode id (eid), an index, play and total times, an update time and display fields. Each
 * suspending interface method passes a lambda to DBUtil.performSuspending, which supplies a
 * SQLiteConnection, marks the call read-only for queries, and runs writes inside a transaction.
 * Writes go through the three adapters built in the constructor, which hold the INSERT, DELETE and
 * UPDATE SQL and bind entity fields by position. Reads go through static helpers that prepare
 * their own statement, map columns by name, build PlayerHistoryEntity objects and close the
 * statement in a finally block.
 */
package room.playerhistory.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.nornelix.daqiandy.room.PlayerHistoryDao;
import com.nornelix.daqiandy.room.entity.PlayerHistoryEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements PlayerHistoryDao against one RoomDatabase, sharing one set of write adapters across
 * all calls.
 */
public final class PlayerHistoryDaoImpl implements PlayerHistoryDao {
   /**
    * Every interface method passes this database to performSuspending, which takes the connection
    * from it.
    */
   public final RoomDatabase __db;
   /**
    * Created once in the constructor and reused for every insert; its bind order must follow the
    * column list in its createQuery.
    */
   public final EntityInsertAdapter<PlayerHistoryEntity> __insertAdapterOfPlayerHistoryEntity;
   public final EntityDeleteOrUpdateAdapter<PlayerHistoryEntity> __deleteAdapterOfPlayerHistoryEntity;
   public final EntityDeleteOrUpdateAdapter<PlayerHistoryEntity> __updateAdapterOfPlayerHistoryEntity;

   public PlayerHistoryDaoImpl(@NonNull final RoomDatabase __db) {
      this.__db = __db;
      // Binds the 14 parameters of the INSERT in column order, so position n here must match the
      // nth column named in createQuery.
      this.__insertAdapterOfPlayerHistoryEntity = new EntityInsertAdapter<PlayerHistoryEntity>() {
         @Override
         public void bind(@NonNull final SQLiteStatement statement, @NonNull final PlayerHistoryEntity entity) {
            // Position 1 goes through nullif(?, 0) in the SQL, so an entity with id 0 is inserted
            // with a NULL id and the table decides the key, while a nonzero id is stored as given.
            statement.bindLong(1, entity.getId());
            statement.bindLong(2, entity.getUid());
            statement.bindLong(3, entity.getMovieId());
            statement.bindLong(4, entity.getEid());
            statement.bindLong(5, entity.getIndex());
            statement.bindLong(6, entity.getPlayTime());
            statement.bindLong(7, entity.getUpdateTime());
            String movieName = entity.getMovieName();
            // movieName may be null, and bindText takes a non-null String, so null is bound as SQL
            // NULL instead.
            if (movieName == null) {
               statement.bindNull(8);
            } else {
               statement.bindText(8, movieName);
            }

            statement.bindLong(9, entity.getTotalTime());
            statement.bindLong(10, entity.getMovieType());
            statement.bindLong(11, entity.getLanguageId());
            statement.bindLong(12, entity.getSubtitleId());
            statement.bindLong(13, entity.getResolution());
            // coverHorizontalImage gets the same null handling at position 14.
            String coverHorizontalImage = entity.getCoverHorizontalImage();
            if (coverHorizontalImage == null) {
               statement.bindNull(14);
            } else {
               statement.bindText(14, coverHorizontalImage);
            }
         }

         @Override
         @NonNull
         public String createQuery() {
            // OR ABORT makes a constraint conflict, such as an id already in the table, fail the
            // statement, and that error reaches the caller of insert.
            return "INSERT OR ABORT INTO `PlayerHistoryEntity` (`id`,`uid`,`movieId`,`eid`,`index`,`playTime`,`updateTime`,`movieName`,`totalTime`,`movieType`,`languageId`,`subtitleId`,`resolution`,`coverHorizontalImage`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }
      };
      // Matches rows only by id, so every other field of the passed entity is ignored when
      // deleting.
      this.__deleteAdapterOfPlayerHistoryEntity = new EntityDeleteOrUpdateAdapter<PlayerHistoryEntity>() {
         @Override
         public void bind(@NonNull final SQLiteStatement statement, @NonNull final PlayerHistoryEntity entity) {
            // If the id is 0 or not present in the table, the DELETE matches no row and nothing is
            // removed.
            statement.bindLong(1, entity.getId());
         }

         @Override
         @NonNull
         public String createQuery() {
            return "DELETE FROM `PlayerHistoryEntity` WHERE `id` = ?";
         }
      };
      // Binds 15 parameters: the 14 SET values in column order, then the id again for the WHERE
      // clause.
      this.__updateAdapterOfPlayerHistoryEntity = new EntityDeleteOrUpdateAdapter<PlayerHistoryEntity>() {
         @Override
         public void bind(@NonNull final SQLiteStatement statement, @NonNull final PlayerHistoryEntity entity) {
            statement.bindLong(1, entity.getId());
            statement.bindLong(2, entity.getUid());
            statement.bindLong(3, entity.getMovieId());
            statement.bindLong(4, entity.getEid());
            statement.bindLong(5, entity.getIndex());
            statement.bindLong(6, entity.getPlayTime());
            statement.bindLong(7, entity.getUpdateTime());
            String movieName = entity.getMovieName();
            if (movieName == null) {
               statement.bindNull(8);
            } else {
               statement.bindText(8, movieName);
            }

            statement.bindLong(9, entity.getTotalTime());
            statement.bindLong(10, entity.getMovieType());
            statement.bindLong(11, entity.getLanguageId());
            statement.bindLong(12, entity.getSubtitleId());
            statement.bindLong(13, entity.getResolution());
            String coverHorizontalImage = entity.getCoverHorizontalImage();
            if (coverHorizontalImage == null) {
               statement.bindNull(14);
            } else {
               statement.bindText(14, coverHorizontalImage);
            }

            // Position 15 is the WHERE id, and SET id gets the same value, so the row keeps its
            // key. An entity whose id is not stored updates nothing.
            statement.bindLong(15, entity.getId());
         }

         @Override
         @NonNull
         public String createQuery() {
            // Overwrites every column of the matched row with the entity's values, so a partly
            // filled entity clears the fields it leaves empty. OR ABORT fails the statement on a
            // constraint conflict.
            return "UPDATE OR ABORT `PlayerHistoryEntity` SET `id` = ?,`uid` = ?,`movieId` = ?,`eid` = ?,`index` = ?,`playTime` = ?,`updateTime` = ?,`movieName` = ?,`totalTime` = ?,`movieType` = ?,`languageId` = ?,`subtitleId` = ?,`resolution` = ?,`coverHorizontalImage` = ? WHERE `id` = ?";
         }
      };
   }

   /**
    * No type converters are needed because every column maps to a long, an int or a String.
    */
   @NonNull
   public static List<Class<?>> getConverters() {
      return Collections.emptyList();
   }

   /**
    * Answers whether user uid has any row with updateTime at or after timestamp. The bound is
    * inclusive: with rows at 100 and 250, timestamp 250 gives true and timestamp 251 gives false.
    */
   public static Boolean readHasRecentWatching(long uid, long timestamp, SQLiteConnection _connection) {
      SQLiteStatement _stmt = _connection.prepare("SELECT EXISTS(SELECT 1 FROM PlayerHistoryEntity WHERE uid = ? AND updateTime >= ?)");
      Boolean _result;
      try {
         _stmt.bindLong(1, uid);
         _stmt.bindLong(2, timestamp);
         // Starts as null and stays null only if step finds no row. A SELECT EXISTS without FROM
         // yields exactly one row, so in practice the result is true or false.
         _result = null;
         if (_stmt.step()) {
            // EXISTS yields 0 or 1; a non-zero value maps to true.
            Integer _tmp = _stmt.isNull(0) ? null : (int) _stmt.getLong(0);
            if (_tmp != null) {
               _result = _tmp != 0;
            }
         }
      } finally {
         // Closing in finally releases the prepared statement even when bind or step throws.
         _stmt.close();
      }
      return _result;
   }

   /**
    * Returns the first row matching both uid and eid, or null when none match. The query has no
    * ORDER BY, so if several rows share that pair it does not fix which one comes back.
    */
   public static PlayerHistoryEntity readByUidAndEid(long uid, long eid, SQLiteConnection _connection) {
      SQLiteStatement _stmt = _connection.prepare("SELECT * FROM PlayerHistoryEntity where uid=? AND eid=?");
      PlayerHistoryEntity _result;
      try {
         _stmt.bindLong(1, uid);
         _stmt.bindLong(2, eid);
         // Column positions are looked up by name once before stepping. getColumnIndexOrThrow
         // throws if SELECT * lacks a column, so the table and these names must stay in step.
         int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
         int _columnIndexOfUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uid");
         int _columnIndexOfMovieId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "movieId");
         int _columnIndexOfEid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "eid");
         int _columnIndexOfIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "index");
         int _columnIndexOfPlayTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "playTime");
         int _columnIndexOfUpdateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updateTime");
         int _columnIndexOfMovieName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "movieName");
         int _columnIndexOfTotalTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "totalTime");
         int _columnIndexOfMovieType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "movieType");
         int _columnIndexOfLanguageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "languageId");
         int _columnIndexOfSubtitleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subtitleId");
         int _columnIndexOfResolution = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "resolution");
         int _columnIndexOfCoverHorizontalImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "coverHorizontalImage");
         _result = null;
         if (_stmt.step()) {
            // Only one step is taken, so later matching rows are never read.
            long id = _stmt.getLong(_columnIndexOfId);
            long rowUid = _stmt.getLong(_columnIndexOfUid);
            long movieId = _stmt.getLong(_columnIndexOfMovieId);
            long rowEid = _stmt.getLong(_columnIndexOfEid);
            // Integer columns are read as long and cast to int, so a stored value beyond int range
            // wraps; for example, 2147483648 reads as -2147483648.
            int index = (int) _stmt.getLong(_columnIndexOfIndex);
            int playTime = (int) _stmt.getLong(_columnIndexOfPlayTime);
            long updateTime = _stmt.getLong(_columnIndexOfUpdateTime);
            // The null check comes before getText so a NULL movieName becomes a Java null.
            String movieName = _stmt.isNull(_columnIndexOfMovieName) ? null : _stmt.getText(_columnIndexOfMovieName);
            int totalTime = (int) _stmt.getLong(_columnIndexOfTotalTime);
            int movieType = (int) _stmt.getLong(_columnIndexOfMovieType);
            int languageId = (int) _stmt.getLong(_columnIndexOfLanguageId);
            int subtitleId = (int) _stmt.getLong(_columnIndexOfSubtitleId);
            int resolution = (int) _stmt.getLong(_columnIndexOfResolution);
            String coverHorizontalImage = _stmt.isNull(_columnIndexOfCoverHorizontalImage) ? null : _stmt.getText(_columnIndexOfCoverHorizontalImage);
            _result = new PlayerHistoryEntity(id, rowUid, movieId, rowEid, index, playTime, updateTime, movieName, totalTime, movieType, languageId, subtitleId, resolution, coverHorizontalImage);
         }
      } finally {
         _stmt.close();
      }
      return _result;
   }

   /**
    * Returns all rows of user uid, newest updateTime first; rows with equal updateTime come in no
    * fixed order.
    */
   public static List<PlayerHistoryEntity> readAllByUid(long uid, SQLiteConnection _connection) {
      SQLiteStatement _stmt = _connection.prepare("SELECT * FROM PlayerHistoryEntity WHERE uid = ? ORDER BY updateTime DESC");
      List<PlayerHistoryEntity> _result;
      try {
         _stmt.bindLong(1, uid);
         int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
         int _columnIndexOfUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uid");
         int _columnIndexOfMovieId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "movieId");
         int _columnIndexOfEid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "eid");
         int _columnIndexOfIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "index");
         int _columnIndexOfPlayTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "playTime");
         int _columnIndexOfUpdateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updateTime");
         int _columnIndexOfMovieName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "movieName");
         int _columnIndexOfTotalTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "totalTime");
         int _columnIndexOfMovieType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "movieType");
         int _columnIndexOfLanguageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "languageId");
         int _columnIndexOfSubtitleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subtitleId");
         int _columnIndexOfResolution = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "resolution");
         int _columnIndexOfCoverHorizontalImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "coverHorizontalImage");
         // The list is created before stepping, so a user with no rows gets an empty list, not
         // null.
         _result = new ArrayList<>();

         // Each step yields one row, and the loop ends when step returns false after the last one.
         while (_stmt.step()) {
            long id = _stmt.getLong(_columnIndexOfId);
            long rowUid = _stmt.getLong(_columnIndexOfUid);
            long movieId = _stmt.getLong(_columnIndexOfMovieId);
            long eid = _stmt.getLong(_columnIndexOfEid);
            int index = (int) _stmt.getLong(_columnIndexOfIndex);
            int playTime = (int) _stmt.getLong(_columnIndexOfPlayTime);
            long updateTime = _stmt.getLong(_columnIndexOfUpdateTime);
            String movieName;
            if (_stmt.isNull(_columnIndexOfMovieName)) {
               movieName = null;
            } else {
               movieName = _stmt.getText(_columnIndexOfMovieName);
            }

            int totalTime = (int) _stmt.getLong(_columnIndexOfTotalTime);
            int movieType = (int) _stmt.getLong(_columnIndexOfMovieType);
            int languageId = (int) _stmt.getLong(_columnIndexOfLanguageId);
            int subtitleId = (int) _stmt.getLong(_columnIndexOfSubtitleId);
            int resolution = (int) _stmt.getLong(_columnIndexOfResolution);
            String coverHorizontalImage = _stmt.isNull(_columnIndexOfCoverHorizontalImage) ? null : _stmt.getText(_columnIndexOfCoverHorizontalImage);
            // rowUid is always the requested uid here because the WHERE clause filters on it.
            _result.add(new PlayerHistoryEntity(id, rowUid, movieId, eid, index, playTime, updateTime, movieName, totalTime, movieType, languageId, subtitleId, resolution, coverHorizontalImage));
         }
      } finally {
         _stmt.close();
      }
      return _result;
   }

   /**
    * Finds the row of user uid whose updateTime equals that user's maximum. With updateTimes 100,
    * 300 and 300, both 300 rows qualify and the first one stepped is returned. With no rows, MAX
    * is NULL, the comparison matches nothing, and the result is null.
    */
   public static PlayerHistoryEntity readLastBean(long uid, SQLiteConnection _connection) {
      // The inner query is correlated through p.uid = h.uid, so the maximum is taken per user, not
      // over the whole table.
      SQLiteStatement _stmt = _connection.prepare("SELECT * FROM PlayerHistoryEntity h where h.uid=? AND h.updateTime=(SELECT MAX(p.updateTime) FROM PlayerHistoryEntity p WHERE p.uid=h.uid)");
      PlayerHistoryEntity _result;
      try {
         _stmt.bindLong(1, uid);
         int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
         int _columnIndexOfUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uid");
         int _columnIndexOfMovieId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "movieId");
         int _columnIndexOfEid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "eid");
         int _columnIndexOfIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "index");
         int _columnIndexOfPlayTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "playTime");
         int _columnIndexOfUpdateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updateTime");
         int _columnIndexOfMovieName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "movieName");
         int _columnIndexOfTotalTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "totalTime");
         int _columnIndexOfMovieType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "movieType");
         int _columnIndexOfLanguageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "languageId");
         int _columnIndexOfSubtitleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subtitleId");
         int _columnIndexOfResolution = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "resolution");
         int _columnIndexOfCoverHorizontalImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "coverHorizontalImage");
         _result = null;
         // Only the first qualifying row is used when several share the maximum updateTime.
         if (_stmt.step()) {
            long id = _stmt.getLong(_columnIndexOfId);
            long rowUid = _stmt.getLong(_columnIndexOfUid);
            long movieId = _stmt.getLong(_columnIndexOfMovieId);
            long eid = _stmt.getLong(_columnIndexOfEid);
            int index = (int) _stmt.getLong(_columnIndexOfIndex);
            int playTime = (int) _stmt.getLong(_columnIndexOfPlayTime);
            long updateTime = _stmt.getLong(_columnIndexOfUpdateTime);
            String movieName = _stmt.isNull(_columnIndexOfMovieName) ? null : _stmt.getText(_columnIndexOfMovieName);
            int totalTime = (int) _stmt.getLong(_columnIndexOfTotalTime);
            int movieType = (int) _stmt.getLong(_columnIndexOfMovieType);
            int languageId = (int) _stmt.getLong(_columnIndexOfLanguageId);
            int subtitleId = (int) _stmt.getLong(_columnIndexOfSubtitleId);
            int resolution = (int) _stmt.getLong(_columnIndexOfResolution);
            String coverHorizontalImage = _stmt.isNull(_columnIndexOfCoverHorizontalImage) ? null : _stmt.getText(_columnIndexOfCoverHorizontalImage);
            _result = new PlayerHistoryEntity(id, rowUid, movieId, eid, index, playTime, updateTime, movieName, totalTime, movieType, languageId, subtitleId, resolution, coverHorizontalImage);
         }
      } finally {
         _stmt.close();
      }
      return _result;
   }

   /**
    * Same pattern as readLastBean, but the maximum updateTime is taken over rows with this uid and
    * movieId. It returns one such row, or null when the pair has no rows.
    */
   public static PlayerHistoryEntity readLatest(long uid, long movieId, SQLiteConnection _connection) {
      // The subquery matches on both uid and movieId, so a newer row for another movie of the same
      // user does not hide this movie's latest row.
      SQLiteStatement _stmt = _connection.prepare("SELECT * FROM PlayerHistoryEntity h where h.uid=? AND h.movieId=? AND h.updateTime=(SELECT MAX(p.updateTime) FROM PlayerHistoryEntity p WHERE p.uid=h.uid AND p.movieId=h.movieId)");
      PlayerHistoryEntity _result;
      try {
         _stmt.bindLong(1, uid);
         _stmt.bindLong(2, movieId);
         int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
         int _columnIndexOfUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uid");
         int _columnIndexOfMovieId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "movieId");
         int _columnIndexOfEid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "eid");
         int _columnIndexOfIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "index");
         int _columnIndexOfPlayTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "playTime");
         int _columnIndexOfUpdateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updateTime");
         int _columnIndexOfMovieName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "movieName");
         int _columnIndexOfTotalTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "totalTime");
         int _columnIndexOfMovieType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "movieType");
         int _columnIndexOfLanguageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "languageId");
         int _columnIndexOfSubtitleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subtitleId");
         int _columnIndexOfResolution = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "resolution");
         int _columnIndexOfCoverHorizontalImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "coverHorizontalImage");
         _result = null;
         if (_stmt.step()) {
            long id = _stmt.getLong(_columnIndexOfId);
            long rowUid = _stmt.getLong(_columnIndexOfUid);
            // Named rowMovieId so it does not shadow the movieId parameter used for binding.
            long rowMovieId = _stmt.getLong(_columnIndexOfMovieId);
            long eid = _stmt.getLong(_columnIndexOfEid);
            int index = (int) _stmt.getLong(_columnIndexOfIndex);
            int playTime = (int) _stmt.getLong(_columnIndexOfPlayTime);
            long updateTime = _stmt.getLong(_columnIndexOfUpdateTime);
            String movieName = _stmt.isNull(_columnIndexOfMovieName) ? null : _stmt.getText(_columnIndexOfMovieName);
            int totalTime = (int) _stmt.getLong(_columnIndexOfTotalTime);
            int movieType = (int) _stmt.getLong(_columnIndexOfMovieType);
            int languageId = (int) _stmt.getLong(_columnIndexOfLanguageId);
            int subtitleId = (int) _stmt.getLong(_columnIndexOfSubtitleId);
            int resolution = (int) _stmt.getLong(_columnIndexOfResolution);
            String coverHorizontalImage = _stmt.isNull(_columnIndexOfCoverHorizontalImage) ? null : _stmt.getText(_columnIndexOfCoverHorizontalImage);
            _result = new PlayerHistoryEntity(id, rowUid, rowMovieId, eid, index, playTime, updateTime, movieName, totalTime, movieType, languageId, subtitleId, resolution, coverHorizontalImage);
         }
      } finally {
         _stmt.close();
      }
      return _result;
   }

   /**
    * Returns the row with the highest updateTime across the whole table, whatever its uid; it
    * returns null only when the table is empty.
    */
   public static PlayerHistoryEntity readUnLoginLastBean(SQLiteConnection _connection) {
      // No parameters are bound, so the statement can be stepped right after the column lookups.
      SQLiteStatement _stmt = _connection.prepare("SELECT * FROM PlayerHistoryEntity where updateTime=(SELECT MAX(updateTime) FROM PlayerHistoryEntity)");
      PlayerHistoryEntity _result;
      try {
         int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
         int _columnIndexOfUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uid");
         int _columnIndexOfMovieId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "movieId");
         int _columnIndexOfEid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "eid");
         int _columnIndexOfIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "index");
         int _columnIndexOfPlayTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "playTime");
         int _columnIndexOfUpdateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updateTime");
         int _columnIndexOfMovieName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "movieName");
         int _columnIndexOfTotalTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "totalTime");
         int _columnIndexOfMovieType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "movieType");
         int _columnIndexOfLanguageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "languageId");
         int _columnIndexOfSubtitleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subtitleId");
         int _columnIndexOfResolution = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "resolution");
         int _columnIndexOfCoverHorizontalImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "coverHorizontalImage");
         _result = null;
         if (_stmt.step()) {
            long id = _stmt.getLong(_columnIndexOfId);
            // This uid comes from the row and can belong to any user, because the query has no uid
            // filter.
            long uid = _stmt.getLong(_columnIndexOfUid);
            long movieId = _stmt.getLong(_columnIndexOfMovieId);
            long eid = _stmt.getLong(_columnIndexOfEid);
            int index = (int) _stmt.getLong(_columnIndexOfIndex);
            int playTime = (int) _stmt.getLong(_columnIndexOfPlayTime);
            long updateTime = _stmt.getLong(_columnIndexOfUpdateTime);
            String movieName = _stmt.isNull(_columnIndexOfMovieName) ? null : _stmt.getText(_columnIndexOfMovieName);
            int totalTime = (int) _stmt.getLong(_columnIndexOfTotalTime);
            int movieType = (int) _stmt.getLong(_columnIndexOfMovieType);
            int languageId = (int) _stmt.getLong(_columnIndexOfLanguageId);
            int subtitleId = (int) _stmt.getLong(_columnIndexOfSubtitleId);
            int resolution = (int) _stmt.getLong(_columnIndexOfResolution);
            String coverHorizontalImage = _stmt.isNull(_columnIndexOfCoverHorizontalImage) ? null : _stmt.getText(_columnIndexOfCoverHorizontalImage);
            // Ties on the maximum updateTime resolve to whichever matching row is stepped first.
            _result = new PlayerHistoryEntity(id, uid, movieId, eid, index, playTime, updateTime, movieName, totalTime, movieType, languageId, subtitleId, resolution, coverHorizontalImage);
         }
      } finally {
         _stmt.close();
      }
      return _result;
   }

   /**
    * Runs the DELETE with isReadOnly false and inTransaction true. The Object return is the
    * suspend result, either a suspension marker or Unit.
    */
   @Override
   public Object delete(final PlayerHistoryEntity entity, final Continuation<? super Unit> $completion) {
      // The lambda must return Unit, which deleteEntity supplies, to satisfy the Continuation<?
      // super Unit> type.
      return DBUtil.performSuspending(this.__db, false, true, connection -> deleteEntity(entity, connection), $completion);
   }

   @Override
   public Object hasRecentWatchingInTimestamp(final long uid, final long timestamp,
         final Continuation<? super Boolean> $completion) {
      // Reads run with isReadOnly true and no transaction. Each read helper needs only one
      // statement, so a transaction is not needed for a consistent view.
      return DBUtil.performSuspending(this.__db, true, false, connection -> readHasRecentWatching(uid, timestamp, connection), $completion);
   }

   @Override
   public Object insert(final PlayerHistoryEntity entity, final Continuation<? super Unit> $completion) {
      // Writes use isReadOnly false and inTransaction true, so a failed insert leaves no partial
      // change.
      return DBUtil.performSuspending(this.__db, false, true, connection -> insertEntity(entity, connection), $completion);
   }

   /**
    * Called on the connection performSuspending provides; the adapter prepares its DELETE, binds
    * the id and runs it.
    */
   public final Unit deleteEntity(PlayerHistoryEntity entity, SQLiteConnection connection) {
      this.__deleteAdapterOfPlayerHistoryEntity.handle(connection, entity);
      // Unit.INSTANCE is returned so the lambda's value matches the Unit-typed continuation of
      // delete.
      return Unit.INSTANCE;
   }

   /**
    * Runs the adapter's INSERT once for this entity on the given connection; a constraint conflict
    * throws from here because of OR ABORT.
    */
   public final Unit insertEntity(PlayerHistoryEntity entity, SQLiteConnection connection) {
      this.__insertAdapterOfPlayerHistoryEntity.insert(connection, entity);
      return Unit.INSTANCE;
   }

   @Override
   public Object query(final long uid, final long eid, final Continuation<? super PlayerHistoryEntity> $completion) {
      // Suspends until readByUidAndEid finishes, then resumes with its entity or null.
      return DBUtil.performSuspending(this.__db, true, false, connection -> readByUidAndEid(uid, eid, connection), $completion);
   }

   @Override
   public Object queryAll(final long uid, final Continuation<? super List<PlayerHistoryEntity>> $completion) {
      // Resumes with the list from readAllByUid, which is empty, never null, when the user has no
      // history.
      return DBUtil.performSuspending(this.__db, true, false, connection -> readAllByUid(uid, connection), $completion);
   }

   @Override
   public Object queryLastBean(final long uid, final Continuation<? super PlayerHistoryEntity> $completion) {
      // Resumes with the newest row for this user, or null when the user has none.
      return DBUtil.performSuspending(this.__db, true, false, connection -> readLastBean(uid, connection), $completion);
   }

   @Override
   public Object queryLatest(final long uid, final long movieId,
         final Continuation<? super PlayerHistoryEntity> $completion) {
      // Resumes with the newest row for this user and movie, or null when there is none.
      return DBUtil.performSuspending(this.__db, true, false, connection -> readLatest(uid, movieId, connection), $completion);
   }

   @Override
   public Object queryUnLoginLastBean(final Continuation<? super PlayerHistoryEntity> $completion) {
      // Takes no uid, so it can return a row recorded under any user id.
      return DBUtil.performSuspending(this.__db, true, false, connection -> readUnLoginLastBean(connection), $completion);
   }

   /**
    * Prepares the UPDATE, binds all 15 parameters from the entity and runs it on the given
    * connection.
    */
   public final Unit updateEntity(PlayerHistoryEntity entity, SQLiteConnection connection) {
      this.__updateAdapterOfPlayerHistoryEntity.handle(connection, entity);
      return Unit.INSTANCE;
   }

   @Override
   public Object update(final PlayerHistoryEntity entity, final Continuation<? super Unit> $completion) {
      // Uses the same write flags as insert and delete, so the UPDATE runs inside its own
      // transaction.
      return DBUtil.performSuspending(this.__db, false, true, connection -> updateEntity(entity, connection), $completion);
   }
}
