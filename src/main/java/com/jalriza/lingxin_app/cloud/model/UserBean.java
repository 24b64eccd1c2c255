package com.jalriza.lingxin_app.cloud.model;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * The last user name and password typed on the login screen.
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
    @Column(name = "password")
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
