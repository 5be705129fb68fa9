package fr.lorlerex.reefdb.dto.referential.pmfm;

import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTO;
import fr.lorlerex.reefdb.dto.CommentAware;
import fr.lorlerex.reefdb.dto.ParameterTypeDTO;
import fr.lorlerex.reefdb.dto.ReefDbBean;
import java.util.List;

/**
 * <p>ParameterDTO interface.</p>
 */
public interface ParameterDTO extends ReefDbBean, CommentAware {

    /**
     * Bean property key for getCode and setCode.
     */
    String PROPERTY_CODE = "code";

    /**
     * Bean property key for getName and setName.
     */
    String PROPERTY_NAME = "name";

    /**
     * Bean property key for getDescription and setDescription.
     */
    String PROPERTY_DESCRIPTION = "description";

    /**
     * Bean property key for isQualitative and setQualitative.
     */
    String PROPERTY_QUALITATIVE = "qualitative";

    /**
     * Bean property key for isTaxonomic and setTaxonomic.
     */
    String PROPERTY_TAXONOMIC = "taxonomic";

    /**
     * Bean property key for getParameterGroup and setParameterGroup.
     */
    String PROPERTY_PARAMETER_GROUP = "parameterGroup";

    /**
     * Bean property key for getParameterType and setParameterType.
     */
    String PROPERTY_PARAMETER_TYPE = "parameterType";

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
     * Each accessor pairs with a PROPERTY_ key above. For example, isQualitative maps to
     * "qualitative" and getQualitativeValues maps to "qualitativeValues". Renaming one without the
     * other breaks listeners registered by key.
     */
    String getCode();

    void setCode(String code);

    String getName();

    void setName(String name);

    String getDescription();

    void setDescription(String description);

    /**
     * The qualitative and taxonomic flags are independent primitives. Nothing in this type keeps
     * them from both being true, or both false.
     */
    boolean isQualitative();

    void setQualitative(boolean qualitative);

    boolean isTaxonomic();

    void setTaxonomic(boolean taxonomic);

    ParameterGroupDTO getParameterGroup();

    void setParameterGroup(ParameterGroupDTO parameterGroup);

    ParameterTypeDTO getParameterType();

    void setParameterType(ParameterTypeDTO parameterType);

    StatusDTO getStatus();

    void setStatus(StatusDTO status);

    String getComment();

    void setComment(String comment);

    /**
     * This list is held regardless of isQualitative(). The type does not tie the list to the flag.
     */
    List<QualitativeValueDTO> getQualitativeValues();

    void setQualitativeValues(List<QualitativeValueDTO> qualitativeValues);
}
