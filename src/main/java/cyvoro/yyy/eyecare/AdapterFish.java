/*
 * Shows a list of DataFish records in a RecyclerView, one container_fish row each.
 * onCreateViewHolder inflates a row into a MyHolder that finds its seven TextViews once, and
 * onBindViewHolder fills them from the record at that position, adding labels to some fields.
 */
package cyvoro.yyy.eyecare;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

public class AdapterFish extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final static String NAMEE ="";
    private Context context;
    DataFish current;
    private LayoutInflater inflater;
    List<DataFish> data= Collections.emptyList();

    /**
     * Keeps the given list itself, not a copy, so later changes to it appear once the RecyclerView
     * is notified.
     */
    public AdapterFish(final Context context, List<DataFish> data ){
        this.context=context;
        inflater=LayoutInflater.from(context);
        this.data=data;

    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // attachToRoot is false: the row takes layout params from the parent, but the RecyclerView
        // decides when to attach it.
        View view=inflater.inflate(R.layout.container_fish,parent,false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns MyHolder.
        MyHolder myHolder=(MyHolder)holder;
        DataFish current =data.get(position);
        myHolder.textP_Name.setText("Name : "+current.P_Name);
        myHolder.textDate.setText(""+current.R_Date);
        myHolder.textR_Time.setText(""+current.R_Time);
        myHolder.textD_Name.setText("Doctor: "+current.D_Name);
        myHolder.textInsurance.setText("Insura: "+current.I_Name);
        myHolder.textS_Name.setText("Servic: "+current.S_Name);
        // Adding the empty string turns the int into text, because setText with an int would treat
        // it as a string resource ID.
        myHolder.textID.setText(""+current.ID);
        myHolder.textID.setTextColor(ContextCompat.getColor(context,R.color.colorAccent));

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView textP_Name;
        TextView textR_Time;
        TextView textD_Name;
        TextView textInsurance;
        TextView textDate;
        TextView textS_Name;
        TextView textID;

        /**
         * Looking the views up once here means each bind only sets text and does not search the
         * row again.
         */
        public MyHolder(View itemView){
            super(itemView);
            textP_Name=itemView.findViewById(R.id.textP_Name);
            textR_Time=itemView.findViewById(R.id.textR_Time);
            textD_Name=itemView.findViewById(R.id.textD_Name);
            textInsurance=itemView.findViewById(R.id.textInsurance);
            textDate=itemView.findViewById(R.id.textDate);
            textS_Name=itemView.findViewById(R.id.textS_Name);
            textID=itemView.findViewById(R.id.textID);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

        }
    }
}
