/*
 * Stores zikr counters in the local SQLite table list_zikr and forwards deletes to
 * ZikrOnlineRepository. Reads turn rows into Zikr objects, with ZIKR_ID as a string. saveZikr
 * checks whether a row with the zikr's id exists, then either inserts it or runs the two update
 * methods. Updates stamp UPDATE_DATE with the current local time and return the row re-read
 * through getZikr. An account id must be stored before construction, because the online repository
 * is built here as well.
 */
package app.sync.listener;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import app.ui.AppSettings;

import com.google.firebase.database.FirebaseDatabase;

import com.elmera.tasbihdigital.model.Zikr;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.joda.time.DateTime;

// Simpan local database
public final class ZikrRepository extends SQLiteOpenHelper {
    public AppSettings preferences;
    public ZikrOnlineRepository onlineRepository;

    public final String tableName;
    public final String logTag;

    public ZikrRepository(Context context) {
        // Opens the database file TASBIHDIGITAL at schema version 1; raising the version makes
        // SQLiteOpenHelper call onUpgrade.
        super(context, "TASBIHDIGITAL", null, 1);
        Objects.requireNonNull(context);
        preferences = new AppSettings(context);
        onlineRepository = new ZikrOnlineRepository(context);
        tableName = "list_zikr";
        logTag = "FirebaseZikrData";

        // Construction fails with NullPointerException when no account id is stored.
        Objects.requireNonNull(preferences.getAccountId());
        FirebaseDatabase.getInstance().getReference().child("tasbih_list_zikr");
    }

    /**
     * Returns the matching row or null, closing the cursor on both branches. A null id builds
     * "ZIKR_ID=null", which matches no row in SQL, so null is returned.
     */
    @SuppressLint("Range")
    public final Zikr getZikr(Integer id) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + tableName + " WHERE ZIKR_ID=" + id, null);
        Log.d(logTag, "Rows count: " + cursor.getCount());

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            Zikr data = new Zikr(
                    String.valueOf(cursor.getInt(cursor.getColumnIndex("ZIKR_ID"))),
                    cursor.getString(cursor.getColumnIndex("ZIKR_NAME")),
                    cursor.getString(cursor.getColumnIndex("CREATE_DATE")),
                    cursor.getString(cursor.getColumnIndex("UPDATE_DATE")),
                    cursor.getInt(cursor.getColumnIndex("QTY")),
                    cursor.getInt(cursor.getColumnIndex("TARGET"))
            );

            cursor.close();
            return data;
        } else {
            cursor.close();
            return null;
        }
    }

    /**
     * Deletes the local row first, then the remote entries with the same zikr_id. For a null or
     * non-numeric id, parseInt throws after the local delete, so the remote step is skipped and
     * the exception is swallowed.
     */
    public final void deleteZikr(Zikr data) {
        try {
            SQLiteDatabase storeData = getWritableDatabase();
            storeData.delete(tableName, "ZIKR_ID=?", new String[]{String.valueOf(data.getZikr_id())});
            onlineRepository.deleteZikrById(Integer.parseInt(data.getZikr_id()));
        } catch (Exception ex) {

        }

    }

    /**
     * Fills empty create and update dates on the caller's own object, then inserts with
     * CONFLICT_IGNORE. An existing id leaves that row unchanged, and the stored row is returned.
     */
    @SuppressLint("Range")
    public final Zikr insertZikr(Zikr zikr) {
        Cursor cursor = null;
        try {

            SQLiteDatabase storeData = getWritableDatabase();
            // Insert content
            ContentValues values = new ContentValues();

            if (zikr.getCreate_date() == null || zikr.getCreate_date().length() == 0) {
                zikr.setCreate_date(new DateTime().toString("yyyy-MM-dd HH:mm:ss", Locale.US));
            }

            if (zikr.getUpdate_date() == null || zikr.getUpdate_date().length() == 0) {
                zikr.setUpdate_date(new DateTime().toString("yyyy-MM-dd HH:mm:ss", Locale.US));
            }

            // Only a positive id is written. For "0" or a negative id the column is left out, so
            // SQLite assigns the next rowid, e.g. 6 when the largest id is 5. A null id makes
            // parseInt throw, and the method returns null.
            if (Integer.parseInt(zikr.getZikr_id()) > 0)
                values.put("ZIKR_ID", zikr.getZikr_id() != null ? Integer.parseInt(zikr.getZikr_id()) : null);

            values.put("ZIKR_NAME", zikr.getZikr_name());
            values.put("CREATE_DATE", zikr.getCreate_date());
            values.put("UPDATE_DATE", zikr.getUpdate_date());
            values.put("QTY", zikr.getQty());
            values.put("TARGET", zikr.getTarget());

            long rowId = -1;
            try {
                // On a conflict or an error rowId stays -1; the lookup below still finds the row
                // when an id was given.
                rowId = storeData.insertWithOnConflict(tableName, null, values, SQLiteDatabase.CONFLICT_IGNORE);
            } catch (Exception ex) {

            }


            // The result is the row under the given id, or under the id SQLite assigned. When no
            // such row exists the column reads throw, and the method returns null.
            SQLiteDatabase read = getReadableDatabase();
            cursor = read.rawQuery("SELECT * FROM " + tableName + " WHERE ZIKR_ID=?",
                    new String[]{String.valueOf(values.containsKey("ZIKR_ID") ? values.getAsLong("ZIKR_ID") : rowId)});

            // ZIKR_ID is the primary key, so at most one row matches.
            cursor.moveToLast();

            Zikr data = new Zikr(
                    String.valueOf(cursor.getInt(cursor.getColumnIndex("ZIKR_ID"))),
                    cursor.getString(cursor.getColumnIndex("ZIKR_NAME")),
                    cursor.getString(cursor.getColumnIndex("CREATE_DATE")),
                    cursor.getString(cursor.getColumnIndex("UPDATE_DATE")),
                    cursor.getInt(cursor.getColumnIndex("QTY")),
                    cursor.getInt(cursor.getColumnIndex("TARGET"))
            );

            return data;
        } catch (Exception ex) {
            return null;
        } finally {
            if (cursor != null) cursor.close();
        }
    }

    /**
     * Returns every row with the highest ZIKR_ID first, e.g. ids 1, 3, 2 come back as 3, 2, 1. An
     * empty table or any read error gives a new empty list, never null.
     */
    @SuppressLint("Range")
    public final List<Zikr> getAllZikr() {
        Cursor cursor = null;
        try {
            List<Zikr> result = new ArrayList<>();
            SQLiteDatabase store = getReadableDatabase();
            cursor = store.rawQuery("SELECT * FROM " + tableName + " ORDER BY ZIKR_ID DESC", null);
            Log.d(logTag, "Rows count: " + cursor.getCount());

            if (cursor.getCount() > 0) {
                // Move cursor to the first row
                cursor.moveToFirst();
                // Until the cursor is past the last row
                while (!cursor.isAfterLast()) {
                    // Retrieve each field for the row and store in the property
                    String id = String.valueOf(cursor.getInt(cursor.getColumnIndex("ZIKR_ID")));
                    String name = cursor.getString(cursor.getColumnIndex("ZIKR_NAME"));
                    String createAt = cursor.getString(cursor.getColumnIndex("CREATE_DATE"));
                    String updateAt = cursor.getString(cursor.getColumnIndex("UPDATE_DATE"));

                    int qty = cursor.getInt(cursor.getColumnIndex("QTY"));
                    int target = cursor.getInt(cursor.getColumnIndex("TARGET"));


                    // Add the row to the result
                    result.add(new Zikr(id, name, createAt, updateAt, qty, target));
                    // Move the cursor to the next row
                    cursor.moveToNext();
                }
                return result;
            } else {
                return new ArrayList<Zikr>();
            }

        } catch (Exception ex) {
            return new ArrayList<Zikr>();
        } finally {
            if (cursor != null) cursor.close();
        }
    }

    /**
     * Writes only the name, qty and a fresh UPDATE_DATE, so TARGET and CREATE_DATE keep their
     * stored values. A null id unboxes to int and throws NullPointerException. requireNonNull
     * throws if no row has the id when it is read back.
     */
    public final Zikr updateZikr(Zikr zikr) {
        SQLiteDatabase storeData = getWritableDatabase();
        ContentValues values = new ContentValues();

        int id = zikr.getZikr_id() != null ? Integer.parseInt(zikr.getZikr_id()) : null;
        String updatedAt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        values.put("ZIKR_NAME", zikr.getZikr_name());
        values.put("QTY", zikr.getQty());
        values.put("UPDATE_DATE", updatedAt);

        storeData.update(tableName, values, "ZIKR_ID=?", new String[]{String.valueOf(id)});


        return Objects.requireNonNull(getZikr(Integer.parseInt(zikr.getZikr_id())));
    }

    /**
     * Follows the same pattern as updateZikr but writes only TARGET and UPDATE_DATE.
     */
    public final Zikr updateTarget(Zikr zikr) {
        SQLiteDatabase storeData = getWritableDatabase();
        ContentValues values = new ContentValues();

        int id = zikr.getZikr_id() != null ? Integer.parseInt(zikr.getZikr_id()) : null;
        String updatedAt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());

        values.put("TARGET", zikr.getTarget());
        values.put("UPDATE_DATE", updatedAt);

        storeData.update(tableName, values, "ZIKR_ID=?", new String[]{String.valueOf(id)});

        return Objects.requireNonNull(getZikr(Integer.parseInt(zikr.getZikr_id())));
    }

    /**
     * Inserts a zikr whose id has no row yet (a new one has id "0"); otherwise writes its name,
     * qty and target to its row. Returns the stored zikr.
     */
    public final Zikr saveZikr(Zikr zikr) {
        // A null or non-numeric id makes parseInt throw here, and the exception reaches the
        // caller.
        if (getZikr(Integer.parseInt(zikr.getZikr_id())) == null) {
            return insertZikr(zikr);
        }
        // Both updates stamp UPDATE_DATE; updateTarget runs second, so its stamp is kept and its
        // re-read row is returned.
        updateZikr(zikr);
        return updateTarget(zikr);
    }


    @Override
    public final void onCreate(SQLiteDatabase db) {
        Log.d("SQLite Create", "onCreate");
        // IF NOT EXISTS lets onUpgrade call this without error. An integer primary key makes
        // ZIKR_ID the rowid, and both dates default to the device's local time.
        if (db != null)
            db.execSQL("CREATE TABLE IF NOT EXISTS " + tableName + " (ZIKR_ID integer primary key, ZIKR_NAME text, QTY integer default 0, TARGET integer default 0, CREATE_DATE datetime default (datetime('now','localtime')), UPDATE_DATE datetime default (datetime('now','localtime')));");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.d("SQLite Upgrade", "oldVersion:" + oldVersion + " newVersion:" + newVersion);
        // Only makes sure the table exists; existing columns and rows stay as they are.
        onCreate(db);
    }


}
