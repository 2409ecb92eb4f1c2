/*
 * Immutable carrier from ContactDialog.send to showResult. All four fields are kept so a failed
 * send can be refilled into a new dialog, and showResult leaves out any field that is null.
 */
package unnamed;

/** Bus message: the contact form's message was sent (successful) or refused, with the fields it carried. */
public final class ContactResultEvent {
    public final boolean successful;
    public final String festival;
    public final String name;
    public final String email;
    public final String content;

    public ContactResultEvent(boolean successful, String festival, String name, String email, String content) {
        this.successful = successful;
        this.festival = festival;
        this.name = name;
        this.email = email;
        this.content = content;
    }
}
