package com.beltera.gl.dazn.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.beltera.gl.dazn.R;
import com.beltera.gl.dazn.res.Data;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import schedule.ScheduleServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    ScheduleServer server;

    @Before
    public void serveStubData() throws IOException {
        serve(new File("stubs/server"));
    }

    void serve(File dataDir) throws IOException {
        server = ScheduleServer.start(0, dataDir);
        Data.footballServerUrl = "http://127.0.0.1:" + server.port() + "/football";
        Data.tennisServerUrl = "http://127.0.0.1:" + server.port() + "/tennis";
    }

    @After
    public void stopServer() {
        server.stop();
    }

    static Activity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void footballShowsTodayGroupedByCountry() throws Exception {
        ExpandableListView list = list(launch(), R.id.football_countryDataExpListView);
        assertEquals(List.of("England", "Spain"), rows(list));

        tapGroup(list, 0);
        // the FA Cup match follows the Premier League ones in the one England group
        List<String> rows = rows(list);
        assertTrue(rows.get(1), rows.get(1).matches("13:30 \\| " + LocalDate.now().getDayOfMonth()
                + " \\S+ \\| Arsenal \\| 2 - 1 \\| Chelsea \\| FT"));
        assertTrue(rows.get(3), rows.get(3).contains("Reading"));
    }

    @Test
    public void tennisRowsShowSetsTieBreaksPointAndServer() throws Exception {
        Activity activity = launch();
        activity.findViewById(R.id.main_tennis).performClick();
        ExpandableListView list = list(activity, R.id.tennis_countryDataExpListView);
        assertEquals(List.of("Australia", "Qatar"), rows(list));

        tapGroup(list, 0);
        assertEquals(List.of("Australia", "\u25cf Moreau  7(7) 4 2  30 |    Lindqvist  6(5) 6 1  15",
                "   Haas  2  40 | \u25cf Ruiz  3  A", "Qatar"), rows(list));
    }

    @Test
    public void footballControlShowsFootballInPlaceOfTennis() throws Exception {
        Activity activity = launch();
        ((MainActivity) activity).showSport("tennis");
        list(activity, R.id.tennis_countryDataExpListView);

        activity.findViewById(R.id.main_football).performClick();
        list(activity, R.id.football_countryDataExpListView);
        assertNull(activity.findViewById(R.id.tennis_countryDataExpListView));
    }

    /** Runs the main looper until done, for 10 s at most. */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** That list, once it shows rows. */
    static ExpandableListView list(Activity activity, int listId) throws InterruptedException {
        waitUntil(() -> activity.findViewById(listId) != null && ((ViewGroup) activity.findViewById(listId)).getChildCount() > 0);
        return activity.findViewById(listId);
    }

    /** Taps the row at that position, a country header, and waits until the rows change. */
    static void tapGroup(ExpandableListView list, int position) throws InterruptedException {
        int rows = list.getChildCount();
        list.performItemClick(list.getChildAt(position), position, position);
        waitUntil(() -> list.getChildCount() != rows);
    }

    /** Each visible row's texts, joined by " | ". */
    static List<String> rows(ExpandableListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            texts(list.getChildAt(i), texts);
            rows.add(String.join(" | ", texts));
        }
        return rows;
    }

    private static void texts(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
