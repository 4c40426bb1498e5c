/*
 * Checks the two RecyclerView adapters, AdapterFish and Adapterchat, by creating and binding a
 * single row of each directly, with no RecyclerView on screen. bind makes a holder with a
 * FrameLayout parent and view type 0, binds position 0 and returns the TextView with the given id.
 * The expected strings pin the exact labels and spacing each adapter adds, and both adapters must
 * colour the id text with colorAccent.
 */
package cyvoro.yyy.eyecare;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ReservationAdaptersTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private TextView bind(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter, int id) {
        // Each call creates and binds a new holder, so every check below binds the row afresh.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(holder, 0);
        return (TextView) holder.itemView.findViewById(id);
    }

    @Test
    public void bothAdaptersBindTheirRows() {
        DataFish fish = new DataFish();
        fish.ID = 7;
        fish.P_Name = "Mona";
        fish.D_Name = "Dr. Salem";
        AdapterFish adapterFish = new AdapterFish(context, Collections.singletonList(fish));
        assertEquals(1, adapterFish.getItemCount());
        assertEquals("Name : Mona", bind(adapterFish, R.id.textP_Name).getText().toString());
        assertEquals("Doctor: Dr. Salem", bind(adapterFish, R.id.textD_Name).getText().toString());
        TextView fishId = bind(adapterFish, R.id.textID);
        // The numeric ID 7 is shown as plain "7", with nothing added.
        assertEquals("7", fishId.getText().toString());
        assertEquals(ContextCompat.getColor(context, R.color.colorAccent), fishId.getCurrentTextColor());

        Datachat chat = new Datachat();
        chat.ID = 8;
        chat.S_Name = "See you at nine";
        Adapterchat adapterchat = new Adapterchat(context, Collections.singletonList(chat));
        assertEquals("Msg: See you at nine", bind(adapterchat, R.id.textS_Name).getText().toString());
        TextView chatId = bind(adapterchat, R.id.textID);
        // The chat adapter puts a space before the id, so 8 shows as " 8", unlike the fish
        // adapter's "7".
        assertEquals(" 8", chatId.getText().toString());
        assertEquals(ContextCompat.getColor(context, R.color.colorAccent), chatId.getCurrentTextColor());
    }
}
