/*
 * Raw HashMap of task arguments and results, carrying status flags that HashMap equality ignores.
 */
package com.lib.net;

import java.util.HashMap;

@SuppressWarnings("rawtypes")
public final class ArgsMap extends HashMap {	
	private int errorCode = -1;
	public boolean parsed = false;
	public boolean active = true;
	public boolean silent = false;
	
	public final void setErrorCode(final int value) { 
		errorCode = value; 
	}
}
