package cyvoro.yyy.eyecare;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import java.util.ArrayList;

public class ListAdapterSearsh extends ArrayAdapter<Search> {

    public SearchDataFilter searchDataFilter;
    //Lists to hold the products list
    public ArrayList<Search> SearchListTemp = new ArrayList<Search>();

    // Creating ArrayList of type Search class to store products.
    public ArrayList<Search> MainList;


    // Constructor to initialize values
    public ListAdapterSearsh(Context context, int resource, ArrayList<Search> objects) {

        super(context, resource, objects);

        SearchListTemp.addAll(objects);

        this.MainList = new ArrayList<Search>();

        this.MainList.addAll(objects);
    }

    // Filter Class
    private class SearchDataFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {

            // String expression means the text you want to filter in your listView
            String s = charSequence == null ? null : charSequence.toString().toLowerCase();
            // Now we have to inform the adapter about the new list filtered
            FilterResults filterResults = new FilterResults();

            if (s == null || s.length() <= 0) {
                synchronized (this) {
                    filterResults.values = MainList;
                    filterResults.count = MainList.size();
                }
            } else {

                ArrayList<Search> listItems = new ArrayList<Search>();
                int count = MainList.size();
                for (int i = 0; i < count; i++) {
                    Search listItem = MainList.get(i);
                    if (listItem.toString().toLowerCase().contains(s)) {
                        //keep the items whose text contains the typed text
                        listItems.add(listItem);
                    }
                }
                filterResults.count = listItems.size();
                filterResults.values = listItems;
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            //we are holding the result from perFormFitlering() and well use that here to show it in our ListView
            SearchListTemp = (ArrayList<Search>) filterResults.values;

            notifyDataSetChanged();
            clear();
            int count = SearchListTemp.size();

            for (int i = 0; i < count; i++) {

                add(SearchListTemp.get(i));
            }

            notifyDataSetInvalidated();

        }
    }

    @Override
    public Filter getFilter() {

        if (searchDataFilter == null) {
            searchDataFilter = new SearchDataFilter();
        }

        return searchDataFilter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View v = convertView;

        ViewHolder viewHolder = null;

        if (v == null) {

            // LayoutInflater to call external searsh_layout.xml file.

            LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            v = vi.inflate(R.layout.searsh_layout, null);

            // Create object of ViewHolder class and initialize its views.

            viewHolder = new ViewHolder();

            viewHolder.SubjectName = v.findViewById(R.id.textviewName);

            viewHolder.SubjectID = v.findViewById(R.id.textviewID);


            v.setTag(viewHolder);

        }
        else {

            // view already defined, retrieve view holder
            viewHolder = (ViewHolder) v.getTag();

        }

        // Get each object from SearchListTemp
        Search search = SearchListTemp.get(position);

        // Adding search values in all TextView widgets from ViewHolder.

        viewHolder.SubjectName.setText(search.getSubName());
        viewHolder.SubjectID.setText(search.getSubID());

        return v;

    }

    public class ViewHolder {
        TextView SubjectName;
        TextView SubjectID;

    }
}
