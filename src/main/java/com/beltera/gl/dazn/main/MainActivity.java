package com.beltera.gl.dazn.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.beltera.gl.dazn.R;
import com.beltera.gl.dazn.schedule.sports.football.script.FootballSportCalendarFragment;
import com.beltera.gl.dazn.schedule.sports.listener.ShowSportCalendar;
import com.beltera.gl.dazn.schedule.sports.tennis.script.TennisSportCalendarFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The start: a control for each sport above the shown sport's screen, football first.
 */
public class MainActivity extends FragmentActivity implements ShowSportCalendar {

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
        showSport("football");
    }

    /**
     * Shows a new screen of that sport ("football" or "tennis") for today.
     */
    @Override
    public void showSport(String selectedSportName) {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        Fragment screen;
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
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, screen).commit();
    }
}
