/*
 * Builds a tabbed pager of video categories. On view creation it reads a JSON category list from
 * PrefManager and parses it with Gson. If any categories exist, it creates one VideoListFragment
 * page and one custom text tab per category. Selecting a tab recolours the labels (dark purple
 * when selected, black otherwise) and moves the pager. Views are bound in onCreateView and
 * released in onDestroyView, so tabsImage and viewpager are usable only between those calls.
 */
package com.albeto.whatsupmediavideostatus.VideoFragments;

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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class VideoFragment extends Fragment {

    private View rootView;
    Unbinder unbinder;
    @BindView(R.id.tabs_image)
    TabLayout tabsImage;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private ArrayList<VideoCategory> categories;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_image_fragments, container, false);
        unbinder=ButterKnife.bind(this,rootView);
        // initialize must follow bind because setupTabs uses tabsImage and viewpager; the
        // listeners are added even when no categories loaded and no tabs exist.
        initialize();
        setupTabListeners();
        return rootView;
    }

    private void loadCategories(){
        Gson gson = new Gson();
        // The TypeToken carries the generic List<VideoCategory> type, so Gson builds VideoCategory
        // objects. This replaces the empty list set in initialize, and Gson gives null for null
        // input, which is why setupTabs checks for null.
        categories = gson.fromJson(PrefManager.getValue(CategoryKeys.videoCategoryList),
                new TypeToken<List<VideoCategory>>(){}.getType());
    }

    private void setupTabs(){
        if(categories != null && categories.size()>0){
            VideoPagerAdapter adapter = new VideoPagerAdapter(getChildFragmentManager());
            adapter.addFragment(new VideoListFragment());
            viewpager.setAdapter(adapter);
            // setupWithViewPager makes one tab per adapter page, so tab i exists for every
            // category index the loop below visits.
            tabsImage.setupWithViewPager(viewpager);

            for (int i=0; i<categories.size(); i++){
                TextView view  = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.inflator_textview_tab, null);
                view.setText(categories.get(i).getTitle());
                // Tab 0 starts selected, so it gets the selected colour here; the listener only
                // recolours on later selection changes.
                view.setTextColor(i==0? getResources().getColor(R.color.purple_dark_color):getResources().getColor(R.color.black_color));
                tabsImage.getTabAt(i).setCustomView(view);
            }
        }
    }

    private void setupTabListeners(){
        tabsImage.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) { // Selected
                TextView view = (TextView) tab.getCustomView().findViewById(R.id.txt_tab_name);
                view.setTextColor(getResources().getColor(R.color.purple_dark_color));

                viewpager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) { // Unselected
                TextView view = (TextView) tab.getCustomView().findViewById(R.id.txt_tab_name);
                view.setTextColor(getResources().getColor(R.color.black_color));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) { // Reselected

            }
        });

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener(){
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

    private void initialize(){
        categories= new ArrayList<>();
        loadCategories();
        setupTabs();
    }

    public class VideoPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        public VideoPagerAdapter(FragmentManager fm) { super(fm); }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when it holds no fragment for the position.
            // Each page is a fresh VideoListFragment whose "id" argument is the category ID at the
            // same index; for example, position 2 gets categories.get(2).getCategoryId().
            VideoListFragment categoryFragment = new VideoListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("id", categories.get(position).getCategoryId());
            categoryFragment.setArguments(bundle);
            return categoryFragment;
        }

        @Override
        public int getCount() {
            return categories.size();
        }

        public void addFragment (Fragment fragment) {
            fragments.add(fragment);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields so the fragment keeps no destroyed views; unbinding the same
        // binder twice throws.
        unbinder.unbind();
    }
}
