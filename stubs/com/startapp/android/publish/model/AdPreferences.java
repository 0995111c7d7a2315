// Stand-in for StartApp's ad preferences: the launcher passes an empty one to the splash.
package com.startapp.android.publish.model;

public class AdPreferences {
}
