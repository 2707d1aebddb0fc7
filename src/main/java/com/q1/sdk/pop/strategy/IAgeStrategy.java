/*
 * Strategy with resume, show and hide hooks for the age pop-up.
 */
package com.q1.sdk.pop.strategy;

/**
 * When the age-rating pop-up is shown.
 */
public interface IAgeStrategy {
    void onResume();

    void showAge();

    void hideAge();
}
