package fr.lorlerex.reefdb.dto.referential;

import fr.lorlerex.reefdb.dto.ReefDbBean;

/**
 * <p>TaxonomicLevelDTO interface.</p>
 */
public interface TaxonomicLevelDTO extends ReefDbBean {

    /**
     * Bean property key for getCode and setCode.
     */
    String PROPERTY_CODE = "code";

    /**
     * Bean property key for getName and setName.
     */
    String PROPERTY_NAME = "name";

    /**
     * Bean property key for getNumber and setNumber.
     */
    String PROPERTY_NUMBER = "number";

    String getCode();

    void setCode(String code);

    String getName();

    void setName(String name);

    /**
     * This is boxed, so it may be null. Unlike the String number on MethodDTO, this value is
     * numeric.
     */
    Integer getNumber();

    void setNumber(Integer number);
}
