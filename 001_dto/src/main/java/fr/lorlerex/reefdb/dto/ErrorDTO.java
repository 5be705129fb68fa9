package fr.lorlerex.reefdb.dto;

/**
 * <p>ErrorDTO interface.</p>
 */
public interface ErrorDTO extends ReefDbBean {

    /**
     * Bean property key for getMessage and setMessage.
     */
    String PROPERTY_MESSAGE = "message";

    /**
     * Bean property key for getPropertyName and setPropertyName.
     */
    String PROPERTY_PROPERTY_NAME = "propertyName";

    /**
     * Bean property key for isError and setError.
     */
    String PROPERTY_ERROR = "error";

    /**
     * Bean property key for isWarning and setWarning.
     */
    String PROPERTY_WARNING = "warning";

    /**
     * propertyName is free text here; nothing checks it against a PROPERTY_* key.
     */
    String getMessage();

    void setMessage(String message);

    String getPropertyName();

    void setPropertyName(String propertyName);

    /**
     * Error and warning are independent flags. Both may be true or both false, since neither
     * setter clears the other.
     */
    boolean isError();

    void setError(boolean error);

    boolean isWarning();

    void setWarning(boolean warning);
}
