/*
 * Shows the activity_main layout and logs one info line on creation; nothing else happens here.
 */
package fcm.android.cor;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Log.i("MainActivity FCM Token","Inside FCM MainActivity ");
    }
}
