/*
 * Shares one SQLite connection among callers. getReadableDb opens it on first use and counts each
 * caller. release closes the last query's cursor, drops one count, and closes the database and
 * helper once the count reaches zero. Each getReadableDb call must be matched by one release.
 */
package com.lib.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DatabaseManager
{
	private SQLiteOpenHelper helper = null;
	private SQLiteDatabase database = null;
	protected Cursor cursor = null;
	ConnectionTracker connectionTracker = null;

	public DatabaseManager(Context context, String db, SchemaProvider provider)
	{
		helper = new DatabaseHelper(context, db, provider);
		connectionTracker = new ConnectionTracker();
		
	}
	
	public final synchronized SQLiteDatabase getReadableDb() 
	{
		if (database == null)
			database = helper.getReadableDatabase();

		    connectionTracker.acquire();
		return database;
	}
	
	public final synchronized void release()
	{
		if (cursor != null)
		{
			cursor.close();
			cursor = null;
		}
		
		connectionTracker.releaseOne();
		
		if (connectionTracker.isIdle()) 
		{
			if (database != null)
			{
				database.close();
				database = null;
			}
			helper.close();  // Closes database
		}
	}

	
	/**
	 * Only one cursor stays open: the previous one is closed first. The string is passed as the
	 * table name with no columns or filters, so every row of that table comes back.
	 */
	public final Cursor query(SQLiteDatabase db , String query)
	{
		if (cursor != null)
		{
			cursor.close();
			cursor = null;
		}
		
		cursor = db.query(query, null, null, null, null, null, null);
		
		return cursor;
	}
}
