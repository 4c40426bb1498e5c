package cyvoro.yyy.eyecare;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import java.util.ArrayList;

public class ListAdapter extends ArrayAdapter<Subject> {

    public SubjectDataFilter subjectDataFilter;
    //Lists to hold the products list
    public ArrayList<Subject> SubjectListTemp = new ArrayList<Subject>();

    // Creating ArrayList of type Subject class to store products.
    public ArrayList<Subject> MainList;


    // Constructor to initialize values
    public ListAdapter(Context context, int resource, ArrayList<Subject> objects) {

        super(context, resource, objects);

        SubjectListTemp.addAll(objects);

        this.MainList = new ArrayList<Subject>();

        this.MainList.addAll(objects);
    }

    // Filter Class
    private class SubjectDataFilter extends Filter {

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

                ArrayList<Subject> listItems = new ArrayList<Subject>();
                int count = MainList.size();
                for (int i = 0; i < count; i++) {
                    Subject listItem = MainList.get(i);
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
            SubjectListTemp = (ArrayList<Subject>) filterResults.values;

            notifyDataSetChanged();
            clear();
            int count = SubjectListTemp.size();

            for (int i = 0; i < count; i++) {

                add(SubjectListTemp.get(i));
            }

            notifyDataSetInvalidated();

        }
    }

    @Override
    public Filter getFilter() {

        if (subjectDataFilter == null) {
            subjectDataFilter = new SubjectDataFilter();
        }

        return subjectDataFilter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View v = convertView;

        ViewHolder viewHolder = null;

        if (v == null) {

            // LayoutInflater to call external custom_layout.xml file.

            LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            v = vi.inflate(R.layout.custom_layout, null);

            // Create object of ViewHolder class and initialize its views.

            viewHolder = new ViewHolder();

            viewHolder.SubjectName = v.findViewById(R.id.textviewName);

            viewHolder.SubjectDate = v.findViewById(R.id.textviewDate);

            viewHolder.SubjectTime = v.findViewById(R.id.textviewTime);

            viewHolder.SubjectID = v.findViewById(R.id.textviewID);


            v.setTag(viewHolder);

        }
        else {

            // view already defined, retrieve view holder
            viewHolder = (ViewHolder) v.getTag();

        }

        // Get each object from SubjectListTemp
        Subject subject = SubjectListTemp.get(position);

        // Adding subject values in all TextView widgets from ViewHolder.

        viewHolder.SubjectName.setText(subject.getSubName());
        viewHolder.SubjectDate.setText(subject.getSubDate());
        viewHolder.SubjectTime.setText(subject.getSubTime());
        viewHolder.SubjectID.setText(subject.getSubID());

        return v;

    }

    public class ViewHolder {
        TextView SubjectName;
        TextView SubjectDate;
        TextView SubjectTime;
        TextView SubjectID;

    }
}
