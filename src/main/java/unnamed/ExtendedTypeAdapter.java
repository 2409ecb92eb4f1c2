/*
 * A final subclass of BaseModel that declares no members of its own.
 */
package unnamed;

public final class ExtendedTypeAdapter extends BaseModel {
}
