/*
 * Hosts the home screen: a sliding tab bar over a ViewPager with four fixed pages, two search
 * entry points, and a visibility broadcast. MAdapter creates the male and female
 * GenderTypeFragment pages plus the classical and stack pages. initViewpage must run after
 * mAdapter is built, because it attaches the adapter to the pager and the pager to the tabs.
 */
package com.zalratec.dile.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.flyco.tablayout.SlidingTabLayout;
import com.t550211788.dile.R;
import com.t550211788.dile.eventbus.EventConstant;
import com.t550211788.dile.eventbus.EventMessage;
import com.t550211788.dile.nqu.SearchActivity;

import org.greenrobot.eventbus.EventBus;

public class HomepageFragment extends Fragment{

    private ViewPager viewPager;
    private MAdapter mAdapter;
    private SlidingTabLayout tabLayout;
    private ImageView iv_home_search;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);

        viewPager = rootView.findViewById(R.id.view_pager);
        tabLayout = rootView.findViewById(R.id.tab_layout);
        iv_home_search = rootView.findViewById(R.id.iv_home_search);

        mAdapter = new MAdapter(getChildFragmentManager());

        // The limit is at least the page count minus one, so every page is kept alive once created
        // and keeps its loaded data while the user swipes.
        viewPager.setOffscreenPageLimit(4);

        initViewpage();

        iv_home_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
            }
        });


        // Both the search icon and the ll_search area open the same search screen.
        rootView.findViewById(R.id.ll_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext() , SearchActivity.class);
                startActivity(intent);
            }
        });
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Debug print of each visibility change before it is posted.
        System.out.println("首页可见"+isVisibleToUser);
        // HOME_VISIBLE carries whether the home page is visible, for subscribers elsewhere to react
        // to.
        EventBus.getDefault().post(new EventMessage(EventConstant.HOME_VISIBLE,isVisibleToUser));

    }

    private void initViewpage(){
        // Indicator and divider use the same color.
        tabLayout.setIndicatorColor(Color.parseColor("#D72338"));
        tabLayout.setDividerColor(Color.parseColor("#D72338"));
        viewPager.setAdapter(mAdapter);
        tabLayout.setViewPager(viewPager);

    }

    /**
     * FragmentPagerAdapter calls getItem only when it has no fragment stored for a position, so
     * each page is normally created once.
     */
    private class  MAdapter extends FragmentPagerAdapter{

        private Fragment mCurrentFragment;

        public Fragment getCurrentFragment() {
            return mCurrentFragment;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Records the fragment the pager reports as primary, so getCurrentFragment returns the
            // page currently shown.
            if (getCurrentFragment() != object) {
                mCurrentFragment = ((Fragment) object);
            }
            super.setPrimaryItem(container, position, object);
        }

        public MAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public Fragment getItem(int position) {

            // Positions 0 and 1 pass the gender constants. The gender fragment keeps them in its
            // arguments.
            switch (position){
                case 0:
                    return new GenderTypeFragment(GenderTypeFragment.GENDER_TYPE_MALE);
                case 1:
                    return new GenderTypeFragment(GenderTypeFragment.GENDER_TYPE_FEMALE);
                case 2:
                    return new ClassicalFragment();
                case 3:
                    return new StackFragment();
            }

            // Not reached while getCount stays 4, since the pager asks only for positions 0 to 3.
            return null;


        }


        @Override
        public int getCount() {
            // Must match the cases in getItem and getPageTitle.
            return 4;
        }

        @Override
        public CharSequence getPageTitle(int position) {

            // Titles follow the same order as getItem: male, female, classical, stack.
            switch (position){
                case 0:
                    return "男生";
                case 1:
                    return "女生";
                case 2:
                    return "古典";
                case 3:
                    return "书库";

            }


            return null;
        }
    }

}
