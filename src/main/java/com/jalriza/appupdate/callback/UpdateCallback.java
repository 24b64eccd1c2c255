/*
 * Implementations receive a StrVersionListBean and return an int of their own choosing.
 */
package com.jalriza.appupdate.callback;

import com.jalriza.appupdate.entity.StrVersionListBean;

public interface UpdateCallback {
    /**
     * 检测版本更新后回调方法
     *
     * @param bean 结果实体类
     */
    int update(StrVersionListBean bean);
}
