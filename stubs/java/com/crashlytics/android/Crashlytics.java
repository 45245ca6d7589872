// Stand-in for the Crashlytics kit: no crash reporting service is reachable here.
package com.crashlytics.android;

public class Crashlytics {
}
