/*
 * initData first picks the directory (mDir), then wires the list, and only then starts a download,
 * if one was asked for. The refresh listener fills the list through loadFile, which rebuilds
 * mDataList from a single directory read. mDataList is the one list shared by loadFile, the
 * adapter and the click handler, so positions in clicks match the last listing. download reports
 * through callbacks that post their UI work to the main thread. A successful download refreshes
 * the list, so the new file appears in mDir.
 */
package com.bradetro.quxian.activity;

import android.app.ProgressDialog;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bradetro.quxian.MyApplication;
import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.rec.BaseRecAdapter;
import com.bradetro.quxian.activity.rec.SimpleItemDecoration;
import com.bradetro.quxian.adapter.DocAdapter;
import com.bradetro.quxian.adapter.fresh.RecyclerWrapView;
import com.bradetro.quxian.adapter.fresh.RefreshLoadListener;
import com.bradetro.quxian.bean.DownloadBean;
import com.bradetro.quxian.bean.FileBean;
import com.bradetro.quxian.bean.MediaBean;
import com.bradetro.quxian.utils.DownloadUtil;
import com.bradetro.quxian.utils.FileUtils;
import com.bradetro.quxian.utils.OpenFileUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Downloads. Lists the folders and files of a directory: the path of the DownloadBean in mData,
 * or FileUtils.DOWNLOAD when opened from the settings. A folder opens in another
 * DownloadActivity and a file opens with OpenFileUtils. When the DownloadBean also carries a
 * MediaBean (TextDetailActivity), its file is first downloaded into that path.
 */
public class DownloadActivity extends BaseActivity<DownloadBean> {
    @BindView(R.id.title_left)
    ImageView mTitleLeft;
    @BindView(R.id.title_name)
    TextView mTitleName;
    @BindView(R.id.title)
    ConstraintLayout mTitle;
    @BindView(R.id.rec)
    RecyclerWrapView mRec;

    /**
     * This is the same list object given to DocAdapter, so loadFile changes it in place and only
     * notifies. Assigning a new list would leave the adapter showing the old one.
     */
    private ArrayList<FileBean> mDataList;
    private DocAdapter mAdapter;
    /**
     * The directory is used both for the listing and as the download target, so a downloaded file
     * lands in the folder being shown.
     */
    private String mDir;
    private ProgressDialog mProgressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_download;
    }

    @Override
    protected void initData() {
        super.initData();
        initTop("下载管理");
        // A DownloadBean with a path, for example one built by a folder click below, lists that
        // path. A null mData, or a bean without a path, falls back to FileUtils.DOWNLOAD.
        if (mData != null && mData.getPath() != null) {
            mDir = mData.getPath();
        } else {
            mDir = FileUtils.DOWNLOAD;
        }
        mRec.setLayoutManager(new LinearLayoutManager(mActivity));
        mRec.addItemDecoration(new SimpleItemDecoration(mActivity));
        mDataList = new ArrayList<>();
        mAdapter = new DocAdapter(mDataList, new BaseRecAdapter.AdapterListener<FileBean>() {
            @Override
            public void onItemClick(BaseRecAdapter.BaseHolder<FileBean> holder, int position) {
                FileBean bean = mDataList.get(position);
                // View type 0 is handled as a folder. The new DownloadBean gets only its path set
                // here, so the next screen lists that folder and downloads nothing unless the bean
                // already holds data.
                if (holder.getItemViewType() == 0) {
                    DownloadBean dir = new DownloadBean();
                    dir.setPath(bean.getPath());
                    startActivityWithData(dir, DownloadActivity.class);
                } else {
                    OpenFileUtils.openFile(mActivity, new File(bean.getPath()));
                }
            }

            @Override
            public void onItemLongClick(BaseRecAdapter.BaseHolder<FileBean> holder, int position) {

            }
        });
        mRec.setAdapter(mAdapter);
        // Loading more is switched off, because each listing reads the whole directory at once.
        // That is why loadMore is left empty.
        mRec.setLoadAble(false);
        mRec.setLoadListener(new RefreshLoadListener() {
            @Override
            public void loadMore() {

            }

            @Override
            public void refresh() {
                loadFile();
            }
        });
        // The listing starts before any download, so it first shows the directory as it is now.
        // onDownloadSuccess refreshes it again.
        mRec.startFresh();
        if (mData != null && mData.getData() != null) {
            download(mData.getData());
        }
    }

    private void loadFile() {
        // Clearing first makes each refresh replace the entries rather than append to them. The
        // order follows listFiles, which guarantees no sorting.
        mDataList.clear();
        File[] files = new File(mDir).listFiles();
        // listFiles() returns null when the directory does not exist
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                File file = files[i];
                FileBean fileBean = new FileBean();
                fileBean.setName(file.getName());
                fileBean.setPath(file.getAbsolutePath());
                // 0 marks a directory and 1 a file. The click handler treats view type 0 as a
                // folder.
                fileBean.setType(file.isDirectory() ? 0 : 1);
                mDataList.add(fileBean);
            }
        }
        mRec.notifyDataChange();
        mRec.stopRefresh(curPager, true);
    }

    private void download(MediaBean media) {
        // A new dialog is built for each download. Because it cannot be cancelled, the user stays
        // on this screen until a success or failure callback dismisses it. With setMax(100), the
        // progress values are read as percentages.
        mProgressDialog = new ProgressDialog(mActivity);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setMax(100);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setTitle(getString(R.string.notify));
        mProgressDialog.setMessage("下载中请稍等！");
        mProgressDialog.show();
        // Each callback posts its UI work through runOnUiThread. This is needed when the download
        // reports from a worker thread, and the work runs at once when the callback is already on
        // the main thread.
        DownloadUtil.get(mActivity).download(mActivity, media.getFileUrl(), mDir, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mProgressDialog.dismiss();
                        MyApplication.show(getString(R.string.download_success));
                        mRec.startFresh();
                    }
                });
            }

            @Override
            public void onDownloading(final int progress) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mProgressDialog.setProgress(progress);
                    }
                });
            }

            @Override
            public void onDownloadFailed() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failure only dismisses the dialog and shows a message. The list is not
                        // refreshed, because nothing new was written that it could show.
                        mProgressDialog.dismiss();
                        MyApplication.show(getString(R.string.download_faild));
                    }
                });
            }
        });
    }
}
