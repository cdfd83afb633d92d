/*
 * Lets the user pick JPEG or PNG images, MP4 videos or documents from device storage, and returns
 * the choice to the caller through setResult with code 200 and the extra "data". Callers open it
 * with startSingle or startMuti. The max extra decides the mode: with max 1 a single tap returns
 * one FileBean at once, and otherwise taps toggle selection flags that the handle button gathers
 * into an ArrayList. A refresh resets curPager and dispatches on mData to one of three loaders.
 * Media loaders query MediaStore on a worker thread and swap the list in on the UI thread.
 * Documents come from a cached JSON list when possible, and otherwise from a recursive storage
 * scan that also rewrites that cache.
 */
package com.bradetro.quxian.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bradetro.quxian.MyApplication;
import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.rec.BaseRecAdapter;
import com.bradetro.quxian.activity.rec.GridItemDecoration;
import com.bradetro.quxian.activity.rec.SimpleItemDecoration;
import com.bradetro.quxian.adapter.FileAdapter;
import com.bradetro.quxian.adapter.fresh.RecyclerWrapView;
import com.bradetro.quxian.adapter.fresh.RefreshLoadListener;
import com.bradetro.quxian.bean.FileBean;
import com.bradetro.quxian.utils.FileUtils;
import com.bradetro.quxian.utils.OpenFileUtils;
import com.bradetro.quxian.utils.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileSelectActivity extends BaseActivity<FileBean.Type> {
    //文件选择
    RecyclerWrapView mRec;
    /**
     * Done button. It is visible only in multi-select mode and returns every selected item.
     */
    ImageView handle;
    /**
     * Backing list of the adapter. Each loader replaces its contents, and the swap happens on the
     * UI thread.
     */
    public ArrayList<FileBean> fileBeans;
    public FileAdapter adapter;
    /**
     * Rebuilt by checkCurSelect from the selected flags in fileBeans. It is the ArrayList that the
     * handle button returns.
     */
    private ArrayList<FileBean> selectFiles;
    /**
     * Selection limit read from the intent. A value of 1 means single-pick mode.
     */
    public int max;
    private boolean mutiAble = false;
    /**
     * Upper bound that startMuti accepts for max.
     */
    private static final int MAX = 9;
    /**
     * Request codes the caller can match when the result arrives. Both modes answer with result
     * code 200.
     */
    public static final int REQEST_FILE_SINGLE = 8000;
    public static final int REQEST_FILE_MUTI = 8001;

    /**
     * Single pick: max is 1, so the first tap on an item finishes the screen with that FileBean.
     */
    public static void startSingle(Activity mActivity, FileBean.Type type) {
        Intent i = new Intent(mActivity, FileSelectActivity.class);
        i.putExtra("data", type);
        i.putExtra("max",1);
        mActivity.startActivityForResult(i, REQEST_FILE_SINGLE);
    }

    public static void startMuti(Activity mActivity, FileBean.Type type, int max) {
        Intent i = new Intent(mActivity, FileSelectActivity.class);
        i.putExtra("data", type);
        // A max above 9 only shows a toast, and the screen is never started. A max of 1 still
        // gives single-pick behaviour, because the mode depends only on max, but the result comes
        // back under REQEST_FILE_MUTI.
        if (max>MAX){
            MyApplication.show("超过最大限制");
            return;
        }
        i.putExtra("max",max);
        mActivity.startActivityForResult(i, REQEST_FILE_MUTI);
    }

    @Override
    protected void initData() {
        super.initData();
        // Falls back to 1 when the extra is absent, which gives single-pick mode.
        max = getIntent().getIntExtra("max", 1);
        initTop(getString(R.string.file_upload));
        mutiAble = (max != 1);
        // In single-pick mode the button is hidden, since a tap on an item already returns the
        // result.
        handle.setVisibility(mutiAble ? View.VISIBLE : View.GONE);
        handle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkCurSelect rebuilds selectFiles from the selected flags, including the last tap.
                checkCurSelect();
                Intent i = new Intent();
                i.putExtra("data", selectFiles);
                setResult(200, i);
                finish();
            }
        });
        selectFiles = new ArrayList<>();
        // Images and videos show as a three-column grid. Documents show as a one-column list.
        if (mData == FileBean.Type.IMAGE || mData == FileBean.Type.VIDEO) {
            mRec.setLayoutManager(new GridLayoutManager(mActivity, 3));
            mRec.addItemDecoration(new GridItemDecoration(mActivity, 1));
        } else {
            mRec.setLayoutManager(new LinearLayoutManager(mActivity));
            mRec.addItemDecoration(new SimpleItemDecoration(mActivity));
        }
        fileBeans = new ArrayList<>();
        adapter = new FileAdapter(fileBeans, new BaseRecAdapter.AdapterListener<FileBean>() {
            @Override
            public void onItemClick(BaseRecAdapter.BaseHolder<FileBean> holder, int position) {
                FileBean fileBean = fileBeans.get(position);
                // Single-pick mode skips selection flags entirely and returns the tapped item.
                if (max == 1) {
                    Intent i = new Intent();
                    i.putExtra("data", fileBean);
                    setResult(200, i);
                    finish();
                } else {
                    // A selected item can always be deselected; selecting another is allowed only while
                    // fewer than max items are selected. With max 3 and three selected, a tap on an
                    // unselected item shows the over-size toast.
                    if (fileBean.isSelected() || checkCurSelect()) {
                        fileBean.setSelected(!fileBean.isSelected());
                        mRec.notifyDataChange();
                    } else {
                        MyApplication.show(getString(R.string.over_size));
                    }
                }
            }

            @Override
            public void onItemLongClick(BaseRecAdapter.BaseHolder<FileBean> holder, int position) {

            }
        });
        mRec.setAdapter(adapter);
        // Each loader delivers everything in one pass, so load-more is switched off and loadMore
        // does nothing.
        mRec.setLoadAble(false);
        mRec.setLoadListener(new RefreshLoadListener() {
            @Override
            public void loadMore() {

            }

            @Override
            public void refresh() {
                // The loaders pass curPager to stopRefresh, so resetting it keeps every refresh on
                // page 0.
                curPager = 0;
                loadData();
            }
        });
        mRec.startFresh();
    }

    /**
     * Chooses the loader by mData. Any type other than IMAGE, VIDEO or TEXT loads nothing and
     * leaves the list as it is.
     */
    private void loadData() {
        if (mData == FileBean.Type.IMAGE) {
            loadImage();
        } else if (mData == FileBean.Type.VIDEO) {
            loadVideo();
        } else if (mData == FileBean.Type.TEXT) {
            loadDoc();
        }
    }

    /**
     * Clears selectFiles and refills it with every item whose selected flag is set. It returns
     * true while the selected count is below max. With max 3, two selected items give true and
     * three give false. Both the done button and the item toggle call it, so selectFiles always
     * reflects the latest flags before it is returned.
     */
    private boolean checkCurSelect() {
        selectFiles.clear();
        boolean maxAble = false;
        for (int i = 0; i < fileBeans.size(); i++) {
            FileBean bean = fileBeans.get(i);
            if (bean.isSelected()) {
                selectFiles.add(bean);
            }
        }
        if (selectFiles.size() < max) {
            maxAble = true;
        }
        return maxAble;
    }

    /**
     * Runs the image query on a worker thread. fileBeans then gets lists, which keeps the query's
     * newest-modified-first order.
     */
    private void loadImage() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<FileBean> lists = new ArrayList<FileBean>();
                HashMap<String, List<FileBean>> map = new HashMap<String, List<FileBean>>();
                Uri mImgUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                ContentResolver mContentResolver = getContentResolver();
                String[] projection = new String[]{
                        MediaStore.Images.Media._ID,
                        MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.SIZE,
                        MediaStore.Images.Media.DISPLAY_NAME};
                // The selection matches either MIME type. The two ? placeholders take the values
                // of the argument array in order, so only JPEG and PNG rows come back.
                Cursor mCursor = mContentResolver.query(mImgUri, projection,
                        MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?",
                        new String[]{"image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_MODIFIED + " desc");
                // A null cursor skips the loop, so the UI step still runs and shows an empty list.
                if (mCursor != null) {
                    while (mCursor.moveToNext()) {
                        String path = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA));
                        long size = mCursor.getInt(mCursor.getColumnIndex(MediaStore.Images.Media.SIZE));
                        String name = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
                        lists.add(new FileBean(FileBean.Type.IMAGE, path, size, name));
                        // Groups each entry under the absolute path of its parent folder.
                        File parentFile = new File(path).getParentFile();
                        String key = parentFile.getAbsolutePath();
                        if (map.containsKey(key)) {
                            List<FileBean> folderFiles = map.get(key);
                            folderFiles.add(new FileBean(FileBean.Type.IMAGE, path, size, name));
                        } else {
                            List<FileBean> temp = new ArrayList<>();
                            temp.add(new FileBean(FileBean.Type.IMAGE, path, size, name));
                            map.put(key, temp);
                        }
                    }
                    mCursor.close();
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Replaces rather than appends, so a refresh does not duplicate entries. The
                        // list the adapter shows changes only here on the UI thread.
                        fileBeans.clear();
                        fileBeans.addAll(lists);
                        mRec.notifyDataChange();
                        mRec.stopRefresh(curPager, true);
                    }
                });
            }
        }).start();
    }

    /**
     * Runs the MP4 query on a worker thread. For each video it looks up a thumbnail path and files
     * the entry under its parent folder. The UI thread then swaps in the grouped entries.
     */
    private void loadVideo() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, List<FileBean>> map = new HashMap<String, List<FileBean>>();
                Uri mVideoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                ContentResolver mContentResolver = getContentResolver();
                String[] projection = new String[]{
                        MediaStore.Video.Media._ID,
                        MediaStore.Video.Media.DATA,
                        MediaStore.Video.Media.DURATION,
                        MediaStore.Video.Media.SIZE,
                        MediaStore.Video.Media.DISPLAY_NAME,
                        MediaStore.Video.Media.DATE_MODIFIED};
                Cursor mCursor = mContentResolver.query(mVideoUri, projection,
                        MediaStore.Video.Media.MIME_TYPE + "=?",
                        new String[]{"video/mp4"}, MediaStore.Video.Media.DATE_MODIFIED + " desc");
                if (mCursor != null) {
                    while (mCursor.moveToNext()) {
                        int id = mCursor.getInt(mCursor.getColumnIndex(MediaStore.Video.Media._ID));
                        String path = mCursor.getString(mCursor.getColumnIndex(MediaStore.Video.Media.DATA));
                        int time = mCursor.getInt(mCursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                        long size = mCursor.getLong(mCursor.getColumnIndex(MediaStore.Video.Media.SIZE));
                        // A negative size from MediaStore is replaced by the file's length on
                        // disk.
                        if (size<0){
                            size = new File(path).length();
                        }
                        String name = mCursor.getString(mCursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
                        mCursor.getLong(mCursor.getColumnIndex(MediaStore.Video.Media.DATE_MODIFIED));
                        MediaStore.Video.Thumbnails.getThumbnail(
                                getContentResolver(), id, MediaStore.Video.Thumbnails.MICRO_KIND, null);
                        String[] thumbColumns = {MediaStore.Video.Thumbnails._ID,
                                MediaStore.Video.Thumbnails.DATA};// 查询时要获取的Video的信息
                        // Looks up stored thumbnails for this video id. If several rows match, the
                        // path of the last one wins. If none match, imagePath stays empty.
                        Cursor thumbCursor = getContentResolver().query(
                                MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
                                thumbColumns,
                                MediaStore.Video.Thumbnails.VIDEO_ID + "=?",
                                new String[]{"" + id}, null);
                        String imagePath = "";
                        while (thumbCursor.moveToNext()) {
                            imagePath = thumbCursor.getString(thumbCursor
                                    .getColumnIndex(MediaStore.Video.Thumbnails.DATA));
                        }
                        thumbCursor.close();// 记得关闭游标

                        // Videos are grouped by parent folder path, the same way as images.
                        File parentFile = new File(path).getParentFile();
                        String key = parentFile.getAbsolutePath();
                        if (map.containsKey(key)) {
                            List<FileBean> folderFiles = map.get(key);
                            folderFiles.add(new FileBean(FileBean.Type.VIDEO, path, imagePath, time, size, name));
                        } else {
                            List<FileBean> temp = new ArrayList<>();
                            temp.add(new FileBean(FileBean.Type.VIDEO, path, imagePath, time, size, name));
                            map.put(key, temp);
                        }
                    }
                    mCursor.close();
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        fileBeans.clear();
                        // Entries are added folder by folder in HashMap iteration order. The
                        // newest-first sort from the query therefore holds only within each
                        // folder, not across the whole list.
                        for (Map.Entry<String, List<FileBean>> entry : map.entrySet()) {
                            fileBeans.addAll(entry.getValue());
                        }
                        mRec.notifyDataChange();
                        mRec.stopRefresh(curPager, true);
                    }
                });
            }
        }).start();
    }


    /**
     * Uses the cached list only when nothing is shown yet and a cached JSON string exists. In any
     * other case, including a refresh while items are already listed, it clears the list and
     * rescans the whole external storage.
     */
    private void loadDoc() {
        //加载文件
        String fileList = SPUtils.getCacheSp().getString("cache_file_list", "");
        if (fileBeans.isEmpty()&&!TextUtils.isEmpty(fileList)) {
            List<FileBean> cacheFiles = new Gson().fromJson(fileList, new TypeToken<List<FileBean>>() {
            }.getType());
            // Walks backwards so that removing an entry doesn't shift entries that are still to be
            // checked. An entry is dropped when its path no longer names an existing regular file.
            for (int i = cacheFiles.size()-1; i >=0; i--) {
                FileBean fileBean = cacheFiles.get(i);
                File file = new File(fileBean.getPath());
                if (!file.exists() || !file.isFile()) {
                    cacheFiles.remove(fileBean);
                }
            }

            // The cache branch runs on the UI thread and appends to the empty list directly, with
            // no worker thread.
            fileBeans.addAll(cacheFiles);

            mRec.notifyDataChange();
            mRec.stopRefresh(curPager, fileBeans.isEmpty());
        }else {
            // Cleared before the scan, so old entries disappear while the scan is running.
            fileBeans.clear();
            mRec.notifyDataChange();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String root = Environment.getExternalStorageDirectory().getAbsolutePath();
                    final List<FileBean> found = new ArrayList<>();
                    loadAllFile(root, found);

                    // Saves the fresh result, so a later load that starts with an empty list reads
                    // it back instead of scanning again.
                    SPUtils.getCacheSp().edit().putString("cache_file_list", new Gson().toJson(found)).apply();

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The list the adapter shows changes only on the UI thread.
                            fileBeans.clear();
                            fileBeans.addAll(found);
                            mRec.notifyDataChange();
                            mRec.stopRefresh(curPager, fileBeans.isEmpty());
                        }
                    });
                }
            }).start();
        }

    }

    /**
     * Recursively adds to found the files under root whose MIME type from OpenFileUtils matches one
     * of the four cases in the switch.
     */
    private void loadAllFile(String root, List<FileBean> found) {
        File file = new File(root);
        // An empty path or a path that isn't a directory adds nothing.
        if (!TextUtils.isEmpty(root) && file.isDirectory()) {
            File[] files = file.listFiles();
            // unreadable directories return null
            if (files == null) {
                return;
            }
            for (int i = 0; i < files.length; i++) {
                File file1 = files[i];
                if (file1.isDirectory()) {
                    loadAllFile(file1.getAbsolutePath(), found);
                } else {
                    String fileType = OpenFileUtils.getFileType(file1);
                    int typeId = -1;
                    // Only these four MIME types get an id from 0 to 3. Every other type stays at
                    // -1 and is skipped, so the ids serve only as a filter.
                    switch (fileType) {
                        case "application/vnd.ms-excel":
                            typeId = 1;
                            break;
                        case "application/pdf":
                            typeId = 3;
                            break;
                        case "application/msword":
                            typeId = 0;
                            break;
                        case "application/vnd.ms-powerpoint":
                            typeId = 2;
                            break;
                    }
                    if (typeId == 0 || typeId == 1 || typeId == 2 || typeId == 3) {
                        // Each match becomes a TEXT FileBean with its absolute path, byte length
                        // and name.
                        found.add(new FileBean(FileBean.Type.TEXT, file1.getAbsolutePath(), file1.length(), file1.getName()));
                    }
                }
            }
        }
    }

    /**
     * Lists every file in MediaStore's external files table whose FileUtils type equals type and
     * that still exists on disk. Each one becomes a TEXT FileBean with the size MediaStore stores.
     * Any exception is printed, and the files collected so far are returned. The finally block
     * closes the cursor whether or not the query succeeded.
     */
    public List<FileBean> getFilesByType(int type) {
        List<FileBean> result = new ArrayList<>();
        Cursor c = null;
        try {
            c = this.getContentResolver().query(
                    MediaStore.Files.getContentUri("external"),
                    new String[]{MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DATA,
                            MediaStore.Files.FileColumns.SIZE,},
                    null, null, null);
            int pathColunm = c.getColumnIndex(MediaStore.Files.FileColumns.DATA);
            int sizeColumn = c.getColumnIndex(MediaStore.Files.FileColumns.SIZE);
            while (c.moveToNext()) {
                String path = c.getString(pathColunm);
                int fileType = FileUtils.getFileType(path);
                if (fileType == type) {
                    File f = new File(path);
                    if (!f.exists()) {
                        continue;
                    }
                    long size = c.getLong(sizeColumn);
                    result.add(new FileBean(FileBean.Type.TEXT, path, size, f.getName()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return result;
    }

    @Override
    public String[] requestPermissions() {
        // Permissions this screen asks for through its base class: write access to external
        // storage, and the camera.
        return new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA};
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_file_select;
    }
}
