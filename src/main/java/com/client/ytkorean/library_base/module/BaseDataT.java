package com.client.ytkorean.library_base.module;

/**
 * An answer of the API server that carries a payload in "data" besides the code and message.
 */
public class BaseDataT<T> extends BaseData {
    public T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
