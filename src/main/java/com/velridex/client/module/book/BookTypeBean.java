package com.velridex.client.module.book;

import com.client.ytkorean.library_base.module.BaseData;

import java.util.List;

/**
 * A textbook type (its id is passed on as text to ask for that type's books). The answer of the
 * type list nests the same class: its data holds the types.
 */
public class BookTypeBean extends BaseData {
    public String id;
    public String name;
    public List<BookTypeBean> data;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<BookTypeBean> getData() {
        return data;
    }
}
