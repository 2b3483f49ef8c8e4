/*
 * Persists one app's pname, copied from an AppInfo, as an ORMLite row with a generated id and an
 * indexed pname column.
 */
package com.branebex.Models;

import com.j256.ormlite.field.DatabaseField;

public class FavouriteApps {
	@DatabaseField(generatedId = true)
	public int id;

	@DatabaseField(index = true)
	public String pname = "";

	public FavouriteApps() {
		// ORMLite needs a no-arg constructor
	}

	public FavouriteApps(AppInfo app) {
		pname = app.pname;
	}
}
