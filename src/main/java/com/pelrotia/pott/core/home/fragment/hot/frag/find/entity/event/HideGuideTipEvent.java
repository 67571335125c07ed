package com.pelrotia.pott.core.home.fragment.hot.frag.find.entity.event;

/**
 * 隐藏Find页的引导
 */
public class HideGuideTipEvent {
}
