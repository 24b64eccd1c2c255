package com.jalriza.lingxin_app.cloud.model;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * The signed-in cloud account: parsed by Gson from the "response" text of a login reply and kept
 * as the single row of its table until logout deletes it.
 */
@Table(name = "user_response")
public class UserResponse {
    /**
     * Stays 0, so saveOrUpdate replaces the one stored account.
     */
    @Column(name = "id", isId = true, autoGen = false)
    private int id;
    @Column(name = "userAccount")
    private String userAccount;
    @Column(name = "token")
    private String token;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public String getToken() {
        return token;
    }
}
