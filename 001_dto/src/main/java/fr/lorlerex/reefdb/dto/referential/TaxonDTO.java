package fr.lorlerex.reefdb.dto.referential;

import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTO;
import fr.lorlerex.reefdb.dto.CommentAware;
import fr.lorlerex.reefdb.dto.ReefDbBean;

/**
 * <p>TaxonDTO interface.</p>
 */
public interface TaxonDTO extends ReefDbBean, CommentAware {

    /**
     * Bean property key for getName and setName.
     */
    String PROPERTY_NAME = "name";

    /**
     * Bean property key for getCitation and setCitation.
     */
    String PROPERTY_CITATION = "citation";

    /**
     * Bean property key for getLevel and setLevel.
     */
    String PROPERTY_LEVEL = "level";

    /**
     * Bean property key for getParentTaxon and setParentTaxon.
     */
    String PROPERTY_PARENT_TAXON = "parentTaxon";

    /**
     * Bean property key for getTaxRef and setTaxRef.
     */
    String PROPERTY_TAX_REF = "taxRef";

    /**
     * Bean property key for getWormsRef and setWormsRef.
     */
    String PROPERTY_WORMS_REF = "wormsRef";

    /**
     * Bean property key for getStatus and setStatus.
     */
    String PROPERTY_STATUS = "status";

    /**
     * Bean property key for getComment and setComment.
     */
    String PROPERTY_COMMENT = "comment";

    /**
     * Bean property key for isTemporary and setTemporary.
     */
    String PROPERTY_TEMPORARY = "temporary";

    /**
     * Each accessor pairs with a PROPERTY_ key above. The key is the JavaBeans name derived from
     * the accessor, so getName maps to "name" and isTemporary maps to "temporary". Renaming one
     * without the other breaks listeners registered by key.
     */
    String getName();

    void setName(String name);

    CitationDTO getCitation();

    void setCitation(CitationDTO citation);

    TaxonomicLevelDTO getLevel();

    void setLevel(TaxonomicLevelDTO level);

    /**
     * The parent is itself a TaxonDTO, so taxa chain upward. This type sets no limit on the depth
     * of that chain.
     */
    TaxonDTO getParentTaxon();

    void setParentTaxon(TaxonDTO parentTaxon);

    String getTaxRef();

    void setTaxRef(String taxRef);

    String getWormsRef();

    void setWormsRef(String wormsRef);

    StatusDTO getStatus();

    void setStatus(StatusDTO status);

    String getComment();

    void setComment(String comment);

    /**
     * This is a primitive, so it is never null.
     */
    boolean isTemporary();

    void setTemporary(boolean temporary);
}
