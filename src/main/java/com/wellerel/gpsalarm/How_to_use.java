/*
 * Shows the app's usage instructions as a scrollable list, one numbered instruction per row. The
 * seven instruction strings are fixed in code, and an ArrayAdapter binds each one to a row view.
 */
package com.wellerel.gpsalarm;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class How_to_use extends AppCompatActivity {

    ListView listView;
    /**
     * The RequiresApi annotation only tells lint that this method needs API level 21 or higher; it
     * performs no check at runtime.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.how_to_use);

        listView = findViewById(R.id.lvitems);

        // The numbers are part of each string, so the list shows them in array order, and any
        // entry added or removed means renumbering the text by hand.
        String[] points = new String[] { "1. The button located at top right corner on the Map is to locate your present Location." ,"2. The EditText Located below the Toolbar is to enter your destination Address.", "3. After entering your destination press the search button beside edit text. Your destination will be shown on the Map","4. To set Alarm First search for the destination location and press the Alarm icon on the ActionBar or Toolbar. Alarm has been set for the place. When you reach the place then the alarm automatically triggers.","5. To cancel Alarm press on the Cancel Alarm icon on the Action Bar.Your alarm will be turned off.","6. You can also drag the pointer to check location Names and Places." ,"7. When Alarm starts you will be notified with a notification. Click on the notification to open the app and Click on the stop button in toolbar."};

        // Each string is placed in the TextView with id tvpoints inside the how_to_use_points row
        // layout, so that layout must contain a view with this id.
        ArrayAdapter<String> adapter=new ArrayAdapter<String>

                (this,R.layout.how_to_use_points,R.id.tvpoints,points);

        listView.setAdapter(adapter);

    }

}
