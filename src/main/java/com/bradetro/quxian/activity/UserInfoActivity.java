/*
 * Shows the signed-in user's avatar, nickname, mood text and VIP state, all read from
 * MyApplication.cUser, and lets the user change the first three. Tapping the nickname or mood row
 * opens a popup with one input. On confirm the input is checked and posted to the server, and the
 * shared user object is updated and saved with UserManager on success. Tapping the avatar row
 * opens FileSelectActivity for one image. Its result comes back through onActivityResult, which
 * previews the image and uploads it, then stores the head icon URL returned by the server.
 */
package com.bradetro.quxian.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradetro.quxian.MyApplication;
import com.bradetro.quxian.R;
import com.bradetro.quxian.bean.FileBean;
import com.bradetro.quxian.bean.NetBean;
import com.bradetro.quxian.bean.User;
import com.bradetro.quxian.manager.UserManager;
import com.bradetro.quxian.utils.HttpUtls;
import com.bradetro.quxian.utils.LogUtils;
import com.bradetro.quxian.utils.RegexUtils;
import com.bradetro.quxian.views.BasePopUpWindow;
import com.bradetro.quxian.views.CornorCenterCrop;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

public class UserInfoActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * The views from here to mDes are looked up and assigned by UserInfoActivity_ViewBinding; the
	 * four LinearLayout rows also get click listeners there that call onViewClicked.
	 */
	ImageView mTitleLeft;
	TextView mTitleName;
	ConstraintLayout mTitle;
	ImageView mIconImg;
	LinearLayout mIcon;
	TextView mVipText;
	LinearLayout mVip;
	TextView mNickText;
	LinearLayout mNick;
	TextView mDesText;
	LinearLayout mDes;
	/**
	 * Holds the most recent popup, so the cancel branch of onClick and the confirm handler both
	 * dismiss whichever popup change() built last.
	 */
	private BasePopUpWindow mWindow;
	/**
	 * Input field inside the current popup; it is reassigned each time change() inflates a new
	 * layout, and only the confirm handler reads it.
	 */
	private EditText mInfoEdit;
	/**
	 * Refreshed from MyApplication.cUser on every freshUser call, so it must not be null by the
	 * time initData runs.
	 */
	private User mCUser;
	/**
	 * The image picked last; uploadIcon builds the upload File from its path, so it must be set
	 * before that call.
	 */
	public FileBean file;
	public ProgressDialog progressDialog;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_user_info;
	}

	@Override
	protected void initData() {
		super.initData();
		initTop(getString(R.string.user_info));
		freshUser();
	}

	/**
	 * Copies the shared user into the views: nickname, mood, the avatar loaded by Glide with a
	 * rounded center-crop of 5, and the VIP label.
	 */
	private void freshUser() {
		mCUser = MyApplication.cUser;
		mNickText.setText(mCUser.getNickName());
		mDesText.setText(mCUser.getMood());
		Glide.with(mActivity)
				.asBitmap()
				.apply(new RequestOptions().transform(new CornorCenterCrop(mActivity, 5)))
				.load(mCUser.getHeadIcon())
				.into(mIconImg);
		// Only the value 1 counts as VIP and shows the orange VIP label; any other value shows the
		// normal-colored label that invites opening VIP.
		if (mCUser.getIsVip() == 1) {
			mVipText.setTextColor(getResources().getColor(R.color.orange));
			mVipText.setText(getString(R.string.VIP));
		} else {
			mVipText.setTextColor(getResources().getColor(R.color.text_normal));
			mVipText.setText(getString(R.string.open_vip));
		}
	}


	/**
	 * Row ids handled here: icon starts single image selection, nick opens the editor in mode 1
	 * and des opens it in mode 2. Any other id falls through and does nothing.
	 */
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.icon:
				FileSelectActivity.startSingle(mActivity, FileBean.Type.IMAGE);
				break;
			case R.id.nick:
				change(1);
				break;
			case R.id.des:
				change(2);
				break;
		}
	}

	/**
	 * Builds a new input popup for each tap. type 1 edits the nickname and is checked with
	 * RegexUtils.checkName. Any other value edits the mood, which must be non-empty and within the
	 * byte limit.
	 */
	private void change(final int type) {
		mWindow = new BasePopUpWindow(mActivity, false);
		View view = LayoutInflater.from(mActivity).inflate(R.layout.pop_input, null);
		view.findViewById(R.id.cancel).setOnClickListener(this);
		view.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String s = mInfoEdit.getText().toString().trim();
				// The popup closes before validation, so rejected input shows only a message, and
				// the user must reopen the editor to try again.
				mWindow.dismiss();
				if (type == 1) {
					if (!RegexUtils.checkName(s)) {
						MyApplication.show(getString(R.string.check_content));
					} else {
						changeName(s);
					}
				} else {
					// Worked example for the limit below: "ab" plus three CJK characters becomes
					// "ab******" with length 8. Fifteen CJK characters give 30 and pass, and
					// sixteen give 32 and are rejected.
					if (TextUtils.isEmpty(s)) {
						MyApplication.show(getString(R.string.check_content));
					} else {
						// non-Latin-1 characters count as two bytes
						if (s.replaceAll("[^\\x00-\\xff]", "**").length() > 30) {
							MyApplication.show("简介请限制在30个字节内");
						} else {
							changeSign(s);
						}
					}
				}
			}
		});
		((TextView) view.findViewById(R.id.pop_title)).setText(getString(R.string.change_info));
		// Assigning the field after the confirm listener is created is fine, because the listener
		// reads it only when clicked, which happens after this line.
		mInfoEdit = view.findViewById(R.id.info);
		mWindow.setContentView(view);
		// Centers the popup over the parent of the title bar, so it depends on mTitle already
		// being bound.
		mWindow.showAtLocation((ViewGroup) mTitle.getParent(), Gravity.CENTER, 0, 0);

	}

	/**
	 * Posts the user id and new nickname. Any call reaching onResponse counts as success, and the
	 * body is not read.
	 */
	private void changeName(final String s) {
		HashMap<String, String> map = new HashMap<>();
		map.put("appuserId", UserManager.getUserId());
		map.put("nickName", s);
		HttpUtls.getInstance(mActivity).post("https://api.example:8081/app/frontAPI/updatePersonalNickName", map, new HttpUtls.RealCallback() {
			@Override
			public void onResponse(Call call, String response) {
				super.onResponse(call, response);
				MyApplication.show(getString(R.string.change_success));
				// Updates the shared user and saves it. The on-screen nickname text changes only
				// when freshUser runs again.
				MyApplication.cUser.setNickName(s);
				UserManager.saveUser(MyApplication.cUser);
			}

			@Override
			public void onFailure(Call call, Exception e) {
				super.onFailure(call, e);
			}
		});
	}

	/**
	 * Same flow as changeName, except it posts the mood field and writes the new mood into the
	 * shared user.
	 */
	private void changeSign(final String s) {
		HashMap<String, String> map = new HashMap<>();
		map.put("appuserId", UserManager.getUserId());
		map.put("mood", s);
		HttpUtls.getInstance(mActivity).post("https://api.example:8081/app/frontAPI/updatePersonalMood", map, new HttpUtls.RealCallback() {
			@Override
			public void onResponse(Call call, String response) {
				super.onResponse(call, response);
				MyApplication.show(getString(R.string.change_success));
				MyApplication.cUser.setMood(s);
				UserManager.saveUser(MyApplication.cUser);
			}

			@Override
			public void onFailure(Call call, Exception e) {
				super.onFailure(call, e);
			}
		});
	}

	/**
	 * Only the popup's cancel button is routed here, and it just dismisses the current popup.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.cancel:
				mWindow.dismiss();
				break;
		}
	}

	/**
	 * Reloads every field from MyApplication.cUser whenever the base activity reports a user
	 * change.
	 */
	@Override
	public void onUserChange(User user) {
		super.onUserChange(user);
		freshUser();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Acts only on a non-null result from the single-file picker that carries result code 200;
		// other results are ignored.
		if (requestCode == FileSelectActivity.REQEST_FILE_SINGLE && resultCode == 200 && data != null) {
			file = (FileBean) data.getSerializableExtra("data");
			// The chosen image is shown locally before the upload starts, and the upload runs
			// right after.
			Glide.with(mActivity).load(file.getPath())
					.apply(new RequestOptions().transform(new CornorCenterCrop(mActivity, 5)))
					.into(mIconImg);
			uploadIcon();
		}
	}

	/**
	 * Sends the user id with a one-element file list and shows a progress dialog. Both callbacks
	 * dismiss the dialog.
	 */
	private void uploadIcon() {
		HashMap<String, String> map = new HashMap<>();
		map.put("appuserId", UserManager.getUserId());
		ArrayList<File> list = new ArrayList<>();
		list.add(new File(file.getPath()));
		progressDialog = new ProgressDialog(mActivity);
		progressDialog.setTitle(getString(R.string.notify));
		progressDialog.setMessage("头像上传中...");
		progressDialog.show();
		HttpUtls.getInstance(mActivity).post("https://api.example:8081/app/frontAPI/updatePersonalHeadIcon", map, list, new HttpUtls.RealCallback() {
			@Override
			public void onResponse(Call call, String response) {
				super.onResponse(call, response);
				progressDialog.dismiss();
				MyApplication.show(getString(R.string.change_success));
				LogUtils.w(response);
				// The anonymous TypeToken subclass keeps the generic NetBean<User> type, so Gson
				// can fill info with a User.
				NetBean<User> netBean = new Gson().fromJson(response, new TypeToken<NetBean<User>>() {
				}.getType());
				User user = netBean.getInfo();
				// If the response has no info, the stored head icon is left unchanged, even though
				// the success message was already shown.
				if (user!=null){
					mCUser.setHeadIcon(user.getHeadIcon());
					UserManager.saveUser(mCUser);
				}
			}

			@Override
			public void onFailure(Call call, Exception e) {
				super.onFailure(call, e);
				// Shows the exception message before closing the progress dialog.
				MyApplication.show(e.getMessage());
				progressDialog.dismiss();
			}
		});
	}
}
