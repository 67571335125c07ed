package app.platform.base;

import app.jalnovan.main.feature.AppGlobals;

/**
 * The app's globals under the name AppContextHolder: every member is AppGlobals' own.
 */
public class AppContextHolder extends AppGlobals {
}
