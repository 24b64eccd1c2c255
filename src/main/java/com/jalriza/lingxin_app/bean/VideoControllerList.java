package com.jalriza.lingxin_app.bean;

import java.util.List;

/**
 * Response listing which inputs of the video processor are available.
 */
public class VideoControllerList {
    private List<VideoControllerInfo> list;

    public List<VideoControllerInfo> getList() {
        return list;
    }
}
