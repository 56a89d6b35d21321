package com.lorrilin.cor5C7Cthermostat;

import android.content.SearchRecentSuggestionsProvider;
import android.database.Cursor;
import android.net.Uri;

import com.solvavo.search.SearchDataAdapter;

public class Cor5C7CSearchSuggestionProvider extends SearchRecentSuggestionsProvider {
	public static final String AUTHORITY = "com.lorrilin.cor5C7Cthermostat.Cor5C7CSuggestionProvider";
	/**
	 * Records queries in two-line mode, so the second argument of saveRecentQuery is stored with
	 * each query.
	 */
	public static final int MODE = DATABASE_MODE_QUERIES | DATABASE_MODE_2LINES;
	private SearchDataAdapter mSearchAdapter;
	
	public Cor5C7CSearchSuggestionProvider() {
	    setupSuggestions(AUTHORITY, MODE);
	}
	
	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// No arguments or an empty first argument returns stored recent queries. Any other text goes
		// to the search adapter, which supplies the cursor.
		if (selectionArgs == null || selectionArgs[0].equals("")) {
			return super.query(uri, projection, selection, selectionArgs, sortOrder);
		} else {
			if (mSearchAdapter == null) {
				mSearchAdapter = SearchDataAdapter.getInstance();
			}
			mSearchAdapter.raiseOnTextChangeCallback(selectionArgs[0]);
			return mSearchAdapter.getDataCursor(selectionArgs[0]);
		}
	}


}
