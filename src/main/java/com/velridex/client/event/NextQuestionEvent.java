/*
 * Carries one correct flag, read through getCorrect; the two-argument constructor keeps only that
 * flag, not the int.
 */
package com.velridex.client.event;

public class NextQuestionEvent {

    public boolean correct;

    public boolean getCorrect() {
        return correct;
    }

    public NextQuestionEvent(boolean correct,int next) {
        this.correct = correct;
    }

    public NextQuestionEvent(boolean correct) {
        this.correct = correct;
    }
}
