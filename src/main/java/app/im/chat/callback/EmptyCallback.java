package app.im.chat.callback;

import q.a.a.e_2;

/**
 * Its only method does nothing; share INSTANCE instead of making new ones.
 */
public final class EmptyCallback implements e_2.a_2 {

    public static final EmptyCallback INSTANCE;

    private EmptyCallback() {}

    @Override
    public final void a() {
    }

    static {
        INSTANCE = new EmptyCallback();
    }
}
