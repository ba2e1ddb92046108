/*
 * Declares an empty public class with no fields, methods or constructors of its own.
 */
package com.velridex.client.net;

public class ServiceCode {
}
