/*
 * Lists rows of name, date, time and ID fetched from a server, and lets the user narrow them by a
 * service category and a doctor. Both choices come from SearchActivity: tapping a picker image
 * records the table to search in Table, and onActivityResult splits the returned "id=name" text
 * into a visible field and a hidden ID field. Changes to those ID fields rebuild HttpURL and start
 * ParseJSonDataClass, which parses the JSON reply off the UI thread into SubjectList and then
 * replaces the ListView adapter. The top search box filters only rows already loaded, and tapping
 * a row opens reservation with that row's ID.
 */
package cyvoro.yyy.eyecare;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Available_Time extends ActionBarActivity {

    /**
     * Each load appends every row's id here.
     */
    List<String> IdList = new ArrayList<String>();

    ListAdapter listAdapter;

    ProgressBar progressBar;

    ImageView IM_Doctor, IM_Service;

    ArrayList<Subject> SubjectList = new ArrayList<Subject>();

    ListView listView;

    public static final String PostTableName = "" ;

    /**
     * Each ParseJSonDataClass run reads this address, and ReNew and onActivityResult replace it
     * with one that carries the category and doctor IDs.
     */
    String HttpURL = "http://203.0.113.10/androidz/Available_Doctors.php";
    String TableToSellect, tempID;
    EditText editText, Service, Doctor, Table, Category_ID, Doctor_ID;
    HashMap<String, String> hashMap = new HashMap<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_available_time);
        //for logo image
        setTitle(null);
        Toolbar topToolBar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(topToolBar);
        topToolBar.setLogo(R.drawable.logo2);
        topToolBar.setLogoDescription(getResources().getString(R.string.logo_desc));



        //listview searsh
        editText = ( EditText ) findViewById(R.id.edittext1);
    }

    @Override
    public void onStart() {
        super.onStart();
        Service = (EditText) findViewById(R.id.textService);
        Doctor = (EditText) findViewById(R.id.textDoctor);
        Table = (EditText) findViewById(R.id.Table);
        Category_ID = (EditText) findViewById(R.id.category_ID);
        Doctor_ID = (EditText) findViewById(R.id.doctor_ID);


        IM_Service =(ImageView)findViewById(R.id.imageService);
        IM_Doctor =(ImageView)findViewById(R.id.imageDoctor);
        //listview searsh
        listView = ( ListView ) findViewById(R.id.listView1);
        progressBar = ( ProgressBar ) findViewById(R.id.progressbar);

        listView.setTextFilterEnabled(true);
        // listView item click
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter holds Subject items, so the tapped row casts back to its Subject,
                // and its ID goes to reservation under the "ListViewValue" extra.
                Subject ListViewClickData = (Subject) parent.getItemAtPosition(position);
                Toast.makeText(Available_Time.this,ListViewClickData.getSubName(),Toast.LENGTH_SHORT).show();
                Intent intent=new Intent(Available_Time.this,reservation.class);
                intent.putExtra("ListViewValue",ListViewClickData.getSubID());
                startActivity(intent);

            }
        });

        //text watcher edittext searsh
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence stringVar, int start, int before, int count) {

                // listAdapter stays null until the first load finishes, so typing before then does
                // nothing. After that, typing filters the loaded rows without a new request.
                if (listAdapter != null) {
                    listAdapter.getFilter().filter(stringVar.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });

        Doctor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence stringVar, int start, int before, int count) {

                // Only an emptied field counts here. Clearing the doctor name also clears its ID
                // and reloads without that doctor, while typing a name changes nothing until a
                // pick returns from SearchActivity.
                if (Doctor.getText().length()<1) {
                    Doctor_ID.setText("");
                    ReNew();
                }
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });

        Service.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence stringVar, int start, int before, int count) {

                // The same rule applies to the service field and its category ID.
                if (Service.getText().length()<1) {
                    Category_ID.setText("");
                    ReNew();
                }
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });

        IM_Doctor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Table records which picker was used, so that onActivityResult knows which pair
                // of fields the returned value fills.
                Table.setText("doctors");
                CheckActivityID();
            }
        });
        IM_Service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Table.setText("sub_service_groub");
                CheckActivityID();
            }
        });

        new ParseJSonDataClass(this).execute();

    }

    public void ReNew() {
        // The category ID and doctor ID are joined with "]". For category 3 and no doctor, the
        // query ends in category=3].
        HttpURL = "http://203.0.113.10/androidz/Available_Doctors.php?category=" + Category_ID.getText().toString() + "]" + Doctor_ID.getText().toString();
        new ParseJSonDataClass(this).execute();
    }

    public void CheckActivityID () {
        //Check if search box edited ->get id
        TableToSellect = Table.getText().toString() + "=" + "0";
        if (Category_ID.getText().length() > 0) {
            TableToSellect = Table.getText().toString() + "=" + Category_ID.getText().toString();
        }
        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra(PostTableName, TableToSellect);
        // The request code lets onActivityResult tell this result apart from results of other
        // activities.
        startActivityForResult(intent, SEARCH_ACTIVITY_REQUEST_CODE);
    }
    //request code for searchactivity
    private static final int SEARCH_ACTIVITY_REQUEST_CODE = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Read from Table because the returned intent does not say which picker it came from.
        String table = Table.getText().toString();
        //check searchactivity request code *0
        switch(requestCode){
            //if request code=0
            case SEARCH_ACTIVITY_REQUEST_CODE:
                //if other activity end with ok ->show results
                if (resultCode == RESULT_OK&&table.contains("doctors")){
                    //catch data from other activity using
                    String returnString=data.getStringExtra(Intent.EXTRA_TEXT);
                    //setText with splited data split each "=" alone
                    String[] separated = returnString.split("=");
                    // The returned text is "id=name", so "7=Retina" puts Retina in the visible
                    // field and 7 in the ID field. A value with no "=" has no index 1 and throws
                    // ArrayIndexOutOfBoundsException.
                    Doctor.setText(separated[1]);

                    Doctor_ID.setText(separated[0]);
                }
                else if (resultCode == RESULT_OK&&table.contains("sub_service_groub")){
                    //catch data from other activity using
                    String returnString=data.getStringExtra(Intent.EXTRA_TEXT);
                    //setText with splited data split each "=" alone
                    String[] separated = returnString.split("=");
                    Service.setText(separated[1]);

                    Category_ID.setText(separated[0]);
                }else{
                    // Any other result, such as a cancelled pick, clears both choices. Emptying
                    // Doctor and Service this way also fires their watchers, which call ReNew as
                    // well.
                    Category_ID.setText("");
                    Service.setText("");

                    Doctor_ID.setText("");
                    Doctor.setText("");
                }
                // Built in the same format as ReNew, so the reload reflects whatever the branch
                // above set.
                HttpURL = "http://203.0.113.10/androidz/Available_Doctors.php?category=" + Category_ID.getText().toString() + "]" + Doctor_ID.getText().toString();
                new ParseJSonDataClass(this).execute();
        }
    }

    private class ParseJSonDataClass extends AsyncTask<Void, Void, Void> {

        public Context context;
        String FinalJSonResult;
        String ErrorMessage;

        public ParseJSonDataClass(Context context) {

            this.context = context;
        }

        @Override
        protected void onPreExecute() {

            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Void... arg0) {

            // Runs off the UI thread and reads HttpURL at this moment, so a later change to it
            // affects only the next run.
            HttpServiceClass httpServiceClass = new HttpServiceClass(HttpURL);

            try {
                httpServiceClass.ExecutePostRequest();

                // Only an HTTP 200 reply is parsed. Any other code keeps the service's error text
                // for onPostExecute.
                if (httpServiceClass.getResponseCode() == HttpURLConnection.HTTP_OK) {

                    FinalJSonResult = httpServiceClass.getResponse();

                    if (FinalJSonResult != null) {

                        JSONArray jsonArray = null;
                        try {

                            jsonArray = new JSONArray(FinalJSonResult);


                            JSONObject jsonObject;

                            Subject subject;

                            // A fresh list per load keeps rows from an earlier request out. If
                            // parsing fails midway, the rows read so far stay in it.
                            SubjectList = new ArrayList<Subject>();

                            for (int i = 0; i < jsonArray.length(); i++) {

                                jsonObject = jsonArray.getJSONObject(i);


                                IdList.add(jsonObject.getString("id"));

                                String tempName = jsonObject.getString("D_Name");
                                String tempDate = jsonObject.getString("Date");
                                String tempTime = jsonObject.getString("Time");
                                // tempID is a field, so after the loop it holds the last row's id.
                                tempID = jsonObject.getString("id");

                                subject = new Subject(tempName, tempDate, tempTime,tempID);

                                SubjectList.add(subject);
                            }

                        } catch (JSONException e) {

                            e.printStackTrace();
                            ErrorMessage = e.toString();
                        }
                    }
                } else {

                    // a toast needs the UI thread: onPostExecute shows it
                    ErrorMessage = httpServiceClass.getErrorMessage();
                }
            } catch (Exception e) {

                e.printStackTrace();
                // Any failure of the request itself ends up here, leaving SubjectList as it was
                // before this run.
                ErrorMessage = e.toString();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            //To hide the ProgressBar from user after done loading listview data from server.
            progressBar.setVisibility(View.INVISIBLE);

            if (ErrorMessage != null) {
                Toast.makeText(context, ErrorMessage, Toast.LENGTH_SHORT).show();
            }

            //passing listview data into ListAdapterClass.
            listAdapter = new ListAdapter(Available_Time.this, R.layout.custom_layout, SubjectList);

            // A new adapter is built on every run, even after an error, so a request that fails
            // before parsing shows the previous rows again.
            listView.setAdapter(listAdapter);
        }
    }
}
