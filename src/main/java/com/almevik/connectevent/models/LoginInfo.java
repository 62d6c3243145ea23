/*
 * Models a login response: the token string plus the nested Configs and Customer objects, which
 * Gson parses from the "configs" and "customer" keys. Any key the response omits leaves its field
 * null.
 */
package com.almevik.connectevent.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginInfo {

    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("configs")
    @Expose
    private Configs configs;
    @SerializedName("customer")
    @Expose
    private Customer customer;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Configs getConfigs() {
        return configs;
    }

    public void setConfigs(Configs configs) {
        this.configs = configs;
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

}
