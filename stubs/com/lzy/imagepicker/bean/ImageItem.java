// Stand-in for lzy ImagePicker's picked-image record (library not on Maven Central).
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String path;
}
