/*
 * Holds a list of file names under content, exposed only through a getter.
 */
package com.jalriza.devicescan.entities;

import java.util.List;

/**
 * 设备U盘中的视频/图片文件名列表
 */
public class ImageVideoPlay {

    private List<String> content;

    public List<String> getContent() {
        return content;
    }
}
