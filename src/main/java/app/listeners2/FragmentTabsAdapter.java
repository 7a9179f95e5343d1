package app.listeners2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.d0_2;

import java.util.ArrayList;

/**
 * fragments and titles are parallel lists. The count comes from fragments, so every fragment needs
 * a title at the same index, or d throws.
 */
public  class FragmentTabsAdapter extends d0_2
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
	public int c()
	{
		return fragments.size();
	}

	
	@Override
	public CharSequence d(int position)
	{
		return titles.get(position);
	}


}
