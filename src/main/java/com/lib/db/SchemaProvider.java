/*
 * Supplies the SQL statements that run when the database is first created.
 */
package com.lib.db;

interface SchemaProvider
{
	Object []getStatements();
}
