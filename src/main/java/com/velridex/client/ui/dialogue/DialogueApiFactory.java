/*
 * Declares an empty class with no members.
 */
package com.velridex.client.ui.dialogue;

public class DialogueApiFactory {
}
