/*
 * Request parameters whose getUrl always returns the fixed table name "tb_sura_list"; the list
 * activity is kept alongside.
 */
package com.proj.islamic.prayer.activity;

import com.app.httpjson.http.RequestParams;

final class SuraListTableName extends RequestParams {

	final SListActivity activity;

	SuraListTableName(SListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final String getUrl() {
		return "tb_sura_list";
	}
}
