/*
 * Runs one Robolectric test from main and exits with 0 when it passes and 1 otherwise, printing
 * each failure's stack trace. The test starts Available_Time, waits until its progress bar is
 * hidden, then prints each listed row as name, date, time and id joined by " | ".
 */
package cyvoro.yyy.eyecare;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The host's part: Robolectric starts the launcher screen, Available_Time, which loads the free times
 * from the server (the stub, through -Dhttp.proxyHost/-Dhttp.proxyPort); this prints the rows it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Example.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // System.exit ends the JVM with this status whatever threads are still running.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void showFreeTimes() throws Exception {
        Available_Time activity = Robolectric.buildActivity(Available_Time.class).setup().get();
        // Waits on the progress bar rather than on a row count, so it needs no expected number of
        // rows.
        TestSupport.assertEventually(View.INVISIBLE, () -> activity.findViewById(R.id.progressbar).getVisibility());
        ListAdapter adapter = activity.listView.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A fresh row view for each position, built with no view to recycle.
            View row = adapter.getView(i, null, activity.listView);
            System.out.println(text(row, R.id.textviewName) + " | " + text(row, R.id.textviewDate) + " | "
                    + text(row, R.id.textviewTime) + " | " + text(row, R.id.textviewID));
        }
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
