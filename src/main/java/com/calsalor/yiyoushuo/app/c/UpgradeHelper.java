/*
 * Starts Bugly upgrade checks and reports whether the upgrade info Bugly returns has a version
 * code higher than AppConfig.versionCode.
 */
package com.calsalor.yiyoushuo.app.c;

import com.calsalor.yiyoushuo.app.core.AppConfig;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;


public class UpgradeHelper {

    public static void checkUpgrade(boolean hint) {
        if (hint) {
            Beta.checkUpgrade();
        } else {
            Beta.checkUpgrade(false, false);
        }
    }

    public static boolean hasUpgrade() {
        UpgradeInfo upgradeInfo = Beta.getUpgradeInfo();
        // Null info means no upgrade, and an equal version code, such as 12 against 12, also
        // returns false.
        return upgradeInfo != null && upgradeInfo.versionCode > AppConfig.versionCode;
    }
}
