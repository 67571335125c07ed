package app.startup.helper;

import app.jalnovan.main.feature.AppGlobals;

/**
 * The app's globals under the name AppContext: every member is AppGlobals' own.
 */
public class AppContext extends AppGlobals {
}
