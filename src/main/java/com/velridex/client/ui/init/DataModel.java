package com.velridex.client.ui.init;

import java.util.ArrayList;
import java.util.List;

/**
 * App-wide state shared with the Flutter screens, a Kotlin-style singleton
 * ({@code DataModel.Companion.getInstance()}). It holds its observers until they remove
 * themselves.
 */
public class DataModel {
    public static final Companion Companion = new Companion();

    private static final DataModel instance = new DataModel();

    private final List<DataModelObserver> observers = new ArrayList<>();

    public void addObserver(DataModelObserver observer) {
        observers.add(observer);
    }

    public void removeObserver(DataModelObserver observer) {
        observers.remove(observer);
    }

    public static final class Companion {
        public DataModel getInstance() {
            return instance;
        }
    }
}
