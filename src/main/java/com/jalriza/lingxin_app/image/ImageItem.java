/*
 * Plain serializable record of an image's path, thumbnail path, id and a selection flag that
 * starts false.
 */
package com.jalriza.lingxin_app.image;

import java.io.Serializable;

//图像项数据
public class ImageItem implements Serializable {
    public String imagePath;
    public String thumbnailPath;
    public String imageId;
    public boolean isSelected = false;
    private static final long serialVersionUID = -3917764214596708310L;
}
