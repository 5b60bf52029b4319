/*
 * Image variant of the URL download task that hooks only the stream-parsing step, optionally
 * decoding the body before the same stream and map go on to the parent's parsing.
 */
package com.lib.net;

import android.graphics.BitmapFactory;

import com.lib.error.AppException;

import java.io.InputStream;

/**
 * Fetches the URL under "url"; with "bmp_op" set, the body is decoded into the Bitmap handed on
 * under "bitmap".
 */
public final class ImageDownloadTask extends UrlDownloadTask {
	@Override
	protected ArgsMap parseStream(final InputStream stream,
						    final ArgsMap args) throws AppException {
		// Boolean.TRUE.equals keeps a missing or non-Boolean "bmp_op" from throwing, so only an
		// exact Boolean true turns decoding on.
		if (Boolean.TRUE.equals(args.get("bmp_op"))) {
			args.put("bitmap", BitmapFactory.decodeStream(stream));
		}
		return super.parseStream(stream, args);
	}
}
