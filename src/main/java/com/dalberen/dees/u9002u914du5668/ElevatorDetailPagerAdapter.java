/*
 * Supplies the pages of a fragment pager for one elevator. The pager calls getItem with a
 * position, which goes through createFragment, and asks getCount for the number of pages fixed in
 * the constructor. Positions 0 to 3 each build a different page fragment, all given the same 电梯编号.
 * Each built fragment is cached in mFragmentHashMap under its position, so a later request for
 * that position returns the same instance.
 */
package com.dalberen.dees.u9002u914du5668;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dalberen.dees.u9875u7b7e.u7535u68afu4f7fu7528u6807u51c6u9875u7b7e;
import com.dalberen.dees.u9875u7b7e.u7535u68afu7ef4u4fddu8bb0u5f55u9875u7b7e;
import com.dalberen.dees.u9875u7b7e.u7535u68afu8fd0u884cu6570u636eu9875u7b7e;
import com.dalberen.dees.u9875u7b7e.u7535u68afu91ccu7a0bu9875u7b7e;

import java.util.HashMap;

/**
 * 电梯详情适配器
 */
public class ElevatorDetailPagerAdapter extends FragmentPagerAdapter {
    /**
     * Cache of built pages keyed by position. Only createFragment fills it, and nothing clears it.
     */
    private HashMap<Integer, Fragment> mFragmentHashMap = new HashMap<Integer, Fragment>();
    /**
     * Page count reported to the pager. It is set once in the constructor and never changes.
     */
    private int 页签数量;
    private int 电梯编号;
    //region 电梯详情适配器
    public ElevatorDetailPagerAdapter(FragmentManager fm, int 页签数量, int 电梯编号)
    {
        super(fm);
        try
        {
            this.页签数量 = 页签数量;
            this.电梯编号 = 电梯编号;
        }
        catch (Exception 异常信息)
        {
            System.out.println(异常信息);
        }
    }
    //endregion

    //region 获取所要显示的页面
    /**
     * 获取所要显示的页面 @param position 页索引 @return 页
     */
    @Override
    public Fragment getItem(int position)
    {
        // Routes through the cache, so repeated requests for one position reuse the same fragment.
        return createFragment(position);
    }
    //endregion

    //region 返回页签的数量
    /** 返回页签的数量 @return 页签的数量 */
    @Override
    public int getCount()
    {
        return 页签数量;
    }

    /**
     * Checks the cache first and builds only on a miss. A position outside 0 to 3 matches no case,
     * so null is put under that position and returned.
     */
    private Fragment createFragment(int pos) {
        Fragment 页签 =mFragmentHashMap.get(pos);
        if(页签==null) {
            try {
                switch (pos) {
                    case 0:
                        页签 = new u7535u68afu8fd0u884cu6570u636eu9875u7b7e(电梯编号);
                        Log.i("页签", "fragment1");
                        break;
                    case 1:
                        页签 = new u7535u68afu91ccu7a0bu9875u7b7e(电梯编号);
                        Log.i("页签", "fragment2");
                        break;
                    case 2:
                        页签 = new u7535u68afu7ef4u4fddu8bb0u5f55u9875u7b7e(电梯编号);
                        Log.i("页签", "fragment3");
                        break;
                    case 3:
                        页签 = new u7535u68afu4f7fu7528u6807u51c6u9875u7b7e(电梯编号);
                        Log.i("页签", "fragment4");
                        break;
                }
                // Reached only when the constructor did not throw. If it throws, nothing is cached
                // and null is returned.
                mFragmentHashMap.put(pos, 页签);
            }
            catch (Exception 异常信息)
            {
                System.out.println(异常信息);
            }
        }
        return 页签;
    }
//endregion
}
