package com.dalberen.dees.u9002u914du5668;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dalberen.dees.u9875u7b7e.TaskListFragment;
import com.dalberen.dees.u9875u7b7e.TaskListFragmenta;
import com.dalberen.dees.u9875u7b7e.TaskListFragmentc;
import com.dalberen.dees.u9875u7b7e.TaskListFragmentd;
import com.dalberen.dees.u9875u7b7e.TaskListFragmente;

/**
 * Task type pages: 0 all tasks, then TaskListFragmenta, c, d and e for tabs 1 to 4.
 */
public class TaskTypePagerAdapter extends FragmentPagerAdapter {
    private final int tabCount;

    public TaskTypePagerAdapter(FragmentManager fm, int tabCount) {
        super(fm);
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 1:
                return new TaskListFragmenta();
            case 2:
                return new TaskListFragmentc();
            case 3:
                return new TaskListFragmentd();
            case 4:
                return new TaskListFragmente();
            default:
                return new TaskListFragment();
        }
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
