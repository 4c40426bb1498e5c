/*
 * Lists the doctors or services the server returns for the query handed in by the caller, lets the
 * user narrow them by typing, and returns the tapped one as the activity's result. onCreate builds
 * the URL from the intent extra, wires the row tap and the text watcher, then starts
 * ParseJSonDataClass. That task fetches and parses on a background thread into SearchList; its
 * onPostExecute, on the UI thread, hides the progress bar, toasts any error and only then creates
 * the adapter, so filtering has nothing to act on until the data is in.
 */
package cyvoro.yyy.eyecare;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchActivity extends ActionBarActivity {

    /**
     * Null until the load has been handled, which is why the text watcher checks it before
     * filtering.
     */
    ListAdapterSearsh listAdapterSearsh;

    /**
     * Filled only by the background task, before the adapter that shows it exists.
     */
    ArrayList<Search> SearchList = new ArrayList<Search>();

    ListView listView;

    ProgressBar progressBar;

    EditText editText;

    String HttpURL;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_list);

        // "doctors=<id or 0>" or "sub_service_groub=<id or 0>" from Available_Time
        HttpURL = "http://203.0.113.10/androidz/Search.php?" + getIntent().getStringExtra(Available_Time.PostTableName);

        editText = (EditText) findViewById(R.id.edittext1);
        listView = (ListView) findViewById(R.id.listView1);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);

        // return the choice as "<id>=<name>"
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taken from the adapter rather than from SearchList, so it is whatever item the
                // adapter holds at the tapped position.
                Search ListViewClickData = (Search) parent.getItemAtPosition(position);
                Intent intent = new Intent();
                // For id 2 and a name N, the result text is "2=N".
                intent.putExtra(Intent.EXTRA_TEXT, ListViewClickData.getSubID() + "=" + ListViewClickData.getSubName());
                setResult(RESULT_OK, intent);
                // Closes the screen so the result goes back to the activity that started it.
                finish();
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence stringVar, int start, int before, int count) {
                if (listAdapterSearsh != null) {
                    // Text typed before the load finishes is never applied later, so the list then
                    // shows every row until the text changes again.
                    listAdapterSearsh.getFilter().filter(stringVar.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });

        new ParseJSonDataClass().execute();
    }

    private class ParseJSonDataClass extends AsyncTask<Void, Void, Void> {

        /**
         * Non-null only when the server answered with a status other than 200; network and JSON
         * failures just print a stack trace and leave it null, so they show no toast.
         */
        String ErrorMessage;

        @Override
        protected Void doInBackground(Void... arg0) {
            HttpServiceClass httpServiceClass = new HttpServiceClass(HttpURL);
            try {
                httpServiceClass.ExecutePostRequest();
                if (httpServiceClass.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    // Expects a top-level JSON array whose objects each hold Name and id; a
                    // missing key throws out of the loop, and the rows added before it are kept.
                    JSONArray jsonArray = new JSONArray(httpServiceClass.getResponse());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        SearchList.add(new Search(jsonObject.getString("Name"), jsonObject.getString("id")));
                    }
                } else {
                    ErrorMessage = httpServiceClass.getErrorMessage();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Hidden on every outcome, success or failure.
            progressBar.setVisibility(View.INVISIBLE);
            if (ErrorMessage != null) {
                Toast.makeText(SearchActivity.this, ErrorMessage, Toast.LENGTH_SHORT).show();
            }
            // Built even after a failure, over whatever rows were parsed, possibly none.
            listAdapterSearsh = new ListAdapterSearsh(SearchActivity.this, R.layout.searsh_layout, SearchList);
            listView.setAdapter(listAdapterSearsh);
        }
    }
}
