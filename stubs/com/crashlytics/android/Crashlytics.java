// Stand-in for the Crashlytics kit: a token that is handed to Fabric.with; it reports nothing.
package com.crashlytics.android;

public class Crashlytics {
}
