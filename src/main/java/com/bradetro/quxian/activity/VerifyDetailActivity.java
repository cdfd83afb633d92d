/*
 * Collects a name, an id or code, and front and back card images, then uploads them for
 * verification. mData, the integer the activity was started with, picks the form: 1 is personal
 * and requires a valid id card number, and any other value is the organization form. Two image
 * rows start FileSelectActivity, and isFor records which one the returned image fills. The reset
 * button validates all inputs in order before verify posts them.
 */
package com.bradetro.quxian.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradetro.quxian.MyApplication;
import com.bradetro.quxian.R;
import com.bradetro.quxian.bean.FileBean;
import com.bradetro.quxian.manager.UserManager;
import com.bradetro.quxian.utils.HttpUtls;
import com.bradetro.quxian.utils.RegexUtils;
import com.bradetro.quxian.views.CornorCenterCrop;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;

public class VerifyDetailActivity extends BaseActivity<Integer> {

	@BindView(R.id.title_left)
	ImageView mTitleLeft;
	@BindView(R.id.title_name)
	TextView mTitleName;
	@BindView(R.id.title)
	ConstraintLayout mTitle;
	@BindView(R.id.number)
	TextView mNumber;
	@BindView(R.id.ver_id_text)
	EditText mVerIdText;
	@BindView(R.id.ver_id)
	LinearLayout mVerId;
	@BindView(R.id.ver_name_text)
	EditText mVerNameText;
	@BindView(R.id.ver_name)
	LinearLayout mVerName;
	@BindView(R.id.card_for)
	ImageView mCardFor;
	@BindView(R.id.card_bg)
	ImageView mCardBg;
	@BindView(R.id.reset_info)
	LinearLayout mResetInfo;
	@BindView(R.id.reset)
	TextView mReset;
	private String idStr;
	private String name;
	private static final int REQUEST_PHOTO = 800;
	public FileBean fileBean;
	/**
	 * Set just before the picker starts, so onActivityResult knows whether the chosen image is the
	 * front card or the back card.
	 */
	private boolean isFor = true;
	/**
	 * Stay null until the matching image is picked; the submit check refuses to upload while
	 * either one is empty.
	 */
	private String forPath;
	private String backPath;
	private ArrayList<File> mFiles;
	public ProgressDialog progressDialog;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_verify_detail;
	}

	@Override
	protected void initData() {
		super.initData();
		mNumber.setText(MyApplication.cUser.getPhone());
		// In the personal form (1) only the hints and title change. In the organization form the
		// front card placeholder image is replaced as well.
		if (mData == 1) {
			initTop(getString(R.string.verify_personal));
			mVerNameText.setHint("请输入真实姓名");
			mVerIdText.setHint("请输入身份证号");
		} else {
			initTop(getString(R.string.verify_org));
			mVerNameText.setHint("请输入机构名称");
			mVerIdText.setHint("请输入机构代码");
			mCardFor.setImageResource(R.drawable.card_ins);
		}
	}

	/**
	 * Posts the user id, name, code and form type with the front and back images, front first. A
	 * progress dialog stays up until either callback runs.
	 */
	private void verify() {

		HashMap<String, String> map = new HashMap<>();
		map.put("appuserId", UserManager.getUserId());
		map.put("bodyName", name);
		map.put("bodyCode", idStr);
		// Sent as text, for example mData 2 gives "2".
		map.put("bodyType", mData + "");
		mFiles = new ArrayList<>();
		mFiles.add(new File(forPath));
		mFiles.add(new File(backPath));
		progressDialog = new ProgressDialog(mActivity);
		progressDialog.setTitle(getString(R.string.notify));
		progressDialog.setMessage("数据上传中...");
		progressDialog.show();
		HttpUtls.getInstance(mActivity).post("https://api.example:8081/app/frontAPI/mediaAuthentication", map, mFiles, new HttpUtls.RealCallback() {
			@Override
			public void onResponse(Call call, String response) {
				super.onResponse(call, response);
				MyApplication.show(getString(R.string.upload_success));
				progressDialog.dismiss();
			}

			@Override
			public void onFailure(Call call, Exception e) {
				super.onFailure(call, e);
				MyApplication.show(e.getMessage());
				progressDialog.dismiss();
			}
		});
	}

	@OnClick({R.id.card_for, R.id.card_bg, R.id.reset})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.card_for:
				// The same picker serves both cards; only this flag differs.
				isFor = true;
				FileSelectActivity.startSingle(mActivity, FileBean.Type.IMAGE);
				break;
			case R.id.card_bg:
				isFor = false;
				FileSelectActivity.startSingle(mActivity, FileBean.Type.IMAGE);
				break;
			case R.id.reset:
				// Checks run in this order: name, id text, the id card format (personal form
				// only), then the front and back images. The first failure shows a message and
				// stops.
				name = mVerNameText.getText().toString().trim();
				if (TextUtils.isEmpty(name)) {
					MyApplication.show(getString(R.string.check_name));
					return;
				}
				idStr = mVerIdText.getText().toString().trim();
				if (TextUtils.isEmpty(idStr)) {
					MyApplication.show(getString(R.string.check_id));
					return;
				}
				// Organization codes are only checked for being non-empty; the RegexUtils id card
				// check applies only when mData is 1.
				if (mData == 1 && !RegexUtils.checkIdCard(idStr)) {
					MyApplication.show("请检查身份证号码是否正确");
					return;
				}else if (TextUtils.isEmpty(forPath)){
					MyApplication.show("请检查证件照是否全部上上传");
					return;
				}else if (TextUtils.isEmpty(backPath)){
					MyApplication.show("请检查证件照是否全部上上传");
					return;
				}
				verify();
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only result code 200 from the single-file picker is handled.
		if (requestCode == FileSelectActivity.REQEST_FILE_SINGLE && resultCode == 200) {
			fileBean = (FileBean) data.getSerializableExtra("data");
			// Stores the path and previews the image in whichever card slot isFor names.
			if (isFor) {
				forPath = fileBean.getPath();
				Glide.with(mActivity).load(forPath)
						.apply(new RequestOptions().transform(new CornorCenterCrop(mActivity, 5)))
						.into(mCardFor);
			} else {
				backPath = fileBean.getPath();
				Glide.with(mActivity).load(backPath)
						.apply(new RequestOptions().transform(new CornorCenterCrop(mActivity, 5)))
						.into(mCardBg);
			}

		}
	}
}
