/*
 * Collects feedback text, a contact string and optional images, then posts them with the user id
 * as a multipart request through HttpUtls. The image list always ends with an empty placeholder
 * that acts as the add button. Tapping it opens the single-image picker, and each picked image is
 * inserted just before it. Validation in onViewClicked runs before upload, and a progress dialog
 * covers the request until either callback dismisses it.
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
import com.bradetro.quxian.views.ImagePicView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class FeedbackActivity extends BaseActivity {
    /**
     * Picked images followed by one placeholder item with an empty path; the click check and the
     * upload loop rely on the placeholder being last.
     */
    public List<ImagePicView.ImgData> imgDatas;

    private ImagePicView.ImgAdapter adapter;

    private String contentStr;
    public String contactStr;
    private ProgressDialog progressDialog;

    ImageView titleLeft;
    TextView titleName;
    ConstraintLayout title;
    LinearLayout tips;
    EditText inputContent;
    ImagePicView picker;
    EditText contact;
    TextView sure;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initData() {
        super.initData();
        initTop("反馈");
        imgDatas = new ArrayList<>();
        // The placeholder starts as the only item, with index 1.
        ImagePicView.ImgData data = new ImagePicView.ImgData("", imgDatas.size() + 1);
        imgDatas.add(data);
        picker.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the last position, the placeholder, opens the picker; taps on picked images
                // do nothing here.
                int index = (int) view.getTag();
                if (index == imgDatas.size() - 1) {
                    FileSelectActivity.startSingle(mActivity, FileBean.Type.IMAGE);
                }
            }
        });
        adapter = picker.new ImgAdapter(imgDatas);
        picker.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FileSelectActivity.REQEST_FILE_SINGLE && resultCode == 200 && data != null) {
            FileBean bean = (FileBean) data.getSerializableExtra("data");
            // Both size() - 1 arguments are evaluated before the insert, so with [placeholder] the
            // new image goes to position 0 with index 0, giving [image, placeholder].
            imgDatas.add(imgDatas.size() - 1, new ImagePicView.ImgData(bean.getPath(), imgDatas.size() - 1));
            adapter.notifyDataChanged();
        }
    }

    /**
     * Content is checked first, so an empty content shows its message and the contact field is not
     * read.
     */
    public void onViewClicked() {
        contentStr = inputContent.getText().toString().trim();
        if (TextUtils.isEmpty(contentStr)) {
            MyApplication.show(getString(R.string.check_content));
            return;
        }

        contactStr = contact.getText().toString().trim();
        if (TextUtils.isEmpty(contactStr)) {
            MyApplication.show("请输入联系方式");
            return;
        }
        upload();
    }

    private void upload() {
        ArrayList<File> files = new ArrayList<>();
        // Stops before the last item so the placeholder's empty path is never sent.
        for (int i = 0; i < imgDatas.size() - 1; i++) {
            ImagePicView.ImgData data = imgDatas.get(i);
            files.add(new File(data.getPath()));
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("appuserId", UserManager.getUserId());
        params.put("content", contentStr);
        params.put("phone", contactStr);

        progressDialog = new ProgressDialog(mActivity);
        progressDialog.setTitle(getString(R.string.notify));
        progressDialog.setMessage("加载中...");
        progressDialog.show();

        // Both callbacks dismiss the dialog, but only success closes the screen, so after a
        // failure the user can send again.
        HttpUtls.getInstance(mActivity).post("https://api.example:8081/app/frontAPI/feedBack", params, files, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String json) {
                super.onResponse(call, json);
                MyApplication.show(getString(R.string.upload_success));
                progressDialog.dismiss();
                finish();
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                MyApplication.show(e.getMessage());
                progressDialog.dismiss();
            }
        });
    }
}
