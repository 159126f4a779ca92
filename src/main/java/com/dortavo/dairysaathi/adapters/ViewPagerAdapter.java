package com.dortavo.dairysaathi.adapters;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dortavo.dairysaathi.fragments.DelieveredFragments;
import com.dortavo.dairysaathi.fragments.FailedFragments;
import com.dortavo.dairysaathi.fragments.UndeliveredFragments;

/**
 * The three pages of DriverHomeActivity: 0 pending, 1 delivered, 2 failed. Each page gets the
 * screen's SearchView and takes it over in setUserVisibleHint, so the pager keeps the behaviour
 * that calls setUserVisibleHint on the page shown.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {
    private final int tabCount;
    private final SearchView searchView;

    public ViewPagerAdapter(FragmentManager fm, int tabCount, SearchView searchView) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.tabCount = tabCount;
        this.searchView = searchView;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 1:
                return new DelieveredFragments(searchView);
            case 2:
                return new FailedFragments(searchView);
            default:
                return new UndeliveredFragments(searchView);
        }
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
