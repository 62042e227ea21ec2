/*
 * Stand-in for SQLCipher's net.sqlcipher.database.SQLiteDatabase (android-database-sqlcipher),
 * whose native library cannot load on this host. The app's database is Android's own SQLite
 * (android.database.sqlite), which needs no library loading, so loadLibs has nothing to do.
 */
package net.sqlcipher.database;

import android.content.Context;

public class SQLiteDatabase
{
	public static void loadLibs(Context context)
	{
	}
}
