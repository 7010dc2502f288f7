/*
 * Plain holder for one icon choice: a title, an int type and a drawable resource id, all public
 * and mutable.
 */
package app.broadcast;

/**
 * One launcher icon the user can choose as the app's disguise: its title, the router
 * number of the entry it enables, and the drawable shown for it.
 */
public class IconItem {
    public String title;
    public int type;
    public int iconRes;
}
