/*
 * Builds new instances of a stored class through reflection. With no bitmap config, the public
 * no-argument constructor is used. Otherwise a public constructor taking a single Bitmap.Config is
 * looked up and called with that config.
 */
package app.image.decode;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Creates instances via reflection, passing the bitmap config to the constructor when one is set.
 */
public class ReflectiveProvider<T> implements Provider<T> {
    public final Class<? extends T> clazz;
    public final Bitmap.Config config;

    public ReflectiveProvider(@NonNull Class<? extends T> clazz) {
        this.clazz = clazz;
        // Config is always null from this constructor, so create() takes the no-argument path.
        this.config = null;
    }

    @NonNull
    public T create() throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        T instance;
        if (config == null) {
            instance = clazz.newInstance();
        } else {
            // Throws NoSuchMethodException if the class has no public constructor taking only a
            // Bitmap.Config.
            Constructor<? extends T> constructor = clazz.getConstructor(Bitmap.Config.class);
            instance = constructor.newInstance(config);
        }
        return instance;
    }
}
