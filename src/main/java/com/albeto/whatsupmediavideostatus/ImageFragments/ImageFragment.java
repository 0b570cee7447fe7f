package com.albeto.whatsupmediavideostatus.ImageFragments;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.i;
import android.support.v4.app.n;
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

import java.util.ArrayList;
import java.util.List;

/**
 * Tabbed list of image categories read from preferences, with one tab and one page per category.
 */
public class ImageFragment extends i {

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tabs_image)
    TabLayout tabsImage;
    Unbinder unbinder;
    private View rootView;
    private ArrayList<VideoCategory> videoCategories;

    private void loadVideoCategories() {
        // The anonymous subclass keeps the List<VideoCategory> element type available at runtime.
        // The result replaces the empty list made in initialize.
        videoCategories = (ArrayList) new com.google.a.e().a(PrefManager.getValue(CategoryKeys.imageCategoryList), new com.google.a.c.a_2<List<VideoCategory>>() {
        }.b());
    }

    private void setupTabs() {
        // With no categories, no adapter or tabs are set up.
        if (videoCategories.size() > 0) {
            ImageFragment.ImagePagerAdapter imagePagerAdapter = new ImageFragment.ImagePagerAdapter(o());
            imagePagerAdapter.addFragment(new VideoListFragment());
            viewpager.setAdapter(imagePagerAdapter);
            // setupWithViewPager creates the tabs from the adapter, so custom tab views can only
            // be attached after it.
            tabsImage.setupWithViewPager(viewpager);
            for (int i = 0; i < videoCategories.size(); i++) {
                TextView textView = (TextView) LayoutInflater.from(l()).inflate(R.layout.inflator_textview_tab, null);
                textView.setText(videoCategories.get(i).getTitle());
                // The first tab starts highlighted, matching the page the pager opens on.
                if (i == 0)
                    textView.setTextColor(m().getColor(R.color.purple_dark_color));
                else {
                    textView.setTextColor(m().getColor(R.color.black_color));
                }
                tabsImage.a(i).a(textView);
            }

        }
    }

    /**
     * The selected tab's text turns purple and the unselected one's black. The custom tab view
     * must carry id txt_tab_name, or the lookup returns null and setTextColor throws.
     */
    private void setupTabListeners() {
        tabsImage.a(new TabLayout.b() {
            @Override
            public void a(TabLayout.e e) {
                TextView textView = (TextView) e.a().findViewById(R.id.txt_tab_name);
                textView.setTextColor(m().getColor(R.color.purple_dark_color));
                viewpager.setCurrentItem(e.c());
            }

            @Override
            public void b(TabLayout.e e) {
                TextView textView = (TextView) e.a().findViewById(R.id.txt_tab_name);
                textView.setTextColor(m().getColor(R.color.black_color));
            }

            @Override
            public void c(TabLayout.e e) {

            }
        });

        viewpager.a(new ViewPager.f() {
            @Override
            public void a(int state) {

            }

            @Override
            public void a(int i, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void b(int pos) {
            }
        });
    }

    private void initialize() {
        videoCategories = new ArrayList<>();
        loadVideoCategories();
        setupTabs();
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_image_fragments, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initialize();
        setupTabListeners();
        return rootView;
    }

    @Override
    public void f() {
        super.f();
        unbinder.unbind();
    }

    public class ImagePagerAdapter extends r {

        private final List<i> fragments = new ArrayList<>();

        public ImagePagerAdapter(n fm) {
            super(fm);
        }

        // Builds the image list page for the category at this position
        @Override
        public i a(int i) {
            ImageListFragment fragment = new ImageListFragment();
            Bundle bundle = new Bundle();
            // Each page gets its category id under the key "id".
            bundle.putString("id", videoCategories.get(i).getCategoryId());
            fragment.g(bundle);
            return fragment;
        }

        public void addFragment(i fragment) {
            fragments.add(fragment);
        }

        // One page per category
        @Override
        public int b() {
            return videoCategories.size();
        }

    }
}
