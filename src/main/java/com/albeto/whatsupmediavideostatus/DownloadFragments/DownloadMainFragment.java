/*
 * Builds the downloads screen: a ViewPager of three child pages, video then image then GIF, linked
 * to a TabLayout whose tabs carry custom TextView labels. onCreateView binds views, runs setupTabs
 * through initViews, then adds the tab listener; that order matters because the listener reads the
 * custom views that setupTabs installs. The selected tab's label is purple_dark_color and the rest
 * are black_color.
 */
package com.albeto.whatsupmediavideostatus.DownloadFragments;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.albeto.whatsupmediavideostatus.R;

import java.util.ArrayList;
import java.util.List;

public class DownloadMainFragment extends Fragment {
    private View rootView;
    Unbinder unbinder;
    @BindView(R.id.tabs_download)
    TabLayout tabsDownload;
    @BindView(R.id.viewpager)
    ViewPager viewpager;


    private void setupTabs() {
        // The child fragment manager ties the three pages to this fragment's lifecycle; the add
        // order must match the labels in tabArray.
        DownloadPagerAdapter adapter = new DownloadPagerAdapter(getChildFragmentManager());
        adapter.addFragment(new DownloadVideoFragment());
        adapter.addFragment(new DownloadImageFragment());
        adapter.addFragment(new DownloadGifFragment());
        viewpager.setAdapter(adapter);
        // setupWithViewPager makes one tab per page from getCount, so tabs 0 to 2 exist for the
        // loop below.
        tabsDownload.setupWithViewPager(viewpager);


        String[] tabArray = {"Videos", "Images", "Gif"};

        for (int i = 0; i < tabArray.length; i++) {
            // Inflated without a parent so it can become a tab's custom view; only tab 0 starts
            // purple, since the pager opens on page 0.
            TextView textView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.inflator_textview_tab, null);
            textView.setText(tabArray[i]);
            textView.setTextColor(i == 0 ? getResources().getColor(R.color.purple_dark_color) : getResources().getColor(R.color.black_color));
            tabsDownload.getTabAt(i).setCustomView(textView);
        }
    }

    private void setupTabListeners() {
        tabsDownload.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                // View.findViewById also checks the view itself, so the TextView at the root of
                // inflator_textview_tab needs the id txt_tab_name to be found here.
                TextView textView = (TextView) customView.findViewById(R.id.txt_tab_name);
                textView.setTextColor(getResources().getColor(R.color.purple_dark_color));

                // Keeps the pager on the page of the tab just chosen.
                viewpager.setCurrentItem(tab.getPosition());

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                TextView textView = (TextView) customView.findViewById(R.id.txt_tab_name);
                textView.setTextColor(getResources().getColor(R.color.black_color));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    private void initViews() {

        setupTabs();


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_download_main, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initViews();
        setupTabListeners();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound tab and pager fields; the next onCreateView binds them anew.
        unbinder.unbind();
    }

    /**
     * getCount is fixed at 3 instead of the list size, so exactly three fragments must be added
     * before the pager asks for pages; getItem hands back the same stored instance each time.
     */
    public class DownloadPagerAdapter extends FragmentPagerAdapter {

        private final List<Fragment> fragments = new ArrayList<>();


        public DownloadPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return 3;
        }

        public void addFragment(Fragment fragment) {
            fragments.add(fragment);
        }


    }
}
