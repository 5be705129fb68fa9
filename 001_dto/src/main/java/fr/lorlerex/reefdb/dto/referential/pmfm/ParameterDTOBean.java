/*
 * Holds one parameter as a mutable bean: a code, a name, a description, qualitative and taxonomic
 * flags, a parameter group, a parameter type, a status, a comment and a list of qualitative
 * values. Each setter reads the old value through its getter, stores the new one, then calls the
 * inherited firePropertyChange with the ParameterDTO key, so the old and new values travel
 * together. Nothing here links the flags to the other fields: setQualitative neither fills nor
 * clears qualitativeValues, and setTaxonomic changes nothing else.
 */
package fr.lorlerex.reefdb.dto.referential.pmfm;

import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTO;
import fr.lorlerex.reefdb.dto.AbstractReefDbBean;
import fr.lorlerex.reefdb.dto.ParameterTypeDTO;
import java.util.List;

/**
 * <p>ParameterDTOBean class.</p>
 */
public class ParameterDTOBean extends AbstractReefDbBean implements ParameterDTO {

    private static final long serialVersionUID = 1L;

    protected String code;

    protected String name;

    protected String description;

    /**
     * A primitive flag, so it is false until setQualitative(true) is called. It is stored
     * independently of qualitativeValues, so a bean can be flagged qualitative while its list is
     * null or empty, or unflagged while the list holds values.
     */
    protected boolean qualitative;

    protected boolean taxonomic;

    protected ParameterGroupDTO parameterGroup;

    protected ParameterTypeDTO parameterType;

    protected StatusDTO status;

    protected String comment;

    /**
     * Stays null until setQualitativeValues is called. The getter returns this same list, so edits
     * made through it skip the setter and its change call.
     */
    protected List<QualitativeValueDTO> qualitativeValues;

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public void setCode(String code) {
        String oldValue = getCode();
        this.code = code;
        firePropertyChange(PROPERTY_CODE, oldValue, code);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        String oldValue = getName();
        this.name = name;
        firePropertyChange(PROPERTY_NAME, oldValue, name);
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public void setDescription(String description) {
        String oldValue = getDescription();
        this.description = description;
        firePropertyChange(PROPERTY_DESCRIPTION, oldValue, description);
    }

    @Override
    public boolean isQualitative() {
        return qualitative;
    }

    @Override
    public void setQualitative(boolean qualitative) {
        boolean oldValue = isQualitative();
        this.qualitative = qualitative;
        // The key is PROPERTY_QUALITATIVE, whose value "qualitative" is the bean property name
        // behind isQualitative and setQualitative. A different key would report the change under
        // another property.
        firePropertyChange(PROPERTY_QUALITATIVE, oldValue, qualitative);
    }

    @Override
    public boolean isTaxonomic() {
        return taxonomic;
    }

    @Override
    public void setTaxonomic(boolean taxonomic) {
        boolean oldValue = isTaxonomic();
        this.taxonomic = taxonomic;
        firePropertyChange(PROPERTY_TAXONOMIC, oldValue, taxonomic);
    }

    @Override
    public ParameterGroupDTO getParameterGroup() {
        return parameterGroup;
    }

    @Override
    public void setParameterGroup(ParameterGroupDTO parameterGroup) {
        ParameterGroupDTO oldValue = getParameterGroup();
        this.parameterGroup = parameterGroup;
        firePropertyChange(PROPERTY_PARAMETER_GROUP, oldValue, parameterGroup);
    }

    @Override
    public ParameterTypeDTO getParameterType() {
        return parameterType;
    }

    @Override
    public void setParameterType(ParameterTypeDTO parameterType) {
        ParameterTypeDTO oldValue = getParameterType();
        this.parameterType = parameterType;
        firePropertyChange(PROPERTY_PARAMETER_TYPE, oldValue, parameterType);
    }

    @Override
    public StatusDTO getStatus() {
        return status;
    }

    @Override
    public void setStatus(StatusDTO status) {
        StatusDTO oldValue = getStatus();
        this.status = status;
        firePropertyChange(PROPERTY_STATUS, oldValue, status);
    }

    @Override
    public String getComment() {
        return comment;
    }

    @Override
    public void setComment(String comment) {
        String oldValue = getComment();
        this.comment = comment;
        firePropertyChange(PROPERTY_COMMENT, oldValue, comment);
    }

    @Override
    public List<QualitativeValueDTO> getQualitativeValues() {
        return qualitativeValues;
    }

    @Override
    public void setQualitativeValues(List<QualitativeValueDTO> qualitativeValues) {
        // Captured before the assignment. If the caller passes back the same list instance it got
        // from the getter after editing it, old and new are the same reference, so the call cannot
        // show what changed inside the list.
        List<QualitativeValueDTO> oldValue = getQualitativeValues();
        this.qualitativeValues = qualitativeValues;
        firePropertyChange(PROPERTY_QUALITATIVE_VALUES, oldValue, qualitativeValues);
    }
}
