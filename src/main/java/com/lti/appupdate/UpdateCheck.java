/*
 * Bridges a script callback to ForceUpdateChecker: registerUpdate builds a checker on the current
 * activity and runs its check at once, and if the check reports an update, the callback receives
 * two label strings. redirectStore opens a given URL in a new task through a view intent.
 */
package com.lti.appupdate;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.solvavo.android.KonyMain;
import com.solvavo.vm.Function;

public class UpdateCheck {

    public static void registerUpdate(final Function callBack){
        Log.d("dbg","method called"+KonyMain.getActivityContext());
        ForceUpdateChecker.with(KonyMain.getActivityContext()).onUpdateNeeded(new ForceUpdateChecker.OnUpdateNeededListener() {
            @Override
            public void onUpdateNeeded(String updateUrl) {
                try {
                    callBack.execute(new Object[]{"onUpdateNeeded","onUpdateNeeded"});
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        }).check();
    }

    private static void redirectStore(String updateUrl) {

        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        KonyMain.getActivityContext().startActivity(intent);

    }
}
