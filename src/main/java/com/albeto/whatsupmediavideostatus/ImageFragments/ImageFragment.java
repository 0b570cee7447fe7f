/*
 * Hosts a tabbed pager of image lists, one page per image category. The categories come from a
 * JSON list stored in preferences under CategoryKeys.imageCategoryList and decoded with Gson.
 * onCreateView binds the views, loads the categories, builds the pager and tabs, and then attaches
 * listeners that recolor tab labels. Each page is an ImageListFragment given its category's
 * subcategory id; when the list is null or empty, no adapter is set and no tabs are made.
 */
package com.albeto.whatsupmediavideostatus.ImageFragments;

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

public class ImageFragment extends Fragment {

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tabs_image)
    TabLayout tabsImage;
    Unbinder unbinder;
    private View rootView;
    /**
     * Shared by setupTabs and the adapter, which reads its size and entries whenever it builds or
     * counts pages.
     */
    private ArrayList<VideoCategory> imageCategories;

    /**
     * If the stored string is null, Gson returns null here, and setupTabs checks for that.
     */
    private void loadImageCategories() {
        imageCategories = new Gson().fromJson(PrefManager.getValue(CategoryKeys.imageCategoryList), new TypeToken<List<VideoCategory>>() {
        }.getType());
    }

    private void setupTabs() {
        if (imageCategories != null && imageCategories.size() > 0) {
            ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter(getChildFragmentManager());
            imagePagerAdapter.addFragment(new VideoListFragment());
            viewpager.setAdapter(imagePagerAdapter);
            // setupWithViewPager creates one tab per adapter page, so getTabAt(i) exists for each
            // category index.
            tabsImage.setupWithViewPager(viewpager);
            for (int i = 0; i < imageCategories.size(); i++) {
                // The inflated root is cast to TextView, and the tab listeners later find it by
                // txt_tab_name, so that layout's root must be a TextView with that id.
                TextView textView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.inflator_textview_tab, null);
                textView.setText(imageCategories.get(i).getSubcategoryName());
                // The first tab starts selected, so only it gets the highlight color.
                if (i == 0)
                    textView.setTextColor(getResources().getColor(R.color.purple_dark_color));
                else {
                    textView.setTextColor(getResources().getColor(R.color.black_color));
                }
                tabsImage.getTabAt(i).setCustomView(textView);
            }

        }
    }

    /**
     * Selecting a tab highlights its label and moves the pager to its position; unselecting resets
     * the label to black. The page change listener does nothing.
     */
    private void setupTabListeners() {
        tabsImage.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView textView = (TextView) tab.getCustomView().findViewById(R.id.txt_tab_name);
                textView.setTextColor(getResources().getColor(R.color.purple_dark_color));
                viewpager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textView = (TextView) tab.getCustomView().findViewById(R.id.txt_tab_name);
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

    private void initialize() {
        // Replaced straight away by loadImageCategories, whose result may be null.
        imageCategories = new ArrayList<>();
        loadImageCategories();
        setupTabs();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_image_fragments, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initialize();
        setupTabListeners();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView.
        unbinder.unbind();
    }

    /**
     * Pages are built in getItem from imageCategories, so the page count and tab count follow the
     * category list.
     */
    public class ImagePagerAdapter extends FragmentPagerAdapter {

        private final List<Fragment> fragments = new ArrayList<>();

        public ImagePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        // Builds the image list page for the category at this position
        @Override
        public Fragment getItem(int position) {
            ImageListFragment fragment = new ImageListFragment();
            Bundle bundle = new Bundle();
            // Each page gets its subcategory id under the key "id".
            bundle.putString("id", imageCategories.get(position).getSubcategoryId());
            fragment.setArguments(bundle);
            return fragment;
        }

        public void addFragment(Fragment fragment) {
            fragments.add(fragment);
        }

        // One page per category
        @Override
        public int getCount() {
            return imageCategories.size();
        }

    }
}
