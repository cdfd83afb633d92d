package com.bradetro.quxian.test;

import java.io.Serializable;
import java.util.List;

/**
 * Holder of the types that Gson fills from the newslist.php answer (TestFragment,
 * TestDetailActivity). It is not a screen.
 */
public class TestActivity {

    /**
     * newslist.php 的返回外壳
     */
    public static class TestResult {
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
            if (this == o) return true;
            if (!(o instanceof TestBean)) return false;
            TestBean that = (TestBean) o;
            return (focusid == null ? that.focusid == null : focusid.equals(that.focusid))
                    && (linkid == null ? that.linkid == null : linkid.equals(that.linkid));
        }

        @Override
        public int hashCode() {
            int result = focusid != null ? focusid.hashCode() : 0;
            return 31 * result + (linkid != null ? linkid.hashCode() : 0);
        }
    }
}
