/*
 * Groups the resolution list and the page list that JsUtils.creatPageList writes under
 * pageResolution and page; the no-argument constructor leaves both null, which Gson writes as
 * null.
 */
package com.jalriza.lingxin_app.bean;

import java.util.List;

public class PageList {
    private List<PageResolution> pageResolution;
    private List<Page> page;

    public PageList(List<PageResolution> pageResolution, List<Page> page) {
        this.pageResolution = pageResolution;
        this.page = page;
    }

    public PageList() {
    }

    public List<PageResolution> getPageResolution() {
        return pageResolution;
    }

    public void setPageResolution(List<PageResolution> pageResolution) {
        this.pageResolution = pageResolution;
    }

    public List<Page> getPage() {
        return page;
    }

    public void setPage(List<Page> page) {
        this.page = page;
    }
}
