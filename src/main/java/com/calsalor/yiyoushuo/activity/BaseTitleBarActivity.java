/*
 * Base activity that builds a content view with a title bar above a fragment area whenever a
 * subclass supplies a fragment, and installs that fragment there. Subclasses override
 * createFragment, call setToolbarTitle after super.onCreate, and may override inflateTitleBar or
 * checkUpgradeLevel. Each resume shows a stored level-up notice, which is then cleared so it
 * appears once. Activity results also go to the share API, and a BackInterceptor can veto a back
 * press.
 */
package com.calsalor.yiyoushuo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsalor.yiyoushuo.data.entity.level.UpgradeLevel;
import com.calsalor.yiyoushuo.data.local.SpCache;
import com.calsalor.yiyoushuo.widget.dialog.UpgradeLevelDialog;
import com.ixingfei.helper.ftxd.R;
import com.qmuiteam.qmui.util.l;
import com.umeng.socialize.UMShareAPI;

public class BaseTitleBarActivity extends AppCompatActivity {
    private BackInterceptor backInterceptor;
    /**
     * Null when createFragment returned null, since only that path inflates it.
     */
    protected ViewGroup fragmentContainer;
    /**
     * Simple name of the runtime subclass, not of this base class.
     */
    protected final String tag = getClass().getSimpleName();

    public interface BackInterceptor {
        boolean intercept();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fragment createFragment = createFragment();
        // With no fragment, the subclass must set its own content view; the two calls at the end
        // still run.
        if (createFragment != null) {
            LayoutInflater layoutInflater = LayoutInflater.from(this);
            this.fragmentContainer = (ViewGroup) layoutInflater.inflate(R.layout.activity_fragment, null, false);
            View titleView = inflateTitleBar(layoutInflater, this.fragmentContainer);
            if (titleView != null) {
                // Index 0 puts the title bar above the fragment area inside the container.
                this.fragmentContainer.addView(titleView, 0);
            }
            setContentView(this.fragmentContainer);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_layout, createFragment);
            // Allowing state loss keeps the commit from throwing if the state has already been
            // saved.
            transaction.commitAllowingStateLoss();
        }
        l.a(this);
        l.b(this);
    }

    /**
     * Not attached to root here, because onCreate adds the view itself at index 0; a subclass may
     * return null to have no bar.
     */
    protected View inflateTitleBar(LayoutInflater inflater, ViewGroup root) {
        return inflater.inflate(R.layout.layout_title_bar, root, false);
    }

    public Fragment createFragment() {
        return null;
    }

    protected Toolbar setToolbarTitle(String title) {
        return setToolbarTitle(title, true);
    }

    /**
     * Needs the custom_toolbar view in the content, so call it after super.onCreate. Visibility 0
     * shows the back icon and 4 hides it while keeping its space. Tapping the icon runs
     * onBackPressed, so any interceptor still applies.
     */
    protected Toolbar setToolbarTitle(String title, boolean showLeftIcon) {
        Toolbar toolbar = initToolbar();
        ((TextView) toolbar.findViewById(R.id.tv_toolbar_title)).setText(title);
        ImageView leftIcon = (ImageView) toolbar.findViewById(R.id.iv_toolbar_left);
        leftIcon.setVisibility(showLeftIcon ? 0 : 4);
        leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseTitleBarActivity.this.onBackPressed();
            }
        });
        return toolbar;
    }

    /**
     * Registers the toolbar as the action bar and turns off its own title and up arrow, so only
     * the custom title and icon show.
     */
    private Toolbar initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.custom_toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        return toolbar;
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkUpgradeLevel();
    }

    protected void checkUpgradeLevel() {
        showUpgradeLevelDialog();
    }

    // Shows a pending level-up notice once, then clears it from local storage.
    private void showUpgradeLevelDialog() {
        SpCache sp = new SpCache(this);
        if (sp.contains("UpGradeLevelKey")) {
            UpgradeLevel level = sp.get("UpGradeLevelKey", UpgradeLevel.class);
            // The key is removed before the value is checked, so an entry that reads as null or
            // has no value is dropped too.
            sp.remove("UpGradeLevelKey");
            if (level != null && level.getValue() != null) {
                UpgradeLevelDialog upgradeLevelDialog = new UpgradeLevelDialog(this);
                upgradeLevelDialog.showLevel(level);
                upgradeLevelDialog.show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    // Back proceeds unless an interceptor is set and returns false.
    @Override
    public void onBackPressed() {
        if (this.backInterceptor == null || this.backInterceptor.intercept()) {
            super.onBackPressed();
        }
    }

    public void setBackInterceptor(BackInterceptor backInterceptor) {
        this.backInterceptor = backInterceptor;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Set on every save, whatever the reason for it.
        outState.putBoolean("from_crash", true);
    }
}
