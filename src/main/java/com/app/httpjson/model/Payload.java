/*
 * Empty serializable type with no fields or methods.
 */
package com.app.httpjson.model;

import java.io.Serializable;

public class Payload implements Serializable {

}
