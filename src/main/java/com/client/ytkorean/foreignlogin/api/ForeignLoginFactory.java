package com.client.ytkorean.foreignlogin.api;

/**
 * Empty class with no fields, constructors or methods declared.
 */
public class ForeignLoginFactory {
}
