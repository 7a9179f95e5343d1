package app.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * fragments and titles are parallel lists. The count comes from fragments, so every fragment needs
 * a title at the same index, or getPageTitle throws.
 */
public  class FragmentTabsAdapter extends FragmentPagerAdapter
{
	public ArrayList<Fragment> fragments;
	public ArrayList<String> titles;
	
	public FragmentTabsAdapter(FragmentManager fm)
	{
		super(fm);

		this.fragments = new ArrayList<>();
		this.titles = new ArrayList<>();
	}
	
	@Override
	public int getCount()
	{
		return fragments.size();
	}

	
	@Override
	public CharSequence getPageTitle(int position)
	{
		return titles.get(position);
	}

	@Override
	public Fragment getItem(int position)
	{
		return fragments.get(position);
	}


}
