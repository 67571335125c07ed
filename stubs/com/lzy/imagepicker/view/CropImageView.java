// Stand-in for lzy ImagePicker's crop view: only its crop-shape option is used (library not on Maven Central).
package com.lzy.imagepicker.view;

public class CropImageView {
    public enum Style {
        RECTANGLE,
        CIRCLE
    }
}
