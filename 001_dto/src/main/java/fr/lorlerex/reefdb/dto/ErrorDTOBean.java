/*
 * Observable bean carrying a message, the name of the property it is about, and error and warning
 * flags, with each change announced under its interface key.
 */
package fr.lorlerex.reefdb.dto;

/**
 * <p>ErrorDTOBean class.</p>
 */
public class ErrorDTOBean extends AbstractReefDbBean implements ErrorDTO {

    private static final long serialVersionUID = 1L;

    protected String message;

    protected String propertyName;

    /**
     * error and warning are separate primitives, both false on a new bean. Nothing stops both
     * being true or both being false, so readers must check each flag.
     */
    protected boolean error;

    protected boolean warning;

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public void setMessage(String message) {
        String oldValue = getMessage();
        this.message = message;
        firePropertyChange(PROPERTY_MESSAGE, oldValue, message);
    }

    @Override
    public String getPropertyName() {
        return propertyName;
    }

    @Override
    public void setPropertyName(String propertyName) {
        String oldValue = getPropertyName();
        this.propertyName = propertyName;
        firePropertyChange(PROPERTY_PROPERTY_NAME, oldValue, propertyName);
    }

    @Override
    public boolean isError() {
        return error;
    }

    @Override
    public void setError(boolean error) {
        // The previous flag is captured before assignment, so listeners receive the transition,
        // for example false to true.
        boolean oldValue = isError();
        this.error = error;
        firePropertyChange(PROPERTY_ERROR, oldValue, error);
    }

    @Override
    public boolean isWarning() {
        return warning;
    }

    @Override
    public void setWarning(boolean warning) {
        boolean oldValue = isWarning();
        this.warning = warning;
        firePropertyChange(PROPERTY_WARNING, oldValue, warning);
    }
}
