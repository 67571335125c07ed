package app.main.code.feature.photo.data;

import com.pelrotia.pott.core.mine.data.PhotoInfoBean;

import java.util.Objects;

/**
 * A selected photo with its position in the album grid. Equality goes by the photo alone, so a
 * probe built with any position finds the entry of the same photo.
 */
public class PositionedPhoto {

    public int position;

    public PhotoInfoBean bean;

    public PositionedPhoto(int position, PhotoInfoBean bean) {
        this.position = position;
        this.bean = bean;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof PositionedPhoto && Objects.equals(bean, ((PositionedPhoto) o).bean);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(bean);
    }
}
