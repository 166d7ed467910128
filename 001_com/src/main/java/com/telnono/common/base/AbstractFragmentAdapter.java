/*
 * Pager adapter that serves fragments, and optionally titles, from lists given at construction.
 * Both lists are indexed directly by position, so a titles list shorter than the fragment list
 * throws for the later pages. Without a titles list every page title is an empty string.
 */
package com.telnono.common.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public abstract class AbstractFragmentAdapter extends FragmentPagerAdapter {

  private List<String> mTitles;
  private List<Fragment> fragmentList;


  public AbstractFragmentAdapter(FragmentManager fm,
      List<Fragment> fragmentList) {
    super(fm);
    this.fragmentList = fragmentList;
  }

  public AbstractFragmentAdapter(FragmentManager fm,
      List<Fragment> fragmentList, List<String> titles) {
    super(fm);
    this.fragmentList = fragmentList;
    this.mTitles = titles;
  }

  @Override public CharSequence getPageTitle(int position) {
    return mTitles == null ? ""
        : mTitles.get(position);
  }

  @Override public Fragment getItem(int position) {
    return fragmentList == null ? null
        : fragmentList.get(position);
  }

  @Override public int getCount() {
    // The page count comes from the fragment list alone, so this list must be non-null for the
    // pager to work.
    return fragmentList.size();
  }
}
