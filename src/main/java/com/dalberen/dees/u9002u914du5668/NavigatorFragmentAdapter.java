/*
 * Maps the three bottom-navigation positions to fragments and their tags. Position 0 gives
 * IndexFragment, 1 gives ElevatorFragment, and any other position gives MineFragment.
 */
package com.dalberen.dees.u9002u914du5668;

import androidx.fragment.app.Fragment;

import com.aspsine.fragmentnavigator.FragmentNavigatorAdapter;
import com.dalberen.dees.u9875u7b7e.ElevatorFragment;
import com.dalberen.dees.u9875u7b7e.IndexFragment;
import com.dalberen.dees.u9875u7b7e.MineFragment;

public class NavigatorFragmentAdapter implements FragmentNavigatorAdapter {

    /** 根据position获取对应fragment */
    @Override
    public Fragment onCreateFragment(int position) {
        // Each call builds a new fragment. getTag mirrors this mapping, so both methods must
        // change together.
        if (position==0){
            return new IndexFragment();
        }else if (position==1){
            return new ElevatorFragment();
        }
        return new MineFragment();
    }

    /** 根据position获取fragment tag */
    @Override
    public String getTag(int position) {
        if (position==0){
            return IndexFragment.TAG;
        } else if (position==1){
            return ElevatorFragment.TAG;
        }
        return MineFragment.TAG;
    }

    @Override
    public int getCount() {
        // Must match the number of positions mapped above.
        return 3;
    }
}
