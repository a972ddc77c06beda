/*
 * Drives MainActivity end to end under Robolectric against local HTTP servers, checking the lists,
 * the date picker, refresh, the alert and the no-data view. Before each test a schedule server
 * starts over a data folder, and both static URLs in Data are rewritten so the app's requests
 * reach it. answerAll or a server built inside a test gives fixed answers for the error cases.
 * Answers arrive on other threads, so the helpers pump the main looper with short sleeps until a
 * condition holds, and rows flattens each visible list row into text for the assertions.
 */
package com.beltera.gl.dazn.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.beltera.gl.dazn.R;
import com.beltera.gl.dazn.res.Data;
import com.beltera.gl.dazn.schedule.sports.tennis.script.TennisSportCalendarFragment;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import schedule.ScheduleServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * A fresh folder for each test, removed afterwards, for data files a test edits.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    ScheduleServer server;
    /**
     * Set only by tests that need fixed answers, hence the null check in stopServers.
     */
    HttpServer fixedServer;

    @Before
    public void serveStubData() throws IOException {
        serve(new File("stubs/server"));
    }

    void serve(File dataDir) throws IOException {
        // The URLs take the port from server.port(), so they follow whatever port this server got.
        server = ScheduleServer.start(0, dataDir);
        Data.footballServerUrl = "http://127.0.0.1:" + server.port() + "/football";
        Data.tennisServerUrl = "http://127.0.0.1:" + server.port() + "/tennis";
    }

    /** Points the app at a server of the test's that answers every request with that status and body. */
    void answerAll(int status, String body) throws IOException {
        // Port 0 lets the system pick a free port, and backlog 0 asks for the default.
        fixedServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        fixedServer.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
            // For an empty body the length is 0, which HttpServer sends as a chunked answer that
            // ends at once.
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        fixedServer.start();
        // Both sports share this server, so both get the same answer.
        Data.footballServerUrl = "http://127.0.0.1:" + fixedServer.getAddress().getPort() + "/football";
        Data.tennisServerUrl = "http://127.0.0.1:" + fixedServer.getAddress().getPort() + "/tennis";
    }

    @After
    public void stopServers() {
        // Only the latest server is stopped here; a test that replaces it stops the earlier one
        // itself.
        server.stop();
        if (fixedServer != null) {
            fixedServer.stop(0);
        }
    }

    static Activity launch() {
        // setup() runs the activity through create and resume, so onCreate has already asked for
        // football.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void footballShowsTodayGroupedByCountry() throws Exception {
        // list() returns only once rows are bound, so the football answer has arrived.
        ExpandableListView list = list(launch(), R.id.football_countryDataExpListView);
        assertEquals(List.of("England", "Spain"), rows(list));

        // Expanding England puts its matches between the England and Spain headers.
        tapGroup(list, 0);
        // the FA Cup match follows the Premier League ones in the one England group
        List<String> rows = rows(list);
        // The day number comes from today, while the month is matched loosely because its name
        // depends on the locale and may be shortened.
        assertTrue(rows.get(1), rows.get(1).matches("13:30 \\| " + LocalDate.now().getDayOfMonth()
                + " \\S+ \\| Arsenal \\| 2 - 1 \\| Chelsea \\| FT"));
        assertTrue(rows.get(3), rows.get(3).contains("Reading"));
    }

    @Test
    public void tennisRowsShowSetsTieBreaksPointAndServer() throws Exception {
        Activity activity = launch();
        activity.findViewById(R.id.main_tennis).performClick();
        ExpandableListView list = list(activity, R.id.tennis_countryDataExpListView);
        // Countries appear in the server's order.
        assertEquals(List.of("Australia", "Qatar"), rows(list));

        tapGroup(list, 0);
        // Each match row joins the home and away lines with " | "; in the second match Ruiz, the
        // away player, serves.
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
        // The transaction's replace removed the tennis screen and its list.
        assertNull(activity.findViewById(R.id.tennis_countryDataExpListView));
    }

    @Test
    public void pickedDayShowsThatDaysMatches() throws Exception {
        Activity activity = launch();
        ExpandableListView list = list(activity, R.id.football_countryDataExpListView);
        // The picked day is bound as a new adapter, so the wait below watches for a different
        // adapter that has rows.
        Object todays = list.getExpandableListAdapter();

        activity.findViewById(R.id.main_date).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        // DatePickerDialog takes a 0-based month, hence getMonthValue() - 1.
        dialog.updateDate(tomorrow.getYear(), tomorrow.getMonthValue() - 1, tomorrow.getDayOfMonth());
        // The positive button fires onDateSet, which formats the day and refreshes the shown
        // screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> list.getExpandableListAdapter() != todays && list.getChildCount() > 0);

        tapGroup(list, 0);
        // An unplayed match shows " - " for its empty scores and "-" for its status.
        assertTrue(rows(list).get(1), rows(list).get(1).matches("20:00 \\| " + tomorrow.getDayOfMonth()
                + " \\S+ \\| Leeds \\|  -  \\| Burnley \\| -"));
        assertEquals("Spain", rows(list).get(2));

        TennisSportCalendarFragment formatter = new TennisSportCalendarFragment();
        // getChoosedDate takes a 0-based month, so 8 becomes "09" and day 5 becomes "05".
        assertEquals("2026-09-05", formatter.getChoosedDate(2026, 8, 5));
        assertEquals("2026-10-12", formatter.getChoosedDate(2026, 9, 12));
    }

    @Test
    public void refreshKeepsTheAdapterAndShowsChangedData() throws Exception {
        // Restarts the server over a temporary copy of football.json that this test can edit.
        server.stop();
        File data = temp.newFolder();
        Path football = new File(data, "football.json").toPath();
        Files.copy(new File("stubs/server/football.json").toPath(), football);
        serve(data);
        Activity activity = launch();
        ExpandableListView list = list(activity, R.id.football_countryDataExpListView);
        Object adapter = list.getExpandableListAdapter();
        tapGroup(list, 0);
        List<String> before = rows(list);

        // unchanged: the server answers "similar" and the list stays as it is
        activity.findViewById(R.id.main_refresh).performClick();
        // Waits for answered() to reach 2: the load at launch plus this refresh.
        waitUntil(() -> server.answered() == 2);
        // The pause and idle let any reply handling post back to the main thread before checking
        // that nothing changed.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(adapter, list.getExpandableListAdapter());
        assertEquals(before, rows(list));
        assertEquals(View.VISIBLE, list.getVisibility());

        // Raises a home score from 2 to 3, so the next answer differs and the same adapter must
        // show it.
        Files.writeString(football, Files.readString(football).replace("\"current\": \"2\"", "\"current\": \"3\""));
        activity.findViewById(R.id.main_refresh).performClick();
        waitUntil(() -> rows(list).toString().contains("Arsenal | 3 - 1"));
        assertSame(adapter, list.getExpandableListAdapter());
    }

    @Test
    public void refreshAfterAFailedFirstLoadShowsLaterChanges() throws Exception {
        server.stop();
        File data = temp.newFolder();
        // The folder is still empty, so the first load fails and the alert shows.
        serve(data);
        Activity activity = launch();
        waitUntil(() -> activity.findViewById(R.id.alert_title) != null);

        Path football = new File(data, "football.json").toPath();
        // With the data in place, refresh has to fill a list that never loaded.
        Files.copy(new File("stubs/server/football.json").toPath(), football);
        activity.findViewById(R.id.main_refresh).performClick();
        ExpandableListView list = list(activity, R.id.football_countryDataExpListView);
        tapGroup(list, 0);

        Files.writeString(football, Files.readString(football).replace("\"current\": \"2\"", "\"current\": \"3\""));
        activity.findViewById(R.id.main_refresh).performClick();
        waitUntil(() -> rows(list).toString().contains("Arsenal | 3 - 1"));
    }

    @Test
    public void tappingACountryExpandsAndCollapsesIt() throws Exception {
        ExpandableListView list = list(launch(), R.id.football_countryDataExpListView);
        tapGroup(list, 0);
        assertTrue(list.isGroupExpanded(0));
        tapGroup(list, 0);
        assertFalse(list.isGroupExpanded(0));
        assertEquals(List.of("England", "Spain"), rows(list));
    }

    @Test
    public void offlineShowsTheAlertForTenSecondsAndSendsNothing() throws Exception {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // With no active network ConnectionDetector reports offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity activity = launch();
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.alert_no_internet_title), text(activity, R.id.alert_title));
        assertEquals(activity.getString(R.string.alert_no_internet), text(activity, R.id.alert_text));
        // No request reached the server.
        assertEquals(0, server.answered());

        // idleFor moves the looper clock on ten seconds, running the alert's delayed hide.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(activity.findViewById(R.id.alert_title));
    }

    @Test
    public void serverErrorShowsTheAlertAndATapHidesIt() throws Exception {
        // Every request gets a 500 with an empty body.
        answerAll(500, "");
        Activity activity = launch();
        waitUntil(() -> activity.findViewById(R.id.alert_title) != null);
        assertEquals(View.GONE, activity.findViewById(R.id.football_loadDataProgressBar).getVisibility());
        ((View) activity.findViewById(R.id.alert_title).getParent().getParent()).performClick();
        // Tapping the alert's root, two parents above the title, removes it at once.
        assertNull(activity.findViewById(R.id.alert_title));

        activity.findViewById(R.id.main_tennis).performClick();
        waitUntil(() -> activity.findViewById(R.id.alert_title) != null);
        assertEquals(View.GONE, activity.findViewById(R.id.tennis_loadDataProgressBar).getVisibility());
    }

    @Test
    public void unreadableAnswerShowsTheNoDataView() throws Exception {
        // A 200 answer that is not JSON.
        answerAll(200, "<html>maintenance</html>");
        Activity activity = launch();
        waitUntil(() -> activity.findViewById(R.id.football_noDataImageDate).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.football_countryDataExpListView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.football_loadDataProgressBar).getVisibility());
        waitUntil(() -> activity.findViewById(R.id.alert_title) != null);
    }

    @Test
    public void unreadableTennisAnswerParsedBeforeAFootballOneLeavesTheListAlone() throws Exception {
        fixedServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // HttpServer's default executor runs one exchange at a time on its own thread; a pool lets
        // the football exchange wait while the tennis one is answered.
        fixedServer.setExecutor(Executors.newCachedThreadPool());
        CountDownLatch tennisAnswered = new CountDownLatch(1);
        fixedServer.createContext("/", exchange -> {
            // Only the path tells the two sports apart.
            boolean tennis = exchange.getRequestURI().getPath().equals("/tennis");
            if (!tennis) {
                try {
                    // Waits at most ten seconds for the tennis answer, then 300 ms more, so the
                    // football answer lands just after it.
                    tennisAnswered.await(10, TimeUnit.SECONDS);
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    // A handler may throw only IOException, so the interrupt is wrapped.
                    throw new IOException(e);
                }
            }
            // Tennis gets unreadable HTML, football an empty tournament list.
            byte[] bytes = (tennis ? "<html>maintenance</html>" : "{\"sportItem\": {\"tournaments\": []}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
            if (tennis) {
                tennisAnswered.countDown();
            }
        });
        fixedServer.start();
        Data.footballServerUrl = "http://127.0.0.1:" + fixedServer.getAddress().getPort() + "/football";
        Data.tennisServerUrl = "http://127.0.0.1:" + fixedServer.getAddress().getPort() + "/tennis";
        Activity activity = launch();
        // The football request from launch is already out, so both answers are pending.
        activity.findViewById(R.id.main_tennis).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // the football answer comes just after the tennis one; both wait for the main thread, then are
        // parsed in turn before either parse reports back
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.tennis_loadDataProgressBar).getVisibility());
        // Neither the HTML nor the football answer bound an adapter to the tennis list.
        assertNull(((ExpandableListView) activity.findViewById(R.id.tennis_countryDataExpListView)).getExpandableListAdapter());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Runs the main looper until done, for 10 s at most. */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // A ten-second deadline, so a condition that never holds fails the test instead of hanging
        // it.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // idle runs the work posted to the main thread, and the sleep gives network threads
            // time to answer.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** That list, once it shows rows. */
    static ExpandableListView list(Activity activity, int listId) throws InterruptedException {
        // The list must exist and have at least one bound row.
        waitUntil(() -> activity.findViewById(listId) != null && ((ViewGroup) activity.findViewById(listId)).getChildCount() > 0);
        return activity.findViewById(listId);
    }

    /** Taps the row at that position, a country header, and waits until the rows change. */
    static void tapGroup(ExpandableListView list, int position) throws InterruptedException {
        // The count before the tap; tapping a group whose row count does not change times out.
        int rows = list.getChildCount();
        // The flat position also serves as the id.
        list.performItemClick(list.getChildAt(position), position, position);
        waitUntil(() -> list.getChildCount() != rows);
    }

    /** Each visible row's texts, joined by " | ". */
    static List<String> rows(ExpandableListView list) {
        List<String> rows = new ArrayList<>();
        // Only rows the list currently shows are read.
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            texts(list.getChildAt(i), texts);
            rows.add(String.join(" | ", texts));
        }
        return rows;
    }

    private static void texts(View view, List<String> texts) {
        // A depth-first walk, so texts come out in layout order, one entry per TextView.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
