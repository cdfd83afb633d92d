/*
 * Builds three TestFragment pages in a tabbed pager, each given a "state" argument of 0, 1 or 2.
 * Selecting a page calls refresh(0) on that page so it reloads. The select button opens
 * TestSettingActivity with request code 700. A reply with result code 200 carries the chosen
 * topic, and every page is refreshed with the topic's tid and its own curId.
 */
package com.bradetro.quxian.test;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.BaseActivity;
import com.bradetro.quxian.adapter.FocusPagerAdapter;
import com.bradetro.quxian.fragment.BaseFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The test package's screen, started from its own launcher entry: one TestFragment page per push_status
 * (0 not handled, 1 deleted, 2 pushed), a topic chosen in TestSettingActivity handed to every page. It also holds
 * the types that Gson fills from the newslist.php answer.
 */
public class TestActivity extends BaseActivity {

    /**
     * Kept in page order, so a pager position indexes the matching fragment. Both onPageSelected
     * and onActivityResult rely on this.
     */
    private ArrayList<BaseFragment> mFragments;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    protected void initData() {
        super.initData();
        initTop("新闻推送");
        mFragments = new ArrayList<>();
        // Creates states 0 to 2 in order, matching the push_status values described in the class
        // note.
        for (int state = 0; state < 3; state++) {
            TestFragment fragment = new TestFragment();
            Bundle args = new Bundle();
            args.putInt("state", state);
            fragment.setArguments(args);
            mFragments.add(fragment);
        }
        ViewPager pager = findViewById(R.id.pager);
        // Titles pair with fragments by position: 推送 with state 0, 恢复 with state 1 and 删除 with
        // state 2.
        pager.setAdapter(new FocusPagerAdapter(getSupportFragmentManager(), Arrays.asList("推送", "恢复", "删除"), mFragments));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // an item handled on another page has moved here since this page loaded
                ((TestFragment) mFragments.get(position)).refresh(0);
            }
        });
        ((TabLayout) findViewById(R.id.tab)).setupWithViewPager(pager);
        findViewById(R.id.select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 700 ties the reply to the check in onActivityResult.
                startActivityForResult(new Intent(mActivity, TestSettingActivity.class), 700);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 counts; a cancel or any other code leaves the pages as they are.
        // data is read without a null check, so a 200 result must carry an Intent.
        if (requestCode == 700 && resultCode == 200) {
            // The topic arrives as a Serializable extra named "data".
            TestSettingActivity.DataEntity topic = (TestSettingActivity.DataEntity) data.getSerializableExtra("data");
            // Each page keeps its own curId, and only the topic's tid changes across the loop.
            for (BaseFragment fragment : mFragments) {
                ((TestFragment) fragment).refresh(topic.getTid(), ((TestFragment) fragment).curId);
            }
        }
    }

    /**
     * newslist.php 的返回外壳
     */
    public static class TestResult {
        /**
         * Gson fills these fields by name from the answer.
         */
        private int code;
        private String msg;
        private List<TestBean> data;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public List<TestBean> getData() {
            return data;
        }

        public void setData(List<TestBean> data) {
            this.data = data;
        }
    }

    /**
     * One news item. focusid and linkid identify it in the push requests; push_status is 0 not
     * handled, 1 deleted, 2 pushed.
     */
    public static class TestBean implements Serializable {
        private String focusid;
        private String linkid;
        private String title;
        private String source;
        private String datetime;
        private String link;
        /**
         * Compared with a page's state value, using the codes given in the class note.
         */
        private int push_status;

        public String getFocusid() {
            return focusid;
        }

        public void setFocusid(String focusid) {
            this.focusid = focusid;
        }

        public String getLinkid() {
            return linkid;
        }

        public void setLinkid(String linkid) {
            this.linkid = linkid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getDatetime() {
            return datetime;
        }

        public void setDatetime(String datetime) {
            this.datetime = datetime;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public int getPush_status() {
            return push_status;
        }

        public void setPush_status(int push_status) {
            this.push_status = push_status;
        }

        /**
         * TestFragment removes the item handed back from TestDetailActivity, which is a copy, so
         * items are equal by focusid and linkid.
         */
        @Override
        public boolean equals(Object o) {
            // instanceof, unlike a getClass check, lets an instance of a subclass compare equal by
            // the same keys.
            if (this == o) return true;
            if (!(o instanceof TestBean)) return false;
            TestBean that = (TestBean) o;
            // The comparison is null-safe: two null focusids match, while a null and a non-null do
            // not. Title, status and the other fields are ignored, so a copy whose push_status has
            // changed still equals the listed item.
            return (focusid == null ? that.focusid == null : focusid.equals(that.focusid))
                    && (linkid == null ? that.linkid == null : linkid.equals(that.linkid));
        }

        @Override
        public int hashCode() {
            // Hashes the same two keys that equals compares, so hash-based collections stay
            // consistent with equals; e.g. both keys null gives 0.
            int result = focusid != null ? focusid.hashCode() : 0;
            return 31 * result + (linkid != null ? linkid.hashCode() : 0);
        }
    }
}
