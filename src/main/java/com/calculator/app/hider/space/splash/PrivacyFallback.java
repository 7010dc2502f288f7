/*
 * Uses the base splash unchanged, so after the delay it opens router activity class 1.
 */
package com.calculator.app.hider.space.splash;

public class PrivacyFallback extends PrivacySplashActivity {
}
