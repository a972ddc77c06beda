/*
 * Holds one basketball match for schedule lists: tournament and team names, times, red-card
 * counts, scores and per-period values for home and away, all kept as strings exactly as passed
 * in. The constructor reshapes one value, the match date. It parses the date from a month-first
 * string and stores it as a day followed by a month name from the default locale, shortening long
 * names. After construction the fields are plain data read and replaced through getters and
 * setters. toString gives a short text covering a subset of them.
 */
package com.beltera.gl.dazn.schedule.sports.basketball.model;

import java.text.DateFormatSymbols;

public class CountryModelBasketball {
    /**
     * Every field is package-private, so code in this package can bypass the accessors; none is
     * validated, trimmed or converted to a number.
     */
    String tournamentName;
    String matchName;
    String homeTeamName;
    String awayTeamName;


    /**
     * Unlike matchDateTime, the playing time and start time are stored exactly as received and
     * never parsed.
     */
    String playingTime;
    String homeRedCards;

    String awayRedCards;


    String matchStartTime;

    String homeScoreHost;
    String homeScoresVisitor;

    /**
     * Five periods per side, each with a main value and a Tie value. The constructor stores them
     * unchanged, and nothing in this class parses, sums or compares them.
     */
    String period1away;
    String period1Tieaway;
    String period2away;
    String period2Tieaway;
    String period3away;
    String period3Tieaway;
    String period4away;
    String period4Tieaway;
    String period5away;
    String period5Tieaway;
    String period1home;
    String period1Tiehome;
    String period2home;
    String period2Tiehome;
    String period3home;
    String period3Tiehome;
    String period4home;
    String period4Tiehome;
    String period5home;
    String period5Tiehome;
    /**
     * Current scores are independent of the period values; nothing here keeps them consistent with
     * each other.
     */
    String homeCurrScore;
    String awayCurrScore;

    String firstToServe;

    public String getFirstToServe() {
        return firstToServe;
    }

    public void setFirstToServe(String firstToServe) {
        this.firstToServe = firstToServe;
    }

    /**
     * After construction this holds the formatted text built in the constructor, such as "7
     * March", not the raw month-first input.
     */
    String matchDateTime;


    /**
     * Takes 34 String arguments by position, with matchDateTime between matchStartTime and
     * homeRedCards. Since every parameter has the same type, a swapped argument compiles silently,
     * so callers must keep this exact order.
     */
    public CountryModelBasketball(String tournamentName, String matchName, String homeTeamName, String awayTeamName,
                                  String playingTime, String matchStartTime ,String matchDateTime ,String homeRedCards, String awayRedCards,
                                  String homeScoreHost, String homeScoresVisitor, String period1away, String period1Tieaway,
                                  String period2away, String period2Tieaway, String period3away, String period3Tieaway,
                                  String period4away, String period4Tieaway, String period5away, String period5Tieaway,
                                  String period1home, String period1Tiehome, String period2home, String period2Tiehome,
                                  String period3home, String period3Tiehome, String period4home, String period4Tiehome,
                                  String period5home, String period5Tiehome, String homeCurrScore, String awayCurrScore,
                                  String firstToServe) {

        this.tournamentName = tournamentName;
        this.matchName = matchName;
        this.homeTeamName = homeTeamName;
        this.awayTeamName = awayTeamName;
        this.playingTime = playingTime;
        this.matchStartTime = matchStartTime;
        this.period1away = period1away;
        this.period1Tieaway = period1Tieaway;
        this.period2away = period2away;
        this.period2Tieaway = period2Tieaway;
        this.period3away = period3away;
        this.period3Tieaway = period3Tieaway;
        this.period4away = period4away;
        this.period4Tieaway = period4Tieaway;
        this.period5away = period5away;
        this.period5Tieaway = period5Tieaway;
        this.period1home = period1home;
        this.period1Tiehome = period1Tiehome;
        this.period2home = period2home;
        this.period2Tiehome = period2Tiehome;
        this.period3home = period3home;
        this.period3Tiehome = period3Tiehome;
        this.period4home = period4home;
        this.period4Tiehome = period4Tiehome;
        this.period5home = period5home;
        this.period5Tiehome = period5Tiehome;
        this.homeCurrScore = homeCurrScore;
        this.awayCurrScore = awayCurrScore;
        this.firstToServe = firstToServe;

        // month is taken from the first two characters, day from the fourth character on
        int day = Integer.parseInt(matchDateTime.substring(3, matchDateTime.length()));
        // The input must be at least three characters with digits on both sides, and the character
        // at index 2 is skipped unread. For example, "03-07" gives month 3 and day 7, and the
        // day's leading zero is lost. Null input throws NullPointerException, shorter input
        // StringIndexOutOfBoundsException, and non-digits or spaces NumberFormatException, so no
        // object is built.
        int month = Integer.parseInt(matchDateTime.substring(0, 2));
        // getMonthForInt is zero-based, hence month - 1: month 3 becomes index 2, which is "March"
        // in an English default locale. Month 00 or 13 falls outside 0..11 and yields the fallback
        // "wrong", giving a date such as "1 wrong".
        String matchMonth = getMonthForInt(month -1);

        // long month names are shortened to six letters and a dot
        if(matchMonth.length() > 7){


            // Worked example: "09-21" yields "September", nine letters, so it becomes "Septem."
            // and the stored date "21 Septem.". "January" has seven letters and passes unchanged.
            // In other locales the cut is still made by character count.
            matchMonth = matchMonth.substring(0, 6);
            matchMonth = matchMonth + ".";


        }
        this.homeRedCards = homeRedCards;
        this.awayRedCards = awayRedCards;

        this.homeScoreHost = homeScoreHost;
        // The raw matchDateTime argument is not kept anywhere; only this day-space-month string
        // survives.
        this.matchDateTime = day + " "+ matchMonth;
        this.homeScoresVisitor = homeScoresVisitor;

    }

    /**
     * Looks up the full month name for a zero-based index using a new DateFormatSymbols for the
     * default locale on each call, so the name's language follows that locale. Indexes outside
     * 0..11 return the literal "wrong" instead of throwing.
     */
    String getMonthForInt(int num) {
        String month = "wrong";
        DateFormatSymbols dfs = new DateFormatSymbols();
        String[] months = dfs.getMonths();
        // The bounds check limits lookups to the twelve regular months and turns any other index
        // into the fallback.
        if (num >= 0 && num <= 11 ) {
            month = months[num];
        }
        return month;
    }



    public String getTournamentName() {
        return tournamentName;
    }

    public void setTournamentName(String tournamentName) {
        this.tournamentName = tournamentName;
    }

    public String getMatchName() {
        return matchName;
    }

    public void setMatchName(String matchName) {
        this.matchName = matchName;
    }

    public String getHomeTeamName() {
        return homeTeamName;
    }

    public void setHomeTeamName(String homeTeamName) {
        this.homeTeamName = homeTeamName;
    }

    public String getAwayTeamName() {
        return awayTeamName;
    }

    public void setAwayTeamName(String awayTeamName) {
        this.awayTeamName = awayTeamName;
    }

    public String getMatchStartTime() {
        return matchStartTime;
    }

    public void setMatchStartTime(String matchStartTime) {
        this.matchStartTime = matchStartTime;
    }

    public String getPlayingTime() {
        return playingTime;
    }

    public void setPlayingTime(String playingTime) {
        this.playingTime = playingTime;
    }

    public String getHomeRedCards() {
        return homeRedCards;
    }

    public void setHomeRedCards(String homeRedCards) {
        this.homeRedCards = homeRedCards;
    }

    public String getAwayRedCards() {
        return awayRedCards;
    }

    public void setAwayRedCards(String awayRedCards) {
        this.awayRedCards = awayRedCards;
    }

    public String getHomeScoreHost() {
        return homeScoreHost;
    }

    public void setHomeScoreHost(String homeScoreHost) {
        this.homeScoreHost = homeScoreHost;
    }

    public String getHomeScoresVisitor() {
        return homeScoresVisitor;
    }

    public void setHomeScoresVisitor(String homeScoresVisitor) {
        this.homeScoresVisitor = homeScoresVisitor;
    }

    public String getPeriod1away() {
        return period1away;
    }

    public void setPeriod1away(String period1away) {
        this.period1away = period1away;
    }

    public String getPeriod1Tieaway() {
        return period1Tieaway;
    }

    public void setPeriod1Tieaway(String period1Tieaway) {
        this.period1Tieaway = period1Tieaway;
    }

    public String getPeriod2away() {
        return period2away;
    }

    public void setPeriod2away(String period2away) {
        this.period2away = period2away;
    }

    public String getPeriod2Tieaway() {
        return period2Tieaway;
    }

    public void setPeriod2Tieaway(String period2Tieaway) {
        this.period2Tieaway = period2Tieaway;
    }

    public String getPeriod3away() {
        return period3away;
    }

    public void setPeriod3away(String period3away) {
        this.period3away = period3away;
    }

    public String getPeriod3Tieaway() {
        return period3Tieaway;
    }

    public void setPeriod3Tieaway(String period3Tieaway) {
        this.period3Tieaway = period3Tieaway;
    }

    public String getPeriod4away() {
        return period4away;
    }

    public void setPeriod4away(String period4away) {
        this.period4away = period4away;
    }

    public String getPeriod4Tieaway() {
        return period4Tieaway;
    }

    public void setPeriod4Tieaway(String period4Tieaway) {
        this.period4Tieaway = period4Tieaway;
    }

    public String getPeriod5away() {
        return period5away;
    }

    public void setPeriod5away(String period5away) {
        this.period5away = period5away;
    }

    public String getPeriod5Tieaway() {
        return period5Tieaway;
    }

    public void setPeriod5Tieaway(String period5Tieaway) {
        this.period5Tieaway = period5Tieaway;
    }

    public String getPeriod1home() {
        return period1home;
    }

    public void setPeriod1home(String period1home) {
        this.period1home = period1home;
    }

    public String getPeriod1Tiehome() {
        return period1Tiehome;
    }

    public void setPeriod1Tiehome(String period1Tiehome) {
        this.period1Tiehome = period1Tiehome;
    }

    public String getPeriod2home() {
        return period2home;
    }

    public void setPeriod2home(String period2home) {
        this.period2home = period2home;
    }

    public String getPeriod2Tiehome() {
        return period2Tiehome;
    }

    public void setPeriod2Tiehome(String period2Tiehome) {
        this.period2Tiehome = period2Tiehome;
    }

    public String getPeriod3home() {
        return period3home;
    }

    public void setPeriod3home(String period3home) {
        this.period3home = period3home;
    }

    public String getPeriod3Tiehome() {
        return period3Tiehome;
    }

    public void setPeriod3Tiehome(String period3Tiehome) {
        this.period3Tiehome = period3Tiehome;
    }

    public String getPeriod4home() {
        return period4home;
    }

    public void setPeriod4home(String period4home) {
        this.period4home = period4home;
    }

    public String getPeriod4Tiehome() {
        return period4Tiehome;
    }

    public void setPeriod4Tiehome(String period4Tiehome) {
        this.period4Tiehome = period4Tiehome;
    }

    public String getPeriod5home() {
        return period5home;
    }

    public void setPeriod5home(String period5home) {
        this.period5home = period5home;
    }

    public String getPeriod5Tiehome() {
        return period5Tiehome;
    }

    public void setPeriod5Tiehome(String period5Tiehome) {
        this.period5Tiehome = period5Tiehome;
    }

    public String getHomeCurrScore() {
        return homeCurrScore;
    }

    public void setHomeCurrScore(String homeCurrScore) {
        this.homeCurrScore = homeCurrScore;
    }

    public String getAwayCurrScore() {
        return awayCurrScore;
    }

    public void setAwayCurrScore(String awayCurrScore) {
        this.awayCurrScore = awayCurrScore;
    }

    public String getMatchDateTime() {
        return matchDateTime;
    }

    /**
     * Stores the value as given. Unlike the constructor it does not parse or reformat, so callers
     * wanting the same display form must pass text like "21 Septem." themselves.
     */
    public void setMatchDateTime(String matchDateTime) {
        this.matchDateTime = matchDateTime;
    }




    @Override
    public String toString() {
        // The text covers only names, times, red cards and the two homeScore fields. Period
        // values, current scores, firstToServe and the formatted date are left out, and the text
        // begins with CountryModel.
        return "CountryModel{" +
                "tournamentName='" + tournamentName + '\'' +
                ", matchName='" + matchName + '\'' +
                ", homeTeamName='" + homeTeamName + '\'' +
                ", awayTeamName='" + awayTeamName + '\'' +
                ", playingTime='" + playingTime + '\'' +
                ", homeRedCards='" + homeRedCards + '\'' +
                ", awayRedCards='" + awayRedCards + '\'' +
                ", matchStartTime='" + matchStartTime + '\'' +
                ", homeScoreHost='" + homeScoreHost + '\'' +
                ", homeScoresVisitor='" + homeScoresVisitor + '\'' +
                '}';
    }
}
