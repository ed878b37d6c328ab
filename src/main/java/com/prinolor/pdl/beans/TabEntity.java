package com.prinolor.pdl.beans;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * An immutable tab description for the FlycoTabLayout tab bar: a title plus resource ids for the
 * normal and selected icons. The CustomTabEntity methods delegate to the plain getters.
 */
public final class TabEntity implements CustomTabEntity {
    private final String title;
    private final int normalIcon;
    private final int selectedIcon;

    public TabEntity(String title, int normalIcon, int selectedIcon) {
        this.title = title;
        this.normalIcon = normalIcon;
        this.selectedIcon = selectedIcon;
    }

    public final int getNormalIcon() {
        return this.normalIcon;
    }

    public final int getSelectedIcon() {
        return this.selectedIcon;
    }

    @Override
    public int getTabSelectedIcon() {
        return getSelectedIcon();
    }

    @Override
    public String getTabTitle() {
        return this.title;
    }

    @Override
    public int getTabUnselectedIcon() {
        // The unselected icon the tab layout asks for is the normalIcon passed to the constructor.
        return getNormalIcon();
    }

    public final String getTitle() {
        return this.title;
    }
}
