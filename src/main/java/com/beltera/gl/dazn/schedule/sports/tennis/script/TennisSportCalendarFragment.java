/*
 * Fetches one day's tennis schedule from a server with a POST, turns the JSON reply into country
 * groups of match rows on a background task, and shows them in an expandable list. onCreateView
 * inflates the layout and then calls init, which wires group clicks to toggleGroup and starts the
 * first load with refreshData(choosedDate, false). refreshData keeps one Volley queue, created on
 * first use, and builds a new request for each call. Any reply other than "similar" goes to a new
 * ParseJson task. ParseJson writes each event's values into the fragment's shared String fields
 * before building its model. onPostExecute then either builds a new adapter or refills the
 * existing one, depending on _isUpdated.
 */
package com.beltera.gl.dazn.schedule.sports.tennis.script;

import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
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
import com.beltera.gl.dazn.schedule.sports.tennis.adapter.ExpandableListAdapterTennis;
import com.beltera.gl.dazn.schedule.sports.tennis.model.CountryItemListModelTennis;
import com.beltera.gl.dazn.schedule.sports.tennis.model.CountryModelTennis;
import com.whygraphics.gifview.gif.GIFView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TennisSportCalendarFragment extends Fragment {
    /**
     * Date string that refreshData uses in place of the value "today".
     */
    public String currentDate;
    /**
     * Last requested date. refreshData stores the resolved date here and reuses it when it is
     * passed "". init passes it for the first load, so it must be non-null before the view is
     * created, because refreshData calls equals on the value it receives.
     */
    public String choosedDate;
    ConnectionDetector cd;
    /**
     * Most recently built request. Each refreshData call replaces it.
     */
    StringRequest request;
    /**
     * Created on the first refreshData call and reused after that.
     */
    RequestQueue requestQueue;
    /**
     * setListAdapter passes this list to the adapter. swap later clears and refills this same list
     * object instead of replacing it, then calls notifyDataSetChanged.
     */
    ArrayList<CountryItemListModelTennis> _data = new ArrayList<CountryItemListModelTennis>();
    ExpandableListAdapterTennis listAdapter;
    ExpandableListView expListView;
    RelativeLayout noDataImage;
    TextView noEventText;
    Typeface type;
    View v;
    /**
     * Group position of the most recent toggleGroup call.
     */
    int lastClickedOn = 0;
    /**
     * Maps a group position to true when toggleGroup last expanded it and to false when it last
     * collapsed it. A position with no entry has never been toggled and is treated as collapsed.
     */
    HashMap<Integer, Boolean> collapseMap = new HashMap<Integer, Boolean>();
    /**
     * Copied from refreshData's isUpdated when a reply that is not "similar" arrives.
     * onPostExecute reads it to choose between refilling the adapter and building a new one.
     */
    boolean _isUpdated = false;
    /**
     * Child rows currently shown across the groups expanded by toggleGroup.
     */
    long expandedChildCount = 0;
    /**
     * Flat list position of the clicked group row, used to scroll that row to the top after
     * expanding.
     */
    int expListViewPos = 0;


    /**
     * The fields from here on are scratch slots that ParseJson fills for one event at a time and
     * passes to the CountryModelTennis constructor. After a parse they hold the values of the last
     * event read.
     */
    String country;
    String flag;
    String tournamentName;
    String period1Tieaway;
    String period2Tieaway;
    String period3Tieaway;
    String period4Tieaway;
    String period5Tieaway;
    String period1Tiehome;
    String period2Tiehome;
    String period3Tiehome;
    String period4Tiehome;
    String period5Tiehome;
    String matchName;
    String homeTeamName;
    String awayTeamName;
    /**
     * Filled from the event's "statusDescription".
     */
    String playingTime;
    /**
     * First read from "startTime", then overwritten with the HH:mm part of the formatted
     * startTimestamp.
     */
    String matchStartTime;
    /**
     * MM/dd part of the formatted startTimestamp.
     */
    String matchDateTime;
    String homeRedCards;
    String awayRedCards;
    /**
     * Filled from homeScore "current", and homeScoresVisitor from awayScore "current".
     */
    String homeScoreHost;
    String homeScoresVisitor;
    /**
     * Raw "firstToServe" string passed to the model.
     */
    String _firstToServe;
    boolean firstToServe;

    String awayScoreHost;
    String awayScoreVisitor;
    String period1home;
    String period2home;
    String period3home;
    String period4home;
    String period5home;
    String period1away;
    String period2away;
    String period3away;
    String period4away;
    String period5away;

    String formatedStartDate;
    /**
     * Filled from each side's "point" value.
     */
    String homeCurrScore;
    String awayCurrScore;
    /**
     * Loading overlay. showLoader, hideLoader and the parse result switch it on and off.
     */
    RelativeLayout dataProgressBar;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, and kept in v so that init can look up its views. init must
        // therefore run after this assignment.
        v = inflater.inflate(R.layout.tennis_sport_calendar_fragment, container, false);

        Runtime.getRuntime().gc();

        //Instantiate Connection Detector
        cd = new ConnectionDetector(getContext());

        // Typeface
        type = Typeface.createFromAsset(getContext().getAssets(), "FoundryGridnik Bold.otf");

        //initiate no_live textview
        noEventText = v.findViewById(R.id.tennis_no_live);
        //set no_live event font
        noEventText.setTypeface(type);

        // Looks up the list, wires clicks and starts the first load.
        init();
        return v;
    }

    private void init() {
        // Empty-state image that onPostExecute hides when parsed data arrives.
        noDataImage = v.findViewById(R.id.tennis_noDataImageDate);
        dataProgressBar = v.findViewById(R.id.tennis_loadDataProgressBar);

        // load gif image
        GIFView gif = v.findViewById(R.id.tennis_gif);
        /*Loading GIF from assets*/
        gif.setGifResource("asset:dazn300");

        // get the listview
        expListView = v.findViewById(R.id.tennis_countryDataExpListView);

        // items bounds
        expListView.setIndicatorBounds(expListView.getRight(), expListView.getWidth());

        // Screen width in pixels, taken from the activity's display. It places the group indicator
        // between 50dp and 10dp from the right edge. Example: a width of 1080 at density 3 gives
        // bounds from 930 to 1050.
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;

        expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, final View v, int groupPosition, long id) {
                toggleGroup(parent, v, groupPosition, id);
                // Returning true consumes the click, so the list does not toggle the group on its
                // own; toggleGroup does the expanding or collapsing and keeps collapseMap and
                // expandedChildCount in step with it.
                return true;
            }
        });

        expListView.setIndicatorBounds(width - getPixelsFromDips(50), width - getPixelsFromDips(10));
        // Shows the overlay before the request. The first load passes false, so onPostExecute
        // builds a fresh adapter rather than swapping.
        showLoader();
        //refreshData
        refreshData(choosedDate, false);

    }


    //convert dp to px
    public int getPixelsFromDips(float dips) {
        // Multiplies by the screen density and adds 0.5 before truncating, which rounds positive
        // results to the nearest pixel. Example: 50 dips at density 2.75 is 137.5, plus 0.5 is
        // 138.0, so 138 pixels.
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dips * scale + 0.5f);
    }

    //normal onGroupClick
    public void toggleGroup(ExpandableListView parent, View v, int groupPosition, long id) {
        // Read before expanding or collapsing, while the clicked row is still at its current spot.
        // After an expand the list scrolls that row to the top over 200 ms.
        expListViewPos = expListView.getPositionForView(v);
        // Three cases. A group with no entry is expanded. A group mapped to true is collapsed. A
        // group mapped to false is expanded again. Every case updates the map in step with the
        // list.
        if (collapseMap.containsKey(groupPosition)) {
            if (collapseMap.get(groupPosition)) {
                expListView.collapseGroup(groupPosition);
                collapseMap.put(groupPosition, false);
                // expandedChildCount counts the child rows of all groups expanded here: the group's
                // child count is added on expand and subtracted on collapse. A group with 3
                // children opened and then closed leaves expandedChildCount unchanged.
                expandedChildCount = expandedChildCount - listAdapter.getChildrenCount(groupPosition);
            } else {
                // The child count is added before expandGroup and subtracted after collapseGroup,
                // both taken from the adapter's current data for that group.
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
        // Recorded whichever branch ran.
        lastClickedOn = groupPosition;
    }

    //set list view adapter all data
    void setListAdapter(ArrayList<CountryItemListModelTennis> data) {
        //creating object for adapter
        listAdapter = new ExpandableListAdapterTennis(getContext(), data);
        //setting adapter to the list view
        expListView.setAdapter(listAdapter);

    }

    //update adapter
    void updateListAdapter(ArrayList<CountryItemListModelTennis> data) {

        // Once an adapter exists, its list is refilled in place. The first time, the given list
        // becomes _data and a new adapter is built over it.
        if (listAdapter != null) {
            swap(data);
        } else {
            _data = data;
            setListAdapter(_data);
        }
    }

    private void swap(ArrayList<CountryItemListModelTennis> datas) {
        // Clears first and then copies every entry of datas, so _data ends up holding exactly the
        // new rows.
        _data.clear();
        _data.addAll(datas);
        // Tells the list to redraw from the refilled data.
        listAdapter.notifyDataSetChanged();
    }

    //get choosed date
    public String getChoosedDate(int year, int month, int dayofmonth) {
        // Builds a year-MM-dd string and treats month as zero-based, adding 1 before printing.
        // Example: month 8 with day 5 gives "09" and "05". Month 9 with day 15 gives "10" and
        // "15".
        StringBuilder data = new StringBuilder();
        data.append(year + "-");
        // The test is below 9 because month + 1 below 10 is the case that needs a leading zero.
        if (month < 9) {
            data.append("0" + (month + 1) + "-");
        } else {
            data.append(month + 1 + "-");
        }
        if (dayofmonth < 10) {
            data.append("0" + dayofmonth);
        } else {
            data.append(dayofmonth);
        }
        return data.toString();
    }

    public void refreshData(final String _date, final boolean isUpdated) {
        //Checking Net connection
        if (!cd.isConnectingToInternet()) {
            showAlert(R.string.alert_no_internet);// Internet Connection is not present
        } else {
            String _dateTmp = _date;
            // "today" means currentDate and shows the loader. "" means reuse choosedDate without
            // showing the loader. Any other string is sent as given and shows the loader.
            if (_dateTmp.equals("today")) {
                _dateTmp = currentDate;
                dataProgressBar.setVisibility(View.VISIBLE);
            } else if (_dateTmp.equals("")) {
                _dateTmp = choosedDate;
            } else {
                dataProgressBar.setVisibility(View.VISIBLE);
            }
            // Stored so that a later refresh with "" sends the same date again.
            choosedDate = _dateTmp;
            // Final copy captured by getParams below.
            final String date = _dateTmp;

            String url = Data.tennisServerUrl;

            if (requestQueue != null && request != null) {
                requestQueue.cancelAll(request);
            }

            // Only the first call creates the queue, and later calls reuse it.
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(getContext());
            }


            // POST to Data.tennisServerUrl, with form fields built by getParams.
            request = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {

                        @Override
                        public void onResponse(String response) {
                            //check response if data is similar return and cancel all requests
                            if (response.equals("similar")) {
                                if (requestQueue != null && request != null) {
                                    requestQueue.cancelAll(request);
                                }
                            } else {
                                // Set just before parsing starts, so onPostExecute sees the flag
                                // of the call whose reply it is handling.
                                _isUpdated = isUpdated;


                                Runtime.getRuntime().gc();

                                // Parsing runs off the main thread, on the response it is given.
                                new ParseJson().execute(response);

                                if (requestQueue != null && request != null) {

                                    requestQueue.cancelAll(request);
                                }
                            }

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                            //show no connection alert
                            showAlert(R.string.alert_no_internet);
                            hideLoader();

                            if (requestQueue != null && request != null) {
                                requestQueue.cancelAll(request);
                            }

                        }
                    }
            ) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // Sends the date, isUpdated as the text "true" or "false", and a fixed name
                    // value.
                    Map<String, String> postData = new HashMap<String, String>();
                    postData.put("date", date);
                    if (isUpdated) {
                        postData.put("isUpdated", "true");
                    } else {
                        postData.put("isUpdated", "false");
                    }
                    postData.put("name", "\u10d0\u10d4\u10d8\u10dd\u10e3");
                    return postData;
                }
            };

            requestQueue.add(request);
        }


    }


    private void showAlertDialog(Context context, String title, String message, Boolean status) {
        // Builds and shows a plain dialog with the given title and message.
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();

        // Setting Dialog Title
        alertDialog.setTitle(title);

        // Setting Dialog Message
        alertDialog.setMessage(message);

        // Showing Alert Message
        alertDialog.show();
    }

    private void hideAlert() {
        // Hides the top alert only while it is showing.
        if (AlertTopView.isShowing()) {
            AlertTopView.hide();
        }
    }


    public void showLoader() {
        // The null check covers calls made before init has looked the view up. Visibility is
        // changed only when it differs.
        if (dataProgressBar != null && dataProgressBar.getVisibility() != View.VISIBLE) {
            dataProgressBar.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoader() {
        // Same guard as showLoader. GONE also frees the overlay's layout space.
        if (dataProgressBar != null && dataProgressBar.getVisibility() != View.GONE) {
            dataProgressBar.setVisibility(View.GONE);
        }
    }

    //set expandablelistView to start position
    public void setExpandableToStartPos() {
        // Moves the list back to its first row. Does nothing before the view exists.
        if (expListView != null) {
            expListView.setSelection(0);
        }
    }

    private void showAlert(int alertTextId) {
        // The title is always the no-internet title, and only the body text varies with
        // alertTextId. The alert stays for 10000 ms unless it is tapped, and a tap hides it. It
        // uses the font loaded in onCreateView.
        AlertTopView alertTopView = AlertTopView.create(getActivity());
        alertTopView.setTitle(R.string.alert_no_internet_title)
                .setText(alertTextId)
                .setTextTypeface(type)
                .setTitleTypeface(type)
                .setButtonTextType(type)
                .setDuration(10000L)
                .hideIcon()
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertTopView.hide();
                    }
                })
                .setBackgroundColorRes(R.color.white);
        alertTopView.show();
    }

    // -----------------Parse Json Async Task-------------------\\
    class ParseJson extends AsyncTask<String, Void, String> {
        /**
         * Built in doInBackground and read in onPostExecute. Each task has its own list.
         */
        ArrayList<CountryItemListModelTennis> liveScoreList;

        @Override
        protected String doInBackground(String... response) {
            String result;
            try {
                // Only the first argument is parsed, which is the single response passed to
                // execute.
                JSONObject json = new JSONObject(response[0]);
                liveScoreList = new ArrayList<CountryItemListModelTennis>();
                //getting live score data, manipulating them for making adapter object
                try {
                    // The inner try covers a JSON object that lacks sportItem, tournaments or
                    // events. The outer try covers text that is not a JSON object at all. Both end
                    // with result "-".
                    JSONObject sportItem = json.getJSONObject("sportItem");
                    JSONArray tournaments = sportItem.getJSONArray("tournaments");
                    // Groups are keyed by category name, so tournaments from the same country
                    // share one row group. liveScoreList keeps the order in which countries are
                    // first seen. Example: tournament A (country X, 2 events), then B (country Y,
                    // 1 event), then C (country X, 3 events) give two groups in the order X, Y.
                    HashMap<String, CountryItemListModelTennis> countries = new HashMap<String, CountryItemListModelTennis>();

                    for (int i = 0, l = tournaments.length(); i < l; i++) {
                        JSONObject jsonObj = tournaments.getJSONObject(i);

                        // temporary variables
                        ArrayList<CountryModelTennis> countryMatch = new ArrayList<CountryModelTennis>();

                        //getting tournament and country name
                        tournamentName = jsonObj.optJSONObject("tournament").optString("name");
                        // The country name and the flag both come from the tournament's "category"
                        // object.
                        country = jsonObj.optJSONObject("category").optString("name");

                        //getting country flag key
                        flag = jsonObj.optJSONObject("category").optString("flag");

                        //------event json array--------\\
                        JSONArray eventsJsonArray = jsonObj.getJSONArray("events");
                        // Each event in the tournament becomes one CountryModelTennis in
                        // countryMatch.
                        for (int a = 0; a < eventsJsonArray.length(); a++) {
                            //getting events json object
                            JSONObject eventsJson = eventsJsonArray.getJSONObject(a);

                            //getting matchname from events
                            matchName = eventsJson.optString("name");

                            //getting hometeamname
                            homeTeamName = eventsJson.optJSONObject("homeTeam").optString("name");

                            //getting awayteamname
                            awayTeamName = eventsJson.optJSONObject("awayTeam").optString("name");

                            //getting playing time
                            playingTime = eventsJson.optString("statusDescription");

                            //getting home team red cards
                            homeRedCards = eventsJson.optString("homeRedCards");

                            //getting away team red cards
                            awayRedCards = eventsJson.optString("awayRedCards");

                            //get matchStartTime
                            matchStartTime = eventsJson.optString("startTime");

                            /*--------set formated matchStartTime----------*/
                            //get timestamp
                            long timestamp = eventsJson.optLong("startTimestamp");
                            //format timestamp (seconds) to MM/dd/yyyy HH:mm:ss
                            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
                            // The timestamp is in seconds and is multiplied by 1000 for Date,
                            // which expects milliseconds. It is formatted in the device's default
                            // time zone.
                            String formatedStartTime = sdf.format(new Date(timestamp * 1000));
                            //HH:mm
                            matchStartTime = formatedStartTime.substring(11, formatedStartTime.length() - 3);
                            //MM/dd
                            matchDateTime = formatedStartTime.substring(0, 5);
                            /*---------end format matchStartTime--------------*/

                            //getting the score home
                            homeScoreHost = eventsJson.optJSONObject("homeScore").optString("current");

                            //getting the score visitor
                            homeScoresVisitor = eventsJson.optJSONObject("awayScore").optString("current");

                            awayScoreHost = eventsJson.optJSONObject("homeScore").optString("period1");
                            awayScoreVisitor = eventsJson.optJSONObject("awayScore").optString("period1");

                            //get firstToServe
                            if (eventsJson.optString("firstToServe") != null) {
                                _firstToServe = eventsJson.optString("firstToServe");
                            } else {
                                _firstToServe = "";
                            }


                            //get home period
                            //get period1home
                            if (eventsJson.optJSONObject("homeScore").optString("period1") != null) {
                                period1home = eventsJson.optJSONObject("homeScore").optString("period1");
                            } else {
                                period1home = "";
                            }

                            //get period2home
                            if (eventsJson.optJSONObject("homeScore").optString("period2") != null) {
                                period2home = eventsJson.optJSONObject("homeScore").optString("period2");
                            } else {
                                period2home = "";
                            }

                            //get period3home
                            if (eventsJson.optJSONObject("homeScore").optString("period3") != null) {
                                period3home = eventsJson.optJSONObject("homeScore").optString("period3");
                            } else {
                                period3home = "";
                            }

                            //get period4home
                            if (eventsJson.optJSONObject("homeScore").optString("period4") != null) {
                                period4home = eventsJson.optJSONObject("homeScore").optString("period4");
                            } else {
                                period4home = "";
                            }

                            //get period5home
                            if (eventsJson.optJSONObject("homeScore").optString("period5") != null) {
                                period5home = eventsJson.optJSONObject("homeScore").optString("period5");
                            } else {
                                period5home = "";
                            }

                            //get home period in tie
                            //get period1home
                            if (eventsJson.optJSONObject("homeScore").optString("period1TieBreak") != null) {
                                period1Tiehome = eventsJson.optJSONObject("homeScore").optString("period1TieBreak");
                            } else {
                                period1Tiehome = "";
                            }

                            //get period2home
                            if (eventsJson.optJSONObject("homeScore").optString("period2TieBreak") != null) {
                                period2Tiehome = eventsJson.optJSONObject("homeScore").optString("period2TieBreak");
                            } else {
                                period2Tiehome = "";
                            }

                            //get period3home
                            if (eventsJson.optJSONObject("homeScore").optString("period3TieBreak") != null) {
                                period3Tiehome = eventsJson.optJSONObject("homeScore").optString("period3TieBreak");
                            } else {
                                period3Tiehome = "";
                            }

                            //get period4home
                            if (eventsJson.optJSONObject("homeScore").optString("period4TieBreak") != null) {
                                period4Tiehome = eventsJson.optJSONObject("homeScore").optString("period4TieBreak");
                            } else {
                                period4Tiehome = "";
                            }

                            //get period5home
                            if (eventsJson.optJSONObject("homeScore").optString("period5TieBreak") != null) {
                                period5Tiehome = eventsJson.optJSONObject("homeScore").optString("period5TieBreak");
                            } else {
                                period5Tiehome = "";
                            }



                            //get away period
                            //get period1away
                            if (eventsJson.optJSONObject("awayScore").optString("period1") != null) {
                                period1away = eventsJson.optJSONObject("awayScore").optString("period1");
                            } else {
                                period1away = "";
                            }

                            //get period2away
                            if (eventsJson.optJSONObject("awayScore").optString("period2") != null) {
                                period2away = eventsJson.optJSONObject("awayScore").optString("period2");
                            } else {
                                period2away = "";
                            }

                            //get period3away
                            if (eventsJson.optJSONObject("awayScore").optString("period3") != null) {
                                period3away = eventsJson.optJSONObject("awayScore").optString("period3");
                            } else {
                                period3away = "";
                            }

                            //get period4away
                            if (eventsJson.optJSONObject("awayScore").optString("period4") != null) {
                                period4away = eventsJson.optJSONObject("awayScore").optString("period4");
                            } else {
                                period4away = "";
                            }

                            //get period5away
                            if (eventsJson.optJSONObject("awayScore").optString("period5") != null) {
                                period5away = eventsJson.optJSONObject("awayScore").optString("period5");
                            } else {
                                period5away = "";
                            }

                            //get away period tie break
                            //get period1away
                            if (eventsJson.optJSONObject("awayScore").optString("period1TieBreak") != null) {
                                period1Tieaway = eventsJson.optJSONObject("awayScore").optString("period1TieBreak");
                            } else {
                                period1Tieaway = "";
                            }

                            //get period2away
                            if (eventsJson.optJSONObject("awayScore").optString("period2TieBreak") != null) {
                                period2Tieaway = eventsJson.optJSONObject("awayScore").optString("period2TieBreak");
                            } else {
                                period2Tieaway = "";
                            }

                            //get period3away
                            if (eventsJson.optJSONObject("awayScore").optString("period3TieBreak") != null) {
                                period3Tieaway = eventsJson.optJSONObject("awayScore").optString("period3TieBreak");
                            } else {
                                period3Tieaway = "";
                            }

                            //get period4away
                            if (eventsJson.optJSONObject("awayScore").optString("period4TieBreak") != null) {
                                period4Tieaway = eventsJson.optJSONObject("awayScore").optString("period4TieBreak");
                            } else {
                                period4Tieaway = "";
                            }

                            //get period5away
                            if (eventsJson.optJSONObject("awayScore").optString("period5TieBreak") != null) {
                                period5Tieaway = eventsJson.optJSONObject("awayScore").optString("period5TieBreak");
                            } else {
                                period5Tieaway = "";
                            }


                            //getting homecurrent score
                            if (eventsJson.optJSONObject("homeScore").optString("point") != null) {
                                // Current point score of the game in progress on each side.
                                homeCurrScore = eventsJson.optJSONObject("homeScore").optString("point");
                            } else {
                                homeCurrScore = "0";
                            }

                            //getting awaycurrent score
                            if (eventsJson.optJSONObject("awayScore").optString("point") != null) {
                                awayCurrScore = eventsJson.optJSONObject("awayScore").optString("point");
                            } else {
                                awayCurrScore = "0";
                            }

                            //creating object for adapter
                            CountryModelTennis countryItemModel = new CountryModelTennis(tournamentName,
                                    matchName,
                                    homeTeamName,
                                    awayTeamName,
                                    playingTime,
                                    matchStartTime,
                                    matchDateTime,
                                    homeRedCards,
                                    awayRedCards,
                                    homeScoreHost,
                                    homeScoresVisitor,
                                    period1away,
                                    period1Tieaway,
                                    period2away,
                                    period2Tieaway,
                                    period3away,
                                    period3Tieaway,
                                    period4away,
                                    period4Tieaway,
                                    period5away,
                                    period5Tieaway,
                                    period1home,
                                    period1Tiehome,
                                    period2home,
                                    period2Tiehome,
                                    period3home,
                                    period3Tiehome,
                                    period4home,
                                    period4Tiehome,
                                    period5home,
                                    period5Tiehome,
                                    homeCurrScore,
                                    awayCurrScore,
                                    _firstToServe);

                            //adding data(matchs from one countries) to array list for spawning to adapter
                            countryMatch.add(countryItemModel);
                        }

                        //group matches by country
                        if (!countries.containsKey(country)) {
                            // First tournament seen for this country. The same item goes into both
                            // the map and the display list.
                            CountryItemListModelTennis countryItem = new CountryItemListModelTennis(countryMatch, country, flag);
                            countries.put(country, countryItem);
                            liveScoreList.add(countries.get(country));
                        } else {
                            //get the match list of the item whose key equals country
                            ArrayList<CountryModelTennis> countryItemList = countries.get(country).getCountryMatchData();
                            //array fill with new countryMatch date
                            countryItemList.addAll(countryMatch);
                            //add new datas to country item
                            CountryItemListModelTennis countryItem = new CountryItemListModelTennis(countryItemList, country, flag);
                            // put the countryItem to our hash map
                            countries.put(country, countryItem);
                        }
                    }
                    //parsing succeeded
                    // Only this value makes onPostExecute show the list.
                    result = "Done!";

                } catch (final JSONException e) {
                    // A reply that is JSON but lacks the expected keys shows the no-internet alert
                    // and yields "-".
                    showAlert(R.string.alert_no_internet);
                    e.printStackTrace();
                    result = "-";
                }
            } catch (JSONException e) {
                // A reply that is not a JSON object gets the same alert and result.
                showAlert(R.string.alert_no_internet);
                e.printStackTrace();

                result = "-";
            }

            // Handed to onPostExecute on the main thread.
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            // The == check compares references. Both sides are the same interned literal "Done!",
            // so a successful parse matches.
            if (result == "Done!") {
                if (result != "Done!") {
                    if (noDataImage.getVisibility() != View.VISIBLE) {
                        noDataImage.setVisibility(View.VISIBLE);
                    }

                    if (expListView.getVisibility() == View.VISIBLE) {
                        expListView.setVisibility(View.GONE);
                    }
                } else {
                    // Parsed data arrived, so the empty-state image is hidden and the list is
                    // shown.
                    if (noDataImage.getVisibility() == View.VISIBLE) {
                        noDataImage.setVisibility(View.GONE);
                    }

                    if (expListView.getVisibility() != View.VISIBLE) {
                        expListView.setVisibility(View.VISIBLE);
                    }
                }
                // true refills the existing adapter in place, or builds one if none exists yet.
                // false makes the new list the current data and sets a fresh adapter on the list
                // view.
                if (_isUpdated) {
                    //no loading show
                    dataProgressBar.setVisibility(View.GONE);
                    updateListAdapter(liveScoreList);

                } else {
                    //saving new data
                    _data = liveScoreList;

                    //executing adapter
                    setListAdapter(_data);
                    //no loading show
                    dataProgressBar.setVisibility(View.GONE);
                }


            } else {
                // When parsing failed, only the loader is hidden, and the list keeps its previous
                // rows.
                hideLoader();
            }
        }
    }
}
