/*
 * Two-pane section picker. The left list holds forum sections fetched from the server, and the
 * right list holds the items of the selected section. loadTop fills leftArr, marks the first
 * section selected and copies its items into rightArr. Tapping a left row moves the selection and
 * swaps the right list's contents. Tapping a right item either opens ForumItemActivity, when the
 * "type" extra is 1, or returns the item to the caller and closes. Each adapter holds the same
 * list object that the handlers change, so every change is followed by a notify call.
 */
package com.bradetro.quxian.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.bradetro.quxian.MyApplication;
import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.rec.BaseRecAdapter;
import com.bradetro.quxian.adapter.ForumTypeItemAdapter;
import com.bradetro.quxian.adapter.ForumTypedapter;
import com.bradetro.quxian.bean.ForumMenuBean;
import com.bradetro.quxian.bean.ForumMenuItem;
import com.bradetro.quxian.bean.NetBean;
import com.bradetro.quxian.utils.HttpUtls;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class AllKindActivity extends BaseActivity<ArrayList<ForumMenuBean>> {

    @BindView(R.id.left)
    RecyclerView left;
    @BindView(R.id.right)
    RecyclerView right;


    /**
     * The list shared with leftAdapter. It is cleared and refilled but never replaced, so the
     * adapter keeps seeing the current data.
     */
    public ArrayList<ForumMenuBean> leftArr;
    public ForumTypedapter leftAdapter;
    private ArrayList<ForumMenuItem> rightArr;
    private ForumTypeItemAdapter rightAdapter;
    /**
     * Read from the "type" extra, with 0 as the default. Only 1 opens a detail screen; any other
     * value makes this screen a picker that returns a result.
     */
    public int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_kind;
    }

    @Override
    protected void initData() {
        super.initData();

        type=getIntent().getIntExtra("type",0);

        initTop("栏目");

        left.setLayoutManager(new LinearLayoutManager(mActivity));
        leftArr = new ArrayList<>();
        leftAdapter = new ForumTypedapter(leftArr, new BaseRecAdapter.AdapterListener<ForumMenuBean>() {
            @Override
            public void onItemClick(BaseRecAdapter.BaseHolder<ForumMenuBean> holder, int position) {
              // The selection is stored as a flag on the beans. Every flag is cleared and then the
              // tapped one is set, so only one section is marked before the redraw.
              ForumMenuBean section=   leftArr.get(position);
                for (int i = 0; i <leftArr.size() ; i++) {
                leftArr.get(i).setSelect(false);
                }
                section.setSelect(true);
                leftAdapter.notifyDataSetChanged();

                // The right list is cleared before the new section's items are added, so items
                // from two sections never mix.
                rightArr.clear();
                rightArr.addAll(section.getList());
                rightAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemLongClick(BaseRecAdapter.BaseHolder<ForumMenuBean> holder, int position) {

            }
        });
        left.setAdapter(leftAdapter);

        right.setLayoutManager(new LinearLayoutManager(mActivity));
        rightArr = new ArrayList<>();
        rightAdapter = new ForumTypeItemAdapter(rightArr, new BaseRecAdapter.AdapterListener<ForumMenuItem>() {
            @Override
            public void onItemClick(BaseRecAdapter.BaseHolder<ForumMenuItem> holder, int position) {
              ForumMenuItem item=   rightArr.get(position);
              // For example, type 1 starts ForumItemActivity with the item, while type 0 hands the
              // item back and closes this screen.
              if (type==1){
                  Intent intent = new Intent(mActivity, ForumItemActivity.class);
                  intent.putExtra("data",item);
                  startActivity(intent);
              }else {
                  Intent intent=new Intent();
                  intent.putExtra("data",item);
                  // Returns the item under the "data" key with result code 200, and finish then
                  // closes the picker.
                  setResult(200,intent);
                  finish();
              }
            }

            @Override
            public void onItemLongClick(BaseRecAdapter.BaseHolder<ForumMenuItem> holder, int position) {

            }
        });
        right.setAdapter(rightAdapter);


        // Both lists start empty, and the request fills them asynchronously.
        loadTop();

    }

    /**
     * 加载栏目列表
     */
    private void loadTop() {
        // The section list request sends no parameters.
        HashMap<String, String> params = new HashMap<>();
        HttpUtls.getInstance(mActivity)
                .post("https://api.example:8081/quxian/frontAPI/achieveForumSectionList", params, new HttpUtls.RealCallback() {
                    @Override
                    public void onResponse(Call call, String response) {
                        super.onResponse(call, response);

                        // The body is parsed as a NetBean that wraps a list of sections. A result
                        // of 200 means success, and any other result shows the server's message.
                        // An empty body makes Gson return null, which skips both branches.
                        NetBean<List<ForumMenuBean>> netBean = new Gson().fromJson(response,
                                new TypeToken<NetBean<List<ForumMenuBean>>>() {
                                }.getType());
                        if (netBean != null && netBean.getResult() == 200) {
                            leftArr.clear();
                            leftArr.addAll(netBean.getInfo());

                            // The first section is preselected so the right pane shows its items,
                            // just as a click on it would. With zero sections, both lists stay
                            // empty.
                            if (leftArr.size() > 0) {
                                ForumMenuBean section=   leftArr.get(0);
                                section.setSelect(true);
                                rightArr.addAll(section.getList());
                                rightAdapter.notifyDataSetChanged();
                            }

                            leftAdapter.notifyDataSetChanged();
                        } else if (netBean != null) {
                            MyApplication.show(netBean.getMessage());
                        }
                    }


                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        // On a network failure, the exception message is shown to the user.
                        MyApplication.show(e.getMessage());
                    }
                });
    }


}
