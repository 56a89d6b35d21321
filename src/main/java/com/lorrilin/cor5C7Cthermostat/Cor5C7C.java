/*
 * The main activity keeps a static reference to its latest instance and handles search intents
 * sent to the running activity. A search intent's query and extra data are saved as a recent
 * suggestion and then passed to the search adapter's done callback. Any other intent goes to the
 * base handling.
 */
package com.lorrilin.cor5C7Cthermostat;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.provider.SearchRecentSuggestions;

import com.android.kony.connectors.KonyMainActivity;
import com.solvavo.search.SearchDataAdapter;

public  class Cor5C7C extends KonyMainActivity {
    private static Cor5C7C context ;

    @Override
    public void onCreate(Bundle bundle) {

        // Set before super.onCreate so that getActivityContext already returns this instance
        // during the base setup.
        context = this;

        super.onCreate(bundle);
       
    }

    public static Cor5C7C getActivityContext() {
        return context;
    }
    
    
    @Override
    public void onNewIntent(Intent intent) {
    	
    	if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
    	     String searchText = intent.getStringExtra(SearchManager.QUERY);
    	     String contextData = intent.getStringExtra(
    	    		 SearchManager.EXTRA_DATA_KEY);
    	     
   
    	     SearchRecentSuggestions suggestions = new 
    	    		 SearchRecentSuggestions(this,
    	         Cor5C7CSearchSuggestionProvider.AUTHORITY, 
    	         Cor5C7CSearchSuggestionProvider.MODE);
    	     suggestions.saveRecentQuery(searchText, contextData);

    	     SearchDataAdapter searchAdapter = SearchDataAdapter.getInstance();
    	     searchAdapter.raiseOnDoneCallback(searchText, contextData);
    	} else {
    	     super.onNewIntent(intent);
    	}
    	
    }

    public int getAppSourceLocation() {
    	return 2;
    }

    
    
}
