package com.bradetro.quxian.fragment;

import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.Unbinder;

import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.rec.BaseRecAdapter;
import com.bradetro.quxian.activity.rec.SimpleItemDecoration;
import com.bradetro.quxian.adapter.PictureLiveAdapter;
import com.bradetro.quxian.adapter.fresh.RecyclerWrapView;
import com.bradetro.quxian.adapter.fresh.RefreshLoadListener;
import com.bradetro.quxian.bean.LiveBean;
import com.bradetro.quxian.bean.PictureLiveBean;

import java.util.ArrayList;

public class PictureLiveFragment extends BaseFragment {


    @BindView(R.id.rec)
    RecyclerWrapView rec;
    Unbinder unbinder;
    public LiveBean data;
    public ArrayList<PictureLiveBean> dataList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_picture_live;
    }

    @Override
    protected void initData() {
        // The arguments must hold a LiveBean under "data".
        data  = (LiveBean) getArguments().getSerializable("data");
        rec.setLayoutManager(new LinearLayoutManager(mActivity));
        rec.addItemDecoration(new SimpleItemDecoration(mActivity));
        dataList=new ArrayList<>();
        rec.setAdapter(new PictureLiveAdapter(dataList,new BaseRecAdapter.AdapterListener<PictureLiveBean>() {
            @Override
            public void onItemClick(BaseRecAdapter.BaseHolder<PictureLiveBean> holder, int position) {

            }

            @Override
            public void onItemLongClick(BaseRecAdapter.BaseHolder<PictureLiveBean> holder, int position) {

            }
        }));
        rec.setLoadListener(new RefreshLoadListener() {
            @Override
            public void upload() {

            }

            @Override
            public void refresh() {
                // The page is reset and the list is cleared before loading.
                curPager = 0;

                dataList.clear();
                loadLive();
            }
        });
        rec.startFresh();
    }

    /**
     * No request is made. The refresh ends at once with no-more-data set, and the list stays as
     * refresh left it.
     */
    private void loadLive() {

        rec.stopRefresh(curPager,true);
    }
}
