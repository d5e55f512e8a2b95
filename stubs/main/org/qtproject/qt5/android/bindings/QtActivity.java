// Stand-in for Qt's activity: the Qt runtime it loads is a host not rebuilt here.
package org.qtproject.qt5.android.bindings;

/**
 * Empty here, unlike Qt's class, which loads the Qt runtime.
 */
public class QtActivity extends android.app.Activity {
}
