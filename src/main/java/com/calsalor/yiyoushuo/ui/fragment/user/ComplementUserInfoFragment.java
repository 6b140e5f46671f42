/*
 * Lets the user complete a profile. Once the views are bound, the form is prefilled from
 * UserManager with nickname, gender and avatar. Tapping the avatar opens the picture-source dialog
 * inherited from SelectPicFragment, and onImageSelected records the chosen file and previews it.
 * The complete button is enabled only while the trimmed nickname is non-empty; tapping it hands
 * nickname, gender code and file to the presenter and shows a progress dialog. The presenter's
 * callbacks dismiss that dialog, then either finish the activity or show an error toast.
 */
package com.calsalor.yiyoushuo.ui.fragment.user;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.calsalor.yiyoushuo.app.core.UserManager;
import com.calsalor.yiyoushuo.app.utils.KeyboardUtils;
import com.calsalor.yiyoushuo.component.imageload.GlideHelper;
import com.calsalor.yiyoushuo.component.imageload.ImageBuilder;
import com.calsalor.yiyoushuo.component.imageload.ImageLoader2;
import com.calsalor.yiyoushuo.data.remote.api.UserServiceImpl;
import com.calsalor.yiyoushuo.util.StringUtils;
import com.calsalor.yiyoushuo.util.ToastUtils;
import com.calsalor.yiyoushuo.widget.ColorUtils;
import com.calsalor.yiyoushuo.widget.dialog.SimpleDialog;
import com.ixingfei.helper.ftxd.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.io.File;

public class ComplementUserInfoFragment extends SelectPicFragment implements ComplementUserInfoContract.ComplementUserInfoView {
	@BindView(R.id.iv_avatar)
	QMUIRadiusImageView mIvAvatar;
	@BindView(R.id.rg_gender)
	RadioGroup mRgGender;
	@BindView(R.id.et_nickname)
	EditText mEtNickname;
	@BindView(R.id.bt_complete)
	Button mBtComplete;

	/**
	 * Created in onCreate, which runs before onCreateView, so it exists before any button can be
	 * tapped.
	 */
	private ComplementUserInfoContract.ComplementUserInfoPresenter presenter;

	/**
	 * Stays null unless the user picks an image, and is passed to the presenter as it is.
	 */
	private File avatarFile;
	private SimpleDialog loadingDialog;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		presenter = new ComplementUserInfoPresenterImpl(this, new UserServiceImpl());
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frag_complement_userinfo, container, false);
		// Binding must come first because the next call reads and writes the bound views.
		ButterKnife.bind(this, view);
		requestStoragePermission();

		return view;
	}

	private void requestStoragePermission() {
		final UserManager userManager = UserManager.getInstance();
		// Setting the text fires the nickname watcher added during binding, so the complete button
		// starts enabled or disabled to match the prefilled nickname.
		mEtNickname.setText(userManager.getNickname());
		mEtNickname.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean consumed = false;
				// IME_NULL covers the Enter key and IME_ACTION_DONE the soft keyboard's done
				// action; both hide the keyboard and are consumed.
				if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_DONE) {
					KeyboardUtils.hideKeyboard(activity, mEtNickname);
					mEtNickname.clearFocus();
					consumed = true;
				}

				return consumed;
			}
		});
		// 2 = female
		int currentGenderButtonId = userManager.getGender() == 2 ? R.id.rb_female : R.id.rb_male;
		// Any gender other than 2, including an unset value, selects the male button.
		mRgGender.check(currentGenderButtonId);

		final String avatar = userManager.getAvatar();
		if (!StringUtils.isEmpty((CharSequence) avatar)) {
			ImageLoader2.with(this)
					.display(ImageBuilder.of(avatar).setPlaceholderRes(R.drawable.bg_userinfo_avatar), mIvAvatar);
		}
	}

	@Override
	public void requestCapturePermission() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}

		activity.finish();
	}

	@Override
	public void showError(String errorMsg) {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}

		ToastUtils.showShort(activity, errorMsg);
	}

	@Override
	public void onImageSelected(File file) {
		this.avatarFile = file;
		Uri uri = Uri.fromFile(file);
		GlideHelper.with(this).load(uri.toString()).into(mIvAvatar);
		ImageLoader2.with(this).display(ImageBuilder.of(uri.toString()), mIvAvatar);
	}

	@Override
	public void onError(String errorMsg) {
		ToastUtils.showShort(activity, errorMsg);
	}

	@OnClick(R.id.iv_avatar)
	void onClickAvatar(View view) {
		showPicSourceDialog();
	}

	@OnTextChanged(value = R.id.et_nickname, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
	void onNickNameChange(Editable s) {
		// Example: a nickname of only spaces trims to empty and disables the button.
		boolean isNotEmpty = StringUtils.isNotEmpty((CharSequence) s.toString().trim());
		mBtComplete.setEnabled(isNotEmpty);
	}

	@OnClick(R.id.bt_complete)
	void onClickComplete(View view) {
		String nickname = ColorUtils.getText(mEtNickname);
		int checkedId = mRgGender.getCheckedRadioButtonId();
		// 2 = female, 1 = male
		int gender = checkedId == R.id.rb_female ? 2 : 1;

		// Any checked id other than rb_female, including -1 when nothing is checked, sends 1. The
		// request starts before the new dialog is built, and a still-showing earlier dialog is
		// dismissed so that only one is tracked.
		presenter.complementInfo(nickname, gender, avatarFile);

		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		loadingDialog = new SimpleDialog.Builder(getContext())
				.progress(true, 0)
				.cancelable(true)
				.title("正在上传内容")
				.content("请稍候")
				.build();
		loadingDialog.show();
	}
}
