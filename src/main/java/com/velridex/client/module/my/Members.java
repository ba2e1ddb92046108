package com.velridex.client.module.my;

/**
 * Request body of the VIP activation: the code the user typed.
 */
public class Members {
    public String code;

    public Members(String code) {
        this.code = code;
    }
}
