/*
 * Holds a list of map cards with a few list-wide flags, and offers helpers to count, filter,
 * compare and merge those cards. Gson maps the fields to JSON keys; a card's JSON key "goto" is
 * read into gotoX. update appends another entity's cards and takes its three scalar fields, so one
 * instance grows as later entities are merged into it. CardInfoBean is one card and may carry a
 * nested ProgressBar. It has a strict equals over every field and a looser isEqual, which isEequal
 * uses to compare two card lists position by position. Card times are seconds and are multiplied
 * by 1000 before they become Date values.
 */
package com.pelrotia.pott.core.home.fragment.map.entity;

import com.google.gson.annotations.SerializedName;
import com.pelrotia.pott.common.entity.GotoBean;


import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import app.common.album.StringUtils;
import app.util.TimeUtils;
import app.util.StringBuilderUtil;

public class MapCardDataEntity {
    public boolean is_remain;
    public List<CardInfoBean> list;
    public int next_start;
    public boolean showShareMapButton;

    /**
     * Counts distinct city values by linear search in a scratch list, so the cost grows with the
     * square of the list size. ArrayList.contains matches null, so every card without a city adds
     * at most one entry: cities [A, B, A, null, null] give 3. An empty list gives 0.
     */
    public static int getCityNo(List<CardInfoBean> list) {
        List cities = new ArrayList();
        for (CardInfoBean cardInfoBean : list) {
            if (!cities.contains(cardInfoBean.getCity())) {
                cities.add(cardInfoBean.getCity());
            }
        }
        return cities.size();
    }

    /**
     * Counts distinct card ids with the same linear-search approach as getCityNo. Ids [x, y, x]
     * give 2, and all null ids together count as one.
     */
    public static int getLocationNo(List<CardInfoBean> list) {
        List ids = new ArrayList();
        for (CardInfoBean cardInfoBean : list) {
            if (!ids.contains(cardInfoBean.getId())) {
                ids.add(cardInfoBean.getId());
            }
        }
        return ids.size();
    }

    // Index in the given entity of the item whose id matches this list's first item, else its last index.
    public int findLastSameItemIndex(MapCardDataEntity mapCardDataEntity) {
        // Requires this entity's list to be non-empty and every id in the given list to be
        // non-null, because getList().get(0) and getId().equals are called on each pass. The first
        // match wins: if the given ids are [a, b, c] and this list starts with b, the result is 1.
        // With no match the result is 2. If the given list is empty, the loop never runs and -1
        // comes back without this list being read.
        for (int i = 0; i < mapCardDataEntity.getList().size(); i++) {
            if (mapCardDataEntity.getList().get(i).getId().equals(getList().get(0).getId())) {
                return i;
            }
        }
        return mapCardDataEntity.getList().size() - 1;
    }

    /**
     * The argument must itself be a MapCardDataEntity. equals calls this on the other object so
     * that both sides must agree before any fields are compared.
     */
    public boolean canEqual(Object obj) {
        return obj instanceof MapCardDataEntity;
    }

    /**
     * Two entities are equal when is_remain, next_start, showShareMapButton and the card lists all
     * match. The lists are compared with List.equals, which calls CardInfoBean.equals on each pair
     * in order.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MapCardDataEntity)) {
            return false;
        }
        MapCardDataEntity mapCardDataEntity = (MapCardDataEntity) obj;
        if (!mapCardDataEntity.canEqual(this) || is_remain() != mapCardDataEntity.is_remain() || getNext_start() != mapCardDataEntity.getNext_start() || isShowShareMapButton() != mapCardDataEntity.isShowShareMapButton()) {
            return false;
        }
        List<CardInfoBean> list = getList();
        List<CardInfoBean> otherList = mapCardDataEntity.getList();
        // Two null lists count as equal, and a null list never equals a non-null one.
        return list == null ? otherList == null : list.equals(otherList);
    }

    public List<CardInfoBean> getList() {
        return this.list;
    }

    public int getNext_start() {
        return this.next_start;
    }

    /**
     * Returns a new list of the type-2 cards whose time, converted to milliseconds, falls in the
     * same month as date according to TimeUtils.isSameMonth. The result keeps the order of
     * this.list and is empty when nothing matches. this.list must be non-null, because it is
     * iterated directly.
     */
    public List<CardInfoBean> getSameMonthList(Date date) {
        ArrayList sameMonth = new ArrayList();
        for (CardInfoBean cardInfoBean : this.list) {
            // time is in seconds
            if (cardInfoBean.getType() == 2 && TimeUtils.isSameMonth(date, new Date(cardInfoBean.getTime() * 1000))) {
                sameMonth.add(cardInfoBean);
            }
        }
        return sameMonth;
    }

    /**
     * Works like getSameMonthList but checks the year with TimeUtils.isSameYear, so it returns the
     * type-2 cards from any month of date's year, in list order.
     */
    public List<CardInfoBean> getSameYearList(Date date) {
        ArrayList sameYear = new ArrayList();
        for (CardInfoBean cardInfoBean : this.list) {
            if (cardInfoBean.getType() == 2 && TimeUtils.isSameYear(date, new Date(cardInfoBean.getTime() * 1000))) {
                sameYear.add(cardInfoBean);
            }
        }
        return sameYear;
    }

    /**
     * Folds the same four fields that equals compares, with multiplier 59, so equal entities hash
     * alike. A boolean adds 79 when true and 97 when false, and a null list adds 43. For
     * showShareMapButton the ternary is written in reverse, but it still gives 79 for true.
     */
    public int hashCode() {
        // Example: is_remain false, next_start 20 and showShareMapButton true give ((97 + 59) * 59
        // + 20) * 59 + 79 = 544,196, which is then multiplied by 59 before the list hash is added.
        int result = ((((((is_remain() ? 79 : 97) + 59) * 59) + getNext_start()) * 59) + (!isShowShareMapButton() ? 97 : 79)) * 59;
        List<CardInfoBean> list = getList();
        return result + (list == null ? 43 : list.hashCode());
    }

    /**
     * Returns true when the given entity's cards are a prefix of this entity's cards under the
     * looser CardInfoBean.isEqual. If this list has 5 cards and the other has 3, only positions 0
     * to 2 are checked. An empty other list always returns true. Both lists must be non-null.
     */
    public boolean isEequal(MapCardDataEntity mapCardDataEntity) {
        // A shorter own list can't contain the other list as a prefix, and this check keeps get(i)
        // below in range.
        if (getList().size() < mapCardDataEntity.getList().size()) {
            return false;
        }
        for (int i = 0; i < mapCardDataEntity.getList().size(); i++) {
            if (!getList().get(i).isEqual(mapCardDataEntity.getList().get(i))) {
                return false;
            }
        }
        return true;
    }

    public boolean isShowShareMapButton() {
        return this.showShareMapButton;
    }

    public boolean is_remain() {
        return this.is_remain;
    }

    public void setList(List<CardInfoBean> list) {
        this.list = list;
    }

    public void setNext_start(int next_start) {
        this.next_start = next_start;
    }

    public void setShowShareMapButton(boolean showShareMapButton) {
        this.showShareMapButton = showShareMapButton;
    }

    public void set_remain(boolean is_remain) {
        this.is_remain = is_remain;
    }

    public String toString() {
        StringBuilder builder = StringBuilderUtil.newBuilder("MapCardDataEntity(is_remain=");
        builder.append(is_remain());
        builder.append(", next_start=");
        builder.append(getNext_start());
        builder.append(", showShareMapButton=");
        builder.append(isShowShareMapButton());
        builder.append(", list=");
        builder.append(getList());
        builder.append(")");
        return builder.toString();
    }

    /**
     * Merges the incoming entity into this one. The three scalar fields are overwritten with the
     * incoming values, and the incoming cards are appended after the existing ones, so cards build
     * up in arrival order. Duplicates are not removed.
     */
    public void update(MapCardDataEntity mapCardDataEntity) {
        this.is_remain = mapCardDataEntity.is_remain;
        this.next_start = mapCardDataEntity.next_start;
        this.showShareMapButton = mapCardDataEntity.showShareMapButton;
        // this.list must be non-null and must support addAll. The incoming list must also be
        // non-null, because addAll reads it.
        this.list.addAll(mapCardDataEntity.getList());
    }

    /**
     * One map card as read from JSON. time is in seconds, and type 1 and type 2 are the two values
     * that the enclosing class and getRealTitle check for.
     */
    public static class CardInfoBean {
        public List<String> avatarList;
        public int avatarListShowUi;
        public boolean bgAnimation;
        public String bgColor;
        public String bgImage;
        public boolean buttonAnimation;
        public String buttonBgColor;
        public String buttonTextBgColor;
        public String buttonTitle;
        public boolean canDelete;
        public String city;
        public String content;
        /**
         * goto is a reserved word in Java, so the field is named gotoX and the annotation maps it
         * to the JSON key "goto".
         */
        @SerializedName("goto")
        public GotoBean gotoX;
        public String headTitle;
        public String icon;
        public boolean iconAnimation;
        public String id;
        public boolean isDaKa;
        public double lat;
        public double lng;
        public ProgressBar progressBar;
        public boolean showClientCountryAndCityNum;
        public long time;
        public String title;
        public int type;

        /**
         * Holds two counters, current and max. equals and hashCode use both, so two bars with the
         * same pair are interchangeable in the card comparisons.
         */
        public static class ProgressBar {
            public int current;
            public int max;

            public boolean canEqual(Object obj) {
                return obj instanceof ProgressBar;
            }

            /**
             * Uses the same canEqual handshake as the outer classes. Bars are equal only when max
             * and current both match.
             */
            public boolean equals(Object obj) {
                if (obj == this) {
                    return true;
                }
                if (!(obj instanceof ProgressBar)) {
                    return false;
                }
                ProgressBar progressBar = (ProgressBar) obj;
                return progressBar.canEqual(this) && getMax() == progressBar.getMax() && getCurrent() == progressBar.getCurrent();
            }

            public int getCurrent() {
                return this.current;
            }

            public int getMax() {
                return this.max;
            }

            /**
             * Example: max 10 and current 3 give (10 + 59) * 59 + 3 = 4,074.
             */
            public int hashCode() {
                return getCurrent() + ((getMax() + 59) * 59);
            }

            public void setCurrent(int current) {
                this.current = current;
            }

            public void setMax(int max) {
                this.max = max;
            }

            public String toString() {
                StringBuilder builder = StringBuilderUtil.newBuilder("MapCardDataEntity.CardInfoBean.ProgressBar(max=");
                builder.append(getMax());
                builder.append(", current=");
                builder.append(getCurrent());
                builder.append(")");
                return builder.toString();
            }
        }

        public boolean canEqual(Object obj) {
            return obj instanceof CardInfoBean;
        }

        /**
         * Compares all 25 fields in a fixed order and returns false at the first difference.
         * Strings, lists, gotoX and progressBar are compared null-safely, so two nulls count as
         * equal.
         */
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof CardInfoBean)) {
                return false;
            }
            CardInfoBean cardInfoBean = (CardInfoBean) obj;
            if (!cardInfoBean.canEqual(this)) {
                return false;
            }
            String id = getId();
            String otherId = cardInfoBean.getId();
            // If exactly one id is null, or the two ids differ, the cards are unequal.
            if (id == null ? otherId != null : !id.equals(otherId)) {
                return false;
            }
            if (getType() != cardInfoBean.getType() || isDaKa() != cardInfoBean.isDaKa()) {
                return false;
            }
            String headTitle = getHeadTitle();
            String otherHeadTitle = cardInfoBean.getHeadTitle();
            if (headTitle == null ? otherHeadTitle != null : !headTitle.equals(otherHeadTitle)) {
                return false;
            }
            String icon = getIcon();
            String otherIcon = cardInfoBean.getIcon();
            if (icon == null ? otherIcon != null : !icon.equals(otherIcon)) {
                return false;
            }
            if (isIconAnimation() != cardInfoBean.isIconAnimation()) {
                return false;
            }
            String bgColor = getBgColor();
            String otherBgColor = cardInfoBean.getBgColor();
            if (bgColor == null ? otherBgColor != null : !bgColor.equals(otherBgColor)) {
                return false;
            }
            String bgImage = getBgImage();
            String otherBgImage = cardInfoBean.getBgImage();
            if (bgImage == null ? otherBgImage != null : !bgImage.equals(otherBgImage)) {
                return false;
            }
            if (isBgAnimation() != cardInfoBean.isBgAnimation()) {
                return false;
            }
            String title = getTitle();
            String otherTitle = cardInfoBean.getTitle();
            if (title == null ? otherTitle != null : !title.equals(otherTitle)) {
                return false;
            }
            String content = getContent();
            String otherContent = cardInfoBean.getContent();
            if (content == null ? otherContent != null : !content.equals(otherContent)) {
                return false;
            }
            if (isShowClientCountryAndCityNum() != cardInfoBean.isShowClientCountryAndCityNum()) {
                return false;
            }
            String buttonTitle = getButtonTitle();
            String otherButtonTitle = cardInfoBean.getButtonTitle();
            if (buttonTitle == null ? otherButtonTitle != null : !buttonTitle.equals(otherButtonTitle)) {
                return false;
            }
            if (isButtonAnimation() != cardInfoBean.isButtonAnimation() || isCanDelete() != cardInfoBean.isCanDelete()) {
                return false;
            }
            GotoBean gotoX = getGotoX();
            GotoBean otherGotoX = cardInfoBean.getGotoX();
            if (gotoX == null ? otherGotoX != null : !gotoX.equals(otherGotoX)) {
                return false;
            }
            // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0. This
            // matches the doubleToLongBits folding in hashCode, so equal cards still hash alike
            // for those coordinates.
            if (getTime() != cardInfoBean.getTime() || Double.compare(getLat(), cardInfoBean.getLat()) != 0 || Double.compare(getLng(), cardInfoBean.getLng()) != 0) {
                return false;
            }
            List<String> avatarList = getAvatarList();
            List<String> otherAvatarList = cardInfoBean.getAvatarList();
            if (avatarList == null ? otherAvatarList != null : !avatarList.equals(otherAvatarList)) {
                return false;
            }
            if (getAvatarListShowUi() != cardInfoBean.getAvatarListShowUi()) {
                return false;
            }
            ProgressBar progressBar = getProgressBar();
            ProgressBar otherProgressBar = cardInfoBean.getProgressBar();
            if (progressBar == null ? otherProgressBar != null : !progressBar.equals(otherProgressBar)) {
                return false;
            }
            String city = getCity();
            String otherCity = cardInfoBean.getCity();
            if (city == null ? otherCity != null : !city.equals(otherCity)) {
                return false;
            }
            String buttonTextBgColor = getButtonTextBgColor();
            String otherButtonTextBgColor = cardInfoBean.getButtonTextBgColor();
            if (buttonTextBgColor == null ? otherButtonTextBgColor != null : !buttonTextBgColor.equals(otherButtonTextBgColor)) {
                return false;
            }
            String buttonBgColor = getButtonBgColor();
            String otherButtonBgColor = cardInfoBean.getButtonBgColor();
            if (buttonBgColor == null) {
                if (otherButtonBgColor != null) {
                    return false;
                }
            } else if (!buttonBgColor.equals(otherButtonBgColor)) {
                return false;
            }
            return true;
        }

        public List<String> getAvatarList() {
            return this.avatarList;
        }

        public int getAvatarListShowUi() {
            return this.avatarListShowUi;
        }

        public String getBgColor() {
            return this.bgColor;
        }

        public String getBgImage() {
            return this.bgImage;
        }

        public String getButtonBgColor() {
            return this.buttonBgColor;
        }

        public String getButtonTextBgColor() {
            return this.buttonTextBgColor;
        }

        public String getButtonTitle() {
            return this.buttonTitle;
        }

        public String getCity() {
            return this.city;
        }

        public String getContent() {
            return this.content;
        }

        public GotoBean getGotoX() {
            return this.gotoX;
        }

        public String getHeadTitle() {
            return this.headTitle;
        }

        public String getIcon() {
            return this.icon;
        }

        public String getId() {
            return this.id;
        }

        public double getLat() {
            return this.lat;
        }

        public double getLng() {
            return this.lng;
        }

        public ProgressBar getProgressBar() {
            return this.progressBar;
        }

        /**
         * Chooses the text shown as the card's title. A type-1 card with a headTitle that
         * StringUtils.isEmpty does not treat as empty shows that headTitle. Every other card shows
         * the formatted date of time, or falls back to headTitle (or "" when headTitle is null)
         * when time is 0. Examples: type 1 with headTitle "X" gives "X". Type 2 with headTitle "X"
         * and a non-zero time gives the formatted date. Any type with time 0 and a null headTitle
         * gives "".
         */
        public String getRealTitle() {
            // The non-type-1 branch and the final else branch follow the same time-then-headTitle
            // rule. Only type 1 checks headTitle first.
            if (this.type != 1) {
                if (this.time == 0) {
                    String title = this.headTitle;
                    return title == null ? "" : title;
                }
                // time is in seconds, so it is multiplied by 1000 to get the milliseconds that
                // Date expects.
                return TimeUtils.formatDate(new Date(this.time * 1000));
            } else if (!StringUtils.isEmpty(this.headTitle)) {
                return this.headTitle;
            } else {
                if (this.time == 0) {
                    String title = this.headTitle;
                    return title == null ? "" : title;
                }
                return TimeUtils.formatDate(new Date(this.time * 1000));
            }
        }

        public long getTime() {
            return this.time;
        }

        public String getTitle() {
            return this.title;
        }

        public int getType() {
            return this.type;
        }

        /**
         * Folds the same 25 fields in the same order as equals, with multiplier 59, so equal cards
         * hash alike. A null adds 43, and a boolean adds 79 when true and 97 when false. Integer
         * overflow simply wraps around.
         */
        public int hashCode() {
            String id = getId();
            int result = ((id == null ? 43 : id.hashCode()) + 59) * 59;
            result = (getType() + result) * 59;
            result = result + (isDaKa() ? 79 : 97);
            String headTitle = getHeadTitle();
            result = result * 59 + (headTitle == null ? 43 : headTitle.hashCode());
            String icon = getIcon();
            result = (result * 59 + (icon == null ? 43 : icon.hashCode())) * 59 + (isIconAnimation() ? 79 : 97);
            String bgColor = getBgColor();
            result = result * 59 + (bgColor == null ? 43 : bgColor.hashCode());
            String bgImage = getBgImage();
            result = (result * 59 + (bgImage == null ? 43 : bgImage.hashCode())) * 59 + (isBgAnimation() ? 79 : 97);
            String title = getTitle();
            result = result * 59 + (title == null ? 43 : title.hashCode());
            String content = getContent();
            result = (result * 59 + (content == null ? 43 : content.hashCode())) * 59 + (isShowClientCountryAndCityNum() ? 79 : 97);
            String buttonTitle = getButtonTitle();
            result = ((result * 59 + (buttonTitle == null ? 43 : buttonTitle.hashCode())) * 59 + (isButtonAnimation() ? 79 : 97)) * 59 + (isCanDelete() ? 79 : 97);
            GotoBean gotoX = getGotoX();
            result = result * 59 + (gotoX == null ? 43 : gotoX.hashCode());
            long time = getTime();
            // The long and double fields are reduced to int by XOR-ing their high 32 bits into
            // their low 32 bits, which is the same reduction Long.hashCode and Double.hashCode
            // use.
            long latBits = Double.doubleToLongBits(getLat());
            long lngBits = Double.doubleToLongBits(getLng());
            List<String> avatarList = getAvatarList();
            // avatarListShowUi is added after the final multiply by 59 on this line, so it takes
            // the next slot in the fold just like the other fields.
            result = ((((result * 59 + (int) (time ^ (time >>> 32))) * 59 + (int) (latBits ^ (latBits >>> 32))) * 59 + (int) (lngBits ^ (lngBits >>> 32))) * 59 + (avatarList == null ? 43 : avatarList.hashCode())) * 59;
            result = getAvatarListShowUi() + result;
            ProgressBar progressBar = getProgressBar();
            result = result * 59 + (progressBar == null ? 43 : progressBar.hashCode());
            String city = getCity();
            result = result * 59 + (city == null ? 43 : city.hashCode());
            String buttonTextBgColor = getButtonTextBgColor();
            result = result * 59 + (buttonTextBgColor == null ? 43 : buttonTextBgColor.hashCode());
            String buttonBgColor = getButtonBgColor();
            return result * 59 + (buttonBgColor != null ? buttonBgColor.hashCode() : 43);
        }

        public boolean isBgAnimation() {
            return this.bgAnimation;
        }

        public boolean isButtonAnimation() {
            return this.buttonAnimation;
        }

        public boolean isCanDelete() {
            return this.canDelete;
        }

        public boolean isDaKa() {
            return this.isDaKa;
        }

        /**
         * A looser match than equals. It checks the type, the six booleans and id, headTitle,
         * icon, bgColor, bgImage, content, buttonTitle, gotoX, progressBar, buttonTextBgColor,
         * buttonBgColor and city. It skips title, time, lat, lng, avatarList and avatarListShowUi,
         * so two cards that differ only in those fields still match. Objects.equals makes every
         * object check null-safe.
         */
        public boolean isEqual(CardInfoBean cardInfoBean) {
            if (getType() != cardInfoBean.getType() || isDaKa() != cardInfoBean.isDaKa() || isIconAnimation() != cardInfoBean.isIconAnimation() || isBgAnimation() != cardInfoBean.isBgAnimation() || isShowClientCountryAndCityNum() != cardInfoBean.isShowClientCountryAndCityNum() || isButtonAnimation() != cardInfoBean.isButtonAnimation() || isCanDelete() != cardInfoBean.isCanDelete() || !Objects.equals(getId(), cardInfoBean.getId()) || !Objects.equals(getHeadTitle(), cardInfoBean.getHeadTitle()) || !Objects.equals(getIcon(), cardInfoBean.getIcon()) || !Objects.equals(getBgColor(), cardInfoBean.getBgColor()) || !Objects.equals(getBgImage(), cardInfoBean.getBgImage()) || !Objects.equals(getContent(), cardInfoBean.getContent()) || !Objects.equals(getButtonTitle(), cardInfoBean.getButtonTitle()) || !Objects.equals(getGotoX(), cardInfoBean.getGotoX()) || !Objects.equals(getProgressBar(), cardInfoBean.getProgressBar()) || !Objects.equals(getButtonTextBgColor(), cardInfoBean.getButtonTextBgColor()) || !Objects.equals(getButtonBgColor(), cardInfoBean.getButtonBgColor()) || !Objects.equals(getCity(), cardInfoBean.getCity())) {
                return false;
            }
            return true;
        }

        public boolean isIconAnimation() {
            return this.iconAnimation;
        }

        public boolean isShowClientCountryAndCityNum() {
            return this.showClientCountryAndCityNum;
        }

        public void setAvatarList(List<String> avatarList) {
            this.avatarList = avatarList;
        }

        public void setAvatarListShowUi(int avatarListShowUi) {
            this.avatarListShowUi = avatarListShowUi;
        }

        public void setBgAnimation(boolean bgAnimation) {
            this.bgAnimation = bgAnimation;
        }

        public void setBgColor(String bgColor) {
            this.bgColor = bgColor;
        }

        public void setBgImage(String bgImage) {
            this.bgImage = bgImage;
        }

        public void setButtonAnimation(boolean buttonAnimation) {
            this.buttonAnimation = buttonAnimation;
        }

        public void setButtonBgColor(String buttonBgColor) {
            this.buttonBgColor = buttonBgColor;
        }

        public void setButtonTextBgColor(String buttonTextBgColor) {
            this.buttonTextBgColor = buttonTextBgColor;
        }

        public void setButtonTitle(String buttonTitle) {
            this.buttonTitle = buttonTitle;
        }

        public void setCanDelete(boolean canDelete) {
            this.canDelete = canDelete;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setDaKa(boolean isDaKa) {
            this.isDaKa = isDaKa;
        }

        public void setGotoX(GotoBean gotoBean) {
            this.gotoX = gotoBean;
        }

        public void setHeadTitle(String headTitle) {
            this.headTitle = headTitle;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setIconAnimation(boolean iconAnimation) {
            this.iconAnimation = iconAnimation;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public void setProgressBar(ProgressBar progressBar) {
            this.progressBar = progressBar;
        }

        public void setShowClientCountryAndCityNum(boolean showClientCountryAndCityNum) {
            this.showClientCountryAndCityNum = showClientCountryAndCityNum;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Lists every field in the same order that equals compares them. Nested gotoX and
         * progressBar use their own toString, and null fields print as "null".
         */
        public String toString() {
            StringBuilder builder = StringBuilderUtil.newBuilder("MapCardDataEntity.CardInfoBean(id=");
            builder.append(getId());
            builder.append(", type=");
            builder.append(getType());
            builder.append(", isDaKa=");
            builder.append(isDaKa());
            builder.append(", headTitle=");
            builder.append(getHeadTitle());
            builder.append(", icon=");
            builder.append(getIcon());
            builder.append(", iconAnimation=");
            builder.append(isIconAnimation());
            builder.append(", bgColor=");
            builder.append(getBgColor());
            builder.append(", bgImage=");
            builder.append(getBgImage());
            builder.append(", bgAnimation=");
            builder.append(isBgAnimation());
            builder.append(", title=");
            builder.append(getTitle());
            builder.append(", content=");
            builder.append(getContent());
            builder.append(", showClientCountryAndCityNum=");
            builder.append(isShowClientCountryAndCityNum());
            builder.append(", buttonTitle=");
            builder.append(getButtonTitle());
            builder.append(", buttonAnimation=");
            builder.append(isButtonAnimation());
            builder.append(", canDelete=");
            builder.append(isCanDelete());
            builder.append(", gotoX=");
            builder.append(getGotoX());
            builder.append(", time=");
            builder.append(getTime());
            builder.append(", lat=");
            builder.append(getLat());
            builder.append(", lng=");
            builder.append(getLng());
            builder.append(", avatarList=");
            builder.append(getAvatarList());
            builder.append(", avatarListShowUi=");
            builder.append(getAvatarListShowUi());
            builder.append(", progressBar=");
            builder.append(getProgressBar());
            builder.append(", city=");
            builder.append(getCity());
            builder.append(", buttonTextBgColor=");
            builder.append(getButtonTextBgColor());
            builder.append(", buttonBgColor=");
            builder.append(getButtonBgColor());
            builder.append(")");
            return builder.toString();
        }
    }
}
