/*
 * Hosts the piece search fragment in an activity and checks three things it does with rework
 * pieces. It shares a piece's end quantity among the selected workers of the crafts it is given.
 * It shows the submit button only while the selected pieces have equal quantities. It also marks
 * workers as selected once a quantity is typed for them.
 */
package com.ixbezo.washsystem.ui.ReworkSubmit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbezo.washsystem.ListRows;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.GxBean;
import com.ixbezo.washsystem.entity.NewCraftEntity;
import com.ixbezo.washsystem.entity.reworksubmit.ReworkSubmitPiece;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReworkSubmitSearchByPieceFragmentTest {

    private ReworkSubmitSearchByPieceFragment fragment;

    @Before
    public void showPieceSearch() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new ReworkSubmitSearchByPieceFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Runs the main looper's pending tasks after the fragment is added.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ReworkSubmitPiece piece(String craft, int quantity) {
        ReworkSubmitPiece piece = new ReworkSubmitPiece();
        piece.CraftName = craft;
        piece.EndQuantity = quantity;
        return piece;
    }

    private static GxBean worker(String name, boolean selected) {
        GxBean worker = new GxBean();
        worker.employeeName = name;
        worker.setSelected(selected);
        return worker;
    }

    @Test
    public void aPiecesQuantityIsSharedOutEvenlyAmongTheChosenWorkers() {
        GxBean a = worker("A", true), b = worker("B", false), c = worker("C", true), d = worker("D", true);
        NewCraftEntity ironing = new NewCraftEntity();
        ironing.gx = new ArrayList<>(Arrays.asList(a, b));
        NewCraftEntity folding = new NewCraftEntity();
        folding.gx = new ArrayList<>(Arrays.asList(c, d));

        // Ten pieces are shared among the selected workers A, C and D across both crafts; B is not
        // selected and must get nothing.
        new PieceQuantityDistributeClickListener(fragment, Arrays.asList(ironing, folding),
                new ArrayList<>(Arrays.asList(piece("Rework rinse", 10))), null).onClick(null);

        assertEquals(0, b.quantity);
        assertEquals(10, a.quantity + c.quantity + d.quantity);
        for (GxBean chosen : Arrays.asList(a, c, d)) {
            // Ten over three has no even split, so each share is 3 or 4 and the three shares add
            // up to 10; the test does not fix which worker gets the extra piece.
            assertTrue(chosen.quantity == 3 || chosen.quantity == 4);
            // After the split, rawQuantity must hold the same share as quantity.
            assertEquals(chosen.quantity, chosen.rawQuantity);
        }
    }

    @Test
    public void severalPiecesCanBeSubmittedTogetherOnlyWhenTheirQuantitiesMatch() {
        ReworkSubmitPiece first = piece("Rinse", 20), second = piece("Rinse", 20), third = piece("Dry", 15);
        // The pieces are added to the fragment loader's items, so the operate click can see all
        // three.
        for (ReworkSubmitPiece p : Arrays.asList(first, second, third)) fragment.loader.items.add(p);
        first.setSelected(true);
        second.setSelected(true);

        // The two selected pieces both have 20, so the submit button shows.
        fragment.adapter.fragmentListener.operateClick(second);
        assertEquals(View.VISIBLE, fragment.submitButton.getVisibility());

        third.setSelected(true);
        // With 15 selected next to the two pieces of 20, the quantities differ and the button is
        // hidden.
        fragment.adapter.fragmentListener.operateClick(third);
        assertEquals(View.GONE, fragment.submitButton.getVisibility());
    }

    @Test
    public void workersGivenQuantitiesInQuickSuccessionAreAllChosen() {
        GxBean a = worker("A", false), b = worker("B", false);
        ReworkSubmitPieceAdapter workers = new ReworkSubmitPieceAdapter(fragment, new ArrayList<>(Arrays.asList(a, b)), 15);
        RecyclerView list = ListRows.listOf(workers);
        EditText first = ListRows.bind(workers, list, 0).getView(R.id.quantity);
        EditText second = ListRows.bind(workers, list, 1).getView(R.id.quantity);

        first.setText("5");
        second.setText("7");
        // Advances the main looper by 500 ms so that work posted after each typing runs; both
        // workers must end up selected, so an entry typed before the delay has passed is not lost
        // when the next entry follows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertTrue(a.isSelected());
        assertTrue(b.isSelected());
    }
}
