/*
 * Opens favourites.db at version 1 through ORMLite and creates the FavouriteApps table when the
 * database is first created. A version change drops that table and rebuilds it, so stored
 * favourites are lost. The DAO is made on the first getFavouritesDataDao call and reused by that
 * helper instance.
 */
package com.branebex.ormlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.branebex.Models.FavouriteApps;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * ORMLite helper of the favourites database; the FavouriteApps table is created on first use.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

	private static final String DATABASE_NAME = "favourites.db";
	private static final int DATABASE_VERSION = 1;

	private Dao<FavouriteApps, Integer> favouritesDataDao;

	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		try {
			TableUtils.createTable(connectionSource, FavouriteApps.class);
		} catch (SQLException e) {
			// onCreate cannot throw the checked SQLException, so it is rethrown unchecked.
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource,
			int oldVersion, int newVersion) {
		try {
			// The true flag ignores errors, so a missing table does not stop the rebuild.
			TableUtils.dropTable(connectionSource, FavouriteApps.class, true);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
		onCreate(database, connectionSource);
	}

	public Dao<FavouriteApps, Integer> getFavouritesDataDao() throws SQLException {
		if (favouritesDataDao == null) {
			favouritesDataDao = getDao(FavouriteApps.class);
		}
		return favouritesDataDao;
	}
}
