package fr.lorlerex.reefdb.ui.swing.content.extraction.list.external;

import fr.lorlerex.reefdb.ui.swing.util.AbstractReefDbUIModel;

/**
 * Model of the dialog that asks for an e-mail address and a file name; Validate makes it
 * modified.
 */
public class ExternalChooseUIModel extends AbstractReefDbUIModel {

    /**
     * Property names fired by the setters, read by the validators and bindings.
     */
    public static final String PROPERTY_EMAIL = "email";

    public static final String PROPERTY_FILE_NAME = "fileName";

    /**
     * Both values stay null until the user types them; callers should read them only when the
     * model is modified.
     */
    private String email;

    private String fileName;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        String oldValue = this.email;
        this.email = email;
        firePropertyChange(PROPERTY_EMAIL, oldValue, email);
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        String oldValue = this.fileName;
        this.fileName = fileName;
        firePropertyChange(PROPERTY_FILE_NAME, oldValue, fileName);
    }
}
