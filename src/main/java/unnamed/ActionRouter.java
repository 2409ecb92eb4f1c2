/*
 * Sets one inset type on the platform builder inherited from BaseRouter, converting the int type
 * through InsetTypes and the value through InsetsInfo.
 */
package unnamed;

public class ActionRouter extends BaseRouter {
    @Override
    public void setInsets(int i, InsetsInfo insetsInfo) {
        WindowInsetsApi.setInsets(platformBuilder, InsetTypes.of(i), insetsInfo.getInsets());
    }

    public ActionRouter() {
    }

    public ActionRouter(WindowInsetsCompat windowInsetsCompat) {
        super(windowInsetsCompat);
    }
}
