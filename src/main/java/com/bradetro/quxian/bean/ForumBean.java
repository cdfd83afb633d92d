package com.bradetro.quxian.bean;

import java.io.Serializable;

/**
 * 论坛帖子（ForumRecAdapter 只显示布局，不读成员）
 */
public class ForumBean implements Serializable {
}
