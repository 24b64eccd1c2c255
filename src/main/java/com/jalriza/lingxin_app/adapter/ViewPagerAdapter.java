/*
 * Supplies pager pages from a fragment list and tab titles from a parallel string list, both
 * indexed by page position.
 */
package com.jalriza.lingxin_app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class ViewPagerAdapter extends FragmentStatePagerAdapter {
    List<Fragment> tabFragment;
    List<String>    item;


    public ViewPagerAdapter(FragmentManager fm, List<Fragment> tabFragment, List<String> item) {
        super(fm);
        this.tabFragment = tabFragment;
        this.item = item;
    }

    @Override
    public Fragment getItem(int position) {
        return tabFragment.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the title list, so tabFragment must hold at least that many
        // fragments, or getItem throws for the positions it lacks.
        return item.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return item.get(position);
    }
}
