/*
 * Backs the football ExpandableListView. The list asks for the number of countries and their match
 * counts, then for a header view per visible country and a row view per visible match, each read
 * from the shared list at that moment. Both view kinds are inflated once, then reused through
 * convertView with every text set again.
 */
package com.beltera.gl.dazn.schedule.sports.football.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.beltera.gl.dazn.R;
import com.beltera.gl.dazn.schedule.sports.football.model.CountryItemListModel;
import com.beltera.gl.dazn.schedule.sports.football.model.CountryModel;

import java.util.ArrayList;

/**
 * One group a country, one child a match. The list is kept by reference, so a caller that refills
 * it and calls notifyDataSetChanged() shows the new rows.
 */
public class ExpandableListAdapter extends BaseExpandableListAdapter {

    private final Context context;
    private final ArrayList<CountryItemListModel> data;

    public ExpandableListAdapter(Context context, ArrayList<CountryItemListModel> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getGroupCount() {
        return data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A country with no matches gives 0 and shows as a header that opens to nothing.
        return data.get(groupPosition).getCountryMatchData().size();
    }

    @Override
    public CountryItemListModel getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public CountryModel getChild(int groupPosition, int childPosition) {
        return data.get(groupPosition).getCountryMatchData().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, so a child id is unique only within its group; hasStableIds
        // false tells the list not to rely on them across changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with the parent only for its layout params; the list attaches it itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.list_group, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.group_country)).setText(getGroup(groupPosition).getCountryName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.football_match_item, parent, false);
        }
        CountryModel match = getChild(groupPosition, childPosition);
        ((TextView) convertView.findViewById(R.id.match_time)).setText(match.getMatchStartTime());
        ((TextView) convertView.findViewById(R.id.match_date)).setText(match.getMatchDateTime());
        ((TextView) convertView.findViewById(R.id.match_home)).setText(match.getHomeTeamName());
        ((TextView) convertView.findViewById(R.id.match_score)).setText(match.getHomeScoreHost() + " - " + match.getHomeScoresVisitor());
        ((TextView) convertView.findViewById(R.id.match_away)).setText(match.getAwayTeamName());
        ((TextView) convertView.findViewById(R.id.match_status)).setText(match.getPlayingTime());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Match rows take clicks.
        return true;
    }
}
