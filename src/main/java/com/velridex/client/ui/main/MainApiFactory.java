package com.velridex.client.ui.main;

/**
 * Empty class that declares no fields or methods.
 */
public class MainApiFactory {
}
