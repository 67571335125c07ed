/*
 * Abstract subclass of Image.Plane that adds no members of its own.
 */
package app;

import android.media.Image;

public abstract class PlaneBase extends Image.Plane
{
}
