/*
 * The two verbs doRequest can send; anything that is not POST goes as GET.
 */
package com.lib.request;

enum HttpMethod
{
	GET, POST;
}
