/*
 * Holds one tennis match as strings: tournament and player names, times, per-period and tie values
 * for each side, current scores and who serves first. The constructor stores every value as given
 * except the month-day input, which it parses into a display date such as "15 July" by calling
 * getMonthForInt. That method looks up the month name from the default locale's DateFormatSymbols.
 * After construction the fields and the derived date are read and replaced through plain getters
 * and setters, and toString prints only a subset of them.
 */
package com.beltera.gl.dazn.schedule.sports.tennis.model;

import java.text.DateFormatSymbols;

public class CountryModelTennis {
    String tournamentName;
    String matchName;
    String homeTeamName;
    String awayTeamName;
    /**
     * Both times are kept as passed and are never parsed or compared by this class.
     */
    String playingTime, matchStartTime;
    /**
     * Each period has a main value and a Tie value per side, five periods for away here and five
     * for home below, all kept verbatim as strings with no numeric checks.
     */
    String period1away, period1Tieaway;
    String period2away, period2Tieaway;
    String period3away, period3Tieaway;
    String period4away, period4Tieaway;
    String period5away, period5Tieaway;

    String period1home, period1Tiehome;
    String period2home, period2Tiehome;
    String period3home, period3Tiehome;
    String period4home, period4Tiehome;
    String period5home, period5Tiehome;
    /**
     * Current scores are stored separately from the period values, and nothing here derives one
     * from the other.
     */
    String homeCurrScore, awayCurrScore;
    String firstToServe;

    public String getFirstToServe() {
        return firstToServe;
    }

    /**
     * Stored as given; the class attaches no meaning to the value.
     */
    public void setFirstToServe(String firstToServe) {
        this.firstToServe = firstToServe;
    }

    /**
     * Takes 34 string arguments in a fixed order: the period arguments run away side first
     * (periods 1 to 5, each followed by its tie value) and then home side, unlike the
     * home-before-away order of the name arguments, so callers must match positions exactly.
     */
    public CountryModelTennis(String tournamentName, String matchName, String homeTeamName, String awayTeamName, String playingTime,
                              String matchStartTime,String _matchDateTime, String homeRedCards, String awayRedCards, String homeScoreHost,
                              String homeScoresVisitor, String period1away, String period1Tieaway, String period2away,
                              String period2Tieaway, String period3away, String period3Tieaway, String period4away, String period4Tieaway,
                              String period5away, String period5Tieaway, String period1home, String period1Tiehome, String period2home,
                              String period2Tiehome, String period3home, String period3Tiehome, String period4home, String period4Tiehome,
                              String period5home, String period5Tiehome, String homeCurrScore, String awayCurrScore,String firstToServe) {

        // Plain field copies come first; if the date parsing below throws, construction fails as a
        // whole and no instance is returned.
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
        this.firstToServe=firstToServe;

        // _matchDateTime is read as "MM?dd": month in the first two chars, day from index 3 on
        int day_of_month = Integer.parseInt(_matchDateTime.substring(3, (_matchDateTime.length())));
        // Only the first two characters form the month, so "07-15" gives month 7 and day 15, while
        // "7-15" throws here because "7-" is not a number. A three-character input leaves an empty
        // day and parseInt throws, a shorter one makes substring throw, and the day is never
        // range-checked, so "02-45" yields 45.
        int month = Integer.parseInt(_matchDateTime.substring(0, 2 ));
        // Shifts to a zero-based index, so month 7 looks up index 6 (July in an English locale);
        // months 0 or 13 fall outside 0..11 and come back as the literal "wrong".
        String matchMonth= getMonthForInt(month-1);
        // Names longer than seven characters are cut to six and given a trailing dot: in English
        // "September" becomes "Septem." and "February" becomes "Februa.", while "January", exactly
        // seven, stays whole.
        if (matchMonth.length() > 7) {
            matchMonth = matchMonth.substring(0, 6);
            matchMonth=matchMonth+".";
        }
        this.homeRedCards = homeRedCards;
        this.awayRedCards = awayRedCards;
        this.homeScoreHost = homeScoreHost;
        // Display value is the day, a space, then the month text; because the day went through
        // parseInt its leading zero is dropped, so "07-05" gives "5 July".
        this.matchDateTime=day_of_month+ " "+matchMonth;
        this.homeScoresVisitor = homeScoresVisitor;
    }

    /**
     * Builds a new DateFormatSymbols on every call, so names follow the default locale at that
     * moment; indexes outside 0..11 return "wrong" instead of throwing.
     */
    String getMonthForInt(int num) {
        String month = "wrong";
        DateFormatSymbols dfs = new DateFormatSymbols();
        String[] months = dfs.getMonths();
        // The bounds keep the lookup to the twelve calendar months and stop negative values from
        // causing an index error.
        if (num >= 0 && num <= 11 ) {
            month = months[num];
        }
        return month;
    }

    /**
     * Declared after the constructor but still assigned there, since instance field order does not
     * matter for that. matchDateTime has no constructor parameter of its own and holds either the
     * derived date or whatever setMatchDateTime later stores.
     */
    String homeRedCards, awayRedCards;
    String homeScoreHost, matchDateTime;
    String homeScoresVisitor;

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

    /**
     * Updating a current score leaves the period values untouched; nothing keeps the two
     * consistent.
     */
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
     * Stores the text directly with no parsing or shortening, so a value meant to look like
     * constructor output must already be in "day month" display form.
     */
    public void setMatchDateTime(String matchDateTime) {
        this.matchDateTime = matchDateTime;
    }

    @Override
    public String toString() {
        // Prints under the label CountryModel and covers only names, times, red-card and
        // host/visitor score fields; period and tie values, current scores, matchDateTime and
        // firstToServe are left out.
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
