/*
 * Callbacks a question page uses to add a point to either score and to end the test.
 */
package ru.renteno.app.braintest;

import ru.renteno.app.tests.sharedlibrary.PageNavigator;

public interface AnswerListener extends PageNavigator {

	void onLeftAnswer();

	void onRightAnswer();

	void finishTest();

}
