/*
 * Holds a top card tip's title, description, icon resource id and button text; Lombok adds
 * accessors and an all-fields constructor.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.location.entity;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class TopCardTipData {


    public String title;
    public String desc;
    public int tipIconResId;

    //按钮字
    public String buttonText;
}
