/*
 * Supplies the fragments for a daily pager: position 0 gets a DailyWordFragment and every other
 * position a DailySentenceFragment, while page titles and the page count come from the constructor
 * arguments.
 */
package com.norvonix.hindienglish.translator.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.norvonix.hindienglish.translator.fragment.DailySentenceFragment;
import com.norvonix.hindienglish.translator.fragment.DailyWordFragment;

public class DailyViewPagerAdapter extends FragmentStatePagerAdapter {

    CharSequence Titles[];
    int NumbOfTabs;

    /**
     * mTitles must have at least mNumbOfTabs entries, because getPageTitle indexes it directly
     * by position.
     */
    public DailyViewPagerAdapter(FragmentManager fm, CharSequence mTitles[], int mNumbOfTabs) {
        super(fm);

        this.Titles = mTitles;
        this.NumbOfTabs = mNumbOfTabs;
    }

    @Override
    public Fragment getItem(int position) {

        // Each call builds a new fragment; with NumbOfTabs set to 3, positions 1 and 2 would both
        // get sentence fragments.
        if (position == 0) {
            return new DailyWordFragment();
        } else {
            return new DailySentenceFragment();
        }

    }

    @Override
    public CharSequence getPageTitle(int position) {
        return Titles[position];
    }

    @Override
    public int getCount() {
        // The count comes from the constructor alone, not from the length of Titles.
        return NumbOfTabs;
    }
}
