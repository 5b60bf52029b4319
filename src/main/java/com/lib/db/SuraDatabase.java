/*
 * Owns the suradb database with its surainfo and entryinfo tables and acts as its own
 * SchemaProvider. The constructor takes a connection at once and keeps it until close, which hands
 * it back to the DatabaseManager. Query, insert, update and delete all go through that one handle.
 */
package com.lib.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class SuraDatabase implements SchemaProvider
{
	static String SURA_TABLE_SQL = 
		"CREATE TABLE " + "surainfo" + "(" +
		"_id" + " INTEGER PRIMARY KEY AUTOINCREMENT," +
		"sura_number" + " INTEGER," +
		"varse_count" + " INTEGER," +
		"sura_name" + " TEXT," +
		"sura_file_name" + " TEXT," +
		"sura_folder_path" + " TEXT," +
		"sd_path" + " TEXT," +
		"zip_name" + " TEXT" +
		");";
		
	static String ENTRY_TABLE_SQL = 
		"CREATE TABLE " + "entryinfo" + "(" +
		"_id" + " INTEGER PRIMARY KEY AUTOINCREMENT," +
		"entryfirsttime" + " INTEGER" +
		");";
 
	DatabaseManager manager = null;
	SQLiteDatabase database = null;

	/**
	 * Tables are created in this order: surainfo first, then entryinfo.
	 */
	Object schemaStatements[] = {
			SURA_TABLE_SQL,
			ENTRY_TABLE_SQL
	};

	public SuraDatabase(Context context)
	{
		manager = new DatabaseManager(context, "suradb", this);
		database = manager.getReadableDb();
	}

	public final void close()
	{
		manager.release();
	}

	public final Cursor query(String query)
	{
		return manager.query(database, query);
	}
	

	public final void insert(String table, ContentValues data)
	{
		database.insert(table, null, data);
	}
	
	/**
	 * Any exception from the delete is swallowed, so the caller gets no sign of whether rows were
	 * removed.
	 */
	public final void deleteAll(String table)
	{
		try
		{
			database.execSQL("DELETE FROM " + table);
		}catch(Exception e){}
	}
	
	public final void update(String table, ContentValues data, String selection, String args[])
	{
		database.update(table, data, selection, args);
	}
	
	@Override
	public final Object[] getStatements()
	{
		return schemaStatements;
	}
	
}
