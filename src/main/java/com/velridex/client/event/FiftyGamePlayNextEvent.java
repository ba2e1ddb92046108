/*
 * A class with no fields or methods; an instance carries only its type.
 */
package com.velridex.client.event;

public class FiftyGamePlayNextEvent {
}
