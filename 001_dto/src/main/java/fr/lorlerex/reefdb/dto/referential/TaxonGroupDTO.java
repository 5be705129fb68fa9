package fr.lorlerex.reefdb.dto.referential;

import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTO;
import fr.lorlerex.reefdb.dto.CommentAware;
import fr.lorlerex.reefdb.dto.ReefDbBean;
import java.util.List;

/**
 * <p>TaxonGroupDTO interface.</p>
 */
public interface TaxonGroupDTO extends ReefDbBean, CommentAware {

    /**
     * Bean property key for getLabel and setLabel.
     */
    String PROPERTY_LABEL = "label";

    /**
     * Bean property key for getName and setName.
     */
    String PROPERTY_NAME = "name";

    /**
     * Bean property key for getComment and setComment.
     */
    String PROPERTY_COMMENT = "comment";

    /**
     * Bean property key for isExclusive and setExclusive.
     */
    String PROPERTY_EXCLUSIVE = "exclusive";

    /**
     * Bean property key for isUpdate and setUpdate.
     */
    String PROPERTY_UPDATE = "update";

    /**
     * Bean property key for getParentTaxonGroup and setParentTaxonGroup.
     */
    String PROPERTY_PARENT_TAXON_GROUP = "parentTaxonGroup";

    /**
     * Bean property key for getStatus and setStatus.
     */
    String PROPERTY_STATUS = "status";

    /**
     * Bean property key for getTaxons and setTaxons.
     */
    String PROPERTY_TAXONS = "taxons";

    /**
     * Each accessor pairs with a PROPERTY_ key above. The key is the JavaBeans name derived from
     * the accessor, so isExclusive maps to "exclusive". Renaming one without the other breaks
     * listeners registered by key.
     */
    String getLabel();

    void setLabel(String label);

    String getName();

    void setName(String name);

    String getComment();

    void setComment(String comment);

    /**
     * The exclusive and update flags are primitive, so they are never null.
     */
    boolean isExclusive();

    void setExclusive(boolean exclusive);

    boolean isUpdate();

    void setUpdate(boolean update);

    /**
     * The parent is another TaxonGroupDTO, so groups chain upward. This type does not bound that
     * chain.
     */
    TaxonGroupDTO getParentTaxonGroup();

    void setParentTaxonGroup(TaxonGroupDTO parentTaxonGroup);

    StatusDTO getStatus();

    void setStatus(StatusDTO status);

    /**
     * The taxons are exposed as a List, so order and duplicates are whatever the caller supplies.
     */
    List<TaxonDTO> getTaxons();

    void setTaxons(List<TaxonDTO> taxons);
}
