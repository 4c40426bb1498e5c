/*
 * Shows a single line naming the chosen free time: the "ListViewValue" extra is formatted into the
 * reservation_for string and set on the textviewID view.
 */
package cyvoro.yyy.eyecare;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.widget.TextView;

public class reservation extends ActionBarActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reservation);
        // the id of the free time chosen in Available_Time
        TextView textTime = (TextView) findViewById(R.id.textviewID);
        textTime.setText(getString(R.string.reservation_for, getIntent().getStringExtra("ListViewValue")));
    }
}
