/*
 * Test Application that hands itself to AppEnvironment by calling its static setApplication
 * through reflection with access checks turned off; any failure is printed, not rethrown.
 */
package com.calsalor.yiyoushuo.app;

import android.app.Application;

import com.calsalor.yiyoushuo.app.core.AppEnvironment;

import java.lang.reflect.Method;

public class TestApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        injectApplication();
    }

    private void injectApplication(){
        try {
            Method m = AppEnvironment.class.getDeclaredMethod("setApplication",Application.class);
            m.setAccessible(true);
            m.invoke(null,this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
