/*
 * Locates, copies and queries the signature file. The constructor fixes DB_PATH, createDatabase
 * writes the asset there, and findVirusName runs a lookup against database. These must run in that
 * order, and database must already be open before any lookup, since nothing here opens it.
 */
package database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The antivirus signature database. It ships as the asset {@code vxoid.bin}, an SQLite file with
 * one table {@code signatures(size INTEGER, name TEXT)}: the size in bytes of a known bad APK and
 * the name it is reported under. createDatabase copies the asset to DB_PATH once; AppLoadTask
 * opens the copy read-only into {@link #database}.
 */
public class AppDatabase {
    public static final String DB_NAME = "vxoid.bin";
    /** The app's databases folder, with a trailing slash; set by the constructor. */
    public static String DB_PATH = "";
    public SQLiteDatabase database;
    private final Context context;

    public AppDatabase(Context context) {
        this.context = context;
        // DB_PATH is static and is overwritten by every new instance with the parent folder of the
        // path the platform gives for DB_NAME.
        DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
    }

    /** Copies the asset to DB_PATH unless a copy is already there. */
    public void createDatabase() throws IOException {
        File file = new File(DB_PATH + DB_NAME);
        if (file.exists()) {
            return;
        }
        file.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(DB_NAME);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            // Copies 8 KB at a time until read stops returning bytes; both streams close through
            // try-with-resources even when a write fails.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        }
    }

    /**
     * The name of the signature whose APK size equals apkSize, or an empty string when none does.
     */
    public String findVirusName(int apkSize) {
        // The size is bound as a query argument. LIMIT 1 returns a single name when several
        // signatures share a size, and the cursor closes on return.
        try (Cursor cursor = database.rawQuery("SELECT name FROM signatures WHERE size = ? LIMIT 1",
                new String[]{String.valueOf(apkSize)})) {
            return cursor.moveToFirst() ? cursor.getString(0) : "";
        }
    }

    public void close() {
        if (database != null) {
            database.close();
        }
    }
}
