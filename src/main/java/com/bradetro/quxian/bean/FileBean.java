/*
 * A Serializable model for a local file, used both for upload picking and for directory listings.
 * The Type-based constructors store the enum's ordinal as type. The video constructor adds a
 * thumbnail path and duration, and selected holds the row's check state.
 */
package com.bradetro.quxian.bean;

import java.io.Serializable;

/**
 * 本地文件（选择上传的图片、视频、文档，或下载目录）
 */
public class FileBean implements Serializable {
    /**
     * 文件选择的种类，顺序即 type 的值：0图片 1视频 2文档
     */
    public enum Type {
        IMAGE, VIDEO, TEXT
    }

    /**
     * The same field has two numbering schemes. Code reading it must know which list the bean came
     * from.
     */
    private int type;//FileAdapter 中 0图片 1视频 2文档；下载目录中 0文件夹 1文件
    private String path;//本地路径
    private String name;
    private long size;//字节
    private String imagePath;//视频缩略图路径
    private int time;//视频时长，毫秒
    /**
     * Toggled by the selection UI; DocAdapter reads it on every bind.
     */
    private boolean selected;

    public FileBean() {
    }

    /**
     * Stores the ordinal, so Type.VIDEO becomes 1 and Type.TEXT becomes 2.
     */
    public FileBean(Type type, String path, long size, String name) {
        this.type = type.ordinal();
        this.path = path;
        this.size = size;
        this.name = name;
    }

    /**
     * Sets the shared fields through the shorter constructor, then adds the thumbnail and duration
     * that only videos use.
     */
    public FileBean(Type type, String path, String imagePath, int time, long size, String name) {
        this(type, path, size, name);
        this.imagePath = imagePath;
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * There is no setter, so size is set only by the constructors or by deserialization.
     */
    public long getSize() {
        return size;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
