package com.velridex.client.ui.init;

/**
 * Something that watches the app-wide {@link DataModel} shared with the Flutter screens (each
 * screen's EngineBindings); it has no callbacks yet.
 */
public interface DataModelObserver {
}
