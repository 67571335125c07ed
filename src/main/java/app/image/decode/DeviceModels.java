/*
 * Lists device model strings, currently one, in the static unsupportedModels array filled at class
 * load.
 */
package app.image.decode;

public class DeviceModels {
    public static String[] unsupportedModels;

    static {
        String[] models = new String[]{"vivo Y37A"};
        unsupportedModels = new String[]{
                "ONEPLUS A6010"
        };
    }

}
