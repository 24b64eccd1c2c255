/*
 * Backs a FragmentPagerAdapter with two parallel lists. addTab appends a fragment and its title
 * together, then calls notifyDataSetChanged so the pager refreshes. getItem, getCount and
 * getPageTitle read both lists by the same position.
 */
package com.jalriza.lingxin_app.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the screen-test tabs; addTab appends a fragment and its tab title in the same order.
 */
public class ScreenTestPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mFragments = new ArrayList<>();
    private final List<String> mTitles = new ArrayList<>();
    private Context mContext;

    public ScreenTestPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        mContext = context;
    }

    /**
     * Both lists must grow in step; a title added without its fragment would shift every later
     * title onto the wrong page.
     */
    public void addTab(Fragment fragment, String title) {
        mFragments.add(fragment);
        mTitles.add(title);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
