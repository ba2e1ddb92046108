/*
 * Declares an empty public utility class with no fields or methods.
 */
package com.client.ytkorean.module_experience.utils;

public class NotificationsUtils {
}
