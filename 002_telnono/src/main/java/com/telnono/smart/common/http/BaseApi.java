/*
 * Holds a user id and a token, and toJson renders them through Gson as a JSON object with the keys
 * user_id and token.
 */
package com.telnono.smart.common.http;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseApi implements Serializable{
    @SerializedName("user_id")
    private String userId;
    private String token;

    public BaseApi(String userId, String token) {
        this.userId = userId;
        this.token = token;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
