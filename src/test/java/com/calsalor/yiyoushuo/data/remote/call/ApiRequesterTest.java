/*
 * Logs a user in with a phone code, then makes the server reject every token. It checks that the
 * next request returns the expired-login code and message. Once the main looper runs, the user
 * must be logged out and the login activity started.
 */
package com.calsalor.yiyoushuo.data.remote.call;

import android.app.Application;
import android.os.Looper;

import com.calsalor.yiyoushuo.app.TestApplication;
import com.calsalor.yiyoushuo.app.core.UserManager;
import com.calsalor.yiyoushuo.business.login.SnsLoginActivity;
import com.calsalor.yiyoushuo.data.DataLayer;
import com.calsalor.yiyoushuo.data.api.service.AccountService;
import com.calsalor.yiyoushuo.data.entity.user.UserEntity;
import com.calsalor.yiyoushuo.data.remote.api.UserServiceImpl;
import com.calsalor.yiyoushuo.data.remote.form.PhoneLoginForm;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class ApiRequesterTest {

    private StandInServer server;

    @Before
    public void setUp() {
        server = DataLayer.start();
    }

    @Test
    public void expiredTokenLogsTheUserOutAndOpensLogin() {
        Application app = RuntimeEnvironment.getApplication();
        String phone = "13912340003";
        AccountService.getInstance().requestVerificationCode(phone).blockingFirst();
        UserEntity user = new UserServiceImpl()
                .updateUser(false, new PhoneLoginForm(phone, server.state().code(phone)), null).getData();
        UserManager.getInstance().onLoginSuccess(user);
        assertTrue(UserManager.getInstance().isLoggedIn());

        // After this the saved token is refused; getUserById with null arguments is used only to
        // send a request after the expiry.
        server.state().expireAllTokens();
        ApiResponse<UserEntity> response = new UserServiceImpl().getUserById(false, null, null);
        assertEquals(40001, response.getResponseCode());
        assertEquals("登录已过期，请重新登录", response.getErrorMsg());

        // Logout and the login screen are checked only after idling the main looper, so work
        // posted there has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(UserManager.getInstance().isLoggedIn());
        // getNextStartedActivity gives the activity started since the last check, which must be
        // SnsLoginActivity.
        assertEquals(SnsLoginActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
