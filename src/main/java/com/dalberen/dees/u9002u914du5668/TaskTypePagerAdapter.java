/*
 * Supplies one fragment per tab for a ViewPager, choosing the class by position.
 * FragmentPagerAdapter calls getItem only when a page has no fragment yet, and reuses that
 * fragment afterwards.
 */
package com.dalberen.dees.u9002u914du5668;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dalberen.dees.u9875u7b7e.TaskListFragment;
import com.dalberen.dees.u9875u7b7e.HalfMonthlyTaskListFragment;
import com.dalberen.dees.u9875u7b7e.QuarterlyTaskListFragment;
import com.dalberen.dees.u9875u7b7e.HalfYearlyTaskListFragment;
import com.dalberen.dees.u9875u7b7e.AnnualTaskListFragment;

/**
 * Task type pages: 0 all tasks, then the half-monthly, quarterly, half-yearly and annual task lists
 * for tabs 1 to 4.
 */
public class TaskTypePagerAdapter extends FragmentPagerAdapter {
    private final int tabCount;

    public TaskTypePagerAdapter(FragmentManager fm, int tabCount) {
        super(fm);
        // tabCount sets getCount, so it must match the number of tabs shown. With more than five,
        // every extra page is another TaskListFragment.
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 1:
                return new HalfMonthlyTaskListFragment();
            case 2:
                return new QuarterlyTaskListFragment();
            case 3:
                return new HalfYearlyTaskListFragment();
            case 4:
                return new AnnualTaskListFragment();
            // Position 0 and any unmatched position fall through to this case.
            default:
                return new TaskListFragment();
        }
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
