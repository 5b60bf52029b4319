/*
 * A plain holder for a record's title, path and count.
 */
package com.lib.model;

public final class RecordInfo
{
	public String title;
	public String path;
	public int count;
}
