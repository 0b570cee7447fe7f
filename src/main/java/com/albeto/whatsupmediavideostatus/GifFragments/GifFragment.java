/*
 * Reads a JSON list of GIF categories from preferences and builds a tab strip plus a view pager
 * with one GifListFragment page per category. onCreateView binds the views, runs init (load the
 * list, then build the tabs) and only afterwards attaches the tab listeners. Tab text colour marks
 * the selected tab: the first tab starts highlighted and the listener swaps colours on each
 * selection change. When the stored list is null or empty, no adapter and no tabs are created. The
 * view bindings are released in onDestroyView.
 */
package com.albeto.whatsupmediavideostatus.GifFragments;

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
import com.albeto.whatsupmediavideostatus.Utility.CategoryKeys;
import com.albeto.whatsupmediavideostatus.Utility.PrefManager;
import com.albeto.whatsupmediavideostatus.VideoFragments.VideoCategory;
import com.albeto.whatsupmediavideostatus.VideoFragments.VideoListFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts one tab and one GifListFragment page per GIF category stored in preferences. Tabs and
 * pages stay in step because both are driven by gifCategories.
 */
public class GifFragment extends Fragment {
    /**
     * Set by ButterKnife.bind in onCreateView and nulled by unbind in onDestroyView, so these
     * views are usable only between those two calls.
     */
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tabs_gif)
    TabLayout tabsGif;
    private View rootView;
    /**
     * Handle returned by ButterKnife.bind; onDestroyView uses it to null the bound view fields.
     */
    Unbinder unbinder;
    /**
     * Shared by the adapter (page count and the id for each page) and setupTabs (tab titles), so
     * tab i and page i come from the same entry.
     */
    private ArrayList<VideoCategory> gifCategories;

    /**
     * Inner, non-static class so getItem and getCount can read the enclosing fragment's
     * gifCategories.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Each call builds a new page whose "id" argument is the subcategory id at that position.
         * GifListFragment reads the same "id" key when it sets up its list.
         */
        @Override
        public Fragment getItem(int position) {
            GifListFragment fragmentTab = new GifListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("id", gifCategories.get(position).getSubcategoryId());
            fragmentTab.setArguments(bundle);
            return fragmentTab;
        }

        public void addFragment(Fragment fragment) {
            fragments.add(fragment);
        }

        @Override
        public int getCount() {
            // setupTabs installs this adapter only when gifCategories is non-null and non-empty,
            // so this call never sees a null list through that path.
            return gifCategories.size();
        }
    }

    private void loadGifCategories() {
        // The TypeToken supplies the generic element type that Gson needs to build VideoCategory
        // objects instead of plain maps; the result replaces the list that init created.
        gifCategories = new Gson().fromJson(PrefManager.getValue(CategoryKeys.gifCategoryList), new TypeToken<List<VideoCategory>>() {}.getType());
    }

    private void setupTabs() {
        // With a null or empty list the pager gets no adapter and no tabs are created, although
        // the listeners are still attached afterwards.
        if (gifCategories != null && gifCategories.size() > 0) {
            TabPagerAdapter mAdapter = new TabPagerAdapter(getChildFragmentManager());
            mAdapter.addFragment(new VideoListFragment());
            viewpager.setAdapter(mAdapter);
            // Must run before the loop: setupWithViewPager creates one tab per adapter page, and
            // getTabAt(i) depends on those tabs existing. For example, three categories give tabs
            // 0, 1 and 2.
            tabsGif.setupWithViewPager(viewpager);
            for (int i = 0; i < gifCategories.size(); i++) {
                TextView tabOne = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.inflator_textview_tab, null);
                tabOne.setText(gifCategories.get(i).getSubcategoryName());
                // The first tab is highlighted because it matches the pager's first page; later
                // changes are handled by the tab listener.
                if (i == 0) {
                    tabOne.setTextColor(getResources().getColor(R.color.purple_dark_color));
                } else {
                    tabOne.setTextColor(getResources().getColor(R.color.black_color));
                }
                tabsGif.getTabAt(i).setCustomView(tabOne);
            }
        }
    }

    private void setupTabListeners() {
        // findViewById on a custom view also matches the view itself, so the root TextView of
        // inflator_textview_tab must carry the id txt_tab_name for these casts to find it.
        tabsGif.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ((TextView) tab.getCustomView().findViewById(R.id.txt_tab_name)).setTextColor(getResources().getColor(R.color.purple_dark_color));
                // Keeps the pager in step when a tab is tapped.
                viewpager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ((TextView) tab.getCustomView().findViewById(R.id.txt_tab_name)).setTextColor(getResources().getColor(R.color.black_color));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // None of these callbacks act on page changes.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
    }

    private void init() {
        // This list is replaced by whatever loadGifCategories parses, so gifCategories may end up
        // null.
        gifCategories = new ArrayList<>();
        // Must precede setupTabs, which reads the parsed list.
        loadGifCategories();
        setupTabs();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_gif_fragments, container, false);
        // Binding comes before init because setupTabs uses viewpager and tabsGif.
        unbinder = ButterKnife.bind(this, rootView);
        init();
        // Attached after setupTabs so the listener sees tabs that already have their custom views.
        setupTabListeners();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A second unbind on the same handle throws IllegalStateException.
        unbinder.unbind();
    }
}
