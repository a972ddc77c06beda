/*
 * Groups one country's basketball matches for display: a list of CountryModelBasketball entries
 * together with the country name and a flag name, all set in the constructor and replaceable
 * through setters. Nothing is checked, and the list reference passed in is the one held and
 * returned.
 */
package com.beltera.gl.dazn.schedule.sports.basketball.model;

import java.util.ArrayList;

public class CountryItemListModelBasketball {

    /**
     * Package-private like the other two fields, so classes in this package can read or replace
     * them without the setters. A null list or null name is stored without complaint.
     */
    ArrayList<CountryModelBasketball> countryMatchData;
    String CountryName;
    String CountryflagName;

    public CountryItemListModelBasketball(ArrayList<CountryModelBasketball> countryMatchData, String CountryName, String CountryflagName){

        this.countryMatchData = countryMatchData;
        this.CountryName = CountryName;
        this.CountryflagName = CountryflagName;
    }

    public ArrayList<CountryModelBasketball> getCountryMatchData() {
        return countryMatchData;
    }

    public void setCountryMatchData(ArrayList<CountryModelBasketball> countryMatchData) {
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
