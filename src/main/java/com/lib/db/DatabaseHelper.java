/*
 * Opens the named SQLite database at schema version 1. The first time the file is created, it runs
 * every statement that the SchemaProvider supplies.
 */
package com.lib.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DatabaseHelper extends SQLiteOpenHelper
{
	private static String DATABASE_NAME = null;

	SchemaProvider statementProvider;

	public DatabaseHelper(Context context, String db, SchemaProvider provider)
	{
		super(context, db, null, 1);
		DATABASE_NAME = db;
		statementProvider = provider;
	}

	@Override
	public final void onCreate(SQLiteDatabase db)
	{
		Object sqlStatements[] = statementProvider.getStatements();

		// Each element is turned into text with toString and run in array order.
		for(Object sql : sqlStatements)
			db.execSQL(sql.toString());
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
	}
}
