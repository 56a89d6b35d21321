/*
 * Runs a search through host.device and checks where it goes: the script receives the words as one
 * query, and the suggestion provider keeps it as a recent query. The provider is read twice,
 * through the standard search-suggestion path and through a plain content query.
 */
package com.lorrilin.cor5C7Cthermostat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.SearchManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.SearchRecentSuggestions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import host.KonyHost;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	@Test
	public void aSearchIsPassedToTheScriptAndKeptAsARecentQuery() throws Exception {
		KonyHost host = new KonyHost(System.out);
		host.start();
		// The words away and mode arrive joined as "away mode"; the first callback carries it
		// alone, the second adds a null.
		host.device("search", "away", "mode");
		assertArrayEquals(new Object[] { "away mode" }, host.callbacks.get(0));
		assertArrayEquals(new Object[] { "away mode", null }, host.callbacks.get(1));
		// The authority plus SUGGEST_URI_PATH_QUERY is the path a search dialog queries for its
		// suggestions.
		Uri uri = Uri.parse("content://" + Cor5C7CSearchSuggestionProvider.AUTHORITY + "/" + SearchManager.SUGGEST_URI_PATH_QUERY);
		assertEquals(List.of("away mode"), KonyHost.suggestions(uri, ""));
	}

	@Test
	public void aQueryWithoutSelectionArgumentsAnswersTheRecentQueries() throws Exception {
		KonyHost host = new KonyHost(System.out);
		host.start();
		host.device("search", "away", "mode");
		Uri uri = Uri.parse("content://" + Cor5C7CSearchSuggestionProvider.AUTHORITY + "/suggestions");
		// With no selection and no arguments the provider answers its whole history, here one row,
		// in the two-line projection.
		try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(uri,
				SearchRecentSuggestions.QUERIES_PROJECTION_2LINE, null, null, null)) {
			assertEquals(1, c.getCount());
			c.moveToFirst();
			assertEquals("away mode", c.getString(SearchRecentSuggestions.QUERIES_PROJECTION_QUERY_INDEX));
		}
	}
}
