package cyvoro.yyy.eyecare;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import androidz.StubServer;

import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/** Starts the stub server once and points the JVM's HTTP proxy at it; waits for the app's background work. */
final class TestSupport {

    private TestSupport() {
    }

    static synchronized void startStub() throws Exception {
        if (System.getProperty("http.proxyPort") == null) {
            HttpServer server = StubServer.start(0, "stubs/data.txt");
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        }
    }

    /** Runs the main looper until actual gives expected (loads and filters finish on other threads). */
    static void assertEventually(Object expected, Supplier<Object> actual) throws InterruptedException {
        for (int i = 0; i < 500 && !expected.equals(actual.get()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(expected, actual.get());
    }

    /** The id of each row the list shows. */
    static List<String> ids(ListView listView) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; listView.getAdapter() != null && i < listView.getAdapter().getCount(); i++) {
            Object row = listView.getAdapter().getItem(i);
            ids.add(row instanceof Subject ? ((Subject) row).getSubID() : ((Search) row).getSubID());
        }
        return ids;
    }
}
