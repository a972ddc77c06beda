/*
 * Groups one country's football matches: a list of CountryModel entries with the country name and
 * a flag name, set in the constructor and replaceable through setters. The list reference is held
 * as passed, so changes made through the caller's reference show up here too.
 */
package com.beltera.gl.dazn.schedule.sports.football.model;

import java.util.ArrayList;

public class CountryItemListModel {

    /**
     * Package-private fields; null values are stored without any check.
     */
    ArrayList<CountryModel> countryMatchData;
    String CountryName;
    String CountryflagName;

    public CountryItemListModel(ArrayList<CountryModel> countryMatchData, String CountryName, String CountryflagName){

        this.countryMatchData = countryMatchData;
        this.CountryName = CountryName;
        this.CountryflagName = CountryflagName;
    }

    public ArrayList<CountryModel> getCountryMatchData() {
        return countryMatchData;
    }

    public void setCountryMatchData(ArrayList<CountryModel> countryMatchData) {
        this.countryMatchData = countryMatchData;
    }

    public String getCountryName() {
        return CountryName;
    }

    public void setCountryName(String countryName) {
        CountryName = countryName;
    }

    public String getCountryflagName() {
        return CountryflagName;
    }

    public void setCountryflagName(String countryflagName) {
        CountryflagName = countryflagName;
    }


}
