package com.albeto.whatsupmediavideostatus.GifFragments;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.r;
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
 * pages stay in step because both are driven by gifItems.
 */
public class GifFragment extends Fragment {
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tabs_gif)
    TabLayout tabsGif;
    private View rootView;
    Unbinder unbinder;
    private ArrayList<VideoCategory> gifItems;

    public class TabPagerAdapter extends r {
        private final List<Fragment> fragments = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Each call builds a new page whose "id" argument is the category id at that position.
         * GifListFragment reads the same "id" key when it sets up its list.
         */
        @Override
        public Fragment a(int position) {
            GifListFragment fragmentTab = new GifListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("id", gifItems.get(position).getCategoryId());
            fragmentTab.g(bundle);
            return fragmentTab;
        }

        public void addFragment(Fragment fragment) {
            fragments.add(fragment);
        }

        @Override
        public int b() {
            // The page count is the category count, which also fixes how many tabs
            // setupWithViewPager creates.
            return gifItems.size();
        }
    }

    private void loadGifItems() {
        // If the stored JSON is empty or null, Gson yields null, which setupTabs checks for.
        gifItems = new Gson().fromJson(PrefManager.getValue(CategoryKeys.gifCategoryList), new TypeToken<List<VideoCategory>>() {}.b());
    }

    private void setupTabs() {
        // With no categories the pager gets no adapter and no tabs are created.
        if (gifItems != null && gifItems.size() > 0) {
            TabPagerAdapter mAdapter = new TabPagerAdapter(o());
            mAdapter.addFragment(new VideoListFragment());
            viewpager.setAdapter(mAdapter);
            // Tabs must exist before the loop below, since the loop attaches a custom view to the
            // tab at each index.
            tabsGif.setupWithViewPager(viewpager);
            for (int i = 0; i < gifItems.size(); i++) {
                // The tab listeners look up R.id.txt_tab_name, so inflator_textview_tab has to
                // provide that id.
                TextView tabOne = (TextView) LayoutInflater.from(l()).inflate(R.layout.inflator_textview_tab, null);
                tabOne.setText(gifItems.get(i).getTitle());
                // Only the first tab starts highlighted, using the same colors the tab listener
                // applies on select and unselect.
                if (i == 0) {
                    tabOne.setTextColor(m().getColor(R.color.purple_dark_color));
                } else {
                    tabOne.setTextColor(m().getColor(R.color.black_color));
                }
                tabsGif.a(i).setCustomView(tabOne);
            }
        }
    }

    private void setupTabListeners() {
        // Selected tabs turn purple_dark_color and deselected ones black_color, the same pair that
        // was set when the tabs were built.
        tabsGif.a(new TabLayout.b() {
            @Override
            public void a(TabLayout.Tab tab) {
                ((TextView) tab.a().findViewById(R.id.txt_tab_name)).setTextColor(m().getColor(R.color.purple_dark_color));
                viewpager.setCurrentItem(tab.c());
            }

            @Override
            public void b(TabLayout.Tab tab) {
                ((TextView) tab.a().findViewById(R.id.txt_tab_name)).setTextColor(m().getColor(R.color.black_color));
            }

            @Override
            public void c(TabLayout.Tab tab) {
            }
        });
        viewpager.a(new ViewPager.f() {
            @Override
            public void a(int position) {
            }

            @Override
            public void b(int state) {
            }

            @Override
            public void a(int pos, float positionOffset, int positionOffsetPixels) {
            }
        });
    }

    private void init() {
        // This list is replaced by whatever loadGifItems parses, so gifItems may end up null.
        gifItems = new ArrayList();
        loadGifItems();
        setupTabs();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_gif_fragments, container, false);
        // Binding must happen before init, because setupTabs uses the bound viewpager and tabsGif
        // fields.
        unbinder = ButterKnife.bind(this, rootView);
        init();
        setupTabListeners();
        return rootView;
    }

    @Override
    public void f() {
        super.f();
        // Unbinding a second time throws IllegalStateException in the generated binding.
        unbinder.unbind();
    }
}
