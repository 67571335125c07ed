// Stand-in for Stetho's ArrayListAccumulator (Stetho jars not served here): an ArrayList that accumulates items.
package com.facebook.stetho.common;

import java.util.ArrayList;

public class ArrayListAccumulator<E> extends ArrayList<E> {
}
