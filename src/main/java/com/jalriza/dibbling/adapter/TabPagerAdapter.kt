/*
 * Serves the given fragments as pager pages under three fixed titles read from string resources.
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach the resumed state.
 */
package com.jalriza.dibbling.adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.jalriza.dibbling.R

class TabPagerAdapter : FragmentPagerAdapter {
    private val fragments: MutableList<Fragment>
    private val mTitles: Array<String?>

    constructor(fragments: MutableList<Fragment>, context: Context, fm: FragmentManager)
            : super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        this.fragments = fragments
        mTitles = arrayOf<String?>(
            context.getString(R.string.module_dibbling_picture),
            context.getString(R.string.module_dibbling_video),
            context.getString(R.string.module_dibbling_template)
        )
    }

    override fun getItem(position: Int): Fragment {
        return fragments.get(position)
    }

    override fun getCount(): Int {
        // The count is the three titles, not fragments.size. Index i pairs fragment i with title
        // i, so the list needs at least three fragments and any beyond three are never shown.
        return mTitles.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return mTitles[position]
    }
}
