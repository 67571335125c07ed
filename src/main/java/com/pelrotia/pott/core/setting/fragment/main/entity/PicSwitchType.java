/*
 * Maps the picture switch type codes 1 and 2 to constants whose isOpen interprets a raw switch
 * value. Both constants treat 0 as open and any other value, such as 1, as closed.
 */
package com.pelrotia.pott.core.setting.fragment.main.entity;

public enum PicSwitchType {
    REMOVE_WATER_MARK(1) {
        @Override // com.pelrotia.pott.core.setting.fragment.main.entity.PicSwitchType
        public boolean isOpen(int switchValue) {
            return switchValue == 0;
        }
    },
    NOT_ALLOW_OTHER_SAVE(2) {
        @Override // com.pelrotia.pott.core.setting.fragment.main.entity.PicSwitchType
        public boolean isOpen(int switchValue) {
            return switchValue == 0;
        }
    };
    
    public int type;

    PicSwitchType(int type) {
        this.type = type;
    }

    public int getType() {
        return this.type;
    }

    /**
     * Abstract, so a new constant cannot compile unless it defines its own rule.
     */
    public abstract boolean isOpen(int switchValue);
}
