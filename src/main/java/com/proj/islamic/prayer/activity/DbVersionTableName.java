/*
 * Request parameters whose getUrl always returns the fixed table name "tb_db_version"; the list
 * activity is kept alongside.
 */
package com.proj.islamic.prayer.activity;

import com.app.httpjson.http.RequestParams;

final class DbVersionTableName extends RequestParams {

	final SListActivity activity;

	DbVersionTableName(SListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final String getUrl() {
		return "tb_db_version";
	}

}
