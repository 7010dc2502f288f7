/*
 * Plain mutable holder of one row's values; icon, included and excluded are drawable resource ids.
 */
package vip;

/**
 * One row of the VIP comparison list: feature icon and text, and the marks shown in the
 * premium ("included") and basic ("excluded") columns.
 */
public class SettingsItem {
    public int icon;
    public String text;
    public int included;
    public int excluded;
}
