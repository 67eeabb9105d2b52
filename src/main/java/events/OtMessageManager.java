/*
 * Keeps tracked events in a local SQLite table so they can be read back in batches and deleted
 * once handled. postEvent hands each event to a background task that calls addEventToDatabase,
 * which encrypts the payload, serializes the attributes and inserts one row. queryEvents reads
 * rows in priority then id order, decrypting payloads and stopping at a count, size or priority
 * limit, while deleteEvents and deleteExpiredEvents remove rows by id. Inserts and id-based
 * deletes lock on dbHelper, and the shared tableEmpty flag is updated after inserts and deletes.
 */
package events;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteBlobTooBigException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import track.TrackEvent;
import report.EventBatch;
import com.nornelix.daqiandy.app.DqApplication;
import com.nornelix.base.utils.LogUtils;
import util.Serializer;
import com.nornelix.daqiandy.utils.DateUtil;
import crypto.CipherUtils;
import crypto.KeyBuilder;
import crypto.KeySeedProvider;
import model.EventRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Used as a lazily created singleton; building it creates the helper and submits an AppStateHolder
 * task.
 */
public class OtMessageManager {

    public static final String TAG = "MessageOTManager";

    public static final int MAX_EVENT_COUNT = 1000; // 最大事件数目
    /**
     * Compared against the encrypted payload length, so the limit of 512000 bytes applies to
     * ciphertext, not to the plain text.
     */
    public static final int MAX_DATA_BYTES = 500 * 1024;  //最大的data blob的大小
    /**
     * Equals 1024000; queryEvents compares it with the running sum of decrypted payload string
     * lengths, which are counted in chars.
     */
    public static final int MAX_BATCH_BYTES = 1000 * 1024;   // 单次上报最大的事件字节数

    public static final int MAX_RETAIN_DAYS = 7;

    /**
     * Lower priority numbers come first and, within one priority, the oldest id; queryEvents
     * relies on this order when it checks only the first row against maxPriority.
     */
    public static final String ORDER_BY = OtDatabaseHelper.COLUMN_PRIORITY + " ASC, " +
            OtDatabaseHelper.COLUMN_ID + " ASC";

    /**
     * Written into each new row's gzipandencrypt column and handed back in EventRecord;
     * addEventToDatabase encrypts the payload whatever this value is.
     */
    public static volatile int encryptionFlag = 1;

    /**
     * Set true by clearTable or by a delete that leaves zero rows, and false after a successful
     * insert; read through isTableEmpty.
     */
    public static volatile boolean tableEmpty = false;
    public static volatile int priorityLevel = 0;

    public OtDatabaseHelper dbHelper;
    public static OtMessageManager instance;

    /**
     * Creating the helper does not open the database; the file and table are created on the first
     * getReadableDatabase or getWritableDatabase call.
     */
    public OtMessageManager() {
        Context context = DqApplication.getContext();
        dbHelper = new OtDatabaseHelper(context);
        initialize();
    }
    public static OtMessageManager getInstance() {
        if (instance == null) {
            OtMessageManager.createInstance();
        }
        return instance;
    }
    /**
     * Double-checked creation: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from building two managers.
     */
    public static void createInstance() {
        if (instance == null) {
            synchronized (OtMessageManager.class) {
                if (instance == null) {
                    instance = new OtMessageManager();
                }
            }
        }
    }

    /**
     * The key is rebuilt from the seed on every call, and the string becomes bytes in the default
     * charset, which decryptData reverses with new String.
     */
    public static byte[] encryptData(String data) {
        String key = KeyBuilder.build(KeySeedProvider.getSeed(), true);
        return CipherUtils.encrypt(data.getBytes(), key.getBytes());
    }

    /**
     * Must derive the key exactly as encryptData does, or stored rows cannot be read back.
     */
    public static String decryptData(byte[] data) {
        byte[] bytes = CipherUtils.decrypt(data, KeyBuilder.build(KeySeedProvider.getSeed(), true).getBytes());
        return new String(bytes);
    }
    public static class OtDatabaseHelper extends SQLiteOpenHelper {
        public static final String DATABASE_NAME = "othbpubsub.db";
        public static final String TABLE_NAME = "othbpubsub";

        public static final String COLUMN_ID = "_id";
        public static final String COLUMN_APP_ID = "appid";
        public static final String COLUMN_PACKAGE = "package";
        public static final String COLUMN_PROJECT_ID = "projectid";
        public static final String COLUMN_TOPIC = "topic";
        public static final String COLUMN_DATA = "data";
        public static final String COLUMN_ATTRIBUTE = "attribute";
        public static final String COLUMN_GZIP_ENCRYPT = "gzipandencrypt";
        public static final String COLUMN_TIMESTAMP = "timestamp";
        public static final String COLUMN_EVENT_NAME = "event_name";
        public static final String COLUMN_PRIORITY = "priority";
        public static final int DATABASE_VERSION = 1;

        /**
         * The AUTOINCREMENT id supplies the tie-break order in ORDER_BY and the ids used by the
         * delete methods.
         */
        public static final String CREATE_TABLE_SQL = "CREATE TABLE " + TABLE_NAME + " ("
                + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + COLUMN_APP_ID + " TEXT,"
                + COLUMN_PACKAGE + " TEXT,"
                + COLUMN_EVENT_NAME + " TEXT,"
                + COLUMN_PROJECT_ID + " TEXT,"
                + COLUMN_TOPIC + " TEXT,"
                + COLUMN_DATA + " BLOB,"
                + COLUMN_ATTRIBUTE + " BLOB,"
                + COLUMN_GZIP_ENCRYPT + " INTEGER,"
                + COLUMN_PRIORITY + " INTEGER,"
                + COLUMN_TIMESTAMP + " INTEGER)";


        public OtDatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase sqLiteDatabase) {
            sqLiteDatabase.execSQL(OtDatabaseHelper.CREATE_TABLE_SQL);
        }

        @Override
        public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        }
    }

    /**
     * Returns at once; the insert happens later in AddEventTask, which also writes region keys
     * into the given attribute map, and the lock covers only building and submitting the task.
     */
    public synchronized void postEvent(final String projectid, final String topic, final TrackEvent data,
                          final Map<String, String> attributes) {

        AddEventTask eventTask = new AddEventTask(this, attributes, projectid, topic, data);
        TaskExecutor.execute(eventTask);
    }

    // clear events which expired that store in local data base
    public int deleteExpiredEvents(final List<EventRecord> eventRecords) {
        // Returns the number of rows deleted, or 0 for a null or empty list, when no record is
        // expired, or on any exception.
        synchronized (dbHelper) {
            if (eventRecords == null || eventRecords.size() == 0) {
                return 0;
            } else {
                try {
                    SQLiteDatabase db = dbHelper.getWritableDatabase();
                    final int initStringBuilderLength = 16;
                    int size = eventRecords.size();
                    // The capacity is only an allocation hint from the first id's digit count plus
                    // one comma per record, e.g. 3 records with id 42 give 3*(2+1)+16 = 25; the
                    // builder grows if later ids are longer.
                    StringBuilder sb = new StringBuilder((size
                            * (Long.toString(eventRecords.get(0).getId()).length() + 1)) + initStringBuilderLength);
                    sb.append(OtDatabaseHelper.COLUMN_ID).append(" in ").append('(');
                    // isDeleted records whether any id has been written, so commas go only between
                    // ids; with ids 5 and 9 expired and 7 not, the clause is "_id in (5,9)".
                    boolean isDeleted = false;
                    for (int i = 0; i < size; i++) {
                        // older than one day
                        if (DateUtil.isExpired(eventRecords.get(i).getTimestamp(), 86400000L)) {
                            if (isDeleted) {
                                sb.append(",");
                            }
                            sb.append(eventRecords.get(i).getId());
                            isDeleted = true;
                        }
                    }
                    sb.append(')');
                    // Without an expired id the clause would be "_id in ()", so the delete is
                    // skipped and the method falls through to return 0.
                    if (isDeleted) {
                        LogUtils.debug(TAG, "*** *** deleted events sb id " + sb.toString());
                        int deletedRow = db.delete(OtDatabaseHelper.TABLE_NAME, sb.toString(), null);
                        LogUtils.debug(TAG, "*** *** deleted events count " + deletedRow);
                        // The remaining row count, not the number just deleted, decides the shared
                        // empty flag.
                        final long num = OtMessageManager.getInstance().getEventCount();
                        setTableEmpty(num == 0);
                        LogUtils.debug(TAG, "after delete DB record remains=" + num);
                        return deletedRow;
                    }

                } catch (Exception e) {
                    LogUtils.info(TAG, "e=" + e);
                    return 0;
                }
            }
            return 0;
        }
    }

    /**
     * Returns true only when a row was inserted; invalid input, an encrypted payload over
     * MAX_DATA_BYTES, an insert result of -1 or an exception all give false.
     */
    public final boolean addEventToDatabase(String projectid, String topic, TrackEvent data,
                                       Map<String, String> attributes) {
        try {
            synchronized (dbHelper) {
                // Rejects an invalid event or an empty project id or topic before any encryption
                // work is done.
                if (data == null || !data.isValid() || TextUtils.isEmpty(projectid)
                        || TextUtils.isEmpty(topic)) {
                    LogUtils.warn(TAG, "addEventToDatabase message is inValid. topic:" + topic
                            + ", data EventName:" + data.getEventName());
                    return false;
                }
                // The size limit is applied after encryption, so it is the stored blob that must
                // fit.
                byte[] eventData = encryptData(data.getPayload().toString());
                if (eventData.length > MAX_DATA_BYTES) {
                    LogUtils.info(TAG, "Too large data, discard ***");
                    return false;
                }

                SQLiteDatabase db = dbHelper.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put(OtDatabaseHelper.COLUMN_APP_ID, data.getAppId());
                values.put(OtDatabaseHelper.COLUMN_PACKAGE, data.getPackageName());
                values.put(OtDatabaseHelper.COLUMN_EVENT_NAME, data.getEventName());
                values.put(OtDatabaseHelper.COLUMN_PROJECT_ID, projectid);
                values.put(OtDatabaseHelper.COLUMN_TOPIC, topic);
                // Attributes are stored as a serialized blob, which queryEvents turns back into a
                // Map through Serializer.deserialize.
                values.put(OtDatabaseHelper.COLUMN_ATTRIBUTE, Serializer.serialize(attributes));
                values.put(OtDatabaseHelper.COLUMN_GZIP_ENCRYPT, encryptionFlag);
                // Insert time in epoch milliseconds; queryEvents copies it into EventRecord, where
                // deleteExpiredEvents tests it against its one-day limit.
                values.put(OtDatabaseHelper.COLUMN_TIMESTAMP, System.currentTimeMillis());
                values.put(OtDatabaseHelper.COLUMN_DATA, eventData);
                values.put(OtDatabaseHelper.COLUMN_PRIORITY, data.getPriority());

                long row = db.insert(OtDatabaseHelper.TABLE_NAME, null, values);
                LogUtils.debug(TAG, "DB-Thread: addOTMessageToDatabase , row=" + row);
                if (row != -1) {
                    if (LogUtils.debugEnabled) {
                        // getEventCount runs a COUNT query, so it is done only when debug logging
                        // is on.
                        LogUtils.debug(TAG, "添加后，DB 中事件个数为 " + getEventCount());
                    }

                    setTableEmpty(false);
                }

                return row != -1;
            }
        } catch (Exception e) {
            LogUtils.error(TAG, "addEvent exception: ", e);
            return false;
        }
    }

    /**
     * Returns up to MAX_EVENT_COUNT rows from the front of the priority order, stopping once
     * decrypted lengths reach MAX_BATCH_BYTES, or null when no row qualifies or reading fails.
     * Unlike inserts and deletes, it does not lock dbHelper.
     */
    public EventBatch queryEvents(int maxPriority) {
        Cursor cursor = null;
        EventBatch messages = null;
        try {
            SQLiteDatabase readableDatabase = dbHelper.getReadableDatabase();
            // Reads the whole table in ORDER_BY order; the count and size limits are applied in
            // the loop, not in SQL.
            cursor = readableDatabase.query(OtDatabaseHelper.TABLE_NAME,
                    null,
                    null,
                    null,
                    null,
                    null, ORDER_BY);
            ArrayList<EventRecord> records = new ArrayList<>();
            int idIndex = cursor.getColumnIndex(OtDatabaseHelper.COLUMN_ID);
            cursor.getColumnIndex(OtDatabaseHelper.COLUMN_APP_ID);
            int projectIdIndex = cursor.getColumnIndex(OtDatabaseHelper.COLUMN_PROJECT_ID);
            int topicIndex = cursor.getColumnIndex(OtDatabaseHelper.COLUMN_TOPIC);
            int dataIndex = cursor.getColumnIndex(OtDatabaseHelper.COLUMN_DATA);
            int attributeIndex = cursor.getColumnIndex(OtDatabaseHelper.COLUMN_ATTRIBUTE);
            int gzipEncryptIndex = cursor.getColumnIndex(OtDatabaseHelper.COLUMN_GZIP_ENCRYPT);
            int timeIndex = cursor.getColumnIndex(OtDatabaseHelper.COLUMN_TIMESTAMP);
            int priorityIndex = cursor.getColumnIndex(OtDatabaseHelper.COLUMN_PRIORITY);

            int count = 0;
            int totalLength = 0;
            boolean isFirst = true;
            ArrayList<Long> idArray = new ArrayList<>();
            while (cursor.moveToNext()) {
                String eventData;
                long currentId = cursor.getLong(idIndex);
                String projectId = cursor.getString(projectIdIndex);
                String topicString = cursor.getString(topicIndex);
                byte[] attribute = cursor.getBlob(attributeIndex);
                int encryptFlag = cursor.getInt(gzipEncryptIndex);
                byte[] data = cursor.getBlob(dataIndex);
                long timestamp = cursor.getLong(timeIndex);

                // Because rows are sorted by ascending priority, a first row above maxPriority
                // means no row qualifies; after the first row the loop does not test priority
                // again.
                if (isFirst) {
                    int priorityFirstRecord = cursor.getInt(priorityIndex);
                    if (priorityFirstRecord > maxPriority) {
                        LogUtils.debug(TAG, "No records of priority["
                                + maxPriority + "], first record priority=" + priorityFirstRecord);
                        break;
                    } else {
                        isFirst = false;
                    }
                }

                if (data != null) {
                    eventData = decryptData(data);
                }else {
                    eventData = null;
                }

                Map<String, String> attrMap;
                // A null result becomes an empty map, a Map is used as it is, and any other type
                // leaves the record with a null attribute map.
                Object attrObj = Serializer.deserialize(attribute);
                if (attrObj != null && attrObj instanceof Map) {
                    attrMap = (Map) attrObj;
                } else if (attrObj == null) {
                    attrMap = new HashMap<>();
                } else {
                    attrMap = null;
                }
                // A failure building the record skips only that row's record and id, but the code
                // after the try still runs for it.
                try {
                    records.add(new EventRecord(currentId, projectId, topicString, eventData, attrMap, encryptFlag, timestamp));
                    idArray.add(currentId);
                    count++;
                } catch (Exception e) {
                    LogUtils.error(TAG, "*** error ***", e);
                }

                totalLength += eventData.length();
                if (records.size() >= MAX_EVENT_COUNT) {
                    break;
                }
                // The row that crosses a limit stays in the batch, e.g. 1023000 chars plus a
                // 5000-char payload gives 1028000, so that row is kept and the loop stops.
                if (totalLength >= MAX_BATCH_BYTES) {
                    LogUtils.debug(TAG, "reached max len: " + totalLength);
                    break;
                }
            }
            // When the loop ran out of rows, isAfterLast is true; when it stopped at a limit, the
            // cursor still points at the last row added, and that row's priority decides
            // lastBatch.
            if (idArray.size() > 0) {
                boolean lastBatch = false;
                if (cursor.isAfterLast()) {
                    lastBatch = true;
                    LogUtils.debug(TAG, "cursor isAfterLast");
                } else {
                    int priority = cursor.getInt(priorityIndex);
                    if (priority > maxPriority) {
                        lastBatch = true;
                    }
                }
                messages = new EventBatch(records, count, idArray, lastBatch);
                return messages;
            }
        } catch (final SQLiteBlobTooBigException e) {
            LogUtils.error(TAG, "blob too big ***", e);
            clearTable();
        } catch (final Exception e) {
            LogUtils.exception(TAG, "", e);
        } finally {
            // Closing in finally releases the cursor on every path, including the early return
            // inside the try.
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (final Exception e1) {
                // ignore
            }
        }
        return null;
    }

    /**
     * Called from the constructor after dbHelper is set, so the submitted task gets a manager that
     * can already reach the database.
     */
    public void initialize() {
        TaskExecutor.execute(new AppStateHolder(this));
    }


    /**
     * Removes every row; with AUTOINCREMENT the id counter is not reset, so later inserts keep
     * getting larger ids.
     */
    public final void clearTable() {
        try {
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            database.delete(OtDatabaseHelper.TABLE_NAME, null, null);
            setTableEmpty(true);
            LogUtils.debug(TAG, "delete table " + OtDatabaseHelper.TABLE_NAME);
        } catch (Exception e) {
            LogUtils.info(TAG, "delete table error: " + e.getMessage());
        }

    }

    /**
     * These accessors lock the manager's own monitor, which is a different lock from dbHelper.
     */
    public synchronized boolean isTableEmpty() {
        return tableEmpty;
    }

    public synchronized void setTableEmpty(boolean value) {
        tableEmpty = value;
    }

    /**
     * Opens the database if needed and counts the rows; the delete methods use it to set the empty
     * flag.
     */
    public long getEventCount() {
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        return DatabaseUtils.queryNumEntries(database, OtDatabaseHelper.TABLE_NAME);
    }

    /**
     * Deletes every listed id whatever its age and returns the number of rows removed; ids already
     * gone add nothing, and a null or empty list or an exception gives 0. For ids 3, 4 and 8 the
     * clause is "_id in (3,4,8)".
     */
    public int deleteEvents(final List<EventRecord> eventRecords) {
        synchronized (dbHelper) {
            int deletedRow = 0;
            if (eventRecords == null || eventRecords.size() == 0) {
                return deletedRow;
            } else {
                try {
                    SQLiteDatabase db = dbHelper.getWritableDatabase();

                    final int initStringBuilderLength = 16;
                    int size = eventRecords.size();
                    StringBuilder sb = new StringBuilder((size
                            * (Long.toString(eventRecords.get(0)
                            .getId()).length() + 1)) + initStringBuilderLength);
                    sb.append(OtDatabaseHelper.COLUMN_ID).append(" in ").append('(')
                            .append(eventRecords.get(0).getId());

                    // The first id is appended before the loop, so each later id follows a comma
                    // and the list never ends with one.
                    for (int i = 1; i < size; i++) {
                        sb.append(',').append(eventRecords.get(i).getId());
                    }
                    sb.append(')');
                    deletedRow = db.delete(OtDatabaseHelper.TABLE_NAME, sb.toString(), null);
                    LogUtils.debug(TAG, "*** *** deleted events count " + deletedRow);
                    final long num = OtMessageManager.getInstance().getEventCount();
                    setTableEmpty(num == 0);
                    LogUtils.debug(TAG, "after delete DB record remains=" + num);
                } catch (Exception e) {
                    LogUtils.info(TAG, "e=" + e);
                    return 0;
                }
            }
            return deletedRow;
        }
    }


}
