package com.telnono.smartseed.http.entity;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.telnono.smartseed.bean.UserInfo;
import com.telnono.smartseed.manager.UserManager;

/**
 * Request body of the action endpoints: the logged-in user's user_id and token, plus the
 * subclass's fields.
 */
public class BaseApi {
    @SerializedName("user_id")
    private String userId;
    private String token;

    public BaseApi() {
        UserInfo user = UserManager.getInstance().getUser();
        userId = user.getUserId();
        token = user.getToken();
    }

    public String toJsonString() {
        return new Gson().toJson(this);
    }
}
