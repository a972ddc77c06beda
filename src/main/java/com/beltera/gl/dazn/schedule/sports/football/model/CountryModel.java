/*
 * Keeps a football match's values as given and derives a date label once, in the constructor, so
 * the adapter only reads getters. The tournament, match name and red-card values are stored but
 * have no getter here.
 */
package com.beltera.gl.dazn.schedule.sports.football.model;

import java.text.DateFormatSymbols;

/**
 * One football match row. Every value stays the string it was given, except the date, which the
 * constructor rewrites into a "day Month" label as the tennis and basketball rows do.
 */
public class CountryModel {
    String tournamentName;
    String matchName;
    String homeTeamName;
    String awayTeamName;
    String playingTime;
    String matchStartTime;
    String matchDateTime;
    String homeRedCards;
    String awayRedCards;
    String homeScoreHost;
    String homeScoresVisitor;

    /**
     * matchDateTime is "MM/dd": the month in the first two characters, the day from the fourth on.
     */
    public CountryModel(String tournamentName, String matchName, String homeTeamName, String awayTeamName,
                        String playingTime, String matchStartTime, String matchDateTime, String homeRedCards,
                        String awayRedCards, String homeScoreHost, String homeScoresVisitor) {
        this.tournamentName = tournamentName;
        this.matchName = matchName;
        this.homeTeamName = homeTeamName;
        this.awayTeamName = awayTeamName;
        this.playingTime = playingTime;
        this.matchStartTime = matchStartTime;
        this.homeRedCards = homeRedCards;
        this.awayRedCards = awayRedCards;
        this.homeScoreHost = homeScoreHost;
        this.homeScoresVisitor = homeScoresVisitor;

        // For "09/05", substring(3) is "05", which parses to 5 without the zero; a non-numeric or
        // shorter string throws, and no row is built.
        int day = Integer.parseInt(matchDateTime.substring(3));
        // The first two characters "09" parse to 9, less 1 gives index 8; a month of "13" gives
        // index 12 and the label "wrong".
        String matchMonth = getMonthForInt(Integer.parseInt(matchDateTime.substring(0, 2)) - 1);
        // long month names are shortened to six letters and a dot
        if (matchMonth.length() > 7) {
            matchMonth = matchMonth.substring(0, 6) + ".";
        }
        // Continuing the example, the stored label is "5 Septem.".
        this.matchDateTime = day + " " + matchMonth;
    }

    /**
     * Takes a 0-based month and gives its name in the default locale, or "wrong" outside 0 to 11.
     */
    String getMonthForInt(int num) {
        // getMonths() holds thirteen entries, the last for calendars with a thirteenth month, so
        // only 0 to 11 are read; names follow the default locale when the row is built.
        String[] months = new DateFormatSymbols().getMonths();
        return num >= 0 && num <= 11 ? months[num] : "wrong";
    }

    public String getHomeTeamName() {
        return homeTeamName;
    }

    public String getAwayTeamName() {
        return awayTeamName;
    }

    public String getPlayingTime() {
        return playingTime;
    }

    public String getMatchStartTime() {
        return matchStartTime;
    }

    public String getMatchDateTime() {
        return matchDateTime;
    }

    public String getHomeScoreHost() {
        return homeScoreHost;
    }

    public String getHomeScoresVisitor() {
        return homeScoresVisitor;
    }
}
