/*
 * A one-field message that carries a menu item id.
 */
package unnamed;

/** EventBus message: show the drawer section with this menu id. */
public final class SelectMenuEvent {
    public final int menuId;

    public SelectMenuEvent(int menuId) {
        this.menuId = menuId;
    }
}
