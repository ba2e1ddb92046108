/*
 * Carries a list of MultiItemEntity items, set only through the public field, since there is no
 * constructor or setter.
 */
package com.velridex.client.event;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class SceneInfosEvent {

    public List<MultiItemEntity> items;

    /**
     * When items is null, each call returns a new empty list; adding to that list does not set the
     * field.
     */
    public List<MultiItemEntity> getItems() {
        if (items==null){
            return new ArrayList<>();
        }
        return items;
    }
}
