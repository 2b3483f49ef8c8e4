/*
 * Exercises DBHelper against Robolectric's SQLite. The first test stores two translations and
 * checks that a lookup matches only when word, source language, target language and provider all
 * agree, then checks counting, listing, updating and deleting by id. The second checks that
 * clipboard words are listed in insertion order and that a suggested word lands in the suggestion
 * table.
 */
package com.branebex.Models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.DatabaseUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

    @Test
    public void aStoredTranslationIsFoundCountedListedUpdatedAndDeleted() {
        DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
        db.insertWord("house", "maison", "en", "fr", "Yandex");
        db.insertWord("tree", "arbre", "en", "fr", "Yandex");

        List<DictionaryModel> found = db.getTranslationByWord("house", "en", "fr", "Yandex");
        assertEquals(1, found.size());
        assertEquals("maison", found.get(0).transatedWord);
        // Each of these three lookups changes one key of the stored house row, so each must find
        // nothing.
        assertTrue(db.getTranslationByWord("house", "de", "fr", "Yandex").isEmpty());
        assertTrue(db.getTranslationByWord("house", "en", "de", "Yandex").isEmpty());
        assertTrue(db.getTranslationByWord("house", "en", "fr", "Globse").isEmpty());
        assertEquals(2, db.numberOfRows());
        assertEquals(Arrays.asList("house", "tree"), db.getAllDictionary());

        int id = (int) found.get(0).id;
        // The update passes no provider, yet the Yandex lookup below still finds the row, so
        // provider and translation are kept while word and languages change.
        db.updateWord(id, "home", "en", "de");
        assertEquals("maison", db.getTranslationByWord("home", "en", "de", "Yandex").get(0).transatedWord);
        // The old key no longer matches, so the row was changed in place rather than copied.
        assertTrue(db.getTranslationByWord("house", "en", "fr", "Yandex").isEmpty());

        assertEquals(Integer.valueOf(1), db.deleteWord(id));
        // Deleting an id that was already removed returns 0 rows, not an error.
        assertEquals(Integer.valueOf(0), db.deleteWord(id));
        assertEquals(Arrays.asList("tree"), db.getAllDictionary());
    }

    @Test
    public void clipboardAndSuggestedWordsAreKept() {
        DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
        db.insertClipboardWord("first");
        db.insertClipboardWord("second");
        assertEquals(Arrays.asList("first", "second"), db.getClipboardWords());

        db.insertSuggestedWord("switcher");
        // The suggested word is read straight from the table by SQL, using DBHelper's public table
        // and column names.
        assertEquals("switcher", DatabaseUtils.stringForQuery(db.getReadableDatabase(),
                "select " + DBHelper.SUGGESTION_COLUMN_WORD + " from " + DBHelper.SUGGESTION_TABLE_NAME, null));
    }
}
