package com.bradetro.quxian.bean;

import java.io.Serializable;

/**
 * 收藏分类（CollectActivity 只声明了列表，没有读写成员）
 */
public class CollectType implements Serializable {
}
