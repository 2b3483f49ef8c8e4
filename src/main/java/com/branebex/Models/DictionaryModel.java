package com.branebex.Models;

/**
 * One dictionary row as built by DBHelper.getTranslationByWord, with one field per table column.
 */
public class DictionaryModel {
	public long id;
	public String word;
	public String primary;
	public String secondry;
	public String transatedWord;
	public String serviceProvider;
}
