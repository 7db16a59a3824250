// Stand-in for the school server's shared transactions library (not served by any registry).
package com.transactions.response.login;

import com.transactions.response.BaseResponse;

public class LoginResponse extends BaseResponse {
    private UserResponse user;
    private String token;
    public UserResponse getUser() { return user; }
    public void setUser(UserResponse user) { this.user = user; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
}
