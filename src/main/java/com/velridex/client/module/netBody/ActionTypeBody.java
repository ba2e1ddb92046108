package com.velridex.client.module.netBody;

/**
 * Request body that names an activation action by its type.
 */
public class ActionTypeBody {
    public int type;

    public ActionTypeBody(int type) {
        this.type = type;
    }
}
