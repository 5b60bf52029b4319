/*
 * Plain holder for a response's text, JSON item array and count.
 */
package com.proj.islamic.prayer.model;

import org.json.JSONArray;

public final class ApiResponse {
	public String text;
	public JSONArray items;
	public int count;
}
