/*
 * Opens the app's SQLite database through ORMLite at schema version 1. Creating the database makes
 * the folios table from Folio's annotated fields.
 */
package ee.dratera.teadus.persistence;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import ee.dratera.teadus.model.Folio;

import java.sql.SQLException;

public class ApplicationOpenHelper extends OrmLiteSqliteOpenHelper {

	private static final String DATABASE_NAME = "teadus.db";
	private static final int DATABASE_VERSION = 1;

	public ApplicationOpenHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		try {
			TableUtils.createTable(connectionSource, Folio.class);
		} catch (SQLException e) {
			// A failed table creation is rethrown unchecked, since onCreate can't throw
			// SQLException.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Empty, so a raised DATABASE_VERSION runs this and leaves the schema as it is.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
	}
}
