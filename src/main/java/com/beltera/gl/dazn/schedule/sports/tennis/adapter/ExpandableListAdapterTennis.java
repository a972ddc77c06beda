/*
 * Backs the tennis ExpandableListView with the same counts and lookups as the football adapter.
 * Each match row is two text lines built by playerLine from the row's getters, home player first,
 * then away. Header and row views are reused through convertView, and every text is set again on
 * each bind.
 */
package com.beltera.gl.dazn.schedule.sports.tennis.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.beltera.gl.dazn.R;
import com.beltera.gl.dazn.schedule.sports.tennis.model.CountryItemListModelTennis;
import com.beltera.gl.dazn.schedule.sports.tennis.model.CountryModelTennis;

import java.util.ArrayList;

/**
 * One group a country, one child a match with a line for each player. The list is kept by
 * reference, so a caller that refills it and calls notifyDataSetChanged() shows the new rows.
 */
public class ExpandableListAdapterTennis extends BaseExpandableListAdapter {

    private final Context context;
    private final ArrayList<CountryItemListModelTennis> data;

    public ExpandableListAdapterTennis(Context context, ArrayList<CountryItemListModelTennis> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getGroupCount() {
        return data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return data.get(groupPosition).getCountryMatchData().size();
    }

    @Override
    public CountryItemListModelTennis getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public CountryModelTennis getChild(int groupPosition, int childPosition) {
        return data.get(groupPosition).getCountryMatchData().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.list_group, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.group_country)).setText(getGroup(groupPosition).getCountryName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.tennis_match_item, parent, false);
        }
        // firstToServe "1" marks the home line and "2" the away line; any other value, null
        // included, marks neither, since equals on the literal is null-safe.
        CountryModelTennis m = getChild(groupPosition, childPosition);
        ((TextView) convertView.findViewById(R.id.tennis_home)).setText(playerLine("1".equals(m.getFirstToServe()),
                m.getHomeTeamName(), m.getHomeCurrScore(), m.getPeriod1home(), m.getPeriod1Tiehome(), m.getPeriod2home(),
                m.getPeriod2Tiehome(), m.getPeriod3home(), m.getPeriod3Tiehome(), m.getPeriod4home(), m.getPeriod4Tiehome(),
                m.getPeriod5home(), m.getPeriod5Tiehome()));
        ((TextView) convertView.findViewById(R.id.tennis_away)).setText(playerLine("2".equals(m.getFirstToServe()),
                m.getAwayTeamName(), m.getAwayCurrScore(), m.getPeriod1away(), m.getPeriod1Tieaway(), m.getPeriod2away(),
                m.getPeriod2Tieaway(), m.getPeriod3away(), m.getPeriod3Tieaway(), m.getPeriod4away(), m.getPeriod4Tieaway(),
                m.getPeriod5away(), m.getPeriod5Tieaway()));
        return convertView;
    }

    /**
     * "● name  6 7(5) 3  30": the serve mark, the name, each set that has a score with its
     * tie-break in brackets, then the current point. periods holds each set's score and tie-break
     * in turn.
     */
    static String playerLine(boolean servesFirst, String name, String point, String... periods) {
        // The server gets "● " and the other player three spaces, then the name and a space.
        // Tracing Moreau serving, with sets "7" tie-break "7", "4", "2" and point "30": "● Moreau
        // " then " 7(7)", " 4", " 2", then "  30", giving "● Moreau  7(7) 4 2  30".
        StringBuilder line = new StringBuilder(servesFirst ? "\u25cf " : "   ").append(name).append(' ');
        // Steps over score and tie-break pairs, so periods must have even length and no nulls;
        // five sets give ten values.
        for (int i = 0; i < periods.length; i += 2) {
            // An empty set score skips its whole pair, tie-break included.
            if (!periods[i].isEmpty()) {
                line.append(' ').append(periods[i]);
                // An empty tie-break leaves the score alone, as in " 4".
                if (!periods[i + 1].isEmpty()) {
                    line.append('(').append(periods[i + 1]).append(')');
                }
            }
        }
        // An empty point leaves no trailing spaces; otherwise two spaces separate it from the last
        // set.
        return point.isEmpty() ? line.toString() : line.append("  ").append(point).toString();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
