// Replacement for EasyPhotos' Photo entity, written from this app's calls: the path field.
package com.huantansheng.easyphotos.models.album.entity;

/**
 * 一张选中的图片；path 为空表示“添加”占位格。
 */
public class Photo {

    public String path;
}
