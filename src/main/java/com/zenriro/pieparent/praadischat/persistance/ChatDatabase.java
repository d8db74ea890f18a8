package com.zenriro.pieparent.praadischat.persistance;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The local chat database, one per process. The login screen opens it on start; no chat table is
 * read or written by this app yet.
 */
public class ChatDatabase extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "chat.db";
    private static final int DATABASE_VERSION = 1;

    /**
     * One helper per process, shared by every caller of getInstance.
     */
    private static ChatDatabase instance;
    private SQLiteDatabase database;

    private ChatDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * The application context is kept, so the activity that asks first is not leaked.
     */
    public static synchronized ChatDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new ChatDatabase(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Opens (and on first use creates) the database file for reading and writing.
     */
    public void open() {
        // Reopens after a close instead of reusing a closed handle; the first call creates
        // chat.db.
        if (database == null || !database.isOpen()) {
            database = getWritableDatabase();
        }
    }

    /**
     * Left empty, so creating the file adds no tables. Raising DATABASE_VERSION runs onUpgrade,
     * which also does nothing.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
