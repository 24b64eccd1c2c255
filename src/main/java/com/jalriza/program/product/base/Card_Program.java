package com.jalriza.program.product.base;

import android.content.Context;

import com.jalriza.entity.q3.PlayListModel;

/**
 * 控制卡节目生成基类，各型号卡实现自己的节目文件格式
 */
public abstract class Card_Program {

    /**
     * 生成节目文件，返回文件路径
     */
    public abstract String createCardProgramContent(Context mContext, PlayListModel model);
}
