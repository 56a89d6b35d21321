// Stand-in for the script runtime's search bridge (com.solvavo.search.SearchDataAdapter): it passes the search
// text on to the script's callbacks and answers with a cursor of the suggestions the script gave it.
package com.solvavo.search;

import android.app.SearchManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.provider.BaseColumns;

import com.solvavo.vm.Function;

import java.util.ArrayList;
import java.util.List;

public class SearchDataAdapter {

	private static final SearchDataAdapter instance = new SearchDataAdapter();

	private Function onDone;
	private Function onTextChange;
	private final List<String> suggestions = new ArrayList<>();

	public static SearchDataAdapter getInstance() {
		return instance;
	}

	/** What the script registers: its callbacks and its suggestions. */
	public void setCallbacks(Function onDone, Function onTextChange, List<String> suggestions) {
		this.onDone = onDone;
		this.onTextChange = onTextChange;
		this.suggestions.clear();
		if (suggestions != null) {
			this.suggestions.addAll(suggestions);
		}
	}

	public void raiseOnDoneCallback(String text, String data) {
		call(onDone, new Object[] { text, data });
	}

	public void raiseOnTextChangeCallback(String text) {
		call(onTextChange, new Object[] { text });
	}

	public Cursor getDataCursor(String text) {
		MatrixCursor cursor = new MatrixCursor(new String[] { BaseColumns._ID, SearchManager.SUGGEST_COLUMN_TEXT_1,
				SearchManager.SUGGEST_COLUMN_QUERY });
		int id = 0;
		for (String s : suggestions) {
			if (text == null || s.toLowerCase().contains(text.toLowerCase())) {
				cursor.addRow(new Object[] { id++, s, s });
			}
		}
		return cursor;
	}

	private static void call(Function f, Object[] args) {
		if (f == null) {
			return;
		}
		try {
			f.execute(args);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
