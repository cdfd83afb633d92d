/*
 * Screen for writing a forum post with a title, body text, picked images and a chosen column,
 * optionally pre-filled from a saved draft passed in as mData. initData fills the image list,
 * loads the draft and then asks the server for a default column; onViewClicked validates the input
 * and calls upload, which sends a multipart request. On back, the current input is compared with
 * the drafts stored as JSON under "user_draft" in the cache preferences, and a popup offers to
 * save it. imgDatas, menuItem, titleStr and contentStr are shared by all of these paths.
 */
package com.bradetro.quxian.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bradetro.quxian.MyApplication;
import com.bradetro.quxian.R;
import com.bradetro.quxian.bean.DraftBean;
import com.bradetro.quxian.bean.FileBean;
import com.bradetro.quxian.bean.ForumMenuBean;
import com.bradetro.quxian.bean.ForumMenuItem;
import com.bradetro.quxian.bean.NetBean;
import com.bradetro.quxian.manager.UserManager;
import com.bradetro.quxian.utils.HttpUtls;
import com.bradetro.quxian.utils.SPUtils;
import com.bradetro.quxian.views.BasePopUpWindow;
import com.bradetro.quxian.views.ImagePicView;
import com.bradetro.quxian.views.TextImageView;
import com.example.sdk.statisticssdk.StatisticsMainInit;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * mData, from the base class, is the draft being edited; null means a new post, and several steps
 * branch on that.
 */
public class UploadActivity extends BaseActivity<DraftBean> {

  /**
   * Package-private so UploadActivity_ViewBinding can assign them; they are null before binding
   * and after unbind.
   */
  TextImageView title;
  TextView sure;
  EditText inputTitle, inputContent;
  ImagePicView picker;

  /**
   * Filled from the inputs on submit and on back; upload reads them rather than the EditTexts.
   */
  public String titleStr;
  public String contentStr;

  public ProgressDialog progressDialog;

  /**
   * Keeps column-picker results apart from file-picker results in onActivityResult.
   */
  private static final int REQUEST_COLUMN = 800;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_upload;
  }

  /**
   * The last entry is always the add-image slot, so real images occupy positions 0 to size - 2.
   */
  public List<ImagePicView.ImgData> imgDatas;
  private ImagePicView.ImgAdapter adapter;

  @Override
  protected void initData() {
    super.initData();
    imgDatas = new ArrayList<>();
    // The last entry is the "add image" slot; picked images are inserted before it.
    ImagePicView.ImgData data = new ImagePicView.ImgData("", imgDatas.size() + 1);
    imgDatas.add(data);
    picker.setListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Only a tap whose tag equals the last position, the add slot, opens the single-image
        // picker; taps on picked images do nothing here.
        if ((Integer) v.getTag() == imgDatas.size() - 1) {
          FileSelectActivity.startSingle(mActivity, FileBean.Type.IMAGE);
        }
      }
    });
    // The adapter is built on the same imgDatas list, so the inserts made later appear once
    // notifyDataChanged is called.
    adapter = picker.new ImgAdapter(imgDatas);
    picker.setAdapter(adapter);
    initDraft();
    // loadTop runs after initDraft. Its response comes later, and a successful one sets menuItem
    // only when neither the draft nor the user has chosen one yet.
    loadTop();
  }

  /**
   * Posts an empty parameter map to fetch the forum section list, and may pick a default column
   * from it.
   */
  private void loadTop() {
    HashMap<String, String> map = new HashMap<>();
    HttpUtls.getInstance(mActivity).post("https://forum.example:8081/quxian/frontAPI/achieveForumSectionList", map, new HttpUtls.RealCallback() {
      @Override
      public void onResponse(Call call, String s) {
        super.onResponse(call, s);
        Gson gson = new Gson();
        // The response is parsed as NetBean wrapping a list of ForumMenuBean sections, each with
        // its own list of ForumMenuItem columns.
        NetBean<List<ForumMenuBean>> bean = gson.fromJson(s, new TypeToken<NetBean<List<ForumMenuBean>>>(){}.getType());
        // Only result 200 with a non-empty section list and a non-empty item list picks a default,
        // and only while no column is chosen. That default is the first item of the first section,
        // and on any other outcome the title is left as it was.
        if (bean != null && bean.getResult() == 200 && menuItem == null) {
          List<ForumMenuBean> menus = bean.getInfo();
          if (menus != null && menus.size() > 0) {
            List<ForumMenuItem> list = menus.get(0).getList();
            if (list != null && list.size() > 0) {
              menuItem = list.get(0);
              title.setText(menuItem.getTitle());
            }
          }
        }
      }
      @Override
      public void onFailure(Call call, Exception e) {
        // A failure only falls through to the base callback, so the column stays unset until the
        // user picks one.
        super.onFailure(call, e);
      }
    });
  }

  /**
   * Copies the draft into the inputs, image list and column; with no draft, nothing changes.
   */
  private void initDraft() {
    if (mData != null) {
      inputContent.setText(mData.getContent());
      inputTitle.setText(mData.getTitle());
      List<String> imgs = mData.getImgs();
      if (imgs != null) {
        for (int i = 0; i < imgs.size(); i++) {
          // Both size - 1 expressions are evaluated before the insert, so each image gets the
          // position it lands at. Example: with only the add slot (size 1) the first image goes to
          // position 0 with index 0, the second to position 1 with index 1, and the slot moves to
          // the end.
          imgDatas.add(imgDatas.size() - 1, new ImagePicView.ImgData(imgs.get(i), imgDatas.size() - 1));
        }
        adapter.notifyDataChanged();
      }
      // The draft's column replaces any current one and may be null, which leaves the choice to
      // loadTop or the user.
      menuItem = mData.getItem();
      if (menuItem != null)
        title.setText(menuItem.getTitle());
    }
  }

  /**
   * Shared handler for the title, cancel and sure views bound in UploadActivity_ViewBinding.
   */
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.title_name: {
        startActivityForResult(new Intent(mActivity, AllKindActivity.class), REQUEST_COLUMN);
        break;
      }
      case R.id.cancel: {
        onBackPressed();
        break;
      }
      case R.id.sure:
        // Checks run in order: title, then content, then column. The first one that fails shows a
        // message and returns, so upload starts only when all three are present.
        titleStr = inputTitle.getText().toString().trim();
        if (TextUtils.isEmpty(titleStr)) {
          MyApplication.show(getString(R.string.check_title));
          return;
        }
        contentStr = inputContent.getText().toString().trim();
        if (TextUtils.isEmpty(contentStr)) {
          MyApplication.show(getString(R.string.check_content));
          return;
        }
        if (menuItem == null) {
          // Shown when no column is chosen yet, neither from the draft, the server default nor the
          // picker.
          MyApplication.show("请选择栏目");
          return;
        }
        upload();
        break;
    }
  }

  private void upload() {
    // Called with the user's phone and the title before the request is built.
    StatisticsMainInit.reportLog(UserManager.getPhone(), "", titleStr);
    ArrayList<File> list = new ArrayList<>();
    // Stops before the last entry so the add slot is not sent. Example: three images plus the slot
    // give size 4, and the loop reads positions 0 to 2.
    for (int i = 0; i < imgDatas.size() - 1; i++) {
      ImagePicView.ImgData data = imgDatas.get(i);
      list.add(new File(data.getPath()));
    }
    HashMap map = new HashMap<>();
    map.put("appuserId", UserManager.getUserId());
    map.put("title", titleStr);
    map.put("content", contentStr);
    // Concatenating with "" turns the column id into a string like the other values in the map.
    map.put("lyId", "" + menuItem.getLyId());
    // The dialog stays up until one of the callbacks below dismisses it.
    progressDialog = new ProgressDialog(mActivity);
    progressDialog.setTitle(getString(R.string.notify));
    progressDialog.setMessage("文件上传中，请耐心等待");
    progressDialog.show();
    HttpUtls.getInstance(mActivity).post("https://forum.example:8081/quxian/frontAPI/releaseNews", map, list, new HttpUtls.RealCallback() {
      @Override
      public void onResponse(Call call, String s) {
        super.onResponse(call, s);
        MyApplication.show(getString(R.string.upload_success));
        // After a successful post, the draft it was edited from is removed from the saved list.
        if (mData != null) removeDraft(mData);
        progressDialog.dismiss();
        finish();
      }
      @Override
      public void onFailure(Call call, Exception e) {
        // On failure the activity stays open with the input intact, so the user can retry.
        super.onFailure(call, e);
        MyApplication.show(e.getMessage());
        progressDialog.dismiss();
      }
    });
  }


  /**
   * Re-reads the stored draft list, removes item and writes the list back only when something was
   * actually removed.
   */
  private void removeDraft(DraftBean item){
    String json = SPUtils.getCacheSp().getString("user_draft", "");
    Gson gson = new Gson();
    drafts = gson.fromJson(json, new TypeToken<List<DraftBean>>(){}.getType());
    // With nothing stored, or when parsing yields null, the list starts empty, so contains and
    // remove below are safe to call.
    if (drafts == null)
      drafts = new ArrayList<>();
    // contains and remove match by DraftBean.equals, so the stored copy must compare equal to
    // mData.
    if (drafts.contains(item)) {
      drafts.remove(item);
      json = gson.toJson(drafts);
      SPUtils.getCacheSp().edit().putString("user_draft", json).commit();
    }

  }

  public BasePopUpWindow draftWindow;
  /**
   * Reloaded from preferences in removeDraft and onBackPressed before each use, so it is never
   * stale across calls.
   */
  List<DraftBean> drafts;

  public ForumMenuItem menuItem;

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == FileSelectActivity.REQEST_FILE_SINGLE) {
      // 200 is the result code the file picker returns with a selection; any other result, or no
      // data, changes nothing.
      if (resultCode == 200 && data != null) {
        FileBean bean = (FileBean) data.getSerializableExtra("data");
        if (null != bean) {
          // Inserts before the add slot, using the same index rule as initDraft.
          imgDatas.add(imgDatas.size() - 1, new ImagePicView.ImgData(bean.getPath(), imgDatas.size() - 1));
          adapter.notifyDataChanged();
        }
      }
    } else if (requestCode == REQUEST_COLUMN && resultCode == 200) {
      // A column picked here replaces the draft's or the server's default.
      menuItem = (ForumMenuItem) data.getSerializableExtra("data");
      title.setText(menuItem.getTitle());
    }
  }

  @Override
  public void onBackPressed() {
    // Builds a DraftBean from the current input and picks one of three outcomes: empty input
    // closes normally, input equal to a saved draft closes normally, and anything else shows the
    // save-draft popup.
    String json = SPUtils.getCacheSp().getString("user_draft", "");
    Gson gson = new Gson();
    drafts = gson.fromJson(json, new TypeToken<List<DraftBean>>(){}.getType());
    if (drafts == null)
      drafts = new ArrayList<>();
    final DraftBean item = new DraftBean();
    titleStr = inputTitle.getText().toString().trim();
    item.setTitle(titleStr);
    contentStr = inputContent.getText().toString().trim();
    item.setContent(contentStr);
    ArrayList<String> strings = new ArrayList<>();
    for (int i = 0; i < imgDatas.size() - 1; i++) {
      strings.add(imgDatas.get(i).getPath());
    }
    item.setImgs(strings);
    item.setItem(menuItem);
    // DraftBean.isEmpty decides what counts as nothing to save.
    if (!item.isEmpty()) {
      // Input that matches a stored draft is already saved, so no prompt is shown.
      if (drafts.contains(item)) {
        super.onBackPressed();
      } else {
        draftWindow = new BasePopUpWindow(mActivity, false);
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        View view = inflater.inflate(R.layout.pop_draft_save, null);
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Leaving without saving calls finish directly, so super.onBackPressed never runs on
            // this path.
            finish();
          }
        });
        view.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // When editing a draft, the old version is removed first so the saved list holds the
            // edited copy instead of both.
            if (mData != null)
              drafts.remove(mData);
            drafts.add(item);
            String json = new Gson().toJson(drafts);
            SPUtils.getCacheSp().edit().putString("user_draft", json).commit();
            MyApplication.show("保存成功");
            finish();

          }
        });
        draftWindow.setContentView(view);
        draftWindow.showAtLocation((ViewGroup) inputContent.getParent(), Gravity.CENTER, 0, 0);
      }
    } else {
      super.onBackPressed();
    }
  }

}
