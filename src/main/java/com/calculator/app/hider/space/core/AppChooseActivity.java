/*
 * Lets the user pick apps to import, showing one app list for the main space and one for the work
 * profile in a two-page pager that stays in step with a bottom navigation bar. The pager is built
 * only in onServiceReady, while onStartFailed reports a work-mode or missing-profile error and
 * closes the screen. AppChooseContract launches the activity and turns its result code into a
 * Boolean.
 */
package com.calculator.app.hider.space.core;

import app.codec.StringDecoder;

import app.common.MainThreadPoster;
import app.common.ToastHelper;
import app.ui.binding.ActivityAppImportBinding;
import ads.AdDisplayHelper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.calculator.app.hider.space.R;
import com.calculator.app.hider.space.activity.BaseActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import space.AppListFragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AppChooseActivity extends BaseActivity {


    /**
     * Maps the main item to page 0 and the work item to page 1; any other id leaves the page
     * unchanged, but true is still returned, so the item is shown as selected.
     */
    public static boolean onBottomNavItemSelected(ViewPager2 pager, MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.bottom_navigation_main) {
            pager.setCurrentItem(0);
        } else if (itemId == R.id.bottom_navigation_work) {
            pager.setCurrentItem(1);
        }
        return true;
    }

    /**
     * Links pager and navigation both ways: a swipe selects the matching item, and tapping an item
     * moves the pager.
     */
    public final void setupPager() {
        ViewPager2 pager = findViewById(R.id.main_pager);
        BottomNavigationView bottomNav = findViewById(R.id.main_bottom_navigation);
        pager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull @Override
            public Fragment createFragment(int position) {
                // Page 0 is the main space, page 1 the work profile
                int filter;
                // Each page gets its own filter value for AppListFragment, 2 for position 0 and 3
                // for position 1.
                if (position == 0) {
                    filter = 2;
                } else if (position == 1) {
                    filter = 3;
                } else {
                    // Not reachable in normal paging, since getItemCount limits positions to 0 and
                    // 1.
                    throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return AppListFragment.newInstance(AppListFragment.MODE_IMPORT, filter);
            }

            @Override public int getItemCount() { return 2; }
        });
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override public void onPageSelected(int position) {
                // The order of these ids must match the page positions; a position above 1 would
                // index past the array.
                int[] itemIds = {R.id.bottom_navigation_main, R.id.bottom_navigation_work};
                bottomNav.setSelectedItemId(itemIds[position]);
            }
        });
        bottomNav.setOnItemSelectedListener(item -> onBottomNavItemSelected(pager, item));
    }

    @Override
    public void onServiceReady() {
        // The fragments are created only here, so no app list is built before this callback runs.
        setupPager();
    }

    public void close(View view) {
        finish();
    }

    @Override
    public void finish() {
        // Every finish, including the close button, reports RESULT_OK, so the contract then yields
        // true.
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    public void onStartFailed(int errorCode) {
        // Posted to the main thread so the toast and finish run on the UI thread.
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                // Other error codes are ignored and the activity stays open.
                switch (errorCode) {
                    case START_FAILED_WORK_MODE_OFF: {
                        ToastHelper.showError(AppChooseActivity.this, getString(R.string.work_mode_disabled));
                        finish();
                        break;
                    } case START_FAILED_NO_PROFILE: {
                        ToastHelper.showError(AppChooseActivity.this, getString(R.string.work_profile_not_found));
                        finish();
                        break;
                    }
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityAppImportBinding binding = ActivityAppImportBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.layoutTitle.tvTitle.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + getString(R.string.app_space_name));
        // The pager is not set up here; that waits for onServiceReady.
        startCmdActivity();
        AdDisplayHelper.showAdWithRetry(this);
    }

    public static class AppChooseContract extends ActivityResultContract<Void, Boolean> {


        @Override
        public Boolean parseResult(int resultCode, @Nullable Intent intent) {
            // The returned intent is ignored; only RESULT_OK maps to true.
            return resultCode == RESULT_OK;
        }

        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, Void unused) {

            Intent intent = new Intent(context, AppChooseActivity.class);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            return intent;
        }
    }
}
