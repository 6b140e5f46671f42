/*
 * Gates work on the login state that UserManager holds. runIfLoggedIn runs the action only for a
 * logged-in user and otherwise opens SnsLoginActivity. bindPhoneIfNeeded does the same check and,
 * for a logged-in user with no bound phone, shows a BindPhoneFragment dialog. Instances keep only
 * the host activity, which is used as the Context for starting the login screen.
 */
package com.calsalor.yiyoushuo.business.login;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.calsalor.yiyoushuo.app.core.UserManager;

public class LoginChecker {
    private FragmentActivity activity;

    public LoginChecker(Fragment fragment) {
        // getActivity() returns null while the fragment is not attached, so build this from an
        // attached fragment.
        this.activity = fragment.getActivity();
    }

    public LoginChecker(FragmentActivity o) {
        activity = o;
    }

    public static LoginChecker of(Fragment fragment) {
        return new LoginChecker(fragment);
    }

    public static LoginChecker of(FragmentActivity activity) {
        return new LoginChecker(activity);
    }

    public void runIfLoggedIn(Runnable action) {
        if (!UserManager.getInstance().isLoggedIn()) {
            SnsLoginActivity.start(activity);
        } else {
            action.run();
        }
    }

    public static void bindPhoneIfNeeded(Fragment fragment) {
        if (!UserManager.getInstance().isLoggedIn()) {
            SnsLoginActivity.start(fragment.getContext());
        } else if (!UserManager.getInstance().hasBoundPhone()) {
            final BindPhoneFragment dialog = new BindPhoneFragment();
            dialog.show(fragment.getChildFragmentManager(), "bindPhone");
        }
    }
}
