/*
 * Drives phone login end to end. A verification code is requested through AccountService, read
 * back from the server's state, and sent through UserServiceImpl.updateUser. On success the user
 * is handed to UserManager and the saved preferences are checked. On failure the test checks that
 * the server's message reaches the caller unchanged.
 */
package com.calsalor.yiyoushuo.data.remote.api;

import com.calsalor.yiyoushuo.app.TestApplication;
import com.calsalor.yiyoushuo.app.core.UserManager;
import com.calsalor.yiyoushuo.app.core.UserPrefs;
import com.calsalor.yiyoushuo.data.DataLayer;
import com.calsalor.yiyoushuo.data.api.service.AccountService;
import com.calsalor.yiyoushuo.data.entity.user.UserEntity;
import com.calsalor.yiyoushuo.data.remote.form.PhoneLoginForm;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class PhoneLoginTest {

    private StandInServer server;

    @Before
    public void setUp() {
        server = DataLayer.start();
    }

    @Test
    public void loginWithTheSentCodeStoresTheUserAndToken() {
        // Each test uses its own number, so a code issued in one test cannot match another test's
        // request.
        String phone = "13912340001";
        // blockingFirst waits for the request to finish, so the code is in the server state before
        // it is read.
        AccountService.getInstance().requestVerificationCode(phone).blockingFirst();

        ApiResponse<UserEntity> response = new UserServiceImpl()
                .updateUser(false, new PhoneLoginForm(phone, server.state().code(phone)), null);
        assertTrue(response.getErrorMsg(), response.isOk());
        UserEntity user = response.getData();
        assertNotNull(user.getToken());
        // isNewUser returns an int, and the expected value for this number's first login is 1.
        assertEquals(1, user.isNewUser());

        UserManager.getInstance().onLoginSuccess(user);
        assertTrue(UserManager.getInstance().isLoggedIn());
        assertEquals(user.getToken(), UserPrefs.getInstance().getString(UserPrefs.USER_TOKEN_KEY, ""));
        assertEquals(user.getUserId(), UserPrefs.getInstance().getString(UserPrefs.USER_UID_KEY, ""));
    }

    @Test
    public void wrongCodeReachesTheCallerAsTheServersMessage() {
        String phone = "13912340002";
        AccountService.getInstance().requestVerificationCode(phone).blockingFirst();

        ApiResponse<UserEntity> response = new UserServiceImpl()
                .updateUser(false, new PhoneLoginForm(phone, server.state().code(phone) + "0"), null);
        assertFalse(response.isOk());
        assertEquals("验证码错误", response.getErrorMsg());
    }
}
