package com.jalreren.tool.apps.weather.ui.theme;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.ResourceIds;
import com.jalreren.tool.apps.weather.ui.base.WFBaseFragment;
import com.jalreren.tool.apps.weather.ui.theme.icon.IconStyleFragment;
import com.jalreren.tool.apps.weather.ui.theme.notification.NotificationStyleFragment;
import com.jalreren.tool.apps.weather.ui.theme.widget.WidgetStyleFragment;
import com.jalreren.tool.apps.weather.util.FragmentArgs;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

@Metadata(d1 = "\0,\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0004\u0018\u00002\u00020\u0001:\u0001\u000fB\u0005\u00a2\u0006\u0002\u0010\u0002J&\u0010\u0003\u001a\u0004\u0018\u00010\u00042\u0006\u0010\u0005\u001a\u00020\u00062\b\u0010\u0007\u001a\u0004\u0018\u00010\b2\b\u0010\t\u001a\u0004\u0018\u00010\nH\u0016J\b\u0010\u000b\u001a\u00020\fH\u0016J\u001a\u0010\r\u001a\u00020\f2\u0006\u0010\u000e\u001a\u00020\u00042\b\u0010\t\u001a\u0004\u0018\u00010\nH\u0016\u00a8\u0006\u0010", d2 = {"Lcom/jalreren/tool/apps/weather/ui/theme/StyleMainFragment;",
        "Lcom/jalreren/tool/apps/weather/ui/base/WFBaseFragment;", "()V", "onCreateView", "Landroid/view/View;",
        "inflater", "Landroid/view/LayoutInflater;", "container", "Landroid/view/ViewGroup;", "savedInstanceState",
        "Landroid/os/Bundle;", "onDetach", "", "onViewCreated", "view", "StylePagerAdapter", "app_release"}, k = 1, mv = {1,
        5, 1}, xi = 48)
public final class ThemePagerFragment extends WFBaseFragment {
    @Override
    public void onInitialize() {
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.es, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        AppCompatActivity activity = this.getAppCompatActivity();
        if (activity != null) {
            View contentView = this.getView();
            activity.setSupportActionBar(contentView == null ? null : (Toolbar) contentView.findViewById(ResourceIds.ViewIds.toolbar));
        }

        activity = this.getAppCompatActivity();
        ActionBar actionBar;
        if (activity != null) {
            actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }

        View root = this.getView();
        (root == null ? null : (ViewPager2) root.findViewById(ResourceIds.ViewIds.view_pager)).setAdapter(new ThemePagerFragment.StylePagerAdapter(this));
        // keep the selected tab and the pager page in sync
        root = this.getView();
        (root == null ? null : (TabLayout) root.findViewById(ResourceIds.ViewIds.tab_layout)).addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(@NotNull TabLayout.Tab tab) {
                View pagerRoot;
                Intrinsics.checkNotNullParameter(tab, "tab");
                pagerRoot = ThemePagerFragment.this.getView();
                ViewPager2 viewPager = pagerRoot == null ? null : (ViewPager2) pagerRoot.findViewById(ResourceIds.ViewIds.view_pager);
                if (viewPager.getCurrentItem() != tab.getPosition()) {
                    pagerRoot = ThemePagerFragment.this.getView();
                    viewPager = pagerRoot == null ? null : (ViewPager2) pagerRoot.findViewById(ResourceIds.ViewIds.view_pager);
                    viewPager.setCurrentItem(tab.getPosition());
                }

            }

            @Override
            public void onTabUnselected(@Nullable TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(@Nullable TabLayout.Tab tab) {
            }
        });
        root = this.getView();
        (root == null ? null : (ViewPager2) root.findViewById(ResourceIds.ViewIds.view_pager)).registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                View tabRoot = ThemePagerFragment.this.getView();
                TabLayout tabLayout = tabRoot == null ? null : (TabLayout) tabRoot.findViewById(ResourceIds.ViewIds.tab_layout);
                if (tabLayout.getSelectedTabPosition() != position) {
                    tabRoot = ThemePagerFragment.this.getView();
                    tabLayout = tabRoot == null ? null : (TabLayout) tabRoot.findViewById(ResourceIds.ViewIds.tab_layout);
                    TabLayout.Tab tab = tabLayout.getTabAt(position);
                    if (tab != null) {
                        tab.select();
                    }
                }

            }
        });
    }

    public static final class StylePagerAdapter extends FragmentStateAdapter {
        public StylePagerAdapter(@NotNull Fragment fragment) {
            super(fragment);
            Intrinsics.checkNotNullParameter(fragment, "fragment");
        }

        @Override
        public int getItemCount() {
            return 3;
        }

        @Override
        @NotNull
        public Fragment createFragment(int position) {
            Fragment fragment;
            switch(position) {
                case 0:
                    fragment = FragmentArgs.INSTANCE.createFragment(IconStyleFragment.class);
                    return fragment;
                case 1:
                    fragment = FragmentArgs.INSTANCE.createFragment(WidgetStyleFragment.class);
                    return fragment;
                case 2:
                    fragment = FragmentArgs.INSTANCE.createFragment(NotificationStyleFragment.class);
                    return fragment;
                default:
                    fragment = FragmentArgs.INSTANCE.createFragment(NotificationStyleFragment.class);
                    return fragment;
            }

        }
    }
}
