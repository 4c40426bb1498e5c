/*
 * Sends one POST to a single URL and keeps the status code, status message and, for a 200 answer,
 * the body text, which callers read through the getters once ExecutePostRequest returns. Before
 * the first call the code is 0 and the message and body are null.
 */
package cyvoro.yyy.eyecare;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpServiceClass {

    private String Url;
    private int ResponseCode;
    private String ErrorMessage;
    /**
     * Assigned only on a 200 answer, so a reused instance that later gets another status still
     * holds the earlier body.
     */
    private String Response;

    public HttpServiceClass(String url) {
        this.Url = url;
    }

    public int getResponseCode() {
        return ResponseCode;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public String getResponse() {
        return Response;
    }

    // POSTs to the URL (its query holds the parameters) and keeps the code and, on 200, the body.
    public void ExecutePostRequest() throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(Url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // Opening and closing the output stream sends the POST with an empty body, so the
            // parameters travel only in the URL's query.
            connection.getOutputStream().close();
            ResponseCode = connection.getResponseCode();
            // Set for every status, 200 included, so callers must tell failure from the code
            // rather than from this being null.
            ErrorMessage = connection.getResponseMessage();
            if (ResponseCode == HttpURLConnection.HTTP_OK) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
                StringBuilder stringBuilder = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    // Every line, the last included, gets a '\n', so the stored body ends with one
                    // even if the server's did not.
                    stringBuilder.append(line).append('\n');
                }
                reader.close();
                Response = stringBuilder.toString();
            }
        } finally {
            // Runs even when connecting or reading throws, so the connection is released before
            // the exception reaches the caller.
            connection.disconnect();
        }
    }
}
