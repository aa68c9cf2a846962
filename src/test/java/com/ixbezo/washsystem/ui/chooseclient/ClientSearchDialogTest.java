/*
 * Drives the two client search dialogs through a real FragmentActivity. Each test shows a dialog
 * over a host that hands out the shared clients list, types into its search box, lets the main
 * looper run and taps bound rows. The host callbacks append "label/count" to chosen, so each
 * assertion on chosen checks both which client was picked and how many. A third test only checks
 * that the fragment factory can rebuild the two yangban dialogs from their class names.
 */
package com.ixbezo.washsystem.ui.chooseclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentFactory;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbezo.washsystem.ListRows;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.ui.base.BaseSearchableOriginalAdapter;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClientSearchDialogTest {

    /**
     * Both lists are per test, because JUnit makes a new instance of the class for every test
     * method, so clients and chosen start empty each time.
     */
    private final ArrayList<ClientModel> clients = new ArrayList<>();
    private final ArrayList<String> chosen = new ArrayList<>();

    private static ClientModel client(String guid, String name) {
        ClientModel model = new ClientModel();
        model.Column1 = guid;
        model.ClientName = name;
        return model;
    }

    /**
     * Searches depth-first, parent before children, and returns the first view of the type in
     * child order, the root itself included, or null when there is none; the tests take the first
     * EditText and RecyclerView it finds.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Binds a fresh holder for the position and clicks its item view, so the tap goes through
     * whatever click handling the adapter sets up when binding.
     */
    private static void click(BaseSearchableOriginalAdapter<ClientModel> adapter, Activity activity, int position) {
        ListRows.bind(adapter, new FrameLayout(activity), position).itemView.performClick();
    }

    @SuppressWarnings("unchecked")
    @Test
    public void searchedClientIsTheOneChosenAndASecondTapUnchoosesIt() {
        ClientModel acme = client("G1", "Acme");
        ClientModel bolt = client("G2", "Bolt");
        // Acme starts chosen so the first pick can show that choosing Bolt clears it.
        acme.setSelected(true);
        clients.add(acme);
        clients.add(bolt);
        clients.add(client("G3", "Bolton"));
        ClientChooser host = new ClientChooser() {
            @Override
            public void onClientsChosen(String label, ArrayList<ClientModel> picked) {
                chosen.add(label + "/" + picked.size());
            }

            @Override
            public ArrayList<ClientModel> getSelectedClients() {
                return clients;
            }

            // Ignores the runnable it is given.
            @Override
            public void syncClients(Runnable runnable) {
            }
        };
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ClientSearchDialog dialog = new ClientSearchDialog(host, "clients");
        dialog.show(activity.getFragmentManager(), "pick");
        // Runs the pending show at once so that getView below is not null.
        activity.getFragmentManager().executePendingTransactions();
        View root = dialog.getView();
        RecyclerView list = find(root, RecyclerView.class);
        BaseSearchableOriginalAdapter<ClientModel> adapter = (BaseSearchableOriginalAdapter<ClientModel>) list.getAdapter();

        find(root, EditText.class).setText("Bolt");
        // Advancing the paused main looper by 250 ms lets any work that the text change posted
        // with a delay of up to that long run before the adapter data is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        // "Bolt" matches Bolt and Bolton, Acme drops out, and Bolt comes first.
        assertEquals(2, adapter.getData().size());
        assertEquals("Bolt", adapter.getData().get(0).ClientName);

        click(adapter, activity, 0);
        assertTrue(bolt.isSelected());
        assertFalse(acme.isSelected());
        // One tap leaves one chosen client: Bolt is picked, Acme is unpicked, and the host gets
        // label Bolt with count 1.
        assertEquals("Bolt/1", chosen.get(0));

        click(adapter, activity, 0);
        assertFalse(bolt.isSelected());
        // Tapping the chosen client again unchooses it, giving an empty label and no clients.
        assertEquals("/0", chosen.get(1));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void tvTapOnTheChosenClientInASearchUnchoosesThatClient() {
        ClientModel bolt = client("G2", "Bolt");
        ClientModel bolton = client("G3", "Bolton");
        // Bolton starts chosen and sits at position 1 of the filtered list.
        bolton.setSelected(true);
        clients.add(client("G1", "Acme"));
        clients.add(bolt);
        clients.add(bolton);
        ChooseClientDataProvider provider = new ChooseClientDataProvider() {
            @Override
            public ArrayList<ClientModel> getClients() {
                return clients;
            }

            @Override
            public void loadClient(Runnable runnable) {
            }

            @Override
            public void onSuccessSelected(ArrayList<ClientModel> result, String filter) {
                chosen.add(filter + "/" + result.size());
            }
        };
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChooseClientDialogInTv dialog = new ChooseClientDialogInTv(provider, "clients");
        dialog.show(activity.getFragmentManager(), "pick");
        activity.getFragmentManager().executePendingTransactions();
        View root = dialog.getView();
        BaseSearchableOriginalAdapter<ClientModel> adapter = (BaseSearchableOriginalAdapter<ClientModel>) find(root, RecyclerView.class).getAdapter();

        find(root, EditText.class).setText("Bolt");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertEquals("Bolton", adapter.getData().get(1).ClientName);

        click(adapter, activity, 1);
        assertFalse(bolton.isSelected());
        assertFalse(bolt.isSelected());
        // The TV dialog reports through onSuccessSelected, with an empty filter and size 0 once
        // Bolton is unchosen.
        assertEquals("/0", chosen.get(0));
    }

    @Test
    public void yangbanDialogsCanBeRecreatedAfterRotation() {
        // A recreated activity brings its shown dialogs back through the fragment factory.
        FragmentFactory factory = new FragmentFactory();
        ClassLoader loader = getClass().getClassLoader();
        // FragmentFactory builds fragments by reflection through a public no-argument constructor,
        // so these assertions pass only while both dialogs have one.
        assertTrue(factory.instantiate(loader, ChooseYangbanClientDialog.class.getName()) instanceof ChooseYangbanClientDialog);
        assertTrue(factory.instantiate(loader, ChooseYangbanTypeInfoDialog.class.getName()) instanceof ChooseYangbanTypeInfoDialog);
    }
}
