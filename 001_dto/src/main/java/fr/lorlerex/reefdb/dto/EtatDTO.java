package fr.lorlerex.reefdb.dto;

/**
 * <p>EtatDTO interface.</p>
 *
 */
public interface EtatDTO extends ReefDbBean {
    /**
     * Bean property key for getName and setName; keep it equal to "name".
     */
    String PROPERTY_NAME = "name";
	/**
	 * <p>Getter for the field <code>name</code>.</p>
	 *
	 * @return a {@link java.lang.String} object.
	 */
	String getName();

	/**
	 * <p>Setter for the field <code>name</code>.</p>
	 *
	 * @param name a {@link java.lang.String} object.
	 */
	void setName(String name);
}
