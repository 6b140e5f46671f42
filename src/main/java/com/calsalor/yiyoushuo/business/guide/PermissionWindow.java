/*
 * Shows the storage permission screen in one of two forms, chosen each time its content view is
 * built. It reads the "permission_not_ask_again" preference that PermissionController writes. If
 * true, it inflates the settings stub, whose button sends GO_TO_SETTINGS; otherwise it inflates
 * the request stub, whose button sends REQUEST_PERMISSIONS. Both forms set a title and description
 * with the app name formatted into them.
 */
package com.calsalor.yiyoushuo.business.guide;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calsalor.yiyoushuo.app.utils.Logger;
import com.calsalor.yiyoushuo.component.storage.SettingPrefs;
import com.calsalor.yiyoushuo.framework.base.MessageDispatcher;
import com.calsalor.yiyoushuo.framework.base.PageWindow;
import com.calsalor.yiyoushuo.util.AppResources;
import com.calsalor.yiyoushuo.util.MessageFactory;
import com.ixingfei.helper.ftxd.R;

public class PermissionWindow extends PageWindow {

    @BindView(R.id.permission_permission_request_vs)
    ViewStub mPermissionRequestVS;

    @BindView(R.id.permission_permission_setting_vs)
    ViewStub mPermissionSettingVS;

    public PermissionWindow(FragmentActivity fragmentActivity, MessageDispatcher dispatcher) {
        super(fragmentActivity, dispatcher);
    }

    @Override
    public boolean isAnimated() {
        return false;
    }

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.v_layout_permission_parent, container, false);
        // Must run before the stubs are used, since the two ViewStub fields are null until bound.
        ButterKnife.bind(this, root);
        // Defaults to false, so before any denial has been stored the request form is shown.
        boolean mShowPermissionGotoSettingView = SettingPrefs.getBoolean("permission_not_ask_again", false);
        if (mShowPermissionGotoSettingView) {
            Logger.info("morgan", "1 not shouldShowRequestPermissionRationale");
            // Inflated before the button lookup below, which searches the root for the settings
            // button.
            mPermissionSettingVS.inflate();
            root.findViewById(R.id.permission_goto_setting_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dispatcher may be null, in which case the click is ignored.
                    if (messageDispatcher != null) {
                        messageDispatcher.deliverMessage(
                                MessageFactory.obtain(PermissionController.GO_TO_SETTINGS));
                    }
                }
            });
        } else {
            Logger.info("morgan", "1 shouldShowRequestPermissionRationale");
            // Only one of the two stubs is inflated per build of the view.
            mPermissionRequestVS.inflate();
            root.findViewById(R.id.permission_request_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the request code to PermissionController, which starts the system
                    // permission request.
                    if (messageDispatcher != null) {
                        messageDispatcher.deliverMessage(
                                MessageFactory.obtain(PermissionController.REQUEST_PERMISSIONS));
                    }
                }
            });
        }
        ((TextView) root.findViewById(R.id.permission_title)).setText(String.format(AppResources.getString(R.string.permission_title), AppResources.getString(com.wang.avi.R.string.app_name)));
        ((TextView) root.findViewById(R.id.permission_description)).setText(String.format(AppResources.getString(R.string.permission_description), AppResources.getString(com.wang.avi.R.string.app_name)));
        return root;
    }

}
