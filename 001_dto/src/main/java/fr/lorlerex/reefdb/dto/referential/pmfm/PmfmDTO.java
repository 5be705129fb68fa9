package fr.lorlerex.reefdb.dto.referential.pmfm;

import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTO;
import fr.lorlerex.reefdb.dto.CommentAware;
import fr.lorlerex.reefdb.dto.ReefDbBean;
import fr.lorlerex.reefdb.dto.referential.UnitDTO;
import java.util.List;

/**
 * <p>PmfmDTO interface.</p>
 */
public interface PmfmDTO extends ReefDbBean, CommentAware {

    /**
     * Bean property key for getName and setName.
     */
    String PROPERTY_NAME = "name";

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
     * Bean property key for getStatus and setStatus.
     */
    String PROPERTY_STATUS = "status";

    /**
     * Bean property key for getComment and setComment.
     */
    String PROPERTY_COMMENT = "comment";

    /**
     * Bean property key for getQualitativeValues and setQualitativeValues.
     */
    String PROPERTY_QUALITATIVE_VALUES = "qualitativeValues";

    /**
     * Each PROPERTY_ constant equals the bean property name of its getter, so a listener
     * registered for one of them hears only that setter.
     */
    String getName();

    void setName(String name);

    ParameterDTO getParameter();

    void setParameter(ParameterDTO parameter);

    MatrixDTO getMatrix();

    void setMatrix(MatrixDTO matrix);

    FractionDTO getFraction();

    void setFraction(FractionDTO fraction);

    MethodDTO getMethod();

    void setMethod(MethodDTO method);

    /**
     * UnitDTO comes from the referential package. The parameter, matrix, fraction and method types
     * sit in this pmfm package.
     */
    UnitDTO getUnit();

    void setUnit(UnitDTO unit);

    StatusDTO getStatus();

    void setStatus(StatusDTO status);

    String getComment();

    void setComment(String comment);

    List<QualitativeValueDTO> getQualitativeValues();

    void setQualitativeValues(List<QualitativeValueDTO> qualitativeValues);
}
