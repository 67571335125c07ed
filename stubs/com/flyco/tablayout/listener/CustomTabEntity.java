// Stand-in for FlycoTabLayout's tab entry type (library not on Maven Central).
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
