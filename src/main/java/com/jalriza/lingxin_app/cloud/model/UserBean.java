package com.jalriza.lingxin_app.cloud.model;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * The last user name typed on the login screen. The password is not a column, so it is never
 * written to the database.
 */
@Table(name = "user_bean")
public class UserBean {
    /**
     * Always 0, so saveOrUpdate keeps one remembered user.
     */
    @Column(name = "id", isId = true, autoGen = false)
    private Long id;
    @Column(name = "username")
    private String username;
    private String password;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
