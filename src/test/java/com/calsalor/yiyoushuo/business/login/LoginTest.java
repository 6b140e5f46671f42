/*
 * Runs login, profile completion, avatar upload and phone binding through the app's own pages,
 * then reads StandInServer's state to check the outcome. Opened supplies the home, the activities
 * started and the dialogs shown, and tearDown closes those before the host. Codes the server sent
 * are read from host.state.code, and host.run(100) between two taps lets the main thread run as it
 * would for a user. The avatar test registers a gallery on the package manager's shadow and
 * answers the picker and crop results itself.
 */
package com.calsalor.yiyoushuo.business.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.calsalor.yiyoushuo.FeedHost;
import com.calsalor.yiyoushuo.Opened;
import com.calsalor.yiyoushuo.activity.ComplementUserInfoActivity;
import com.calsalor.yiyoushuo.app.HoApplication;
import com.calsalor.yiyoushuo.app.core.UserManager;
import com.calsalor.yiyoushuo.app.core.UserPrefs;
import com.calsalor.yiyoushuo.data.entity.user.UserEntity;
import com.ixingfei.helper.ftxd.R;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import standin.server.StandInServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Login from the mine tab with a phone and the code the server sent, a new user completing the
 * profile after it, with an avatar picked, cropped and uploaded; and binding a phone to an account
 * that has none.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HoApplication.class)
public class LoginTest {

    private FeedHost host;

    @BeforeClass
    public static void startServer() {
        // before the application reads the hosts
        StandInServer.shared();
    }

    @After
    public void tearDown() {
        // Pages and dialogs opened during the test are closed first, then the host.
        Opened.closeAll();
        host.close();
    }

    @Test
    public void aNewUserLogsInWithTheSentCodeAndCompletesTheProfile() {
        // A number not yet among the users, so logging in with it is expected to make a new user,
        // who is sent on to the profile page.
        String phone = "13912340101";
        host = Opened.home();
        // Tapping the name in the mine tab while logged out opens SnsLoginActivity, and its dialog
        // is taken through Opened.
        mine().getView().findViewById(R.id.tv_name).performClick();
        SnsLoginActivity login = Opened.activity(SnsLoginActivity.class);
        Dialog dialog = Opened.dialog(login, "UnLogin");
        // a number that is not a phone's gets no code
        EditText phoneInput = (EditText) dialog.findViewById(R.id.et_tel_number);
        // Ten digits, one short of a phone's eleven, leave the code button disabled; the full
        // number enables it.
        phoneInput.setText("1391234010");
        assertFalse(dialog.findViewById(R.id.bt_verify_code).isEnabled());
        phoneInput.setText(phone);
        assertTrue(dialog.findViewById(R.id.bt_verify_code).isEnabled());
        dialog.findViewById(R.id.bt_verify_code).performClick();
        // The server records the code it sent for each phone; the wait ends once one exists.
        host.until(() -> host.state.code(phone) != null);
        // the main thread runs between two taps, as a user's would (taps are debounced until then)
        host.run(100);
        String code = host.state.code(phone);

        // no code: confirm stays off; a wrong one: the server's refusal, still logged out
        EditText codeInput = (EditText) dialog.findViewById(R.id.et_verify_code);
        assertFalse(dialog.findViewById(R.id.bt_confirm).isEnabled());
        // Picks a code sure to differ from the one sent: 111111 if the sent code is 000000, else
        // 000000.
        codeInput.setText(code.equals("000000") ? "111111" : "000000");
        dialog.findViewById(R.id.bt_confirm).performClick();
        // The refusal arrives as the toast 验证码错误, and the user stays logged out.
        host.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserManager.getInstance().isLoggedIn());

        host.run(100);
        codeInput.setText(code);
        dialog.findViewById(R.id.bt_confirm).performClick();
        // The app's user id must equal the server user's id for that phone, and the token saved in
        // UserPrefs must map back to that same user.
        host.until(() -> UserManager.getInstance().isLoggedIn());
        JSONObject user = host.find("users", "phone", phone);
        assertEquals(user.getString("id"), UserManager.getInstance().getUserId());
        assertEquals(user, host.state.userByToken(UserPrefs.getInstance().getString(UserPrefs.USER_TOKEN_KEY, "")));
        // The login page finishes, and the profile page is the next one opened.
        assertTrue(login.isFinishing());

        ComplementUserInfoActivity profile = Opened.activity(ComplementUserInfoActivity.class);
        ((EditText) profile.findViewById(R.id.et_nickname)).setText("新来的玩家");
        profile.findViewById(R.id.rb_female).performClick();
        profile.findViewById(R.id.bt_complete).performClick();
        host.until(profile::isFinishing);
        // The user record is read again after the save, so its nickname and gender (2 for the
        // female choice) show what the profile page sent.
        assertEquals("新来的玩家", user.getString("nickname"));
        assertEquals(2, user.getIntValue("gender"));
        assertEquals("新来的玩家", UserManager.getInstance().getNickname());
    }

    @Test
    public void anAvatarPickedFromTheGalleryIsCroppedAndUploaded() throws Exception {
        host = Opened.home();
        // Logs in as user 10001 after home opens; that user's avatar before the change is kept for
        // comparison.
        FeedHost.login();
        JSONObject user = host.find("users", "id", 10001);
        String before = user.getString("avatar");
        mine().getView().findViewById(R.id.iv_avatar).performClick();
        ComplementUserInfoActivity profile = Opened.activity(ComplementUserInfoActivity.class);
        // a device with a gallery, which holds one picture
        Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Registers a resolver for ACTION_PICK on images, so the app finds a gallery to send the
        // pick to.
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "gallery";
        gallery.activityInfo.name = "Gallery";
        shadowOf(profile.getPackageManager()).addResolveInfoForIntent(pick, gallery);
        // An 8×8 PNG in the cache directory serves as the picked picture and, once copied, as the
        // crop result.
        File picture = new File(profile.getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        profile.findViewById(R.id.iv_avatar).performClick();
        host.run(100);
        MaterialDialog sources = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Position 1 in the source dialog's list is taken as the gallery choice.
        sources.getRecyclerView().findViewHolderForAdapterPosition(1).itemView.performClick();
        host.run(100);
        // A permission request may come before the picker; if it does, it is granted on the shadow
        // and answered to the activity before the picker intent is read.
        if (shadowOf(profile).getLastRequestedPermission() != null) {
            ShadowActivity.PermissionsRequest request = shadowOf(profile).getLastRequestedPermission();
            shadowOf(profile.getApplication()).grantPermissions(request.requestedPermissions);
            profile.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_GRANTED});
        }
        // the gallery answers the picture
        Intent chooser = shadowOf(profile).getNextStartedActivityForResult().intent;
        // Answers the picker with a file Uri of the picture.
        shadowOf(profile).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // the crop page opens, and answers the square it cut, here the whole picture
        Intent crop = shadowOf(profile).getNextStartedActivityForResult().intent;
        // The crop page must be UCropActivity, and its input must be the picked Uri.
        assertTrue(Opened.started(UCropActivity.class));
        assertEquals(Uri.fromFile(picture), crop.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
        Uri output = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // Writes the output file in the crop's place, with the picture unchanged.
        Files.copy(picture.toPath(), new File(output.getPath()).toPath());
        shadowOf(profile).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        // the page shows the picture before it is saved
        ImageView avatar = (ImageView) profile.findViewById(R.id.iv_avatar);
        // The avatar view must hold a bitmap before the profile is saved.
        host.until(() -> avatar.getDrawable() instanceof BitmapDrawable);

        profile.findViewById(R.id.bt_complete).performClick();
        host.until(profile::isFinishing);
        String after = user.getString("avatar");
        // Saving must give the user a new avatar path whose stored bytes equal the picture's.
        assertNotEquals(before, after);
        assertArrayEquals(Files.readAllBytes(picture.toPath()), host.state.media(after));
    }

    @Test
    public void bindsAPhoneToAnAccountWithout() {
        String phone = "13912340102";
        // An account with no phone field, added to server state after home opens.
        JSONObject account = new JSONObject();
        account.put("id", 10090);
        account.put("nickname", "无手机");
        account.put("avatar", "avatar/10090.png");
        account.put("level", 1);
        host = Opened.home();
        host.state.list("users").add(account);
        UserEntity user = new UserEntity();
        user.setUserId("10090");
        user.setAvatar("avatar/10090.png");
        // host.state.login issues a token for the account; saving the UserEntity logs the app in
        // as that user without going through the login page.
        user.setToken(host.state.login(account));
        UserManager.getInstance().saveUser(user);

        Fragment mine = mine();
        // bindPhoneIfNeeded on the mine fragment shows a child DialogFragment tagged bindPhone,
        // which is looked up after 100 ms of looper time.
        LoginChecker.bindPhoneIfNeeded(mine);
        host.run(100);
        Dialog dialog = ((DialogFragment) mine.getChildFragmentManager().findFragmentByTag("bindPhone")).getDialog();
        ((EditText) dialog.findViewById(R.id.bind_phone_number)).setText(phone);
        dialog.findViewById(R.id.bind_get_code).performClick();
        host.until(() -> host.state.code(phone) != null);
        host.run(100);
        ((EditText) dialog.findViewById(R.id.bind_verify_code)).setText(host.state.code(phone));
        // The bind click goes to the container view.
        dialog.findViewById(R.id.bind_phone_btn_container).performClick();
        host.until(() -> UserManager.getInstance().hasBoundPhone());
        // Binding writes the phone into the same account record and shows the toast 绑定成功.
        assertEquals(phone, account.getString("phone"));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * host.tab switches to 我的, and the fragment is found under that same tag in the top activity.
     */
    private Fragment mine() {
        host.tab("我的");
        return ((FragmentActivity) host.top()).getSupportFragmentManager().findFragmentByTag("我的");
    }
}
