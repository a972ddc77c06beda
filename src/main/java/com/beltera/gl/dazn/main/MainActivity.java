/*
 * Hosts one sport screen at a time in the main container and routes the top controls to it.
 * onCreate wires the four controls and shows football for today. The sport controls build a fresh
 * fragment on each tap, while the date and refresh controls reach the current screen through the
 * shown field.
 */
package com.beltera.gl.dazn.main;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.DatePicker;

import com.beltera.gl.dazn.R;
import com.beltera.gl.dazn.schedule.sports.football.script.FootballSportCalendarFragment;
import com.beltera.gl.dazn.schedule.sports.listener.ShowSportCalendar;
import com.beltera.gl.dazn.schedule.sports.tennis.script.TennisSportCalendarFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The start: a control for each sport, a date control and a refresh control above the shown sport's
 * screen, football first.
 */
public class MainActivity extends FragmentActivity implements ShowSportCalendar {

    /**
     * The fragment last handed to the transaction; refreshShown casts it by type, so it must be
     * one of the two sport fragments.
     */
    Fragment shown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.main_football).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSport("football");
            }
        });
        findViewById(R.id.main_tennis).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSport("tennis");
            }
        });
        findViewById(R.id.main_date).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate();
            }
        });
        findViewById(R.id.main_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refresh passes an empty date with isUpdated true; a picked day passes its date
                // with false instead.
                refreshShown("", true);
            }
        });
        showSport("football");
    }

    /**
     * Asks for a day, from today on the calendar, and shows it on the shown screen.
     */
    void pickDate() {
        Calendar today = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker gives a 0-based month, which getChoosedDate turns into a date string:
                // 2026, 8, 5 gives "2026-09-05". A new tennis fragment only formats here,
                // whichever sport is shown.
                refreshShown(new TennisSportCalendarFragment().getChoosedDate(year, month, dayOfMonth), false);
            }
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show();
    }

    void refreshShown(String date, boolean isUpdated) {
        // Anything that is not the tennis fragment is cast to football.
        if (shown instanceof TennisSportCalendarFragment) {
            ((TennisSportCalendarFragment) shown).refreshData(date, isUpdated);
        } else {
            ((FootballSportCalendarFragment) shown).refreshData(date, isUpdated);
        }
    }

    /**
     * Shows a new screen of that sport ("football" or "tennis") for today.
     */
    @Override
    public void showSport(String selectedSportName) {
        // Locale.US keeps the digits ASCII whatever the device locale, giving for example
        // "2026-09-05".
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        Fragment screen;
        // Any name other than "tennis" falls to football.
        if (selectedSportName.equals("tennis")) {
            TennisSportCalendarFragment tennis = new TennisSportCalendarFragment();
            tennis.currentDate = today;
            tennis.choosedDate = "today";
            screen = tennis;
        } else {
            FootballSportCalendarFragment football = new FootballSportCalendarFragment();
            football.currentDate = today;
            football.choosedDate = "today";
            screen = football;
        }
        // Set before the commit, which runs later, so date and refresh reach the new screen even
        // before its view exists.
        shown = screen;
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, screen).commit();
    }
}
