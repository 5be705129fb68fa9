/*
 * Holds one taxon as a mutable bean: a name, a citation, a taxonomic level, a parent taxon, two
 * reference strings, a status, a comment and a temporary flag. Every setter takes the same three
 * steps: it captures the old value through the getter, assigns the field, then calls the inherited
 * firePropertyChange with the TaxonDTO key for that property. Whatever observes the bean through
 * AbstractReefDbBean therefore receives the old and new values together.
 */
package fr.lorlerex.reefdb.dto.referential;

import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTO;
import fr.lorlerex.reefdb.dto.AbstractReefDbBean;

/**
 * <p>TaxonDTOBean class.</p>
 */
public class TaxonDTOBean extends AbstractReefDbBean implements TaxonDTO {

    private static final long serialVersionUID = 1L;

    protected String name;

    protected CitationDTO citation;

    protected TaxonomicLevelDTO level;

    /**
     * Has the same type as this bean, so taxa can be chained upward. The reference is stored as
     * given, and neither null nor a taxon set as its own parent is checked.
     */
    protected TaxonDTO parentTaxon;

    protected String taxRef;

    protected String wormsRef;

    protected StatusDTO status;

    protected String comment;

    /**
     * A primitive flag, so it is false until setTemporary(true) is called, while the object fields
     * start as null.
     */
    protected boolean temporary;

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
    public CitationDTO getCitation() {
        return citation;
    }

    @Override
    public void setCitation(CitationDTO citation) {
        CitationDTO oldValue = getCitation();
        this.citation = citation;
        firePropertyChange(PROPERTY_CITATION, oldValue, citation);
    }

    @Override
    public TaxonomicLevelDTO getLevel() {
        return level;
    }

    @Override
    public void setLevel(TaxonomicLevelDTO level) {
        TaxonomicLevelDTO oldValue = getLevel();
        this.level = level;
        firePropertyChange(PROPERTY_LEVEL, oldValue, level);
    }

    @Override
    public TaxonDTO getParentTaxon() {
        return parentTaxon;
    }

    @Override
    public void setParentTaxon(TaxonDTO parentTaxon) {
        TaxonDTO oldValue = getParentTaxon();
        this.parentTaxon = parentTaxon;
        // The key must stay equal to PROPERTY_PARENT_TAXON ("parentTaxon") so that it matches the
        // bean property behind getParentTaxon and setParentTaxon.
        firePropertyChange(PROPERTY_PARENT_TAXON, oldValue, parentTaxon);
    }

    @Override
    public String getTaxRef() {
        return taxRef;
    }

    @Override
    public void setTaxRef(String taxRef) {
        String oldValue = getTaxRef();
        this.taxRef = taxRef;
        firePropertyChange(PROPERTY_TAX_REF, oldValue, taxRef);
    }

    @Override
    public String getWormsRef() {
        return wormsRef;
    }

    @Override
    public void setWormsRef(String wormsRef) {
        String oldValue = getWormsRef();
        this.wormsRef = wormsRef;
        firePropertyChange(PROPERTY_WORMS_REF, oldValue, wormsRef);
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
    public boolean isTemporary() {
        return temporary;
    }

    @Override
    public void setTemporary(boolean temporary) {
        // Captured before the assignment so the change call reports the previous flag. For
        // example, it passes false then true when a taxon is first marked temporary.
        boolean oldValue = isTemporary();
        this.temporary = temporary;
        firePropertyChange(PROPERTY_TEMPORARY, oldValue, temporary);
    }
}
