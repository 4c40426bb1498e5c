/*
 * Robolectric tests of the free-times screen, Available_Time, and the SearchActivity it opens, run
 * against the stub server reached through the JVM's HTTP proxy. start launches the stub once,
 * builds the activity and waits until the five ids in ALL are listed, so every test begins from
 * that state. choose drives one full round trip to SearchActivity and back, checking the extra it
 * was sent, its filtering and its result text. The tests cover row content, filtering, opening a
 * reservation, reloading after a choice, clearing the choices and toasting a server error.
 */
package cyvoro.yyy.eyecare;

import static cyvoro.yyy.eyecare.TestSupport.assertEventually;
import static cyvoro.yyy.eyecare.TestSupport.ids;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AvailableTimeTest {

    /**
     * Every free-time id of the unfiltered list, in list order; the list comparisons below depend
     * on that order.
     */
    private static final java.util.List<String> ALL = asList("101", "102", "103", "104", "105");

    private Available_Time activity;

    @Before
    public void start() throws Exception {
        TestSupport.startStub();
        // setup carries the activity through create, start and resume, so onCreate's load has
        // begun.
        activity = Robolectric.buildActivity(Available_Time.class).setup().get();
        // Idles the main looper until the background load has filled the list.
        assertEventually(ALL, () -> ids(activity.listView));
    }

    private EditText edit(int id) {
        return (EditText) activity.findViewById(id);
    }

    /** Taps the image, checks what SearchActivity was asked for, taps its row and hands its result back. */
    private void choose(int image, String extra, int row, String chosen) throws Exception {
        activity.findViewById(image).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(extra, search.getStringExtra(Available_Time.PostTableName));

        SearchActivity searchActivity = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
        // Three rows is the unfiltered answer for both the doctor search and the service search
        // used here.
        assertEventually(3, () -> ids(searchActivity.listView).size());
        ((EditText) searchActivity.findViewById(R.id.edittext1)).setText("u");
        // Typing "u" goes through the text watcher and must leave one row; the filter runs off the
        // main thread, hence the wait.
        assertEventually(1, () -> ids(searchActivity.listView).size());
        // A null constraint restores all rows, so the tapped position refers to the full list.
        searchActivity.listAdapterSearsh.getFilter().filter(null);
        assertEventually(3, () -> ids(searchActivity.listView).size());
        // Goes through the list's item-click listener, as a real tap does.
        shadowOf(searchActivity.listView).performItemClick(row);
        assertEquals(Activity.RESULT_OK, shadowOf(searchActivity).getResultCode());
        Intent result = shadowOf(searchActivity).getResultIntent();
        assertEquals(chosen, result.getStringExtra(Intent.EXTRA_TEXT));
        // The search screen must close itself once it has set the result.
        assertTrue(searchActivity.isFinishing());
        // Hands the result to Available_Time as if the search screen had returned it.
        shadowOf(activity).receiveResult(search, Activity.RESULT_OK, result);
    }

    @Test
    public void loadsAndShowsTheFreeTimes() {
        // The bar is hidden once the load's result has been handled.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.progressbar).getVisibility());
        // Position 1 is the second free time, id 102.
        View row = activity.listView.getAdapter().getView(1, null, activity.listView);
        assertEquals("Dr. Huda", ((TextView) row.findViewById(R.id.textviewName)).getText().toString());
        assertEquals("2027-01-04", ((TextView) row.findViewById(R.id.textviewDate)).getText().toString());
        assertEquals("10:30", ((TextView) row.findViewById(R.id.textviewTime)).getText().toString());
        assertEquals("102", ((TextView) row.findViewById(R.id.textviewID)).getText().toString());
    }

    @Test
    public void typingNarrowsTheRowsToThoseHoldingTheText() throws Exception {
        edit(R.id.edittext1).setText("salem");
        // Only the rows holding "salem", ids 101 and 104, remain; emptying the field then brings
        // all five back.
        assertEventually(asList("101", "104"), () -> ids(activity.listView));
        edit(R.id.edittext1).setText("");
        assertEventually(ALL, () -> ids(activity.listView));
        // Filtering the adapter directly, without the text field, narrows the list the same way.
        activity.listAdapter.getFilter().filter("omar");
        assertEventually(asList("103"), () -> ids(activity.listView));
        activity.listAdapter.getFilter().filter(null);
        assertEventually(ALL, () -> ids(activity.listView));
    }

    @Test
    public void typingBeforeTheFirstResponseArrivesWaitsForIt() throws Exception {
        // Built with create and start only, and the looper is not idled, so the text is set before
        // the load's result is handled.
        Available_Time early = Robolectric.buildActivity(Available_Time.class).create().start().get();
        ((EditText) early.findViewById(R.id.edittext1)).setText("salem");
        // All five rows show after the load, not only those holding "salem": text typed before the
        // data arrives has no effect.
        assertEventually(ALL, () -> ids(early.listView));
    }

    @Test
    public void tappingARowOpensTheReservationForItsId() {
        // Position 2 is the row with id 103.
        shadowOf(activity.listView).performItemClick(2);
        // The tap toasts the row's doctor name before opening the reservation.
        assertEquals("Dr. Omar", ShadowToast.getTextOfLatestToast());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(reservation.class.getName(), intent.getComponent().getClassName());
        assertEquals("103", intent.getStringExtra("ListViewValue"));

        reservation screen = Robolectric.buildActivity(reservation.class, intent).setup().get();
        String shown = ((TextView) screen.findViewById(R.id.textviewID)).getText().toString();
        // Only checks that the id appears, so the wording around it in the string resource can
        // change.
        assertTrue(shown, shown.contains("103"));
    }

    @Test
    public void choosingADoctorFillsItAndReloadsItsTimes() throws Exception {
        // No service is chosen yet, so the doctor search asks for every doctor with "doctors=0".
        choose(R.id.imageDoctor, "doctors=0", 1, "2=Dr. Huda");
        assertEquals("Dr. Huda", edit(R.id.textDoctor).getText().toString());
        assertEquals("2", edit(R.id.doctor_ID).getText().toString());
        // After the reload only doctor 2's free times, 102 and 105, remain.
        assertEventually(asList("102", "105"), () -> ids(activity.listView));
    }

    @Test
    public void choosingAServiceFillsItReloadsAndNarrowsTheDoctorSearch() throws Exception {
        // Position 1 of the service search is service 2.
        choose(R.id.imageService, "sub_service_groub=0", 1, "2=Contact lenses");
        assertEquals("Contact lenses", edit(R.id.textService).getText().toString());
        assertEquals("2", edit(R.id.category_ID).getText().toString());
        assertEventually(asList("102", "103", "105"), () -> ids(activity.listView));

        activity.findViewById(R.id.imageDoctor).performClick();
        // With service 2 chosen, the next doctor search asks only for doctors giving that service.
        assertEquals("doctors=2", shadowOf(activity).getNextStartedActivity().getStringExtra(Available_Time.PostTableName));
    }

    @Test
    public void emptyingAFieldOrLeavingTheSearchClearsTheIdsAndReloads() throws Exception {
        choose(R.id.imageDoctor, "doctors=0", 1, "2=Dr. Huda");
        assertEventually(asList("102", "105"), () -> ids(activity.listView));
        // Emptying the doctor name at once clears its id field and reloads every free time.
        edit(R.id.textDoctor).setText("");
        assertEquals("", edit(R.id.doctor_ID).getText().toString());
        assertEventually(ALL, () -> ids(activity.listView));

        choose(R.id.imageService, "sub_service_groub=0", 2, "3=Glaucoma check");
        assertEventually(asList("101", "104"), () -> ids(activity.listView));
        activity.findViewById(R.id.imageDoctor).performClick();
        // Returning from a search with RESULT_CANCELED and no data clears the service fields as
        // well, and the list reloads unfiltered.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals("", edit(R.id.textService).getText().toString());
        assertEquals("", edit(R.id.category_ID).getText().toString());
        assertEventually(ALL, () -> ids(activity.listView));
    }

    @Test
    public void aServerErrorIsToasted() throws Exception {
        // A non-numeric id makes the stub server answer 400, whose status message "Bad Request" is
        // what gets toasted.
        edit(R.id.category_ID).setText("x");
        // Calling ReNew directly starts the reload that sends the bad id.
        activity.ReNew();
        assertEventually("Bad Request", ShadowToast::getTextOfLatestToast);
    }
}
