package com.cyradex.liberte.activity.models;

/**
 * One entry of the side menu: its group, its label and its art, colour and header picture.
 */
public class MenuItem {

    /**
     * The menu groups in menu order. A group's value N is the position N-1 in the categories
     * resource arrays and the row id of its stored Category.
     */
    public enum MenuItemGroup {
        /**
         * Values run 1 to 29 without gaps; inserting or moving a constant shifts the Category row
         * ids and drawer rows it is matched with.
         */
        alaune(1), contrechamp(2), dilem(3), actualite(4), radar(5), international(6), economie(7),
        sports(8), culture(9), entretiens(10), contribution(11), enquete(12), edito(13), actualger(14),
        envir(15), tic(16), hist(17), magazine(18), adila(19), yasmine(20), foot(21), auto(22),
        reportage(23), event(24), dossier(25), favoris(26), contact(27), aboutus(28), autres(29);

        private final int value;

        MenuItemGroup(int value) {
            this.value = value;
        }

        /**
         * Also the drawer list position of the group, since the header row takes position 0.
         */
        public int getValue() {
            return value;
        }
    }

    private MenuItemGroup id;
    private String name;
    private boolean isSubCateg;
    private int drawable;
    private int color;
    private int headerDrawable;

    public MenuItem(MenuItemGroup id, String name, boolean isSubCateg, int drawable, int color, int headerDrawable) {
        this.id = id;
        this.name = name;
        this.isSubCateg = isSubCateg;
        this.drawable = drawable;
        this.color = color;
        this.headerDrawable = headerDrawable;
    }

    public MenuItemGroup getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSubCateg() {
        return isSubCateg;
    }

    /**
     * Icon drawable resource id.
     */
    public int getDrawable() {
        return drawable;
    }

    /**
     * Colour value (not a resource id).
     */
    public int getColor() {
        return color;
    }

    /**
     * Header drawable resource id.
     */
    public int getHeaderDrawable() {
        return headerDrawable;
    }
}
