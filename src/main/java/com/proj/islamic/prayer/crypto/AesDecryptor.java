/*
 * Turns a hex string into bytes and decrypts them with one Cipher created in the constructor;
 * decrypt reinitialises that cipher with a key derived from keyText on every call, so an instance
 * serves one call at a time.
 */
package com.proj.islamic.prayer.crypto;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts hex-encoded AES/CBC/NoPadding data with a fixed IV.
 */
public final class AesDecryptor {
	private Cipher cipher;
	private IvParameterSpec ivSpec;
	private String ivString = "fedcba9876543210";
	
	public AesDecryptor() {
		ivSpec = new IvParameterSpec(ivString.getBytes());
		try {
			cipher = Cipher.getInstance("AES/CBC/NoPadding");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		}
	}
	
	public final byte[] decrypt(final String content, final String keyText) {		
		byte[] result = null;
		try {
			if ((content != null) && (content.length() != 0)) {
				// AES accepts only 16, 24 or 32 key bytes; with the 11-character prefix and ASCII
				// text, a 5-character keyText gives 16 bytes.
				final String key = "0123456789a" + keyText;
				final SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "AES");
				try {
					cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
					// With NoPadding the input must be a multiple of 16 bytes (32 hex characters),
					// and the output keeps any padding bytes.
					result = cipher.doFinal(AesDecryptor.hexToBytes(content));
				} catch (Exception e) {
					throw new Exception("[decrypt] " + e.getMessage());
				}
			} else {
				throw new Exception("Empty string");
			}
		} catch(Exception e) {
			throw AesDecryptor.<RuntimeException>sneakyThrow(e);
		}
		
		return result;
    }
	
	private static byte[] hexToBytes(final String str) {
		byte[] bytes = null;
		// Shorter than two characters gives null; an odd trailing character is dropped, and a
		// non-hex pair throws NumberFormatException.
		if ((str != null) && (str.length() >= 2)) {
			final int len = str.length() / 2;
			bytes = new byte[len];
			for (int i = 0; i < len; i++) {
				bytes[i] = (byte) Integer.parseInt(str.substring(i * 2, i * 2 + 2), 16);
			}
		}
		return bytes;
	}

	/** Rethrows a checked exception without declaring it. */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
		throw (T) thrown;
	}
}
