/*
 * Lists the sub-folders of a directory and lets the user step into them, create new ones, and pick
 * the folder being shown as a result. With no folder passed in, it starts at the download root.
 * Each step into a folder starts a new instance of this activity for a result. When any instance
 * returns code 200 with a "path" extra, each parent forwards that same intent and finishes, so the
 * choice reaches the first caller. Selection flags, the adapter's edit mode and the selected-count
 * label stay in step through notifyDataSetChanged and a data observer.
 */
package com.bradetro.quxian.activity;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.bradetro.quxian.activity.rec.BaseRecAdapter;
import com.bradetro.quxian.activity.rec.SimpleItemDecoration;
import com.bradetro.quxian.adapter.DocAdapter;
import com.bradetro.quxian.adapter.fresh.RecyclerWrapView;
import com.bradetro.quxian.bean.FileBean;
import com.bradetro.quxian.utils.FileUtils;
import com.bradetro.quxian.utils.OpenFileUtils;
import com.bradetro.quxian.views.BasePopUpWindow;
import com.bradetro.quxian.views.TabLinearLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadPathActivity extends BaseActivity<FileBean> implements View.OnClickListener {
    /**
     * Request code for nested instances; onActivityResult forwards a result only when it carries
     * this code together with result code 200.
     */
    public static final int REQUEST_PATH = 800;

    private DocAdapter mAdapter;
    private ArrayList<FileBean> mDataList;
    private List<FileBean> selectedDatas;

    private EditText mNewFileEdit;
    private BasePopUpWindow mWindow;

    /**
     * Toggled by the all button: false means its next press selects every item, true means the
     * next press clears them.
     */
    private boolean isSelectAll = false;
    ImageView mTitleLeft;
    TextView mTitleName;
    ImageView mTitleRight;
    ConstraintLayout mTitle;
    RecyclerWrapView mRec;
    TabLinearLayout mDelete;
    TabLinearLayout mMove;
    TabLinearLayout mCopy;
    TabLinearLayout mOther;
    LinearLayout mHandle;
    TextView mCancel;
    TextView mCurrent;
    TextView mAll;
    View mInfo;
    View mChoose;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_document;
    }

    @Override
    protected void initData() {
        super.initData();
        initTop(getString(R.string.mine_document));
        selectedDatas = new ArrayList<>();
        mRec.setLayoutManager(new LinearLayoutManager(mActivity));
        mRec.addItemDecoration(new SimpleItemDecoration(mActivity));
        mDataList = new ArrayList<>();
        mAdapter = new DocAdapter(mDataList, new BaseRecAdapter.AdapterListener<FileBean>() {
            @Override
            public void onItemClick(BaseRecAdapter.BaseHolder<FileBean> holder, int position) {
                // In edit mode a tap flips the item's selection; otherwise view type 0 opens the
                // folder in a new instance for a result, and any other type hands the file to
                // OpenFileUtils.
                FileBean bean = mDataList.get(position);
                if (mAdapter.isEditEnable()) {
                    bean.setSelected(!bean.isSelected());
                    mAdapter.notifyDataSetChanged();
                } else {
                    if (holder.getItemViewType() == 0) {
                        Intent intent = new Intent(mActivity, DownloadPathActivity.class);
                        intent.putExtra("data", bean);
                        startActivityForResult(intent, REQUEST_PATH);
                    } else {
                        OpenFileUtils.openFile(mActivity, new File(bean.getPath()));
                    }
                }
            }

            @Override
            public void onItemLongClick(BaseRecAdapter.BaseHolder<FileBean> holder, int position) {

            }
        });

        // Runs on notifyDataSetChanged and recounts the selected items in mDataList, so with three
        // of five items toggled on the label shows 3.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                int size = 0;
                for (int i = 0; i < mDataList.size(); i++) {
                    if (mDataList.get(i).isSelected()) {
                        size++;
                    }
                }
                mCurrent.setText(String.format("当前已选中%d个", size));
            }
        });

        mRec.setAdapter(mAdapter);
        // mData comes from BaseActivity; when it is null, loadFile builds the root bean itself.
        loadFile(mData);
        mChoose.setVisibility(View.VISIBLE);
    }

    /**
     * Reads the directory once and keeps only folders; plain files are skipped, so every entry
     * added here gets type 0 and opens as a folder.
     */
    private void loadFile(FileBean bean) {
        File[] files;
        if (bean != null) {
            files = new File(bean.getPath()).listFiles();
        } else {
            // Storing the root bean in mData gives the choose button and folder creation a path
            // even on the first screen.
            mData = new FileBean();
            mData.setName(getString(R.string.mine_document));
            mData.setPath(FileUtils.DOWNLOAD);
            files = new File(FileUtils.DOWNLOAD).listFiles();
        }
        // Only page 0 replaces the list; any other page appends to it.
        if (curPager == 0) {
            mDataList.clear();
        }
        // listFiles() returns null when the directory does not exist
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                File file = files[i];
                FileBean fileBean = new FileBean();
                fileBean.setName(file.getName());
                fileBean.setPath(file.getAbsolutePath());
                if (file.isDirectory()) {
                    fileBean.setType(file.isDirectory() ? 0 : 1);
                    mDataList.add(fileBean);
                }
            }
        }
        mRec.notifyDataChange();
        mRec.stopRefresh(curPager, true);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Select all and clear all both rewrite every item's flag and then notify, which also
            // refreshes the selected count through the observer.
            case R.id.all:
                if (!isSelectAll) {
                    for (int i = 0; i < mDataList.size(); i++)
                        mDataList.get(i).setSelected(true);
                    mAll.setText(getString(R.string.select_none));
                } else {
                    for (int i = 0; i < mDataList.size(); i++)
                        mDataList.get(i).setSelected(false);
                    mAll.setText(getString(R.string.select_all));
                }
                mAdapter.notifyDataSetChanged();
                isSelectAll = !isSelectAll;
                break;
            // Leaves edit mode, drops every selection and hides the info and handle bars.
            case R.id.cancel:
                mAdapter.setEditEnable(false);
                for (int i = 0; i < mDataList.size(); i++) mDataList.get(i).setSelected(false);
                mAdapter.notifyDataSetChanged();
                mInfo.setVisibility(View.GONE);
                mHandle.setVisibility(View.GONE);
                break;
            case R.id.title_right:
                create();
                break;
            // Returns the folder shown now, which may be several levels below the root, through
            // the intent this instance was started with.
            case R.id.choose:
                Intent intent = getIntent();
                intent.putExtra("path", mData.getPath());
                setResult(200, intent);
                finish();
                break;
        }
    }

    /**
     * The pop-up's cancel and sure views use this activity as their listener, so their clicks
     * reach onClick rather than onViewClicked, even though cancel shares an id with the bottom
     * bar.
     */
    private void create() {
        mWindow = new BasePopUpWindow(mActivity, false);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.pop_input, null);
        view.findViewById(R.id.cancel).setOnClickListener(this);
        view.findViewById(R.id.sure).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.pop_title)).setText(getString(R.string.create_file));
        mNewFileEdit = view.findViewById(R.id.info);
        mWindow.setContentView(view);
        mWindow.showAtLocation((ViewGroup) mRec.getParent(), Gravity.CENTER, 0, 0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sure:
                // An empty or all-space name keeps the pop-up open; the window is dismissed only
                // after this check and before the existence test.
                String folderName = mNewFileEdit.getText().toString().trim();
                if (TextUtils.isEmpty(folderName)) {
                    MyApplication.show(getString(R.string.check_content));
                    return;
                }
                mWindow.dismiss();
                // The new folder goes inside the one being shown; for example, typing abc at the
                // download root creates an abc sub-folder there.
                File file = new File(mData.getPath(), folderName);
                if (file.exists()) {
                    MyApplication.show(getString(R.string.file_exist));
                    return;
                }
                // mkdirs also creates missing parents; when it returns false, nothing is added and
                // no message is shown.
                if (file.mkdirs()) {
                    FileBean fileBean = new FileBean();
                    fileBean.setName(folderName);
                    fileBean.setPath(file.getAbsolutePath());
                    mDataList.add(fileBean);
                    mRec.notifyDataChange();
                }
                break;
            case R.id.cancel:
                mWindow.dismiss();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A nested instance has chosen a folder, so this one passes the same intent up and closes,
        // unwinding the whole chain of pickers.
        if (requestCode == REQUEST_PATH && resultCode == 200) {
            //返回
            setResult(200, data);
            finish();
        }

    }
}
