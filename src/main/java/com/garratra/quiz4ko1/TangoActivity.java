package com.garratra.quiz4ko1;

/**
 * Screen of one set in word-card mode. It takes the same extras as QuizActivity and, like it,
 * shows the set's name and goes back to the menu at the row it came from.
 */
public class TangoActivity extends QuizActivity {
}
