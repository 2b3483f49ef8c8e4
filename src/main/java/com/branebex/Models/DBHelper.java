/*
 * Keeps a local SQLite store with three tables: dictionary translations keyed by word, language
 * pair and provider, plus word lists for clipboard and suggestions. The constructor opens the
 * database once and keeps it in a field that the insert, query, update and delete methods share.
 * Queries turn cursor rows into Strings or DictionaryModel objects and close the cursor before
 * returning.
 */
package com.branebex.Models;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DBHelper extends SQLiteOpenHelper {

	public static final String DATABASE_NAME = "DataBase.db";
	public static final String DICTIONARY_TABLE_NAME = "Dictionary";
	public static final String ClIPBOARD_TABLE_NAME = "clipboard";
	public static final String SUGGESTION_TABLE_NAME = "Suggested";

	public static final String DICTIONARY_COLUMN_ID = "id";
	public static final String DICTIONARY_COLUMN_WORD = "word";
	public static final String DICTIONARY_COLUMN_TRANSLATEDWORD = "translatedword";
	public static final String DICTIONARY_COLUMN_PRIMARY = "fromlang";
	public static final String DICTIONARY_COLUMN_SECONDRY = "tolang";

	public static final String DICTIONARY_COLUMN_SERVICEPROVIDER = "serviceprovider";

	public static final String CLIPBOARD_COLUMN_ID = "id";
	public static final String CLIPBOARD_COLUMN_WORD = "clipboardword";
	public static final String CLIPBOARD_COLUMN_TIMESTAMP = "timeStamp";

	public static final String SUGGESTION_COLUMN_ID = "id";
	public static final String SUGGESTION_COLUMN_WORD = "Suggested";

	/**
	 * Opened by the constructor and used by the data methods; getAllDictionary alone opens its own
	 * handle.
	 */
	SQLiteDatabase db;
	private HashMap hp;

	public DBHelper(Context context) {
		// Raising this version runs onUpgrade, which drops the tables and all their rows.
		super(context, DATABASE_NAME, null, 1);
		// Opening here runs onCreate on first use, or onUpgrade after a version bump, so the
		// tables exist before any data method touches db.
		db = this.getReadableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Each id column is an integer primary key, so SQLite assigns it when an insert leaves it
		// out, as every insert method here does.
		db.execSQL(
				"create table " + DICTIONARY_TABLE_NAME 
				+ "(" 
				+ DICTIONARY_COLUMN_ID + " integer primary key,"
				+ DICTIONARY_COLUMN_WORD + " text," 
				+ DICTIONARY_COLUMN_PRIMARY + " text," 
				+ DICTIONARY_COLUMN_SECONDRY + " text,"
				+ DICTIONARY_COLUMN_SERVICEPROVIDER + " text,"
				+ DICTIONARY_COLUMN_TRANSLATEDWORD + " text"
				+ ")");

		db.execSQL("create table " + ClIPBOARD_TABLE_NAME 
				+ "("
				+ CLIPBOARD_COLUMN_ID + " integer primary key," 
				+ CLIPBOARD_COLUMN_WORD + " text"
				+ ")"
				);

		db.execSQL("create table " + SUGGESTION_TABLE_NAME
				+ "("
				+ SUGGESTION_COLUMN_ID + " integer primary key,"
				+ SUGGESTION_COLUMN_WORD + " text"
				+ ")"
				);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Upgrade keeps no data: the tables are dropped and then rebuilt by onCreate.
		db.execSQL("DROP TABLE IF EXISTS " + DICTIONARY_TABLE_NAME);
		db.execSQL("DROP TABLE IF EXISTS " + ClIPBOARD_TABLE_NAME);
		db.execSQL("DROP TABLE IF EXISTS " + SUGGESTION_TABLE_NAME);
		onCreate(db);
	}

	public boolean insertSuggestedWord(String word) {
		ContentValues contentValues = new ContentValues();
		// Duplicates are not checked, so inserting the same word twice gives two rows. The value
		// db.insert returns is not inspected, so true comes back even if no row was written.
		contentValues.put(SUGGESTION_COLUMN_WORD, word);
		db.insert(SUGGESTION_TABLE_NAME, null, contentValues);
		return true;
	}
	
	
	public boolean insertClipboardWord(String word) {
		ContentValues contentValues = new ContentValues();
		contentValues.put(CLIPBOARD_COLUMN_WORD, word);
		db.insert(ClIPBOARD_TABLE_NAME, null, contentValues);
		return true;
	}
	
	
	public List<String> getClipboardWords() {
		
		
		// Reads every row of the clipboard table; an empty table yields an empty list, never null.
		Cursor res = db.rawQuery("select * from " + ClIPBOARD_TABLE_NAME,
				null);
		List<String> clipBoardWords = new ArrayList<String>();
		while (res.moveToNext()) {
			String word = res.getString(res
					.getColumnIndex(CLIPBOARD_COLUMN_WORD));
			clipBoardWords.add(word);
		}
		res.close();
		return clipBoardWords;
	}
	
	
	/**
	 * Columns are filled by name, so only the argument order matters to callers: translatedWord is
	 * the second argument.
	 */
	public boolean insertWord(String word, String translatedWord,String primary,
			String secondry, String serviceProvider) {
		ContentValues contentValues = new ContentValues();
		contentValues.put(DICTIONARY_COLUMN_WORD, word);
		contentValues.put(DICTIONARY_COLUMN_PRIMARY, primary);
		contentValues.put(DICTIONARY_COLUMN_SECONDRY, secondry);
		contentValues.put(DICTIONARY_COLUMN_TRANSLATEDWORD, translatedWord);
		contentValues.put(DICTIONARY_COLUMN_SERVICEPROVIDER, serviceProvider);

		db.insert(DICTIONARY_TABLE_NAME, null, contentValues);
		return true;
	}

	public List<DictionaryModel> getTranslationByWord(String WORD,
			String Primary, String Secondry,String Provider) {
		// All four columns must match exactly, through bound parameters. String.valueOf turns a
		// null argument into the text "null", so a null only matches rows holding that literal. No
		// match gives an empty list, and duplicate rows from insertWord all come back.
		Cursor res = db.rawQuery("select * from " + DICTIONARY_TABLE_NAME
				+ " where ("
				+ DICTIONARY_COLUMN_WORD + "=?" 
				+ " and "
				+ DICTIONARY_COLUMN_PRIMARY + "=?" 
				+ " and "
				+ DICTIONARY_COLUMN_SECONDRY + "=?" 
				+ " and "
				+ DICTIONARY_COLUMN_SERVICEPROVIDER+ "=?"
				+ ")"
				, new String[] { String.valueOf(WORD), String.valueOf(Primary),
						String.valueOf(Secondry), String.valueOf(Provider) });
		List<DictionaryModel> translationResults = new ArrayList<DictionaryModel>();
		while (res.moveToNext()) {
			long Id = res
					.getLong(res.getColumnIndex(DICTIONARY_COLUMN_ID));
			String word = res.getString(res
					.getColumnIndex(DICTIONARY_COLUMN_WORD));
			String primary = res.getString(res
					.getColumnIndex(DICTIONARY_COLUMN_PRIMARY));
			String secondry = res.getString(res
					.getColumnIndex(DICTIONARY_COLUMN_SECONDRY));
			String translated = res.getString(res
					.getColumnIndex(DICTIONARY_COLUMN_TRANSLATEDWORD));

			String provider = res.getString(res
					.getColumnIndex(DICTIONARY_COLUMN_SERVICEPROVIDER));

			DictionaryModel dictionary = new DictionaryModel();
			dictionary.id = Id;
			dictionary.word = word;
			dictionary.primary = primary;
			dictionary.secondry = secondry;
			dictionary.serviceProvider = provider;
			dictionary.transatedWord = translated;

			translationResults.add(dictionary);
		}
		res.close();
		return translationResults;
	}

	public int numberOfRows() {
		// Counts dictionary rows only; the long count from queryNumEntries is narrowed to int.
		int numRows = (int) DatabaseUtils.queryNumEntries(db,
				DICTIONARY_TABLE_NAME);
		return numRows;
	}

	/**
	 * Rewrites the word and both language columns for the row with this id, while translatedword
	 * and serviceprovider keep their old values. A missing id updates nothing and still returns
	 * true.
	 */
	public boolean updateWord(Integer id, String word, String primary,
			String secondry) {
		ContentValues contentValues = new ContentValues();
		contentValues.put(DICTIONARY_COLUMN_WORD, word);
		contentValues.put(DICTIONARY_COLUMN_PRIMARY, primary);
		contentValues.put(DICTIONARY_COLUMN_SECONDRY, secondry);

		db.update(DICTIONARY_TABLE_NAME, contentValues, "id = ? ",
				new String[] { Integer.toString(id) });
		return true;
	}

	public Integer deleteWord(Integer id) {
		// Returns how many rows were removed: 1 for an existing id, 0 when none matches.
		return db.delete(DICTIONARY_TABLE_NAME, "id = ? ",
				new String[] { Integer.toString(id) });
	}

	public ArrayList getAllDictionary() {
		ArrayList array_list = new ArrayList();

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor res = db.rawQuery("select * from " + DICTIONARY_TABLE_NAME,
				null);
		// On an empty table moveToFirst fails and isAfterLast is already true, so the loop body
		// never runs and an empty list is returned.
		res.moveToFirst();

		while (res.isAfterLast() == false) {
			array_list.add(res.getString(res
					.getColumnIndex(DICTIONARY_COLUMN_WORD)));
			res.moveToNext();
		}
		res.close();
		return array_list;
	}
}
