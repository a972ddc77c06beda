/*
 * Groups the tennis match records of one country with that country's name and flag name, all
 * stored exactly as given and exposed through plain getters and setters.
 */
package com.beltera.gl.dazn.schedule.sports.tennis.model;

import java.util.ArrayList;

public class CountryItemListModelTennis {
    /**
     * Holds the caller's list reference rather than a copy, so changes made by the caller or
     * through getCountryMatchData are visible on both sides.
     */
    ArrayList<CountryModelTennis> countryMatchData;
    String CountryName;
    String CountryflagName;

    /**
     * Accepts any values, including null or an empty list, without checks.
     */
    public CountryItemListModelTennis(ArrayList<CountryModelTennis> countryMatchData, String countryName, String countryflagName) {
        this.countryMatchData = countryMatchData;
        CountryName = countryName;
        CountryflagName = countryflagName;
    }

    public ArrayList<CountryModelTennis> getCountryMatchData() {
        return countryMatchData;
    }

    public void setCountryMatchData(ArrayList<CountryModelTennis> countryMatchData) {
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
