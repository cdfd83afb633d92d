/*
 * A Serializable forum post draft. isEmpty decides whether there is anything worth keeping. equals
 * compares content, because drafts read back from storage are new objects, and hashCode uses a
 * subset of the same fields.
 */
package com.bradetro.quxian.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 论坛发帖草稿，以 json 列表存在缓存 SP 的 user_draft 中
 */
public class DraftBean implements Serializable {
    private String title;
    private String content;
    private List<String> imgs;//图片本地路径
    private ForumMenuItem item;//所选版块

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public ForumMenuItem getItem() {
        return item;
    }

    public void setItem(ForumMenuItem item) {
        this.item = item;
    }

    /**
     * 标题、内容都为空且没有图片时算空草稿
     */
    public boolean isEmpty() {
        // The column (item) is ignored. For example, a title "", null content and an empty imgs
        // list make an empty draft, while a draft holding only one picture is not empty.
        return TextUtils.isEmpty(title) && TextUtils.isEmpty(content) && (imgs == null || imgs.isEmpty());
    }

    /**
     * 从 SP 读回的草稿是新对象，按内容比较：标题、内容、图片和版块（lyId）都相同即同一草稿
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        DraftBean that = (DraftBean) o;
        // TextUtils.equals treats two nulls as equal, but null and "" are different.
        if (!TextUtils.equals(title, that.title) || !TextUtils.equals(content, that.content))
            return false;
        // List.equals depends on order, so the same paths in a different order make a different
        // draft.
        if (imgs == null ? that.imgs != null : !imgs.equals(that.imgs))
            return false;
        // If either column is null, the drafts match only when both are null.
        if (item == null || that.item == null)
            return item == that.item;
        // Only lyId is compared, so changes to a column's title, icon or count do not make drafts
        // differ.
        return item.getLyId() == that.item.getLyId();
    }

    @Override
    public int hashCode() {
        // item is left out of the hash. That is consistent with equals, because equal drafts
        // always share title, content and imgs.
        int result = title != null ? title.hashCode() : 0;
        result = 31 * result + (content != null ? content.hashCode() : 0);
        result = 31 * result + (imgs != null ? imgs.hashCode() : 0);
        return result;
    }
}
