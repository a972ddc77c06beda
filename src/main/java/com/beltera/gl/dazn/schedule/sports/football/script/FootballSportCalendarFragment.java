/*
 * Shows one day's football matches, grouped by country, in an expandable list loaded from a
 * server. onCreateView inflates the layout and calls init, which sets up the list and starts
 * refreshData. refreshData POSTs the date through Volley and passes any response other than
 * "similar" to ParseJson, an AsyncTask that builds the country groups off the UI thread. Its
 * onPostExecute then either builds a new adapter or swaps the data into the current one, based on
 * the isUpdated flag that was copied into _isUpdated when the response arrived. choosedDate must
 * be set before the view is created, because init loads it straight away.
 */
package com.beltera.gl.dazn.schedule.sports.football.script;

import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.beltera.gl.dazn.Alert.AlertTopView;
import com.beltera.gl.dazn.R;
import com.beltera.gl.dazn.main.ConnectionDetector;
import com.beltera.gl.dazn.res.Data;
import com.beltera.gl.dazn.schedule.sports.football.adapter.ExpandableListAdapter;
import com.beltera.gl.dazn.schedule.sports.football.model.CountryItemListModel;
import com.beltera.gl.dazn.schedule.sports.football.model.CountryModel;
import com.whygraphics.gifview.gif.GIFView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FootballSportCalendarFragment extends Fragment {

    ExpandableListView expListView;
    ExpandableListAdapter listAdapter;
    /**
     * currentDate is what the keyword "today" resolves to in refreshData, and choosedDate holds
     * the last date that was requested; an empty date string reuses it.
     */
    public String currentDate;
    public String choosedDate;
    int lastClickedOn = 0;

    // matches data
    String homeTeamName;
    String homeRedCards;
    String homeScoreHost;
    String homeScoresVisitor;

    String awayTeamName;
    String awayRedCards;
    String awayScoreHost;
    String awayScoreVisitor;

    String playingTime;
    String formatedStartDate;
    String matchStartTime;
    String matchDateTime;
    String tournamentName;
    String country;
    String matchName;
    String flag;
    TextView noEventText;
    Typeface type;
    RelativeLayout dataProgressBar;
    RelativeLayout noDataImage;
    ConnectionDetector cd;

    RequestQueue requestQueue;
    StringRequest request;
    ArrayList<CountryItemListModel> _data = new ArrayList<>();
    /**
     * Maps a group position to whether that group is expanded, so toggleGroup can tell expand from
     * collapse without asking the list.
     */
    HashMap<Integer, Boolean> collapseMap = new HashMap<>();
    /**
     * Set from refreshData's isUpdated argument when a response arrives, and read later in
     * onPostExecute to choose between swapping data and building a new adapter.
     */
    boolean _isUpdated = false;
    /**
     * Running total of child rows across all expanded groups, kept up to date in toggleGroup.
     */
    long expandedChildCount = 0;
    int expListViewPos = 0;
    View v;

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                      @Nullable Bundle savedInstanceState) {
        // The root view is stored in v because init looks up every other widget through it.
        v = inflater.inflate(R.layout.football_sport_calendar_fragment, container, false);

        Runtime.getRuntime().gc();

        cd = new ConnectionDetector(getContext());

        type = Typeface.createFromAsset(getContext().getAssets(), "FoundryGridnik Bold.otf");

        noEventText = v.findViewById(R.id.football_no_live);
        noEventText.setTypeface(type);

        // init needs v and type to be set first, since showAlert uses type and every lookup goes
        // through v.
        init();

        return v;
    }

    public void init() {

        noDataImage = v.findViewById(R.id.football_noDataImageDate);

        dataProgressBar = v.findViewById(R.id.football_loadDataProgressBar);
        GIFView gifView = v.findViewById(R.id.football_gif);
        gifView.setGifResource("asset:dazn300");

        expListView = v.findViewById(R.id.football_countryDataExpListView);

        // This first call runs before layout, so the real placement is done later by the call
        // based on the screen width.
        expListView.setIndicatorBounds(expListView.getRight(), expListView.getWidth());
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;


        expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                toggleGroup(parent, v, groupPosition, id);
                // Returning true consumes the click, so the list's own expand and collapse does
                // not run. toggleGroup handles that itself.
                return true;
            }
        });
        // This puts the group indicator near the right edge, measured from the full screen width.
        // For example, a 1080 px screen at density 2 gives bounds from 980 to 1060.
        expListView.setIndicatorBounds(width - getPixelsFromDips(50), width - getPixelsFromDips(10));

        showLoader();
        // Passing false means the parsed result will build a fresh adapter instead of being
        // swapped into an old one.
        refreshData(choosedDate, false);
    }

    /**
     * Adds 0.5 before the int cast so the result rounds to the nearest pixel. For example, 50 dp
     * at density 1.5 is 75.5, which becomes 75.
     */
    public int getPixelsFromDips(float dips) {
        // Get the screen's density scale
        final float scale = getResources().getDisplayMetrics().density;
        // Convert the dps to pixels, based on density scale
        return (int) (dips * scale + 0.5f);
    }

    /**
     * collapseMap records which groups are expanded, and a group missing from it counts as
     * collapsed. expandedChildCount keeps the running total of children in expanded groups. After
     * an expand, the clicked header is scrolled to the top over 200 ms.
     */
    public void toggleGroup(ExpandableListView parent, View v, int groupPosition, long id) {
        // The flat position of the clicked header is taken before the group expands, because that
        // position is the target for the scroll.
        expListViewPos = expListView.getPositionForView(v);
        // Example: the first click on group 2, which has 5 children, finds no entry, so it expands
        // the group, stores true and adds 5. The next click finds true, so it collapses the group,
        // stores false and subtracts 5.
        if (collapseMap.containsKey(groupPosition)) {
            if (collapseMap.get(groupPosition)) {
                expListView.collapseGroup(groupPosition);
                collapseMap.put(groupPosition, false);
                expandedChildCount = expandedChildCount - listAdapter.getChildrenCount(groupPosition);
            } else {
                expandedChildCount = expandedChildCount + listAdapter.getChildrenCount(groupPosition);
                collapseMap.put(groupPosition, true);
                expListView.expandGroup(groupPosition);
                expListView.smoothScrollToPositionFromTop(expListViewPos, 0, 200);
            }
        } else {
            collapseMap.put(groupPosition, true);
            expListView.expandGroup(groupPosition);
            expandedChildCount = expandedChildCount + listAdapter.getChildrenCount(groupPosition);
            expListView.smoothScrollToPositionFromTop(expListViewPos, 0, 200);
        }
        lastClickedOn = groupPosition;
    }

    void setListAdapter(ArrayList<CountryItemListModel> data) {
        // Any data reaching the adapter ends the loading state, so the progress overlay is hidden
        // here as well.
        if (dataProgressBar.getVisibility() != View.GONE) {
            dataProgressBar.setVisibility(View.GONE);
        }
        // A new adapter throws away the list's expand state, but collapseMap and
        // expandedChildCount are not reset here.
        listAdapter = new ExpandableListAdapter(getContext(), data);
        expListView.setAdapter(listAdapter);
    }

    void updateListAdapter(ArrayList<CountryItemListModel> data) {
        if (dataProgressBar.getVisibility() != View.GONE) {
            dataProgressBar.setVisibility(View.GONE);
        }

        // The first update has no adapter to swap into, so it adopts the list and builds the
        // adapter instead.
        if (listAdapter != null) {
            swap(data);
        } else {
            _data = data;
            setListAdapter(_data);
        }
    }

    /**
     * Edits _data in place, which is the list object the adapter was given when it was built, and
     * then tells the adapter to redraw. If data and _data were the same list, clear would empty
     * both.
     */
    private void swap(ArrayList<CountryItemListModel> data) {
        _data.clear();
        _data.addAll(data);
        listAdapter.notifyDataSetChanged();
    }

    /**
     * date must not be null; "today" maps to currentDate and an empty string maps to the previous
     * choosedDate. Without a connection this only shows an alert and leaves the loader as it is.
     */
    public void refreshData(String date, final boolean isUpdated) {
        if (!cd.isConnectingToInternet()) {
            showAlert(R.string.alert_no_internet);
        } else {
            if (date.equals("today")) {
                date = currentDate;
            } else if (date.equals("")) {
                date = choosedDate;
            }
            choosedDate = date;
            // Copied into a final local so the anonymous getParams can read the resolved date.
            final String _date = date;
            String url = Data.footballServerUrl;

            // Cancelling the previous request stops an older response from arriving after a newer
            // date has been picked.
            if(requestQueue != null && request != null)
                requestQueue.cancelAll(request);
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(getContext());
            }
            // Request a string response from the provided URL.
            request = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                           // A body of exactly "similar" skips parsing, so the list on screen
                           // stays as it is.
                           if (response .equals("similar"))
                            {
                                if (requestQueue != null && request != null)
                                    requestQueue.cancelAll(request);

                            }
                            else {
                               // Stored before the AsyncTask starts, because onPostExecute reads
                               // the field and not this parameter.
                               _isUpdated = isUpdated;
                                Runtime.getRuntime().gc();
                                new ParseJson().execute(response);

                                if (requestQueue != null && request != null)
                                    requestQueue.cancelAll(request);

                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Any network or server error shows the no-internet alert and removes the
                    // loader, and the old list stays in place.
                    showAlert(R.string.alert_no_internet);
                    hideLoader();
                    if (requestQueue != null && request != null)
                        requestQueue.cancelAll(request);
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> postData = new HashMap<>();
                    postData.put("date", _date);
                    if (isUpdated)
                        postData.put("isUpdated", "true");
                    else
                        postData.put("isUpdated", "false");

                    postData.put("name", "\u10d0\u10d4\u10d8\u10dd\u10e3");
                    return postData;
                }
            };
            // Add the request to the RequestQueue.
            requestQueue.add(request);
        }
    }


    /**
     * Runs the parsing in doInBackground and touches the views only in onPostExecute. result stays
     * "-" unless the whole response parses.
     */
    class ParseJson extends AsyncTask<String, Void, String> {
        ArrayList<CountryItemListModel> liveScoreList;

        @Override
        protected String doInBackground(String... response) {
            String result = "-";
            try {
                JSONObject responseJson = new JSONObject(response[0]);
                liveScoreList = new ArrayList<CountryItemListModel>();
                try {
                    JSONObject sportItem = responseJson.getJSONObject("sportItem");

                    JSONArray tournaments = sportItem.getJSONArray("tournaments");
                    // Groups by category name, so liveScoreList gets one entry per distinct
                    // country, in the order each country first appears.
                    HashMap<String, CountryItemListModel> countries = new HashMap<>();
                    for (int i = 0, tournamentsLength = tournaments.length(); i < tournamentsLength; i++) {
                        JSONObject jsonObj = tournaments.getJSONObject(i);
                        ArrayList<CountryModel> countryMatch = new ArrayList<>();

                        // These opt calls give an empty string for a missing name, but a missing
                        // tournament or category object makes optJSONObject return null, and the
                        // chained call then throws.
                        tournamentName = jsonObj.optJSONObject("tournament").optString("name");
                        country = jsonObj.optJSONObject("category").optString("name");
                        flag = jsonObj.optJSONObject("category").optString("flag");

                        JSONArray eventsJsonArray = jsonObj.getJSONArray("events");

                        for (int j = 0; j < eventsJsonArray.length(); j++) {
                            JSONObject eventsJson = eventsJsonArray.getJSONObject(j);

                            matchName = eventsJson.optString("name");
                            homeTeamName = eventsJson.optJSONObject("homeTeam").optString("name");
                            awayTeamName = eventsJson.optJSONObject("awayTeam").optString("name");

                            playingTime = eventsJson.optString("statusDescription");
                            homeRedCards = eventsJson.optString("homeRedCards");
                            awayRedCards = eventsJson.optString("awayRedCards");
                            matchStartTime = eventsJson.optString("startTime");
                            // startTimestamp is read as seconds, so it is multiplied by 1000 to
                            // get the milliseconds Date expects. A missing field gives 0.
                            long timestamp = eventsJson.optLong("startTimestamp");

                            // The pattern always yields 19 characters, so substring(11, 16) keeps
                            // HH:mm and substring(0, 5) keeps MM/dd. Both use the device's default
                            // time zone, and the value from startTime is replaced.
                            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
                            String formatedStartTime = dateFormat.format(new Date(timestamp * 1000));
                            matchStartTime = formatedStartTime.substring(11, formatedStartTime.length() - 3);
                            matchDateTime = formatedStartTime.substring(0, 5);

                            homeScoreHost = eventsJson.optJSONObject("homeScore").optString("current");

                            homeScoresVisitor = eventsJson.optJSONObject("awayScore").optString("current");

                            awayScoreHost = eventsJson.optJSONObject("homeScore").optString("period1");

                            awayScoreVisitor = eventsJson.optJSONObject("awayScore").optString("period1");


                            // Only the current home and away scores go into the model, passed in
                            // the homeScoreHost and homeScoresVisitor arguments.
                            CountryModel countryItemModel = new CountryModel(tournamentName, matchName, homeTeamName, awayTeamName, playingTime,
                                    matchStartTime, matchDateTime, homeRedCards, awayRedCards, homeScoreHost, homeScoresVisitor);
                            countryMatch.add(countryItemModel);
                        }

                        if (!countries.containsKey(country)) {
                            CountryItemListModel countryItem = new CountryItemListModel(countryMatch, country, flag);
                            countries.put(country, countryItem);
                            liveScoreList.add(countries.get(country));
                        } else {
                            // For a country that is already present, this tournament's matches are
                            // appended to the list returned by getCountryMatchData, and the map
                            // entry is replaced with a new model holding that list.
                            ArrayList<CountryModel> countryItemList = countries.get(country).getCountryMatchData();
                            countryItemList.addAll(countryMatch);
                            CountryItemListModel countryItem = new CountryItemListModel(countryItemList, country, flag);
                            countries.put(country, countryItem);
                        }
                    }
                    result = "Done!";
                } catch (JSONException e) {
                    e.printStackTrace();
                    showAlert(R.string.alert_no_internet);
                }

            } catch (JSONException e) {
                e.printStackTrace();
                showAlert(R.string.alert_no_internet);
            }
            return result;
        }


        @Override
        protected void onPostExecute(String result) {
            System.out.println("asd -- result " + result);
            // Any parse failure, including one caught in the inner block, shows the empty-state
            // image and hides the list and loader.
            if (result != "Done!") {
                if (noDataImage.getVisibility() != View.VISIBLE) {
                    noDataImage.setVisibility(View.VISIBLE);
                }
                if (expListView.getVisibility() == View.VISIBLE) {
                    expListView.setVisibility(View.GONE);
                }
                hideLoader();
            } else {
                if (noDataImage.getVisibility() == View.VISIBLE) {
                    noDataImage.setVisibility(View.GONE);
                }
                if (expListView.getVisibility() != View.VISIBLE) {
                    expListView.setVisibility(View.VISIBLE);
                }
            }

            // The adapter changes only after this task's parse succeeded. Updates go through
            // updateListAdapter, and full loads build a new adapter.
            if (result == "Done!") {
                // In both branches the adapter is hidden behind the same success check, and the
                // loader is hidden again after the adapter call.
                if (_isUpdated) {
                    updateListAdapter(liveScoreList);
                    dataProgressBar.setVisibility(View.GONE);
                } else {
                    _data = liveScoreList;
                    setListAdapter(_data);
                    dataProgressBar.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Both loader helpers check for null because the overlay is only looked up in init.
     */
    public void showLoader() {
        if (dataProgressBar != null && dataProgressBar.getVisibility() != View.VISIBLE) {
            dataProgressBar.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoader() {
        if (dataProgressBar != null && dataProgressBar.getVisibility() != View.GONE)
            dataProgressBar.setVisibility(View.GONE);
    }

    private void hideAlert() {
        if (AlertTopView.isShowing())
            AlertTopView.hide();
    }

    /**
     * Scrolls back to the first row; before the view exists this does nothing.
     */
    public void setExpandableToStartPos() {
        if (expListView != null)
            expListView.setSelection(0);
    }

    /**
     * The title is always the no-internet title; only the body text changes with id. The alert
     * stays for 10 seconds, and tapping it closes it sooner.
     */
    private void showAlert(int id) {

        AlertTopView a = AlertTopView.create(getActivity());
        a.setTitle(R.string.alert_no_internet_title)
                .setText(id)
                .setTextTypeface(type)
                .setTitleTypeface(type)
                .setButtonTextType(type)
                .setDuration(10 * 1000L) // in milliseconds
                .hideIcon()
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertTopView.hide();
                    }
                })
                .setBackgroundColorRes(R.color.white);
        a.show();
    }
}
