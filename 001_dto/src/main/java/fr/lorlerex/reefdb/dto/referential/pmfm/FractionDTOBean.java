/*
 * Holds one fraction as a mutable bean with a name, a description, a status, a comment and the
 * list of matrices it is linked to. Each setter captures the old value, assigns the field, then
 * passes the FractionDTO key with the old and new values to the inherited firePropertyChange.
 */
package fr.lorlerex.reefdb.dto.referential.pmfm;

import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTO;
import fr.lorlerex.reefdb.dto.AbstractReefDbBean;
import java.util.List;

/**
 * <p>FractionDTOBean class.</p>
 */
public class FractionDTOBean extends AbstractReefDbBean implements FractionDTO {

    private static final long serialVersionUID = 1L;

    protected String name;

    protected String description;

    protected StatusDTO status;

    protected String comment;

    /**
     * MatrixDTO holds the reverse list of fractions, but setting this list does not touch those
     * matrices. Whoever fills the two sides is the only one who keeps them in step.
     */
    protected List<MatrixDTO> matrixes;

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
    public List<MatrixDTO> getMatrixes() {
        // Returns the stored list itself, so changes made through it bypass setMatrixes and
        // trigger no property change call here.
        return matrixes;
    }

    @Override
    public void setMatrixes(List<MatrixDTO> matrixes) {
        List<MatrixDTO> oldValue = getMatrixes();
        this.matrixes = matrixes;
        firePropertyChange(PROPERTY_MATRIXES, oldValue, matrixes);
    }
}
