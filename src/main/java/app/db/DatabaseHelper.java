/*
 * Opens the app's SQLite database through OrmLite at schema version 2 and keeps one shared helper,
 * built lazily from the application context, that other stores use to get DAOs. A new database
 * gets both the user table and the download-file table. Opening a version 1 database adds only the
 * download-file table.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.peltafen.iotplatform.MyApplication;
import com.peltafen.iotplatform.model.vo.common.DownloadFileVO;
import com.peltafen.iotplatform.model.vo.common.UserVO;

import java.sql.SQLException;

/**
 *
 * DB-Lite 数据存储管理
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    /**
     * Set on the first getInstance call and reused after that; the public constructor does not
     * assign it.
     */
    public static DatabaseHelper instance;

    public DatabaseHelper(Context context) {
        super(context, "Peltafen.db", null, 2);
    }

    /**
     *
     * @return single instance
     */
    public synchronized static DatabaseHelper getInstance() {
        // The method is synchronized, so concurrent first calls still create a single helper.
        if (instance == null) {
            instance = new DatabaseHelper(MyApplication.appContext);
        }
        return instance;
    }

    /* =============================================================
     * Following methods must implements in any derived class
     * ============================================================*/

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            Log.e("DBHelper", "onCreate.......");
            TableUtils.createTable(connectionSource, UserVO.class);
            // If the first createTable throws, this second table is not attempted, and the error
            // is only printed.
            TableUtils.createTable(connectionSource, DownloadFileVO.class);

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        Log.e("DBHelper", "oldVersion=" + oldVersion + "   newVersion=" + newVersion);

        // Only an upgrade from version 1 changes anything; for example 1 to 2 creates the
        // download-file table, and any other old version leaves the schema as it is.
        if (oldVersion == 1) {
            try {
                TableUtils.createTable(connectionSource, DownloadFileVO.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

    }


}
