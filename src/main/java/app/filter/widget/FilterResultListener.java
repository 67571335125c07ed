/*
 * AsyncLoader load callback fixed to FaceMaskData results, adding no members.
 */
package app.filter.widget;

import app.moment.facepanel.AsyncLoader;
import app.moment.model.FaceMaskData;

public interface FilterResultListener extends AsyncLoader.LoadCallback<FaceMaskData> {}
