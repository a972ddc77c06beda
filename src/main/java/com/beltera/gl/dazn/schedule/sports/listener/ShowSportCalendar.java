/*
 * Callback contract through which an implementer is told the name of a selected sport.
 */
package com.beltera.gl.dazn.schedule.sports.listener;

public interface ShowSportCalendar {

    void showSport(String selectedSportName);
}
