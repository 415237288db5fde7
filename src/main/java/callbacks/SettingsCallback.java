/*
 * Two setters, each handed the complete text of one label.
 */
package callbacks;

/** What the settings dialogs write back into the settings screen: the orientation and delay labels. */
public interface SettingsCallback {
    void setValueText(String text);

    void setDelayText(String text);
}
