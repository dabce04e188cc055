/*
 * Task screen with five tabs over a ViewPager whose pages come from TaskTypePagerAdapter. initView
 * adds the tabs and sizes the pager adapter by the tab count. It then links the tabs and the pager
 * in both directions, so a swipe and a tab tap land on the same position.
 */
package com.dalberen.dees.u754cu9762;

import android.os.Bundle;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.dalberen.dees.R;
import com.dalberen.dees.u9002u914du5668.TaskTypePagerAdapter;
import com.google.android.material.tabs.TabLayout;

public class MyTaskActivity extends u6211u7684u754cu9762 {
    TabLayout tabLayout;
    ViewPager viewPager;
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try{
 super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_task);
        super.初始化界面();
        initView();
        }catch (Exception 异常信息){
            System.out.println(异常信息);
        }
    }

    /*初始化界面*/
    public void initView() {
        tabLayout = findViewById(R.id.tab_maint_type);
        tabLayout.addTab(tabLayout.newTab().setText("全部"));
        tabLayout.addTab(tabLayout.newTab().setText("半月保"));
        tabLayout.addTab(tabLayout.newTab().setText("季度保"));
        tabLayout.addTab(tabLayout.newTab().setText("半年保"));
        tabLayout.addTab(tabLayout.newTab().setText("年度保"));
        // The pager adapter built below reads the tab count once, so the tabs must already be
        // added; with the five tabs above it gets 5 pages.
        viewPager = findViewById(R.id.type_viewpager);
        //将TabLayout 和 ViewPager 关联起来。
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        //给ViewPager 设置适配器
        viewPager.setAdapter(new TaskTypePagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount()));
        // Selecting a tab moves the pager; the page-change listener added above handles the
        // reverse, moving the tab when the user swipes.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
}
