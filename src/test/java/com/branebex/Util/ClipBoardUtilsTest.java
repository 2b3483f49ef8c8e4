/*
 * Checks ClipBoardUtils against Robolectric's clipboard. An unset clipboard reads as an empty
 * string, and copied text reads back. A clip holding a URI reads as that URI's string, and one
 * holding an Intent reads as the intent's intent-scheme URI.
 */
package com.branebex.Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClipBoardUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void copiedTextReadsBack() {
        assertEquals("", ClipBoardUtils.readFromClipboard(context));
        assertTrue(ClipBoardUtils.copyToClipboard(context, "floating head"));
        assertEquals("floating head", ClipBoardUtils.readFromClipboard(context));
    }

    @Test
    public void aClipHoldingAUriOrAnIntentReadsAsItsText() {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is empty and the only item is the URI.
        clipboard.setPrimaryClip(ClipData.newRawUri("", Uri.parse("content://com.example.notes/note/1")));
        assertEquals("content://com.example.notes/note/1", ClipBoardUtils.readFromClipboard(context));

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://example.com/"));
        clipboard.setPrimaryClip(ClipData.newIntent("", intent));
        // The expected text comes from the same toUri call, so the test does not fix the intent
        // URI format itself.
        assertEquals(intent.toUri(Intent.URI_INTENT_SCHEME), ClipBoardUtils.readFromClipboard(context));
    }
}
