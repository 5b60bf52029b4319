/*
 * Payload carrying one version string, filled from a response's db_version field.
 */
package com.proj.islamic.prayer.data;

import com.app.httpjson.model.Payload;

public final class DbVersion extends Payload {
    public String version;
}
