/*
 * Maps the setting switch type codes 1 through 6 to constants, and each constant has its own
 * isOpen override. Every override returns true only for 0, so a switch value of 0 reads as open
 * and 1 or any other number reads as closed. Because the rule lives in each constant, one type can
 * change its encoding without affecting the others.
 */
package com.pelrotia.pott.core.setting.fragment.main.entity;

public enum SettingSwitchType {
    ALL_SWITCH(1) {
        @Override // com.pelrotia.pott.core.setting.fragment.main.entity.SettingSwitchType
        public boolean isOpen(int switchValue) {
            return switchValue == 0;
        }
    },
    LIKE_SWITCH(2) {
        @Override // com.pelrotia.pott.core.setting.fragment.main.entity.SettingSwitchType
        public boolean isOpen(int switchValue) {
            return switchValue == 0;
        }
    },
    COMMENT_SWITCH(3) {
        @Override // com.pelrotia.pott.core.setting.fragment.main.entity.SettingSwitchType
        public boolean isOpen(int switchValue) {
            return switchValue == 0;
        }
    },
    FANS_SWITCH(4) {
        @Override // com.pelrotia.pott.core.setting.fragment.main.entity.SettingSwitchType
        public boolean isOpen(int switchValue) {
            return switchValue == 0;
        }
    },
    LABEL_SWITCH(5) {
        @Override // com.pelrotia.pott.core.setting.fragment.main.entity.SettingSwitchType
        public boolean isOpen(int switchValue) {
            return switchValue == 0;
        }
    },
    PUBLISH_SWITCH(6) {
        @Override // com.pelrotia.pott.core.setting.fragment.main.entity.SettingSwitchType
        public boolean isOpen(int switchValue) {
            return switchValue == 0;
        }
    };
    
    /**
     * The codes 1 to 6 are distinct, so a search of values() by code finds at most one constant; a
     * code outside that range matches none.
     */
    public int type;

    SettingSwitchType(int type) {
        this.type = type;
    }

    public int getType() {
        return this.type;
    }

    /**
     * Abstract, so every constant must supply a body; adding a constant without one fails to
     * compile.
     */
    public abstract boolean isOpen(int switchValue);
}
