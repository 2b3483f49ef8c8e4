package com.branebex.Util;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

public class ClipBoardUtils {

	@SuppressLint("NewApi")
	static public boolean copyToClipboard(Context ctx, String word) {
		boolean isCopied = false;
		try {

			// Before API 11 only android.text.ClipboardManager exists; ClipData arrived with
			// Honeycomb, and SuppressLint silences lint for that branch.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
				android.text.ClipboardManager clipboard = (android.text.ClipboardManager) ctx
						.getSystemService(Context.CLIPBOARD_SERVICE);
				clipboard.setText(word);
			} else {
				android.content.ClipboardManager clipboard = (android.content.ClipboardManager) ctx
						.getSystemService(Context.CLIPBOARD_SERVICE);

				ClipData clip = ClipData.newPlainText("", word);
				clipboard.setPrimaryClip(clip);
			}

			// Reached only if no exception was thrown, including a null clipboard service;
			// otherwise false is returned.
			isCopied = true;
		} catch (Exception e) {

		}
		return isCopied;

	}

	@SuppressLint("NewApi")
	static public String readFromClipboard(Context ctx) {

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {

			android.text.ClipboardManager clipboard = (android.text.ClipboardManager) ctx
					.getSystemService(Context.CLIPBOARD_SERVICE);

			return clipboard.hasText() ? clipboard.getText().toString() : "";
		} else {

			android.content.ClipboardManager clipboard = (android.content.ClipboardManager) ctx
					.getSystemService(Context.CLIPBOARD_SERVICE);

			ClipData clipData = clipboard.getPrimaryClip();

			if (clipData != null) {
				// Only the first item of the clip is read; any further items are ignored.
				ClipData.Item item = clipData.getItemAt(0);
				return coerceToText(ctx, item).toString();
			} else {
				// No clip at all gives an empty string, not null.
				return "";
			}

		}

	}

	/**
	 * Tries, in order: explicit text, the URI's content read as text, the intent as a URI string,
	 * and finally "".
	 */
	@SuppressLint("NewApi")
	public static CharSequence coerceToText(Context context,
			ClipData.Item mItem) {
		// If this Item has an explicit textual value, simply return that.
		CharSequence text = mItem.getText();
		if (text != null) {
			return text;
		}

		// If this Item has a URI value, try reading it as text.
		Uri uri = mItem.getUri();
		if (uri != null) {

			FileInputStream stream = null;

			try {
				// Asks the provider for any text MIME type; FileNotFoundException when none exists
				// falls through to returning the URI string.
				AssetFileDescriptor descr = context.getContentResolver()
						.openTypedAssetFileDescriptor(uri, "text/*", null);
				stream = descr.createInputStream();
				InputStreamReader reader = new InputStreamReader(stream,
						"UTF-8");

				// Copy the stream into a local string and use that as the text.
				StringBuilder builder = new StringBuilder(128);
				// Reads 8192 chars at a time; the whole content is held in memory.
				char[] buffer = new char[8192];
				int len;
				while ((len = reader.read(buffer)) > 0) {
					builder.append(buffer, 0, len);
				}
				return builder.toString();

			} catch (FileNotFoundException e) {
				// Unable to open content URI as text; fall back to the URI itself.

			} catch (IOException e) {
				Log.w("ClippedData", "Failure loading text", e);
				// An IOException makes the exception's own text the returned clip content.
				return e.toString();

			} finally {
				// The stream is closed on every path; a failing close is ignored.
				if (stream != null) {
					try {
						stream.close();
					} catch (IOException e) {
					}
				}
			}

			// If we couldn't open the URI, return the URI as a string.
			return uri.toString();
		}

		// If this Item has an Intent value, return its URI.
		Intent intent = mItem.getIntent();
		if (intent != null) {
			return intent.toUri(Intent.URI_INTENT_SCHEME);
		}

		return "";
	}
}
