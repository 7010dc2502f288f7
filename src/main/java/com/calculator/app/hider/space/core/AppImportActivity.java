/*
 * Shows two tabs of app lists in import mode, with a ViewPager2 kept in step with a bottom
 * navigation bar. onCreate inflates the layout, wires the title bar, calls startCmdActivity and
 * shows an ad, but the pager is built only when onServiceReady is called. onStartFailed reports a
 * missing work profile or disabled work mode with a toast and then closes. Every close goes
 * through finish, which sets RESULT_OK, and ImportContract turns that result into true for the
 * caller.
 */
package com.calculator.app.hider.space.core;

import app.common.MainThreadPoster;
import app.common.ToastHelper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.calculator.app.hider.space.R;
import com.calculator.app.hider.space.activity.BaseActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import space.AppListFragment;

import app.ui.binding.ActivityAppImportBinding;

import ads.AdDisplayHelper;

import app.codec.StringDecoder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AppImportActivity extends BaseActivity {

    /**
     * Maps a nav item to a page: the main item goes to page 0 and the work item to page 1. Any
     * other id leaves the page unchanged, but the method still returns true, which the bottom bar
     * takes as accepting the selection.
     */
    public static boolean onNavigationItemSelected(ViewPager2 pager, MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.bottom_navigation_main) {
            pager.setCurrentItem(0);
        } else if (itemId == R.id.bottom_navigation_work) {
            pager.setCurrentItem(1);
        }
        return true;
    }

    /**
     * Links the pager and the bottom bar both ways: a page change selects the matching nav item,
     * and a nav selection moves the pager.
     */
    public final void setupPager() {
        final ViewPager2 pager = findViewById(R.id.main_pager);
        final BottomNavigationView bottomNav = findViewById(R.id.main_bottom_navigation);

        // 数据适配器
        pager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Page 0 gets filter 2 and page 1 gets filter 3, and each is passed with
                // MODE_IMPORT to AppListFragment.newInstance. The default case throws for any
                // position outside the two pages.
                int filter = switch (position) {
                    case 0 -> 2;
                    case 1 -> 3;
                    default ->
                            throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                };
                return AppListFragment.newInstance(AppListFragment.MODE_IMPORT, filter);
            }

            @Override
            public int getItemCount() {
                // Must stay equal to the number of cases above and to the length of the itemIds
                // array in onPageSelected.
                return 2;
            }
        });

        // 页面转换监听
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Array index equals pager position, so position 0 selects the main item and 1 the
                // work item. A third page would throw ArrayIndexOutOfBoundsException here.
                int[] itemIds = {R.id.bottom_navigation_main, R.id.bottom_navigation_work};
                bottomNav.setSelectedItemId(itemIds[position]);
            }
        });

        // 底部导航监听
        bottomNav.setOnItemSelectedListener(item -> onNavigationItemSelected(pager, item));
    }

    /**
     * Ends the screen through the same finish override as the back button, so it also reports
     * RESULT_OK.
     */
    public void close(View v) {
        finish();
    }

    @Override
    public void finish() {
        // The result is set before super.finish, so every finish reports success, including the
        // one after onStartFailed; ImportContract.parseResult therefore returns true for these
        // closes.
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    public void onStartFailed(int code) {
        // Posts the toast and finish through MainThreadPoster rather than running them directly in
        // this callback.
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                switch (code) {
                    case START_FAILED_NO_PROFILE: {
                        ToastHelper.showError(AppImportActivity.this, getString(R.string.work_profile_not_found));
                        break;
                    }
                    case START_FAILED_WORK_MODE_OFF: {
                        ToastHelper.showError(AppImportActivity.this, getString(R.string.work_mode_disabled));
                        break;
                    }
                    // Unknown codes return early: no toast is shown and the activity stays open.
                    default:
                        return;
                }
                finish();
            }
        });
    }

    @Override
    public void onServiceReady() {
        // The pager and its fragments are created here, not in onCreate, so the lists appear only
        // after this callback.
        setupPager();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityAppImportBinding binding = ActivityAppImportBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // 设置标题栏
        binding.layoutTitle.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The title is a decoded prefix followed by the app space name string.
        binding.layoutTitle.tvTitle.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + getString(R.string.app_space_name));

        startCmdActivity();

        AdDisplayHelper.showAdWithRetry(this);
    }

    /**
     * Launches this activity with one boolean extra, set to true under a decoded key. parseResult
     * maps RESULT_OK to true and any other code to false; since finish always sets RESULT_OK,
     * false comes only when the activity ends without finish running.
     */
    public static class ImportContract extends androidx.activity.result.contract.ActivityResultContract<Void, Boolean> {
        @Override
        public Boolean parseResult(int resultCode, @Nullable Intent intent) {
            return resultCode == RESULT_OK;
        }

        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, Void unused) {
            Intent intent = new Intent(context, AppImportActivity.class);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            return intent;
        }
    }
}
