/*
 * Maps one row of the xUtils table web_basic: a primary-key id, a web id, an area id, a page path,
 * and a refresh type and refresh time. WebOperatingSql.addWeb fills and saves instances, and
 * updateWeb loads one by web_id and rewrites its path and refresh fields. The path field is stored
 * in a column named webpath, not web_path, so raw column strings in queries must use the
 * annotation names.
 */
package com.jalriza.lingxin_app.MySql;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name="web_basic")
public class WebPageBasic {
    @Column(name = "id", isId = true)
    private int id;
    @Column(name = "web_id")
    private String web_id;
    @Column(name = "area_id")
    private String area_id;
    /**
     * The column name differs from the field name; a where clause on this value needs "webpath".
     */
    @Column(name = "webpath")
    private String web_path;
    /**
     * Stored in column refresh_type; a new object holds 0 until it is set or loaded.
     */
    @Column(name = "refresh_type")
    private int refreshType;//刷新方式
    @Column(name = "refreshtime")
    private String refreshtime;//刷新时间

    @Override
    public String toString() {
        return "WebPageBasic{" +
                "id=" + id +
                ", web_id='" + web_id + '\'' +
                ", area_id='" + area_id + '\'' +
                ", web_path='" + web_path + '\'' +
                ", refreshType=" + refreshType +
                ", refreshtime='" + refreshtime + '\'' +
                '}';
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getRefreshType() {
        return refreshType;
    }

    public void setRefreshType(int refreshType) {
        this.refreshType = refreshType;
    }

    public String getRefreshtime() {
        return refreshtime;
    }

    public void setRefreshtime(String refreshtime) {
        this.refreshtime = refreshtime;
    }

    /**
     * Leaves refreshType at 0 and refreshtime null, so callers that need refresh settings must set
     * them afterwards.
     */
    public WebPageBasic(String web_id, String area_id, String web_path) {
        this.web_id = web_id;
        this.area_id = area_id;
        this.web_path = web_path;
    }

    /**
     * addWeb builds objects through this empty constructor and then fills every field except id
     * with setters.
     */
    public WebPageBasic() {
    }

    public String getWeb_id() {
        return web_id;
    }

    public void setWeb_id(String web_id) {
        this.web_id = web_id;
    }

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getWeb_path() {
        return web_path;
    }

    public void setWeb_path(String web_path) {
        this.web_path = web_path;
    }
}
