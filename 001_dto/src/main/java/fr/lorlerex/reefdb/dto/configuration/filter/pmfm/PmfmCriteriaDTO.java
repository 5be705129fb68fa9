package fr.lorlerex.reefdb.dto.configuration.filter.pmfm;

import fr.lorlerex.reefdb.dto.configuration.filter.FilterCriteriaDTO;
import fr.lorlerex.reefdb.dto.referential.UnitDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.FractionDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.MatrixDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.MethodDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.ParameterDTO;

/**
 * <p>PmfmCriteriaDTO interface.</p>
 */
public interface PmfmCriteriaDTO extends FilterCriteriaDTO {

    /**
     * Bean property key for getParameter and setParameter.
     */
    String PROPERTY_PARAMETER = "parameter";

    /**
     * Bean property key for getMatrix and setMatrix.
     */
    String PROPERTY_MATRIX = "matrix";

    /**
     * Bean property key for getFraction and setFraction.
     */
    String PROPERTY_FRACTION = "fraction";

    /**
     * Bean property key for getMethod and setMethod.
     */
    String PROPERTY_METHOD = "method";

    /**
     * Bean property key for getUnit and setUnit.
     */
    String PROPERTY_UNIT = "unit";

    /**
     * Parameter, matrix, fraction, method and unit are five independent criteria, each with its
     * own key. Nothing here requires them to be set together or to agree with each other.
     */
    ParameterDTO getParameter();

    void setParameter(ParameterDTO parameter);

    MatrixDTO getMatrix();

    void setMatrix(MatrixDTO matrix);

    FractionDTO getFraction();

    void setFraction(FractionDTO fraction);

    MethodDTO getMethod();

    void setMethod(MethodDTO method);

    /**
     * Unit comes from the referential package, unlike the other four, which come from
     * referential.pmfm.
     */
    UnitDTO getUnit();

    void setUnit(UnitDTO unit);
}
