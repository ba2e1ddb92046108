/*
 * Holds no state; the path passed to the constructor is not stored.
 */
package com.velridex.client.event;

public class SaveByUUIDEvent {

    public SaveByUUIDEvent(String path){

    }
}
