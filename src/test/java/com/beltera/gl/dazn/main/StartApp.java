/*
 * Drives the main screen end to end against a local schedule server. start() brings the server up
 * before launching the activity, then calls show() once per sport. show() opens the first group of
 * that sport's list, prints its rows under an "== sport" header and saves the whole window as a
 * PNG. The tennis pass relies on the click on main_tennis made between the two calls. The finally
 * block stops the server even when a pass throws, which frees the port for the next run.
 */
package com.beltera.gl.dazn.main;

import static com.beltera.gl.dazn.main.MainActivityTest.launch;
import static com.beltera.gl.dazn.main.MainActivityTest.list;
import static com.beltera.gl.dazn.main.MainActivityTest.rows;
import static com.beltera.gl.dazn.main.MainActivityTest.tapGroup;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ExpandableListView;

import com.beltera.gl.dazn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import schedule.ScheduleServer;

/**
 * The app's start on this machine: the schedule server stand-in on its default port, then the main
 * screen as a user sees it, with the first country opened, printed and drawn to
 * target/screen-SPORT.png, for football and then tennis.
 * Run it with: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // The data directory is a relative path resolved against the working directory, so the
        // test must run from the project root, where stubs/server sits.
        ScheduleServer server = ScheduleServer.start(ScheduleServer.DEFAULT_PORT, new File("stubs/server"));
        try {
            Activity activity = launch();
            show(activity, "football", R.id.football_countryDataExpListView);
            activity.findViewById(R.id.main_tennis).performClick();
            show(activity, "tennis", R.id.tennis_countryDataExpListView);
        } finally {
            server.stop();
        }
    }

    private static void show(Activity activity, String sport, int listId) throws Exception {
        ExpandableListView list = list(activity, listId);
        tapGroup(list, 0);
        System.out.println("== " + sport);
        for (String row : rows(list)) {
            System.out.println(row);
        }
        View screen = activity.getWindow().getDecorView();
        // The qualifiers on the class set a 360 by 640 dp screen at xhdpi, which is 720 by 1280
        // pixels, and NATIVE graphics mode is what makes draw() put real pixels into this bitmap.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // FileOutputStream does not create the target folder, so it must already exist, as it does
        // after a Maven build; the quality of 100 is ignored for PNG, which is lossless.
        try (FileOutputStream out = new FileOutputStream("target/screen-" + sport + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
