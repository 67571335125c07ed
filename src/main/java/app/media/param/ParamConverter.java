package app.media.param;

/**
 * Turns the recorder's flash setting into the state the recorder engine takes.
 */
public final class ParamConverter {
    public static final int FLASH_OFF = 0;
    public static final int FLASH_ON = 1;
    public static final int FLASH_AUTO = 2;

    private ParamConverter() {
    }

    /** 0 off, 1 on, 2 auto (the engine uses the same states); anything else is off. */
    public static int convert(int flashMode) {
        switch (flashMode) {
            case FLASH_ON:
                return FLASH_ON;
            case FLASH_AUTO:
                return FLASH_AUTO;
            default:
                return FLASH_OFF;
        }
    }
}
