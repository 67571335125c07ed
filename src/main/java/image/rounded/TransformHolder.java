package image.rounded;

import g.d.a.p.p.c.f_2;
import g.d.a.p.p.c.k_2;

/**
 * Starts with a new k_2, so transform is non-null right after construction.
 */
public class TransformHolder {

    public f_2 transform;

    public TransformHolder() {
        transform = new k_2();
    }
}
