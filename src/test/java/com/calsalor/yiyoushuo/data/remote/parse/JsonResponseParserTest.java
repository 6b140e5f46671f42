/*
 * Feeds JSON bodies straight to the default ResponseParser and checks how an envelope of code, msg
 * and data becomes an ApiResponse. The cases are a non-zero code, the forms of empty data, array
 * target classes, and task rewards that show a toast.
 */
package com.calsalor.yiyoushuo.data.remote.parse;

import android.os.Looper;
import android.widget.TextView;

import com.calsalor.yiyoushuo.app.TestApplication;
import com.calsalor.yiyoushuo.data.api.meta.FollowGameResult;
import com.calsalor.yiyoushuo.data.entity.user.UserEntity;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.data.remote.request.HttpResponse;
import com.calsalor.yiyoushuo.data.remote.request.RequestConfig;
import com.ixingfei.helper.ftxd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class JsonResponseParserTest {

    /**
     * Wraps the body as UTF-8 bytes in an HttpResponse with a fixed GET request config, so the
     * parser runs on the given text with no network call.
     */
    private static ApiResponse parse(String body, Class<?> clazz) {
        HttpResponse http = new HttpResponse();
        http.setBody(new ByteArrayInputStream(body.getBytes(StandardCharsets.UTF_8)));
        http.setRequest(new RequestConfig("http://127.0.0.1/api/x", "GET", null, null));
        return ResponseParser.getDefault().parse(http, clazz);
    }

    @Test
    public void nonZeroCodeFailsWithTheServersMessageAndNoData() {
        // The data object is present in the body but must be dropped because the code is non-zero.
        ApiResponse response = parse("{\"code\":10002,\"msg\":\"验证码错误\",\"data\":{\"id\":1}}", UserEntity.class);
        assertFalse(response.isOk());
        assertEquals(10002, response.getResponseCode());
        assertEquals("验证码错误", response.getErrorMsg());
        assertNull(response.getData());
    }

    @Test
    public void emptyDataFormsAreEmptyResults() {
        // A JSON null, the string "null", an empty array and an empty object each count as an ok,
        // empty result with no data.
        for (String data : new String[]{"null", "\"null\"", "[]", "{}"}) {
            ApiResponse response = parse("{\"code\":0,\"msg\":\"\",\"data\":" + data + "}", UserEntity.class);
            assertTrue(data, response.isOk() && response.isEmptyResult());
            assertNull(data, response.getData());
        }
        // A body with no data field at all is also empty, while a body that is not an object fails
        // with code 120001.
        assertTrue(parse("{\"code\":0}", UserEntity.class).isEmptyResult());
        assertEquals(120001, parse("[1,2]", UserEntity.class).getResponseCode());
    }

    @Test
    public void arrayClassesReadABareArrayOrAListObject() {
        // For an array class, a bare data array is read with its null element dropped, so three
        // entries give two users and the second has id 2.
        UserEntity[] bare = (UserEntity[]) parse("{\"code\":0,\"data\":[{\"id\":\"1\"},null,{\"id\":\"2\"}]}",
                UserEntity[].class).getData();
        assertEquals(2, bare.length);
        assertEquals("2", bare[1].getUserId());
        UserEntity[] listed = (UserEntity[]) parse("{\"code\":0,\"data\":{\"list\":[{\"id\":\"3\"}]}}",
                UserEntity[].class).getData();
        assertEquals("3", listed[0].getUserId());
        // Object data without a list field cannot fill an array, so parsing fails with the message
        // invalid data.
        ApiResponse noList = parse("{\"code\":0,\"data\":{\"items\":[{\"id\":\"3\"}]}}", UserEntity[].class);
        assertFalse(noList.isOk());
        assertEquals("invalid data", noList.getErrorMsg());
    }

    @Test
    public void taskRewardsInTheDataShowAToast() {
        ApiResponse response = parse("{\"code\":0,\"data\":{\"doTaskData\":{\"taskName\":\"关注游戏\",\"coin\":5,\"exp\":10}}}",
                FollowGameResult.class);
        assertEquals(5, ((FollowGameResult) response.getData()).getDoTaskData().getCoin());
        // The toast is only found after idling the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        TextView name = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_task_name);
        assertEquals("关注游戏", name.getText().toString());
    }
}
